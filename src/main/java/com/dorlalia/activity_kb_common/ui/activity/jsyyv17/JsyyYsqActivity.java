/*
 * Shows the current user's applications for a chosen term and lets the user open or cancel each
 * one. On creation it fetches the term list, preselects the entry flagged as current and, if one
 * is found, loads that term's applications into the list adapter at once. Tapping the term row
 * opens a picker that changes termId and clears the list, and tapping tj reloads applications for
 * the new term. List rows call back through the adapter's listener to open a detail screen or,
 * after a confirm dialog, send a cancel request that reloads the list on success.
 */
package com.dorlalia.activity_kb_common.ui.activity.jsyyv17;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.bean.jsyyv17.bean.JsyyYsqBean;
import com.dorlalia.activity_kb_common.bean.jsyyv17.bean.JsyyYsqList;
import com.dorlalia.activity_kb_common.ui.activity.jsyyv17.adapter.JsyyYsqAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;

import network.HttpRequest;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * Implements the adapter's action listener so list rows can hand their bean back here; onCreate
 * passes this activity to the adapter as that listener.
 */
public class JsyyYsqActivity extends ValvotorActivity implements JsyyYsqAdapter.OnYsqActionListener {

    private Context context;
    @Bind(R.id.xnxq)
    TextView textxnxq;
    @Bind(R.id.arrow)
    ImageView arrow;
    @Bind(R.id.nr_xnxq)
    TextView nrXnxq;
    @Bind(R.id.xnxq_lay)
    RelativeLayout xnxqLay;
    @Bind(R.id.tj)
    TextView tj;
    @Bind(R.id.jg)
    TextView jg;
    @Bind(R.id.list_date)
    ListView listDate;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.layout_404)
    RelativeLayout layout404;
    @Bind(R.id.image2)
    ImageView image2;
    @Bind(R.id.text2)
    TextView text2;
    @Bind(R.id.layout_4042)
    RelativeLayout layout4042;
    private ListPickerDialog termPopup;//学年学期选择框
    /**
     * Stays null until a term is flagged current or picked. loadApplications and cancelApplication
     * read its first five characters, so it must be at least that long.
     */
    public String termId;//学年id
    /**
     * Set only when the server flags a term as current; a pick from the picker updates termId and
     * the label but not this field.
     */
    public String termName;//学年学期Name
    /**
     * termItems and termNames are filled in the same loop, so the label at index i in termNames
     * belongs to the id at index i in termItems. The picker callback relies on this pairing.
     */
    private List<SelectItem> termItems;
    private List<String> termNames;
    private JsyyYsqAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsyy_ysq);
        // Must follow setContentView, because the binder looks up the bound views in the layout
        // that was just set.
        ButterKnife.bind(this);
        context = this;
        adapter = new JsyyYsqAdapter(context, this);
        listDate.setAdapter(adapter);
        termNames = new ArrayList<>();
        xnxqLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker exists only after a term response with at least one entry, so taps
                // before then, or after an empty or failed response, do nothing.
                if (termPopup != null && termNames != null && termNames.size() > 0) {
                    termPopup.show();
                }
            }
        });
        tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a nonblank termId before loading; a toast asks the user to choose a
                // term instead.
                if (termId != null && termId.trim().length() > 0) {
                    loadApplications();
                } else {
                    ToastUtil.show(context, "请先选择学年学期");
                }
            }
        });
        // When the term response flags a current term, its callback goes on to load applications
        // without any tap.
        loadTermList();
        tvTitle.setText("我的申请");
    }

    /**
     * 加载学年学期数据
     */
    public void loadTermList() {
        // Requests the term list with the user's id, type and xxdm. The response must hold an xnxq
        // array whose entries carry dm and mc, and optionally dqxq.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> map = new HashMap();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("action", "oriZspjJava");
        map.put("step", "getxnxq_xl");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                termItems = new ArrayList<SelectItem>();
                try {
                    JSONObject object = new JSONObject(result);
                    JSONArray array = object.getJSONArray("xnxq");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        String kssj = o.get("dm").toString().trim();
                        String rq = o.get("mc").toString().trim();
                        SelectItem item = new SelectItem(kssj, rq);
                        // An entry with dqxq equal to "1" becomes the preselected term, and if
                        // several carry it the last one wins. Entries without the key are marked
                        // "0".
                        if (o.has("dqxq")) {
                            item.setDqxq(o.get("dqxq").toString().trim());
                            if (o.get("dqxq") != null && o.get("dqxq").toString().trim().equals("1")) {
                                termId = kssj;
                                termName = rq;
                            }
                        } else {
                            item.setDqxq("0");
                        }
                        termNames.add(rq);
                        termItems.add(item);
                    }
                    // A nonempty array shows the term row and hides layout404. An empty array, a
                    // parse failure or a request error shows layout404 and hides the row.
                    if (termItems.size() > 0) {
                        layout404.setVisibility(View.GONE);
                        xnxqLay.setVisibility(View.VISIBLE);
                        // With a current term, its label is shown and its applications load
                        // immediately. Otherwise the picker is still built, but nothing loads
                        // until the user picks a term and taps tj.
                        if (termId != null && termId.trim().length() > 0) {
                            textxnxq.setText(termName);
                            termPopup = new ListPickerDialog(termNames, context, new OnItemClickListener() {

                                @Override
                                public void onItemClick(int position) {
                                    // The position indexes termItems because the picker shows
                                    // termNames in the same order. Clearing the adapter removes
                                    // the previous term's rows until tj is tapped.
                                    termId = termItems.get(position).getId();
                                    textxnxq.setText(termItems.get(position).getValue());
                                    adapter.clearBeans();
                                }
                            }, 1, textxnxq.getText().toString());
                            loadApplications();
                        } else {
                            termPopup = new ListPickerDialog(termNames, context, new OnItemClickListener() {

                                @Override
                                public void onItemClick(int position) {
                                    termId = termItems.get(position).getId();
                                    textxnxq.setText(termItems.get(position).getValue());
                                    adapter.clearBeans();
                                }
                            }, 1, textxnxq.getText().toString());
                        }
                    } else {
                        layout404.setVisibility(View.VISIBLE);
                        xnxqLay.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    layout404.setVisibility(View.VISIBLE);
                    xnxqLay.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                layout404.setVisibility(View.VISIBLE);
                xnxqLay.setVisibility(View.GONE);
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.execute(context, "HOME_XNXQ", mode);
    }

    /**
     * The first four characters of termId go to xn and the fifth to xq_m, so a termId of 20231
     * sends xn 2023 and xq_m 1.
     */
    private void loadApplications() {
        // Hides the empty view first so an earlier empty result does not stay visible over new
        // rows.
        layout4042.setVisibility(View.GONE);
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "jsyy");
        map.put("step", "getJsyyYsq");
        map.put("xn", termId.substring(0, 4));
        map.put("xq_m", termId.substring(4, 5));
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    JsyyYsqList list = gson.fromJson(result, JsyyYsqList.class);
                    // A null result, a missing list or an empty list clears the adapter and shows
                    // layout4042. On a parse exception, layout4042 is shown but the adapter keeps
                    // its earlier rows.
                    if (list != null && list.getList() != null && list.getList().size() > 0) {
                        adapter.setBeans(list.getList());
                    } else {
                        adapter.clearBeans();
                        layout4042.setVisibility(View.VISIBLE);
                    }
                    Logger.d("result=" + result);
                } catch (Exception e) {
                    layout4042.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Shows the empty view and picks the toast by error type: one string resource for
                // a JSONException, another for any other failure.
                layout4042.setVisibility(View.VISIBLE);
                if (error instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.send(context, "jsyy", mode);
    }

    @Override
    public void onViewDetail(JsyyYsqBean bean) {
        // Passes the whole bean to JsyyV17CkActivity as a JSON string under the "json" extra,
        // serialized with a plain Gson that has no custom adapter factory.
        Intent intent = new Intent(context, JsyyV17CkActivity.class);
        intent.putExtra("json", new Gson().toJson(bean));
        startActivity(intent);
    }

    @Override
    public void onCancelApply(final JsyyYsqBean bean) {
        // Only the positive button sends the cancel request, using the bean's hddm; the negative
        // button just closes the dialog.
        CustomDialog cancleQx = new CustomDialog.Builder(context).setMessage("确认取消申请？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                cancelApplication(bean.getHddm());
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create();
        // Not cancelable, so the back key or an outside tap cannot dismiss it; the user must press
        // one of the two buttons.
        cancleQx.setCancelable(false);
        cancleQx.show();
    }

    /**
     * Cancels one application by hddm, scoped by the same xn and xq_m split of the current termId,
     * so termId must still hold at least five characters.
     */
    private void cancelApplication(String hddm) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "jsyy");
        map.put("step", "getJsyyQx");
        map.put("xn", termId.substring(0, 4));
        map.put("xq_m", termId.substring(4, 5));
        map.put("hddm", hddm);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                try {
                    Logger.d(result);
                    JSONObject obj = new JSONObject(result);
                    // A state of "1" counts as success and reloads the list for the current term.
                    // Otherwise a nonblank msg from the server is shown, and if there is none, a
                    // generic failure toast.
                    if (obj.has("state") && obj.getString("state") != null && obj.getString("state").trim().equals("1")) {
                        ToastUtil.show(context, "取消成功");
                        loadApplications();
                    } else if (obj.has("msg") && obj.getString("msg") != null && obj.getString("msg").trim().length() > 0) {
                        ToastUtil.show(context, obj.getString("msg").trim());
                    } else {
                        ToastUtil.show(context, "取消失败");
                    }
                } catch (Exception e) {
                    // A response that is not valid JSON is only printed, so the user sees no toast
                    // in that case.
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Uses the same toast choice as loadApplications but changes no views, so the list
                // stays as it was.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.send(context, "tksq", mode);
    }
}
