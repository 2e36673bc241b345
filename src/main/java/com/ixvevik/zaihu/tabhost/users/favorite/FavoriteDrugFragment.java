/*
 * Queries the current user's drug favorites into drugNames, which an ArrayAdapter shows.
 * DrugFavoriteQueryCallback refills that list and redraws it. A tapped row's name is either
 * returned to the caller or opened in DrugDetailActivity, depending on the "from" argument. A long
 * press stores the row position and opens a dialog; confirming deletes every matching favorite,
 * after which DrugFavoriteDeleteCallback reloads the list.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tabhost.drug.DrugDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the drugs the user favorited on their information screen (Favorite rows of type "drug",
 * "text" = drug name). A tap opens the drug, or, when the favorites were opened to pick a drug
 * ("from" 2), hands its name back as "drugname". A long press offers to delete it.
 */
public class FavoriteDrugFragment extends Fragment implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, View.OnClickListener {
	ListView listView;
	ArrayAdapter<String> adapter;
	/**
	 * Shared with the adapter. The callbacks clear and refill this same list instead of replacing
	 * it.
	 */
	List<String> drugNames = new ArrayList<String>();
	/**
	 * Position of the last long-pressed row, read when the delete is confirmed.
	 */
	int selectedPosition;
	Dialog optionsDialog;
	/**
	 * Read once when the fragment is created, and every query filters by this user.
	 */
	AVUser currentUser = AVUser.getCurrentUser();

	/**
	 * Results arrive asynchronously in DrugFavoriteQueryCallback. This is called when the view is
	 * created and again after a successful delete.
	 */
	void loadDrugFavorites() {
		AVQuery<AVObject> query = new AVQuery<AVObject>("Favorite");
		query.whereEqualTo("user", currentUser);
		query.whereEqualTo("type", "drug");
		query.orderByDescending("createdAt");
		query.findInBackground(new DrugFavoriteQueryCallback(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_favorite_use_drug, container, false);
		listView = (ListView) rootView.findViewById(R.id.favorite_drug_list);
		adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_favorite, R.id.favoriteList,
				drugNames);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		// Loading starts only after the adapter is attached, so the callback's notify reaches the
		// list.
		loadDrugFavorites();
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = drugNames.get(position);
		// The fragment needs arguments. A missing "from" reads as 0 and opens the detail screen.
		if (getArguments().getInt("from") == 2) {
			Intent data = new Intent();
			data.putExtra("drugname", name);
			getActivity().setResult(Activity.RESULT_OK, data);
			getActivity().finish();
		} else {
			Intent intent = new Intent(getActivity(), DrugDetailActivity.class);
			intent.putExtra("title", name);
			startActivity(intent);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		selectedPosition = position;
		View dialogView = getActivity().getLayoutInflater().inflate(R.layout.favorite_options,
				parent, false);
		optionsDialog = new Dialog(getActivity(), R.style.MyDialog);
		optionsDialog.setContentView(dialogView);
		optionsDialog.findViewById(R.id.cancel_delete).setOnClickListener(this);
		optionsDialog.findViewById(R.id.apply_delete).setOnClickListener(this);
		optionsDialog.show();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	@Override
	public void onClick(View v) {
		// The dialog closes for either button. Only apply_delete goes on to delete.
		optionsDialog.cancel();
		if (v.getId() == R.id.apply_delete) {
			AVQuery<AVObject> query = new AVQuery<AVObject>("Favorite");
			query.whereEqualTo("user", currentUser);
			query.whereEqualTo("type", "drug");
			// The match is by name, so all of the user's drug favorites with this name are deleted
			// together.
			query.whereEqualTo("text", drugNames.get(selectedPosition));
			query.deleteAllInBackground(new DrugFavoriteDeleteCallback(this));
		}
	}
}
