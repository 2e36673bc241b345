/*
 * Shows a scrollable text page for the drug dictionary entry named by the "title" extra. onCreate
 * sets the title through BaseActivity, makes the content view scroll by itself and records the
 * current user's id. It then starts DrugDictionaryLoadTask with this activity.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.BaseActivity;
import com.ixvevik.zaihu.R;
import com.tendcloud.tenddata.TCAgent;

public class DrugDictionaryActivity extends BaseActivity {

    String title;
    Dialog loadingDialog;
    String objectId;
    TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guds_drug_dictionary_show_activity);
        Intent i = getIntent();
        title = i.getStringExtra("title");
        showTitle(title);
        contentView = (TextView) findViewById(R.id.guds_drug_dictionary_tv_content);
        // Lets the TextView scroll long text by touch without a surrounding ScrollView.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        // get current user id
        try {
            AVUser currentUser = AVUser.getCurrentUser();
            objectId = currentUser.getObjectId();
        } catch (Exception e) {
        }

        new DrugDictionaryLoadTask(this).execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }
}
