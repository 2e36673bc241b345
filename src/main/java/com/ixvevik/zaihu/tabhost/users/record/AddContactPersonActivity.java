/*
 * Collects a contact name and phone number, typed in or taken from the system contacts picker, and
 * returns them to the caller with result code 100 and the extras "name" and "tel". The pick button
 * starts ACTION_PICK on the contacts list, and onActivityResult looks up that contact's display
 * name and phone rows to fill both inputs. Cancel and the back key return result code 0 with an
 * empty intent. Validation runs only in submitForm, so a picked number is checked again before it
 * is returned.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.ClearEditText;
import com.tendcloud.tenddata.TCAgent;

public class AddContactPersonActivity extends Activity implements View.OnClickListener {

	ImageView cancelButton, pickContactButton;
	TextView submitButton;

	ClearEditText nameInput, telInput;
	
	/**
	 * The last name and number read from the contacts provider; they reach the caller only after
	 * being copied into the inputs and submitted.
	 */
	String contactName, contactTel;

	private void initViews() {
		cancelButton = (ImageView) findViewById(R.id.add_contact_person_cancel);
		submitButton = (TextView) findViewById(R.id.add_contact_person_submit);
		nameInput = (ClearEditText) findViewById(R.id.add_contact_person_name_input);
		telInput = (ClearEditText) findViewById(R.id.add_contact_person_tel_input);
		pickContactButton = (ImageView) findViewById(R.id.add_contact_pick);

		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		pickContactButton.setOnClickListener(this);
	}

	/**
	 * Only the first failing check shows a toast. The phone check counts characters, not digits,
	 * so "13800138000" passes and a 12-character string with a plus sign fails.
	 */
	private void submitForm() {
		if (nameInput.getText().toString().equals("")) {
			Toast.makeText(AddContactPersonActivity.this, "请填写联系人", Toast.LENGTH_SHORT)
					.show();
		} else if (telInput.getText().toString().length() != 11) {
			Toast.makeText(AddContactPersonActivity.this, "只能11位电话号码哦~", Toast.LENGTH_SHORT)
			.show();
		} else {
			Intent intent = new Intent();
			intent.putExtra("name", nameInput.getText().toString());
			intent.putExtra("tel", telInput.getText().toString());
			// Result code 100, not RESULT_OK, so the caller has to test for 100 to read the
			// extras.
			setResult(100, intent);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker gives a result other than RESULT_OK, which leaves both inputs as they
		// were. The requestCode is not checked, because the only launch here uses 0.
		if (resultCode == RESULT_OK) {
			ContentResolver cr = getContentResolver();
			Uri uri = data.getData();
			Cursor cursor = managedQuery(uri, null, null, null, null);
			cursor.moveToFirst();
			// 取得联系人姓名

			int nameFieldColumnIndex = cursor
					.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
			contactName = cursor.getString(nameFieldColumnIndex);
			// 取得电话号码:
			String contactId = cursor.getString(cursor
					.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
			// The picked row's _ID is used as the CONTACT_ID filter, so every phone row of that
			// contact is returned.
			Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "
							+ contactId, null, null);
			// Each phone row overwrites contactTel and both inputs, so when a contact has several
			// numbers the last row returned is the one shown.
			while (phone.moveToNext()) {
				int phoneFieldColumnIndex = phone
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
				contactTel = phone.getString(phoneFieldColumnIndex);
				// Removes spaces and dial or pause characters that the 11-character check in
				// submitForm would otherwise count.
				contactTel = contactTel.replace(" ", "");
				contactTel = contactTel.replace("*", "");
				contactTel = contactTel.replace("#", "");
				contactTel = contactTel.replace("N", "");
				contactTel = contactTel.replace(";", "");
				contactTel = contactTel.replace(",", "");
				// Keeps the last 11 characters, which drops a country prefix. For example, "+86
				// 138 0013 8000" becomes "+8613800138000" (14 characters) after the replacements,
				// then "13800138000".
				if(contactTel.length()>11){
					contactTel = contactTel.substring(contactTel.length()-11, contactTel.length());
				}
				nameInput.setText(contactName);
				telInput.setText(contactTel);
			}
			phone.close();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_contact_person_cancel:
			setResult(0,new Intent());
			finish();
			break;
		case R.id.add_contact_person_submit:
			submitForm();
			break;
		case R.id.add_contact_pick:
			// Request code 0; the chosen contact's URI comes back to onActivityResult.
			startActivityForResult(new Intent(
					Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI), 0);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add_contact_person);
		initViews();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Handled on key up. The result is set before finish, so the caller gets code 0, as it
		// does from the cancel button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(0,new Intent());
			finish();
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

}
