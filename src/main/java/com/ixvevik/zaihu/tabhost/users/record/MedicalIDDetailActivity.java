/*
 * Shows the user's medical ID: name, birth month, blood type, allergies, drugs in use, height,
 * uncured medical history and emergency contacts. When the device is offline or no user is signed
 * in, onCreate fills everything from AppPreferences and posts handler messages 0 and 1. Otherwise
 * it takes birthday and blood type from the AVUser and starts three background queries whose
 * callbacks are built with this activity. showContacts turns contact pairs into the map list that
 * onItemClick indexes, then posts message 2. MedicalIdDetailHandler, built with this activity,
 * receives these messages and can reach the fields they rely on.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.Address;
import com.ixvevik.zaihu.net.NetworkUtil;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.ixvevik.zaihu.tools.BitmapUtils;
import com.tendcloud.tenddata.TCAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class MedicalIDDetailActivity extends Activity implements
		OnClickListener, OnItemClickListener {

	ImageView iconImage;
	ImageView backButton;
	TextView editButton;
	TextView nameText;
	TextView birthdayText;
	TextView bloodTypeText;
	TextView allergyText;
	TextView drugInUseText;
	TextView heightText;
	ListView historyList;
	ListView contactList;

	Dialog loadingDialog;

	List<Address> historyRecords = new ArrayList<Address>();
	List<Map<String, Object>> contacts = new ArrayList<Map<String, Object>>();
	MedicalHistoryAdapter contactAdapter;
	EmergencyContactAdapter historyAdapter;
	AVUser currentUser = AVUser.getCurrentUser();
	/**
	 * One Message is reused: after each send it is replaced with handler.obtainMessage(), since a
	 * Message already queued must not be sent again.
	 */
	Message message = new Message();
	@SuppressLint("HandlerLeak")
	Handler handler = new MedicalIdDetailHandler(this);

	/**
	 * Stays "0" unless the offline path reads "userIconFile".
	 */
	String userIcon = "0";
	String name;
	String birthday;
	String drugInUse;
	String drugAllergy;
	String bloodType;
	String objectId;

	/**
	 * Holds two-element lists, name then phone, and goes to the editor as the "contact" extra.
	 */
	ArrayList contact_result = new ArrayList<Object>();

	private void initViews() {
		iconImage = (ImageView) findViewById(R.id.medical_id_detail_self_icon);
		backButton = (ImageView) findViewById(R.id.medical_id_detail_btn_back);
		editButton = (TextView) findViewById(R.id.medical_id_detail_btn_edit);
		nameText = (TextView) findViewById(R.id.medical_id_detail_name);
		birthdayText = (TextView) findViewById(R.id.medical_id_detail_birthday);
		historyList = (ListView) findViewById(R.id.medical_id_detail_history_list);
		bloodTypeText = (TextView) findViewById(R.id.medical_id_detail_blood_type);
		allergyText = (TextView) findViewById(R.id.medical_id_detail_allergy_history);
		drugInUseText = (TextView) findViewById(R.id.medical_id_detail_drug_in_using);
		heightText = (TextView) findViewById(R.id.medical_id_detail_height);
		contactList = (ListView) findViewById(R.id.medical_id_detail_emergency_contact_list);
		contactList.setOnItemClickListener(this);

		backButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
	}

	/**
	 * Maps 0 to 5 onto six avatar drawables; any other value leaves the image unchanged.
	 */
	void showBloodTypeIcon(int type) {
		switch (type) {
		case 0:
			iconImage.setImageResource(R.drawable.boy_select);
			break;
		case 1:
			iconImage.setImageResource(R.drawable.lassock_select);
			break;
		case 2:
			iconImage.setImageResource(R.drawable.grandpa_select);
			break;
		case 3:
			iconImage.setImageResource(R.drawable.grandma_select);
			break;
		case 4:
			iconImage.setImageResource(R.drawable.female_youth_select);
			break;
		case 5:
			iconImage.setImageResource(R.drawable.ephebe_select);
			break;
		default:
			break;
		}
	}

	/**
	 * Each entry must be a list with the name at index 0 and the number at index 1, so
	 * [["X","110"]] gives one map {name=X, tel=110}. contacts is replaced, not appended to, so
	 * positions in onItemClick match this list; message 2 is sent afterwards.
	 */
	void showContacts(ArrayList arrayList) {
		contacts = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < arrayList.size(); i++) {
			ArrayList temp = (ArrayList) arrayList.get(i);
			Map<String, Object> contactMap = new HashMap<String, Object>();
			contactMap.put("name", temp.get(0));
			contactMap.put("tel", temp.get(1));
			contacts.add(contactMap);
		}

		message.what = 2;
		handler.sendMessage(message);
		message = handler.obtainMessage();
	}

	/**
	 * Asks for every BodyMeasurement of this user with type "height"; LatestValueCallback receives
	 * the whole result.
	 */
	private void queryHeight() {
		AVQuery<AVObject> heightQuery = new AVQuery<AVObject>(
				"BodyMeasurement");
		heightQuery.whereEqualTo("user", currentUser);
		heightQuery.whereEqualTo("type", "height");
		heightQuery.findInBackground(new LatestValueCallback(this));

	}

	/**
	 * The only query that shows the loading dialog, and it does so before the query starts.
	 */
	private void queryDocument() {
		showLoadingDialog();
		AVQuery<AVObject> query = new AVQuery<AVObject>("PersonalDocument");
		query.whereEqualTo("user", currentUser);
		query.findInBackground(new MedicalIdLoadCallback(this));
	}

	/**
	 * The list is reset before each run so results of an earlier query do not pile up; only rows
	 * of type "self" with isCured "未治愈" match.
	 */
	private void queryMedicalHistory() {
		historyRecords = new ArrayList<>();
		AVQuery<AVObject> query = new AVQuery<AVObject>("MedicalHistory");
		query.whereEqualTo("user", currentUser);
		query.whereEqualTo("type", "self");
		query.whereEqualTo("isCured", "未治愈");
		query.findInBackground(new MedicalHistoryListCallback(this));
	}

	@SuppressLint("InflateParams")
	private void showLoadingDialog() {
		// Each call makes a new dialog and overwrites loadingDialog.
		loadingDialog = new Dialog(this, R.style.dialog);
		View view = (View) this.getLayoutInflater().inflate(
				R.layout.loading_dialog, null);
		loadingDialog.setContentView(view);
		loadingDialog.show();
		loadingDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.medical_id_detail_btn_back:
			finish();
			break;

		// Signed-out users get a toast and offline users get the tip from BitmapUtils; only when
		// both checks pass does the editor open in "update" mode with the name, drugs in use and
		// contacts.
		case R.id.medical_id_detail_btn_edit:
			if (currentUser == null) {
				Toast.makeText(this, "编辑需要在登录状态下", Toast.LENGTH_SHORT).show();
				break;
			}
			if (NetworkUtil.isConnected(this)) {
				Intent i = new Intent(MedicalIDDetailActivity.this,
						CreateMedicalIDMainActivity.class);
				i.putExtra("type", "update");
				i.putExtra("name", name);
				i.putExtra("drugInUse", drugInUse);
				i.putStringArrayListExtra("contact", contact_result);

				startActivity(i);
				finish();
			} else {
				BitmapUtils.showTip(this);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_medical_id_detail);
		initViews();

		// Either condition selects the stored copy: no network, or no signed-in user.
		if (!NetworkUtil.isConnected(this) || currentUser == null) 
		{
			objectId = AppPreferences.getInstance(this).getBodyHeight();

			Map<String, ?> preference = AppPreferences.getInstance(
					MedicalIDDetailActivity.this).getAllPreferences();

			name = (String) preference.get("name");
			birthday = (String) preference.get("dateOfBirth");
			drugInUse = (String) preference.get("drugInUse");
			bloodType = (String) preference.get("bloodType");
			
			// Allergy entries that are null, empty or "未发现" are skipped, and kept entries are
			// joined with "，": drug "A", no food, other "C" gives "A，C".
			StringBuffer sb = new StringBuffer();
			if(preference.get("drugAllergy")!=null&&!preference.get("drugAllergy").equals("")&&!preference.get("drugAllergy").equals("未发现"))
			{
				sb.append(preference.get("drugAllergy"));
			}
			if(preference.get("foodAllergy")!=null&&!preference.get("foodAllergy").equals("")&&!preference.get("foodAllergy").equals("未发现"))
			{
				sb.append((sb.length() > 0 ? "，" : "") + preference.get("foodAllergy"));
			}
			if(preference.get("otherAllergy")!=null&&!preference.get("otherAllergy").equals("")&&!preference.get("otherAllergy").equals("未发现"))
			{
				sb.append((sb.length() > 0 ? "，" : "") + preference.get("otherAllergy"));
			}
			
			drugAllergy = sb.toString();
			userIcon = (String) preference.get("userIconFile");
			// "emergencyContact" is read as a JSON array of [name, phone] arrays, so [["X","110"]]
			// gives [[X, 110]]; on a parse error the trace is printed and entries parsed before it
			// are kept.
			String storedContact = (String) preference.get("emergencyContact");
			JSONArray contactArray = null;
			ArrayList result = new ArrayList<Object>();
			try {
				contactArray = new JSONArray(storedContact);
				for (int i = 0; i < contactArray.length(); i++) {
					ArrayList temp = new ArrayList<Object>();
					temp.add(contactArray.getJSONArray(i).getString(0));
					temp.add(contactArray.getJSONArray(i).getString(1));
					result.add(temp);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			contact_result = result;

			// 告诉Hander即将有消息发出
			message.what = 0;
			// Sent once the profile fields and contacts are set, before the history is parsed.
			handler.sendMessage(message);
			// 重新设置
			message = handler.obtainMessage();
			// 更新histroryList
			String histor = (String) preference.get("histor");
			JSONArray array;
			try {
				// Each inner array supplies three strings, stored as the name, phone and address
				// of an Address. Message 1 is sent only when the whole array parses; a failure
				// keeps earlier entries but sends nothing.
				array = new JSONArray(histor);

				for (int i = 0; i < array.length(); i++) {
					Address a = new Address();
					a.setName(array.getJSONArray(i).getString(0));
					a.setPhone(array.getJSONArray(i).getString(1));
					a.setAddress(array.getJSONArray(i).getString(2));

					historyRecords.add(a);
				}

				message.what = 1;
				handler.sendMessage(message);
				message = handler.obtainMessage();

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {

			// Formatted as "yyyy年MM月", so March 1990 becomes "1990年03月"; a missing date leaves
			// birthday null.
			java.util.Date birthDate = currentUser.getDate("birthday");
			birthday = birthDate == null ? null : new SimpleDateFormat("yyyy年MM月", Locale.getDefault())
					.format(birthDate);
			bloodType = currentUser.getString("bloodType");
			// The three queries run in the background at the same time, so their callbacks may
			// arrive in any order.
			queryDocument();
			queryHeight();
			queryMedicalHistory();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// position indexes contacts as last built by showContacts; ACTION_CALL dials at once and
		// needs the CALL_PHONE permission, and this screen then closes.
		startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ contacts.get(position).get("tel"))));
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics are paused here and resumed in onResume.
		TCAgent.onPause(this);
		AVAnalytics.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		AVAnalytics.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
