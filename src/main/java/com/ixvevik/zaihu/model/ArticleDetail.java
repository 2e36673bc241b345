/*
 * Carries the same article fields as Article plus two flags, pinned and archived. Values pass
 * straight through setters and getters with no validation or copying.
 */
package com.ixvevik.zaihu.model;

import android.graphics.Bitmap;

import java.util.Date;

/**
 * @ClassName: ArticleDetail
 */
public class ArticleDetail {
	/**
	 * Cover and avatar are in-memory Bitmaps, so each instance holds its decoded images for as
	 * long as it is referenced.
	 */
	Bitmap cover;
	String source;
	String title;
	String summary;
	Bitmap avatar;
	String name;
	/**
	 * Both flags default to false and have setters but no getters here, so code outside this
	 * package can write them but not read them back.
	 */
	boolean pinned;
	boolean archived;
	Date publishDate;
	String author;
	String tag;
	String link;
	public String getName() {
		return name;
	}
	public void setAvatar(Bitmap avatar) {
		this.avatar = avatar;
	}
	public void setPublishDate(Date publishDate) {
		this.publishDate = publishDate;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}
	public String getTitle() {
		return title;
	}
	public void setCover(Bitmap cover) {
		this.cover = cover;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setArchived(boolean archived) {
		this.archived = archived;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public Bitmap getAvatar() {
		return avatar;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public Bitmap getCover() {
		return cover;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getAuthor() {
		return author;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getSource() {
		return source;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getTag() {
		return tag;
	}
	public Date getPublishDate() {
		return publishDate;
	}

}
