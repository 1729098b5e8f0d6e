/*
 * Shows the details of one questionnaire picked on the previous screen, lets the teacher publish
 * it, and opens follow-up screens. onCreate reads the selected list item from the intent and binds
 * the views and listeners. loadDetail then posts a detail query whose JSON reply is parsed into
 * detailBean and rendered by showDetail. Until that reply arrives detailBean is null, so onClick
 * ignores every view except the publish text. Publishing goes through a confirm dialog to
 * publishQuestionnaire, which closes the screen when the server flag is "1".
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.PassXg;
import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.TeaWjlBean;
import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.WjdcXqBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;

/**
 * 教师问卷调查详情
 */
public class WjdcXqActivity extends ValvotorActivity implements View.OnClickListener {


    /**
     * Set to this in onCreate before any request is built; used for toasts, dialogs, intents and
     * colour lookups.
     */
    private Context context;
    @Bind(R.id.wjdc_text_title)
    TextView wjdcTextTitle;
    @Bind(R.id.cq_text_cqsjd)
    TextView cqTextCqsjd;
    @Bind(R.id.cq_text_cqfs)
    TextView cqTextCqfs;
    @Bind(R.id.cq_text_qdtj)
    TextView cqTextQdtj;
    @Bind(R.id.cq_text_qdsjxpz)
    TextView cqTextQdsjxpz;
    @Bind(R.id.cq_text_gxxx)
    TextView cqTextGxxx;
    @Bind(R.id.cq_text_dcsj)
    TextView cqTextDcsj;
    @Bind(R.id.cq_text_qdfw)
    TextView cqTextQdfw;
    @Bind(R.id.cq_text_qdfw_ck)
    TextView cqTextQdfwCk;
    @Bind(R.id.cq_text_dcnr)
    TextView cqTextDcnr;
    @Bind(R.id.cq_text_dcnr_ck)
    TextView cqTextDcnrCk;
    @Bind(R.id.cq_text_txfs)
    TextView cqTextTxfs;
    @Bind(R.id.cq_text_qdyq)
    TextView cqTextQdyq;
    @Bind(R.id.cq_text_apptxpl)
    TextView cqTextApptxpl;
    @Bind(R.id.cq_text_wqd)
    TextView cqTextWqd;
    @Bind(R.id.cq_text_yqj)
    TextView cqTextYqj;
    @Bind(R.id.cq_text_yqd)
    TextView cqTextYqd;
    /**
     * Only displays the sfjm value; no listener is set on it, so nothing in this class sends the
     * user's toggles anywhere.
     */
    @Bind(R.id.check_box_cb)
    CheckBox checkBoxCb;
    @Bind(R.id.lay_tj)
    LinearLayout layTj;
    @Bind(R.id.lay_ck)
    LinearLayout layCk;
    @Bind(R.id.xkhxk_text_tj)
    TextView xkhxkTextTj;
    @Bind(R.id.xkhxk_text_wjfx)
    TextView xkhxkTextWjfx;
    @Bind(R.id.xkhxk_text_tbfx)
    TextView xkhxkTextTbfx;
    @Bind(R.id.button_yingjj)
    LinearLayout buttonYingjj;
    @Bind(R.id.button_yijj)
    LinearLayout buttonYijj;
    @Bind(R.id.button_wjj)
    LinearLayout buttonWjj;
    @Bind(R.id.lay_dcqk)
    LinearLayout layDcqk;


    //列表上个页面传过来被选中的item信息
    TeaWjlBean.ListBean selectedWjlItem;
    //接口返回数据的封装类
    WjdcXqBean detailBean;
    //发布返回数据的封装类
    PassXg publishResult;

