/*
 * Lets the user create or edit an emergency medical card holding a name, medicines in use and a
 * list of emergency contacts, with the birthday shown from the user's account. The launching
 * intent's type extra chooses add mode or edit mode, and in edit mode the name, drugs and contacts
 * come from intent extras. Contacts live in the shared contacts list of name/tel maps; setContacts
 * and onActivityResult change that list and then post what 0 to the handler. Saving, deleting and
 * refreshing each query the user's PersonalDocument and leave the outcome to a callback object,
 * and self-type medical history is queried at creation.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.Address;
import com.ixvevik.zaihu.tabhost.users.UserInformationMainActivity;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.ixvevik.zaihu.tools.ClearEditText;
import com.ixvevik.zaihu.tools.MyListView;
import com.tendcloud.tenddata.TCAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CreateMedicalIDMainActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	ImageView backButton;
	ClearEditText nameEdit;
	TextView birthdayText;
	TextView profileLink;
	ClearEditText drugInUseEdit;
	MyListView contactList;
	LinearLayout addContactLayout;
	ImageView saveButton;
	ImageView deleteButton;
	MyListView historyList;
	TextView titleText;

	String type;
	/**
	 * Each map has the keys "name" and "tel". onCreate creates it empty and setContacts replaces
	 * it.
	 */
	List<Map<String, Object>> contacts;

	ContactAdapter historyAdapter;
	ContactListAdapter contactAdapter;

	AVUser currentUser = AVUser.getCurrentUser();
	List<Address> histories = new ArrayList<Address>();

	/**
	 * Reused for handler posts. After each sendMessage a fresh one is obtained, because a Message
	 * that is already queued cannot be sent again.
	 */
	Message message = new Message();
	@SuppressLint("HandlerLeak")
	Handler handler = new CreateMedicalIdHandler(CreateMedicalIDMainActivity.this);

	/**
	 * Filled from the "contact" string-list extra in edit mode and stays empty in add mode.
	 */
	ArrayList contactExtras = new ArrayList();

	View.OnClickListener layoutClickListener = new AddContactClickListener(
			CreateMedicalIDMainActivity.this);

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.create_medical_id_btn_back_id);
		nameEdit = (ClearEditText) findViewById(R.id.create_medical_id_edittext_name_id);
		birthdayText = (TextView) findViewById(R.id.create_medical_id_textview_birthday_id);
		drugInUseEdit = (ClearEditText) findViewById(R.id.create_medical_id_edittext_drug_id);
		contactList = (MyListView) findViewById(R.id.create_medical_id_listview_contact_id);
		addContactLayout = (LinearLayout) findViewById(R.id.create_medical_id_linearlayout_add_contact_id);
		saveButton = (ImageView) findViewById(R.id.create_medical_id_button_save_id);
		deleteButton = (ImageView) findViewById(R.id.create_medical_id_button_delete_id);
		titleText = (TextView) findViewById(R.id.titlebar_textview_title_id);
		profileLink = (TextView) findViewById(R.id.create_medical_id_profile_link_id);

		profileLink.setOnClickListener(this);
		contactList.setOnItemClickListener(this);
		historyList = (MyListView) findViewById(R.id.create_medical_id_listview_history_id);

		backButton.setOnClickListener(this);
		addContactLayout.setOnClickListener(layoutClickListener);
		saveButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	/**
	 * Rebuilds contacts from a list of per-contact lists, reading index 0 as name and index 1 as
	 * tel. For example, [["A","123"]] becomes one map {name=A, tel=123}. Each inner list needs at
	 * least two entries, and the method ends by posting what 0 to the handler.
	 */
	final void setContacts(ArrayList contactsList) {
		contacts = new ArrayList<Map<String, Object>>();

		for (int i = 0; i < contactsList.size(); i++) {
			ArrayList aContact = (ArrayList) contactsList.get(i);
			Map<String, Object> c = new HashMap<String, Object>();
			c.put("name", aContact.get(0));
			c.put("tel", aContact.get(1));
			contacts.add(c);
		}
		message.what = 0;
		handler.sendMessage(message);
		// Swap in a new Message, since the one just sent now belongs to the queue.
		message = handler.obtainMessage();
	}

	/**
	 * Checks the name, then the drugs in use, then the contacts. The first one that is empty shows
	 * a toast and stops the save, so only one problem is reported per tap.
	 */
	private void save() {
		if (nameEdit.getText().toString().equals("")) {
			Toast.makeText(CreateMedicalIDMainActivity.this, "姓名不能为空",
					Toast.LENGTH_SHORT).show();
		} else if (drugInUseEdit.getText().toString().equals("")) {
			Toast.makeText(CreateMedicalIDMainActivity.this, "现用药",
					Toast.LENGTH_SHORT).show();
		} else if (contacts == null || contacts.size() == 0) {
			Toast.makeText(CreateMedicalIDMainActivity.this, "请添加紧急联系人",
					Toast.LENGTH_SHORT).show();
		} else {
			// Looks up this user's existing PersonalDocument. SaveMedicalIdCallback decides what to
			// do with the result.
			AVQuery<AVObject> query = new AVQuery<AVObject>("PersonalDocument");
			query.whereEqualTo("user", currentUser);
			query.findInBackground(new SaveMedicalIdCallback(
					CreateMedicalIDMainActivity.this));
		}
	}

	/**
	 * Starts from a new list on each call, then asks for the user's MedicalHistory rows of type
	 * self that have the given isCured value. ContactsQueryCallback receives the results.
	 */
	private void loadMedicalHistory() {
		histories = new ArrayList<Address>();
		AVQuery<AVObject> historyQuery = new AVQuery<AVObject>("MedicalHistory");
		historyQuery.whereEqualTo("user", currentUser);
		historyQuery.whereEqualTo("type", "self");
		historyQuery.whereEqualTo("isCured", "未治愈");
		historyQuery.findInBackground(new ContactsQueryCallback(
				CreateMedicalIDMainActivity.this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 响应联系人
		if (requestCode == 100 && resultCode == 100) {
			// Request and result code 100 carry one picked contact as name and tel extras.
			String name = data.getStringExtra("name");
			String tel = data.getStringExtra("tel");

			// A contact that matches an existing entry on both name and tel is rejected with a
			// toast. An entry or input with a null field never counts as a match, so such a
			// contact is always appended.
			for (int i = 0; i < contacts.size(); i++) {
				if (contacts.get(i).get("name") != null
						&& contacts.get(i).get("tel") != null && name != null
						&& tel != null
						&& contacts.get(i).get("name").equals(name)
						&& contacts.get(i).get("tel").equals(tel)) {
					Toast.makeText(CreateMedicalIDMainActivity.this, "已添加该联系人",
							Toast.LENGTH_SHORT).show();
					return;
				}
			}

			Map<String, Object> c = new HashMap<String, Object>();
			c.put("name", name);
			c.put("tel", tel);
			contacts.add(c);
			message.what = 0;
			handler.sendMessage(message);
			message = handler.obtainMessage();
		} else if (requestCode == 1) {
			AVQuery<AVObject> query = new AVQuery<AVObject>("PersonalDocument");
			query.whereEqualTo("user", currentUser);
			query.findInBackground(new MedicalIdInfoCallback(
					CreateMedicalIDMainActivity.this));
			// The pattern gives the year and a two-digit month with no day, so a March 1990
			// birthday shows as 1990年03月.
			SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月",
					Locale.getDefault());
			if (currentUser.getDate("birthday") != null) {
				birthdayText.setText(format.format(currentUser
						.getDate("birthday")));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.create_medical_id_btn_back_id:
			finish();
			break;
		case R.id.create_medical_id_button_save_id:
			save();
			break;
		case R.id.create_medical_id_profile_link_id:
			Intent intent = new Intent(CreateMedicalIDMainActivity.this,
					UserInformationMainActivity.class);
			// Request code 1 sends the return through the refresh branch of onActivityResult.
			startActivityForResult(intent, 1);
			break;
		case R.id.create_medical_id_button_delete_id:
			// Clears the locally stored medical profile to false and empty strings before asking
			// the cloud callback to act on the user's PersonalDocument.
			AppPreferences.getInstance(CreateMedicalIDMainActivity.this)
					.saveMedicalProfile(false, "", "", "", "", "", "", "", "",
							"", "");
			AVQuery<AVObject> query = new AVQuery<AVObject>("PersonalDocument");
			query.whereEqualTo("user", currentUser);
			query.findInBackground(new HideMedicalIdQueryCallback(
					CreateMedicalIDMainActivity.this));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.create_medical_id_main);

		initViews();
		// Created before the mode check and the adapter, so both see a non-null list.
		contacts = new ArrayList<Map<String, Object>>();

		Intent data = getIntent();
		type = data.getStringExtra("type");
		// The launching intent must carry a type extra. Only "add" hides the delete button; any
		// other value is handled as editing an existing card.
		if (type.equals("add")) {
			deleteButton.setVisibility(View.GONE);
		} else {
			String name = data.getStringExtra("name");
			String drugInUse = data.getStringExtra("drugInUse");
			nameEdit.setText(name);
			drugInUseEdit.setText(drugInUse);
			titleText.setText("修改医疗救急卡");
			// Edit mode receives the stored contacts as a string list and posts what 2 to the
			// handler.
			contactExtras = data.getStringArrayListExtra("contact");
			message.what = 2;
			handler.sendMessage(message);
			message = handler.obtainMessage();
		}

		contactAdapter = new ContactListAdapter(
				CreateMedicalIDMainActivity.this, contacts,
				CreateMedicalIDMainActivity.this);
		contactList.setAdapter(contactAdapter);
		contactAdapter.notifyDataSetChanged();

		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月",
				Locale.getDefault());
		// Same year-month formatting as the refresh branch; a user without a birthday leaves the
		// text view as laid out.
		if (currentUser.getDate("birthday") != null) {
			birthdayText.setText(format.format(currentUser
					.getDate("birthday")));
		}

		loadMedicalHistory();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A row's delete icon gets its listener only once that row has been clicked, and the
		// listener is bound to that row's position.
		final ImageView contactDelete = (ImageView) view
				.findViewById(R.id.create_medical_id_item_contact_delete_id);
		contactDelete
				.setOnClickListener(new RemoveContactClickListener(
						CreateMedicalIDMainActivity.this, position));
	}

}
