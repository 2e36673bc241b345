/*
 * Application class that, at process start, runs AppBootstrap and the TCAgent analytics agent
 * before super.onCreate, then initializes the AVOSCloud backend and the campaign-tracking SDK with
 * their app identifiers.
 */
package com.ixvevik.zaihu;

import android.app.Application;

import com.avos.avoscloud.AVOSCloud;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TCAgent;

import app.startup.core.AppBootstrap;

public class MyApplication extends Application {

	private void initServices() {
		AVOSCloud.initialize( this,
				"YOUR_AVOSCLOUD_APP_ID",
				"YOUR_AVOSCLOUD_APP_KEY" );
		TalkingDataAppCpa.init( this, "YOUR_TALKINGDATA_APP_ID",
				"wandoujia" );
	}

	@Override
	public void onCreate() {
		AppBootstrap.init( this );
		TCAgent.init( this );
		super.onCreate();
		this.initServices();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
