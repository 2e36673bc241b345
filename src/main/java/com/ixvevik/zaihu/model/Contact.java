/*
 * Holds one contact as three strings, phone, name and email, stored exactly as given through the
 * setters; any field never set reads back as null.
 */
package com.ixvevik.zaihu.model;

/**
 * @ClassName: Contact
 * @Description: 联系人
 */
public class Contact {
String phone;
String name;
String email;
public String getName() {
	return name;
}
public void setName(String name) {
	this.name = name;
}
public String getPhone() {
	return phone;
}
public void setPhone(String phone) {
	this.phone = phone;
}
public String getEmail() {
	return email;
}
public void setEmail(String email) {
	this.email = email;
}
}
