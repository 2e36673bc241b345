package com.ixvevik.zaihu.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView for use inside scrolling screens: unless its height is fixed, it is as tall as all its
 * rows, so it never scrolls by itself.
 */
public class MyGridView extends GridView {

	public MyGridView( Context context ) {
		super( context );
	}

	public MyGridView( Context context, AttributeSet attrs ) {
		super( context, attrs );
	}

	public MyGridView( Context context, AttributeSet attrs, int defStyle ) {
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
