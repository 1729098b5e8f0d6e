/*
 * Keeps an editable list of people with check marks. The list starts from the launching Intent's
 * "hddx" extra and grows from three picker screens opened from a toolbar popup, from two server
 * queries run on a picker's result, and from beans posted on the default EventBus. selectedList is
 * the master list, filteredList holds the search matches, and shownList is an alias to whichever
 * of the two the adapter last received. Adapter callbacks give positions into shownList, so every
 * call to adapter.setData must reassign shownList to match. Submit returns the unchecked entries
 * as "zzrArr" with result code 3.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.HdZzrBeab;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.LsHddxbean;
import com.dorlalia.activity_kb_common.ui.activity.huodongbao.view.SearchInput;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import utils.UserInfoHelper;
import app.util.ModuleVersionChecker;

import network.HttpRequest;

import adapter.HdZzrAdapter;

import com.dorlalia.activity_kb_common.ui.view.new_view.popmenu.PopMenuWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import de.greenrobot.event.EventBus;

/**
 * 创建活动对象
 */

public class HdDxBfssActivity extends ValvotorBtnActivity implements HdZzrAdapter.OnMemberActionListener, View.OnClickListener {

    /**
     * Holds this activity itself. It is assigned first in onCreate, and the requests, toasts,
     * dialogs and EventBus unregistering all use it.
     */
    private Context context;


    private ListView listView;
    private TextView deleteButton;
    private TextView submitButton;
    private SearchInput searchInput;
    private LinearLayout searchBanner;

    private HdZzrAdapter adapter;

    /**
     * Every add path compares bh against this list and appends only new entries, so bh stays
     * unique here.
     */
    private ArrayList<HdZzrBeab> selectedList; // 存储已选的学生或老师
    /**
     * Gets the same bean objects as selectedList, so check flags set through either list show in
     * both.
     */
    private ArrayList<HdZzrBeab> filteredList; // 按搜索内容过滤后的已选人员
    /**
     * A reference, never a copy. It points at selectedList or filteredList, and adapter positions
     * index into it.
     */
    private ArrayList<HdZzrBeab> shownList; // 列表当前显示的人员
    /**
     * Copied into each bean built by loadTeachers/loadStudents. It is read when the response
     * arrives, so it must be set before the request starts.
     */
    String collegeCode = "";       // 院系
    String major = "";          // 专业
    /**
     * A "0"/"1" string flag. Any add, toggle or picker result sets it to "1", and nothing sets it
     * back to "0".
     */
    private String dataChanged = "0";


    /**
     * Built once in initToolbarMenu and reused for every show and hide.
     */
    private PopMenuWindow popupMenu;
    private View menuView;


