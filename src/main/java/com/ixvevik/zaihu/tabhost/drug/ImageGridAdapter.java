/*
 * Feeds a grid of image cells from the drugs list. While fewer than nine images exist, getCount
 * adds one extra cell, and getView fills that last position with the photograph drawable. At nine
 * or more, every cell is an image. For example, 3 images give 4 cells with position 3 as the extra
 * one, while 9 images give exactly 9 cells. getItem and getItemId both return the position itself.
 * getView inflates a new view on every call rather than reusing convertView.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.ImageItem;

import java.util.List;

class ImageGridAdapter extends BaseAdapter {
    ImageGridAdapter(AddDrugActivity2 activity, Context context, List<ImageItem> drugs) {
        super();
        this.activity = activity;
        this.context=context;
        this.drugs=drugs;
    }

    public int getCount() {
        if(drugs.size() < 9) {
            return drugs.size() + 1;
        }
        else {
            return drugs.size();
        }
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint(value="ViewHolder") public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(this.context).inflate(R.layout.item_add_dosage_stage_two, parent, false);
        ImageView dose = (ImageView)convertView.findViewById(R.id.image_item);
        if(drugs.size() < 9) {
            // the last cell is the "add photo" button while fewer than 9 images exist
            if(position == this.getCount() - 1) {
                dose.setImageResource(R.drawable.photograph);
            }
            else {
                dose.setImageBitmap(drugs.get(position).getImage());
            }
        }
        else {
            dose.setImageBitmap(drugs.get(position).getImage());
        }
        return convertView;
    }

    final AddDrugActivity2 activity;
    Context context;
    List<ImageItem> drugs;
}
