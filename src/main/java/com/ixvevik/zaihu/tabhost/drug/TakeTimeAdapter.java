/*
 * Lists a drug's times of day. Each item map supplies "time", "quantity" and "unit". Each row
 * shows an ordinal label for its position, the time, and the quantity joined to the unit.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvevik.zaihu.R;

import java.util.List;
import java.util.Map;

class TakeTimeAdapter extends BaseAdapter {
    final TakeDrugTimeDetailActivity activity;
    Context context;
    List<Map<String, Object>> items;
    /**
     * Holds the label of the row being built; getView sets it before setTimeLabel writes to it.
     */
    TextView timeText;

    public TakeTimeAdapter(TakeDrugTimeDetailActivity activity, List items, Context context) {
        this.activity = activity;
        this.items = items;
        this.context = context;
    }

    /**
     * Labels positions 0 to 11 as the first to the twelfth time; from position 12 on, this method
     * leaves the label unset.
     */
    private void setTimeLabel(int index) {
        switch (index) {
            case 0:
                timeText.setText("第一次");
                break;
            case 1:
                timeText.setText("第二次");
                break;
            case 2:
                timeText.setText("第三次");
                break;
            case 3:
                timeText.setText("第四次");
                break;
            case 4:
                timeText.setText("第五次");
                break;
            case 5:
                timeText.setText("第六次");
                break;
            case 6:
                timeText.setText("第七次");
                break;
            case 7:
                timeText.setText("第八次");
                break;
            case 8:
                timeText.setText("第九次");
                break;
            case 9:
                timeText.setText("第十次");
                break;
            case 10:
                timeText.setText("第十一次");
                break;
            case 11:
                timeText.setText("第十二次");
                break;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the item map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and ignores convertView, so rows are never reused.
        convertView = LayoutInflater.from(context).inflate(
                R.layout.activity_drug_details_item, parent, false);
        timeText = (TextView) convertView.findViewById(R.id.timeLabel);
        TextView takeTime = (TextView) convertView.findViewById(R.id.takeTimeText);
        TextView quantiyText = (TextView) convertView.findViewById(R.id.quantityText);
        Map<String, Object> item = items.get(index);
        setTimeLabel(index);
        // The string concatenation shows a missing value as "null".
        takeTime.setText("" + item.get("time"));
        // Quantity and unit are joined with no space; for example, 2 and "mg" give "2mg".
        quantiyText.setText("" + item.get("quantity") + item.get("unit"));
        return convertView;
    }
}
