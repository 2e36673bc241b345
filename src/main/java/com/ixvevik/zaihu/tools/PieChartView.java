/*
 * Draws only min(dataCount, data.length) values, so setDataCount and setData must both be called,
 * and each setter just stores its value and invalidates. Slices start at the top and run clockwise
 * in value order, each sized by its share of the total. Titles and colors shorter than the data
 * fall back to an empty title and grey.
 */
package com.ixvevik.zaihu.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * Pie chart of a few values: a circle cut into one coloured slice per value, and beside it a
 * legend line per value, its colour, title and percent share.
 */
public class PieChartView extends View {

	private int dataCount;
	private int[] colors = new int[0];
	private String[] titles = new String[0];
	private float[] data = new float[0];

	private final Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );
	private final RectF oval = new RectF();

	public PieChartView( Context context ) {
		super( context );
	}

	public PieChartView( Context context, AttributeSet attrs ) {
		super( context, attrs );
	}

	public void setDataCount( int count ) {
		this.dataCount = count;
		invalidate();
	}

	public void setColor( int[] colors ) {
		this.colors = colors;
		invalidate();
	}

	public void setDataTitle( String[] titles ) {
		this.titles = titles;
		invalidate();
	}

	public void setData( float[] data ) {
		this.data = data;
		invalidate();
	}

	@Override
	protected void onDraw( Canvas canvas ) {
		int count = Math.min( dataCount, data.length );
		float total = 0;
		for ( int i = 0; i < count; i++ ) {
			total += data[i];
		}
		// Nothing is drawn with no values or a total of zero or less, which also keeps the later
		// divisions by total safe.
		if ( count == 0 || total <= 0 ) {
			return;
		}
		// The pie is a square as tall as the padded height but at most half the view width,
		// leaving the right side for the legend.
		float size = Math.min( getHeight() - getPaddingTop() - getPaddingBottom(),
				getWidth() / 2f );
		float left = getPaddingLeft();
		float top = getPaddingTop();
		oval.set( left, top, left + size, top + size );
		// Text is an eighth of the pie size, but at least 12 dp.
		float textSize = Math.max( size / 8, 12 * getResources().getDisplayMetrics().density );
		paint.setTextSize( textSize );
		float start = -90;
		for ( int i = 0; i < count; i++ ) {
			// For example, values 1 and 3 give sweeps of 90 and 270 degrees and legend shares of
			// 25% and 75%.
			float sweep = 360 * data[i] / total;
			paint.setColor( colorAt( i ) );
			canvas.drawArc( oval, start, sweep, true, paint );
			start += sweep;

			// Legend lines are 1.6 text sizes apart, and the first baseline is 1.2 text sizes
			// below the top.
			float y = top + textSize * ( 1.6f * i + 1.2f );
			float x = left + size + textSize;
			canvas.drawRect( x, y - textSize * 0.8f, x + textSize * 0.8f, y, paint );
			// Switched to dark grey for the text; the next loop pass sets the slice colour again
			// before drawing its arc.
			paint.setColor( 0xFF333333 );
			String title = i < titles.length ? titles[i] : "";
			canvas.drawText( title + String.format( Locale.US, "%.0f%%", 100 * data[i] / total ),
					x + textSize, y, paint );
		}
	}

	private int colorAt( int i ) {
		return i < colors.length ? colors[i] : 0xFF999999;
	}
}
