/*
 * Builds endpoint URLs by appending a fixed path to the static baseUrl, which must be assigned
 * before any getter is called.
 */
package com.ixvevik.zaihu.net;

/**
 * API相关URL
 *
 */
public class ApiUrls {

    /**
     * Starts null and is shared by every instance, so one assignment applies to all URL getters.
     */
    public static String baseUrl = null;
    public static String apiVersion = "1.0";
    public static String defaultServerUrl = "http://203.0.113.10:8080/dms/";

    public String getDictionaryUrl(){
        return baseUrl + "dictionary/find";
    }

    public String getComplexUrl(){
        return baseUrl + "complex/find";
    }

    public String getDrugUrl(){
        return baseUrl + "drug/find";
    }

    public String getTotalUrl(){
        return baseUrl + "total/find";
    }
}
