/*
 * Inflates the dosage-form tab, sets the content text size from the preference, and, when a form
 * name is given, shows that name as the title and the matching MedicineGuide instructions as the
 * body.
 */
package com.ixvevik.zaihu.tabhost.drug.reference;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.net.MedicineGuide;
import com.ixvevik.zaihu.tools.AppPreferences;

/**
 * Tab 1 of the drug detail: the drug's dosage form ("subDosageForm" argument) and the guide text
 * for that form.
 */
public class SubDosageFormFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reference_can_usedrug, container, false);
        TextView formView = (TextView) view.findViewById(R.id.reference_title_text);
        TextView textView = (TextView) view.findViewById(R.id.reference_content_text);
        textView.setTextSize(AppPreferences.getInstance(getActivity()).getTextSize());
        String form = getArguments().getString("subDosageForm");
        // Without a "subDosageForm" argument, both views keep whatever the layout holds and no
        // guide lookup is made.
        if (form != null) {
            formView.setText(form);
            // The same form string that is shown as the title is the key for the instructions
            // lookup.
            textView.setText(new MedicineGuide().findInstructions(form));
        }
        return view;
    }
}
