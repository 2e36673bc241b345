/*
 * Home screen with four tabs that swap fragments into one panel. onCreate binds the tab views,
 * loads the icons, restores the login and registers the push installation. onResume picks the tab
 * from the intent's index extra or the remembered currentTab, shows or hides the new-message
 * marker from preferences and, for a logged-in user, queries that user's reminder messages in the
 * background. showTab resets every tab's style before highlighting the chosen one.
 */
package com.ixvevik.zaihu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.PushService;
import com.ixvevik.zaihu.tabhost.ContentTabFragment;
import com.ixvevik.zaihu.tabhost.DictionaryFragment;
import com.ixvevik.zaihu.tabhost.DrugToolsFragment;
import com.ixvevik.zaihu.tabhost.UserCenterFragment;
import com.ixvevik.zaihu.tabhost.users.MessageMainActivity2;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.ixvevik.zaihu.utils.NetworkUtils;
import com.tendcloud.tenddata.TCAgent;

public class MainActivity extends Activity {

	private FragmentManager fragmentManager;

	/**
	 * Index of the shown tab; onResume reuses it once the launch intent has been cleared.
	 */
	private int currentTab = 0;

	TextView remindTabView, infoTabView, settingTabView, usersTabView;

	Drawable remindIcon, remindIconSelected, infoIcon, infoIconSelected,
			settingIcon, settingIconSelected, usersIcon, usersIconSelected;

	AlertDialog.Builder dialogBuilder;

	/**
	 * Set only by checkLogin from the SDK's cached session, so it can stay null.
	 */
	AVUser currentUser;

	/**
	 * Puts all four tabs in the unselected colour and icon, so showTab only restyles the one it
	 * selects; loadDrawables must have run first or the icons are null.
	 */
	private void resetTabStyles() {
		// reset text color
		remindTabView.setTextColor( getResources().getColor(
				R.color.home_tab_unperfer_text ) );
		infoTabView.setTextColor( getResources().getColor(
				R.color.home_tab_unperfer_text ) );
		settingTabView.setTextColor( getResources().getColor(
				R.color.home_tab_unperfer_text ) );
		usersTabView.setTextColor( getResources().getColor(
				R.color.home_tab_unperfer_text ) );
		// reset icon image
		remindTabView.setCompoundDrawables( null, remindIcon, null, null );
		infoTabView.setCompoundDrawables( null, infoIcon, null, null );
		settingTabView.setCompoundDrawables( null, settingIcon, null, null );
		usersTabView.setCompoundDrawables( null, usersIcon, null, null );
	}

	private void checkLogin() {
		String username = AppPreferences.getInstance( this ).getUsername();
		String password = AppPreferences.getInstance( this ).getPassword();
		// Auto login runs only when the user has not logged out and both the stored name and
		// password are non-empty; its result arrives later through the callback.
		if ( !AppPreferences.getInstance( this ).isLoggedOut() && username != null
				&& username.length() > 0 && password != null
				&& password.length() > 0 ) {
			AVUser.logInInBackground( username, password,
					new CurrentUserLoginCallback( this ) );

		} else if ( !AppPreferences.getInstance( this ).isLoggedOut() ) {
			// Credentials are missing but the user is not logged out, so the SDK's cached session
			// is used, which may be null; after a logout currentUser is left unchanged.
			currentUser = AVUser.getCurrentUser();
		}
	}

	/**
	 * Bounds are set on every icon because setCompoundDrawables draws each drawable at its own
	 * bounds rather than its intrinsic size; here each uses its minimum width and height.
	 */
	public void loadDrawables() {
		remindIcon = getResources().getDrawable( R.drawable.tab_remind_icon );
		remindIcon.setBounds( 0, 0, remindIcon.getMinimumWidth(),
				remindIcon.getMinimumHeight() );
		remindIconSelected = getResources().getDrawable(
				R.drawable.tab_remind_icon_selected );
		remindIconSelected.setBounds( 0, 0,
				remindIconSelected.getMinimumWidth(),
				remindIconSelected.getMinimumHeight() );
		settingIcon = getResources().getDrawable( R.drawable.tab_setting_icon );
		settingIcon.setBounds( 0, 0, settingIcon.getMinimumWidth(),
				settingIcon.getMinimumHeight() );
		settingIconSelected = getResources().getDrawable(
				R.drawable.tab_setting_icon_selected );
		settingIconSelected.setBounds( 0, 0,
				settingIconSelected.getMinimumWidth(),
				settingIconSelected.getMinimumHeight() );
		infoIcon = getResources().getDrawable( R.drawable.tab_info_icon );
		infoIcon.setBounds( 0, 0, infoIcon.getMinimumWidth(),
				infoIcon.getMinimumHeight() );
		infoIconSelected = getResources().getDrawable(
				R.drawable.tab_info_icon_selected );
		infoIconSelected.setBounds( 0, 0, infoIconSelected.getMinimumWidth(),
				infoIconSelected.getMinimumHeight() );
		usersIcon = getResources().getDrawable( R.drawable.tab_users_icon );
		usersIcon.setBounds( 0, 0, usersIcon.getMinimumWidth(),
				usersIcon.getMinimumHeight() );
		usersIconSelected = getResources().getDrawable(
				R.drawable.tab_users_icon_selected );
		usersIconSelected.setBounds( 0, 0, usersIconSelected.getMinimumWidth(),
				usersIconSelected.getMinimumHeight() );
	}

