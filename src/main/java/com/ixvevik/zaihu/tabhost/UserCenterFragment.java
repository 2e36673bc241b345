/*
 * Builds the user tab. When a current AVUser exists and the preferences do not mark a logout, the
 * user card with name, phone and avatar replaces the login panel. One click handler serves all
 * eleven ids in ENTRY_IDS. It sends a logged-out user to the login screen for every entry except
 * register, notify mode, app lock and about, which work without an account. Login state is read
 * again on each click rather than kept from onCreateView, so a login or logout since the view was
 * built is honoured.
 */
package com.ixvevik.zaihu.tabhost;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tabhost.user.about.AboutMainActivity;
import com.ixvevik.zaihu.tabhost.user.login.LoginMainActivity;
import com.ixvevik.zaihu.tabhost.user.login.RegisterActivity;
import com.ixvevik.zaihu.tabhost.user.setting.InitSoftwarePasswordActivity;
import com.ixvevik.zaihu.tabhost.user.setting.NotifyModeActivity;
import com.ixvevik.zaihu.tabhost.user.setting.PersonageSettingMainActivity;
import com.ixvevik.zaihu.tabhost.users.FavoriteMainActivity;
import com.ixvevik.zaihu.tabhost.users.HealthDataMainActivity;
import com.ixvevik.zaihu.tabhost.users.MessageMainActivity2;
import com.ixvevik.zaihu.tabhost.users.UserInformationMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.MedicalIDDetailActivity;
import com.ixvevik.zaihu.tabhost.users.record.MedicalIDMainActivity;
import com.ixvevik.zaihu.tools.AppPreferences;

/**
 * Tab 3: login and register, or the logged-in user's card, then the rows of the user's own
 * screens and settings.
 */
public class UserCenterFragment extends Fragment implements View.OnClickListener {

	/**
	 * Every id here must exist in the inflated layout, because onCreateView calls
	 * setOnClickListener on each lookup result directly.
	 */
	static final int[] ENTRY_IDS = { R.id.usermain_login, R.id.usermain_register,
			R.id.user_card, R.id.user_record_entry, R.id.user_health_data_entry,
			R.id.user_medical_id_entry, R.id.user_favorite_entry, R.id.user_message_entry,
			R.id.user_notify_entry, R.id.user_lock_entry, R.id.user_about_entry };

	/** The six avatars, by the user's "userIconFile" index. */
	static final int[] AVATARS = { R.drawable.user_icon0, R.drawable.user_icon1,
			R.drawable.user_icon2, R.drawable.user_icon3, R.drawable.user_icon4,
			R.drawable.user_icon5 };

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState ) {
		View view = inflater.inflate( R.layout.activity_member_main, container, false );
		for ( int id : ENTRY_IDS ) {
			view.findViewById( id ).setOnClickListener( this );
		}
		AVUser user = AVUser.getCurrentUser();
		// Both conditions count: a cached AVUser alone is not enough when the preferences record a
		// logout.
		boolean loggedIn = user != null
				&& !AppPreferences.getInstance( getActivity() ).isLoggedOut();
		view.findViewById( R.id.user_login_panel ).setVisibility(
				loggedIn ? View.GONE : View.VISIBLE );
		view.findViewById( R.id.user_card ).setVisibility(
				loggedIn ? View.VISIBLE : View.GONE );
		// The card's fields are filled only when logged in; while hidden, they keep the layout's
		// own text.
		if ( loggedIn ) {
			// A missing or empty nickname falls back to the account's username, so a nickname of
			// "" shows the username.
			String nickname = user.getString( "nickname" );
			( (TextView) view.findViewById( R.id.user_card_name ) ).setText(
					nickname != null && nickname.length() > 0 ? nickname : user.getUsername() );
			( (TextView) view.findViewById( R.id.user_card_phone ) ).setText(
					user.getString( "mobilePhoneNumber" ) );
			( (ImageView) view.findViewById( R.id.user_card_icon ) ).setImageResource(
					AVATARS[user.getInt( "userIconFile" )] );
		}
		return view;
	}

	@Override
	public void onClick( View v ) {
		// The user's own screens read the current user: without one, log in first.
		if ( ( AVUser.getCurrentUser() == null
				|| AppPreferences.getInstance( getActivity() ).isLoggedOut() )
				&& v.getId() != R.id.usermain_register
				&& v.getId() != R.id.user_notify_entry && v.getId() != R.id.user_lock_entry
				&& v.getId() != R.id.user_about_entry ) {
			// A logged-out click on usermain_login also ends here, so the login button opens the
			// login screen in both states.
			startActivity( new Intent( getActivity(), LoginMainActivity.class ) );
			return;
		}
		switch ( v.getId() ) {
			// Reached only when logged in, since logged-out clicks on this id were handled by the
			// check above.
			case R.id.usermain_login:
				startActivity( new Intent( getActivity(), LoginMainActivity.class ) );
				break;

			case R.id.usermain_register:
				startActivity( new Intent( getActivity(), RegisterActivity.class ) );
				break;

			case R.id.user_card:
				startActivity( new Intent( getActivity(), PersonageSettingMainActivity.class ) );
				break;

			case R.id.user_record_entry:
				startActivity( new Intent( getActivity(), UserInformationMainActivity.class ) );
				break;

			case R.id.user_health_data_entry:
				startActivity( new Intent( getActivity(), HealthDataMainActivity.class ) );
				break;

			case R.id.user_medical_id_entry:
				// The medical ID preference picks the screen: the detail screen when it is set,
				// otherwise the main medical ID screen.
				startActivity( new Intent( getActivity(),
						AppPreferences.getInstance( getActivity() ).isShowMedicalId()
								? MedicalIDDetailActivity.class : MedicalIDMainActivity.class ) );
				break;

			case R.id.user_favorite_entry:
				startActivity( new Intent( getActivity(), FavoriteMainActivity.class ) );
				break;

			case R.id.user_message_entry:
				// The message screen opened from this tab always gets "normal" set to true.
				startActivity( new Intent( getActivity(), MessageMainActivity2.class )
						.putExtra( "normal", true ) );
				break;

			case R.id.user_notify_entry:
				startActivity( new Intent( getActivity(), NotifyModeActivity.class ) );
				break;

			case R.id.user_lock_entry:
				// No PIN set yet: set one; otherwise turn it off after the right PIN.
				Intent lock = new Intent( getActivity(), InitSoftwarePasswordActivity.class );
				// getAppletPassword() must return a non-null string because isEmpty is called on
				// it; the "type" extra carries the choice to the PIN screen.
				lock.putExtra( "type", AppPreferences.getInstance( getActivity() )
						.getAppletPassword().isEmpty() ? "open" : "close" );
				startActivity( lock );
				break;

			case R.id.user_about_entry:
				startActivity( new Intent( getActivity(), AboutMainActivity.class ) );
				break;
		}
	}
}
