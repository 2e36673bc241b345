/*
 * Keeps the clear icon in the right compound-drawable slot only while the field has focus and
 * text. The constructor takes the icon from the right drawable set in XML, or a default one, and
 * every focus or text change re-runs updateClearIcon. A touch released over that slot empties the
 * field, which in turn calls onTextChanged and hides the icon.
 */
package com.ixvevik.zaihu.tools;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.ixvevik.zaihu.R;

/**
 * EditText with a clear icon at its right end, shown while it has focus and text; tapping the
 * icon empties the field.
 */
public class ClearEditText extends EditText {

	private Drawable clearIcon;

	public ClearEditText( Context context ) {
		this( context, null );
	}

	public ClearEditText( Context context, AttributeSet attrs ) {
		this( context, attrs, android.R.attr.editTextStyle );
	}

	public ClearEditText( Context context, AttributeSet attrs, int defStyle ) {
		super( context, attrs, defStyle );
		// Index 2 is the right drawable, since compound drawables are ordered left, top, right,
		// bottom.
		clearIcon = getCompoundDrawables()[2];
		if ( clearIcon == null ) {
			clearIcon = getResources().getDrawable( R.drawable.search_clear_normal );
		}
		// setCompoundDrawables draws with the bounds already set on the drawable, so they are
		// given here once.
		clearIcon.setBounds( 0, 0, clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight() );
		updateClearIcon();
	}

	private void updateClearIcon() {
		// Guards calls made before the constructor has assigned clearIcon.
		if ( clearIcon == null ) {
			return;
		}
		Drawable[] drawables = getCompoundDrawables();
		boolean show = isFocused() && length() > 0;
		setCompoundDrawables( drawables[0], drawables[1], show ? clearIcon : null,
				drawables[3] );
	}

	@Override
	public boolean onTouchEvent( MotionEvent event ) {
		if ( event.getAction() == MotionEvent.ACTION_UP
				&& getCompoundDrawables()[2] != null ) {
			// The icon area runs from width minus the total right padding, which includes the
			// drawable, to the inner padding edge. For example, with width 300, total right
			// padding 40 and padding 10, a release at x from 260 to 290 clears the field.
			int left = getWidth() - getTotalPaddingRight();
			if ( event.getX() >= left && event.getX() <= getWidth() - getPaddingRight() ) {
				setText( "" );
			}
		}
		// The event still goes to EditText, so cursor placement and focus work as usual.
		return super.onTouchEvent( event );
	}

	@Override
	protected void onFocusChanged( boolean focused, int direction, Rect previouslyFocusedRect ) {
		super.onFocusChanged( focused, direction, previouslyFocusedRect );
		updateClearIcon();
	}

	@Override
	protected void onTextChanged( CharSequence text, int start, int before, int after ) {
		super.onTextChanged( text, start, before, after );
		updateClearIcon();
	}
}
