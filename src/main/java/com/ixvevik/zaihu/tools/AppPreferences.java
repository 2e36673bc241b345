package com.ixvevik.zaihu.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvevik.zaihu.R;

import java.util.Date;
import java.util.Map;

/**
 * The app's settings and cached user data, in one SharedPreferences file. Where the app reads a
 * value under another name than the one it writes it with, both names use the same key.
 */
public class AppPreferences {

	private static final String FILE_NAME = "app_preferences";

	private static AppPreferences instance;

	private final Context context;
	private final SharedPreferences preferences;

	private AppPreferences( Context context ) {
		this.context = context;
		this.preferences = context.getSharedPreferences( FILE_NAME, Context.MODE_PRIVATE );
	}

	public static synchronized AppPreferences getInstance( Context context ) {
		Context application = context.getApplicationContext();
		if ( instance == null || instance.context != application ) {
			instance = new AppPreferences( application );
		}
		return instance;
	}

	private void putBoolean( String key, boolean value ) {
		preferences.edit().putBoolean( key, value ).apply();
	}

	private void putString( String key, String value ) {
		preferences.edit().putString( key, value ).apply();
	}

	// first launch

	public boolean isFirstExecute() {
		return preferences.getBoolean( "firstExecute", true );
	}

	public void setFirstExecution( boolean first ) {
		putBoolean( "firstExecute", first );
	}

	// app-lock PIN ("" = no lock)

	public String getAppletPassword() {
		return preferences.getString( "appletPassword", "" );
	}

	public String getLockPassword() {
		return getAppletPassword();
	}

	public void setAppletPassword( String password ) {
		putString( "appletPassword", password == null ? "" : password );
	}

	// saved login

	public String getUsername() {
		return preferences.getString( "loginName", "" );
	}

	public void setLoginName( String name ) {
		putString( "loginName", name );
	}

	public String getLoginPassword() {
		return preferences.getString( "loginPassword", "" );
	}

	public String getPassword() {
		return getLoginPassword();
	}

	public void setLoginPassword( String password ) {
		putString( "loginPassword", password );
	}

	/** True after the user logged out, false after a login. */
	public boolean isLoggedOut() {
		return preferences.getBoolean( "userExit", false );
	}

	/** A logout also forgets the saved login, so that it can't log that user in again later. */
	public void setUserExit( boolean exit ) {
		SharedPreferences.Editor editor = preferences.edit().putBoolean( "userExit", exit );
		if ( exit ) {
			editor.remove( "loginName" ).remove( "loginPassword" );
		}
		editor.apply();
	}

	public void setVerify( boolean verified ) {
		putBoolean( "verify", verified );
	}

	// red dots of the remind tab: a missed dose of my own, and the friend with a missed dose

	public boolean hasNewMessage() {
		return preferences.getBoolean( "drugRedPoint", false );
	}

	public void setDrugRedPoint( boolean show ) {
		putBoolean( "drugRedPoint", show );
	}

	public String getFriendRedPointId() {
		return preferences.getString( "friendRedPointId", null );
	}

	public String getLatestMessage() {
		return getFriendRedPointId();
	}

	/** null clears it. */
	public void setFriendRedPointId( String friendId ) {
		putString( "friendRedPointId", friendId );
	}

	/** Creation time of the newest missed-dose message the user has seen. */
	public Date getWonderedPointTime() {
		return new Date( preferences.getLong( "wonderedPointTime", 0L ) );
	}

	public void setWonderedPointTime( Date time ) {
		preferences.edit().putLong( "wonderedPointTime", time.getTime() ).apply();
	}

	// alarm

	/** Whether the alarm with this id has been snoozed already. */
	public boolean isDelayRing( int alarmId ) {
		return preferences.getBoolean( "delayRing" + alarmId, false );
	}

	public void setDelayRing( boolean delayed, int alarmId ) {
		putBoolean( "delayRing" + alarmId, delayed );
	}

	public boolean isDisplayAlarmAfter30s() {
		return preferences.getBoolean( "displayAlarmAfter30s", false );
	}

