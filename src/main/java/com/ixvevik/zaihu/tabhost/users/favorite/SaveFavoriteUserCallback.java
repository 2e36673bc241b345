package com.ixvevik.zaihu.tabhost.users.favorite;

import android.content.Intent;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.ixvevik.zaihu.tabhost.users.FavoriteMainActivity;

/**
 * After the picture favorite is saved: closes the progress dialog and returns to the favorites
 * screen on its picture tab ("from" 3), which lists it.
 */
class SaveFavoriteUserCallback extends SaveCallback {
	final AddImageFavoriteActivity activity;

	SaveFavoriteUserCallback(AddImageFavoriteActivity activity, AVUser user) {
		this.activity = activity;
	}

	@Override
	public void done(AVException e) {
		activity.progressDialog.dismiss();
		if (e == null) {
			Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(activity, FavoriteMainActivity.class);
			intent.putExtra("from", 3);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.finish();
		} else {
			Toast.makeText(activity, "收藏失败", Toast.LENGTH_SHORT).show();
		}
	}
}
