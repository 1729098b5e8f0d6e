/*
 * Hosts one section's note list in two tabs, latest and latest replied, plus a search popup, by
 * swapping a new SsjListFragment into fragment_container. Each view is chosen by a String map of
 * query keys passed as the "message" argument, with passKinds always set to sectionId and
 * isLastestReply empty for tab one or "1" for tab two. currentTab records the active tab so that
 * refreshList and the search handler build the matching query. The title bar's add button starts
 * Suishouji_shoushou with request code 1, and onActivityResult refreshes the current tab when the
 * result carries update "true".
 */
package com.dorlalia.activity_kb_common.ui.activity.frame.ssj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.tribune.Suishouji_shoushou;
import com.dorlalia.activity_kb_common.ui.view.new_view.QuickActionPopup;
import config.ColorUtil;
import com.dorlalia.util.LogUtil3;
import config.AppConfig;

import java.util.HashMap;

public class SsjSectionDetail extends FragmentActivity implements View.OnClickListener {
    private String tag = "SsjSectionDetail";
    private Context context;
    private View contentView;
    private TextView titleView;
    /**
     * A value of 1 means the latest tab and 2 the replied tab. It is set next to every fragment
     * swap and read by refreshList and the search handler.
     */
    private int currentTab = 1;
    private QuickActionPopup quickActionBar;
    private String sectionId;
    SsjListFragment latestFragment;
    SsjListFragment repliedFragment;
    /**
     * Colour resource that highlightTab uses for the underline of the selected tab.
     */
    int titleBarColor = R.color.generay_titlebar_bg;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the launch in initTitleBar. Only a result whose extras hold
        // update "true" rebuilds the list.
        if (requestCode == 1) {
            if (data != null) {
                Bundle b = data.getExtras();
                String update = b.getString("update");
                if (update.equals("true")) {
                    refreshList();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // An empty isLastestReply asks for the latest list. A new fragment instance replaces
            // the current one on every tap.
            case R.id.btnModule1:
                HashMap<String, String> message1 = new HashMap<>();
                message1.put("passXxdm", "");
                message1.put("passKinds", sectionId);
                message1.put("isLastestReply", "");
                latestFragment = new SsjListFragment();
                Bundle b1 = new Bundle();
                b1.putSerializable("message", message1);
                latestFragment.setArguments(b1);
                switchFragment(latestFragment);
                currentTab = 1;
                highlightTab(0);

                break;
            // Same keys as tab one, but isLastestReply "1" selects the replied list.
            case R.id.btnModule2:
                HashMap<String, String> message2 = new HashMap<>();
                message2.put("passXxdm", "");
                message2.put("passKinds", sectionId);
                message2.put("isLastestReply", "1");
                repliedFragment = new SsjListFragment();
                Bundle b2 = new Bundle();
                b2.putSerializable("message", message2);
                repliedFragment.setArguments(b2);
                switchFragment(repliedFragment);
                currentTab = 2;
                highlightTab(1);

                break;
            // Opens a popup anchored to this button and dims the window to 0.4 alpha. The listener
            // given to show restores alpha 1.0, reads the popup's checkboxes and text field, and
            // swaps in a filtered list.
            case R.id.btnModule3:

                HashMap<String, String> message3 = new HashMap<>();

                quickActionBar = new QuickActionPopup(contentView.findViewById(R.id.btnModule3), ((Activity) context).getWindow(), message3);
                quickActionBar.show("seacher", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        LogUtil3.log(tag, "QuickActionBar dismis");
                        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        ((Activity) context).getWindow().setAttributes(lp);

                        if (quickActionBar != null) {
                            View view = quickActionBar.getContentView();
                            // With tab one active, the search keeps isLastestReply empty and adds
                            // isSelf: kb_ssj_list when the self box is checked, kb_ssj_all_list
                            // otherwise. The other branch sets isLastestReply to "1" and no
                            // isSelf.
                            if (view != null && currentTab == 1) {
                                CheckBox ck_public = view.findViewById(R.id.isPublic);
                                CheckBox ck_self = view.findViewById(R.id.isSelf);
                                EditText edit = view.findViewById(R.id.txl_ck_seacher);
                                LogUtil3.log(tag, "ActionOnClickListener bar public=" + ck_public.isChecked() + " self=" + ck_self.isChecked()
                                        + " input_edit=" + edit.getText());

                                HashMap<String, String> message = new HashMap<String, String>();
                                // A checked isPublic box filters by the current user's xxdm; an
                                // unchecked box sends an empty value.
                                message.put("passXxdm", ck_public.isChecked() ? AppConfig.currentUser.xxdm : "");
                                message.put("passKinds", sectionId);
                                message.put("isLastestPub", "");
                                message.put("isLastestReply", "");
                                // Concatenating with "" turns the field's Editable into a plain
                                // String for the map.
                                message.put("seacherContent", edit.getText() != null ? edit.getText() + "" : "");
                                message.put("isSelf", ck_self.isChecked() ? "kb_ssj_list" : "kb_ssj_all_list");
                                latestFragment = new SsjListFragment();
                                Bundle b1 = new Bundle();
                                b1.putSerializable("message", message);
                                latestFragment.setArguments(b1);
                                switchFragment(latestFragment);
                                currentTab = 1;
                            } else {
                                CheckBox ck_public = view.findViewById(R.id.isPublic);
                                CheckBox ck_self = view.findViewById(R.id.isSelf);
                                EditText edit = view.findViewById(R.id.txl_ck_seacher);
                                LogUtil3.log(tag, "ActionOnClickListener bar public=" + ck_public.isChecked() + " self=" + ck_self.isChecked()
                                        + " input_edit=" + edit.getText());

                                HashMap<String, String> message = new HashMap<String, String>();
                                message.put("passXxdm", ck_public.isChecked() ? AppConfig.currentUser.xxdm : "");
                                message.put("passKinds", sectionId);
                                message.put("isLastestPub", "");
                                message.put("isLastestReply", "1");
                                message.put("seacherContent", edit.getText() != null ? edit.getText() + "" : "");
                                latestFragment = new SsjListFragment();
                                Bundle b1 = new Bundle();
                                b1.putSerializable("message", message);
                                latestFragment.setArguments(b1);
                                switchFragment(latestFragment);
                                currentTab = 2;
                            }
                            LogUtil3.log(tag, "ActionOnClickListener bar");
                            // Closes the popup once the filtered fragment has been swapped in.
                            quickActionBar.getPopupWindow().dismiss();
                        }
                    }
                });
                // The dimming is applied after show and undone by the popup's click listener.
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 0.4f;

                ((Activity) context).getWindow().setAttributes(lp);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the window is created with it.
        this.setTheme(R.style.CustomTheme3);
        super.onCreate(savedInstanceState);
        context = this;
        // FEATURE_CUSTOM_TITLE must be requested before the first setContentView; setFeatureInt
        // then installs main_title, which initTitleBar needs for its view lookups.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.mainframe);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.main_title);
        titleView = (TextView) findViewById(R.id.Titletext);
        String section = getIntent().getStringExtra("section");
        sectionId = getIntent().getStringExtra("id");
        titleView.setText(section);
        titleView.setTextColor(Color.WHITE);
        initTitleBar();

        // contentView is kept in a field because highlightTab and the popup anchor look up the tab
        // views in it.
        contentView = LayoutInflater.from(context).inflate(R.layout.ssjdetail_extend_fragments, null);
        contentView.findViewById(R.id.btnModule1).setOnClickListener(this);
        contentView.findViewById(R.id.btnModule2).setOnClickListener(this);
        contentView.findViewById(R.id.btnModule3).setOnClickListener(this);
        setContentView(contentView);

        // The screen opens on tab one with the same query as btnModule1.
        HashMap<String, String> message1 = new HashMap<>();
        message1.put("passXxdm", "");
        message1.put("passKinds", sectionId);
        message1.put("isLastestReply", "");
        latestFragment = new SsjListFragment();
        Bundle b1 = new Bundle();
        b1.putSerializable("message", message1);
        latestFragment.setArguments(b1);
        switchFragment(latestFragment);
        currentTab = 1;
        highlightTab(0);
    }