    /**
     * Order matters here: the layout must exist before ButterKnife.bind, the bound fields must be
     * filled before bindClickListeners, and selectedWjlItem must be read before loadDetail, which
     * takes its wjid.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wjdc_xq);
        ButterKnife.bind(this);
        context = this;
        // The list screen must put a TeaWjlBean.ListBean under the "TeaWjlBean" key; both requests
        // take their wjid from it.
        selectedWjlItem = (TeaWjlBean.ListBean) getIntent().getSerializableExtra("TeaWjlBean");
        tvTitle.setText("问卷调查详情");
        bindClickListeners();
        loadDetail();
    }

    //加载接口
    private void loadDetail() {
        //请求url
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        //请求静态参数
        Map<String, String> map = new HashMap<>();
        // The action, step and user fields select the query on wapController.jsp;
        // publishQuestionnaire sends the same map but with step "taskfb" in place of
        // "teacherwjdcxq".
        map.put("action", "sjxx_xz");
        map.put("step", "teacherwjdcxq");
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("wjid", selectedWjlItem.getWjid());
        map.put("xxdm", AppConfig.currentUser.xxdm);
        // yhzh is the user id after its first underscore, or the whole id when there is none:
        // "ab_123" gives "123", "a_b_c" gives "b_c", and "abc" stays "abc".
        if (AppConfig.currentUser.userid.contains("_")) {
            map.put("yhzh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            map.put("yhzh", AppConfig.currentUser.userid);
        }
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            // Accepts every response body, so any reply reaches callback and the Gson parse
            // unchecked.
            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callback(String result) {
                // Lenient mode lets Gson accept loosely formed JSON; the null, map-key and
                // pretty-printing options only change serialization and have no effect on this
                // fromJson call.
                Gson gson = new GsonBuilder().setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls().setPrettyPrinting()
                        .create();
                // showDetail runs only after detailBean is set here, because it reads every field
                // from it.
                detailBean = gson.fromJson(result, WjdcXqBean.class);
                showDetail();
            }

            @Override
            public void callbackError(Exception exception) {
                // On failure detailBean stays null, so later clicks other than publish do nothing
                // and the views keep their layout text.
                Toast.makeText(context, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();

            }
        });
        httpRequest.sendRequest(context, "dyn", mode);
    }

    /**
     * Publishes the questionnaire identified by selectedWjlItem rather than by detailBean, so it
     * works even if the detail request never succeeded.
     */
    private void publishQuestionnaire() {
        //请求url
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        //请求静态参数
        Map<String, String> map = new HashMap<>();
        map.put("action", "sjxx_xz");
        map.put("step", "taskfb");
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("wjid", selectedWjlItem.getWjid());
        map.put("xxdm", AppConfig.currentUser.xxdm);
        if (AppConfig.currentUser.userid.contains("_")) {
            map.put("yhzh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            map.put("yhzh", AppConfig.currentUser.userid);
        }
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callback(String result) {
                Gson gson = new GsonBuilder().setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls().setPrettyPrinting()
                        .create();
                publishResult = gson.fromJson(result, PassXg.class);
                // Only flag "1" shows the server's message and closes this screen; a null or any
                // other flag leaves the screen open with no message.
                if (publishResult.getFlag() != null && publishResult.getFlag().equals("1")) {
                    Toast.makeText(context, publishResult.getMsg(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void callbackError(Exception exception) {
                // Runs when the request itself fails; publishResult is not updated.
                Toast.makeText(context, "发布失败，请稍后重试", Toast.LENGTH_SHORT).show();

            }
        });
        httpRequest.sendRequest(context, "dyn", mode);
    }


    //设置按钮点击事件
    private void bindClickListeners() {
        // All eight views route to onClick; lay_tj and lay_ck get no listener.
        cqTextQdfwCk.setOnClickListener(this);
        cqTextDcnrCk.setOnClickListener(this);
        buttonYingjj.setOnClickListener(this);
        buttonYijj.setOnClickListener(this);
        buttonWjj.setOnClickListener(this);
        xkhxkTextTj.setOnClickListener(this);
        xkhxkTextWjfx.setOnClickListener(this);
        xkhxkTextTbfx.setOnClickListener(this);
    }

    /**
     * Copies detailBean into the views; a dcdx value outside "0" to "3" matches no case and leaves
     * the range text as the layout set it.
     */
    private void showDetail() {
        wjdcTextTitle.setText(detailBean.getWjbt());
        cqTextCqsjd.setText(detailBean.getWjid());
        cqTextCqfs.setText(detailBean.getXnxq());
        cqTextQdtj.setText(detailBean.getFqbm());
        cqTextQdsjxpz.setText(detailBean.getWjsm());
        cqTextGxxx.setText(detailBean.getGxxx());
        cqTextDcsj.setText(detailBean.getKssj() + " 至 " + detailBean.getJssj());
        //调查对象
        switch (detailBean.getDcdx()) {
            case "0"://全体师生
                cqTextQdfw.setText("全体师生");
                break;
            case "1"://在岗教师
                cqTextQdfw.setText("在岗教师");
                break;
            case "2"://在校学生
                cqTextQdfw.setText("在校学生");
                break;
            case "3"://指定师生
                cqTextQdfw.setText("指定师生");
                break;
        }
        cqTextDcnr.setText(detailBean.getDcnr());
        cqTextTxfs.setText(detailBean.getTxfs());
        cqTextQdyq.setText(detailBean.getTxgz());

        // Flag "0" shows lay_tj and hides lay_ck, the three count rows, the checkbox and lay_dcqk.
        if (detailBean.getFlag().equals("0")) {
            cqTextApptxpl.setText("待发布");
            cqTextApptxpl.setTextColor(context.getResources().getColor(R.color.zdy_col_4));
            layTj.setVisibility(View.VISIBLE);
            layCk.setVisibility(View.GONE);
            buttonYingjj.setVisibility(View.GONE);
            buttonYijj.setVisibility(View.GONE);
            buttonWjj.setVisibility(View.GONE);
            checkBoxCb.setVisibility(View.GONE);
            layDcqk.setVisibility(View.GONE);
        } else if (detailBean.getFlag().equals("1")) {
            cqTextApptxpl.setText("已发布");
            cqTextApptxpl.setTextColor(context
                    .getResources().getColor(R.color.zdy_col_7));
            layTj.setVisibility(View.GONE);
            layCk.setVisibility(View.VISIBLE);
            checkBoxCb.setVisibility(View.VISIBLE);
        } else if (detailBean.getFlag().equals("2")) {
            cqTextApptxpl.setText("已结束");
            cqTextApptxpl.setTextColor(context.getResources().getColor(R.color.zdy_col_10));
            layTj.setVisibility(View.GONE);
            layCk.setVisibility(View.VISIBLE);
            checkBoxCb.setVisibility(View.VISIBLE);
        }
        // The three counts are shown whatever the flag, each as the server string followed by 人.
        cqTextWqd.setText(detailBean.getYingjj() + "人");
        cqTextYqj.setText(detailBean.getYijj() + "人");
        cqTextYqd.setText(detailBean.getWjj() + "人");
        // "1" checks the box and "0" clears it; any other value leaves it as it was.
        switch (detailBean.getSfjm()) {
            case "0":
                checkBoxCb.setChecked(false);
                break;
            case "1":
                checkBoxCb.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Publishing needs only selectedWjlItem, so it stays usable before the detail arrives;
        // every other branch reads detailBean.
        if (detailBean == null && v.getId() != R.id.xkhxk_text_tj) {
            return;
        }
        switch (v.getId()) {
            case R.id.cq_text_qdfw_ck://查看调查对象
                intent = new Intent(context, WjdcXqByCylbActivity.class);
                intent.putExtra("WjdcXqBean", detailBean);
                intent.putExtra("wjid", detailBean.getWjid());
                startActivity(intent);
                break;
            case R.id.cq_text_dcnr_ck://查看问卷内容
                intent = new Intent(context, TeaCkwjnrActivity.class);
                intent.putExtra("WjdcXqBean", detailBean);
                intent.putExtra("wjid", detailBean.getWjid());
                startActivity(intent);
                break;
            // The three count rows open the same list screen and are told apart by the state
            // extra: yijj sends "1", wjj "2" and yingjj "0", matching the counts shown for each.
            case R.id.button_yijj:
                intent = new Intent(context, WjdcByRylbActivity.class);
                intent.putExtra("state", "1");
                intent.putExtra("WjdcXqBean", detailBean);
                intent.putExtra("wjid", detailBean.getWjid());
                startActivity(intent);
                break;

            case R.id.button_wjj:
                intent = new Intent(context, WjdcByRylbActivity.class);
                intent.putExtra("state", "2");
                intent.putExtra("WjdcXqBean", detailBean);
                intent.putExtra("wjid", detailBean.getWjid());
                startActivity(intent);
                break;
            case R.id.button_yingjj:
                intent = new Intent(context, WjdcByRylbActivity.class);
                intent.putExtra("state", "0");
                intent.putExtra("WjdcXqBean", detailBean);
                intent.putExtra("wjid", detailBean.getWjid());
                startActivity(intent);
                break;
            case R.id.xkhxk_text_tj://发布问卷
                // The dialog cannot be dismissed with back or an outside touch, so the user must
                // choose confirm or cancel; only confirm sends the publish request.
                CustomDialog dialog = new CustomDialog.Builder(context)
                        .setMessage("确认发布该问卷吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog closes before the request starts, so a later tap
                                // builds a fresh dialog.
                                dialog.cancel();
                                publishQuestionnaire();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .create();
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.xkhxk_text_wjfx://问卷分析
                // Analysis opens whatever the flag or counts, unlike the chart entry below.
                intent = new Intent(context, WjxqlbActivity.class);
                intent.putExtra("WjdcXqBean", detailBean);
                intent.putExtra("wjid", detailBean.getWjid());
                startActivity(intent);
                break;
            case R.id.xkhxk_text_tbfx://图表分析
                // When yijj is exactly "0" the chart screen is skipped and a notice dialog is
                // shown instead; a value such as "3" goes to the else branch and opens
                // WjxqTbActivity.
                if (detailBean.getYijj().equals("0")) {
                    dialog = new CustomDialog.Builder(context)
                            .setMessage("无人作答，暂无图表分析")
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
                    intent = new Intent(context, WjxqTbActivity.class);
                    intent.putExtra("WjdcXqBean", detailBean);
                    intent.putExtra("wjid", detailBean.getWjid());
                    startActivity(intent);
                }
                break;
        }
    }
}
