/*
 * Plain holder for a postal contact entry: six strings written through setters and read back
 * unchanged, with no validation, so any field never set stays null. The fields have package
 * access, so classes in the same package can also reach them directly.
 */
package com.ixvevik.zaihu.model;

/**
 * @ClassName: Address 
 * @Description: 地址
 */
public class Address {
String name;
String phone;
String address;
String city;
String zipCode;
String country;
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
public String getAddress() {
	return address;
}
public void setAddress(String address) {
	this.address = address;
}
public String getCity() {
	return city;
}
public void setCity(String city) {
	this.city = city;
}
public String getZipCode() {
	return zipCode;
}
public void setZipCode(String zipCode) {
	this.zipCode = zipCode;
}
public String getCountry() {
	return country;
}
public void setCountry(String country) {
	this.country = country;
}
}
