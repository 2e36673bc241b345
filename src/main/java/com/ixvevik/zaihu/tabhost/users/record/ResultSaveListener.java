/*
 * Returns one of the editor's three input texts as the activity result and closes the editor. The
 * editor's type picks the input and is also the result code, which ReactionMainActivity's
 * onActivityResult uses to choose the field.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.content.Intent;
import android.view.View;

class ResultSaveListener implements View.OnClickListener {
	final AddMedataReactionActivity activity;

	// 实例化编辑值的类
	ResultSaveListener(AddMedataReactionActivity activity) {
		this.activity = activity;
	}

	// 获取值
	@Override
	public void onClick(View v) {
		Intent intent;
		if (this.activity.type == 1) {
			intent = new Intent();
			intent.putExtra("value", this.activity.firstInput.getText()
					.toString());
			this.activity.setResult(this.activity.type, intent);
		} else if (this.activity.type == 2) {
			intent = new Intent();
			intent.putExtra("value", this.activity.secondInput.getText()
					.toString());
			this.activity.setResult(this.activity.type, intent);
		} else {
			// Any type other than 1 or 2 ends up here and uses the third input.
			intent = new Intent();
			intent.putExtra("value", this.activity.thirdInput.getText()
					.toString());
			this.activity.setResult(this.activity.type, intent);
		}
		this.activity.finish();
	}
}
