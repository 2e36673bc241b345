/*
 * Shows two health data tabs in one fragment container with a sliding cursor under the labels.
 * onCreate wires the views, takes the fragment manager, sizes the cursor and creates a loading
 * dialog before starting loadThread, which runs FetchHealthDataRunnable; handler holds a
 * HealthDataHandler for this activity. onCreate itself never calls switchTab, and every fragment
 * switchTab creates gets the shared args bundle.
 */
package com.ixvevik.zaihu.tabhost.users;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.net.DialogHelper;
import com.ixvevik.zaihu.tabhost.users.healthdata.DrugHistoryFragment;
import com.ixvevik.zaihu.tabhost.users.healthdata.DrugPresentFragment;
import com.tendcloud.tenddata.TCAgent;

public class HealthDataMainActivity extends Activity implements OnClickListener {
	ImageView backButton;
	TextView firstTab;
	TextView secondTab;
	private FragmentManager fragmentManager;
	private ImageView cursorImage;
	private int cursorWidth;
	/**
	 * Read once when the activity object is built, so it reflects the user logged in at that
	 * moment.
	 */
	AVUser currentUser = AVUser.getCurrentUser();
	Context context = null;
	Dialog loadingDialog;
	/**
	 * This same Bundle instance is passed to setArguments for every fragment that switchTab
	 * creates.
	 */
	Bundle args = new Bundle();
	private int cursorOffset = 0;
	private int currentTab = 0;
	/**
	 * Built with the activity object; a Thread can be started only once, and a second start throws
	 * IllegalThreadStateException.
	 */
	Thread loadThread = new Thread(new FetchHealthDataRunnable(this));
	Handler handler = new HealthDataHandler(this);

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.healthDataBackButton);
		backButton.setOnClickListener(this);
		firstTab = (TextView) findViewById(R.id.healthDataTabFirst);
		secondTab = (TextView) findViewById(R.id.healthDataTabSecond);
		firstTab.setOnClickListener(new HealthDataItemClickListener(this, 0));
		secondTab.setOnClickListener(new HealthDataItemClickListener(this, 1));
	}

	private void resetTabColors() {
		firstTab.setTextColor(getResources().getColor(
				R.color.blue_normal_line_color));
		secondTab.setTextColor(getResources().getColor(
				R.color.blue_normal_line_color));
	}

	private void initCursor() {
		cursorImage = (ImageView) findViewById(R.id.healthDataCursor);
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.blue_dim_drawable);
		cursorWidth = bitmap.getWidth();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Two tabs split the width in half: on a 1080-pixel screen with a 100-pixel bitmap, (540 -
		// 100) / 2 = 220, and one_position in switchTab is 2 * 220 + 100 = 540.
		cursorOffset = (dm.widthPixels / 2 - cursorWidth) / 2;

		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorImage.setImageMatrix(matrix);
	}

	void switchTab(int Tab) {
		int one_position = 2 * cursorOffset + cursorWidth;
		Animation animation = null;
		DrugHistoryFragment history;
		DrugPresentFragment present;
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Any value other than 1, including negatives, shows tab 0.
		switch (Tab) {
		case 1:
			history = new DrugHistoryFragment();
			history.setArguments(args);
			transaction.replace(R.id.healthDataFragmentContainer, history);
			// Picking the tab already shown leaves animation null, yet the fragment is still
			// replaced with a fresh one built from args.
			if (currentTab == 0) {
				animation = new TranslateAnimation(0, one_position,
						0, 0);
			}
			resetTabColors();
			secondTab.setTextColor(getResources().getColor(
					R.color.blue_normal_color));
			currentTab = 1;
			break;
		default:
			present = new DrugPresentFragment();
			present.setArguments(args);
			transaction.replace(R.id.healthDataFragmentContainer, present);
			if (currentTab == 1) {
				animation = new TranslateAnimation(one_position, 0, 0, 0);
			}
			resetTabColors();
			firstTab.setTextColor(getResources().getColor(
					R.color.blue_normal_color));
			currentTab = 0;

			break;
		}
		if (animation != null) {
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursorImage.startAnimation(animation);
		}
		// commitAllowingStateLoss does not throw when called after the activity saved its state;
		// the change may then be lost if the activity is recreated.
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.healthDataBackButton:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.health_data_main_layout);
		initViews();
		context = this;
		// Must be set before any switchTab call, which begins a transaction on it; unlike the
		// favorites screen, initViews here does not set it.
		fragmentManager = getFragmentManager();
		initCursor();
		loadingDialog = DialogHelper.createDialog(this);
		loadThread.start();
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
		// Each of the empty lifecycle overrides only calls super.
		super.onStop();
	}
}
