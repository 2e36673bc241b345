/*
 * Shows one information article that arrives entirely through intent extras, with its image read
 * from the static InformationFragment.sharedImage that the launching list sets. onCreate binds the
 * views, fills them in loadArticle and then applies the stored text size. A network extra of "yes"
 * shows the article and queries whether the current user has favorited it; any other value shows
 * only the network error layout. The font button toggles the body text between 17 and 20, and the
 * share button shows a loading dialog and posts message 0 to FavoriteHandler.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("HandlerLeak")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class InformationDetailActivity extends Activity implements OnClickListener{
	
	TextView metaView;
	TextView titleView;
	TextView contentView;
	ImageView backButton;
	ScrollView contentScroll;
	ImageView titleImage;
	Resources resources;
	ImageView shareButton;
	ImageView fontSizeButton;
	LinearLayout notNetworkLayout;
	Dialog loadingDialog;
	
	/**
	 * Read once when the activity is constructed; checkFavorite filters by this user.
	 */
	AVUser currentUser = AVUser.getCurrentUser();
	String objectId;
	String title;
	String author;
	String date;
	String content;
	String from;
	
	Message message = new Message();
	final Handler handler= new FavoriteHandler(this);
	Runnable loadTask = new FavoriteToggleTask(this);

	private void bindViews(){
		metaView = (TextView) this.findViewById(R.id.explore_detail_meta);
		shareButton = (ImageView) this.findViewById(R.id.explore_detail_share);
		contentScroll = (ScrollView) this.findViewById(R.id.explore_detail_scroll_view);
		notNetworkLayout = (LinearLayout) this.findViewById(R.id.explore_detail_network_error);
		fontSizeButton = (ImageView) this.findViewById(R.id.information_detail_font_size);
		backButton = (ImageView) this.findViewById(R.id.title_back);
		titleView = (TextView) this.findViewById(R.id.explore_detail_title);
		titleImage = (ImageView) this.findViewById(R.id.explore_detail_image);
		contentView = (TextView) this.findViewById(R.id.explore_detail_content);
		backButton.setOnClickListener(this);
		fontSizeButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		titleView.setFocusable(true);
		titleView.setFocusableInTouchMode(true);
		titleView.requestFocus();
	}
	
	/**
	 * Everything starts hidden, so each branch of loadArticle only turns on what it needs.
	 */
	private void hideViews() {
		notNetworkLayout.setVisibility(View.GONE);
		contentScroll.setVisibility(View.GONE);
		fontSizeButton.setVisibility(View.INVISIBLE);
		shareButton.setVisibility(View.INVISIBLE);
	}
	
	private void loadArticle() {
		Intent intent = getIntent();
		String network = intent.getStringExtra("network");
		hideViews();
		// The launching intent must carry "network"; any value other than "yes" takes the error
		// branch.
		if (network.equals("yes")) {
			contentScroll.setVisibility(View.VISIBLE);
			shareButton.setVisibility(View.VISIBLE);
			fontSizeButton.setVisibility(View.VISIBLE);
			objectId = intent.getStringExtra("objectId");
			title = intent.getStringExtra("title");
			author = intent.getStringExtra("author");
			date = intent.getStringExtra("date");
			content = intent.getStringExtra("content");
			from = intent.getStringExtra("from");
			titleView.setText(title);
			// Source, author and date are joined on one line, separated by four spaces.
			metaView.setText(from + "    " + author + "    " + date);
			if(InformationFragment.sharedImage!=null){
				titleImage.setImageBitmap(InformationFragment.sharedImage);
			}
			contentView.setText(content);
			checkFavorite();
		} else {
			notNetworkLayout.setVisibility(View.VISIBLE);
		}
		// The event is sent in both branches. In the error branch objectId and title are never
		// assigned, so both dimensions are null.
		Map<String, Object> dimensions = new HashMap<String, Object>();
		dimensions.put("id", objectId);
		dimensions.put("title", title);
		TCAgent.onEvent(this, "information_detail", null, dimensions);
	}
	
	/**
	 * Looks up a Favorite row that matches this user, this article's id and type "information".
	 * The result reaches FavoriteStateCallback asynchronously, so this must run after objectId is
	 * set.
	 */
	final void checkFavorite() {
		AVQuery<AVObject> favoriteQuery = new AVQuery<AVObject>("Favorite");
		favoriteQuery.whereEqualTo("user", currentUser);
		favoriteQuery.whereEqualTo("information", objectId);
		favoriteQuery.whereEqualTo("type", "information");
		favoriteQuery.findInBackground(new FavoriteStateCallback(this));
	}
	
	private void showLoadingDialog() {
		loadingDialog = new Dialog(this, R.style.loading_dialog);
		View v = getLayoutInflater().inflate(R.layout.fragment_loading_dialog, null);
		loadingDialog.setContentView(v);// 设置布局
		loadingDialog.show();
		// A new dialog is created on each share tap and stored in loadingDialog, replacing any
		// earlier reference.
		loadingDialog.setCanceledOnTouchOutside(false);// 点击屏幕不消失
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.information_detail_font_size:
			//判断当前文章字体
			if(AppPreferences.getInstance(this).getTextSize() == 17){
				contentView.setTextSize(20);
				metaView.setTextSize(20);
				titleView.setTextSize(27);
				AppPreferences.getInstance(this).setTextSize(20);
			}else {
				//用户设置为默认字体
				contentView.setTextSize(17);
				metaView.setTextSize(17);
				titleView.setTextSize(23);
				AppPreferences.getInstance(this).setTextSize(17);
			}
			break;
		case R.id.explore_detail_share:
			showLoadingDialog();
			message.what = 0x0;
			// A queued Message cannot be resent, so a fresh one is obtained for the next tap.
			handler.sendMessage(message);
			message = handler.obtainMessage();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_explore_detail);
		
		resources = getResources();
		// The size is read before loadArticle and applied after it. Only 17 gives the small sizes,
		// so a stored 18 shows as 20/27, and the first tap on the font button then goes to 17.
		int textSize = AppPreferences.getInstance(this).getTextSize();
		bindViews();
		loadArticle();
		
		if(textSize == 17){
			contentView.setTextSize(17);
			metaView.setTextSize(17);
			titleView.setTextSize(23);
		}else{
			contentView.setTextSize(20);
			metaView.setTextSize(20);
			titleView.setTextSize(27);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// On release, the back key finishes the activity before the default key handling runs.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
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
