/*
 * Shows the current user's favorited information articles and lets the user open or remove one.
 * onCreateView binds the adapter to informations once and starts an InformationFavoriteLoader
 * thread, whose result arrives through InformationFavoriteHandler. A tap opens
 * InformationDetailActivity with request code 99, and returning reloads the list. A long press
 * opens an options dialog whose delete button removes the matching Favorite records and then
 * reloads through InformationDeleteCallback.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.Article;
import com.ixvevik.zaihu.net.DialogHelper;
import com.ixvevik.zaihu.tabhost.information.InformationDetailActivity;
import com.ixvevik.zaihu.tabhost.information.InformationFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists favorited Information articles. The loader thread loads them into a new list, and handler
 * message 1 refills the informations list in place and refreshes the adapter.
 */
@SuppressLint("CutPasteId")
public class InformationFavoriteFragment extends Fragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	InformationFavoriteAdapter adapter;

	/**
	 * optionsDialog is rebuilt on each long press. loadingDialog is rebuilt before each load
	 * started here, and the handler dismisses it if it is showing.
	 */
	Dialog optionsDialog, loadingDialog;

	AVUser currentUser = AVUser.getCurrentUser();

	/**
	 * The only list the adapter reads, so it must stay the same instance and change only on the UI
	 * thread, which is where the handler changes it.
	 */
	List<Article> informations = new ArrayList<Article>();

	/**
	 * The loader thread writes this for each Favorite it processes, so it holds the Information id
	 * of the last record read.
	 */
	String informationId;

	ListView listView;

	/**
	 * Gives a year-month-day string, used for the detail screen's date extra and by the loader for
	 * each favorite's creation date.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatDate(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(date);

	}

	@SuppressLint("HandlerLeak")
	Handler handler = new InformationFavoriteHandler(this);

	/**
	 * Deletes every Favorite of type information that links this user to the given Information id,
	 * so duplicate favorites of one article are all removed. The callback then shows a toast,
	 * closes the dialog and reloads.
	 */
	void deleteFavorite(String objectId) {
		AVQuery<AVObject> query = new AVQuery<AVObject>("Favorite");
		query.whereEqualTo("user", currentUser);
		query.whereEqualTo("information", objectId);
		query.whereEqualTo("type", "information");
		query.deleteAllInBackground(new InformationDeleteCallback(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 99 is the request code set in onItemClick, so returning from the detail screen reloads
		// the list whatever resultCode holds.
		if (requestCode == 99) {
			loadingDialog = DialogHelper.createDialog(getActivity());
			Thread thread = new InformationFavoriteLoader(this);
			thread.start();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.information_favorite_list, container, false);
		listView = (ListView) rootView.findViewById(R.id.information_favorites);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		adapter = new InformationFavoriteAdapter(this, getActivity(),
				informations);
		listView.setAdapter(adapter);
		loadingDialog = DialogHelper.createDialog(getActivity());
		// Loading runs on its own thread, and the handler fills informations and notifies the
		// adapter.
		Thread thread = new InformationFavoriteLoader(this);
		thread.start();
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Article info = informations.get(position);
		Intent intent = new Intent(getActivity(), InformationDetailActivity.class);
		intent.putExtra("network", "yes");
		String date = formatDate(info.getPublishDate());
		// objectId is the Information record's id, which the loader stores as the article's name.
		intent.putExtra("objectId", info.getName());
		intent.putExtra("title", info.getTitle());
		// The loader stores the record's content in author and its author in summary, so these two
		// extras carry the record's content and author under matching keys.
		intent.putExtra("content", info.getAuthor());
		intent.putExtra("date", date);
		intent.putExtra("author", info.getSummary());
		intent.putExtra("from", info.getLink());
		// The cover bitmap is passed through a static field on InformationFragment, not through
		// the intent.
		InformationFragment.sharedImage = info.getCover();
		startActivityForResult(intent, 99);
	}

	@SuppressLint("InflateParams")
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		LayoutInflater factore = getActivity().getLayoutInflater();
		View dialogView = factore.inflate(R.layout.favorite_options, parent,
				false);
		optionsDialog = new Dialog(getActivity(), R.style.MyDialog);
		optionsDialog.setContentView(dialogView);
		optionsDialog.findViewById(R.id.cancel_delete).setOnClickListener(
				new InformationCancelClickListener(this));
		// The row's position is captured now and looked up in informations only when delete is
		// pressed.
		optionsDialog.findViewById(R.id.apply_delete).setOnClickListener(
				new InformationDeleteClickListener(this, position));
		optionsDialog.show();
		// consumed, so the row is not also clicked
		return true;
	}
}
