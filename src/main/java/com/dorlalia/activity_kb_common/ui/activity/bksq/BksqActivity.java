/*
 * Loads course rows for the current user from the server's wap controller and shows them in a
 * list. It sends an apply or cancel request for one row when the adapter calls onApply or
 * onCancel. All three requests are GETs to one URL with the same user, action and xh parameters,
 * told apart only by step. Parsed rows collect in kcList and reach the screen through
 * adapter.setItems. A confirmed apply or cancel sets that row's zt to 1 or 0 and redraws the list.
 * Results appear in non-cancellable dialogs, and load failures swap the list for the 404 layout.
 */
package com.dorlalia.activity_kb_common.ui.activity.bksq;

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
import com.dorlalia.activity_kb_common.bean.bksq.bean.BksqKcBean;
import com.dorlalia.activity_kb_common.ui.activity.bksq.adapter.BksqAdapter;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;

/**
 * 补考申请
 */

public class BksqActivity extends ValvotorBtnActivity implements BksqAdapter.BksqActionListener {

    @Bind(R.id.bksq_list)
    ListView mBksqList;
    /**
     * Set in onCreate before any request is built. Every HttpRequest, Toast and CustomDialog here
     * uses it.
     */
    private Context context;
    /**
     * Created in onCreate before loadBksqList runs. The load callback, and the dialog buttons in
     * onApply and onCancel, depend on it being non-null.
     */
    private BksqAdapter adapter;
    /**
     * Holds the flattened rows: one bean per course inside each resultset entry, or one bean for
     * an entry that has no courses. It is cleared at the start of every load response.
     */
    private List<BksqKcBean> kcList = new ArrayList<>();
    @Bind(R.id.image_wai)
    ImageView mImageWai;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    @Bind(R.id.activity_bksq)
    LinearLayout mActivityBksq;

