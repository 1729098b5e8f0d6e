/*
 * Drives a cascading selection screen in which each level's choice feeds the request for the next.
 * On creation a dialog asks for the fx flag, and picking it triggers loadXnxqInfo, which fetches
 * the xnxq name, the xnxq code and the bynj options in one GET. The yxb, zy and hj lists are
 * fetched only when their row is tapped while the cached list is empty, using codes read from the
 * parent list at the stored index. Once fetched, a list is reused until a new parent choice clears
 * it. Every request goes to the same wapController.jsp endpoint with action bysjcjlr and differs
 * by step and parent codes. Picking an hj starts TaltevioKclrPbActivity with the collected codes
 * and names.
 */
package com.dorlalia.activity_kb_common.ui.activity.taltevio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BynjBean;
import com.dorlalia.activity_kb_common.bean.TaltevioBynj;
import com.dorlalia.activity_kb_common.bean.Item;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpRequest;
import network.HttpRequest.HttpMode;
import config.AppConfig;
import config.Logger;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * Screen that narrows a chain of choices in order: fx flag, then bynj, yxb, zy and hj. Each list
 * is fetched from the server using the choices above it. Picking an hj opens TaltevioKclrPbActivity
 * with the collected codes.
 */
public class TaltevioXnxqPbActivity extends ValvotorBtnActivity implements View.OnClickListener {
    private TextView xnxqText,yxbText,zyText,bynjText,hjText;
    private LinearLayout bynjLayout,yxbLayout,zyLayout,hjLayout;
    private ListPickerDialog bynjPicker,yxbPicker,zyPicker,hjPicker,fxPicker;
    /**
     * Holds the parsed loadXnxqInfo response; only its name, code and bynj list are read.
     */
    private TaltevioBynj xnxqInfo;
    /**
     * Filled only by loadXnxqInfo, so the bynj row never triggers a fetch of its own.
     */
    private List<BynjBean> bynjList;
    /**
     * An empty list here means "fetch on next tap": each is cleared when its parent selection
     * changes and refilled by its load method.
     */
    private List<Item> yxbList,zyList,hjList;
    /**
     * Display strings rebuilt from the matching bean list just before each picker is made; picker
     * callbacks index into these, so positions line up with the bean lists.
     */
    private List<String> fxNames,bynjNames,yxbNames,zyNames,hjNames;
    private Context context;

    /**
     * bynj, yxbDm/yxbMc and zyDm/zyMc are not set when a picker item is clicked but when the next
     * level's list is loaded, so they hold the selection that was current at that fetch.
     */
    private String bynj,yxbDm,zyDm,fxFlag,xnxqDm,hjBh,yxbMc,zyMc,hjMc;
    /**
     * Positions last picked in each picker; load methods read the parent list at these positions,
     * e.g. bynjIndex 1 with bynjList of two entries yields the second entry's bynj.
     */
    private int bynjIndex=0,yxbIndex=0,zyIndex=0,hjIndex=0;

