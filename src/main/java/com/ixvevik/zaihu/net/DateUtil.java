package com.ixvevik.zaihu.net;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the reminder plans, written as "yyyy-MM-dd HH:mm".
 */
public class DateUtil {

	/** The date of a "yyyy-MM-dd HH:mm" text, or null if it is not one. */
	public static Date parse( String text ) {
		try {
			return new SimpleDateFormat( "yyyy-MM-dd HH:mm", Locale.US ).parse( text );
		} catch ( ParseException e ) {
			e.printStackTrace();
			return null;
		}
	}
}
