/*
 * Hosts four favorites tabs that share one fragment container, with a cursor image that slides
 * under the tab labels. onCreate runs initViews and initCursor before switchTab, because switchTab
 * needs the fragment manager and cursor sizes they set; the "from" intent extra picks the starting
 * tab. The more button opens a bottom dialog whose add-text, add-image and cancel rows each get a
 * listener holding this activity. currentTab records the shown tab so the next switch knows where
 * the cursor slides from.
 */
package com.ixvevik.zaihu.tabhost.users;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tabhost.users.favorite.FavoriteDrugFragment;
import com.ixvevik.zaihu.tabhost.users.favorite.ImageFavoriteFragment;
import com.ixvevik.zaihu.tabhost.users.favorite.InformationFavoriteFragment;
import com.ixvevik.zaihu.tabhost.users.favorite.TextFavoriteFragment;
import com.tendcloud.tenddata.TCAgent;

public class FavoriteMainActivity extends Activity implements OnClickListener {
	ImageView backButton;
	TextView moreButton;
	Dialog moreDialog;
	TextView firstTab;
	TextView secondTab;
	TextView thirdTab;
	TextView fourthTab;
	Context context = null;
	private ImageView cursorImage;
	private int cursorWidth;
	private int cursorOffset = 0;
	/**
	 * Starts at 0, matching the cursor's first place under the first tab, so an opening switch to
	 * tab 0 plays no animation.
	 */
	private int currentTab = 0;
	private FragmentManager fragmentManager;
	/**
	 * Raw "from" extra from the launching intent; onCreate maps it to a tab, and switchTab passes
	 * it on to the drug fragment.
	 */
	int fromIndex;

	private void initViews() {
		context = this;
		moreButton = (TextView) findViewById(R.id.moreButton);
		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		firstTab = (TextView) findViewById(R.id.firstTab);
		secondTab = (TextView) findViewById(R.id.secondTab);
		thirdTab = (TextView) findViewById(R.id.thirdTab);
		fourthTab = (TextView) findViewById(R.id.fourthTab);
		// In switchTab, 0 shows the information fragment, 1 drug, 2 image and 3 text; these are
		// the indices given to the four labels here.
		firstTab.setOnClickListener(new FavoriteItemClickListener(this, 0));
		secondTab.setOnClickListener(new FavoriteItemClickListener(this, 1));
		thirdTab.setOnClickListener(new FavoriteItemClickListener(this, 2));
		fourthTab.setOnClickListener(new FavoriteItemClickListener(this, 3));
		fragmentManager = getFragmentManager();
	}

	/**
	 * Builds a new dialog on every press and stores it in moreDialog, which the row listeners
	 * cancel; an earlier instance is only replaced in the field, not dismissed.
	 */
	private void showMoreDialog() {
		LayoutInflater inflater = this.getLayoutInflater();
		View layout = inflater.inflate(R.layout.more_dialog_layout,
				(ViewGroup) findViewById(R.id.more_dialog_layout_root));

		LinearLayout addText = (LinearLayout) layout
				.findViewById(R.id.linear_add_text_favorite);
		LinearLayout addImage = (LinearLayout) layout
				.findViewById(R.id.linear_add_image_favorite);
		ImageView cancel = (ImageView) layout
				.findViewById(R.id.cancel_more_dialog);
		moreDialog = new Dialog(this, R.style.dialog_common);
		addText.setOnClickListener(new AddTextFavoriteListener(this));
		addImage.setOnClickListener(new AddImageFavoriteClickListener(this));
		cancel.setOnClickListener(new CancelClickListener(this));
		moreDialog.setContentView(layout);
		Window moreDialogWindow = moreDialog.getWindow();
		moreDialogWindow.setGravity(Gravity.BOTTOM);
		moreDialog.show();
		// Outside touches no longer close the dialog, leaving its rows, the cancel image and the
		// back key as the ways to close it.
		moreDialog.setCanceledOnTouchOutside(false);
	}

	private void resetTabColors() {
		firstTab.setTextColor(getResources().getColor(
				R.color.blue_normal_line_color));
		secondTab.setTextColor(getResources().getColor(
				R.color.blue_normal_line_color));
		thirdTab.setTextColor(getResources().getColor(
				R.color.blue_normal_line_color));
		fourthTab.setTextColor(getResources().getColor(
				R.color.blue_normal_line_color));
	}

