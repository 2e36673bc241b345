/*
 * Shows published Information articles of column "1" in an XListView, newest first, under a banner
 * for hotspot articles. onCreateView binds the adapter to the articles list and loads the hotspot;
 * it loads the first page only when the network check passes. Pull-to-refresh and load-more post
 * delayed tasks that later call reloadArticles or loadNextPage. Each load replaces loadingDialog
 * and hands its results to a callback class. Tapping the banner or a row starts
 * InformationDetailActivity with text extras, and the image goes through
 * InformationFragment.sharedImage.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.ArticleDetail;
import com.ixvevik.zaihu.net.DialogHelper;
import com.ixvevik.zaihu.net.NetworkUtil;
import com.ixvevik.zaihu.tools.XListView;
import com.ixvevik.zaihu.tools.XListViewListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 资讯列表Fragment，顶部带热点banner
 */
@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class InformationFragment2 extends Fragment implements OnClickListener, OnItemClickListener, XListViewListener {

	// Formats with the pattern yyyy-MM-dd in the default time zone: four-digit year, two-digit
	// month and two-digit day joined by hyphens. A new formatter is built on every call, so no
	// instance is shared between callers.
	public static String formatDate(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String datetime = sdf.format(date);
		return datetime;
	}

	/**
	 * 热点相关的内容
	 */
	RelativeLayout hotspotLayout;
	// imageView and titleView display the hotspot. objectId through image are read only by
	// onClick, to fill the banner's detail Intent.
	ImageView imageView;
	TextView titleView;
	String objectId;
	String title;
	String author;
	String content;
	String date;
	String from;
	Bitmap image;

	// Created in onCreateView over the articles list. Callbacks add to that list and then redraw
	// through message 1.
	InformationAdapter adapter;

	XListView listView;

	// Each load method replaces this before starting its query. Message 2 dismisses whichever
	// dialog is current, so a dialog must exist before that message arrives.
	Dialog loadingDialog;

	/* 用于延迟执行下拉刷新和加载更多 */
	private Handler handler;

	/**
	 * 回调中通过消息刷新列表或关闭加载框
	 */
	Handler messageHandler = new InformationFragment2Handler(this);

	// This holds the result of the latest checkNetwork call. onClick and onItemClick read it
	// without rechecking, so a tap uses the state from the last load or refresh.
	boolean networkAvailable;

	// Ends the list view's refresh and load-more states and sets its refresh time text. Both
	// delayed tasks call this whether or not the network is available.
	void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();

		listView.setRefreshTime("刚刚");

	}

	// Passed to the adapter in onCreateView. PullRefreshTask clears this list in place rather than
	// assigning a new one.
	List<ArticleDetail> articles = new ArrayList<ArticleDetail>();

	// loadNextPage skips this many rows and reloadArticles fetches this many. For example, with
	// offset 10, load-more asks for the next 5 after the first 10, and refresh refetches the
	// newest 10.
	int offset = 0;

	// This is the limit for the first page and the step InitialPageCallback adds to offset.
	// loadNextPage uses its own literal 5.
	int pageSize = 5;

	/**
	 * 查询翻页
	 */
	void loadNextPage() {

		// Created before the query, so message 2 from the callback has a dialog to dismiss.
		loadingDialog = DialogHelper.createDialog(getActivity());
		AVQuery<AVObject> informationQuery = new AVQuery<AVObject>("Information");
		informationQuery.whereEqualTo("columnId", "1");

		// 利用skip来做分页
		informationQuery.setSkip(offset);
		// Example: offset 5 skips the five newest matches and returns at most the next five.
		informationQuery.setLimit(5);
		informationQuery.whereEqualTo("isHotspot", false);
		informationQuery.whereEqualTo("isPublished", true);
		// 发布时间不晚于当前时间
		informationQuery.whereLessThanOrEqualTo("publishDate", new Date());
		// 这里只是简单的按照发布时间降序排列
		informationQuery.orderByDescending("publishDate");

		informationQuery.findInBackground(new InformationQueryCallback(this));
	}

	/**
	 * 查询所有文章，onRefreshing时使用
	 */
	void reloadArticles() {

		loadingDialog = DialogHelper.createDialog(getActivity());

		AVQuery<AVObject> mQuery = new AVQuery<AVObject>("Information");
		mQuery.whereEqualTo("columnId", "1");
		// The limit equals offset, so a refresh refetches as many of the newest rows as were
		// loaded before. offset itself is not changed here.
		mQuery.setLimit(offset);
		mQuery.whereEqualTo("isHotspot", false);
		mQuery.whereEqualTo("isPublished", true);
		mQuery.whereLessThanOrEqualTo("publishDate", new Date());
		mQuery.orderByDescending("publishDate");
		mQuery.findInBackground(new ListQueryCallback(this));

	}

	/**
	 * 查询所有热点，并显示在banner上
	 */
	private void loadHotspot() {
		AVQuery<AVObject> mQuery = new AVQuery<AVObject>("Information");
		mQuery.whereEqualTo("columnId", "1");
		// Like the list queries: published, not dated in the future, newest first.
		mQuery.whereEqualTo("isHotspot", true);
		mQuery.whereEqualTo("isPublished", true);
		mQuery.whereLessThanOrEqualTo("publishDate", new Date());
		mQuery.orderByDescending("publishDate");

		// This only starts the query; the banner is filled later by HotspotQueryCallback.
		mQuery.findInBackground(new HotspotQueryCallback(this));
	}

	// The result is stored in networkAvailable rather than returned, so callers must call this
	// before reading that field.
	void checkNetwork() {
		// 查询和刷新（onRefreshing）之前，先检查网络设置
		if (NetworkUtil.isAvailable(getActivity())) {
			networkAvailable = true;
		} else {
			networkAvailable = false;
		}
	}

	@Override
	public void onRefresh() {

		// Posts PullRefreshTask to handler with a 1000 ms delay. handler is created in initViews,
		// so initViews must run before the list can trigger this.
		handler.postDelayed(new PullRefreshTask(this), 1000);

	}

	@Override
	public void onLoadMore() {

		// Uses the same one-second delay for InformationFragment2LoadMoreTask.
		handler.postDelayed(new InformationFragment2LoadMoreTask(this), 1000);

	}

	/** 首次加载数据 */
	public void loadFirstPage() {
		
		loadingDialog = DialogHelper.createDialog(getActivity());

		AVQuery<AVObject> informationQuery = new AVQuery<AVObject>("Information");
		informationQuery.whereEqualTo("columnId", "1");
		// The first page is pageSize (5) rows. InitialPageCallback then adds pageSize to offset,
		// so the next loadNextPage starts after these rows.
		informationQuery.setLimit(pageSize);
		informationQuery.whereEqualTo("isHotspot", false);
		informationQuery.whereEqualTo("isPublished", true);
		informationQuery.whereLessThanOrEqualTo("publishDate", new Date());
		informationQuery.orderByDescending("publishDate");

		// 加载第一页的查询结果回调
		informationQuery.findInBackground(new InitialPageCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_hotspot_information:
			Intent intent = new Intent(getActivity(), InformationDetailActivity.class);
			if (networkAvailable) {
				intent.putExtra("network", "yes");
			} else {
				intent.putExtra("network", "not");
			}

			intent.putExtra("objectId", objectId);
			intent.putExtra("title", title);
			intent.putExtra("author", author);
			intent.putExtra("content", content);
			intent.putExtra("from", from);
			intent.putExtra("date", date);
			// The bitmap goes through the static field rather than an extra, and it is set before
			// startActivity.
			InformationFragment.sharedImage = image;

			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initViews must come first, because checkNetwork, loadHotspot and the adapter setup below
		// use the views it finds.
		View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.information_list, container, false);
		initViews(rootView);

		// The network is checked before deciding on the first page, but loadHotspot runs whatever
		// the result.
		checkNetwork();
		loadHotspot();
		
		// The adapter is attached before any query, so callbacks only need to add to articles and
		// send message 1.
		adapter = new InformationAdapter(getActivity(), articles);
		listView.setAdapter(adapter);
		
		if (networkAvailable) {
			loadFirstPage();
		} else {
			Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT).show();
		}
		
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// -1是由于head占了一个
		if (networkAvailable) {
			// Example: the first article row arrives as position 1 and reads articles.get(0).
			ArticleDetail article = articles.get(position - 1);

			Intent intent = new Intent(getActivity(), InformationDetailActivity.class);

			intent.putExtra("network", "yes");
			String mDate = formatDate(article.getPublishDate());

			intent.putExtra("objectId", article.getName());
			intent.putExtra("title", article.getTitle());
			intent.putExtra("content", article.getSource());
			intent.putExtra("date", mDate);
			intent.putExtra("from", article.getAuthor());
			// These pairs mirror how the callbacks stored the columns: "content" via setSource,
			// "from" via setAuthor and "author" via setSummary. As a result, each extra carries
			// its own column's value.
			intent.putExtra("author", article.getSummary());
			// 将图片存储到InformationFragment中
			InformationFragment.sharedImage = article.getCover();
			startActivity(intent);
		} else {
			Intent intent = new Intent(getActivity(), InformationDetailActivity.class);
			// Without a network, only the flag is sent, with no article data.
			intent.putExtra("network", "not");
			startActivity(intent);
		}
	}

	private void initViews(View rootView) {

		titleView = (TextView) rootView.findViewById(R.id.tv_hotspot_title);
		listView = (XListView) rootView.findViewById(R.id.listview_information);
		imageView = (ImageView) rootView.findViewById(R.id.hotspot_image);

		hotspotLayout = (RelativeLayout) rootView.findViewById(R.id.rl_hotspot_information);

		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);

		hotspotLayout.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		// Created on the thread running onCreateView, so the delayed refresh and load-more tasks
		// run back on that thread.
		handler = new Handler();
		
	}

	

}