	public void setDisplayAlarmAfter30s( boolean display ) {
		putBoolean( "displayAlarmAfter30s", display );
	}

	public boolean isNotifyOpenVibration() {
		return preferences.getBoolean( "notifyOpenVibration", true );
	}

	public void setNotifyOpenVibration( boolean open ) {
		putBoolean( "notifyOpenVibration", open );
	}

	public boolean isNotifyOpenRing() {
		return preferences.getBoolean( "notifyOpenRing", true );
	}

	public void setNotifyOpenRing( boolean open ) {
		putBoolean( "notifyOpenRing", open );
	}

	/** Raw resource id of the alarm ring; the first ring of the ring list by default. */
	public int getNotifyRing() {
		return preferences.getInt( "notifyRing", R.raw.born_to_fly );
	}

	public void setNotifyRing( int rawId ) {
		preferences.edit().putInt( "notifyRing", rawId ).apply();
	}

	// screens

	/** Whether the add-drug guide has been shown. */
	public boolean isAgainAddDrug() {
		return preferences.getBoolean( "againAddDrug", false );
	}

	public void setAgainAddDrug( boolean again ) {
		putBoolean( "againAddDrug", again );
	}

	/** Text size of articles and drug details: 17 (normal) or 20 (large). */
	public int getTextSize() {
		return preferences.getInt( "textSize", 17 );
	}

	public void setTextSize( int size ) {
		preferences.edit().putInt( "textSize", size ).apply();
	}

	// body measurements: the text last entered, "" if none

	public String getBodyHeight() {
		return preferences.getString( "bodyHeight", "" );
	}

	public void setBodyHeight( String height ) {
		putString( "bodyHeight", height );
	}

	public String getBodyMass() {
		return preferences.getString( "bodyMass", "" );
	}

	public void setBodyMass( String mass ) {
		putString( "bodyMass", mass );
	}

	public String getWaistline() {
		return preferences.getString( "waistline", "" );
	}

	public void setWaistline( String waistline ) {
		putString( "waistline", waistline );
	}

	public String getHipline() {
		return preferences.getString( "hipline", "" );
	}

	public void setHipline( String hipline ) {
		putString( "hipline", hipline );
	}

	public String getBodyFat() {
		return preferences.getString( "bodyFat", "" );
	}

	public void setBodyFat( String bodyFat ) {
		putString( "bodyFat", bodyFat );
	}

	// medical ID card, read offline through getAllPreferences under these key names

	public void setAllergies( String drugAllergy, String foodAllergy, String otherAllergy ) {
		preferences.edit().putString( "drugAllergy", drugAllergy )
				.putString( "foodAllergy", foodAllergy )
				.putString( "otherAllergy", otherAllergy ).apply();
	}

	/** JSON array of the own medical history entries. */
	public void setHistor( String histor ) {
		putString( "histor", histor );
	}

	public void setBirthDateAndBloodType( String dateOfBirth, String bloodType ) {
		preferences.edit().putString( "dateOfBirth", dateOfBirth )
				.putString( "bloodType", bloodType ).apply();
	}

	public void saveMedicalProfile( boolean show, String name, String drugInUse,
			String emergencyContact, String dateOfBirth, String bloodType,
			String drugAllergy, String foodAllergy, String otherAllergy,
			String userIconFile, String histor ) {
		preferences.edit().putBoolean( "showMedicalId", show )
				.putString( "name", name )
				.putString( "drugInUse", drugInUse )
				.putString( "emergencyContact", emergencyContact )
				.putString( "dateOfBirth", dateOfBirth )
				.putString( "bloodType", bloodType )
				.putString( "drugAllergy", drugAllergy )
				.putString( "foodAllergy", foodAllergy )
				.putString( "otherAllergy", otherAllergy )
				.putString( "userIconFile", userIconFile )
				.putString( "histor", histor ).apply();
	}

	/** Whether a medical ID card has been created. */
	public boolean isShowMedicalId() {
		return preferences.getBoolean( "showMedicalId", false );
	}

	public Map<String, ?> getAllPreferences() {
		return preferences.getAll();
	}
}
