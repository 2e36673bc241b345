/*
 * Shows four clickable column labels and swaps a child fragment into the panel below them for the
 * chosen column, starting with column 0 once the activity exists. Each label's tag holds its
 * index, so one click handler serves all four. currentColumn remembers the shown column so that
 * clicking it again does nothing, and the chosen label is drawn yellow while the others are white.
 */
package com.ixvevik.zaihu.tabhost;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tabhost.information.InformationFragment;
import com.ixvevik.zaihu.tabhost.information.InformationFragment2;
import com.ixvevik.zaihu.tabhost.information.InformationListFragment;
import com.ixvevik.zaihu.tabhost.information.InformationListFragment2;

/**
 * Tab 1: the four columns of health information, each shown by its own child fragment.
 */
public class ContentTabFragment extends Fragment implements View.OnClickListener {

	/**
	 * Index i here is both the tag given to each label and the column number showColumn receives,
	 * so this order must match the cases of its switch.
	 */
	static final int[] COLUMN_IDS = { R.id.info_column_0, R.id.info_column_1,
			R.id.info_column_2, R.id.info_column_3 };
	TextView[] columnViews = new TextView[4];
	/**
	 * -1 means nothing is shown yet, so the first showColumn(0) call is not skipped.
	 */
	int currentColumn = -1;

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState ) {
		View view = inflater.inflate( R.layout.activity_information_main, container, false );
		for ( int i = 0; i < COLUMN_IDS.length; i++ ) {
			columnViews[i] = (TextView) view.findViewById( COLUMN_IDS[i] );
			columnViews[i].setTag( i );
			columnViews[i].setOnClickListener( this );
		}
		return view;
	}

	@Override
	public void onActivityCreated( Bundle savedInstanceState ) {
		super.onActivityCreated( savedInstanceState );
		showColumn( 0 );
	}

	@Override
	public void onClick( View v ) {
		showColumn( (Integer) v.getTag() );
	}

	/**
	 * Puts the column's fragment ("0" to "3" in Information.columnId) into the panel.
	 */
	void showColumn( int column ) {
		// Clicking the column already shown would build and commit an identical fragment, so the
		// panel is left as it is.
		if ( column == currentColumn ) {
			return;
		}
		Fragment fragment = null;
		switch ( column ) {
			case 0:
				fragment = new InformationFragment();
				break;

			case 1:
				fragment = new InformationFragment2();
				break;

			case 2:
				fragment = new InformationListFragment2();
				break;

			case 3:
				fragment = new InformationListFragment();
				break;
		}
		currentColumn = column;
		for ( int i = 0; i < columnViews.length; i++ ) {
			// Opaque ARGB colours: 0xFFFFFF00 is yellow for the chosen label and 0xFFFFFFFF is
			// white for the rest, so column 2 turns labels 0, 1 and 3 white.
			columnViews[i].setTextColor( i == column ? 0xFFFFFF00 : 0xFFFFFFFF );
		}
		if ( fragment != null ) {
			getChildFragmentManager().beginTransaction()
					.replace( R.id.info_column_panel, fragment ).commit();
		}
	}
}
