/*
 * Handles the result of saving a Remind. On success it records the new objectId and starts
 * follow-up work chosen by two checkboxes; on failure it sends -1 to the helper.
 */
package com.ixvevik.zaihu.tabhost.drug;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.SaveCallback;

import java.util.Map;

class RemindSaveResultCallback extends SaveCallback {
    final DrugSaveTask parent;
    private final AVObject remind;
    private final Map resultMap;

	RemindSaveResultCallback(DrugSaveTask parent, AVObject remind, Map resultMap) {
		this.parent = parent;
		this.remind = remind;
		this.resultMap = resultMap;
	}

	@Override
	public void done(AVException exception) {
		if (exception == null) {// 保存父类需要获得remind的id
			// The objectId exists only after a successful save, and it is stored before the batch
			// save starts.
			parent.activity.remindId = remind.getObjectId();
			resultMap.put("remindId", parent.activity.remindId);
			if (parent.activity.repeatRadio.isChecked()) {// 批量保存
				parent.activity.saveRemindsInBackground(
						parent.activity.plans);
			}
			// This check does not depend on repeatRadio, so both actions can run for one save.
			if (parent.activity.repeatCheckBox.isChecked()) {
				parent.activity.helper.sendEmptyMessage(0);
			}
		} else {
			parent.activity.helper.sendEmptyMessage(-1);
		}
	}
}
