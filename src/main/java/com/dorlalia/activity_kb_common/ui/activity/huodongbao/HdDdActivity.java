/*
 * Lets the user set an activity location either by typing or by drilling down through campus,
 * building and room pick lists, and returns the input text as the "hddd" extra with result code 1.
 * The building rows are fetched once and cached in dateList. showCampuses groups them by campus
 * code and opens the campus list, and choosing a campus builds the building list from that group.
 * Choosing a building sends a second request for its rooms, and showRoomList builds the room list.
 * Each choice resets the levels below it and writes the space-joined path into the input box.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.JxlDate;
import com.dorlalia.activity_kb_common.bean.ReturnJxlListDate;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.XiaoQuBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the chooser header and the three pick rows itself; the top-right done button
 * gets its own listener in onCreate.
 */
public class HdDdActivity extends ValvotorBtnActivity implements View.OnClickListener {
    // 临时上下文
    private Context context;
    // 地点输入框
    private EditText locationInput;
    // 地点选择器
    private LinearLayout chooserLayout;
    // 地点选择器面板
    private LinearLayout chooserBanner;
    // 下拉箭头图标
    private ImageView chooserIcon;
    // 校区
    private LinearLayout campusLayout;
    // 教学楼
    private LinearLayout buildingLayout;
    // 教室
    private LinearLayout roomLayout;
    // 校区文本
    private TextView campusText;
    // 教学楼文本
    private TextView buildingText;
    // 教室文本
    private TextView roomText;
    // 校区下拉框
    private ListPickerDialog campusPopup;
    // 教学楼下拉框
    private ListPickerDialog buildingPopup;
    // 教室下拉框
    private ListPickerDialog roomPopup;
    // 校区列表
    private ArrayList<XiaoQuBean> campusList;
    // 校区教学楼解析数据
    private List<JxlDate> dateList;
    //校区名称
    private List<String> campusNames;
    //教学楼列表
    List<JxlDate> buildingList;
    // 按照校区储存教学楼
    Map<String, List<JxlDate>> datesByCampus = new HashMap<>();
    // 选中文本
    private String selectedText = "";



