/*
 * Groups three strings for one label, a keyword, a display text and an alias, held as plain fields
 * with matching getters and setters and no validation.
 */
package com.ixvevik.zaihu.model;

/**
 * @ClassName: LabelSet 
 */
public class LabelSet {
	String keyword;
	String display;
	String alias;

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