    public void initTitleBar() {

        ImageView back = findViewById(R.id.TitleBackBtn);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        back.setVisibility(View.VISIBLE);
        ImageView right1 = findViewById(R.id.mainNotice_one);
        right1.setVisibility(View.VISIBLE);
        right1.setVisibility(View.VISIBLE);
        right1.setImageResource(R.drawable.titlebar_add);
        right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 sends the result back to onActivityResult. sectionId goes along
                // as the extra "sectionid", together with a fixed kcxq_ssj label.
                Intent intent = new Intent(context, Suishouji_shoushou.class);
                intent.putExtra("kcxq_ssj", "随手记");
                intent.putExtra("sectionid", sectionId);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Rebuilds the active tab with its unfiltered query, so any search filters from the popup are
     * dropped on refresh.
     */
    public void refreshList() {
        if (currentTab == 1) {
            HashMap<String, String> message1 = new HashMap<>();
            message1.put("passXxdm", "");
            message1.put("passKinds", sectionId);
            message1.put("isLastestReply", "");
            latestFragment = new SsjListFragment();
            Bundle b1 = new Bundle();
            b1.putSerializable("message", message1);
            latestFragment.setArguments(b1);
            switchFragment(latestFragment);
            currentTab = 1;
            highlightTab(0);

        } else {
            HashMap<String, String> message2 = new HashMap<>();
            message2.put("passXxdm", "");
            message2.put("passKinds", sectionId);
            message2.put("isLastestReply", "1");
            repliedFragment = new SsjListFragment();
            Bundle b2 = new Bundle();
            b2.putSerializable("message", message2);
            repliedFragment.setArguments(b2);
            switchFragment(repliedFragment);
            currentTab = 2;
            highlightTab(1);

        }
    }

    /**
     * Both labels stay black and both separators are cleared first; then only one separator gets
     * the title-bar colour. For example, tab 1 colours sep2 under the replied tab, and any other
     * value colours sep1.
     */
    public void highlightTab(int tab) {
        TextView btnModule1 = (TextView) contentView.findViewById(R.id.btnModule1);
        TextView btnModule2 = (TextView) contentView.findViewById(R.id.btnModule2);
        TextView seperator1 = contentView.findViewById(R.id.sep1);
        TextView seperator2 = contentView.findViewById(R.id.sep2);
        seperator1.setBackgroundColor(Color.TRANSPARENT);
        seperator2.setBackgroundColor(Color.TRANSPARENT);
        if (tab == 1) {
            btnModule1.setTextColor(Color.BLACK);
            btnModule2.setTextColor(Color.BLACK);
            seperator2.setBackgroundColor(ColorUtil.getColor(context, titleBarColor));
        } else {
            btnModule1.setTextColor(Color.BLACK);
            btnModule2.setTextColor(Color.BLACK);
            seperator1.setBackgroundColor(ColorUtil.getColor(context, titleBarColor));
        }
    }

    /**
     * replace removes whatever fragment currently sits in fragment_container. commit only
     * schedules the transaction, so the new fragment is attached after this method returns.
     */
    private void switchFragment(Fragment fragment) {

        FragmentTransaction bt = getSupportFragmentManager().beginTransaction();
        bt.replace(R.id.fragment_container, fragment);
        bt.commit();
    }
}
