/*
 * Shows one drug-use category, named by the "key" extra, as the screen title, an optional
 * instructions paragraph and a tappable list of drug names. The paragraph and a "common drugs"
 * hint label sit in a vertical header built in code and attached to the ListView. The names come
 * from DrugCatalog, and taps go to DrugUseItemClickListener, which skips that header row.
 */
package com.ixvevik.zaihu.tabhost.drug.druguse;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvevik.zaihu.BaseActivity;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.net.DrugCatalog;
import com.ixvevik.zaihu.net.MedicineGuide;
import com.tendcloud.tenddata.TCAgent;

public class DrugUseDetailActivity extends BaseActivity {

	private AdapterView.OnItemClickListener itemClickListener = new DrugUseItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; requesting a window feature after the content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_used_detail_layout);

		Intent intent = getIntent();

		String key = intent.getStringExtra("key");
		showTitle(key);

		final ListView drugList = (ListView) this.findViewById(R.id.drug_use_detail_list);

		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		// Instructions are looked up only for a non-null key, and the text view is added only when
		// a result comes back.
		if (key != null) {
			//读取简介
			MedicineGuide getter = new MedicineGuide();
			String string = getter.findInstructions(key);
			if (string != null) {
				TextView publicCaption = new TextView(this);
				publicCaption.setTextSize(16);
				publicCaption.setText(string);
				linearLayout.addView(publicCaption);
			}
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.drug_simple_text);

		DrugCatalog categoryGetter = new DrugCatalog();
		// Called even when key is null; a null result leaves the adapter empty and adds no hint
		// label.
		String[] drugs = categoryGetter.findDrugsByCategory(key);

		if (drugs != null) {
			TextView textView = new TextView(this);
			textView.setPadding(0, 50, 0, 10);
			textView.setHint("常用药物");
					
			linearLayout.addView(textView);
			adapter.addAll(drugs);
		}
		
		// The header is always added, even when it is empty, so list position 0 is always this
		// header. It is attached before setAdapter, which older Android releases require.
		drugList.addHeaderView(linearLayout);

		drugList.setAdapter(adapter);
		drugList.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// TCAgent pause and resume calls are kept in matching pairs.
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

}
