/*
 * Handles the two buttons of the delete dialog. Confirm deletes the favorite at the selected
 * position by its keyword, which FavoriteQueryCallback set to the object id; cancel closes the
 * dialog.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.LabelSet;

class FavoriteDialogClickListener implements OnClickListener {
	final TextFavoriteFragment dialog;

	FavoriteDialogClickListener(TextFavoriteFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apply_delete:
			LabelSet texts = dialog.texts.get(dialog.selectedPosition);

			// 数据库删除
			dialog.deleteFavorite(texts.getKeyword());
			break;
		case R.id.cancel_delete:
			dialog.optionsDialog.cancel();
			break;
		default:
			break;
		}
	}

}