    // 重写onClick()方法
    @Override
    public void onClick(View v) {
        // The building and room rows open a dialog only once the level above has been chosen,
        // because their popups stay null until then; the campus row instead fetches data on first
        // use.
        switch (v.getId()) {
            case R.id.hddd_chooser:
                // 关闭软键盘
                hideKeyboard();
                // 展开/关闭地点选择
                if (chooserBanner.getVisibility() == View.GONE) {
                    // Opening shows the panel and switches to the down arrow, and the else branch
                    // reverses both, so the icon follows the panel's visibility.
                    chooserBanner.setVisibility(View.VISIBLE);
                    chooserIcon.setImageResource(R.drawable.arrow_down_32);
                } else {
                    chooserBanner.setVisibility(View.GONE);
                    chooserIcon.setImageResource(R.drawable.arrow_r_bold);
                }
                break;
            case R.id.hddd_xq:
                // 打开校区切换
                if (dateList.size() == 0) {
                    // dateList stays empty until a request returns a non-empty result set, so a
                    // failed or empty fetch is retried on the next tap; once it is filled, the
                    // cached rows are regrouped without a new request.
                    loadBuildings();
                } else {
                    showCampuses(dateList);
                }
                break;
            case R.id.hddd_jxl:
                // 打开教学楼切换
                if (buildingPopup != null) {
                    // buildingPopup exists only after a campus is chosen, and picking another
                    // campus replaces it.
                    buildingPopup.show();
                }
                break;
            case R.id.hddd_js:
                // 打开教室切换
                if (roomPopup != null) {
                    // roomPopup is built only after the room request for the current building
                    // succeeds, and it is cleared when the campus or building changes, so a tap
                    // while rooms are loading does nothing.
                    roomPopup.show();
                }
                break;
            default: break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hd_dd);

        context = this;

        // 地点输入框
        locationInput = findViewById(R.id.hddd_input);
        // 地点选择器
        chooserLayout = findViewById(R.id.hddd_chooser);
        // 地点选择器面板
        chooserBanner = findViewById(R.id.hddd_chooser_banner);
        // 下拉箭头图标
        chooserIcon = findViewById(R.id.hddd_chooser_icon);
        // 校区、教学楼、教室
        campusLayout = findViewById(R.id.hddd_xq);
        buildingLayout = findViewById(R.id.hddd_jxl);
        roomLayout = findViewById(R.id.hddd_js);
        // 校区文本
        campusText = findViewById(R.id.hddd_xq_text);
        // 教学楼文本
        buildingText = findViewById(R.id.hddd_jxl_text);
        // 教室文本
        roomText = findViewById(R.id.hddd_js_text);

        // 校区列表
        campusList = new ArrayList<>();
        // 解析数据
        dateList = new ArrayList<>();
        // 校区名称
        campusNames = new ArrayList<>();
        // 教学楼列表
        buildingList = new ArrayList<>();

        // 顶部文字、按钮
        HideRight1AreaBtn();
        imgRight.setImageResource(R.drawable.fabiao_ok);
        tvTitle.setText("活动地点");

        // 解析传来的Intent，并将内容显示在输入框上
        selectedText = getIntent().getStringExtra("hddd");
        // A non-empty extra is put into the box as-is, so a previously saved location reappears
        // for editing.
        if(!"".equals(selectedText)) {
            locationInput.setText(selectedText);
        }

        // 完成、输出数据
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed box text is returned whether it was typed or filled in by the
                // pickers, since the campus, building and room choices all write into the box; an
                // empty box returns an empty string.
                String loc = locationInput.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("hddd", loc);
                setResult(1, intent);
                finish();
            }
        });
        // 地点选择器及各选项点击
        chooserLayout.setOnClickListener(this);
        campusLayout.setOnClickListener(this);
        buildingLayout.setOnClickListener(this);
        roomLayout.setOnClickListener(this);
    }


    /**
     * 数组转化为字符串数组
     * @param texts 对象数组
     */
    private String[] toStringArray(Object[] texts) {
        // Produces an array of the same length holding each element's toString(); it is used to
        // turn the map's key set into campus codes.
        String[] result = new String[texts.length];
        for (int i = 0; i < texts.length; i++) {
            result[i] = texts[i].toString();
        }
        return result;
    }


    /**
     * 加载教学楼
     */
    private void loadBuildings() {
        // Requests the campus and building rows for the current user with action oriKxjs and step
        // jxl, and passes the same "mt_xnxq" argument and default mode as loadRoomList.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        // 参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKxjs");
        params.put("step", "jxl");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    // A Gson built with GsonTypeAdapterFactory maps the body onto
                    // ReturnJxlListDate; any parse or access failure lands in the catch and shows
                    // the same toast as an empty result.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnJxlListDate date = gson.fromJson(result, ReturnJxlListDate.class);
                    // Only a non-empty result set replaces the cache and opens the campus list. A
                    // null or empty one leaves dateList untouched, so the next campus tap requests
                    // again.
                    if(date.getResultSet()!=null && date.getResultSet().size()>0){
                        Logger.e("TEST", result);
                        dateList.clear();
                        dateList.addAll(date.getResultSet());
                        showCampuses(date.getResultSet());
                    }else{
                        ToastUtil.show(context, "未获取到校区、教学楼数据");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "未获取到校区、教学楼数据");
                }
            }

            @Override
            public boolean validate(String result) {
                // Returns true for every response text, so no content check happens before
                // callback.
                return true;
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as the server returning no data; any other error is
                // reported as a network failure.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }

            }
        });
        request.send(context, "mt_xnxq", mode);
    }


    /**
     * 生成校区下拉框
     */
    private void showCampuses(List<JxlDate> dateList){
        // 按照校区储存教学楼
        datesByCampus.clear();
        // All three collections are rebuilt from scratch, so calling this again with the cached
        // list does not duplicate campuses.
        campusList.clear();
        campusNames.clear();

        // Groups rows by getXqdm() and keeps each campus's rows in response order. Example: rows
        // (01, B1), (02, B5), (01, B2) give {01: [B1, B2], 02: [B5]}.
        for (JxlDate date : dateList) {
            String key = date.getXqdm();
            if (datesByCampus.containsKey(key)) {
                List<JxlDate> list = datesByCampus.get(key);
                list.add(date);
                datesByCampus.put(key, list);
            } else {
                List<JxlDate> list = new ArrayList<>();
                list.add(date);
                datesByCampus.put(key, list);
            }
        }

        // Campus order follows HashMap key iteration, not response order. campusList and
        // campusNames are filled in the same loop, so index i in both names the same campus, which
        // lets a dialog position look up its code.
        String[] campuses = toStringArray(datesByCampus.keySet().toArray());
        for (int i = 0; i < campuses.length; i++) {
            String key = campuses[i];
            // The display name comes from the first row of the group; each group holds at least
            // one row because it is created with one.
            String text = datesByCampus.get(key).get(0).getXqmc();
            XiaoQuBean bean = new XiaoQuBean(key, text);
            campusList.add(bean);
            campusNames.add(text);
        }

        campusPopup = new ListPickerDialog(campusNames, this.context, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Both lower popups are cleared first, so the building and room rows do nothing
                // until their new lists exist, and both labels go back to their placeholder text
                // and colour.
                buildingPopup = null;
                roomPopup = null;
                String text = campusNames.get(position);
                campusText.setText(text);
                campusText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                buildingText.setText("教学楼");
                buildingText.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                roomText.setText("教室");
                roomText.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                // Only the campus name goes into the box at this level; the handlers below append
                // the building and the room.
                selectedText = text;
                setInputText(selectedText);

                String key = campusList.get(position).getXqdm();
                buildingList.clear();
                // buildingList is one list object that is cleared and refilled for each campus, so
                // the building dialog's positions index into the current campus's rows.
                buildingList.addAll(datesByCampus.get(key));
                List<String> keys = new ArrayList<>();
                for (JxlDate date : buildingList) {
                    String txt = date.getMc();
                    keys.add(txt);
                }
                buildingPopup = new ListPickerDialog(keys, context, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        JxlDate date = buildingList.get(position);
                        String txt = date.getMc();
                        // The path is rebuilt from the campus label: campus "North" and building
                        // "B1" give "North B1".
                        selectedText = campusText.getText().toString() + " " + txt;
                        buildingText.setText(txt);
                        buildingText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                        setInputText(selectedText);

                        // Changing the building drops the old room list before the new request, so
                        // rooms of the previous building cannot be picked while it loads.
                        roomPopup = null;
                        roomText.setText("教室");
                        roomText.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                        String id = date.getDm();
                        // 加载教室
                        loadRoomList(id);
                    }
                }, 1, "", true);
            }
        }, 1, "", true);
        // Shown at once because this method runs from a campus-row tap, either directly or after
        // the fetch returns.
        campusPopup.show();
    }


    /**
     * 生成教室
     */
    private void showRoomList(String result){
        // 显示教室
        Logger.e("test1",result);
        try {
            // Expects an object with a "resultSet" array whose entries each carry "jsmc". A
            // missing key throws JSONException, the catch only logs it, and roomPopup stays null.
            JSONObject json = new JSONObject(result);
            JSONArray rooms = json.getJSONArray("resultSet");
            List<String> names = new ArrayList<>();
            for (int i = 0; i < rooms.length(); i++) {
                JSONObject room = rooms.getJSONObject(i);
                String text = room.getString("jsmc");
                names.add(text);
            }
            // The dialog is created but not shown; the user opens it by tapping the room row.
            roomPopup = new ListPickerDialog(names, this.context, new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    String room = names.get(position);
                    roomText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                    roomText.setText(room);
                    // Reads the current campus and building labels, so "North", "B1" and room
                    // "301" give "North B1 301".
                    selectedText = campusText.getText().toString() + " " + buildingText.getText().toString() + " " + room;
                    setInputText(selectedText);
                }
            }, 1, "", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载教室列表
     */
    private void loadRoomList(String id) {
        // Uses the same endpoint and user fields as loadBuildings, with action getKb, step kbjs
        // and the chosen building's getDm() value as building.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        // 参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getKb");
        params.put("step", "kbjs");
        params.put("building", id);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                // showRoomList handles its own JSONException; this catch covers anything else it
                // throws.
                try {
                    // 显示教室列表
                    showRoomList(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callbackError(Exception error) {
                // The toast wording differs from loadBuildings only in the JSON case.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "未获取到数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        request.send(context, "mt_xnxq", mode);
    }


    /**
     * 输入框填入文本
     * @param text 文本
     */
    private void setInputText(String text) {
        // 地点输入框
        locationInput.setText(text);
        // Moves the cursor to the end of the new text, so further typing appends to the chosen
        // path.
        locationInput.setSelection(locationInput.getText().length());
    }


    /**
     * 关闭软键盘
     *
     */
    public void hideKeyboard() {
        // The decor view's token covers the whole window, so the keyboard closes whichever view
        // holds focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 强制关闭软键盘
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

}
