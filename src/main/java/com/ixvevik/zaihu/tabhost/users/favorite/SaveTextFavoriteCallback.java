package com.ixvevik.zaihu.tabhost.users.favorite;

import android.content.Intent;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.ixvevik.zaihu.tabhost.users.FavoriteMainActivity;

/**
 * After the text favorite is saved: returns to the favorites screen on its text tab ("from" 4),
 * which lists it.
 */
class SaveTextFavoriteCallback extends SaveCallback {
	final AddTextFavoriteActivity activity;

	SaveTextFavoriteCallback(AddTextFavoriteActivity activity, AVUser user) {
		this.activity = activity;
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(activity, FavoriteMainActivity.class);
			intent.putExtra("from", 4);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.finish();
		} else {
			Toast.makeText(activity, "收藏失败", Toast.LENGTH_SHORT).show();
		}
	}
}
