/*
 * Extends a ListView with a pull-down refresh header and a pull-up load-more footer, both driven
 * from onTouchEvent. Each move changes the header container's height or the footer content's
 * bottom margin by the finger's vertical travel divided by OFFSET_RATIO, and updates the arrow,
 * hint and progress views through setHeaderState and setFooterState. The release, meaning any
 * action other than down or move, decides whether to start a refresh or a load and then snaps the
 * header or margin back. The refreshing and loading flags stay set until the caller calls
 * stopRefresh or stopLoadMore, which keeps a second callback from firing while one runs.
 */
package com.ixvevik.zaihu.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvevik.zaihu.R;

/**
 * ListView with pull to refresh and load more. Its first row is the refresh header (so data row i
 * is at position i + 1), its last row the load-more footer. Pulling the header out past its full
 * height and letting go calls onRefresh; pulling up at the end, or tapping the footer, calls
 * onLoadMore. stopRefresh and stopLoadMore end those states.
 */
public class XListView extends ListView {

	/**
	 * Finger travel is divided by this and truncated to int, so a 90 px drag moves the header or
	 * footer by 50 px.
	 */
	private static final float OFFSET_RATIO = 1.8f;
	/**
	 * Footer bottom margin, in px, above which the hint shows the ready text and a release starts
	 * loading more.
	 */
	private static final int PULL_LOAD_MORE_DELTA = 50;
	/**
	 * These states are shared by header and footer; setHeaderState and setFooterState treat any
	 * other value like STATE_NORMAL.
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;

	/**
	 * -1 means no touch is in progress. Every release resets it, so a move that comes without a
	 * down first takes its own position as the start and moves nothing.
	 */
	private float lastY = -1;
	private XListViewListener listener;

	private View headerContainer;
	private View headerArrow;
	private View headerProgress;
	private TextView headerHint;
	private TextView headerTime;
	/**
	 * Full height of the header content, read from its layout params in init. A pull beyond it
	 * arms the refresh, and a refreshing header is held at no more than this height.
	 */
	private int headerHeight;
	/**
	 * Set by the release that calls onRefresh and cleared by stopRefresh; while it is set, moves
	 * no longer change the header's hint and arrow.
	 */
	private boolean refreshing;

	private View footer;
	private View footerContent;
	private View footerProgress;
	private TextView footerHint;
	private boolean footerAdded;
	private boolean pullLoadEnabled;
	/**
	 * Set by startLoadMore and cleared by stopLoadMore; a second startLoadMore in between returns
	 * without calling onLoadMore.
	 */
	private boolean loading;

	public XListView( Context context ) {
		super( context );
		init( context );
	}

	public XListView( Context context, AttributeSet attrs ) {
		super( context, attrs );
		init( context );
	}

	public XListView( Context context, AttributeSet attrs, int defStyle ) {
		super( context, attrs, defStyle );
		init( context );
	}

	private void init( Context context ) {
		LayoutInflater inflater = LayoutInflater.from( context );

		// The header row wraps a container whose height is the part of the header pulled out.
		LinearLayout header = new LinearLayout( context );
		headerContainer = inflater.inflate( R.layout.xlistview_header, header, false );
		// The container starts at height 0, so the header row stays collapsed until a pull grows
		// it.
		header.addView( headerContainer, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0 ) );
		headerArrow = headerContainer.findViewById( R.id.xlistview_header_arrow );
		headerProgress = headerContainer.findViewById( R.id.xlistview_header_progressbar );
		headerHint = (TextView) headerContainer.findViewById( R.id.xlistview_header_hint_textview );
		headerTime = (TextView) headerContainer.findViewById( R.id.xlistview_header_time );
		headerHeight = headerContainer.findViewById( R.id.xlistview_header_content )
				.getLayoutParams().height;
		addHeaderView( header, null, false );

