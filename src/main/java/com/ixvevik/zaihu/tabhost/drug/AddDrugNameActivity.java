/*
 * Lets the user type or search a drug name and hands the choice back to the caller with result
 * code 1. initViews wires the controls, shows the confirm text only when "showcomplete" is true,
 * and starts a search at once when a non-empty "name" extra arrives. searchDrug posts a what = 2
 * message to SearchResultHandler and then runs a DrugSearchTask on the shared executor. Confirm
 * returns only the typed name, while tapping a list row returns that row's entries from five
 * parallel lists.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.ClearEditText;
import com.ixvevik.zaihu.tools.ExecutorHolder;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class AddDrugNameActivity extends Activity implements OnClickListener,OnItemClickListener{

    ClearEditText nameEditText;
    ImageView clearIcon;
    ListView drugListView;
    ArrayAdapter<String> nameAdapter;
    /**
     * A sent Message cannot be sent again, so searchDrug replaces this one with a fresh
     * handler.obtainMessage() after each send.
     */
    Message message = new Message();
    @SuppressLint("HandlerLeak")
    Handler handler = new SearchResultHandler(this);
    /**
     * These parallel lists are read by list position in onItemClick, so every list must line up
     * with the rows shown.
     */
    List<String> drugNames,drugIcons,drugDosageForms;
    List<ArrayList<String>> drugUnits,drugUseIcons;
    ImageView backButton,searchButton;
    TextView confirmText,completeText;
    Dialog loadingDialog;

    private void initViews() {

        drugListView=(ListView)findViewById(R.id.drugs_search_list);

        backButton=(ImageView)findViewById(R.id.add_drugs_name_close);
        searchButton=(ImageView)findViewById(R.id.add_drugs_name_search);
        nameEditText=(ClearEditText)findViewById(R.id.addDrugs_drugname_edit);
        confirmText=(TextView)findViewById(R.id.save_drug_name_add);
        completeText=(TextView)findViewById(R.id.search_drug_status);
        clearIcon=(ImageView)findViewById(R.id.drugs_search_clean);

        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        drugListView.setOnItemClickListener(this);
        confirmText.setOnClickListener(this);

        Intent intent=getIntent();

        String keyword = intent.getStringExtra("name");

        // The extra defaults to false, which hides both the confirm text and the status text.
        if(intent.getBooleanExtra("showcomplete", false)) {
            confirmText.setVisibility(View.VISIBLE);
            completeText .setVisibility(View.VISIBLE);
        } else {
            confirmText.setVisibility(View.GONE);
            completeText .setVisibility(View.GONE);
        }

        // A non-empty keyword both fills the field and starts a search without a tap.
        if(keyword != null && keyword.length() >0) {
            nameEditText.setText(keyword);
            searchDrug(keyword);
        }

    }

    // Notifies the handler that a search started, then runs the search in the background.
    private void searchDrug(String name) {

        // The start signal is queued before the task is submitted.
        message.what = 2;
        handler.sendMessage(message);

        message = handler.obtainMessage();
        DrugSearchTask drugSearchTask = new DrugSearchTask(this,name);
        ExecutorHolder.getExecutor().execute(drugSearchTask);

    }


    /**
     * A new dialog is built on each call, and touches outside it do not dismiss it.
     */
    final void showLoadingDialog() {
        loadingDialog = new Dialog(this, R.style.noticeDialog);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLoadView = inflater.inflate(R.layout.dialog_searching_layout, null);
        loadingDialog.setContentView(dialogLoadView);

        loadingDialog.show();
        loadingDialog.setCanceledOnTouchOutside(false);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.add_drugs_name_close:
                this.finish();
                break;
            case R.id.save_drug_name_add:
                // The name is trimmed, so a name of only spaces is rejected; the result carries
                // just "drugname".
                String drugName = nameEditText.getText().toString().trim();
                if (TextUtils.isEmpty(drugName)) {
                    Toast.makeText(this, "药品名不能为空", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("drugname", drugName);
                    setResult(1, intent);
                    this.finish();
                }
                break;
            case R.id.add_drugs_name_search:
                // This check is not trimmed, so spaces alone pass and are searched as typed.
                if ("".equals(nameEditText.getText().toString())) {
                    Toast.makeText(this, "请输入药名", Toast.LENGTH_SHORT).show();
                } else {
                    searchDrug(nameEditText.getText().toString());
                }
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_add_drug_name);
        initViews();

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView,  View view,
                                int position, long id) {

            Intent intent = new Intent();
            intent.putExtra("drugname", drugNames.get(position));
            // drugId is filled with the name, the same value as drugname.
            intent.putExtra("drugId", drugNames.get(position));
            intent.putExtra("drugicon",  drugIcons.get(position));
            // The unit and use-icon entries are ArrayList<String> values, sent as Serializable
            // extras.
            intent.putExtra("drugsunit", drugUnits.get(position));
            intent.putExtra("drugUseIcons", drugUseIcons.get(position));
            intent.putExtra("subDosageForm",drugDosageForms.get(position));
            // This uses the same result code 1 as the typed confirm, so the two paths differ only
            // in their extras.
            setResult(1, intent);
            this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //TD
        TCAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        //TD
        TCAgent.onResume(this);
    }

}
