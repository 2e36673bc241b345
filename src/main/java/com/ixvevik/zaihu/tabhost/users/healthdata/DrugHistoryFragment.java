/*
 * Fragment for the drug-history tab. onCreateView parses the drugHistory array from the result
 * argument, sizes the expanded flags to match it, sets dateFormat and attaches a
 * DrugHistoryAdapter. The adapter reads expanded and dateFormat while binding rows and calls
 * setDrugIcon to put a type icon beside each drug name. DrugHistoryItemClickListener reaches
 * listView and adapter through this fragment to redraw and scroll.
 */
package com.ixvevik.zaihu.tabhost.users.healthdata;

import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvevik.zaihu.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DrugHistoryFragment extends Fragment {
    ListView listView;
    DrugHistoryAdapter adapter;
    /**
     * One flag per drugHistory entry, true while that row's details are open. All flags start
     * false, and DrugHistoryItemClickListener toggles them.
     */
    boolean[] expanded;
    /**
     * Shared with the adapter, which formats each entry's start and end dates with it.
     */
    SimpleDateFormat dateFormat;

    /**
     * Maps an icon id to a drawable and places it on the view. Ids 0 to 11 each pick an image, and
     * any other id, negative ones included, falls back to the same image as 0.
     */
    final void setDrugIcon(int iconId, TextView v) {
        Drawable drawable = null;
        switch (iconId) {
            case 0:
                drawable = getResources().getDrawable(R.drawable.icon_xuetao);
                break;
            case 1:
                drawable = getResources().getDrawable(R.drawable.icon_danyao);
                break;
            case 10:
                drawable = getResources().getDrawable(R.drawable.icon_qita);
                break;
            case 2:
                drawable = getResources().getDrawable(R.drawable.icon_kangshenjing);
                break;
            case 3:
                drawable = getResources().getDrawable(R.drawable.icon_kangjueshuanzheng);
                break;
            case 4:
                drawable = getResources().getDrawable(R.drawable.icon_kangganmao);
                break;
            case 5:
                drawable = getResources().getDrawable(R.drawable.icon_kuaijiyao);
                break;
            case 6:
                drawable = getResources().getDrawable(R.drawable.icon_shengchanyao);
                break;
            case 7:
                drawable = getResources().getDrawable(R.drawable.icon_xiaochuanyao);
                break;
            case 8:
                drawable = getResources().getDrawable(R.drawable.icon_xueyayao);
                break;
            case 9:
                drawable = getResources().getDrawable(R.drawable.mastic);
                break;
            case 11:
                drawable = getResources().getDrawable(R.drawable.elsedrug);
                break;
            default:
                drawable = getResources().getDrawable(R.drawable.icon_xuetao);
                break;
        }
        // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its own
        // minimum width and height before it is placed left of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        v.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to container; the framework adds the returned
        // view itself.
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View v = layoutInflater.inflate(R.layout.activity_health_data_tab_common, container, false);
        listView = (ListView)v.findViewById(R.id.tab_common_list);
        JSONArray jsonArray;
        try {
            // Expects argument result as a JSON string holding a drugHistory array; any exception,
            // including no result yet, gives an empty list.
            JSONObject obj = new JSONObject(this.getArguments().getString("result"));
            jsonArray = obj.getJSONArray("drugHistory");
            expanded = new boolean[jsonArray.length()];
        } catch (Exception e) {
            // The empty array and the zero-length flags keep getCount and the expanded lookups in
            // step.
            jsonArray = new JSONArray();
            expanded = new boolean[0];
        }
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        adapter = new DrugHistoryAdapter(this, jsonArray);
        listView.setAdapter(adapter);
        return v;
    }
}
