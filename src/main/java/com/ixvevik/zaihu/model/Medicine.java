/*
 * Mutable description of one medicine: identity and packaging strings, a numeric count, dosage and
 * sort order, a start date, reminder text and two untyped lists for steps and tags. It implements
 * Serializable, so all fields are default-serialized, and the two lists serialize only if their
 * elements do.
 */
package com.ixvevik.zaihu.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * @ClassName: Medicine
 * @Description: 药物
 */

public class Medicine implements Serializable{
	/**
	 * Fields have package access, and some, such as code, form, color, shape and alias, have a
	 * setter but no getter, so outside this package they can be written but not read.
	 */
	String type;
	/**
	 * The int fields default to 0, so a zero count or dosage cannot be told apart from one that
	 * was never assigned.
	 */
	int count;
	String unit;
	String form;
	int dosage;
	String code;
	String name;
	String brand;
	String icon;
	String remark;
	Date startDate;
	String memo;
	String color;
	String reminderText;
	String owner;
	int sortOrder;
	String shape;
	String label;
	String alias;
	String comment;
	String extra;
	/**
	 * Raw ArrayList types: element types are not checked, so readers must cast each item
	 * themselves.
	 */
	ArrayList steps;
	ArrayList tags;


	public String getName() {
		return name;
	}
	public void setDosage(int dosage) {
		this.dosage = dosage;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setTags(ArrayList tags) {
		this.tags = tags;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public String getType() {
		return type;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setSteps(ArrayList steps) {
		this.steps = steps;
	}
	public String getBrand() {
		return brand;
	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public int getDosage() {
		return dosage;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRemark() {
		return remark;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public ArrayList getTags() {
		return tags;
	}
	public void setForm(String form) {
		this.form = form;
	}
	public String getUnit() {
		return unit;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getIcon() {
		return icon;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getReminderText() {
		return reminderText;
	}
	public void setReminderText(String reminderText) {
		this.reminderText = reminderText;
	}
	public String getOwner() {
		return owner;
	}
	public void setShape(String shape) {
		this.shape = shape;
	}
	public String getMemo() {
		return memo;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public ArrayList getSteps() {
		return steps;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getExtra() {
		return extra;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}

}
