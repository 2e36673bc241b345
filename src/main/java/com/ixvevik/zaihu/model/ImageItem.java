/*
 * Pairs a title string with a Bitmap, both stored and returned as given; either reads null until
 * its setter is called.
 */
package com.ixvevik.zaihu.model;

import android.graphics.Bitmap;

/**
 * @ClassName: ImageItem
 */
public class ImageItem {
	String title;
	Bitmap image;
	public String getTitle() {
		return title;
	}
	public void setImage(Bitmap image) {
		this.image = image;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public Bitmap getImage() {
		return image;
	}
}
