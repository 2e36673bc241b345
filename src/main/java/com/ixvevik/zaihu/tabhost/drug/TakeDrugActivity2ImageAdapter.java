/*
 * Grid adapter that shows one thumbnail for each map in images, with the Bitmap stored under
 * "image". A row view and its holder are created once and then reused through the view tag. Each
 * getView decodes the stored bitmap again at a reduced sample size.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

class TakeDrugActivity2ImageAdapter extends BaseAdapter {
    final TakeDrugDetailActivity2 activity;
    List<Map<String, Object>> images;
    Context context;
    /**
     * This one field is overwritten on every getView, so it only refers to the row being bound at
     * that moment.
     */
    TakeDrugActivity2ImageHolder holder;// 声明ViewHolder

	public TakeDrugActivity2ImageAdapter(TakeDrugDetailActivity2 activity,
			List<Map<String, Object>> data, Context context) {
		this.activity = activity;
		this.images = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the map; the click listener reads activity.dataList by
		// position instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) // 如果是第一次加载该项
		{
			holder = new TakeDrugActivity2ImageHolder(this); // 初始化ViewHolder
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.dairy_item_layout, parent,
					false);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.item_image);

			convertView.setTag(holder); // 将初始化好的holder实例与convertView进行绑定
		} else // 如果不是第一次加载该项
		{
			holder = (TakeDrugActivity2ImageHolder) convertView.getTag(); // 从convertView中取得holder
		}
		Map<String, Object> map = images.get(position);
		ByteArrayOutputStream output = new ByteArrayOutputStream();// 初始化一个流对象
		Bitmap bitmap = (Bitmap) map.get("image"); // 将Bitmap压缩成JPEG编码，质量为100%存储
		// Encoding to JPEG at quality 100 gives bytes that BitmapFactory can decode again with
		// sampling. A map without "image" throws NullPointerException here.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output); // 把压缩后的数据存放到output中

		byte[] b = output.toByteArray(); // convert to byte array

		BitmapFactory.Options options = new BitmapFactory.Options();
		// This bounds-only pass fills outWidth and outHeight without allocating pixels, and
		// calculateInSampleSize needs those to pick a factor for a 100 by 100 target.
		options.inJustDecodeBounds = true;
		BitmapFactory
				.decodeByteArray(b, 0, b.length, options);
		options.inSampleSize = BitmapUtils.calculateInSampleSize(
				options, 100, 100);

		// This second pass decodes the real pixels, scaled down by inSampleSize.
		options.inJustDecodeBounds = false;
		Bitmap bitmap1 = BitmapFactory.decodeByteArray(b, 0,
				b.length, options);
		holder.imageView.setImageBitmap(bitmap1);
		try {
			output.close();
		} catch (IOException e) {

		}

		return convertView;
	}
}