		// Inflated with no parent; setAdapter attaches it to the list.
		footer = inflater.inflate( R.layout.xlistview_footer, null );
		footerContent = footer.findViewById( R.id.xlistview_footer_content );
		footerProgress = footer.findViewById( R.id.xlistview_footer_progressbar );
		footerHint = (TextView) footer.findViewById( R.id.xlistview_footer_hint_textview );
		// The list starts with pull-load off: the footer content is hidden and the footer has no
		// click listener until setPullLoadEnable(true).
		setPullLoadEnable( false );
	}

	@Override
	public void setAdapter( ListAdapter adapter ) {
		// added once, here, so it stays after any other footer
		if ( !footerAdded ) {
			footerAdded = true;
			addFooterView( footer, null, false );
		}
		super.setAdapter( adapter );
	}

	public void setXListViewListener( XListViewListener listener ) {
		this.listener = listener;
	}

	public void setPullLoadEnable( boolean enable ) {
		pullLoadEnabled = enable;
		// Showing the content resets the footer views to the normal state, but the loading flag is
		// left as it is.
		if ( enable ) {
			footerContent.setVisibility( View.VISIBLE );
			setFooterState( STATE_NORMAL );
			footer.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick( View v ) {
					startLoadMore();
				}
			} );
		} else {
			// With its content gone the footer row takes no height, and pull-up moves are ignored
			// because pullLoadEnabled is false.
			footerContent.setVisibility( View.GONE );
			footer.setOnClickListener( null );
		}
	}

	/**
	 * Has no effect unless a refresh is running. Since refreshing is already false when
	 * resetHeaderHeight runs, the header closes all the way to 0.
	 */
	public void stopRefresh() {
		if ( refreshing ) {
			refreshing = false;
			setHeaderState( STATE_NORMAL );
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if ( loading ) {
			loading = false;
			setFooterState( STATE_NORMAL );
		}
	}

	/** Text after "上次更新时间：" in the header. */
	public void setRefreshTime( String time ) {
		headerTime.setText( time );
	}

	/**
	 * The container's layout height is the only record of how far the header is pulled out.
	 */
	private int getHeaderVisibleHeight() {
		return headerContainer.getLayoutParams().height;
	}

	private void setHeaderVisibleHeight( int height ) {
		ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
		// Clamped at 0, so an upward drag over an open header closes it but never makes its height
		// negative.
		params.height = Math.max( 0, height );
		headerContainer.setLayoutParams( params );
	}

	private void setHeaderState( int state ) {
		headerArrow.setVisibility( state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE );
		// The arrow turns 180 degrees in the ready state to show that letting go will refresh.
		headerArrow.setRotation( state == STATE_READY ? 180 : 0 );
		headerProgress.setVisibility( state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE );
		headerHint.setText( state == STATE_READY ? R.string.xlistview_header_hint_ready
				: state == STATE_LOADING ? R.string.xlistview_header_hint_loading
						: R.string.xlistview_header_hint_normal );
	}

	private void setFooterState( int state ) {
		footerProgress.setVisibility( state == STATE_LOADING ? View.VISIBLE : View.GONE );
		// While loading, the hint is INVISIBLE rather than GONE, so it keeps its space in the
		// layout.
		footerHint.setVisibility( state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE );
		// Loading has no text of its own; the hint keeps the normal text and is hidden.
		footerHint.setText( state == STATE_READY ? R.string.xlistview_footer_hint_ready
				: R.string.xlistview_footer_hint_normal );
	}

	/**
	 * The cast requires footerContent's parent in the footer layout to be a LinearLayout.
	 */
	private int getFooterMargin() {
		return ( (LinearLayout.LayoutParams) footerContent.getLayoutParams() ).bottomMargin;
	}

	private void setFooterMargin( int margin ) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) footerContent
				.getLayoutParams();
		params.bottomMargin = Math.max( 0, margin );
		footerContent.setLayoutParams( params );
	}

	private void startLoadMore() {
		// Stops a second call, from a tap or a pull, while the listener is still loading.
		if ( loading ) {
			return;
		}
		loading = true;
		setFooterState( STATE_LOADING );
		if ( listener != null ) {
			listener.onLoadMore();
		}
	}

	private void resetHeaderHeight() {
		// While refreshing, a header pulled beyond headerHeight snaps back to headerHeight and a
		// shorter one stays as it is; otherwise the header closes to 0. With headerHeight 60, a
		// release at 100 during a refresh leaves 60.
		setHeaderVisibleHeight( refreshing ? Math.min( getHeaderVisibleHeight(), headerHeight ) : 0 );
	}

	@Override
	public boolean onTouchEvent( MotionEvent event ) {
		switch ( event.getAction() ) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if ( lastY == -1 ) {
				lastY = event.getRawY();
			}
			float deltaY = event.getRawY() - lastY;
			lastY = event.getRawY();
			// The header branch needs the header row to be the first visible position and the
			// header to be already open or the finger moving down. A 36 px downward move on a
			// closed header opens it by 20 px.
			if ( getFirstVisiblePosition() == 0
					&& ( getHeaderVisibleHeight() > 0 || deltaY > 0 ) ) {
				setHeaderVisibleHeight( getHeaderVisibleHeight() + (int) ( deltaY / OFFSET_RATIO ) );
				if ( !refreshing ) {
					setHeaderState( getHeaderVisibleHeight() > headerHeight ? STATE_READY
							: STATE_NORMAL );
				}
				// Keeps the list pinned to its top while the header grows, so the drag resizes the
				// header instead of scrolling the list.
				setSelection( 0 );
			} else if ( pullLoadEnabled && getLastVisiblePosition() == getCount() - 1
					&& ( getFooterMargin() > 0 || deltaY < 0 ) ) {
				// Subtracting deltaY grows the margin on an upward move: a deltaY of -90 adds 50
				// px.
				setFooterMargin( getFooterMargin() - (int) ( deltaY / OFFSET_RATIO ) );
				if ( !loading ) {
					setFooterState( getFooterMargin() > PULL_LOAD_MORE_DELTA ? STATE_READY
							: STATE_NORMAL );
				}
			}
			break;
		// Up, cancel and any other action all end the gesture here.
		default:
			lastY = -1;
			if ( getFirstVisiblePosition() == 0 && getHeaderVisibleHeight() > 0 ) {
				// A refresh starts only on a release with the header pulled beyond headerHeight
				// and no refresh already running.
				if ( !refreshing && getHeaderVisibleHeight() > headerHeight ) {
					refreshing = true;
					setHeaderState( STATE_LOADING );
					if ( listener != null ) {
						listener.onRefresh();
					}
				}
				// Runs on every release with an open header, so a short pull closes again and a
				// refreshing header settles at headerHeight.
				resetHeaderHeight();
			} else if ( getFooterMargin() > 0 ) {
				if ( pullLoadEnabled && getFooterMargin() > PULL_LOAD_MORE_DELTA ) {
					startLoadMore();
				}
				setFooterMargin( 0 );
			}
			break;
		}
		// Every event still goes to the ListView, so normal scrolling and item clicks continue
		// alongside the pull handling.
		return super.onTouchEvent( event );
	}
}
