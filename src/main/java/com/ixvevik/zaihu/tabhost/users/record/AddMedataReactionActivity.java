/*
 * Edits one free-text value inside a single visible row chosen by the "type" extra, prefilled from
 * the "value" extra. Type 1 shows the permutation row, type 2 the other row, and any other value,
 * including a missing extra (default 0), shows the medicine row. The other two rows are hidden.
 * Save and close clicks go to ResultSaveListener and ReactionCancelListener, which are given this
 * activity. The back key returns result code 0 with an empty "value".
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.ClearEditText;
import com.tendcloud.tenddata.TCAgent;

public class AddMedataReactionActivity extends Activity {

	LinearLayout firstRow, secondRow, thirdRow;
	/**
	 * Only the input in the visible row is ever prefilled; the other two stay empty.
	 */
	ClearEditText firstInput, secondInput, thirdInput;
	TextView saveButton;
	ImageView backButton;

	/**
	 * Fixed in onCreate from the intent and kept for the whole activity, so the mode cannot change
	 * while it is open.
	 */
	int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add_medical_reaction);

		Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
		String value = intent.getStringExtra("value");

		firstRow = (LinearLayout) findViewById(R.id.add_medical_reactions_permutation_row);
		firstInput = (ClearEditText) findViewById(R.id.add_medical_reactions_permutation_input);
		
		secondRow = (LinearLayout) findViewById(R.id.add_medical_reactions_other_row);
		secondInput = (ClearEditText) findViewById(R.id.add_medical_reactions_other_input);
		
		thirdRow = (LinearLayout) findViewById(R.id.add_medical_reactions_medicine_row);
		thirdInput = (ClearEditText) findViewById(R.id.add_medical_reactions_medicine_input);
		
		saveButton = (TextView) findViewById(R.id.add_medical_reactions_save);
		backButton = (ImageView) findViewById(R.id.add_medical_reactions_close);
		
		// Each branch hides the two rows that do not belong to the mode, so exactly one input
		// stays visible.
		if(type == 1){
			secondRow.setVisibility(View.GONE);
			thirdRow.setVisibility(View.GONE);
			// A null or empty "value" leaves the input blank, so a new entry and an edit differ
			// only in the prefill.
			if(value!=null&&value.length()>0){
				firstInput.setText(value);
			}
		}else if(type == 2){
			firstRow.setVisibility(View.GONE);
			thirdRow.setVisibility(View.GONE);
			if(value!=null&&value.length()>0){
				secondInput.setText(value);
			}
		}else{
			firstRow.setVisibility(View.GONE);
			secondRow.setVisibility(View.GONE);
			if(value!=null&&value.length()>0){
				thirdInput.setText(value);
			}
		}
		
		// Both listeners receive the activity itself rather than the views.
		saveButton.setOnClickListener(new ResultSaveListener(this));
		backButton.setOnClickListener(new ReactionCancelListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Puts "value" as an empty string, so the caller finds the extra present even on cancel.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent();
			intent.putExtra("value", "");
			setResult(0,intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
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
