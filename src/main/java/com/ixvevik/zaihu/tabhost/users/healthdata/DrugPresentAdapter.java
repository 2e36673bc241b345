/*
 * List adapter for the current-drugs tab, with one expandable row per entry in a JSONArray held by
 * DrugPresentFragment. Each row shows the drug name with its type icon and a two-slice pie chart
 * of on-time versus late doses. It also shows a nested list that gives each key of missingDrugDict
 * as a title and its value as a count. Expansion flags live in the fragment's expanded array, and
 * DrugPresentItemClickListener toggles them and refreshes the list.
 */
package com.ixvevik.zaihu.tabhost.users.healthdata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.MyListView;
import com.ixvevik.zaihu.tools.PieChartView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DrugPresentAdapter extends BaseAdapter {
    JSONArray drugs;
    /**
     * Reassigned on every getView call, so it only refers to the row currently being bound.
     */
    DrugPresentViewHolder holder;
    final DrugPresentFragment fragment;

    public DrugPresentAdapter(DrugPresentFragment fragment, JSONArray drugs) {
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
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // These defaults stand for any value not yet read when a JSON error stops parsing: icon
        // 11, and one on-time and one late dose for the chart.
        int iconId = 11;
        float regularCount = 1, unregularCount = 1;
        if (convertView == null) {
            //创建一次就好了
            holder = new DrugPresentViewHolder(this);
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.activity_health_data_drug_present_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.drug_present_listitem_name);
            holder.missingView = (TextView) convertView.findViewById(R.id.drug_present_listitem_missing);
            holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.drug_present_listitem_detail_layout);
            holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.drug_present_listitem_header_layout);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.drug_present_listitem_down_icon);
            holder.missingList = (MyListView) convertView.findViewById(R.id.drug_present_listitem_missing_list);
            holder.chartView = (PieChartView)convertView.findViewById(R.id.drug_present_listitem_chart);
            // Chart setup is the same for every row, so it runs once when the row is created: two
            // slices with fixed colours and labels.
            holder.chartView.setDataCount(2);
            holder.chartView.setColor(new int[]{0xFF48BB77, 0xFF5072BE});
            holder.chartView.setDataTitle(new String[]{" 按    时： ", " 未按时： "});
            convertView.setTag(holder);
        } else {
            holder = (DrugPresentViewHolder) convertView.getTag();
        }
        // A missing or mistyped field stops binding here; later fields stay cleared rather than
        // showing the recycled row's data.
        holder.nameView.setText("");
        holder.missingView.setVisibility(View.GONE);
        holder.missingList.setAdapter(null);
        try {
            iconId = drugs.getJSONObject(position).getInt("drugIconId");
            holder.nameView.setText(drugs.getJSONObject(position).getString("drugName"));
            regularCount = (float)drugs.getJSONObject(position).getInt("regularlyCount");
            unregularCount = (float)drugs.getJSONObject(position).getInt("unregularlyCount");
            JSONObject missingDict = drugs.getJSONObject(position).getJSONObject("missingDrugDict");
            List<Map<String, Object>> data = new ArrayList<>();
            // names() is null for an empty object, so both checks guard the loop. With no keys,
            // the label stays hidden and the nested list gets an empty adapter.
            if (missingDict.names() != null && missingDict.names().length() > 0) {
                for (int i = 0; i < missingDict.names().length(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    // Example: a dictionary of {"x": 2} gives one nested row with title x and
                    // count "2", because getString converts the number.
                    map.put("tv1", missingDict.names().getString(i));
                    map.put("tv2", missingDict.getString(missingDict.names().getString(i)));
                    data.add(map);
                }
                holder.missingView.setVisibility(View.VISIBLE);
            }
            else {
                holder.missingView.setVisibility(View.GONE);
            }
            SimpleAdapter listAdapter = new SimpleAdapter(fragment.getActivity(), data, R.layout.activity_health_data_drug_present_missing_item,
                    new String[] {"tv1", "tv2"}, new int[] {R.id.drug_present_missing_item_title, R.id.drug_present_missing_item_count});
            holder.missingList.setAdapter(listAdapter);
        } catch (JSONException e) {
        }
        fragment.setDrugIcon(iconId, holder.nameView);
        // Example: counts of 0 and 0 become 1 and 0, so the chart never gets an all-zero data set.
        if (regularCount == 0 && unregularCount == 0) {
            regularCount = 1;
        }
        holder.chartView.setData(new float[]{regularCount, unregularCount});
        // The expanded array must have an entry for every position; the fragment sizes it from the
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
        holder.headerLayout.setOnClickListener(new DrugPresentItemClickListener(this, position));
        return convertView;
    }
}
