/*
 * Runs a term registration screen. It loads a term list, chooses a current term, fetches the
 * user's registration record for that term and lets the user submit registration only when the
 * record's state is "1". onCreate starts the chain with loadXnxqList. That method hands off to
 * loadXnxqFromKb when its reply fails, is empty, or has no dqxq on its first entry. Both
 * successful paths end in setupXnxqPicker, which sets currentXnxq and calls loadXqzcStatus.
 * currentXnxq and registrationState are shared by all callbacks: the picker rewrites the term,
 * both server calls send it, and the submit button reads the state to decide whether to act.
 */
package com.dorlalia.activity_kb_common.ui.activity.xqzc;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.bean.xqzc.bean.ReturnXqzcBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import config.DrawableUtil;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

import network.HttpRequest;
import network.HttpRequest.HttpMode;

public class XqzcActivity extends ValvotorActivity {
    @Bind(R.id.xqzc_layout_xnxq)
    LinearLayout xqzcLayoutXnxq;
    @Bind(R.id.xqzc_xnxq)
    TextView xqzcXnxq;
    /**
     * Kept so the anonymous callbacks and dialogs can reach the activity as a Context.
     */
    private Context context;
    @Bind(R.id.layout_404)
    RelativeLayout layout_404;
    @Bind(R.id.xqzc_xh)
    TextView xqzcXh;
    @Bind(R.id.xqzc_xm)
    TextView xqzcXm;
    @Bind(R.id.xqzc_xb)
    TextView xqzcXb;
    @Bind(R.id.xqzc_rxnj)
    TextView xqzcRxnj;
    @Bind(R.id.xqzc_xy)
    TextView xqzcXy;
    @Bind(R.id.xqzc_zy)
    TextView xqzcZy;
    @Bind(R.id.xqzc_bj)
    TextView xqzcBj;
    @Bind(R.id.xqzc_zcqzsj)
    TextView xqzcZcqzsj;
    @Bind(R.id.xqzc_zt)
    TextView xqzcZt;
    @Bind(R.id.xqzc_bbdyy)
    TextView xqzcBbdyy;
    @Bind(R.id.xqzc_slv)
    LinearLayout xqzcSlv;
    @Bind(R.id.nodata_img)
    ImageView nodataImg;
    @Bind(R.id.nodata_notice)
    TextView nodataNotice;
    @Bind(R.id.xqzc_nodata)
    LinearLayout xqzcNodata;
    @Bind(R.id.xqzc_sub)
    TextView xqzcSub;
    @Bind(R.id.stfk_xstj)
    LinearLayout stfkXstj;
    @Bind(R.id.layout_relay)
    LinearLayout layoutRelay;
    /**
     * Kept in the sorted order from loadXnxqList, or in reply order when filled by loadXnxqFromKb.
     * The picker shows it reversed.
     */
    private List<SelectItem> xnxqItems = new ArrayList<>();
    /**
     * Empty until setupXnxqPicker chooses a term, and rewritten on each picker selection.
     */
    public String currentXnxq = "";
    /**
     * Starts empty, so a tap on submit before any status reply does nothing.
     */
    private String registrationState = "";//0标识不允许注册，1标识未注册（可提交注册），
    // 2标识已注册

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xqzc);
        // Must follow setContentView, because the bound ids only exist once the layout is
        // inflated.
        ButterKnife.bind(this);
        this.context = this;
        tvTitle.setText("学期注册");

        // The tap is ignored in every state except "1". The grey or blue background set elsewhere
        // only signals this to the user.
        xqzcSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (registrationState.equals("1")) {
                    CustomDialog customDialog = new CustomDialog.Builder(context)
                            .setMessage("确认申请注册吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The dialog is closed before the request starts, so its reply
                                    // is handled with no dialog on screen.
                                    dialogInterface.cancel();
                                    submitRegistration();

                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();

                                }
                            })
                            .create();
                    // Not cancelable, so only the two buttons can close the dialog.
                    customDialog.setCancelable(false);
                    customDialog.show();
                }
            }
        });
        // Only the term list is requested here. The status request waits until setupXnxqPicker has
        // chosen a term.
        loadXnxqList();
    }

    private void loadXqzcStatus() {

        // All record fields are blanked first, so a slow or failed reply never leaves the previous
        // term's data on screen.
        xqzcXh.setText("");
        xqzcXm.setText("");
        xqzcXb.setText("");
        xqzcRxnj.setText("");
        xqzcXy.setText("");
        xqzcZy.setText("");
        xqzcBj.setText("");
        xqzcZcqzsj.setText("");
        xqzcZt.setText("");
        xqzcBbdyy.setText("");
        // Set to "2" while the request is pending, which disables submit until a reply explicitly
        // reports "1".
        registrationState = "2";
        xqzcSub.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> param = new HashMap<>();
        param.put("action", "xqzc");
        param.put("step", "getXqzcqk");
        // Sends whichever term is current at the moment of the call. A picker change reloads
        // through this method with the new value.
        param.put("xnxq", currentXnxq);
        param.put("xxdm", AppConfig.currentUser.xxdm);
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);

        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(param);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);

                try {

                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnXqzcBean xqzcBean = gson.fromJson(result, ReturnXqzcBean.class);

                    // Only the first row of resultSet is used. A missing or empty resultSet is
                    // treated like a failure and shows layout_404.
                    if (xqzcBean != null && xqzcBean.getResultSet() != null && xqzcBean.getResultSet().size() > 0) {
                        layout_404.setVisibility(View.GONE);
                        xqzcXh.setText(xqzcBean.getResultSet().get(0).getYhzh());
                        xqzcXm.setText(xqzcBean.getResultSet().get(0).getXm());
                        xqzcXb.setText(xqzcBean.getResultSet().get(0).getXb());
                        xqzcRxnj.setText(xqzcBean.getResultSet().get(0).getRxnj());
                        xqzcXy.setText(xqzcBean.getResultSet().get(0).getYx());
                        xqzcZy.setText(xqzcBean.getResultSet().get(0).getZy());
                        xqzcBj.setText(xqzcBean.getResultSet().get(0).getSsbj());
                        // The period is shown only when the start value is non-blank, as start, a
                        // line break, "~", then end. For example, start "S" and end "E" give
                        // "S\n~E".
                        if (xqzcBean.getResultSet().get(0).getXqbdkssj() != null && xqzcBean.getResultSet().get(0).getXqbdkssj().trim().length() > 0) {
                            xqzcZcqzsj.setText(xqzcBean.getResultSet().get(0).getXqbdkssj() +
                                    "\n~" + xqzcBean.getResultSet().get(0).getXqbdjssj());
                        } else {
                            xqzcZcqzsj.setText("");
                        }
                        xqzcZt.setText("");
                        // The state is trimmed before it is compared. A null state throws inside
                        // the try and ends in the catch, which shows layout_404.
                        registrationState = xqzcBean.getResultSet().get(0).getXqbdzt().trim();
                        // The reason text is kept only for state "0" and for unrecognized states,
                        // and it is cleared again below for "1" and "2".
                        xqzcBbdyy.setText(xqzcBean.getResultSet().get(0).getBbdyy());
                        // Any other state value leaves xqzcZt empty and the grey background from
                        // before the request, and the submit tap stays ignored.
                        if (registrationState.equals("0")) {
                            xqzcZt.setText("不允许注册");
                            xqzcZt.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                            xqzcSub.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));

                        } else if (registrationState.equals("1")) {
                            xqzcZt.setText("未注册");
                            xqzcZt.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                            xqzcSub.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                            xqzcBbdyy.setText("");
                        } else if (registrationState.equals("2")) {
                            xqzcZt.setText("已注册");
                            xqzcZt.setTextColor(ColorUtil.getColor(context, R.color.green_fzs2));
                            xqzcSub.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
                            xqzcBbdyy.setText("");
                        }
                    } else {
                        layout_404.setVisibility(View.VISIBLE);

                    }

                } catch (Exception e) {
                    // On a parse failure registrationState keeps whatever value it held when the
                    // exception was thrown, usually the pending "2".
                    layout_404.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception error) {
                layout_404.setVisibility(View.VISIBLE);

                // A JSONException gets the no-data toast. Every other error gets the
                // network-unavailable toast. Both cases show layout_404.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public boolean validate(String result) {
                // Always accepts, so every reply reaches callback and is judged there.
                return true;
            }
        });
        httpRequest.execute(context, "xsqj", httpMode);


    }

    /**
     * Reached only from the confirm dialog, that is, only while registrationState is "1". It asks
     * the server to set the state to "1" for currentXnxq.
     */
    private void submitRegistration() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> param = new HashMap<>();
        param.put("action", "xqzc");
        param.put("step", "setXqzczt");
        param.put("xnxq", currentXnxq);
        param.put("xqbdzt", "1");
        param.put("xxdm", AppConfig.currentUser.xxdm);
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);

        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(param);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);

                try {

                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("resultSet")) {
                        if (jsonObject.getJSONArray("resultSet").length() > 0) {
                            JSONObject resultSet = jsonObject.getJSONArray("resultSet").getJSONObject(0);
                            // Success requires a first resultSet row whose flag, after trimming,
                            // is "1".
                            if (resultSet.has("flag") && resultSet.getString("flag").trim().equals("1")) {

                                ToastUtil.show(context, "注册成功");
                                // On success the screen is updated locally to the registered look
                                // without reloading the record.
                                xqzcZt.setText("已注册");
                                xqzcZt.setTextColor(ColorUtil.getColor(context, R.color.green_fzs2));
                                xqzcSub.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
                                xqzcBbdyy.setText("");
                                // Setting "2" makes further taps on submit do nothing, so the
                                // request cannot be repeated from this screen.
                                registrationState = "2";

                            } else {
                                // On failure, a non-blank bz from the server is shown, trimmed.
                                // Otherwise a generic failure message is shown.
                                if (resultSet.has("bz") && resultSet.getString("bz").trim().length() > 0) {
                                    ToastUtil.show(context, resultSet.getString("bz").trim());
                                } else {
                                    ToastUtil.show(context, "注册失败");

                                }

                            }

                        }
                    }

                } catch (Exception e) {
                    // A reply with no resultSet, an empty one, or one that cannot be parsed leaves
                    // the screen and state unchanged and shows nothing.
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
        httpRequest.execute(context, "xsqj", httpMode);
    }

    /**
     * This is a second source for the term list, using action getKb. It fills xnxqItems only when
     * the list is empty, marks the current term and builds the picker.
     */
    private void loadXnxqFromKb() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getKb");
        params.put("step", "xnxq");
        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    JSONArray jsonArray = jsonObject.getJSONArray("xnxq");
                    // When loadXnxqList already built a list, this reply does not replace it and
                    // is used only to mark the current term.
                    if (xnxqItems == null || xnxqItems.size() <= 0) {
                        xnxqItems = new ArrayList<SelectItem>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String dm = jsonObject1.get("dm").toString().trim(); // 学年学期代码;
                            String mc = jsonObject1.get("mc").toString().trim(); // 学年学期名称;
                            SelectItem selectItem = new SelectItem(dm, mc);
                            xnxqItems.add(selectItem);
                        }
                    }
                    // The first entry of this reply names the current term, and every stored item
                    // with the same trimmed id is flagged "1". For example, if the first dm is
                    // "T2" and the list holds T1, T2, T3, only T2 is flagged.
                    if (jsonArray.length() > 0) {
                        String dm = jsonArray.getJSONObject(0).get("dm").toString().trim(); // 学年学期代码;
                        for (SelectItem xnxq : xnxqItems) {
                            if (dm.trim().equals(xnxq.getId().trim())) {
                                xnxq.setDqxq("1");
                            }
                        }
                    } else {
                        // An empty reply falls back to treating the first stored item as current.
                        xnxqItems.get(0).setDqxq("1");
                    }
                    setupXnxqPicker();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception error) {
                // On a request error an existing list still gets a picker, with its first item as
                // current. With no list, only the error message is shown.
                if (xnxqItems != null && xnxqItems.size() > 0) {
                    xnxqItems.get(0).setDqxq("1");
                    setupXnxqPicker();
                } else {
                    ToastUtil.show(context, error.getMessage());
                }
            }

            @Override
            public boolean validate(String result) {
                // Returns false unless the reply parses as an object holding an xnxq array.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("xnxq");
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            }

        });
        // Uses the same cache key, "KB_XNXQ", as loadXnxqList.
        httpRequest.executeWithCache(context, "KB_XNXQ", httpMode);
    }

    /**
     * 加载学年学期列表
     */
    private void loadXnxqList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getXtgn");
        params.put("step", "xnxq");

        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // Each reply replaces the list outright, so items from an earlier reply are
                // discarded.
                xnxqItems = new ArrayList<>();
                try {
                    JSONArray jsonArray;
                    JSONObject jsonObject = new JSONObject(result);
                    jsonArray = jsonObject.getJSONArray("xnxq");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String dm = object.get("dm").toString().trim(); // 学年学期代码;
                        String mc = object.get("mc").toString().trim(); // 学年学期名称;

                        SelectItem xnxq = new SelectItem(dm, mc);
                        // An entry without dqxq counts as not current ("0").
                        if (object.has("dqxq")) {
                            xnxq.setDqxq(object.get("dqxq").toString().trim());
                        } else {
                            xnxq.setDqxq("0");
                        }
                        xnxqItems.add(xnxq);
                    }
                    if (xnxqItems != null && xnxqItems.size() > 0) {
                        Collections.sort(xnxqItems);
                        // Only the first raw entry is checked. Its lack of dqxq is taken to mean
                        // the reply carries no current-term flags, so loadXnxqFromKb is asked to
                        // mark one and keeps this sorted list.
                        if (!jsonArray.getJSONObject(0).has("dqxq")) {
                            loadXnxqFromKb();
                        } else {
                            try {
                                setupXnxqPicker();
                            } catch (Exception e) {
                                ToastUtil.show(context, e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // An empty list is filled from loadXnxqFromKb's reply instead.
                        loadXnxqFromKb();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // The list is cleared so that loadXnxqFromKb rebuilds it from its own reply
                    // rather than only marking partial items.
                    xnxqItems.clear();
                    loadXnxqFromKb();

                }
            }

            @Override
            public boolean validate(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("xnxq");
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A request error goes straight to the second source.
                loadXnxqFromKb();
            }
        });
        httpRequest.executeWithCache(context, "KB_XNXQ", httpMode);
    }

    /**
     * Rebuilt on each setupXnxqPicker call. It is shown only when xnxqItems is non-empty, which is
     * also the only case in which it gets built.
     */
    ListPickerDialog popup;

    public void setupXnxqPicker() {
        if (xnxqItems.size() > 0) {
            try {
                // Defaults to the first item, then each item flagged "1" overrides it, so the last
                // flagged item wins. If none is flagged, the first id is used but the term label
                // is left unchanged.
                currentXnxq = xnxqItems.get(0).getId();
                for (int i = 0; i < xnxqItems.size(); i++) {
                    if (xnxqItems.get(i).getDqxq().equals("1")) {
                        currentXnxq = xnxqItems.get(i).getId();
                        xqzcXnxq.setText(xnxqItems.get(i).getValue());
                    }
                }
            } catch (Exception e) {
                // Reached when an item's dqxq is null. It falls back to the first item and also
                // shows its label.
                currentXnxq = xnxqItems.get(0).getId();
                xqzcXnxq.setText(xnxqItems.get(0).getValue());
                e.printStackTrace();
            }
        }
        if (xnxqItems.size() > 0) {
            List<String> xnxqArray = new ArrayList<String>();
            // The picker lists the items in reverse. For items [A, B, C] it shows [C, B, A].
            for (int i = xnxqItems.size() - 1; i >= 0; i--) {
                xnxqArray.add(xnxqItems.get(i).getValue());
            }

            popup = new ListPickerDialog(xnxqArray, context, new OnItemClickListener() {
                // 选择学年学期后重新加载注册信息（列表为倒序）
                @Override
                public void onItemClick(int index) {
                    // Maps the picker index back to the list. With three items, index 0 gives 3 -
                    // 1 - 0 = 2, which is C.
                    currentXnxq = xnxqItems.get(xnxqItems.size() - 1 - index).getId();
                    xqzcXnxq.setText(xnxqItems.get(xnxqItems.size() - 1 - index).getValue());
                    loadXqzcStatus();
                }
            }, 1, xqzcXnxq.getText().toString() + "");
            // Loads the record for the term just chosen. Each later picker selection reloads it
            // through the listener above.
            loadXqzcStatus();
        }
        // The listener is replaced on every call and opens the latest popup.
        xqzcLayoutXnxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xnxqItems.size() > 0) {
                    popup.show();
                }
            }
        });
    }
}
