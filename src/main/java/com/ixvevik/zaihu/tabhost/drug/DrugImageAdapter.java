/*
 * Backs a view of drug photos. Each item map holds a Bitmap under "image", and getView shows a
 * downsampled copy of it in the row's ImageView. Rows are reused through an ImageViewHolder that
 * is kept as the view's tag.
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

class DrugImageAdapter extends BaseAdapter {
    final TakeDrugDetailActivity3 activity;
    Context context;
    List<Map<String, Object>> items;
    /**
     * Holds the holder of the row being bound; each getView call overwrites it.
     */
    ImageViewHolder holder;

    public DrugImageAdapter(TakeDrugDetailActivity3 activity, List items, Context context) {
        this.activity = activity;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the item map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ImageViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.imageview_items, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.bigview);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        Map<String, Object> item = items.get(index);
        // Re-encodes the bitmap as JPEG at quality 100 so BitmapFactory can decode it again with a
        // sample size; a missing or non-Bitmap "image" fails on the cast.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        ((Bitmap) item.get("image")).compress(Bitmap.CompressFormat.JPEG, 100, output);
        byte[] b = output.toByteArray();
        BitmapFactory.Options op = new BitmapFactory.Options();
        // This first pass reads only the image size into op and allocates no pixels.
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(b, 0, b.length, op);
        // The sample size is worked out against a 100x100 target; for example, a value of 4 makes
        // a 1600x1200 source decode at 400x300.
        op.inSampleSize = BitmapUtils.calculateInSampleSize(op, 100, 100);
        op.inJustDecodeBounds = false;
        Bitmap image = BitmapFactory.decodeByteArray(b, 0, b.length, op);
        holder.image.setImageBitmap(image);
        try {
            output.close();
        } catch (IOException e) {
        }
        return convertView;
    }
}
