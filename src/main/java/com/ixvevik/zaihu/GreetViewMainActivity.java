/*
 * Splash screen that loads its layout and then starts one delay task on a background thread: the
 * guidance task on first run, otherwise the main task when the stored lock password is empty, or
 * the password task when one exists.
 */
package com.ixvevik.zaihu;

import android.app.Activity;
import android.os.Bundle;

import com.ixvevik.zaihu.tools.AppPreferences;

public class GreetViewMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
		this.setContentView( R.layout.greet_main );
		Boolean isFirstExeucte = AppPreferences.getInstance( this ).isFirstExecute();
		String password = AppPreferences.getInstance( this ).getLockPassword();
		if ( isFirstExeucte ) {
			Thread delayThread = new Thread( new GuidanceDelayTask( this ) );
			delayThread.start();
		} else {
			if ( password.isEmpty() ) {
				Thread delayThread = new Thread( new MainDelayTask( this ) );
				delayThread.start();
			} else {
				Thread delayThread = new Thread(
						new PasswordDelayTask( this ) );
				delayThread.start();
			}
		}
	}

}
