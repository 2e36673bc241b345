/*
 * Bundles up to nine images with a title, description and url, keeping for each numbered slot both
 * a local Bitmap and an AVFile from the AVOS cloud SDK. The slots are separate fields rather than
 * an array, so code that walks them must call each numbered getter or setter in turn. Nothing ties
 * imageN to fileN: setting one leaves the other untouched, and any slot never set returns null.
 */
package com.ixvevik.zaihu.model;

import android.graphics.Bitmap;

import com.avos.avoscloud.AVFile;

/**
 * @ClassName: MediaBundle
 * @Description: 图片包
 */
public class MediaBundle {
	/**
	 * The nine Bitmap slots hold decoded images in memory; an empty slot is null, not a blank
	 * bitmap.
	 */
	Bitmap image1;
	Bitmap image2;
	Bitmap image3;
	Bitmap image4;
	Bitmap image5;
	Bitmap image6;
	Bitmap image7;
	Bitmap image8;
	Bitmap image9;
	/**
	 * The nine AVFile slots are filled only through setFile1 to setFile9, whose parameter is named
	 * file rather than fileN.
	 */
	AVFile file1;
	AVFile file2;
	AVFile file3;
	AVFile file4;
	AVFile file5;
	AVFile file6;
	AVFile file7;
	AVFile file8;
	AVFile file9;
	String title;
	String description;
	String url;


	public String getTitle() {
		return title;
	}
	public void setImage1(Bitmap image1) {
		this.image1 = image1;
	}
	/**
	 * Stores the reference as given; replacing it does not clear or change image1.
	 */
	public void setFile1(AVFile file) {
		this.file1 = file;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescription() {
		return description;
	}
	public void setImage2(Bitmap image2) {
		this.image2 = image2;
	}
	public void setFile2(AVFile file) {
		this.file2 = file;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Bitmap getImage1() {
		return image1;
	}
	public void setImage3(Bitmap image3) {
		this.image3 = image3;
	}
	public void setFile3(AVFile file) {
		this.file3 = file;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public Bitmap getImage2() {
		return image2;
	}
	public void setImage4(Bitmap image4) {
		this.image4 = image4;
	}
	public void setFile4(AVFile file) {
		this.file4 = file;
	}
	public Bitmap getImage3() {
		return image3;
	}
	public void setImage5(Bitmap image5) {
		this.image5 = image5;
	}
	public void setFile5(AVFile file) {
		this.file5 = file;
	}
	public Bitmap getImage4() {
		return image4;
	}
	public void setImage6(Bitmap image6) {
		this.image6 = image6;
	}
	public void setFile6(AVFile file) {
		this.file6 = file;
	}
	public Bitmap getImage5() {
		return image5;
	}
	public void setImage7(Bitmap image7) {
		this.image7 = image7;
	}
	public void setFile7(AVFile file) {
		this.file7 = file;
	}
	public Bitmap getImage6() {
		return image6;
	}
	public void setImage8(Bitmap image8) {
		this.image8 = image8;
	}
	public void setFile8(AVFile file) {
		this.file8 = file;
	}
	public Bitmap getImage7() {
		return image7;
	}
	public void setImage9(Bitmap image9) {
		this.image9 = image9;
	}
	public void setFile9(AVFile file) {
		this.file9 = file;
	}
	public Bitmap getImage8() {
		return image8;
	}
	public Bitmap getImage9() {
		return image9;
	}
	public String getUrl() {
		return url;
	}
	/**
	 * Each file getter returns the stored AVFile, or null if the matching setter was never called.
	 */
	public AVFile getFile1() {
		return file1;
	}
	public AVFile getFile2() {
		return file2;
	}
	public AVFile getFile3() {
		return file3;
	}
	public AVFile getFile4() {
		return file4;
	}
	public AVFile getFile5() {
		return file5;
	}
	public AVFile getFile6() {
		return file6;
	}
	public AVFile getFile7() {
		return file7;
	}
	public AVFile getFile8() {
		return file8;
	}
	public AVFile getFile9() {
		return file9;
	}

}
