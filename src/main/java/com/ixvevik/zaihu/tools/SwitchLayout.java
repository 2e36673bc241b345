package com.ixvevik.zaihu.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages side by side, one screen wide each, switched by a horizontal swipe or by showPage. When
 * a swipe settles the listener gets the page shown; a swipe to the left on the last page reports
 * the page after it (getChildCount()) and stays on the last page.
 */
public class SwitchLayout extends ViewGroup {

	private PageChangeListener listener;
	private int currentPage;
	private float lastX;
	private float downX;

	public SwitchLayout( Context context ) {
		this( context, null );
	}

	public SwitchLayout( Context context, AttributeSet attrs ) {
		super( context, attrs );
	}

	public void setOnViewChangeListener( PageChangeListener listener ) {
		this.listener = listener;
	}

	/** Scrolls to the page and tells the listener. */
	public void showPage( int page ) {
		page = Math.max( 0, Math.min( page, getChildCount() - 1 ) );
		scrollTo( page * getWidth(), 0 );
		currentPage = page;
		if ( listener != null ) {
			listener.onPageChanged( page );
		}
	}

	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
		super.onMeasure( widthMeasureSpec, heightMeasureSpec );
		for ( int i = 0; i < getChildCount(); i++ ) {
			getChildAt( i ).measure( widthMeasureSpec, heightMeasureSpec );
		}
	}

	@Override
	protected void onLayout( boolean changed, int l, int t, int r, int b ) {
		int width = r - l;
		for ( int i = 0; i < getChildCount(); i++ ) {
			View child = getChildAt( i );
			child.layout( i * width, 0, ( i + 1 ) * width, child.getMeasuredHeight() );
		}
		scrollTo( currentPage * width, 0 );
	}

	@Override
	public boolean onTouchEvent( MotionEvent event ) {
		float x = event.getX();
		switch ( event.getAction() ) {
		case MotionEvent.ACTION_DOWN:
			lastX = downX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			int dx = (int) ( lastX - x );
			int max = ( getChildCount() - 1 ) * getWidth();
			int target = Math.max( 0, Math.min( getScrollX() + dx, max ) );
			scrollTo( target, 0 );
			lastX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int width = Math.max( getWidth(), 1 );
			if ( downX - x > width / 2 && currentPage == getChildCount() - 1 ) {
				// past the last page
				if ( listener != null ) {
					listener.onPageChanged( getChildCount() );
				}
				showPage( currentPage );
			} else {
				showPage( ( getScrollX() + width / 2 ) / width );
			}
			break;
		}
		return true;
	}
}
