/*
 * Shows the current user's text favorites and lets the user open or delete one. refreshList
 * replaces texts with a new empty list, starts a background query that answers through
 * FavoriteQueryCallback, and binds a new FavoriteAdapter to that list. TextFavoriteHandler rebinds
 * the adapter to texts on message 0. A tap opens AddTextFavoriteActivity, and a long press records
 * selectedPosition and opens a dialog served by FavoriteDialogClickListener; deletion goes through
 * FavoriteGetCallback.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.LabelSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TextFavoriteFragment extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	ListView listView;
	FavoriteAdapter adapter;
	/**
	 * Replaced by refreshList; the handler builds its adapter on whichever list this field holds
	 * at that moment.
	 */
	List<LabelSet> texts = new ArrayList<LabelSet>();
	/**
	 * Row index of the last long press, for the dialog's click listener.
	 */
	int selectedPosition;
	Dialog optionsDialog;
	AVUser currentUser = AVUser.getCurrentUser();
	@SuppressLint("HandlerLeak")
	Handler handler = new TextFavoriteHandler(this);
	Message message = new Message();
	View.OnClickListener optionsClickListener = new FavoriteDialogClickListener(this);

	/**
	 * Gives a year-month-day string in the default locale.
	 */
	public static String formatDate(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		return sdf.format(date);
	}

	/**
	 * The query runs in the background and its results go to FavoriteQueryCallback, so this method
	 * returns at once with nothing loaded yet.
	 */
	private void loadTextFavorites() {
		AVQuery<AVObject> query = new AVQuery<AVObject>("Favorite");
		query.whereEqualTo("user", currentUser);
		query.whereEqualTo("type", "text");
		query.orderByDescending("createdAt");
		query.findInBackground(new FavoriteQueryCallback(this));
	}

	/**
	 * objectId is the Favorite record's id, and FavoriteGetCallback receives the fetched record.
	 */
	void deleteFavorite(String objectId) {
		AVQuery<AVObject> query = new AVQuery<AVObject>("Favorite");
		query.getInBackground(objectId, new FavoriteGetCallback(this));
	}

	/**
	 * texts is replaced before the query starts, and the adapter is bound to that same new list.
	 * At first call from onCreateView this shows an empty list until data arrives.
	 */
	final void refreshList() {
		texts = new ArrayList<LabelSet>();
		loadTextFavorites();
		adapter = new FavoriteAdapter(this, getActivity(), texts);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.text_favorite_list, container, false);
		listView = (ListView) rootView.findViewById(R.id.text_favorite_list);
		listView.setOnItemLongClickListener(this);
		listView.setOnItemClickListener(this);
		refreshList();
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), AddTextFavoriteActivity.class);
		// id is the keyword and text is the display string of the tapped LabelSet.
		intent.putExtra("id", texts.get(position).getKeyword());
		intent.putExtra("text", texts.get(position).getDisplay());
		startActivity(intent);
	}

	@SuppressLint("InflateParams")
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Remembered for the dialog's click listener, which reads it when delete is pressed.
		selectedPosition = position;
		LayoutInflater factore = getActivity().getLayoutInflater();
		View dialogView = factore.inflate(R.layout.favorite_options, parent, false);
		optionsDialog = new Dialog(getActivity(), R.style.MyDialog);
		optionsDialog.setContentView(dialogView);
		optionsDialog.findViewById(R.id.cancel_delete).setOnClickListener(optionsClickListener);
		optionsDialog.findViewById(R.id.apply_delete).setOnClickListener(optionsClickListener);
		optionsDialog.show();
		// consumed, so the row is not also clicked
		return true;
	}
}
