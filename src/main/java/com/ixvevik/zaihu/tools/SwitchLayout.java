package com.ixvevik.zaihu.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pages side by side, one screen wide each, switched by a horizontal swipe or by showPage. When
 * a swipe settles the listener gets the page shown; a swipe to the left on the last page reports
 * the page after it (getChildCount()) and stays on the last page.
 */
public class SwitchLayout extends ViewGroup {

	private static final int SNAP_VELOCITY = 600;

	private final Scroller scroller;
	private final int touchSlop;
	private VelocityTracker velocityTracker;
	private PageChangeListener listener;
	private int currentPage;
	private float lastX;
	private float downX;
	private boolean dragging;

	public SwitchLayout( Context context ) {
		this( context, null );
	}

	public SwitchLayout( Context context, AttributeSet attrs ) {
		super( context, attrs );
		scroller = new Scroller( context );
		touchSlop = ViewConfiguration.get( context ).getScaledTouchSlop();
	}

	public void setOnViewChangeListener( PageChangeListener listener ) {
		this.listener = listener;
	}

	/** Scrolls to the page and tells the listener. */
	public void showPage( int page ) {
		page = Math.max( 0, Math.min( page, getChildCount() - 1 ) );
		int dx = page * getWidth() - getScrollX();
		scroller.startScroll( getScrollX(), 0, dx, 0, Math.min( Math.abs( dx ), 500 ) );
		currentPage = page;
		invalidate();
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
		if ( scroller.isFinished() ) {
			scrollTo( currentPage * width, 0 );
		}
	}

	@Override
	public void computeScroll() {
		if ( scroller.computeScrollOffset() ) {
			scrollTo( scroller.getCurrX(), scroller.getCurrY() );
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent( MotionEvent event ) {
		switch ( event.getAction() ) {
		case MotionEvent.ACTION_DOWN:
			lastX = downX = event.getX();
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if ( Math.abs( event.getX() - downX ) > touchSlop ) {
				dragging = true;
				lastX = event.getX();
			}
			break;
		default:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent( MotionEvent event ) {
		if ( velocityTracker == null ) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement( event );
		float x = event.getX();
		switch ( event.getAction() ) {
		case MotionEvent.ACTION_DOWN:
			if ( !scroller.isFinished() ) {
				scroller.abortAnimation();
			}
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
			velocityTracker.computeCurrentVelocity( 1000 );
			float velocity = velocityTracker.getXVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			int width = Math.max( getWidth(), 1 );
			boolean towardsNext = velocity < -SNAP_VELOCITY
					|| ( velocity <= SNAP_VELOCITY && downX - x > width / 2 );
			if ( towardsNext && currentPage == getChildCount() - 1 ) {
				// past the last page
				if ( listener != null ) {
					listener.onPageChanged( getChildCount() );
				}
				showPage( currentPage );
			} else if ( velocity > SNAP_VELOCITY && currentPage > 0 ) {
				showPage( currentPage - 1 );
			} else if ( towardsNext ) {
				showPage( currentPage + 1 );
			} else {
				showPage( ( getScrollX() + width / 2 ) / width );
			}
			break;
		}
		return true;
	}
}