    /**
     * Builds the popup from a layout. Each menu item opens a picker with its own request code, and
     * onActivityResult handles the results.
     */
    private void initToolbarMenu() {
        menuView = getLayoutInflater().inflate(R.layout.toolbar_menu_hddx, null);
        // Measuring with unspecified specs gives the menu's natural width, which the add button
        // later reads to right-align the popup.
        menuView.measure(0, 0);
        popupMenu = new PopMenuWindow((ViewGroup) menuView);
        popupMenu.setNormalColor(ColorUtil.getColor(context, R.color.generay_popmenu_bg));//弹出框背景色
        popupMenu.setPressedColor(ColorUtil.getColor(context, R.color.generay_popmenu_bg));//单项点击的背景色
        popupMenu.setOnMenuItemSelectedListener(new PopMenuWindow.OnMenuItemSelectedListener() {
            @Override
            public void onMenuItemSelected(View paramView) {
                // Undoes the 0.8 dimming applied when the menu was shown.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);

                switch (paramView.getId()) {

                    case R.id.hddx_tp1:
                        // When the checker returns "1", only a toast is shown and the name-search
                        // screen is not opened.
                        if (ModuleVersionChecker.checkJwModuleVersionHigh(context).equals("1")) {
                            ToastUtil.showLong(context, "学校教务系统接口未更新，暂不支持检索姓名添加活动对象。");
                        } else {
                            Intent intent = new Intent(context, AddHdZzrActivity.class);
                            intent.putExtra("flag", "hddx");
                            startActivityForResult(intent, 2);
                        }
                        break;
                    case R.id.hddx_tp2: {
                        Intent intent = new Intent(context, HddxYxbTjActivity.class);
                        // Its result arrives under request code 1 and carries sfType plus the
                        // class or department codes.
                        startActivityForResult(intent, 1);
                    }
                    break;
                    case R.id.hddx_tp3: {
                        Intent intent = new Intent(context, LsHddrActivity.class);
                        // Its result arrives under request code 3 as a parcelable "ryList".
                        startActivityForResult(intent, 3);
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        // Dismissing without a selection, for example by tapping outside, restores the window
        // alpha the same way.
        popupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

    }


    /**
     * Sends a GET to the user's serviceUrl plus the controller path, asking for people of
     * department code yxdm. The rows in "resultSet" are turned into teacher beans.
     */
    private void loadTeachers(String yxdm) {
        String ip = AppConfig.currentUser.serviceUrl;
        String url = ip + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriHdb");
        map.put("step", "getZxjzgqd");
        map.put("yxdm", yxdm);
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest params = new HttpRequest(context);
        params.setUrl(url);

        params.setParams(map);
        params.setMethod("GET");
        params.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String paramString) {
                return false;
            }

            @Override
            public void callbackError(Exception paramException) {
                // A JSONException is reported as "no people found"; any other exception as a
                // network problem.
                if (paramException instanceof JSONException) {
                    Toast.makeText(context, "未查到人员！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callback(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing "resultSet" key throws here. The catch below only prints the stack
                    // trace and shows no toast.
                    JSONArray zzrArr = jsonObject.getJSONArray("resultSet");

                    if (zzrArr.length() > 0) {
                        for (int i = 0; i < zzrArr.length(); i++) {
                            JSONObject data = zzrArr.getJSONObject(i);
                            // gh becomes bh, the type is fixed to "TEA", the college is
                            // collegeCode as it is at response time, major and class are empty,
                            // and the entry starts unchecked.
                            HdZzrBeab zzr = new HdZzrBeab(
                                    data.getString("gh"),
                                    data.getString("xm"),
                                    data.getString("xb"),
                                    "TEA",
                                    collegeCode,
                                    "",
                                    "",
                                    "0");
                            boolean filterFlag = false;
                            // A linear scan per returned row. With 30 selected and 40 returned
                            // that is up to 1200 comparisons. Existing entries keep their check
                            // state.
                            for (int j = 0; j < selectedList.size(); j++) {
                                if (selectedList.get(j).getBh().equals(zzr.getBh())) {
                                    filterFlag = true;
                                    break;
                                }
                            }
                            if (!filterFlag) {
                                selectedList.add(zzr);
                                filteredList.add(zzr);
                            }
                        }
                        // Switches the view back to the full list even when search text has
                        // narrowed it.
                        shownList = selectedList;
                        adapter.setData(selectedList);
                    } else {
                        ToastUtil.show(context, "未查到人员！");
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

        });

        String TAG = "hdb";
        params.execute(context, TAG, requestMode);
    }

    /**
     * Same flow as loadTeachers, but queries students by class code bjdm and builds "STU" beans
     * from yhxh.
     */
    private void loadStudents(String bjdm) {
        String ip = AppConfig.currentUser.serviceUrl;
        String url = ip + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriHdb");
        map.put("step", "GetStubyBjdm");
        map.put("bjdm", bjdm);
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest params = new HttpRequest(context);
        params.setUrl(url);
        params.setParams(map);
        params.setMethod("GET");
        params.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String paramString) {
                return false;
            }

            @Override
            public void callbackError(Exception paramException) {
                if (paramException instanceof JSONException) {
                    Toast.makeText(context, "未查到人员！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callback(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray zzrArr = jsonObject.getJSONArray("resultSet");

                    if (zzrArr.length() > 0) {
                        for (int i = 0; i < zzrArr.length(); i++) {
                            JSONObject data = zzrArr.getJSONObject(i);

                            // This local shadows the field. It holds the row's optional bjmc, or
                            // "" when the key is absent, and fills the seventh argument. The sixth
                            // argument reads the field, which holds the picker's "zy".
                            String major = "";
                            if (data.has("bjmc"))
                                major = data.getString("bjmc");
                            HdZzrBeab zzr = new HdZzrBeab(
                                    data.getString("yhxh"),
                                    data.getString("xm"),
                                    data.getString("xb"),
                                    "STU",
                                    collegeCode,
                                    HdDxBfssActivity.this.major,
                                    major,
                                    "0");

                            boolean filterFlag = false;
                            for (int j = 0; j < selectedList.size(); j++) {
                                if (selectedList.get(j).getBh().equals(zzr.getBh())) {
                                    filterFlag = true;
                                    break;
                                }
                            }
                            if (!filterFlag) {
                                selectedList.add(zzr);
                                filteredList.add(zzr);
                            }
                        }
                        shownList = selectedList;
                        adapter.setData(selectedList);
                    } else {
                        ToastUtil.show(context, "未查到人员！");
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }


            }

        });

        String TAG = "hdb";
        params.execute(context, TAG, requestMode);
    }
    @Override
    public void openMemberDetail(int position) {
        // position comes from the adapter and is valid only for shownList, the list it was last
        // given.
        HdZzrBeab zzr = shownList.get(position);
        String bh = zzr.getBh();
        String userType = zzr.getUsertype();
        // The person is identified as the current user's xxdm, "_", then bh.
        UserInfoHelper.showUserInfo(context, AppConfig.currentUser.xxdm + "_" + bh, userType);
    }

    @Override
    public void toggleCheck(int position) {
        // Marks the screen as edited, so later back presses ask for confirmation.
        dataChanged = "1";
        // checkFlag is "0" or "1". Any other value is treated like "1" and becomes "0".
        if (shownList.get(position).getCheckFlag().equals("0")){
            shownList.get(position).setCheckFlag("1");
        }else{
            shownList.get(position).setCheckFlag("0");
        }
        // Passes the same list again so the adapter redraws the new check mark.
        adapter.setData(shownList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // data is null when the picker finishes without setting a result, and then nothing
                // changes.
                if (data != null) {
                    dataChanged = "1";
                    String sfType = data.getStringExtra("sfType");
                    // "STU" loads a class's students by bjdm. Any other value loads a department's
                    // teachers, using yxbId as the department code.
                    if (sfType.equals("STU")) {
                        String bjdm = data.getStringExtra("bjdm");
                        // Set before the load because the asynchronous callback reads these fields
                        // when the reply comes back.
                        collegeCode = data.getStringExtra("yxb");
                        major = data.getStringExtra("zy");
                        loadStudents(bjdm);
                    } else {
                        String zzrgh = data.getStringExtra("yxbId");
                        collegeCode = data.getStringExtra("yxb");
                        loadTeachers(zzrgh);
                    }
                    // Shown right away, before the request has answered.
                    searchBanner.setVisibility(View.VISIBLE);
                }
                break;

            case 3: {
                if (data != null) {
                    dataChanged = "1";
                    // Each entry is copied field for field into a new bean, starts unchecked, and
                    // is skipped if its bh is already selected.
                    ArrayList<LsHddxbean> ryList = data.getParcelableArrayListExtra("ryList");
                    for (int i = 0; i < ryList.size(); i++) {
                        LsHddxbean lsHddxdx = ryList.get(i);
                        HdZzrBeab zzr = new HdZzrBeab(
                                lsHddxdx.getCyryhbh(),
                                lsHddxdx.getCyrxm(),
                                lsHddxdx.getCyrxb(),
                                lsHddxdx.getCyrsf(),
                                lsHddxdx.getCyryxb(),
                                lsHddxdx.getCyrzy(),
                                lsHddxdx.getCyrbj(),
                                "0"
                        );

                        boolean filterFlag = false;
                        for (int j = 0; j < selectedList.size(); j++) {
                            if (selectedList.get(j).getBh().equals(zzr.getBh())) {
                                filterFlag = true;
                                break;
                            }
                        }
                        if (!filterFlag) {
                            selectedList.add(zzr);
                            filteredList.add(zzr);
                        }
                    }
                    shownList = selectedList;
                    adapter.setData(selectedList);
                    searchBanner.setVisibility(View.VISIBLE);
                }
            }
            // Ends case 3. Other request codes fall through the switch unhandled.
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // With edits, the user must confirm. Confirming finishes without setting a result;
        // cancelling stays on the screen.
        if (dataChanged.equals("1")) {
            new CustomDialog.Builder(context)
                    .setMessage("放弃本次编辑吗？")
                    .setPositiveButton(context.getResources().getString(R.string.queren), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            finish();
                        }
                    }).setNegativeButton(
                    context.getResources().getString(R.string.cancel_qx),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create().show();
        } else {
            // With no edits, back behaves normally.
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.hddx_del_btn:
                // Walks backwards so removing index i does not shift the indices still to visit.
                // With three entries and 0 and 1 checked: i=2 is kept, then 1 and 0 are removed,
                // leaving one entry.
                for (int i=selectedList.size() -1; i>=0; i--) {
                    if (selectedList.get(i).getCheckFlag().equals("1"))
                    selectedList.remove(i);
                }
                // Shows the full list again after the removal.
                shownList = selectedList;
                adapter.setData(selectedList);
                 break;
            case R.id.hddx_sub_btn:
                Intent intent = new Intent();
                // Checked entries are dropped first, so only unchecked entries are returned. This
                // uses the same backward removal as delete.
                for (int i=selectedList.size() -1; i>=0; i--) {
                    if (selectedList.get(i).getCheckFlag().equals("1"))
                        selectedList.remove(i);
                }
                intent.putParcelableArrayListExtra("zzrArr", selectedList);
                // The caller reads the list under "zzrArr" with result code 3.
                setResult(3, intent);
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hd_dx_bfss);

        // Enables onEventMainThread. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        context = HdDxBfssActivity.this;
        listView = (ListView) findViewById(R.id.hddx_lv);
        deleteButton = (TextView)findViewById(R.id.hddx_del_btn);
        submitButton = (TextView)findViewById(R.id.hddx_sub_btn);
        searchInput = (SearchInput) findViewById(R.id.hddx_search);
        searchBanner =  (LinearLayout) findViewById(R.id.hddx_search_banner);

        adapter = new HdZzrAdapter(context);
        listView.setAdapter(adapter);
        adapter.setOnMemberActionListener(this);

        selectedList = new ArrayList<HdZzrBeab>();
        filteredList = new ArrayList<HdZzrBeab>();
        // From here on, shownList must follow every adapter.setData call.
        shownList = selectedList;
        // The caller must supply this extra. A missing one gives null, and size() below would
        // throw.
        ArrayList<HdZzrBeab> hddxList = getIntent().getParcelableArrayListExtra("hddx");
        if (hddxList.size() > 0 ) {
            searchBanner.setVisibility(View.VISIBLE);
            selectedList.addAll(hddxList);
            filteredList.addAll(hddxList);
            adapter.setData(selectedList);
        } else {
            searchBanner.setVisibility(View.GONE);
        }


        // HideRight1AreaBtn, tvTitle and imgRight come from ValvotorBtnActivity. imgRight becomes
        // the add button that opens the popup menu.
        HideRight1AreaBtn();
        initToolbarMenu();
        tvTitle.setText("活动对象");
        imgRight.setImageResource(R.drawable.titlebar_add);


        deleteButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        searchInput.getInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable searchString) {

                // Rebuilt from selectedList on every edit. An empty string keeps everyone, because
                // indexOf("") is 0.
                filteredList.clear();
                filteredList.addAll(selectedList);

                String mark = searchString.toString();
                for (int i = filteredList.size() - 1; i >=0; i--) {
                    String name = filteredList.get(i).getXm();
                    String userId = filteredList.get(i).getBh();
                    // Case-sensitive substring match on name or bh. Searching "12" keeps bh
                    // "2012001", because indexOf returns 2.
                    if ((name.indexOf(mark) < 0) && (userId.indexOf(mark) < 0)) {
                        filteredList.remove(i);
                    }
                }
                // The view now shows the filtered subset, and later adapter positions index into
                // filteredList.
                shownList = filteredList;
                adapter.setData(filteredList);
            }
        });

        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Natural width taken from the measure call in initToolbarMenu.
                float screenW = menuView.getMeasuredWidth(); //菜单的宽度
                String usertype = AppConfig.currentUser.usertype;
                // A null or "NST" user type only gets a message and never sees the menu.
                if (usertype == null || usertype.equals("NST")) {
                    Toast.makeText(context, R.string.xsbdwwc, Toast.LENGTH_SHORT).show();
                } else {
                    if (popupMenu.isShowing()) {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                        popupMenu.dismiss();
                    } else {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 0.8f;
                        getWindow().setAttributes(params);
                        int xOffset = 0; //偏移位置
                        // Moves the popup left by its own width and right by the button's width,
                        // aligning their right edges. A 300 px menu over a 96 px button gives x =
                        // -204.
                        int x = (int) (0 - screenW + imgRight.getWidth() - xOffset);
                        popupMenu.showAtOffset(imgRight, x, 0);
                    }
                }
            }
        });

    }


    //接收
    public void onEventMainThread(HdZzrBeab zzr) {
        // EventBus calls this on the main thread for each posted HdZzrBeab. It marks the screen
        // edited and shows the banner even when the bean turns out to be a duplicate.
        Logger.e("TEST", "mtest=" + zzr);
        boolean filerFlag = false;
        dataChanged = "1";
        searchBanner.setVisibility(View.VISIBLE);
        // Mutates the posted object itself, so it always joins the list unchecked.
        zzr.setCheckFlag("0");
        for (int i=0; i<selectedList.size(); i++) {
            if (selectedList.get(i).getBh().equals(zzr.getBh())) {
                filerFlag = true;
                break;
            }
        }

        if (!filerFlag) {
            selectedList.add(zzr);
            filteredList.add(zzr);
            // The view is reset and refreshed only when a new entry was actually added.
            shownList = selectedList;
            adapter.setData(selectedList);
        }

    }


    @Override
    protected void onDestroy() {
        // context is this activity, so this unregisters the same subscriber registered in
        // onCreate.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

}
