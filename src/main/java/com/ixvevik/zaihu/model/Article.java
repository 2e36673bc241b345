/*
 * Mutable record for one article, combining text fields, two bitmaps and a publish date. Each
 * setter stores the reference it is given and each getter returns it, with nothing checked or
 * copied.
 */
package com.ixvevik.zaihu.model;

import android.graphics.Bitmap;

import java.util.Date;

/**
 * @ClassName: Article
 */
public class Article {
	/**
	 * Cover and avatar hold decoded Bitmap objects rather than paths, so an Article keeps that
	 * image memory reachable for as long as the article itself is referenced.
	 */
	Bitmap cover;
	String source;
	String title;
	String summary;
	Bitmap avatar;
	String name;
	/**
	 * Unset fields stay null, this date included, so code that formats it must handle null.
	 */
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
	public String getTitle() {
		return title;
	}
	public void setCover(Bitmap cover) {
		this.cover = cover;
	}
	public void setTitle(String title) {
		this.title = title;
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
	public Date getPublishDate() {
		return publishDate;
	}

	public String getTag() {
		return tag;
	}
	public String getLink() {
		return link;
	}



}
