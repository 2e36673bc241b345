/*
 * Inflates the premedication tab and fills its content TextView with the "premedication" string
 * from the fragment arguments. The text size comes from the app's text-size preference, so the
 * argument bundle must be set before the fragment is shown.
 */
package com.ixvevik.zaihu.tabhost.drug.reference;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.AppPreferences;

/**
 * Tab 2 of the drug detail (用药前): the "premedication" argument.
 */
public class PremedicationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reference_before_usedrug, container, false);
        TextView textView = (TextView) view.findViewById(R.id.reference_content_text);
        textView.setTextSize(AppPreferences.getInstance(getActivity()).getTextSize());
        // Bundle.getString gives null for a missing key, so the tab then shows no text rather than
        // failing.
        textView.setText(getArguments().getString("premedication"));
        return view;
    }
}
