package com.ixvevik.zaihu.net;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * JSON texts of the request bodies sent to the drug server.
 */
public class JsonListParser {

	/** The map as a JSON object text, e.g. {"userid":"…","name":"…"}. */
	public static String toJson( Map<?, ?> map ) {
		return JSON.toJSONString( map );
	}
}
