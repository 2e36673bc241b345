package com.ixvevik.zaihu.tabhost.users.favorite;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Uploads the chosen pictures (files in tempDir named by their titles; the add tile is skipped)
 * and hands their object ids to the handler as message 0. It sends 1 when a picture failed to
 * upload and 2 when there is none. save() blocks, so this runs off the main thread.
 */
class ImageUploadTask implements Runnable {
	final AddImageFavoriteActivity activity;

	ImageUploadTask(AddImageFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.imageArray = new JSONArray();
		boolean failed = false;
		for (int i = 0; i < AddImageFavoriteActivity.imageItems.size(); i++) {
			String title = AddImageFavoriteActivity.imageItems.get(i).getTitle();
			if (AddImageFavoriteActivity.isAddTile(title)) {
				continue;
			}
			try {
				activity.imageFile = AVFile.withAbsoluteLocalPath(title,
						new File(activity.tempDir, title).getAbsolutePath());
				activity.imageFile.save();
				activity.imageArray.add(activity.imageFile.getObjectId());
			} catch (FileNotFoundException e) {
				failed = true;
			} catch (AVException e) {
				failed = true;
			}
		}
		Message message = activity.handler.obtainMessage();
		if (failed) {
			message.what = 1;
		} else if (activity.imageArray.size() > 0) {
			message.what = 0;
			message.obj = activity.imageArray;
		} else {
			message.what = 2;
		}
		activity.handler.sendMessage(message);
	}
}
