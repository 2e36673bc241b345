/*
 * Shows a drug's detail screen: a title, an icon grid, a three-tab bar that swaps one fragment
 * into the content container, a reference button and a favorite toggle. onCreate reads the "title"
 * extra and looks up the current user. It then starts a background query for a matching "Favorite"
 * record, builds the views, and last starts DrugDetailLoadTask. A favorite click shows the loading
 * dialog and runs favoriteTask on the shared executor, away from the main thread. selectedTab
 * records the visible tab so the reference button can rebuild that same fragment. Every fragment
 * created here gets the same fragmentArgs bundle as its arguments.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.net.DialogHelper;
import com.ixvevik.zaihu.tabhost.drug.reference.MedicationProcessFragment;
import com.ixvevik.zaihu.tabhost.drug.reference.PremedicationFragment;
import com.ixvevik.zaihu.tabhost.drug.reference.SubDosageFormFragment;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.ixvevik.zaihu.tools.ExecutorHolder;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class DrugDetailActivity extends Activity implements OnClickListener {
    TextView titleView;
    // 返回
    ImageView backButton;
    // 参考
    ImageView referenceButton;
    // 收藏
    ImageView favoriteButton;

    /**
     * Current user's id. It stays null when reading the current user throws, because onCreate
     * swallows that exception.
     */
    String objectId;
    AVUser user;

    /**
     * Item list handed to IconGridAdapter when the views are built.
     */
    List<Integer> values;
    IconGridAdapter dosageAdapter;
    GridView gridView;

    // dialog
    Dialog loadingDialog;

    // fragment manager
    FragmentManager fragmentManager;

    /**
     * One Bundle instance is shared as the arguments of every fragment this activity creates.
     */
    Bundle fragmentArgs; // for fragment data
    String title;


    LinearLayout tabBar;
    /**
     * First set of tab 2 and 3 buttons. They share fragments and selectedTab values with the
     * alternate set and differ only in the tab bar background they apply.
     */
    Button secondTabButton, thirdTabButton; // second and third tab
    Button secondTabButtonAlt, thirdTabButtonAlt; // second and third tab

    Button firstTabButton;

    Message message = new Message();
    /**
     * Built with this activity and run on ExecutorHolder's executor each time the favorite button
     * is clicked.
     */
    Runnable favoriteTask = new FavoriteToggleTask(this);

    @SuppressLint("HandlerLeak")
    Handler handler = new FavoriteResultHandler(this);

    private void initViews() {
        dosageAdapter = new IconGridAdapter(this, values);
        gridView = (GridView) findViewById(R.id.guds_detail_grid_dosageForm);
        gridView.setAdapter(dosageAdapter);

        secondTabButton = (Button) findViewById(R.id.guds_detail_tab_btn_state2);
        secondTabButton.setOnClickListener(this);
        thirdTabButton = (Button) findViewById(R.id.guds_detail_tab_btn_state3);
        thirdTabButton.setOnClickListener(this);

        secondTabButtonAlt = (Button) findViewById(R.id.guds_detail_tab_btn_state2_alt);
        secondTabButtonAlt.setOnClickListener(this);
        thirdTabButtonAlt = (Button) findViewById(R.id.guds_detail_tab_btn_state3_alt);
        thirdTabButtonAlt.setOnClickListener(this);

        firstTabButton = (Button) findViewById(R.id.guds_detail_tab_btn_state1);
        firstTabButton.setOnClickListener(this);
        tabBar = (LinearLayout) findViewById(R.id.guds_detail_tab_bar);

        titleView = (TextView) findViewById(R.id.guds_detail_tv_title);
        titleView.setText(title);
        backButton = (ImageView) findViewById(R.id.guds_detail_btn_back);
        backButton.setOnClickListener(this);
        referenceButton = (ImageView) findViewById(R.id.guds_detail_btn_reference);
        referenceButton.setOnClickListener(this);
        favoriteButton = (ImageView) findViewById(R.id.guds_detail_btn_favorite);
        favoriteButton.setOnClickListener(this);

        // Shown on a favorite click and dismissed in onActivityResult when the request code is 0.
        loadingDialog = DialogHelper.createDialog(this);
    }

    /**
     * Holds 1, 2 or 3 to match the tab whose fragment is shown. It starts at 1, the dosage-form
     * tab.
     */
    int selectedTab = 1;

    /**
     * Toggles the stored text size between 17 and 20, then puts a new instance of the current
     * tab's fragment in place so the tab is rebuilt. For example, a stored 17 becomes 20, and any
     * other value, such as 20, becomes 17.
     */
    private void showReferenceFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int index = AppPreferences.getInstance(this).getTextSize();
        // Written before the check. The else branch then overwrites it with 17, so 20 survives
        // only when the old value was 17.
        AppPreferences.getInstance(this).setTextSize(20);
        if (index == 17) {
            if (selectedTab == 1) {
                SubDosageFormFragment dosageFormFragment = new SubDosageFormFragment();
                dosageFormFragment.setArguments(fragmentArgs);
                transaction.replace(R.id.guds_detail_content_container, dosageFormFragment);
            } else if (selectedTab == 2) {
                PremedicationFragment premedicationFragment = new PremedicationFragment();
                premedicationFragment.setArguments(fragmentArgs);
                transaction.replace(R.id.guds_detail_content_container, premedicationFragment);
            } else if (selectedTab == 3) {
                MedicationProcessFragment processFragment = new MedicationProcessFragment();
                processFragment.setArguments(fragmentArgs);
                transaction.replace(R.id.guds_detail_content_container, processFragment);
            }
            // If selectedTab is outside 1 to 3, this commits a transaction that replaces nothing.
            transaction.commit();
        } else {
            AppPreferences.getInstance(this).setTextSize(17);
            if (selectedTab == 1) {
                SubDosageFormFragment dosageFormFragment = new SubDosageFormFragment();
                dosageFormFragment.setArguments(fragmentArgs);
                transaction.replace(R.id.guds_detail_content_container, dosageFormFragment);
            } else if (selectedTab == 2) {
                PremedicationFragment premedicationFragment = new PremedicationFragment();
                premedicationFragment.setArguments(fragmentArgs);
                transaction.replace(R.id.guds_detail_content_container, premedicationFragment);
            } else if (selectedTab == 3) {
                MedicationProcessFragment processFragment = new MedicationProcessFragment();
                processFragment.setArguments(fragmentArgs);
                transaction.replace(R.id.guds_detail_content_container, processFragment);
            }
            transaction.commit();
        }
    }

    private void loadFavoriteState() {
        // Finds this user's "drug" favorites whose text equals the title. FavoriteQueryCallback
        // handles the result asynchronously.
        AVQuery<AVObject> favoriteQuery = new AVQuery<>("Favorite");
        favoriteQuery.whereEqualTo("user", user);
        favoriteQuery.whereEqualTo("text", title);
        favoriteQuery.whereEqualTo("type", "drug");
        favoriteQuery.findInBackground(new FavoriteQueryCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 closes the loading dialog. Other results leave it as it is.
        if (requestCode == 0) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {

        // A transaction is opened on every click, but only the tab cases commit it. The reference
        // case builds its own transaction.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        switch (view.getId()) {
            case R.id.guds_detail_btn_back:
                finish();
                break;

            case R.id.guds_detail_btn_favorite:
                loadingDialog.show();
                ExecutorHolder.getExecutor().execute(favoriteTask);
                break;

            case R.id.guds_detail_btn_reference:
                showReferenceFragment();
                break;

            case R.id.guds_detail_tab_btn_state2:
                // Each tab case follows the same steps: set the tab bar background, record
                // selectedTab, then replace the container with a new fragment of that tab's type.
                tabBar.setBackgroundResource(R.drawable.drugdetail_tab_bar_state2);
                selectedTab = 2;
                PremedicationFragment premedicationFragment = new PremedicationFragment();
                premedicationFragment.setArguments(fragmentArgs);
                transaction.replace(R.id.guds_detail_content_container, premedicationFragment);
                transaction.commit();
                break;

            case R.id.guds_detail_tab_btn_state3:
                tabBar.setBackgroundResource(R.drawable.drugdetail_tab_bar_state3);
                selectedTab = 3;
                MedicationProcessFragment processFragment = new MedicationProcessFragment();
                processFragment.setArguments(fragmentArgs);
                transaction.replace(R.id.guds_detail_content_container, processFragment);
                transaction.commit();
                break;

            case R.id.guds_detail_tab_btn_state2_alt:
                tabBar.setBackgroundResource(R.drawable.drugdetail_tab_bar_state2_alt);
                selectedTab = 2;
                PremedicationFragment altPremedicationFragment = new PremedicationFragment();
                altPremedicationFragment.setArguments(fragmentArgs);
                transaction.replace(R.id.guds_detail_content_container, altPremedicationFragment);
                transaction.commit();
                break;

            case R.id.guds_detail_tab_btn_state3_alt:
                tabBar.setBackgroundResource(R.drawable.drugdetail_tab_bar_state3_alt);
                selectedTab = 3;
                MedicationProcessFragment altProcessFragment = new MedicationProcessFragment();
                altProcessFragment.setArguments(fragmentArgs);
                transaction.replace(R.id.guds_detail_content_container, altProcessFragment);
                transaction.commit();
                break;

            case R.id.guds_detail_tab_btn_state1:
                tabBar.setBackgroundResource(R.drawable.drugdetail_tab_bar_state1);
                selectedTab = 1;

                SubDosageFormFragment dosageFormFragment = new SubDosageFormFragment();
                dosageFormFragment.setArguments(fragmentArgs);
                transaction.replace(R.id.guds_detail_content_container, dosageFormFragment);
                transaction.commit();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guds_drug_detail_activity);
        fragmentManager = getFragmentManager();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        fragmentArgs = new Bundle();
        // When no user is logged in, the exception is ignored and user and objectId stay null. The
        // favorite query then runs with a null user.
        try {
            user = AVUser.getCurrentUser();
            objectId = user.getObjectId();
        } catch (Exception e) {
        }
        loadFavoriteState();
        initViews();
        // Started last, after the views and fragmentArgs exist.
        new DrugDetailLoadTask(this).execute();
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
