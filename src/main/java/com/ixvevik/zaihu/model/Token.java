/*
 * Wraps one private string behind a getter; nothing here assigns it, so it returns null.
 */
package com.ixvevik.zaihu.model;

public class Token {
	private String token;

	public String getToken() {
		return token;
	}


}