	private void initCursor() {
		cursorImage = (ImageView) findViewById(R.id.cursor);
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.blue_dim_drawable);
		cursorWidth = bitmap.getWidth();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Centers the cursor within a quarter of the screen width: on a 1080-pixel screen with a
		// 100-pixel bitmap, (270 - 100) / 2 = 85 pixels of margin on each side.
		cursorOffset = (dm.widthPixels / 4 - cursorWidth) / 2;

		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorImage.setImageMatrix(matrix);
	}

	void switchTab(int Tab) {
		// One tab slot is margin + width + margin, a quarter of the screen: 2 * 85 + 100 = 270 in
		// the example above, so tabs 2 and 3 start at 540 and 810.
		int one_position = 2 * cursorOffset + cursorWidth;
		int two_position = one_position * 2;
		int three_position = one_position + two_position;
		Animation animation = null;
		Fragment fragment;
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Every value other than 1, 2 and 3, including negatives, falls to the default and shows
		// tab 0.
		switch (Tab) {
		case 1:
			fragment = new FavoriteDrugFragment();
			Bundle bundle = new Bundle();
			// Only the drug fragment receives an argument, and it is the raw "from" value, not the
			// tab index.
			bundle.putInt("from", fromIndex);
			fragment.setArguments(bundle);
			transaction.replace(R.id.view_pager_favorite_container, fragment);
			// Start positions come from currentTab, not from where the cursor is drawn; picking
			// the tab already shown leaves animation null, so the cursor stays put while the
			// fragment is still replaced.
			if (currentTab == 0) {
				animation = new TranslateAnimation(0, one_position,
						0, 0);
			} else if (currentTab == 2) {
				animation = new TranslateAnimation(two_position, one_position,
						0, 0);
			} else if (currentTab == 3) {
				animation = new TranslateAnimation(three_position, one_position,
						0, 0);
			}
			resetTabColors();
			secondTab.setTextColor(getResources().getColor(
					R.color.blue_normal_color));
			currentTab = 1;
			break;
		case 2:
			transaction.replace(R.id.view_pager_favorite_container,
					new ImageFavoriteFragment());
			if (currentTab == 0) {
				animation = new TranslateAnimation(0, two_position,
						0, 0);
			} else if (currentTab == 1) {
				animation = new TranslateAnimation(one_position, two_position,
						0, 0);
			} else if (currentTab == 3) {
				animation = new TranslateAnimation(three_position, two_position,
						0, 0);
			}
			resetTabColors();
			thirdTab.setTextColor(getResources().getColor(
					R.color.blue_normal_color));
			currentTab = 2;
			break;
		case 3:
			transaction.replace(R.id.view_pager_favorite_container,
					new TextFavoriteFragment());
			if (currentTab == 0) {
				animation = new TranslateAnimation(0,
						three_position, 0, 0);
			} else if (currentTab == 1) {
				animation = new TranslateAnimation(one_position,
						three_position, 0, 0);
			} else if (currentTab == 2) {
				animation = new TranslateAnimation(two_position,
						three_position, 0, 0);
			}
			resetTabColors();
			fourthTab.setTextColor(getResources().getColor(
					R.color.blue_normal_color));
			currentTab = 3;
			break;
		default:
			transaction.replace(R.id.view_pager_favorite_container,
					new InformationFavoriteFragment());
			if (currentTab == 1) {
				animation = new TranslateAnimation(one_position, 0, 0, 0);
			} else if (currentTab == 2) {
				animation = new TranslateAnimation(two_position, 0, 0, 0);
			} else if (currentTab == 3) {
				animation = new TranslateAnimation(three_position, 0, 0, 0);
			}
			resetTabColors();
			firstTab.setTextColor(getResources().getColor(
					R.color.blue_normal_color));
			currentTab = 0;

			break;
		}
		if (animation != null) {
			// setFillAfter keeps the cursor at the animation's end point; without it the image
			// would jump back to the first tab after 300 ms, since the view itself never moves.
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursorImage.startAnimation(animation);
		}
		// commit throws if called after the activity has saved its state, unlike the
		// commitAllowingStateLoss used by the health data screen.
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			this.finish();
			break;
		case R.id.moreButton:
			showMoreDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.favorite_main_activity_layout);
		initViews();
		initCursor();
		// Defaults to 1, so a missing extra opens tab 0; a value n opens tab n - 1, and 0 or below
		// reaches the default case.
		fromIndex = getIntent().getIntExtra("from", 1);
		switchTab(fromIndex - 1);
		Toast.makeText(FavoriteMainActivity.this, "长按删除收藏", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Finishing here does not consume the key; the event still goes to super, whose result is
		// returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyUp(keyCode, event);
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
}
