/*
 * Shows a list screen titled 缓考申请 that fetches rows from the server and lets the user submit or
 * withdraw each row, reporting the outcome in dialogs. onCreate binds the views and installs
 * HksqAdapter with this activity as its ActionListener, then calls loadHksqList. That method turns
 * the reply's resultset into kcList and hands it to the adapter, or shows the 404 layout when
 * nothing usable comes back. The adapter calls onApply or onCancel with a row's bean; both send a
 * GET to the same controller with a different step. On flag 1 they change that bean's zt and
 * redraw the list.
 */
package com.dorlalia.activity_kb_common.ui.activity.hksq;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.hksq.bean.HksqKcBean;
import com.dorlalia.activity_kb_common.ui.activity.hksq.adapter.HksqAdapter;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;
import network.HttpRequest.HttpMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;
import config.DrawableUtil;

/**
 * 缓考申请
 */

public class HksqActivity extends ValvotorBtnActivity implements HksqAdapter.ActionListener{
    @Bind(R.id.activity_hksq)
    LinearLayout mActivityHksq;

    /**
     * Created in onCreate. loadHksqList gives it kcList, and the success dialogs of onApply and
     * onCancel call notifyDataSetChanged on it after editing a bean.
     */
    private HksqAdapter adapter;
    /**
     * Set to this activity in onCreate. It is the Context for the adapter, every HttpRequest, the
     * toasts and the dialogs, so it stays null until onCreate runs.
     */
    private Context context;
    @Bind(R.id.hksq_list)
    ListView mHksqList;
    @Bind(R.id.image_wai)
    ImageView mImageWai;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * Rows built from the latest load reply: one per course, or one per exam round when that round
     * lists no courses. Emptied at the start of each load callback.
     */
    private List<HksqKcBean> kcList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hksq);
        // Must follow setContentView, because binding looks the ids up in the inflated layout. It
        // must also precede the use of mHksqList just below, which is null until bound.
        ButterKnife.bind(this);
        // tvTitle, imgRight and HideRight1AreaBtn are inherited from ValvotorBtnActivity.
        tvTitle.setText("缓考申请");
        context = this;
        // Passing this makes the activity the adapter's ActionListener, so row actions arrive in
        // onApply and onCancel below.
        adapter = new HksqAdapter(context, this);
        mHksqList.setAdapter(adapter);
        imgRight.setImageDrawable(DrawableUtil.getDrawable(context,R.mipmap.ic_ls));
        // The right-hand image opens HksqLsActivity. This activity is not finished, so it stays
        // beneath the new one on the back stack.
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HksqLsActivity.class);
                startActivity(intent);
            }
        });
        HideRight1AreaBtn();
        // The first load starts only after the adapter is attached, because the response callback
        // hands its rows to adapter.
        loadHksqList();
    }

    /**
     * Requests the rows for the current user and student number with step getHksqxx and fills
     * kcList from the reply. The list stays empty on screen until the callback runs.
     */
    private void loadHksqList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHksq");
        params.put("step", "getHksqxx");
        params.put("xh", AppConfig.getXh());
        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {
                Logger.d(response);
                try {
                    // Emptying kcList first makes a reload replace the old rows instead of
                    // appending to them. If parsing later fails part way, kcList keeps only the
                    // rows added so far and setData is not called.
                    kcList.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(response);
                    // Only a non-empty resultset array shows the list. A missing or empty one
                    // takes the else branch and shows the 404 layout. A resultset that is not an
                    // array makes getJSONArray throw, and the catch below does the same.
                    if (obj.has("resultset") && obj.getJSONArray("resultset") != null
                            && obj.getJSONArray("resultset").length() > 0) {
                        mLayout404.setVisibility(View.GONE);
                        mHksqList.setVisibility(View.VISIBLE);
                        // Example: take a resultset of two rounds, the first with a kcset of three
                        // courses and the second with no kcset. The loop yields four rows: three
                        // that carry the first round's fields plus one course each, then one with
                        // only the second round's fields.
                        for (int i = 0; i < obj.getJSONArray("resultset").length(); i++) {
                            // 含课程列表时按课程逐条添加，否则按考试轮次添加一条
                            if(obj.getJSONArray("resultset").getJSONObject(i).has("kcset")
                                    && obj.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset") != null
                                    && obj.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").length() > 0){
                                for(int j = 0;j<obj.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").length();j++){
                                    HksqKcBean bean = new HksqKcBean();
                                    // getString throws JSONException when a round lacks the key.
                                    // That aborts the whole parse into the catch below and shows
                                    // the 404 layout, unlike the optString calls used for course
                                    // fields.
                                    bean.setXnxqdm(obj.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") != null ? obj.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") : "");
                                    bean.setXnxq(obj.getJSONArray("resultset").getJSONObject(i).getString("xnxq") != null ? obj.getJSONArray("resultset").getJSONObject(i).getString("xnxq") : "");
                                    bean.setKslcdm(obj.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") != null ? obj.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") : "");
                                    bean.setKslc(obj.getJSONArray("resultset").getJSONObject(i).getString("kslc") != null ? obj.getJSONArray("resultset").getJSONObject(i).getString("kslc") : "");
                                    bean.setSjqdq(obj.getJSONArray("resultset").getJSONObject(i).getString("sjqdq") != null ? obj.getJSONArray("resultset").getJSONObject(i).getString("sjqdq") : "");
                                    bean.setSjqdz(obj.getJSONArray("resultset").getJSONObject(i).getString("sjqdz") != null ? obj.getJSONArray("resultset").getJSONObject(i).getString("sjqdz") : "");
                                    bean.setJzsqsj(obj.getJSONArray("resultset").getJSONObject(i).getString("jzsqsj") != null ? obj.getJSONArray("resultset").getJSONObject(i).getString("jzsqsj") : "");
                                    // org.json optString returns an empty string for a missing
                                    // key, so a course lacking any of these keys still gets a row
                                    // with that field left empty.
                                    bean.setKcdm(obj.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("kcdm") != null ? obj.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("kcdm") : "");
                                    bean.setKcmc(obj.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("kcmc") != null ? obj.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("kcmc") : "");
                                    bean.setXf(obj.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("xf") != null ? obj.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("xf") : "");
                                    bean.setLb(obj.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("lb") != null ? obj.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("lb") : "");
                                    bean.setXdxz(obj.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("xdxz") != null ? obj.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("xdxz") : "");
                                    bean.setKhfs(obj.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("khfs") != null ? obj.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("khfs") : "");
                                    bean.setZt(obj.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("zt") != null ? obj.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("zt") : "");
                                    // Each course row repeats its round's seven fields, so onApply
                                    // and onCancel can send xnxqdm and kslcdm together with kcdm
                                    // from one bean.
                                    kcList.add(bean);
                                }
                            }else{
                                // Reached when kcset is absent or an empty array. The bean gets
                                // only the round fields, and none of the course setters such as
                                // setKcdm or setZt are called on it.
                                HksqKcBean bean = new HksqKcBean();
                                bean.setXnxqdm(obj.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") != null ? obj.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") : "");
                                bean.setXnxq(obj.getJSONArray("resultset").getJSONObject(i).getString("xnxq") != null ? obj.getJSONArray("resultset").getJSONObject(i).getString("xnxq") : "");
                                bean.setKslcdm(obj.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") != null ? obj.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") : "");
                                bean.setKslc(obj.getJSONArray("resultset").getJSONObject(i).getString("kslc") != null ? obj.getJSONArray("resultset").getJSONObject(i).getString("kslc") : "");
                                bean.setSjqdq(obj.getJSONArray("resultset").getJSONObject(i).getString("sjqdq") != null ? obj.getJSONArray("resultset").getJSONObject(i).getString("sjqdq") : "");
                                bean.setSjqdz(obj.getJSONArray("resultset").getJSONObject(i).getString("sjqdz") != null ? obj.getJSONArray("resultset").getJSONObject(i).getString("sjqdz") : "");
                                bean.setJzsqsj(obj.getJSONArray("resultset").getJSONObject(i).getString("jzsqsj") != null ? obj.getJSONArray("resultset").getJSONObject(i).getString("jzsqsj") : "");
                                kcList.add(bean);
                            }
                        }
                        // Reached only after every round parsed without an exception, so a failure
                        // anywhere means the adapter is not given this reply's rows.
                        adapter.setData(kcList);
                    } else {
                        mLayout404.setVisibility(View.VISIBLE);
                        mHksqList.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any failure while parsing, including a reply that is not JSON at all,
                    // replaces the list with the 404 layout. The inner try keeps an exception from
                    // the visibility calls inside the callback.
                    try {
                        mLayout404.setVisibility(View.VISIBLE);
                        mHksqList.setVisibility(View.GONE);
                        e.printStackTrace();
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException reported through this callback shows 暂无数据 (no data). Any other
                // error shows the message saying the network is unavailable.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, "bksq", httpMode);
    }

    /**
     * Called by the adapter to withdraw the application for one row. It sends step cancelHksq with
     * the bean's xnxqdm, kslcdm and kcdm and answers with one of three non-cancelable dialogs. The
     * list is not reloaded; only the bean passed in changes.
     */
    @Override
    public void onCancel(final HksqKcBean kcBean) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHksq");
        params.put("step", "cancelHksq");
        params.put("xh", AppConfig.getXh());
        params.put("xnxqdm",kcBean.getXnxqdm());
        params.put("kslcdm",kcBean.getKslcdm());
        params.put("kcdm",kcBean.getKcdm());
        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {
                Logger.d(response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // The first resultset entry decides the outcome. Flag 1 is success, and flag 0
                    // with a non-blank bz shows bz as the message. Anything else, including any
                    // other flag value, gets the generic failure dialog. getString throws when
                    // flag is missing, which lands in the catch and shows the same failure text.
                    if (obj.has("resultset") && obj.getJSONArray("resultset") != null && obj.getJSONArray("resultset").length() > 0
                            && obj.getJSONArray("resultset").getJSONObject(0).getString("flag") != null && obj.getJSONArray("resultset").getJSONObject(0).getString("flag").equals("1")) {
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage("取消缓考申请成功！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // zt becomes 0 only when the user presses the button. The
                                        // change is made on the bean the adapter passed in, and
                                        // notifyDataSetChanged redraws the rows from it without
                                        // asking the server again.
                                        kcBean.setZt("0");
                                        adapter.notifyDataSetChanged();
                                        dialog.cancel();
                                    }
                                })
                                .create();
                        // With the dialog not cancelable, closing it goes through the button,
                        // which is where zt is updated before the redraw.
                        dialog.setCancelable(false);
                        dialog.show();

                    } else if (obj.has("resultset") && obj.getJSONArray("resultset") != null && obj.getJSONArray("resultset").length() > 0
                            && obj.getJSONArray("resultset").getJSONObject(0).getString("flag") != null && obj.getJSONArray("resultset").getJSONObject(0).getString("flag").equals("0")
                            && obj.getJSONArray("resultset").getJSONObject(0).getString("bz") != null
                            && obj.getJSONArray("resultset").getJSONObject(0).getString("bz").trim().length() > 0){
                        // Example: the reply {"resultset":[{"flag":"0","bz":"  closed  "}]} shows
                        // "closed" after trim. With flag 0 but no bz key, getString throws and the
                        // catch shows the generic failure text. A blank bz falls to the else
                        // branch with that same text.
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage(obj.getJSONArray("resultset").getJSONObject(0).getString("bz").trim())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .create();
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage("取消缓考申请失败！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }catch (Exception e){
                    // Malformed JSON, a resultset that is not an array or a missing flag or bz
                    // ends here. The user then gets the same failure text as the else branch,
                    // along with a printed stack trace.
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("取消缓考申请失败！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Same error mapping as loadHksqList: a JSONException gives the no-data toast and
                // any other error gives the network message.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, "hksq", httpMode);
    }

    /**
     * Does the same as onCancel but with step submitHksq and the same three parameters from the
     * bean. The flag and bz handling is identical; success sets zt to 1 and the messages read
     * 缓考申请成功！ or 缓考申请失败！.
     */
    @Override
    public void onApply(final HksqKcBean kcBean) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHksq");
        params.put("step", "submitHksq");
        params.put("xh", AppConfig.getXh());
        params.put("xnxqdm",kcBean.getXnxqdm());
        params.put("kslcdm",kcBean.getKslcdm());
        params.put("kcdm",kcBean.getKcdm());
        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {
                Logger.d(response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // As in onCancel, only a flag of 1 in the first resultset entry counts as
                    // success. A flag of 0 with a non-blank bz shows bz, and everything else shows
                    // the failure text.
                    if (obj.has("resultset") && obj.getJSONArray("resultset") != null && obj.getJSONArray("resultset").length() > 0
                            && obj.getJSONArray("resultset").getJSONObject(0).getString("flag") != null && obj.getJSONArray("resultset").getJSONObject(0).getString("flag").equals("1")) {
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage("缓考申请成功！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // This screen writes zt 1 after a successful submit, and
                                        // onCancel writes 0 after a withdrawal. The adapter is
                                        // redrawn from the edited bean rather than reloaded.
                                        kcBean.setZt("1");
                                        adapter.notifyDataSetChanged();
                                        dialog.cancel();
                                    }
                                })
                                .create();
                        // Not cancelable, so the button, and with it the zt change and redraw, is
                        // the only way this dialog closes.
                        dialog.setCancelable(false);
                        dialog.show();

                    } else if (obj.has("resultset") && obj.getJSONArray("resultset") != null && obj.getJSONArray("resultset").length() > 0
                            && obj.getJSONArray("resultset").getJSONObject(0).getString("flag") != null && obj.getJSONArray("resultset").getJSONObject(0).getString("flag").equals("0")
                            && obj.getJSONArray("resultset").getJSONObject(0).getString("bz") != null
                            && obj.getJSONArray("resultset").getJSONObject(0).getString("bz").trim().length() > 0){
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage(obj.getJSONArray("resultset").getJSONObject(0).getString("bz").trim())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .create();
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage("缓考申请失败！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }catch (Exception e){
                    // Reached when the reply cannot be read as expected, for example a missing
                    // flag. The user gets the same failure text as the else branch instead of no
                    // response.
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("缓考申请失败！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Same mapping as in the other two requests: a JSONException gives 暂无数据, and any
                // other error gives the network-unavailable toast.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, "hksq", httpMode);
    }
}
