/*
 * Shows the current user's image favorites and lets the user open or delete one. onCreateView
 * starts an ImageFavoriteLoader thread, which builds one MediaBundle per Favorite record and posts
 * each one to ImageFavoriteListHandler on the UI thread; the handler appends it to the static
 * imageFavorites list and rebinds the adapter. A long press records selectedPosition and opens a
 * dialog whose buttons go to ImageFavoriteClickListener. Deleting chains
 * ImageFavoriteFetchCallback and ImageFavoriteDeleteCallback, and the latter's message 2 clears
 * the list and reloads it. A tap writes the bundle's files to external storage and opens
 * AddImageFavoriteActivity with their paths.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.MediaBundle;
import com.ixvevik.zaihu.net.DialogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

@SuppressLint("SimpleDateFormat")
public class ImageFavoriteFragment extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	ListView listView;
	FavoriteListAdapter adapter;
	/**
	 * Static, so the handler, the click listener and the loader reach it through the class. It is
	 * replaced with a new list on each create and each reload, so callers must read the field
	 * afresh rather than keep a reference.
	 */
	public static List<MediaBundle> imageFavorites;
	/**
	 * Row index of the last long press, which ImageFavoriteClickListener reads when delete is
	 * confirmed.
	 */
	int selectedPosition;
	Dialog optionsDialog;
	/**
	 * Message 3 from the loader dismisses this once loading ends.
	 */
	Dialog loadingDialog;
	AVUser currentUser = AVUser.getCurrentUser();
	/**
	 * Work state of the loader thread: the image id array of the Favorite being processed, and the
	 * index into it, which also picks the slot in setFavoriteImage.
	 */
	JSONArray imageIds = new JSONArray();
	int imageIndex = 0;
	/**
	 * Reused between sends: each sender fills what and obj, sends it, then replaces it with
	 * handler.obtainMessage() so the sent instance is not touched again.
	 */
	Message message = new Message();
	/**
	 * The handler binds to the looper of the thread that builds the fragment, and it updates the
	 * list views there.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ImageFavoriteListHandler(this);
	View.OnClickListener optionsClickListener = new ImageFavoriteClickListener(this);

	/**
	 * Gives a four-digit year, two-digit month and two-digit day joined by dashes; the loader
	 * stores this in the bundle's url field.
	 */
	static public String formatDate(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(date);
	}

	/**
	 * Stores a thumbnail and its file in slot position+1 of the bundle, so positions 0 to 8 map to
	 * slots 1 to 9. Any other position matches no case and is dropped, so a Favorite with more
	 * than nine image ids keeps only its first nine.
	 */
	final void setFavoriteImage(int position, Bitmap bitmap, AVFile file, MediaBundle favorite) {
		switch (position) {
		case 0:
			favorite.setImage1(bitmap);
			favorite.setFile1(file);
			break;
		case 1:
			favorite.setImage2(bitmap);
			favorite.setFile2(file);
			break;
		case 2:
			favorite.setImage3(bitmap);
			favorite.setFile3(file);
			break;
		case 3:
			favorite.setImage4(bitmap);
			favorite.setFile4(file);
			break;
		case 4:
			favorite.setImage5(bitmap);
			favorite.setFile5(file);
			break;
		case 5:
			favorite.setImage6(bitmap);
			favorite.setFile6(file);
			break;
		case 6:
			favorite.setImage7(bitmap);
			favorite.setFile7(file);
			break;
		case 7:
			favorite.setImage8(bitmap);
			favorite.setFile8(file);
			break;
		case 8:
			favorite.setImage9(bitmap);
			favorite.setFile9(file);
		}
	}

	/**
	 * Writes the file's bytes to temp<i>.jpg in a zaihu folder on external storage and appends the
	 * absolute path to paths; for example, i of 3 gives .../zaihu/temp3.jpg. If any exception is
	 * thrown, that path is not added.
	 */
	private void saveImageToFile(AVFile file, ArrayList<String> paths, int i) {
		String oPath = Environment.getExternalStorageDirectory() + "/zaihu/" + "temp" + i + ".jpg";
		File outputFile = new File(oPath);
		FileOutputStream outStream = null;
		try {
			// Creates the zaihu folder if needed; an existing temp file with the same index is
			// overwritten, because FileOutputStream truncates it.
			outputFile.getParentFile().mkdirs();
			if (!outputFile.exists()) {
				outputFile.createNewFile();
			}
			outStream = new FileOutputStream(outputFile);
			byte[] afData = file.getData();
			outStream.write(afData);
			outStream.flush();
			outStream.close();
			paths.add(outputFile.getAbsolutePath());
		} catch (Exception e) {
		} finally {
			// Closes the stream here too, for the case where the write failed before the close in
			// the try block.
			if (outStream != null) {
				try {
					outStream.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * objectId is the Favorite record's id. ImageFavoriteFetchCallback deletes the fetched record,
	 * and ImageFavoriteDeleteCallback then closes the dialog and triggers a reload.
	 */
	void deleteFavorite(String objectId) {
		AVQuery<AVObject> query = new AVQuery<AVObject>("Favorite");
		query.getInBackground(objectId, new ImageFavoriteFetchCallback(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.favorite_list, container, false);
		imageFavorites = new ArrayList<MediaBundle>();
		listView = (ListView) rootView.findViewById(R.id.favorite_list_view);
		listView.setOnItemLongClickListener(this);
		listView.setOnItemClickListener(this);
		imageFavorites = new ArrayList<MediaBundle>();
		loadingDialog = DialogHelper.createDialog(getActivity());
		// Loading runs off the UI thread, and results come back through handler messages 1 and 3.
		Thread thread = new Thread(new ImageFavoriteLoader(this));
		thread.start();
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The number passed is the slot number, so slot 4's file becomes temp4.jpg whether or not
		// the earlier slots are filled. paths lists only the files that were written, in slot
		// order.
		ArrayList<String> paths = new ArrayList<String>();
		MediaBundle imageFavorite = imageFavorites.get(position);
		if (imageFavorite.getFile1() != null) {
			saveImageToFile(imageFavorite.getFile1(), paths, 1);
		}
		if (imageFavorite.getFile2() != null) {
			saveImageToFile(imageFavorite.getFile2(), paths, 2);
		}
		if (imageFavorite.getFile3() != null) {
			saveImageToFile(imageFavorite.getFile3(), paths, 3);
		}
		if (imageFavorite.getFile4() != null) {
			saveImageToFile(imageFavorite.getFile4(), paths, 4);
		}
		if (imageFavorite.getFile5() != null) {
			saveImageToFile(imageFavorite.getFile5(), paths, 5);
		}
		if (imageFavorite.getFile6() != null) {
			saveImageToFile(imageFavorite.getFile6(), paths, 6);
		}
		if (imageFavorite.getFile7() != null) {
			saveImageToFile(imageFavorite.getFile7(), paths, 7);
		}
		if (imageFavorite.getFile8() != null) {
			saveImageToFile(imageFavorite.getFile8(), paths, 8);
		}
		if (imageFavorite.getFile9() != null) {
			saveImageToFile(imageFavorite.getFile9(), paths, 9);
		}
		Intent intent = new Intent(getActivity(), AddImageFavoriteActivity.class);
		intent.putExtra("text", imageFavorites.get(position).getDescription());
		// id carries the Favorite objectId, which is kept in the bundle's title.
		intent.putExtra("id", imageFavorites.get(position).getTitle());
		// The paths extra is left out entirely when no file was written.
		if (paths.size() > 0)
			intent.putExtra("paths", paths);
		startActivity(intent);
	}

	@SuppressLint("InflateParams")
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Remembered for ImageFavoriteClickListener, which reads it only when delete is pressed.
		selectedPosition = position;
		LayoutInflater factore = getActivity().getLayoutInflater();
		View dialogView = factore.inflate(R.layout.favorite_options, parent, false);
		// A new dialog is built on each long press; both buttons share optionsClickListener, which
		// tells them apart by view id.
		optionsDialog = new Dialog(getActivity(), R.style.MyDialog);
		optionsDialog.setContentView(dialogView);
		optionsDialog.findViewById(R.id.cancel_delete).setOnClickListener(optionsClickListener);
		optionsDialog.findViewById(R.id.apply_delete).setOnClickListener(optionsClickListener);
		optionsDialog.show();
		// consumed, so the row is not also clicked
		return true;
	}
}
