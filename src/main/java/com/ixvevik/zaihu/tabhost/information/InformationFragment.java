/*
 * Hosts the information tab: a tappable header for the hotspot article and a pull-to-refresh list
 * of other published articles in column "0". Server queries run in the background. Their callbacks
 * fill items, which the adapter shares, and post to updateHandler either 1 to redraw the list or 2
 * to close the loading dialog. skip counts the rows loaded so far: pulling up fetches the next
 * pageSize rows after them, and pulling down clears the list and reloads the first skip rows. Taps
 * open InformationDetailActivity with the article's fields as extras and its bitmap in
 * sharedImage.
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
import com.tendcloud.tenddata.TCAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 该Fragment是固定首页热点的，包裹了listview
 * 
 */
@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class InformationFragment extends Fragment implements OnClickListener,
		OnItemClickListener, XListViewListener {
	// Bitmap for InformationDetailActivity; it is set just before startActivity instead of being
	// put in the intent.
	public static Bitmap sharedImage;
	/* 首先操作的是首页热点 */
	TextView headerTitle;
	ImageView headerImage;

	RelativeLayout headerLayout;
	// 设置头部热点内容
	String objectId;
	String title;
	String content;
	String author;
	String from;
	String date;
	// The header hotspot's bitmap, copied into sharedImage when the header is tapped.
	Bitmap image;
	// Last result of checkNetwork; it decides whether loads run and which extras the detail
	// activity receives.
	boolean networkAvailable;
	XListView listView;
	InformationAdapter adapter;
	// Shared with the adapter by reference: callbacks append to it and RefreshTask clears it in
	// place, so reassigning it would detach the adapter from the data.
	List<ArticleDetail> items = new ArrayList<ArticleDetail>();
	// Created in bindViews and used to delay the pull tasks by one second.
	Handler handler;

	Dialog loadingDialog;

	// Formats a date as a four-digit year, two-digit month and two-digit day joined by hyphens; a
	// new SimpleDateFormat per call means no instance of that non-thread-safe class is shared.
	public static String formatDate(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}

	private void bindViews(View view) {
		headerTitle = (TextView) view.findViewById(R.id.header_view_title);
		headerImage = (ImageView) view.findViewById(R.id.header_image_view);
		listView = (XListView) view.findViewById(R.id.information_header_list);
		listView.setPullLoadEnable(true);
		headerLayout = (RelativeLayout) view
				.findViewById(R.id.header_view_layout);
		headerLayout.setOnClickListener(this);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);

		// Handler() binds to the looper of the thread that calls bindViews, and the delayed pull
		// tasks run on that thread.
		handler = new Handler();
	}

	// Both pull tasks call this before loading. It ends the refresh and the load-more indicators,
	// whichever was active, and labels the last refresh "刚刚" (just now).
	final void stopListLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	// Passes over skip rows and returns at most pageSize, newest publish date first, leaving out
	// hotspots, unpublished rows and rows dated in the future. For example, with skip 5 and
	// pageSize 5 it asks for rows 6 to 10. NextPageLoadCallback appends the rows and advances
	// skip.
	final void loadNextPage() {
		loadingDialog = DialogHelper.createDialog(this.getActivity());
		// 获取资讯列表项
		AVQuery<AVObject> listQuery = new AVQuery<AVObject>("Information");
		listQuery.whereEqualTo("columnId", "0");
		listQuery.setSkip(skip);
		listQuery.setLimit(pageSize);
		listQuery.whereEqualTo("isHotspot", false);
		listQuery.whereEqualTo("isPublished", true);
		listQuery.whereLessThanOrEqualTo("publishDate", new Date());
		listQuery.orderByDescending("publishDate");
		listQuery.findInBackground(new NextPageLoadCallback(this));
	}
	
	// Reloads from the top with a limit of skip rather than pageSize, so the list asks for as many
	// rows as it held; after two pages skip is 10 and ten rows are requested. RefreshLoadCallback
	// leaves skip as it is.
	final void reloadFirstPage() {
		loadingDialog = DialogHelper.createDialog(this.getActivity());
		// 获取资讯列表项
		AVQuery<AVObject> listQuery = new AVQuery<AVObject>("Information");
		listQuery.whereEqualTo("columnId", "0");
		listQuery.setLimit(skip);
		listQuery.whereEqualTo("isHotspot", false);
		listQuery.whereEqualTo("isPublished", true);
		listQuery.whereLessThanOrEqualTo("publishDate", new Date());
		listQuery.orderByDescending("publishDate");
		listQuery.findInBackground(new RefreshLoadCallback(this));
	}

	// Queries published hotspots of column "0" that are not dated in the future, newest first; the
	// callback gets the whole matching list.
	private void loadHotspots() {
		AVQuery<AVObject> query = new AVQuery<AVObject>("Information");
		query.whereEqualTo("columnId", "0");
		query.whereEqualTo("isHotspot", true);
		query.whereEqualTo("isPublished", true);
		query.whereLessThanOrEqualTo("publishDate", new Date());
		query.orderByDescending("publishDate");
		query.findInBackground(new HotspotDetailQueryCallback(this));
	}

	final void checkNetwork() {
		if (NetworkUtil.isNetworkAvailable(this.getActivity())) {
			networkAvailable = true;
		} else {
			networkAvailable = false;
		}
	}

	// Each pull handler defers its task by one second through handler, and the task then checks
	// the network again before loading.
	@Override
	public void onRefresh() {
		handler.postDelayed(new RefreshTask(this), 1000);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new InformationFragmentLoadMoreTask(this), 1000);
	}

	// Fetches the newest pageSize rows from the start; InitialLoadCallback appends them and raises
	// skip by pageSize. onCreateView calls it only when its network check passed.
	public void loadLatestPage() {
		loadingDialog = DialogHelper.createDialog(this.getActivity());
		// 获取资讯列表项
		AVQuery<AVObject> listQuery = new AVQuery<AVObject>("Information");
		listQuery.whereEqualTo("columnId", "0");
		listQuery.setLimit(pageSize);
		listQuery.whereEqualTo("isHotspot", false);
		listQuery.whereEqualTo("isPublished", true);
		listQuery.whereLessThanOrEqualTo("publishDate", new Date());
		listQuery.orderByDescending("publishDate");
		listQuery.findInBackground(new InitialLoadCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_view_layout:
			Intent intent = new Intent(getActivity(),
					InformationDetailActivity.class);
			// The network flag is passed as the string "yes" or "not".
			if (networkAvailable == true) {
				intent.putExtra("network", "yes");
			} else {
				intent.putExtra("network", "not");
			}
			intent.putExtra("objectId", objectId);
			intent.putExtra("title", title);
			intent.putExtra("author", author);
			intent.putExtra("from", from);
			intent.putExtra("content", content);
			intent.putExtra("date", date);
			// sharedImage is assigned before startActivity, so it already holds this header's
			// bitmap when the detail screen starts.
			sharedImage = image;
			startActivity(intent);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.information_layout, container, false);
		bindViews(view);
		checkNetwork();
		loadHotspots();
		// The adapter wraps items itself, so later loads only need notifyDataSetChanged.
		adapter = new InformationAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		// 初始获取资讯列表项
		if (networkAvailable == true) {
			loadLatestPage();
		} else {
			Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT).show();
		}
		// Records an "information_1" analytics event each time the view is created.
		TCAgent.onEvent(getActivity(), "information_1");
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Offline, the detail activity opens with only network set to "not" and no article fields.
		if (networkAvailable == true) {
			// List positions are one ahead of items indices; position 1 reads items.get(0).
			ArticleDetail item = items.get(position - 1);
			Intent intent = new Intent(getActivity(),
					InformationDetailActivity.class);
			intent.putExtra("network", "yes");
			String publishDate = formatDate(item.getPublishDate());

			// ArticleDetail keeps server fields under other names: name holds objectId, source
			// holds content, author holds from, and summary holds author. Each key reads its
			// matching getter.
			intent.putExtra("objectId", item.getName());
			intent.putExtra("title", item.getTitle());
			intent.putExtra("content", item.getSource());
			intent.putExtra("from", item.getAuthor());
			intent.putExtra("date", publishDate);
			intent.putExtra("author", item.getSummary());
			// The cover stays null until its download finishes, so a tap before then passes no
			// image.
			sharedImage = item.getCover();
			startActivity(intent);
		} else {
			Intent intent = new Intent(getActivity(),
					InformationDetailActivity.class);
			intent.putExtra("network", "not");
			startActivity(intent);
		}

	}

	// Created with the fragment; message 1 redraws the list and message 2 closes the loading
	// dialog.
	Handler updateHandler = new InformationFragmentHandler(this);

	// skip is the number of list rows loaded so far and the offset of the next page; pageSize is
	// the number of rows per page.
	int skip = 0;
	int pageSize = 5;
}
