package com.ixvevik.zaihu.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView for use inside scrolling screens and list rows: unless its height is fixed, it is as
 * tall as all its rows, so it never scrolls by itself.
 */
public class MyListView extends ListView {

	public MyListView( Context context ) {
		super( context );
	}

	public MyListView( Context context, AttributeSet attrs ) {
		super( context, attrs );
	}

	public MyListView( Context context, AttributeSet attrs, int defStyle ) {
		super( context, attrs, defStyle );
	}

	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
		if ( MeasureSpec.getMode( heightMeasureSpec ) != MeasureSpec.EXACTLY ) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec( Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST );
		}
		super.onMeasure( widthMeasureSpec, heightMeasureSpec );
	}
}
