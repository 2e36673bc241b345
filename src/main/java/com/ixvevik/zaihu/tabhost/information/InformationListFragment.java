/*
 * Shows the information column whose columnId is "3": a banner fed by a query for hotspot
 * articles, and a paged pull-to-refresh list of the other published articles, newest first.
 * onCreateView checks the network once, requests the hotspots and, when online, the first page;
 * the query callbacks fill the banner fields and the shared articles list. Pull-to-refresh and
 * load-more each post a task after one second. loadNextPage pages with loadedCount as its offset,
 * and reloadItems refetches that many rows from the top. Tapping the banner or a row opens
 * InformationDetailActivity with the article in extras and its image in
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

@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class InformationListFragment extends Fragment implements OnClickListener,OnItemClickListener,XListViewListener{
    
	TextView bannerTitle;
	XListView listView;
	InformationAdapter adapter;
	ImageView bannerImage;
	RelativeLayout bannerLayout;
	
	String hotObjectId;
	String hotTitle;
	String hotAuthor;
	String hotContent;
	String hotSource;
	String hotDate;
	Bitmap hotImage;
	
	// Set once in onCreateView by checkNetwork; clicks use this snapshot, not the current
	// connectivity.
	boolean networkAvailable;
	Dialog progressDialog;
	// Created in bindViews, so the refresh and load-more callbacks depend on the view having been
	// created.
	private Handler uiHandler;
	
	List<ArticleDetail> articles = new ArrayList<ArticleDetail>();
	Handler messageHandler = new ListFragmentHandler(this);
	
	// Offset of the next page; this class only reads it.
	int loadedCount = 0;
	// Only loadLatest uses this; loadNextPage passes its own limit of 5.
	int pageSize = 5;
	
	// A new formatter is created per call, so no formatter state is shared. The result is the
	// four-digit year, month and day joined by hyphens.
	public static String formatDate(Date day) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return simpleDateFormat.format(day);
	}
	
	/**
	 * 加载页面控件
	 */
	private void bindViews(View view){
		bannerTitle = (TextView) view.findViewById(R.id.information_item_banner_title);
		listView = (XListView) view.findViewById(R.id.information_listview);
		bannerImage = (ImageView) view.findViewById(R.id.information_item_banner_image);
		bannerLayout = (RelativeLayout) view.findViewById(R.id.information_item_banner);
		//为banner设置监听器
		bannerLayout.setOnClickListener(this);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		uiHandler = new Handler();
	}
	
	/**
	 * 结束刷新
	 */
	final void finishRefresh(){
		listView.stopRefresh();
		listView.stopLoadMore();
		// The label text is fixed, so it shows the same words after every stop rather than a time.
		listView.setRefreshTime("刚刚");
	}
	
	final void loadNextPage(){
		// 显示进度条
		progressDialog = DialogHelper.createDialog(getActivity());
		// 列表中数据的总长度作为下一次查询的偏移量
		// 加载其它普通新闻
		AVQuery<AVObject> innerQuery = new AVQuery<AVObject>("Information");
		innerQuery.whereEqualTo("columnId", "3");
		// Skipping loadedCount rows and taking five gives the next page: with 10 loaded, it
		// fetches rows 11 to 15 of the newest-first order.
		innerQuery.setSkip(loadedCount);
		innerQuery.setLimit(5);
		innerQuery.whereEqualTo("isHotspot", false);
		innerQuery.whereEqualTo("isPublished", true);
		// Only non-hotspot articles published up to the moment of the query; hotspots go to the
		// banner query.
		innerQuery.whereLessThanOrEqualTo("publishDate", new Date());
		innerQuery.orderByDescending("publishDate");

		innerQuery.findInBackground(new ArticlePageCallback(this));
	}
	
	final void reloadItems(){
		// 显示进度条
		progressDialog = DialogHelper.createDialog(getActivity());
		// 加载最新的普通新闻数据
		AVQuery<AVObject> refresh = new AVQuery<AVObject>("Information");
		refresh.whereEqualTo("columnId", "3");
		// There is no skip, so the refresh refetches the first loadedCount rows. With 10 loaded it
		// asks for the 10 newest, and the list length stays the same.
		refresh.setLimit(loadedCount);
		refresh.whereEqualTo("isHotspot", false);
		refresh.whereEqualTo("isPublished", true);
		refresh.whereLessThanOrEqualTo("publishDate", new Date());
		refresh.orderByDescending("publishDate");

		refresh.findInBackground(new ArticleReloadCallback(this));
	}
	
	// Like the list queries, only published articles up to now apply, newest first.
	private void loadHotspot(){
		// 加载最新的热点
		AVQuery<AVObject> hotspotQuery = new AVQuery<AVObject>("Information");
		// No limit is set here; HotspotLoadCallback receives the whole newest-first result.
		hotspotQuery.whereEqualTo("columnId", "3");
		hotspotQuery.whereEqualTo("isHotspot", true);
		hotspotQuery.whereEqualTo("isPublished", true);
		hotspotQuery.whereLessThanOrEqualTo("publishDate", new Date());
		hotspotQuery.orderByDescending("publishDate");
		hotspotQuery.findInBackground(new HotspotLoadCallback(this));
	}
	
	final void checkNetwork(){
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            networkAvailable = true;
        } else {
        	networkAvailable = false;
        }
	}
	
	@Override
	public void onRefresh() {
		// The one-second delay goes through uiHandler on the main thread before ListRefreshTask
		// runs.
		uiHandler.postDelayed(new ListRefreshTask(this), 1000);
	}

	@Override
	public void onLoadMore() {
		uiHandler.postDelayed(new ListLoadMoreTask(this), 1000);
	}
	
	public void loadLatest(){
		progressDialog = DialogHelper.createDialog(getActivity());
		AVQuery<AVObject> latestQuery = new AVQuery<AVObject>("Information");
		latestQuery.whereEqualTo("columnId", "3");
		latestQuery.setLimit(pageSize);
		latestQuery.whereEqualTo("isHotspot", false);
		latestQuery.whereEqualTo("isPublished", true);
		latestQuery.whereLessThanOrEqualTo("publishDate", new Date());
		latestQuery.orderByDescending("publishDate");
		latestQuery.findInBackground(new ArticleListCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch(v.getId()){
		case R.id.information_item_banner:
			intent = new Intent(getActivity(), InformationDetailActivity.class);
			if (networkAvailable) {
				intent.putExtra("network", "yes");
			} else {
				intent.putExtra("network", "not");
			}
			intent.putExtra("objectId", hotObjectId);
			intent.putExtra("title", hotTitle);
			intent.putExtra("author", hotAuthor);
			intent.putExtra("content", hotContent);
			intent.putExtra("from", hotSource);
			intent.putExtra("date", hotDate);
			// Same static hand-off as for list rows. If hotImage is still null, the detail screen
			// keeps its default image, because it only sets a non-null bitmap.
			InformationFragment.sharedImage = hotImage;
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_information, container,false);
		bindViews(view);
		checkNetwork();
		//先加载banner
		loadHotspot();
		adapter = new InformationAdapter(getActivity(), articles);
		listView.setAdapter(adapter);
		if(networkAvailable){
			loadLatest();
		} else {
			Toast.makeText(getActivity(),"请检查网络设置",Toast.LENGTH_SHORT).show();
		}
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 if (networkAvailable) {
		 // List positions run one ahead of articles indices, so position 1 opens articles.get(0).
		 ArticleDetail itemParam = articles.get(position - 1);
		 Intent intent = new Intent(getActivity(),InformationDetailActivity.class);
		 intent.putExtra("network", "yes");
		 String date = formatDate(itemParam.getPublishDate());
		 // The ArticleDetail getters differ from the extra keys: getName gives the object id,
		 // getAuthor the source, getSource the content and getSummary the author.
		 intent.putExtra("objectId", itemParam.getName());
		 intent.putExtra("title", itemParam.getTitle());
		 intent.putExtra("from", itemParam.getAuthor());
		 intent.putExtra("content", itemParam.getSource());
		 intent.putExtra("date", date);
		 intent.putExtra("author", itemParam.getSummary());
		 // The bitmap is handed over through the static field rather than the intent; the detail
		 // activity reads it in loadArticle.
		 InformationFragment.sharedImage = itemParam.getCover();
		 startActivity(intent);
		 } else {
		 Intent intent = new Intent(getActivity(), InformationDetailActivity.class);
		 // Offline, only the network flag is sent, and the detail screen shows its error layout.
		 intent.putExtra("network", "not");
		 startActivity(intent);
		 }
	}
}
