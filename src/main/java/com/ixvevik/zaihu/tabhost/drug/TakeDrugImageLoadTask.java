/*
 * Fetches each file id's image with blocking cloud calls, decodes it and adds it to
 * activity.dataList. It sends 3 before each file and 2 after it. No copy is written to storage.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TakeDrugImageLoadTask implements Runnable {
    final TakeDrugDetailActivity activity;
    private final ArrayList fileIds;

	TakeDrugImageLoadTask(TakeDrugDetailActivity activity, ArrayList fileIds) {
		this.activity = activity;
		this.fileIds = fileIds;
	}

	@Override
	public void run() {
		if (fileIds != null) {
			for (int i = 0; i < fileIds.size(); i++) { // 加载每个图片
				activity.handler.sendEmptyMessage(3);
				AVQuery<AVObject> query = new AVQuery<AVObject>("_File");
				query.whereEqualTo("objectId", fileIds.get(i));
				List<AVObject> list = null;
				try {
					list = query.find();
				} catch (AVException e) {
					e.printStackTrace();
				}
				// A failed or empty query leaves temp and data null, so the file is skipped but
				// message 2 is still sent.
				AVFile temp = (list == null || list.isEmpty()) ? null : AVFile.withAVObject(list.get(0));
				byte[] data = null;
				try {
					if (temp != null) data = temp.getData();
				} catch (AVException e) {
					e.printStackTrace();
				}
				if (data != null) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0,
							data.length, options); // 将图片byte数据转换为Bitmap
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("image", bitmap);
					map.put("name", list.get(0).get("name"));
					// Added directly from the thread running this task, before message 2 is sent.
					activity.dataList.add(map);
				}
				activity.message.what = 2;
				activity.handler.sendMessage(activity.message);
				// A fresh Message replaces the sent one, which cannot be reused while it is
				// queued.
				activity.message = activity.handler.obtainMessage();
			}
		}
	}
}