	/**
	 * Indexes other than 0, 1 or 2 fall to the default branch, so both 3 and 7 show the user
	 * center fragment and highlight the users tab. A new fragment instance replaces the panel's
	 * content on every call.
	 */
	void showTab( int idx ) {
		FragmentTransaction transaction = this.fragmentManager
				.beginTransaction();
		resetTabStyles();
		currentTab = idx;
		switch ( idx ) {
			case 0:
				transaction.replace( R.id.home_tab_panel,
						new DrugToolsFragment() );
				remindTabView.setTextColor( getResources().getColor(
						R.color.home_tab_perfer_text ) );
				remindTabView.setCompoundDrawables( null, remindIconSelected,
						null, null );
				break;
			case 1:
				transaction.replace( R.id.home_tab_panel,
						new ContentTabFragment() );
				infoTabView.setTextColor( getResources().getColor(
						R.color.home_tab_perfer_text ) );
				infoTabView.setCompoundDrawables( null, infoIconSelected, null,
						null );
				break;
			case 2:
				transaction.replace( R.id.home_tab_panel,
						new DictionaryFragment() );
				settingTabView.setTextColor( getResources().getColor(
						R.color.home_tab_perfer_text ) );
				settingTabView.setCompoundDrawables( null, settingIconSelected,
						null, null );
				break;
			default:
				transaction.replace( R.id.home_tab_panel,
						new UserCenterFragment() );
				usersTabView.setTextColor( getResources().getColor(
						R.color.home_tab_perfer_text ) );
				usersTabView.setCompoundDrawables( null, usersIconSelected,
						null, null );
				break;
		}
		transaction.commit();
	}

	public void infoTab( View view ) {
		showTab( 1 );
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		this.requestWindowFeature( Window.FEATURE_NO_TITLE );
		this.setContentView( R.layout.main );
		fragmentManager = getFragmentManager();
		this.remindTabView = (TextView) this.findViewById( R.id.remind_tab );
		this.infoTabView = (TextView) this.findViewById( R.id.info_tab );
		this.settingTabView = (TextView) this.findViewById( R.id.setting_tab );
		this.usersTabView = (TextView) this.findViewById( R.id.user_tab );
		// Only a warning; startup continues without a network.
		if ( !NetworkUtils.isNetworkConnected( this ) ) {
			Toast.makeText( this, "当前未连接网络", Toast.LENGTH_LONG ).show();
		}
		this.loadDrawables();
		checkLogin();
		// init push receiver
		AVInstallation currentInstallation = AVInstallation
				.getCurrentInstallation();
		// The current user is read immediately, so a background login started by checkLogin is not
		// reflected yet; with no user the installation is saved without a userId.
		if ( AVUser.getCurrentUser() != null ) {
			currentInstallation.put( "userId", AVUser.getCurrentUser()
					.getObjectId() );
		}
		currentInstallation.saveInBackground();
		// Registers MessageMainActivity2 as the default activity for push notifications.
		PushService.setDefaultPushCallback( this, MessageMainActivity2.class );
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Every key release is consumed; only the back key builds a fresh exit confirmation dialog,
	 * whose buttons are handled by the two listener classes.
	 */
	@Override
	public boolean onKeyUp( int keyCode, android.view.KeyEvent event ) {
		/* 监听返回键 */
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			dialogBuilder = new AlertDialog.Builder( this );
			dialogBuilder.setTitle( "温馨提示：" );
			dialogBuilder.setMessage( "是否要退出  在乎健康  ？" );
			dialogBuilder
					.setPositiveButton( "确定", new ExitDialogClickListener( this ) )
					.setNegativeButton( "取消", new CancelDialogClickListener( this ) )
					.show();
			return true;
		}
		return true;
	}

	@Override
	protected void onNewIntent( Intent intent ) {
		// Stores the new intent so the next onResume reads its index extra and switches to that
		// tab.
		setIntent( intent );
	}

	@Override
	protected void onPause() {
		super.onPause();
		AVAnalytics.onPause( this );
		TCAgent.onPause( this );
	}

	@Override
	protected void onResume() {
		super.onResume();
		AVAnalytics.onResume( this );
		TCAgent.onResume( this );
		// A missing index extra means tab 0; the intent is then set to null so later resumes take
		// the branch below instead.
		if ( this.getIntent() != null ) {
			this.showTab( this.getIntent().getIntExtra( "index",
					0 ) );
			// clean intent object
			this.setIntent( null );
		} else if ( this.currentTab != 1 ) {
			// Tab 1 is left as it is, while other remembered tabs are rebuilt; currentTab 2
			// recreates the dictionary fragment, currentTab 1 does nothing.
			this.showTab( this.currentTab );
		}
		// show or hide the new message tip
		AppPreferences preferences = AppPreferences.getInstance( this );
		// The marker shows if either the new-message flag is set or a latest message is stored.
		if ( preferences.hasNewMessage()
				|| preferences.getLatestMessage() != null ) {
			this.findViewById( R.id.remind_new_icon ).setVisibility( View.VISIBLE );
		} else {
			this.findViewById( R.id.remind_new_icon ).setVisibility( View.GONE );
		}
		// if user logged in, get latest messages
		AVQuery<AVObject> messagQuery = new AVQuery<AVObject>( "RemindMessage" );
		// Reminders addressed to the current user with the given status, newest first, are handed
		// to LatestMessageCallback; no query runs when nobody is logged in.
		if ( AVUser.getCurrentUser() != null ) {
			messagQuery.whereEqualTo( "toUserId", AVUser.getCurrentUser()
					.getObjectId() );
			messagQuery.whereEqualTo( "status", "未删除" );
			messagQuery.orderByDescending( "createdAt" );
			messagQuery.findInBackground( new LatestMessageCallback( this ) );
		}

	}

	@Override
	protected void onSaveInstanceState( Bundle outState ) {
		// instance state is deliberately not saved
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public void remindTab( View view ) {
		showTab( 0 );
	}

	public void settingTab( View view ) {
		showTab( 2 );
	}

	public void usersTab( View view ) {
		showTab( 3 );
	}
}// end class
