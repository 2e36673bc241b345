/*
 * Background job that builds the image favorite list. It queries the current user's Favorite
 * records of type image, newest first. For each record it looks up every referenced _File, decodes
 * a thumbnail sized for about 100 by 100, and posts the finished MediaBundle to the handler as
 * message 1. At the end, or after a query failure, it sends message 3 to close the loading dialog.
 * It uses the synchronous find and getData calls, so it runs on its own thread.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.ixvevik.zaihu.model.MediaBundle;
import com.ixvevik.zaihu.tools.BitmapUtils;

import java.util.List;

import org.json.JSONException;

class ImageFavoriteLoader implements Runnable {
	final ImageFavoriteFragment fragment;

	ImageFavoriteLoader(ImageFavoriteFragment imageFavoriteFragment) {
		fragment = imageFavoriteFragment;
	}

	@Override
	public void run() {
		AVQuery<AVObject> query = new AVQuery<AVObject>("Favorite");
		query.whereEqualTo("user", fragment.currentUser);
		query.whereEqualTo("type", "image");
		query.orderByDescending("createdAt");
		try {
			List<AVObject> favorites = query.find();
			if (favorites != null)
				for (int i = 0; i < favorites.size(); i++) {
					MediaBundle imageFavorite = new MediaBundle();
					// The title holds the Favorite objectId, which is later used for deletion and
					// as the edit id. The url holds the formatted creation date.
					imageFavorite.setTitle(favorites.get(i).getObjectId());
					imageFavorite.setDescription(favorites.get(i).getString("text"));
					imageFavorite.setUrl(ImageFavoriteFragment.formatDate(favorites.get(i).getCreatedAt()));
					// The id array and its index live on the fragment, not in locals. imageIndex
					// is also the slot passed to setFavoriteImage, so the nth id fills slot n+1.
					fragment.imageIds = favorites.get(i).getJSONArray("image");
					if (fragment.imageIds != null) {
						fragment.imageIndex = 0;
						while (fragment.imageIndex < fragment.imageIds.length()) {
							AVQuery<AVObject> imageQuery = new AVQuery<AVObject>("_File");
							try {
								imageQuery.whereEqualTo("objectId", fragment.imageIds.get(fragment.imageIndex));
							} catch (JSONException e) {
							}
							List<AVObject> images = imageQuery.find();
							// An id with no matching file leaves its slot empty but still advances
							// the index, so later images keep their own slots.
							if (images != null && !images.isEmpty()) {
								AVFile file = AVFile.withAVObject(images.get(0));
								byte[] b = file.getData();
								if (b != null) {
									BitmapFactory.Options opt = new BitmapFactory.Options();
									// Two-pass decode: the first pass reads only the bounds, so
									// calculateInSampleSize can pick a sample size for a 100 by
									// 100 target; the second pass decodes the reduced bitmap.
									opt.inJustDecodeBounds = true;
									BitmapFactory.decodeByteArray(b, 0, b.length, opt);
									opt.inSampleSize = BitmapUtils.calculateInSampleSize(opt, 100, 100);
									opt.inJustDecodeBounds = false;
									Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length, opt);
									fragment.setFavoriteImage(fragment.imageIndex, bitmap, file, imageFavorite);
								}
							}
							fragment.imageIndex++;
						}
					}
					// Posted even when no image decoded or the record has no image array, so every
					// Favorite record gets a row.
					fragment.message.what = 1;
					fragment.message.obj = imageFavorite;
					fragment.handler.sendMessage(fragment.message);
					// A fresh message replaces the one just sent, because the handler now owns the
					// sent instance.
					fragment.message = fragment.handler.obtainMessage();
					if (i == favorites.size()) {
						fragment.message.what = 2;
						fragment.handler.sendMessage(fragment.message);
						fragment.message = fragment.handler.obtainMessage();
					}
				}
		} catch (AVException e) {
			e.printStackTrace();
		}
		// Sent once at the end, and also after a caught AVException, so the loading dialog is
		// dismissed either way.
		fragment.handler.sendEmptyMessage(3);
	}
}
