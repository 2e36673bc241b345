/*
 * List adapter that renders one expandable row per drug-history entry from a JSONArray owned by
 * DrugHistoryFragment. Each row shows the name, category, on-time rate and date range, plus a
 * nested list of missed doses when there are any. Expansion state lives in the fragment's expanded
 * array, indexed by position; DrugHistoryItemClickListener flips it and asks for a redraw. Rows
 * are recycled through a DrugHistoryViewHolder kept in each view's tag.
 */
package com.ixvevik.zaihu.tabhost.users.healthdata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.MyListView;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

class DrugHistoryAdapter extends BaseAdapter {
    JSONArray drugs;
    final DrugHistoryFragment fragment;
    /**
     * Reassigned on every getView call, so it only refers to the row currently being bound and is
     * not a per-row cache.
     */
    DrugHistoryViewHolder holder;

    public DrugHistoryAdapter(DrugHistoryFragment fragment, JSONArray drugs) {
        super();
        this.fragment = fragment;
        this.drugs = drugs;
    }

    @Override
    public int getCount() {
        return this.drugs.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the JSON entry; code that needs the data reads drugs
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Icon 11 stays when drugIconId cannot be read. setDrugIcon is called outside the try
        // block, so the name always gets an icon, and 11 maps to the elsedrug image.
        int iconId = 11;
        // A null convertView means a fresh row: it is inflated, each child is looked up once, and
        // the children are kept in the tag. A recycled row reuses the tag instead.
        if (convertView == null) {
            //创建一次就好了
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.activity_health_data_drug_history_item, parent, false);
            holder = new DrugHistoryViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.drug_history_listitem_name);
            holder.categoryView = (TextView) convertView.findViewById(R.id.drug_history_listitem_category);
            holder.rateView = (TextView) convertView.findViewById(R.id.drug_history_listitem_rate);
            holder.timeView = (TextView) convertView.findViewById(R.id.drug_history_listitem_time);
            holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.drug_history_listitem_detail_layout);
            holder.missingLayout = (LinearLayout) convertView.findViewById(R.id.drug_history_listitem_missing_layout);
            holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.drug_history_listitem_header_layout);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.drug_history_listitem_down_icon);
            holder.missingList = (MyListView) convertView.findViewById(R.id.listview_drug_missing);
            convertView.setTag(holder);
        } else {
            holder = (DrugHistoryViewHolder) convertView.getTag();
        }
        // Every field is reset before binding, because a recycled row still holds the previous
        // entry's values.
        holder.nameView.setText("");
        holder.categoryView.setText("");
        holder.rateView.setText("");
        holder.timeView.setText("");
        holder.missingList.setAdapter(null);
        holder.missingLayout.setVisibility(View.GONE);
        // A missing or mistyped field stops binding here; fields before it show new values, later
        // ones stay blank.
        try {
            iconId = drugs.getJSONObject(position).getInt("drugIconId");
            holder.nameView.setText(drugs.getJSONObject(position).getString("drugName"));
            holder.categoryView.setText("类别：" + drugs.getJSONObject(position).getString("drugType"));
            float rate;
            // A total of zero shows 0.0% and avoids dividing by zero.
            if (drugs.getJSONObject(position).getInt("total") == 0) {
                rate = 0;
            }
            else {
                // Float math rounded to one decimal: 7 on time out of 9 is shown as 77.8%.
                rate = Math.round(drugs.getJSONObject(position).getInt("regularlyCount") * 1000f / drugs.getJSONObject(position).getInt("total")) / 10f;
            }
            holder.rateView.setText("准时用药率：" + rate + "%");
            // startDate and endDate are epoch milliseconds, printed with the fragment's day-level
            // dateFormat.
            Date startDate = new Date(drugs.getJSONObject(position).getLong("startDate"));
            Date endDate = new Date(drugs.getJSONObject(position).getLong("endDate"));
            holder.timeView.setText("用药时间：" + fragment.dateFormat.format(startDate) + "~" + fragment.dateFormat.format(endDate));
            JSONArray jsonArray = drugs.getJSONObject(position).getJSONArray("missingDrugArr");
            // Each missed-dose string becomes one line in the nested list, and the missing section
            // is shown only when the array is not empty.
            ArrayAdapter<String> listAdapter = new ArrayAdapter<>(fragment.getActivity(), R.layout.activity_health_data_missing_drug_item);
            for (int i = 0; i < jsonArray.length(); i++) {
                listAdapter.add(jsonArray.getString(i));
            }
            holder.missingList.setAdapter(listAdapter);
            if (jsonArray.length() > 0) {
                holder.missingLayout.setVisibility(View.VISIBLE);
            }
            else {
                holder.missingLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
        }
        fragment.setDrugIcon(iconId, holder.nameView);
        // The expanded array needs an entry for every position; the fragment sizes it from the
        // same JSON array.
        if (fragment.expanded[position]) {
            holder.detailLayout.setVisibility(View.VISIBLE);
            holder.arrowView.setImageResource(R.drawable.icon_arrow_up);
        }
        else {
            holder.detailLayout.setVisibility(View.GONE);
            holder.arrowView.setImageResource(R.drawable.icon_arrow_down);
        }
        // A new listener is attached on every bind, so a recycled header always toggles the entry
        // it currently shows.
        holder.headerLayout.setOnClickListener(new DrugHistoryItemClickListener(this, position));
        return convertView;
    }
}