    /**
     * Creates every list before any click or callback can run, since the handlers and load methods
     * only clear and fill them, never create them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taltevio_xnxq);
        tvTitle.setText("毕业设计(论文)成绩录入");


        bynjList=new ArrayList<>();
        yxbList=new ArrayList<>();
        zyList=new ArrayList<>();
        hjList=new ArrayList<>();
        fxNames=new ArrayList<>();
        bynjNames=new ArrayList<>();
        yxbNames=new ArrayList<>();
        zyNames=new ArrayList<>();
        hjNames=new ArrayList<>();
        // Kept so anonymous listeners and HTTP callbacks can build dialogs, toasts, requests and
        // the intent.
        context=this;
        xnxqText=findViewById(R.id.kclulr_xnxq_text_xnxq);
        yxbText=findViewById(R.id.kclulr_xnxq_text_yxb);
        zyText=findViewById(R.id.kclulr_xnxq_text_zy);
        bynjText=findViewById(R.id.kclulr_xnxq_text_bynj);
        hjText=findViewById(R.id.kclulr_xnxq_text_hj);

        yxbLayout=findViewById(R.id.kclulr_xnxq_layout_yxb);
        zyLayout=findViewById(R.id.kclulr_xnxq_layout_zy);
        bynjLayout=findViewById(R.id.kclulr_xnxq_layout_bynj);
        hjLayout=findViewById(R.id.kclulr_xnxq_layout_hj);

        xnxqText.setOnClickListener(this);
        yxbLayout.setOnClickListener(this);
        zyLayout.setOnClickListener(this);
        bynjLayout.setOnClickListener(this);
        hjLayout.setOnClickListener(this);

        HideRight1AreaBtn();
        HideRight2AreaBtn();

        // Picker positions map to fxFlag by order: position 0 gives "0", position 1 gives "1", so
        // these two adds must stay in this order.
        fxNames.add("主修");
        fxNames.add("辅修");

        // Shown at once on creation; until an option is picked fxFlag stays null and no data is
        // loaded, and every later request sends the flag as fxbj.
        fxPicker=new ListPickerDialog(fxNames, context, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(position==0){
                    fxFlag="0";
                }else if(position==1){
                    fxFlag="1";
                }
                // The first request waits for this pick so that it carries the chosen flag.
                loadXnxqInfo();
            }
        },1,"", ListPickerDialog.AlertStyle.AlertPb);
        fxPicker.show();



    }

    /**
     * Each row enforces the chain: it opens only when the row above has non-blank text, otherwise
     * a toast asks for that level first. A non-empty cached list opens a picker directly; an empty
     * one calls the load method, which shows the picker itself on success.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.kclulr_xnxq_layout_bynj:

                // Unlike the lower levels, an empty bynj list does not refetch; it only shows the
                // no-data toast.
                if(bynjList!=null&&bynjList.size()>0){
                    bynjNames.clear();
                    for(int i=0;i<bynjList.size();i++){
                        bynjNames.add(bynjList.get(i).getBynj());
                    }
                    bynjPicker=new ListPickerDialog(bynjNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            bynjText.setText(bynjNames.get(position));
                            // Only the position is stored here; the bynj string itself is read
                            // from bynjList when loadYxbList runs.
                            bynjIndex=position;
                            yxbText.setText("");
                            zyText.setText("");
                            hjText.setText("");

                            // Clearing yxbList makes the next yxb tap refetch for the new year.
                            // zyList and hjList stay cached, but their rows are blanked, so those
                            // taps are blocked until a new yxb pick clears zyList.
                            yxbList.clear();

                        }
                    },1,bynjText.getText().toString().trim(), ListPickerDialog.AlertStyle.AlertPb);
                    bynjPicker.show();
                }else{
                    ToastUtil.show(context,"暂无数据");
                }
                break;
            case R.id.kclulr_xnxq_layout_yxb:
                Logger.d("Bynj="+bynjText.getText().toString());
                // Blank bynj text means no year has been picked yet.
                if(bynjText.getText().toString().trim().length()>0){
                    if(yxbList!=null&&yxbList.size()>0){
                        yxbNames.clear();
                        for (int i=0;i<yxbList.size();i++){
                            yxbNames.add(yxbList.get(i).getMc());
                        }
                        yxbPicker=new ListPickerDialog(yxbNames, context, new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                yxbText.setText(yxbNames.get(position));
                                yxbIndex=position;
                                zyText.setText("");
                                hjText.setText("");
                                // Forces loadZyList to run on the next zy tap, which then reads
                                // the new yxbIndex.
                                zyList.clear();
                            }
                        },1,yxbText.getText().toString().trim(), ListPickerDialog.AlertStyle.AlertPb);
                        yxbPicker.show();
                    }else{
                        // loadYxbList fixes bynj from bynjIndex before requesting.
                        loadYxbList();
                    }
                }else{
                    ToastUtil.show(context,"请先选择毕业年级");
                }
                break;
            case R.id.kclulr_xnxq_layout_zy:
                // A blank yxb row blocks the zy level, including after a new bynj pick has blanked
                // it.
                if(yxbText.getText().toString().trim().length()>0){
                    if(zyList!=null&&zyList.size()>0){
                        zyNames.clear();
                        for(int i=0;i<zyList.size();i++){
                            zyNames.add(zyList.get(i).getMc());
                        }
                        zyPicker=new ListPickerDialog(zyNames, context, new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                zyText.setText(zyNames.get(position));
                                zyIndex=position;
                                hjText.setText("");
                                // Forces loadHjList on the next hj tap so zyDm and zyMc are
                                // re-read from the new zyIndex.
                                hjList.clear();
                            }
                        },1,zyText.getText().toString().trim(), ListPickerDialog.AlertStyle.AlertPb);
                        zyPicker.show();
                    }else{
                        // loadZyList captures yxbDm and yxbMc from yxbIndex before requesting.
                        loadZyList();
                    }
                }else{
                    ToastUtil.show(context,"请先选择院系部");
                }
                break;
            case R.id.kclulr_xnxq_layout_hj:
                if(zyText.getText().toString().trim().length()>0){
                    if(hjList!=null&&hjList.size()>0){
                        zyNames.clear();
                        hjNames.clear();
                        for (int i=0;i<hjList.size();i++){
                            hjNames.add(hjList.get(i).getMc());
                        }
                        hjPicker=new ListPickerDialog(hjNames, context, new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                hjText.setText(hjNames.get(position));

                                hjIndex = position;
                                // The chosen hj's dm and mc become the HJBH and HJ extras.
                                hjBh=hjList.get(position).getDm();
                                hjMc=hjList.get(position).getMc();

                                // XNXQ comes from loadXnxqInfo, BYNJ from loadYxbList, YXB from
                                // loadZyList, and ZYBH and ZY from loadHjList; only the hj values
                                // are taken at click time.
                                Intent intent = new Intent(context, TaltevioKclrPbActivity.class);
                                intent.putExtra("XNXQ",xnxqDm);
                                intent.putExtra("HJBH", hjBh);
                                intent.putExtra("ZYBH", zyDm);
                                intent.putExtra("BYNJ", bynj);
                                intent.putExtra("FXBJ",fxFlag);
                                intent.putExtra("YXB",yxbMc);
                                intent.putExtra("ZY",zyMc);
                                intent.putExtra("HJ",hjMc);
                                startActivity(intent);

                            }
                        },1,hjText.getText().toString().trim(), ListPickerDialog.AlertStyle.AlertPb);
                        hjPicker.show();
                    }else{
                        // loadHjList captures zyDm and zyMc from zyIndex before requesting.
                        loadHjList();
                    }
                }else{
                    ToastUtil.show(context,"请先选择专业");
                }
                break;
        }
    }

    // 查询学年学期及毕业年级
    private void loadXnxqInfo() {
        // Old bynj options are dropped first, so a flag response or parse failure leaves the list
        // empty and the bynj row then shows the no-data toast.
        bynjList.clear();

        // All steps share this endpoint; the step parameter and the parent codes choose which list
        // comes back.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action","bysjcjlr");
        map.put("step","xnxqnj");
        map.put("fxbj", fxFlag);
        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        // A body with a flag key is shown as a decryption failure and nothing is stored; otherwise
        // the whole body is mapped to TaltevioBynj. A JSONException from parsing is only printed,
        // so the screen stays unchanged.
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                        return;
                    } else {
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                        xnxqInfo=gson.fromJson(result,TaltevioBynj.class);
                        // A missing xnxq name is shown as blank text rather than "null".
                        xnxqText.setText(xnxqInfo.getXnxqmc()!=null?xnxqInfo.getXnxqmc():"");
                        // Stored for the XNXQ extra passed when an hj is picked.
                        xnxqDm=xnxqInfo.getXnxqdm();
                        bynjList.addAll(xnxqInfo.getBynjlist());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException handed to the error path shows the no-data toast; any other
                // error shows the network-unavailable toast. The same split is used by every load
                // method.
                if(error instanceof JSONException){
                    Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context,"当前网络连接不可用，请检查网络设置！",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String s) {
                return true;
            }
        });
        httpRequest.request(context, "kccj", httpMode);
    }

    // 查询毕业年级下院系部
    private void loadYxbList() {
        // Fixed here from the picked position and then reused by the zy and hj requests and the
        // BYNJ extra. For example, bynjIndex 0 takes the first bynj in bynjList.
        bynj=bynjList.get(bynjIndex).getBynj();
        // Cleared before the request so a failed or empty response leaves the list empty, and the
        // next tap fetches again.
        yxbList.clear();

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action","bysjcjlr");
        map.put("step","yxb");
        map.put("fxbj", fxFlag);
        map.put("bynj", bynj);
        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                        return;
                    } else {
                        // getJSONArray throws JSONException if resultSet is absent; that lands in
                        // the catch below and is only printed, so no picker opens.
                        JSONArray jsonArray=jsonObject.getJSONArray("resultSet");
                        // An empty resultSet shows a toast asking to check the year, and yxbList
                        // stays empty.
                        if(jsonArray.length()>0){
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObj = jsonArray.getJSONObject(i);

                                Item mcDmBean=new Item();
                                // getString throws JSONException when dm or mc is missing, which
                                // ends the loop with the items already added kept in yxbList.
                                mcDmBean.setDm(jsonObj.getString("dm"));
                                mcDmBean.setMc(jsonObj.getString("mc"));

                                yxbList.add(mcDmBean);
                            }
                            yxbNames.clear();
                            for(int j=0;j<yxbList.size();j++){
                                yxbNames.add(yxbList.get(j).getMc());
                            }
                            // Same handler as the yxb branch of onClick, so the first successful
                            // fetch opens the picker without a second tap.
                            yxbPicker=new ListPickerDialog(yxbNames, context, new OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    yxbText.setText(yxbNames.get(position));
                                    yxbIndex=position;
                                    zyText.setText("");
                                    hjText.setText("");
                                    zyList.clear();
                                }
                            },1,yxbText.getText().toString().trim(), ListPickerDialog.AlertStyle.AlertPb);
                            yxbPicker.show();
                        }else{
                            ToastUtil.show(context,"无可选院系部，请确认毕业年级");
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if(error instanceof JSONException){
                    Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context,"当前网络连接不可用，请检查网络设置！",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String s) {
                return true;
            }
        });
        httpRequest.request(context, "kccj", httpMode);
    }

    // 查询院系部下专业
    private void loadZyList() {
        // Read from the yxb list at the picked position; yxbMc becomes the YXB extra and yxbDm the
        // yxbdm parameter below.
        yxbDm=yxbList.get(yxbIndex).getDm();
        yxbMc=yxbList.get(yxbIndex).getMc();
        // Cleared before the request so a failed response leaves it empty and the zy row fetches
        // again next time.
        zyList.clear();

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action","bysjcjlr");
        map.put("step","zy");
        map.put("fxbj",fxFlag);
        // bynj here is the value fixed by the last loadYxbList, not re-read from bynjIndex.
        map.put("bynj",bynj);
        map.put("yxbdm",yxbDm);
        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                        return;
                    } else {

                        // A missing resultSet throws into the catch below, where it is only
                        // printed.
                        JSONArray jsonArray=jsonObject.getJSONArray("resultSet");
                        // An empty resultSet shows a toast asking to check the yxb choice and
                        // leaves zyList empty.
                        if(jsonArray.length()>0){
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObj = jsonArray.getJSONObject(i);

                                Item mcDmBean=new Item();
                                mcDmBean.setDm(jsonObj.getString("dm"));
                                mcDmBean.setMc(jsonObj.getString("mc"));

                                zyList.add(mcDmBean);
                            }
                            zyNames.clear();
                            for(int j=0;j<zyList.size();j++){
                                zyNames.add(zyList.get(j).getMc());
                            }
                            // Mirrors the zy branch of onClick; picking clears hjList so the hj
                            // level refetches for the new zy.
                            zyPicker=new ListPickerDialog(zyNames, context, new OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    zyText.setText(zyNames.get(position));
                                    zyIndex=position;
                                    hjText.setText("");
                                    hjList.clear();
                                }
                            },1,zyText.getText().toString().trim(), ListPickerDialog.AlertStyle.AlertPb);
                            zyPicker.show();
                        }else{
                            ToastUtil.show(context,"无可选专业，请确认院系部");
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if(error instanceof JSONException){
                    Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context,"当前网络连接不可用，请检查网络设置！",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String s) {
                return true;
            }
        });
        httpRequest.request(context, "kccj", httpMode);
    }

    //查询专业下环节
    private void loadHjList() {
        // Read from the zy list at the picked position; zyDm is sent as zydm and passed as ZYBH,
        // and zyMc becomes the ZY extra.
        zyDm=zyList.get(zyIndex).getDm();
        zyMc=zyList.get(zyIndex).getMc();
        // Cleared before the request so a failed response leaves it empty and the hj row fetches
        // again next time.
        hjList.clear();

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action","bysjcjlr");
        map.put("step","hj");
        map.put("fxbj",fxFlag);
        // The hj step sends bynj and zydm but not yxbdm.
        map.put("bynj",bynj);
        map.put("zydm",zyDm);
        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                        return;
                    } else {

                        // getJSONArray throws when resultSet is absent; the catch only prints it
                        // and no picker appears.
                        JSONArray jsonArray=jsonObject.getJSONArray("resultSet");

                        // An empty resultSet shows a toast asking to check the zy choice, and
                        // hjList stays empty.
                        if(jsonArray.length()>0){
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObj = jsonArray.getJSONObject(i);

                                Item mcDmBean=new Item();
                                mcDmBean.setDm(jsonObj.getString("dm"));
                                mcDmBean.setMc(jsonObj.getString("mc"));

                                hjList.add(mcDmBean);
                            }
                            hjNames.clear();
                            for(int j=0;j<hjList.size();j++){
                                hjNames.add(hjList.get(j).getMc());
                            }
                            // Mirrors the hj branch of onClick: a pick records hjBh and hjMc and
                            // opens the next screen at once.
                            hjPicker=new ListPickerDialog(hjNames, context, new OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    hjText.setText(hjNames.get(position));

                                    hjIndex = position;
                                    hjBh=hjList.get(position).getDm();
                                    hjMc=hjList.get(position).getMc();

                                    // The extras carry the codes and names gathered across all
                                    // levels, including fxFlag as FXBJ from the first dialog.
                                    Intent intent = new Intent(context, TaltevioKclrPbActivity.class);
                                    intent.putExtra("XNXQ",xnxqDm);
                                    intent.putExtra("HJBH", hjBh);
                                    intent.putExtra("ZYBH", zyDm);
                                    intent.putExtra("BYNJ", bynj);
                                    intent.putExtra("FXBJ", fxFlag);
                                    intent.putExtra("YXB",yxbMc);
                                    intent.putExtra("ZY",zyMc);
                                    intent.putExtra("HJ",hjMc);
                                    startActivity(intent);
                                }
                            },1,hjText.getText().toString().trim(), ListPickerDialog.AlertStyle.AlertPb);
                            hjPicker.show();
                        }else{
                            ToastUtil.show(context,"无可选环节，请确认专业");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if(error instanceof JSONException){
                    Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context,"当前网络连接不可用，请检查网络设置！",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String s) {
                return true;
            }
        });
        httpRequest.request(context, "kccj", httpMode);
    }

}
