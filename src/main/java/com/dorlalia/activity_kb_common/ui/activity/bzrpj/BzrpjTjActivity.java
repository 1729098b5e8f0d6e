/*
 * Screen for viewing or submitting a head-teacher evaluation form, chosen by the ZT intent extra:
 * "0" shows a submit button, any other value or none is view-only. onCreate reads class, teacher
 * and round codes from the intent, fills a list header and calls loadEvaluations, which fetches
 * the indicator list and hands it to the adapter through tmList. confirmSubmit later reads fsz and
 * isxz values from the same item objects held in tmListBean and builds a '#'-joined string. After
 * the user confirms a dialog, submitEvaluation sends that string, posts an event and closes the
 * screen when the reply carries a success flag.
 */
package com.dorlalia.activity_kb_common.ui.activity.bzrpj;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bzrpj.bean.BzrpjTmBean;
import com.dorlalia.activity_kb_common.bean.bzrpj.bean.BzrpjTmListBean;
import com.dorlalia.activity_kb_common.bean.bzrpj.bean.DjsetBean;
import com.dorlalia.activity_kb_common.bean.bzrpj.bean.EjzbsetBean;
import com.dorlalia.activity_kb_common.bean.zspj.bean.ZspjEvent;
import com.dorlalia.activity_kb_common.ui.activity.bzrpj.adapter.BzrpjTjAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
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
import config.DrawableUtil;

import de.greenrobot.event.EventBus;

/**
 * describe:班主任评价提交Activity
 */

