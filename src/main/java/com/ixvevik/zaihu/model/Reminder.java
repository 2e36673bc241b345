/*
 * Holds one reminder: a code, name, type, note, location and category as strings, a count, a due
 * date and two flags, done and active. Values go in and come out unchanged through setters and
 * getters, the flags through isDone and isActive.
 */
package com.ixvevik.zaihu.model;

import java.util.Date;

/**
 * @ClassName: Reminder
 * @Description: 提醒
 */
public class Reminder {
		String code;
		String name;
		/**
		 * Both flags start false and count starts at 0, so a new reminder is neither done nor
		 * active until the setters say otherwise.
		 */
		boolean done;
		int count;
		String type;
		boolean active;
		Date dueDate;
		String note;
		String location;
		String category;
		public String getName() {
			return name;
		}
		public void setDueDate(Date dueDate) {
			this.dueDate = dueDate;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setDone(boolean done) {
			this.done = done;
		}
		public void setCount(int count) {
			this.count = count;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public void setActive(boolean active) {
			this.active = active;
		}
		public int getCount() {
			return count;
		}
		public void setNote(String note) {
			this.note = note;
		}
		public String getNote() {
			return note;
		}
		public void setLocation(String location) {
			this.location = location;
		}
		public String getLocation() {
			return location;
		}
		public void setCategory(String category) {
			this.category = category;
		}
		public String getCategory() {
			return category;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public Date getDueDate() {
			return dueDate;
		}
		public String getCode() {
			return code;
		}
		public boolean isDone() {
			return done;
		}
		public boolean isActive() {
			return active;
		}
}