    /**
     * Fetches the list with step getBksqxx and rebuilds kcList from the response inside the
     * callback. The view changes and adapter update all happen in that callback, not in this
     * method.
     */
    private void loadBksqList() {
        // The same endpoint serves list, apply and cancel; the server picks the operation from the
        // step parameter.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriBksq");
        params.put("step", "getBksqxx");
        params.put("xh", AppConfig.getXh());
        HttpRequest.HttpMode mMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        // A fresh HttpRequest is built for each call, with url, params, method and callback set
        // before send.
        HttpRequest mHttpUtils = new HttpRequest(context);
        mHttpUtils.setUrl(url);
        mHttpUtils.setParams(params);
        mHttpUtils.setMethod("GET");
        mHttpUtils.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                try {
                    // Clearing first makes each response replace the previous rows instead of
                    // appending to them, so a reload does not duplicate entries.
                    kcList.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing or empty resultset falls to the else branch and shows the 404
                    // layout. A resultset that is present but not an array makes getJSONArray
                    // throw, which lands in the outer catch with the same visible result.
                    if (jsonObject.has("resultset") && jsonObject.getJSONArray("resultset") != null && jsonObject.getJSONArray("resultset").length() > 0) {
                        mLayout404.setVisibility(View.GONE);
                        mBksqList.setVisibility(View.VISIBLE);
                        // Each resultset entry carries six entry-level fields, xnxqdm through
                        // sjqdz, and may hold a kcset array of courses.
                        for (int i = 0; i < jsonObject.getJSONArray("resultset").length(); i++) {
                            // Entries with a non-empty kcset take this branch. A missing or empty
                            // kcset takes the else branch. A kcset that is not an array throws
                            // here, outside the inner try, so the outer catch handles it.
                            if (jsonObject.getJSONArray("resultset").getJSONObject(i).has("kcset")
                                    && jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset") != null
                                    && jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").length() > 0) {
                                try {
                                    // For each course j, the six fields of entry i are copied onto
                                    // the bean before the nine course fields. Every course row
                                    // therefore repeats its entry's fields. Example: two entries,
                                    // the first with three courses and the second without kcset,
                                    // give four beans. The first three share entry 0's fields, and
                                    // the fourth holds only entry 1's fields.
                                    for (int j = 0; j < jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").length(); j++) {
                                        BksqKcBean bean = new BksqKcBean();
                                        // getString throws JSONException when the key is absent,
                                        // so a missing field jumps to the inner catch rather than
                                        // reaching the empty-string fallback.
                                        bean.setXnxqdm(jsonObject.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") != null ? jsonObject.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") : "");
                                        bean.setXnxq(jsonObject.getJSONArray("resultset").getJSONObject(i).getString("xnxq") != null ? jsonObject.getJSONArray("resultset").getJSONObject(i).getString("xnxq") : "");
                                        bean.setKslcdm(jsonObject.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") != null ? jsonObject.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") : "");
                                        bean.setKslc(jsonObject.getJSONArray("resultset").getJSONObject(i).getString("kslc") != null ? jsonObject.getJSONArray("resultset").getJSONObject(i).getString("kslc") : "");
                                        bean.setSjqdq(jsonObject.getJSONArray("resultset").getJSONObject(i).getString("sjqdq") != null ? jsonObject.getJSONArray("resultset").getJSONObject(i).getString("sjqdq") : "");
                                        bean.setSjqdz(jsonObject.getJSONArray("resultset").getJSONObject(i).getString("sjqdz") != null ? jsonObject.getJSONArray("resultset").getJSONObject(i).getString("sjqdz") : "");
                                        bean.setKcdm(jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("kcdm") != null ? jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("kcdm") : "");
                                        bean.setKcmc(jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("kcmc") != null ? jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("kcmc") : "");
                                        bean.setXf(jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("xf") != null ? jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("xf") : "");
                                        bean.setLb(jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("lb") != null ? jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("lb") : "");
                                        bean.setXdxz(jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("xdxz") != null ? jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("xdxz") : "");
                                        bean.setKhfs(jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("khfs") != null ? jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("khfs") : "");
                                        bean.setYxcj(jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("yxcj") != null ? jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("yxcj") : "");
                                        bean.setSfbz(jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("sfbz") != null ? jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("sfbz") : "");
                                        bean.setZt(jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("zt") != null ? jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("zt") : "");
                                        kcList.add(bean);
                                    }
                                } catch (Exception e) {
                                    // Any failure while reading courses shows the 404 layout and
                                    // returns before adapter.setItems. The adapter is then not
                                    // given the partly filled kcList.
                                    try {
                                        mLayout404.setVisibility(View.VISIBLE);
                                        mBksqList.setVisibility(View.GONE);
                                        e.printStackTrace();
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                    // a malformed course entry aborts the whole list
                                    return;
                                }
                            } else {
                                // An entry without courses still gets one row, built only from the
                                // six entry-level fields; its course fields are never set here. A
                                // missing key in this branch throws into the outer catch, not the
                                // inner one.
                                BksqKcBean bean = new BksqKcBean();
                                bean.setXnxqdm(jsonObject.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") != null ? jsonObject.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") : "");
                                bean.setXnxq(jsonObject.getJSONArray("resultset").getJSONObject(i).getString("xnxq") != null ? jsonObject.getJSONArray("resultset").getJSONObject(i).getString("xnxq") : "");
                                bean.setKslcdm(jsonObject.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") != null ? jsonObject.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") : "");
                                bean.setKslc(jsonObject.getJSONArray("resultset").getJSONObject(i).getString("kslc") != null ? jsonObject.getJSONArray("resultset").getJSONObject(i).getString("kslc") : "");
                                bean.setSjqdq(jsonObject.getJSONArray("resultset").getJSONObject(i).getString("sjqdq") != null ? jsonObject.getJSONArray("resultset").getJSONObject(i).getString("sjqdq") : "");
                                bean.setSjqdz(jsonObject.getJSONArray("resultset").getJSONObject(i).getString("sjqdz") != null ? jsonObject.getJSONArray("resultset").getJSONObject(i).getString("sjqdz") : "");
                                kcList.add(bean);
                            }
                        }
                        // Reached only after every entry parsed. This hands the adapter the whole
                        // rebuilt list at once.
                        adapter.setItems(kcList);
                    } else {
                        mLayout404.setVisibility(View.VISIBLE);
                        mBksqList.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // Covers a body that is not a JSON object and any throw outside the inner try.
                    // The list is hidden and the 404 layout shown.
                    try {
                        mLayout404.setVisibility(View.VISIBLE);
                        mBksqList.setVisibility(View.GONE);
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public boolean validate(String json) {
                // Returns false for every response, in all three callbacks in this class.
                return false;
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException produces a no-data toast. Any other exception produces a
                // network-unavailable toast. The layout visibility is left unchanged.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The list, apply and cancel requests all pass the same tag and the same default mode.
        mHttpUtils.send(context, "bksq", mMode);
    }

    /**
     * Submits an application for one row with step submitBksq. The row is identified by its term
     * code, round code and course code. On confirmed success, the passed bean is marked applied.
     */
    @Override
    public void onApply(final BksqKcBean kc) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriBksq");
        params.put("step", "submitBksq");
        params.put("xh", AppConfig.getXh());
        // These three values come from the bean passed in by the adapter. For a row built without
        // courses, kcdm is whatever BksqKcBean holds when never set.
        params.put("xnxqdm", kc.getXnxqdm());
        params.put("kslcdm", kc.getKslcdm());
        params.put("kcdm", kc.getKcdm());
        HttpRequest.HttpMode mMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mHttpUtils = new HttpRequest(context);
        mHttpUtils.setUrl(url);
        mHttpUtils.setParams(params);
        mHttpUtils.setMethod("GET");
        mHttpUtils.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                // Logs the raw response before parsing, so a failure dialog can be traced back to
                // the server's reply.
                Logger.d(json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only the first resultset entry is read. Its flag must equal the string 1 for
                    // success; a numeric 1 would also pass, because getString converts it. A
                    // missing flag key throws into the catch and shows the fixed failure text.
                    if (jsonObject.has("resultset") && jsonObject.getJSONArray("resultset") != null && jsonObject.getJSONArray("resultset").length() > 0
                            && jsonObject.getJSONArray("resultset").getJSONObject(0).getString("flag") != null && jsonObject.getJSONArray("resultset").getJSONObject(0).getString("flag").equals("1")) {
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage("补考申请成功！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // zt changes only when the user presses the button, not
                                        // when the response arrives. The redraw then shows the
                                        // row's new state.
                                        kc.setZt("1");
                                        adapter.notifyDataSetChanged();
                                        dialog.cancel();
                                    }
                                })
                                .create();
                        // With cancel disabled, the back key and outside touches cannot dismiss
                        // the dialog, so the button is the only way out. On success, that keeps
                        // the zt update from being skipped.
                        dialog.setCancelable(false);
                        dialog.show();
                    } else if (jsonObject.has("resultset") && jsonObject.getJSONArray("resultset") != null && jsonObject.getJSONArray("resultset").length() > 0
                            && jsonObject.getJSONArray("resultset").getJSONObject(0).getString("flag") != null && jsonObject.getJSONArray("resultset").getJSONObject(0).getString("flag").equals("0")) {
                        // When flag is 0, a non-blank bz is shown trimmed as the server's own
                        // reason. A blank bz falls back to the fixed failure text. A missing bz
                        // key throws into the catch, which shows the same fixed text.
                        if (jsonObject.getJSONArray("resultset").getJSONObject(0).getString("bz") != null && jsonObject.getJSONArray("resultset").getJSONObject(0).getString("bz").trim().length() > 0) {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage(jsonObject.getJSONArray("resultset").getJSONObject(0).getString("bz").trim())
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    })
                                    .create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage("补考申请失败！")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    })
                                    .create();
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    } else {
                        // Any other case gets the fixed failure text: a flag value other than 0 or
                        // 1, or a missing or empty resultset.
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage("补考申请失败！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } catch (Exception e) {
                    // Parse errors end here, so the user always gets a dialog rather than a silent
                    // failure. The row's zt is left unchanged.
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("补考申请失败！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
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
            public boolean validate(String json) {
                return false;
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mHttpUtils.send(context, "bksq", mMode);
    }


    /**
     * Mirrors onApply with step cancelBksq and the same three row codes. On confirmed success it
     * resets zt to 0, undoing the mark that onApply sets.
     */
    @Override
    public void onCancel(final BksqKcBean kc) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriBksq");
        params.put("step", "cancelBksq");
        params.put("xh", AppConfig.getXh());
        params.put("xnxqdm", kc.getXnxqdm());
        params.put("kslcdm", kc.getKslcdm());
        params.put("kcdm", kc.getKcdm());
        HttpRequest.HttpMode mMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mHttpUtils = new HttpRequest(context);
        mHttpUtils.setUrl(url);
        mHttpUtils.setParams(params);
        mHttpUtils.setMethod("GET");
        mHttpUtils.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Uses the same flag rules as onApply: only entry 0 is read, and the string 1
                    // means success.
                    if (jsonObject.has("resultset") && jsonObject.getJSONArray("resultset") != null && jsonObject.getJSONArray("resultset").length() > 0
                            && jsonObject.getJSONArray("resultset").getJSONObject(0).getString("flag") != null && jsonObject.getJSONArray("resultset").getJSONObject(0).getString("flag").equals("1")) {
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage("取消补考申请成功！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // As in onApply, the bean is changed only after the user
                                        // confirms the dialog, and the adapter is then asked to
                                        // redraw.
                                        kc.setZt("0");
                                        adapter.notifyDataSetChanged();
                                        dialog.cancel();
                                    }
                                })
                                .create();
                        dialog.setCancelable(false);
                        dialog.show();
                    } else if (jsonObject.has("resultset") && jsonObject.getJSONArray("resultset") != null && jsonObject.getJSONArray("resultset").length() > 0
                            && jsonObject.getJSONArray("resultset").getJSONObject(0).getString("flag") != null && jsonObject.getJSONArray("resultset").getJSONObject(0).getString("flag").equals("0")) {
                        // A non-blank bz is shown as the server's reason. Otherwise the fixed
                        // cancel-failure text is shown.
                        if (jsonObject.getJSONArray("resultset").getJSONObject(0).getString("bz") != null && jsonObject.getJSONArray("resultset").getJSONObject(0).getString("bz").trim().length() > 0) {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage(jsonObject.getJSONArray("resultset").getJSONObject(0).getString("bz").trim())
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    })
                                    .create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage("取消补考申请失败！")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    })
                                    .create();
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    } else {
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage("取消补考申请失败！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } catch (Exception e) {
                    // Parse errors show the fixed cancel-failure text and leave zt as it was.
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("取消补考申请失败！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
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
            public boolean validate(String json) {
                return false;
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mHttpUtils.send(context, "bksq", mMode);
    }

    /**
     * Order matters here. Views must be bound before the adapter is attached. Context and adapter
     * must be set before loadBksqList, whose callback uses both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bksq);
        // Fills mBksqList and the other @Bind fields through the generated binder.
        // mBksqList.setAdapter below would hit null without this call.
        ButterKnife.bind(this);
        tvTitle.setText("补考申请");
        context = BksqActivity.this;
        // Passing this registers the activity as the adapter's BksqActionListener. Row actions
        // therefore arrive at onApply and onCancel.
        adapter = new BksqAdapter(context, this);
        mBksqList.setAdapter(adapter);
        HideRightAreaBtn();
        tv_right.setText("查看记录");
        tv_right.setVisibility(View.VISIBLE);
        // The right-hand title text opens BksqLsActivity as a separate screen; this list is not
        // reloaded on return.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BksqLsActivity.class);
                startActivity(intent);
            }
        });
        HideRight1AreaBtn();
        // The first and only load happens here. Nothing in this class reloads the list later.
        loadBksqList();
    }

}
