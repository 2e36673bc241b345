package com.ixvevik.zaihu.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch: a rounded track, green when on and grey when off, with a white knob at the
 * matching end. A tap toggles it and tells the OnCheckedChangeListener.
 */
public class SwitchButton extends CompoundButton {

	private final Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );
	private final RectF rect = new RectF();

	public SwitchButton( Context context ) {
		this( context, null );
	}

	public SwitchButton( Context context, AttributeSet attrs ) {
		super( context, attrs );
		setClickable( true );
		setFocusable( true );
	}

	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension( resolveSize( (int) ( 52 * density ), widthMeasureSpec ),
				resolveSize( (int) ( 30 * density ), heightMeasureSpec ) );
	}

	@Override
	protected void onDraw( Canvas canvas ) {
		float width = getWidth();
		float height = getHeight();
		float radius = height / 2;
		paint.setColor( isChecked() ? 0xFF48BB77 : 0xFFCCCCCC );
		rect.set( 0, 0, width, height );
		canvas.drawRoundRect( rect, radius, radius, paint );
		float inset = height / 15;
		float knobX = isChecked() ? width - radius : radius;
		paint.setColor( 0xFFFFFFFF );
		canvas.drawCircle( knobX, radius, radius - inset, paint );
	}
}
