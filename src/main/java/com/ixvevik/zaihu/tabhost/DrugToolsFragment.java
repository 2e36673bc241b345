/*
 * Inflates the medication tab and routes its two entries: the reminder entry opens
 * DrugKitMainActivity and the relatives' entry opens DrugFriendMainActivity, with no extras passed
 * to either.
 */
package com.ixvevik.zaihu.tabhost;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tabhost.drug.DrugKitMainActivity;

/**
 * Tab 0: the way into the user's own medication reminders and the relatives' medication.
 */
public class DrugToolsFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState ) {
		View view = inflater.inflate( R.layout.activity_drug_main, container, false );
		view.findViewById( R.id.drug_remind_entry ).setOnClickListener( this );
		view.findViewById( R.id.drug_friend_entry ).setOnClickListener( this );
		return view;
	}

	@Override
	public void onClick( View v ) {
		// Only these two ids get this listener in onCreateView, so the switch covers every click
		// it can receive.
		switch ( v.getId() ) {
			case R.id.drug_remind_entry:
				startActivity( new Intent( getActivity(), DrugKitMainActivity.class ) );
				break;

			case R.id.drug_friend_entry:
				startActivity( new Intent( getActivity(),
						com.ixvevik.zaihu.tabhost.drug.friend.DrugFriendMainActivity.class ) );
				break;
		}
	}
}
