/*
 * Guidance pager whose row of indicators mirrors the pages of a SwitchLayout, with the current
 * page's indicator disabled and every other one enabled. setCurrentPage moves that mark, and enter
 * either just closes the screen in demo mode or opens MainActivity and closes itself.
 */
package com.ixvevik.zaihu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvevik.zaihu.tools.SwitchLayout;
import com.tendcloud.tenddata.TCAgent;

public class GuidanceViewMainActivity extends Activity {

	int pageCount;
	int currentPage;
	boolean isDemo;
	ImageView[] indicators;
	LinearLayout indicatorLayout;
	SwitchLayout switchLayout;

	private void initViews() {
		switchLayout = (SwitchLayout) findViewById( R.id.guidance_flipper );
		indicatorLayout = (LinearLayout) findViewById( R.id.guidance_indicator );
		pageCount = switchLayout.getChildCount();
		// Indicators are taken by index from the indicator layout, so it must hold at least as
		// many children as the flipper has pages, and there must be at least one page for the
		// first indicator to be marked.
		indicators = new ImageView[pageCount];
		// set indicators style
		for ( int i = 0; i < pageCount; i++ ) {
			indicators[i] = (ImageView) indicatorLayout.getChildAt( i );
			indicators[i].setEnabled( true );
			indicators[i]
					.setOnClickListener( new GuidanceTabClickListener( this ) );
			// Each indicator view carries its own page index as its tag.
			indicators[i].setTag( i );
		}
		currentPage = 0;
		indicators[currentPage].setEnabled( false );
		switchLayout
				.setOnViewChangeListener( new GuidancePageListener( this ) );
	}

	final void setCurrentPage( int position ) {
		// Out-of-range or unchanged positions are ignored; with three pages, position 3 or -1
		// leaves the indicators as they are.
		if ( position >= 0 && position <= pageCount - 1
				&& currentPage != position ) {
			indicators[currentPage].setEnabled( true );
			indicators[position].setEnabled( false );
			currentPage = position;
		}
	}

	public void enter( View view ) {
		if ( isDemo ) {
			finish();
		} else {
			Intent intent = new Intent( this, MainActivity.class );
			startActivity( intent );
			finish();
		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		this.setContentView( R.layout.guidance_main );
		Intent intent = this.getIntent();
		isDemo = intent.getBooleanExtra( "isdemo", false );
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause( this );
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume( this );
	}
}
