/*
 * Lets the user edit a list of member entries (HdZzrBeab) passed in by the launching Intent, then
 * returns the kept list as the result. onCreate copies the incoming list into two lists:
 * originalBeanList is the full base, and beanList is the view of it that the adapter shows after
 * search filtering. The adapter calls openMemberDetail and toggleCheck by position in beanList,
 * and the delete and submit buttons go through onClick. New entries arrive through EventBus in
 * onEventMainThread and are added to both lists. editedFlag records any change so that
 * onBackPressed can ask before discarding.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.HdZzrBeab;
import com.dorlalia.activity_kb_common.ui.activity.huodongbao.view.SearchInput;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import config.AppConfig;
import config.Logger;
import utils.UserInfoHelper;
import config.DrawableUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import adapter.HdZzrAdapter;

public class HdZzrActivity extends ValvotorBtnActivity implements HdZzrAdapter.OnMemberActionListener, View.OnClickListener {

    private ListView listView;
    private HdZzrAdapter adapter;
    private Context context;
    private TextView delButton;
    private TextView submitButton;
    private LinearLayout searchBanner;
    private SearchInput searchInput;
    /**
     * beanList is the list that is shown. originalBeanList is the full base that every search
     * filters from again and that is returned. Both hold the same objects, so a check flag set in one
     * shows in the other.
     */
    private ArrayList<HdZzrBeab> beanList = new ArrayList<HdZzrBeab>();
    private ArrayList<HdZzrBeab> originalBeanList = new ArrayList<HdZzrBeab>();
    /**
     * Set from the "flag" extra: "zzr" selects the organizer list and any other value selects the
     * preset participant list. It is passed on unchanged to AddHdZzrActivity.
     */
    private String flag = "";
    /**
     * Only ever "0" or "1", and it is never reset to "0" in this class, so after the first edit
     * back always asks for confirmation.
     */
    private String editedFlag = "0";//0无修改,1修改过

    @Override
    public void openMemberDetail(int position) {
        HdZzrBeab beab = beanList.get(position);
        String bh = beab.getBh();
        UserInfoHelper.showUserInfo(context, AppConfig.currentUser.xxdm+"_"+bh,beab.getUsertype());
    }

    @Override
    public void toggleCheck(int position) {
        editedFlag = "1";
        if (beanList.get(position).getCheckFlag().equals("0")) {
            beanList.get(position).setCheckFlag("1");
        } else {
            beanList.get(position).setCheckFlag("0");
        }

        adapter.setData(beanList);
    }

    @Override
    public void onBackPressed() {
        if (editedFlag.equals("1")) {
            new CustomDialog.CustomDialogBuilder(context)
                    .setMessage("放弃本次编辑吗？")
                    .setPositiveButton(context.getResources().getString(R.string.queren), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            HdZzrActivity.this.finish();
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.cancel_qx), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .create().show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hdzzr_del_btn:
                // Walks backwards so that removing index i does not shift the indexes still to be
                // visited. The removed object is also removed from originalBeanList so a later
                // search does not bring it back; checked entries hidden by the current search stay
                // in both lists.
                for (int i = beanList.size() - 1; i >= 0; i--) {
                    if (beanList.get(i).getCheckFlag().equals("1")) {
                        originalBeanList.remove(beanList.remove(i));
                    }
                }
                adapter.setData(beanList);
                break;
            case R.id.hdzzr_sub_btn:
                Intent intent = new Intent();
                // Entries still checked are dropped from the full list before it is returned,
                // including checked members that the current search hides.
                for (int i = originalBeanList.size() - 1; i >= 0; i--) {
                    if (originalBeanList.get(i).getCheckFlag().equals("1")) {
                        originalBeanList.remove(i);
                    }
                }
                // The full originalBeanList is returned, so members hidden by an active search
                // are still in the result.
                intent.putParcelableArrayListExtra("zzrArr", originalBeanList);
                // The result code is 1, not RESULT_OK.
                setResult(1, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hd_zzr);
        context = this;

        // Registering lets onEventMainThread receive HdZzrBeab events; onDestroy unregisters the
        // same object.
        EventBus.getDefault().register(this);

        listView = (ListView) findViewById(R.id.hdzzr_lv);
        delButton = (TextView) findViewById(R.id.hdzzr_del_btn);
        submitButton = (TextView) findViewById(R.id.hdzzr_sub_btn);
        searchBanner = (LinearLayout) findViewById(R.id.hzzr_search_banner);
        searchInput = (SearchInput) findViewById(R.id.hdzzr_search);

        adapter = new HdZzrAdapter(context);
        listView.setAdapter(adapter);
        adapter.setOnMemberActionListener(this);

        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        ArrayList<HdZzrBeab> zzrArr;
         // The launching Intent must carry a "flag" extra, or equals throws NullPointerException.
         if(flag.equals("zzr")){
             zzrArr = intent.getParcelableArrayListExtra("hdzzr");
             tvTitle.setText("活动组织人");
         } else{
             zzrArr = intent.getParcelableArrayListExtra("yscyr");
             tvTitle.setText("预设参加人");
         }
        // Both lists receive the same object references, which the shared check flags rely on.
        beanList.addAll(zzrArr);
        originalBeanList.addAll(zzrArr);

        adapter.setData(beanList);

        HideRight1AreaBtn();
        imgRight.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.titlebar_add));
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, AddHdZzrActivity.class);
                intent.putExtra("flag",flag);
                startActivity(intent);
            }
        });

        searchInput.getInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change rebuilds beanList from the full list, then drops entries whose xm
                // and bh both lack the typed text. Empty text matches everything because
                // indexOf("") is 0, so clearing the search shows all entries again. Matching is
                // case sensitive.
                beanList.clear();
                beanList.addAll(originalBeanList);

                String input = s.toString();
                for (int i = beanList.size() - 1; i >= 0; i--) {
                    String xm = beanList.get(i).getXm();
                    String bh = beanList.get(i).getBh();
                    // For example, input "12" keeps an entry with bh "0123" even if its xm does
                    // not contain "12".
                    if (xm.indexOf(input) < 0&&bh.indexOf(input) < 0) {
                        beanList.remove(i);
                    }
                }
                adapter.setData(beanList);

            }
        });

        delButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    public void onEventMainThread(final HdZzrBeab hdZzrBeab) {
        Logger.e("TEST", "mtest=" + hdZzrBeab);
        // Set before the checks below, so even a rejected entry counts as an edit.
        editedFlag = "1";
        String bh = hdZzrBeab.getBh();
        String userBh = AppConfig.currentUser.userid;
        // Takes the part of userid after the first "_": "abc_123" gives "123". Without "_",
        // indexOf returns -1 and the whole userid is used.
        String userIdBh = userBh.substring(userBh.indexOf("_") + 1, AppConfig.currentUser.userid.length());
        if (bh.equals(userIdBh)) {
            ToastUtil.show(context, "不能选择自己");
            return;
        }

        // New entries start unchecked.
        hdZzrBeab.setCheckFlag("0");
        // Duplicates are detected by bh, checked against the full originalBeanList.
        for (int i = 0; i < originalBeanList.size(); i++) {
            if (originalBeanList.get(i).getBh().equals(hdZzrBeab.getBh())) {
                // The first match ends the method, so a repeated event leaves both lists
                // unchanged.
                return;
            }
        }
        // Appended without applying the current search text, so it shows even if it would not
        // match the filter.
        beanList.add(hdZzrBeab);
        originalBeanList.add(hdZzrBeab);

        adapter.setData(beanList);
    }
}
