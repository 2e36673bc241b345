/*
 * Builds the dictionary tab: three buttons that open search screens, and a grid listing the
 * DrugCatalog entries. A grid click passes that entry's text as the "key" extra to the usage
 * detail screen. The same catalog array backs both the adapter and the click lookup, so grid
 * positions and array indices line up.
 */
package com.ixvevik.zaihu.tabhost;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.net.DrugCatalog;
import com.ixvevik.zaihu.tabhost.drug.druguse.DrugUseDetailActivity;
import com.ixvevik.zaihu.tabhost.drug.search.SearchDrugActivity;
import com.ixvevik.zaihu.tabhost.explorer.SearchActivity;

/**
 * Tab 2: the drug dictionary, drug search and the guide to the sixteen dosage forms.
 */
public class DictionaryFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Read once per fragment instance and shared by the adapter and onItemClick, so grid position
	 * 3 is catalog[3].
	 */
	final String[] catalog = new DrugCatalog().catalog;

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState ) {
		View view = inflater.inflate( R.layout.activity_explorer_main, container, false );
		view.findViewById( R.id.dictionary_quick_search ).setOnClickListener( this );
		view.findViewById( R.id.dictionary_complex_search ).setOnClickListener( this );
		view.findViewById( R.id.dictionary_drug_search ).setOnClickListener( this );
		GridView grid = (GridView) view.findViewById( R.id.dictionary_catalog_grid );
		grid.setAdapter( new ArrayAdapter<String>( getActivity(),
				android.R.layout.simple_list_item_1, catalog ) );
		grid.setOnItemClickListener( this );
		return view;
	}

	@Override
	public void onClick( View v ) {
		// Each wired button id selects its screen; any other id falls through and starts nothing.
		switch ( v.getId() ) {
			case R.id.dictionary_quick_search:
				startActivity( new Intent( getActivity(), SearchActivity.class ) );
				break;

			case R.id.dictionary_complex_search:
				startActivity( new Intent( getActivity(), SearchDrugActivity.class ) );
				break;

			// Opens the same screen as the complex search, told apart by the "from" extra set to
			// 1.
			case R.id.dictionary_drug_search:
				startActivity( new Intent( getActivity(), SearchDrugActivity.class ).putExtra( "from", 1 ) );
				break;
		}
	}

	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
		startActivity( new Intent( getActivity(), DrugUseDetailActivity.class )
				.putExtra( "key", catalog[position] ) );
	}
}
