/*
 * Shows column "2" articles in a pull-to-refresh list headed by one hotspot article, and opens the
 * detail screen for either. onCreateView wires the views, checks the network and queries the
 * hotspot, plus the first page when online. The refresh and load-more gestures post tasks that
 * call reloadPage or loadNextPage. Each query callback appends to items, the adapter's backing
 * list, and posts to updateHandler: message 1 redraws the list and message 2 closes loadingDialog.
 * offset counts the rows fetched so far and sets both the next page's skip and the size of a
 * refresh.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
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

@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class InformationListFragment2 extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, XListViewListener {
	XListView listView;
	InformationAdapter adapter;

	ImageView hotspotImage;
	RelativeLayout hotspotLayout;
	TextView titleView;

	// Filled by HotspotListQueryCallback and sent as extras when the header is tapped; they stay
	// null until that query returns.
	String hotspotId, hotspotTitle, hotspotAuthor, hotspotContent, hotspotDate, hotspotFrom;
	// Set by HotspotListImageCallback and handed to the detail screen through
	// InformationFragment.sharedImage.
	Bitmap hotspotBitmap;

	// Set only by checkNetwork; read by the click handlers and by the refresh and load-more tasks.
	boolean hasNetwork;
	// Replaced by each load method before its query; message 2 on updateHandler dismisses it if it
	// is showing.
	Dialog loadingDialog;

	// Created in initViews; onRefresh and onLoadMore post delayed tasks on it, so they need the
	// view built first.
	private Handler handler;

	// The adapter holds this same list, so it is cleared and appended in place and never replaced.
	List<ArticleDetail> items = new ArrayList<ArticleDetail>();

	// Query and image callbacks post messages here instead of touching the adapter or dialog
	// themselves.
	Handler updateHandler = new InformationListHandler(this);

	// Rows loaded so far. Example: after the first page and one full next page it is 10, so
	// loadNextPage skips 10 rows and reloadPage fetches up to 10.
	int offset = 0;
	int pageSize = 5;

	public static String formatDate(Date date) {
		// A new formatter is built on each call, since a SimpleDateFormat instance is not safe to
		// share between threads.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return dateFormat.format(date);
	}

	private void initViews(View view) {
		titleView = (TextView) view.findViewById(R.id.information_list_hotspot_title);
		listView = (XListView) view.findViewById(R.id.information_list_listview);
		listView.setPullLoadEnable(true);
		hotspotImage = (ImageView) view.findViewById(R.id.information_list_hotspot_header);
		hotspotLayout = (RelativeLayout) view.findViewById(R.id.information_list_hotspot_header_layout);
		hotspotLayout.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
		handler = new Handler();
	}

	// Ends both the refresh and the load-more animations, whichever one is running.
	final void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	// Fetches up to 5 rows after the first offset rows, with the same filters and order as the
	// first page; SkipPageLoadCallback appends them and moves offset on by the count received.
	final void loadNextPage() {
		loadingDialog = DialogHelper.createDialog(getActivity());
		AVQuery<AVObject> query = new AVQuery<AVObject>("Information");
		query.whereEqualTo("columnId", "2");
		query.setSkip(offset);
		query.setLimit(5);
		query.whereEqualTo("isHotspot", false);
		query.whereEqualTo("isPublished", true);
		// Only rows whose publishDate is not after this moment are listed.
		query.whereLessThanOrEqualTo("publishDate", new Date());
		query.orderByDescending("publishDate");
		query.findInBackground(new SkipPageLoadCallback(this));
	}

	// Refetches from the top as many rows as offset says are loaded, so a refresh restores the
	// same list length. RefreshPageLoadCallback refills items and leaves offset as it is. Example:
	// offset 15 gives a limit of 15.
	final void reloadPage() {
		loadingDialog = DialogHelper.createDialog(getActivity());
		AVQuery<AVObject> query = new AVQuery<AVObject>("Information");
		query.whereEqualTo("columnId", "2");
		query.setLimit(offset);
		query.whereEqualTo("isHotspot", false);
		query.whereEqualTo("isPublished", true);
		query.whereLessThanOrEqualTo("publishDate", new Date());
		query.orderByDescending("publishDate");
		query.findInBackground(new RefreshPageLoadCallback(this));
	}

	// Looks for hotspot articles of column "2". The callback uses only the first result. Only
	// published articles up to now apply, newest first.
	private void loadHotspot() {
		AVQuery<AVObject> query = new AVQuery<AVObject>("Information");
		query.whereEqualTo("columnId", "2");
		query.whereEqualTo("isHotspot", true);
		query.whereEqualTo("isPublished", true);
		query.whereLessThanOrEqualTo("publishDate", new Date());
		query.orderByDescending("publishDate");
		query.findInBackground(new HotspotListQueryCallback(this));
	}

	final void checkNetwork() {
		if (NetworkUtil.isConnected(getActivity())) {
			hasNetwork = true;
		} else {
			hasNetwork = false;
		}
	}

	@Override
	public void onRefresh() {
		// Both gestures wait 1000 ms before their task runs; the task checks the network again and
		// ends the animation.
		handler.postDelayed(new InformationRefreshTask(this), 1000);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new InformationLoadMoreTask(this), 1000);
	}

	// Fetches the first pageSize rows. FirstPageLoadCallback appends them and adds pageSize to offset.
	public void loadFirstPage() {
		loadingDialog = DialogHelper.createDialog(getActivity());
		AVQuery<AVObject> query = new AVQuery<AVObject>("Information");
		query.whereEqualTo("columnId", "2");
		query.setLimit(pageSize);
		query.whereEqualTo("isHotspot", false);
		query.whereEqualTo("isPublished", true);
		query.whereLessThanOrEqualTo("publishDate", new Date());
		query.orderByDescending("publishDate");
		query.findInBackground(new FirstPageLoadCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.information_list_hotspot_header_layout:
			Intent detailIntent = new Intent(getActivity(), InformationDetailActivity.class);
			// The detail screen gets the network state as the string "yes" or "not".
			if (hasNetwork) {
				detailIntent.putExtra("network", "yes");
			} else {
				detailIntent.putExtra("network", "not");
			}
			detailIntent.putExtra("objectId", hotspotId);
			detailIntent.putExtra("title", hotspotTitle);
			detailIntent.putExtra("author", hotspotAuthor);
			detailIntent.putExtra("from", hotspotFrom);
			detailIntent.putExtra("content", hotspotContent);
			detailIntent.putExtra("date", hotspotDate);
			// The Bitmap goes through a static field, not the intent; it is still null if the
			// hotspot image has not arrived.
			InformationFragment.sharedImage = hotspotBitmap;
			startActivity(detailIntent);
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_information_list_layout, container, false);
		initViews(view);
		checkNetwork();
		// The hotspot query runs even offline; only the list query waits for a network.
		loadHotspot();
		// The adapter is set before loadFirstPage so the callback's message 1 has an adapter to
		// notify.
		adapter = new InformationAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		if (hasNetwork) {
			loadFirstPage();
		} else {
			Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT).show();
		}
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (hasNetwork) {
			// the first row of the list is the pull-to-refresh header
			ArticleDetail detail = items.get(position - 1);
			Intent detailIntent = new Intent(getActivity(), InformationDetailActivity.class);

			detailIntent.putExtra("network", "yes");
			String dateString = InformationListFragment2.formatDate(detail.getPublishDate());

			// Extras are read back from the fields the page callbacks filled: summary holds the
			// row's "author" and author holds its "from".
			detailIntent.putExtra("objectId", detail.getName());
			detailIntent.putExtra("title", detail.getTitle());
			detailIntent.putExtra("content", detail.getSource());
			detailIntent.putExtra("from", detail.getAuthor());
			detailIntent.putExtra("date", dateString);
			detailIntent.putExtra("author", detail.getSummary());
			InformationFragment.sharedImage = detail.getCover();
			startActivity(detailIntent);
		} else {
			// Offline, only the network flag is sent, with no article data.
			Intent detailIntent = new Intent(getActivity(), InformationDetailActivity.class);
			detailIntent.putExtra("network", "not");
			startActivity(detailIntent);
		}
	}
}
