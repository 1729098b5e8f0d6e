/*
 * Drives a chained set of pickers that ends by launching TaltevioKclrActivity with eight extras
 * chosen step by step. onCreate opens an fxbj picker at once, and that choice triggers one request
 * that fills the xnxq label and the bynj list. After that, taps on the bynj, yxb, zy and hj rows
 * each open a picker. The yxb, zy and hj rows fetch their lists from the same wapController.jsp
 * endpoint, passing the codes picked above them. A choice at any level blanks the labels below and
 * empties the next level's list, so a changed choice forces fresh fetches downstream.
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

import config.AppConfig;
import config.Logger;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

import network.HttpRequest;
import network.HttpRequest.HttpMode;
import network.HttpRequest.ResponseCallback;

/**
 * 毕业设计(论文)成绩录入学年学期部分
 */
public class TaltevioXnxqActivity extends ValvotorBtnActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taltevio_xnxq);
        tvTitle.setText("毕业设计(论文)成绩录入");
        // Every list is created here before any click listener is attached, so the null checks on
        // the bean lists in onClick never see null once onCreate has run.
        bynjBeans = new ArrayList<>();
        yxbBeans = new ArrayList<>();
        zyBeans = new ArrayList<>();
        hjBeans = new ArrayList<>();
        fxbjNames = new ArrayList<>();
        bynjNames = new ArrayList<>();
        yxbNames = new ArrayList<>();
        zyNames = new ArrayList<>();
        hjNames = new ArrayList<>();
        // Holds the activity itself; the anonymous callbacks and pickers below use this field
        // because 'this' inside them would mean the anonymous object.
        context = this;
        xnxqText = findViewById(R.id.kclulr_xnxq_text_xnxq);
        yxbText = findViewById(R.id.kclulr_xnxq_text_yxb);
        zyText = findViewById(R.id.kclulr_xnxq_text_zy);
        bynjText = findViewById(R.id.kclulr_xnxq_text_bynj);
        hjText = findViewById(R.id.kclulr_xnxq_text_hj);

        yxbLayout = findViewById(R.id.kclulr_xnxq_layout_yxb);
        zyLayout = findViewById(R.id.kclulr_xnxq_layout_zy);
        bynjLayout = findViewById(R.id.kclulr_xnxq_layout_bynj);
        hjLayout = findViewById(R.id.kclulr_xnxq_layout_hj);

        xnxqText.setOnClickListener(this);
        // The layout rows, not their TextViews, take the clicks for bynj, yxb, zy and hj; their
        // ids are the cases handled in onClick.
        yxbLayout.setOnClickListener(this);
        zyLayout.setOnClickListener(this);
        bynjLayout.setOnClickListener(this);
        hjLayout.setOnClickListener(this);
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        // The position in fxbjNames maps onto fxbj below: index 0 gives "0" and index 1 gives "1",
        // so the order of these two adds matters.
        fxbjNames.add("主修");
        fxbjNames.add("辅修");
        fxbjPicker = new ListPickerDialog(fxbjNames, context, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    fxbj = "0";//主修
                } else if (position == 1) {
                    fxbj = "1";//辅修
                }
                // loadXnxqBynj is called only from here, so the bynj list loads only after an fxbj
                // choice; until then bynjBeans stays empty and a bynj tap just shows the no-data
                // toast.
                loadXnxqBynj();
            }
        }, 1, "");
        fxbjPicker.show();
    }

    /*
     *  学年学期信息
     */

    private void loadXnxqBynj() {
        // Clearing before the request means the bynj list stays empty while the request is
        // pending, and also if the response is flagged or fails to parse.
        bynjBeans.clear();
        // The requests in this class go to the same endpoint and differ only in step and the codes
        // added; userId and usertype come from AppConfig.currentUser.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        final Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "bysjcjlr");
        params.put("step", "xnxqnj");

        // fxbj, set by the picker in onCreate, is also sent with every later step.
        params.put("fxbj", fxbj);

        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    // Any response object that contains a flag key is treated as a failure and
                    // only shows a toast; the key's value is never read.
                    if (jsonobject.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    } else {
                        // Unlike the later steps, this response is mapped whole onto TaltevioBynj
                        // by Gson with GsonTypeAdapterFactory registered, instead of being read
                        // row by row.
                        Gson gson = new GsonBuilder()
                                .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                                .create();
                        xnxqInfo = gson.fromJson(result, TaltevioBynj.class);//  学年学期毕业年级信息
                        // A null name becomes an empty string before it reaches the label.
                        xnxqText.setText(xnxqInfo.getXnxqmc() != null ? xnxqInfo.getXnxqmc() : "");
                        // xnxqDm is not sent by any later request in this class; it is kept only
                        // for the XNXQ extra handed to the next screen.
                        xnxqDm = xnxqInfo.getXnxqdm();
                        bynjBeans.addAll(xnxqInfo.getBynjlist());
                    }
                } catch (JSONException e) {
                    // A JSONException here is only printed: no toast appears, and the lists stay
                    // as they were left before the request.
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException passed here gets the no-data toast, and every other error gets
                // the network toast.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                // Every result is accepted without inspection, so the flag check inside callback
                // is the only test of content.
                return true;
            }
        });
        // All four requests in this class pass this same cache key with the same HttpMode.
        String cacheKey = "kccj";
        request.execute(context, cacheKey, httpMode);
    }

    /*
     *  院系部信息
     */
    private void loadYxbList() {
        // bynj is read at the index the bynj picker last set. onClick calls this only once
        // bynjText has text, and that picker sets the text and bynjIndex together, so picking the
        // third entry gives bynjIndex 2 and reads bynjBeans.get(2).
        bynj = bynjBeans.get(bynjIndex).getBynj();
        // Cleared up front, so a flagged, empty or unparsable response leaves yxbBeans empty and
        // the next yxb tap fetches again.
        yxbBeans.clear();
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        final Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "bysjcjlr");
        params.put("step", "yxb");

        params.put("fxbj", fxbj);
        params.put("bynj", bynj);


        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    if (jsonobject.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    } else {
                        // getJSONArray throws when resultSet is missing, and getString throws for
                        // a row without dm or mc; either way control jumps to the catch, and rows
                        // added before the failing one stay in yxbBeans.
                        JSONArray jsonArray = jsonobject.getJSONArray("resultSet");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Item mcDmBean = new Item();
                                mcDmBean.setDm(jsonObject.getString("dm"));
                                mcDmBean.setMc(jsonObject.getString("mc"));
                                yxbBeans.add(mcDmBean);
                            }
                            // Names are rebuilt from the beans in order, so picker position i
                            // matches yxbBeans index i. For example, resultSet
                            // [{dm:"01",mc:"A"},{dm:"02",mc:"B"}] gives names [A, B]; choosing B
                            // sets yxbIndex to 1, and loadZyList then reads yxbBeans.get(1), whose
                            // dm is "02".
                            yxbNames.clear();
                            for (int j = 0; j < yxbBeans.size(); j++) {
                                yxbNames.add(yxbBeans.get(j).getMc());
                            }
                            // This listener matches the one in onClick's yxb case, so any change
                            // to what a yxb choice resets must be made in both places.
                            yxbPicker = new ListPickerDialog(yxbNames, context, new OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    yxbText.setText(yxbNames.get(position));
                                    yxbIndex = position;
                                    zyText.setText("");
                                    hjText.setText("");
                                    // Only zyBeans is emptied. hjBeans can stay, because the hj
                                    // row is gated by zyText, which was just blanked, and a new zy
                                    // pick empties hjBeans before hj can be reached.
                                    zyBeans.clear();
                                }
                            }, 1, yxbText.getText().toString().trim());
                            yxbPicker.show();
                        } else {
                            // With an empty resultSet, yxbBeans stays empty, so the next yxb tap
                            // repeats the request.
                            ToastUtil.show(context, "无可选院系部，请确认毕业年级");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        String cacheKey = "kccj";
        request.execute(context, cacheKey, httpMode);

    }

    /*
     *  专业信息
     */
    private void loadZyList() {
        // yxbDm and yxbMc are captured only here, from the department row picked when this list is
        // fetched. Picking another department clears zyBeans, so the next major tap fetches again
        // and recaptures them. The values later handed to TaltevioKclrActivity stay in step only
        // because of that clear.
        yxbDm = yxbBeans.get(yxbIndex).getDm();
        yxbMc = yxbBeans.get(yxbIndex).getMc();
        zyBeans.clear();
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        final Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "bysjcjlr");
        params.put("step", "zy");
        params.put("fxbj", fxbj);
        params.put("bynj", bynj);
        params.put("yxbdm", yxbDm);

        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    if (jsonobject.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    } else {
                        JSONArray jsonArray = jsonobject.getJSONArray("resultSet");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Item mcDmBean = new Item();
                                mcDmBean.setDm(jsonObject.getString("dm"));
                                mcDmBean.setMc(jsonObject.getString("mc"));
                                zyBeans.add(mcDmBean);
                            }
                            zyNames.clear();
                            for (int i = 0; i < zyBeans.size(); i++) {
                                zyNames.add(zyBeans.get(i).getMc());
                            }
                            // This listener matches the one in onClick's zy case; both must reset
                            // the same things.
                            zyPicker = new ListPickerDialog(zyNames, context, new OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    zyText.setText(zyNames.get(position));
                                    zyIndex = position;
                                    hjText.setText("");
                                    // Emptying hjBeans is what makes the next hj tap call
                                    // loadHjList again, which recaptures zyDm and zyMc for the
                                    // newly chosen zy.
                                    hjBeans.clear();
                                }
                            }, 1, zyText.getText().toString().trim());
                            zyPicker.show();
                        } else {
                            ToastUtil.show(context, "无可选专业，请确认院系部");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        String cacheKey = "kccj";
        request.execute(context, cacheKey, httpMode);

    }

    /*
     *  环节信息
     */
    private void loadHjList() {
        // zyDm and zyMc are captured only here, from zyIndex at fetch time. They stay matched to
        // the shown zy because every new zy pick empties hjBeans and forces this method to run
        // again before hj can be chosen.
        zyDm = zyBeans.get(zyIndex).getDm();
        zyMc = zyBeans.get(zyIndex).getMc();
        hjBeans.clear();
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        final Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "bysjcjlr");
        params.put("step", "hj");
        params.put("fxbj", fxbj);
        params.put("bynj", bynj);
        // Unlike the zy step, this step sends no yxbdm, only the zy code.
        params.put("zydm", zyDm);

        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    if (jsonobject.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    } else {
                        JSONArray jsonArray = jsonobject.getJSONArray("resultSet");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Item mcDmBean = new Item();
                                mcDmBean.setDm(jsonObject.getString("dm"));
                                mcDmBean.setMc(jsonObject.getString("mc"));
                                hjBeans.add(mcDmBean);
                            }
                            hjNames.clear();
                            for (int i = 0; i < hjBeans.size(); i++) {
                                hjNames.add(hjBeans.get(i).getMc());
                            }
                            hjPicker = new ListPickerDialog(hjNames, context, new OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    hjText.setText(hjNames.get(position));
                                    hjIndex = position;
                                    // hjDm and hjMc are read from hjBeans by position, which lines
                                    // up with hjNames because the names were built from those
                                    // beans in the same order.
                                    hjDm = hjBeans.get(position).getDm();
                                    hjMc = hjBeans.get(position).getMc();


                                    //跳转到课程录入
                                    Intent intent = new Intent(context, TaltevioKclrActivity.class);
                                    // These key names are the hand-off to TaltevioKclrActivity.
                                    // Renaming one here changes what that screen receives.
                                    intent.putExtra("XNXQ", xnxqDm);
                                    intent.putExtra("HJBH", hjDm);
                                    intent.putExtra("ZYBH", zyDm);
                                    intent.putExtra("BYNJ", bynj);
                                    intent.putExtra("FXBJ", fxbj);
                                    intent.putExtra("YXB", yxbMc);
                                    intent.putExtra("ZY", zyMc);
                                    intent.putExtra("HJ", hjMc);
                                    // The activity is not finished after starting the next one, so
                                    // coming back shows all choices still in place, and an hj tap
                                    // reopens the cached hj list without a fetch.
                                    startActivity(intent);
                                }
                            }, 1, hjText.getText().toString().trim());
                            hjPicker.show();
                        } else {
                            ToastUtil.show(context, "无可选环节，请确认专业");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        String cacheKey = "kccj";
        request.execute(context, cacheKey, httpMode);

    }

    @Override
    public void onClick(View v) {
        // Each case below bynj first checks the label one level up, then reuses the cached list or
        // fetches it. The bynj case never fetches; its list comes only from loadXnxqBynj.
        switch (v.getId()) {
            case R.id.kclulr_xnxq_layout_bynj:  //毕业年级
                if (bynjBeans != null && bynjBeans.size() > 0) {
                    // bynjNames is rebuilt from bynjBeans on every tap, so its positions always
                    // match the bean indices the picker's listener stores.
                    bynjNames.clear();
                    for (int i = 0; i < bynjBeans.size(); i++) {
                        bynjNames.add(bynjBeans.get(i).getBynj());
                    }
                    bynjPicker = new ListPickerDialog(bynjNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            bynjText.setText(bynjNames.get(position));
                            bynjIndex = position;
                            yxbText.setText("");
                            zyText.setText("");
                            hjText.setText("");
                            yxbBeans.clear();

                        }
                    }, 1, bynjText.getText().toString().trim());
                    bynjPicker.show();
                } else {
                    ToastUtil.show(context, "暂无数据");
                }
                break;
            case R.id.kclulr_xnxq_layout_yxb:  //院系部
                Logger.d("Bynj=" + bynjText.getText().toString());
                // The gate uses the label text, not bynjIndex, because bynjIndex starts at 0 and
                // cannot show whether a choice was made.
                if (bynjText.getText().toString().trim().length() > 0) {
                    if (yxbBeans != null && yxbBeans.size() > 0) {
                        yxbNames.clear();
                        for (int i = 0; i < yxbBeans.size(); i++) {
                            yxbNames.add(yxbBeans.get(i).getMc());
                        }
                        yxbPicker = new ListPickerDialog(yxbNames, context, new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                yxbText.setText(yxbNames.get(position));
                                yxbIndex = position;
                                zyText.setText("");
                                hjText.setText("");

                                zyBeans.clear();
                            }
                        }, 1, yxbText.getText().toString().trim());
                        yxbPicker.show();
                    } else {
                        // When nothing is cached, the fetch opens the picker itself once rows
                        // arrive, so a single tap both loads and shows.
                        loadYxbList();
                    }
                } else {
                    ToastUtil.show(context, "请先选择毕业年级");
                }
                break;
            case R.id.kclulr_xnxq_layout_zy:   //专业
                if (yxbText.getText().toString().trim().length() > 0) {
                    if (zyBeans != null && zyBeans.size() > 0) {
                        zyNames.clear();
                        for (int i = 0; i < zyBeans.size(); i++) {
                            zyNames.add(zyBeans.get(i).getMc());
                        }
                        zyPicker = new ListPickerDialog(zyNames, context, new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                zyText.setText(zyNames.get(position));
                                zyIndex = position;
                                hjText.setText("");

                                hjBeans.clear();
                            }
                        }, 1, zyText.getText().toString().trim());
                        zyPicker.show();
                    } else {
                        loadZyList();
                    }
                } else {
                    ToastUtil.show(context, "请先选择院系部");
                }
                break;
            case R.id.kclulr_xnxq_layout_hj:   //环节
                if (zyText.getText().toString().trim().length() > 0) {
                    if (hjBeans != null && hjBeans.size() > 0) {
                        // zyNames is rebuilt from zyBeans before every zy picker is shown, both
                        // here and in loadZyList, so clearing it here does not change what that
                        // picker lists.
                        zyNames.clear();
                        hjNames.clear();
                        for (int i = 0; i < hjBeans.size(); i++) {
                            hjNames.add(hjBeans.get(i).getMc());
                        }
                        // Mirrors the hj listener in loadHjList, with the same extras and keys;
                        // both must stay in step.
                        hjPicker = new ListPickerDialog(hjNames, context, new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                hjText.setText(hjNames.get(position));
                                hjIndex = position;
                                hjDm = hjBeans.get(position).getDm();
                                hjMc = hjBeans.get(position).getMc();

                                //跳转到课程录入
                                Intent intent = new Intent(context, TaltevioKclrActivity.class);
                                intent.putExtra("XNXQ", xnxqDm);
                                intent.putExtra("HJBH", hjDm);
                                intent.putExtra("ZYBH", zyDm);
                                intent.putExtra("BYNJ", bynj);
                                intent.putExtra("FXBJ", fxbj);
                                intent.putExtra("YXB", yxbMc);
                                intent.putExtra("ZY", zyMc);
                                intent.putExtra("HJ", hjMc);
                                startActivity(intent);
                            }
                        }, 1, hjText.getText().toString().trim());
                        hjPicker.show();
                    } else {
                        loadHjList();
                    }
                } else {
                    ToastUtil.show(context, "请先选择专业");
                }
                break;
        }

    }


    /**
     * Labels showing each level's current choice; the yxb, zy and hj labels also act as the gates
     * that onClick checks.
     */
    private TextView xnxqText;
    private TextView yxbText;
    private TextView zyText;
    private TextView bynjText;
    private TextView hjText;

    private LinearLayout yxbLayout;
    private LinearLayout zyLayout;
    private LinearLayout bynjLayout;
    private LinearLayout hjLayout;

    private Context context;

    /**
     * The rows of each level, filled by the load methods; an empty list makes the next tap fetch
     * instead of reusing a cached list.
     */
    private List<BynjBean> bynjBeans;
    private List<Item> yxbBeans;
    private List<Item> zyBeans;
    private List<Item> hjBeans;

    /**
     * Display names rebuilt from the matching bean list just before each picker is shown, so
     * picker positions equal bean indices.
     */
    private List<String> bynjNames;
    private List<String> yxbNames;
    private List<String> zyNames;
    private List<String> hjNames;
    private List<String> fxbjNames;

    /**
     * The last parsed first-step response; only its xnxq name, xnxq code and bynj list are read.
     */
    private TaltevioBynj xnxqInfo;
    private ListPickerDialog fxbjPicker;  //主修、辅修
    private ListPickerDialog bynjPicker;
    private ListPickerDialog yxbPicker;
    private ListPickerDialog zyPicker;
    private ListPickerDialog hjPicker;

    /**
     * Positions last picked in each picker. They start at 0, so the code relies on the label
     * gates, not these values, to know whether a choice was made.
     */
    private int bynjIndex = 0;
    private int yxbIndex = 0;
    private int zyIndex = 0;
    private int hjIndex = 0;

    /**
     * Codes sent in later requests and as extras. Each is captured when the next level is loaded,
     * except hjDm, which is set when an hj item is picked.
     */
    private String xnxqDm;
    private String bynj;
    private String yxbDm;
    private String zyDm;
    private String hjDm;
    private String fxbj;  //主修、辅修

    /**
     * Display names forwarded as the YXB, ZY and HJ extras, captured at the same moments as the
     * matching codes.
     */
    private String yxbMc;
    private String zyMc;
    private String hjMc;

}
