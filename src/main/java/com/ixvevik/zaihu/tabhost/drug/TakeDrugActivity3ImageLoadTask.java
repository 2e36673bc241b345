/*
 * Downloads each file id's image with blocking cloud calls and saves the bytes under the zaihu
 * folder. It records the saved path in imagePathList and queues a Bitmap entry for dataList.
 * Message 2 is sent on every pass, even when the file failed, so the grid is rebuilt once per id.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TakeDrugActivity3ImageLoadTask implements Runnable {
    final TakeDrugDetailActivity3 activity;
    private final ArrayList fileIds;

	TakeDrugActivity3ImageLoadTask(TakeDrugDetailActivity3 activity, ArrayList fileIds) {
		this.activity = activity;
		this.fileIds = fileIds;
	}

	/**
	 * Rejects names that escape dir: "../a.jpg" throws, "a.jpg" passes, and the trailing separator
	 * stops a sibling folder such as zaihu2 from matching.
	 */
	private static File resolveInDir(File dir, String name) throws IOException {
		File file = new File(dir, name);
		String base = dir.getCanonicalPath() + File.separator;
		if (!file.getCanonicalPath().startsWith(base)) {
			throw new IOException("Invalid file name: " + name);
		}
		return file;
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
				byte[] data = null;
				try {
					// If the query failed, list is null and get(0) throws here. The catch swallows
					// it and data stays null, so no bitmap is added.
					AVFile temp = AVFile.withAVObject(list.get(0));
					data = temp.getData();
					File appDir = new File(
							Environment.getExternalStorageDirectory()
									+ "/zaihu");
					if (!appDir.exists()) {
						appDir.mkdirs();
					}
					File imageFile = resolveInDir(appDir, temp.getName());
					FileOutputStream fos = new FileOutputStream(imageFile);
					try {
						fos.write(data);
						fos.flush();
					} finally {
						fos.close();
					}
					activity.imagePathList.add(imageFile.getAbsolutePath());
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (data != null) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0,
							data.length, options); // 将图片byte数据转换为Bitmap
					final Map<String, Object> map = new HashMap<String, Object>();
					map.put("image", bitmap);
					map.put("name", list.get(0).get("name"));
					// Posted so that dataList changes on the handler's thread, queued before the
					// message 2 below.
					activity.handler.post(new Runnable() {
						@Override
						public void run() {
							activity.dataList.add(map);
						}
					});
				}
				// A fresh Message is used each time, since a queued one cannot be sent again.
				Message msg = activity.handler.obtainMessage();
				msg.what = 2;
				activity.handler.sendMessage(msg);
			}
		}
	}
}