public class BzrpjTjActivity extends ValvotorBtnActivity {
    /**
     * Filled by the generated view binder during ButterKnife.bind in onCreate, so it is null
     * before that call.
     */
    @Bind(R.id.bzrpj_list)
    ListView mBzrpjList;
    @Bind(R.id.activity_bzrpj)
    LinearLayout mActivityBzrpj;
    private BzrpjTjAdapter adapter;
    private Context context;
    private List<BzrpjTmBean> tmList = new ArrayList<>();
    /**
     * Replaced in onCreate by the ZT extra, which is null when the extra is absent; the same value
     * goes to the adapter and to the pjzt request parameter.
     */
    private String status = "1";//状态（0:提交，1:查看）
    /**
     * Last reply parsed by loadEvaluations; confirmSubmit does nothing while this is null or its
     * resultset is null or empty.
     */
    BzrpjTmListBean tmListBean;
    /**
     * Read from the BJDM, BZRDM and PJLCDM extras and sent with both the load and the submit
     * request.
     */
    private String classCode = "", teacherCode = "", evalProcessCode = "";
    private View headerView;
    /**
     * Rebuilt from empty on each confirmSubmit run; the dialog's confirm button reads it later, so
     * it holds the last string built.
     */
    private String submitContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bzrpj_tj);
        // Must run after setContentView so the binder can find bzrpj_list and activity_bzrpj in
        // the inflated layout.
        ButterKnife.bind(this);
        context = this;
        HideRight1AreaBtn();
        status = getIntent().getStringExtra("ZT");
        // Only the exact value "0" enables submission; a missing extra falls into the view-only
        // branch.
        if (status != null && status.equals("0")) {
            tvTitle.setText("提交班主任评价表");
            imgRight.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.fabiao_ok));
            imgRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmSubmit();
                }
            });
            imgRight.setVisibility(View.VISIBLE);
        } else {

            imgRight.setVisibility(View.GONE);
            tvTitle.setText("查看班主任评价表");
        }
        headerView = getLayoutInflater().inflate(R.layout.heart_bzrpj, null);
        TextView mTextBjmc = (TextView) headerView.findViewById(R.id.adapter_bzrpj_text_bjmc);
        TextView mTextBzr = (TextView) headerView.findViewById(R.id.adapter_bzrpj_text_bzr);
        TextView mTextPjlc = (TextView) headerView.findViewById(R.id.adapter_bzrpj_text_pjlc);
        TextView mTextPjsj = (TextView) headerView.findViewById(R.id.adapter_bzrpj_text_pjsj);
        // Display-only text from the intent; none of these four values is sent to the server.
        mTextBjmc.setText(getIntent().getStringExtra("BJMC"));
        mTextBzr.setText(getIntent().getStringExtra("BZR"));
        mTextPjlc.setText(getIntent().getStringExtra("PJLC"));
        mTextPjsj.setText(getIntent().getStringExtra("PJSJ"));
        classCode = getIntent().getStringExtra("BJDM");
        teacherCode = getIntent().getStringExtra("BZRDM");
        evalProcessCode = getIntent().getStringExtra("PJLCDM");
        adapter = new BzrpjTjAdapter(context, status);
        mBzrpjList.setAdapter(adapter);
        // The header takes position 0 of the ListView, so list positions are one ahead of adapter
        // item indices.
        mBzrpjList.addHeaderView(headerView, null, true);
        loadEvaluations();
    }

    /**
     * Sends a GET to the user's service URL with the action, step, the three codes and pjzt; the
     * reply is parsed with Gson into tmListBean, appended to tmList, and the adapter is given the
     * list.
     */
    public void loadEvaluations() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriBzrpj");
        params.put("step", "getBzrpjZb");
        params.put("bjdm", classCode);
        params.put("bzrdm", teacherCode);
        params.put("pjlcdm", evalProcessCode);
        params.put("pjzt", status);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context);
        req.setUrl(url);
        req.setParams(params);
        req.setMethod("GET");
        req.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String jsonString) {
                try {
                    // Any parse failure or null resultset throws here and is only printed, so
                    // tmList stays as it was and no message is shown.
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create();
                    tmListBean = gson.fromJson(jsonString, BzrpjTmListBean.class);
                    // Appends to tmList; nothing here clears it first.
                    tmList.addAll(tmListBean.getResultset());
                    adapter.setItems(tmList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String jsonString) {
                return false;
            }

            @Override
            public void callbackError(final Exception e) {
                // A JSONException is reported as no data; every other error as a network failure.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        req.send(context, "bzrpj", mode);

    }

    private void confirmSubmit() {
        // With no loaded indicators the method returns without a message or dialog.
        if (tmListBean != null && tmListBean.getResultset() != null && tmListBean.getResultset().size() > 0) {
            submitContent = "";
            for (BzrpjTmBean item : tmListBean.getResultset()) {
                // Items without secondary entries are skipped; entries with a null pjfs, or a pjfs
                // other than "0" or "1", add nothing to the string.
                if (item.getEjzbset() == null) continue;
                for (EjzbsetBean ejzbsetBean : item.getEjzbset()) {
                    if (ejzbsetBean != null && ejzbsetBean.getPjfs() != null) {
                        switch (ejzbsetBean.getPjfs()) {
                            case "0":
                                // A "0" entry needs a non-blank fsz, sent trimmed: ejzbdm E1 with
                                // fsz " 85 " adds "E1|0|85".
                                if (ejzbsetBean.getFsz() != null && ejzbsetBean.getFsz().trim().length() > 0) {
                                    // '#' goes before every entry but the first; each entry
                                    // contains '|', so the string is blank only before the first
                                    // append.
                                    if (submitContent.trim().length() == 0) {
                                        submitContent += ejzbsetBean.getEjzbdm() + "|" + ejzbsetBean.getPjfs() + "|" + ejzbsetBean.getFsz().trim();
                                    } else
                                        submitContent += "#" + ejzbsetBean.getEjzbdm() + "|" + ejzbsetBean.getPjfs() + "|" + ejzbsetBean.getFsz().trim();
                                } else {
                                    // The first blank score stops the whole build with a toast
                                    // naming its ejzbsm; no dialog appears and submitContent keeps
                                    // the partial string.
                                    ToastUtil.show(context, ejzbsetBean.getEjzbsm() + "数据不能为空");
                                    return;
                                }
                                break;
                            case "1":
                                boolean isExist = false;
                                String djdm = "";
                                if (ejzbsetBean.getDjset() != null) {
                                    // Takes the djdm of the first option whose isxz is "1"; a
                                    // selected option G2 on entry E2 adds "E2|1|G2", giving
                                    // "E1|0|85#E2|1|G2" after the earlier example.
                                    for (DjsetBean djsetBean : ejzbsetBean.getDjset()) {
                                        if (djsetBean.getIsxz() != null && djsetBean.getIsxz().equals("1")) {
                                            isExist = true;
                                            djdm = djsetBean.getDjdm();
                                            break;
                                        }
                                    }
                                } else {
                                    // 无等级选项时直接以空等级提交
                                    isExist = true;
                                }
                                if (isExist) {
                                    if (submitContent.trim().length() == 0) {
                                        submitContent += ejzbsetBean.getEjzbdm() + "|" + ejzbsetBean.getPjfs() + "|" + djdm;
                                    } else
                                        submitContent += "#" + ejzbsetBean.getEjzbdm() + "|" + ejzbsetBean.getPjfs() + "|" + djdm;
                                } else {
                                    // A non-null option list with nothing marked stops the build
                                    // the same way as a blank score.
                                    ToastUtil.show(context, ejzbsetBean.getEjzbsm() + "还未作出选择");
                                    return;
                                }
                                break;
                        }
                    }
                }
            }

            // Setting the dialog not cancelable blocks back-press and outside-touch dismissal, so
            // the user must pick a button; only the confirm button sends anything.
            CustomDialog dialog = new CustomDialog.Builder(context).setMessage("提交后将不可修改，确认提交吗？")
                    .setPositiveButton("确定提交", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Passes the field as it stands when the button is pressed.
                            submitEvaluation(submitContent);
                        }
                    }).setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
            dialog.setCancelable(false);
            dialog.show();

        }

    }

    /**
     * The parameter shadows the field of the same name. Success requires the first resultset
     * object to have flag "1"; then this activity finishes, otherwise a failure toast shows. A
     * reply without a resultset array also shows the failure toast.
     */
    private void submitEvaluation(String submitContent) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriBzrpj");
        params.put("step", "submitBzrpj");
        params.put("bjdm", classCode);
        params.put("bzrdm", teacherCode);
        params.put("pjlcdm", evalProcessCode);
        // pjnr carries the '#'-joined string; pjzt is not sent on submit.
        params.put("pjnr", submitContent);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context);
        req.setUrl(url);
        req.setParams(params);
        req.setMethod("GET");
        req.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String jsonString) {
                try {
                    Logger.d(jsonString);
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // An empty resultset array also throws here and lands in the catch with its
                    // failure toast.
                    JSONObject resultObject = jsonObject.getJSONArray("resultset").getJSONObject(0);
                    if (resultObject.has("flag") && resultObject.getString("flag") != null && resultObject.getString("flag").equals("1")) {
                        // Posts a ZspjEvent with "1" and this activity's simple name, then closes
                        // the screen.
                        EventBus.getDefault().post(new ZspjEvent("1", "BzrpjTjActivity"));
                        finish();
                    } else {
                        ToastUtil.show(context, "提交失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "提交失败");
                }
            }

            @Override
            public boolean validate(String jsonString) {
                return false;
            }

            @Override
            public void callbackError(final Exception e) {
                // Same error mapping as the load request.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        req.send(context, "jxpj", mode);

    }
}
