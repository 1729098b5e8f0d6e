/*
 * Shows one leave record that arrives entirely through intent extras, and lets the user confirm
 * it, return it, delete it or, in 销假 mode, approve its cancellation. onCreate reads the extras
 * into fields and views, then settles the title and which of the three buttons show, with later
 * checks overriding earlier ones. onClick sends each button either to a server call or, for 退回, to
 * QjsyActivity. Each of the three POST methods sends leaveCode to the same controller URL and, on
 * success, posts an EventXsqjBean and backs out. The activity is registered on EventBus, so a
 * matching event also finishes it.
 */
package com.dorlalia.activity_kb_common.ui.activity.xsqj;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.EventXsqjBean;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.ImageName;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.NineGridTestLayout;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import config.FileUrlUtil;
import config.Logger;

import de.greenrobot.event.EventBus;

import app.request.sign.RequestSigner;

/**
 * 功能：请假详情 / 请假确认
 */
public class QjxqActivity extends ValvotorBtnActivity {
    /**
     * Kept from getIntent() in onCreate, and every extra this class reads comes from it.
     */
    private Intent launchIntent; // 启动当前Activity的Intent
    /**
     * Set to this in onCreate after ButterKnife.bind; requests, toasts and the dialog use it, so
     * it is null before that point.
     */
    private Context context;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    @Bind(R.id.xsqj_tjr)
    TextView mXsqjTjr;
    @Bind(R.id.xsqj_qjrbj)
    TextView mXsqjQjrbj;
    @Bind(R.id.xsqj_qjrxm)
    TextView mXsqjQjrxm;
    @Bind(R.id.xsqj_qjlx)
    TextView mXsqjQjlx;
    @Bind(R.id.xsqj_qjsj)
    TextView mXsqjQjsj;
    @Bind(R.id.xsqj_qjnr)
    TextView mXsqjQjnr;
    @Bind(R.id.qjxq_pic)
    NineGridTestLayout mQjxqPic;
    @Bind(R.id.qjxq_pic_banner)
    LinearLayout mQjxqPicBanner;
    @Bind(R.id.hddetail_sv)
    ScrollView mHddetailSv;
    @Bind(R.id.qddj_btn_bc)
    TextView mQddjBtnBc;
    @Bind(R.id.qddj_btn_tj)
    TextView mQddjBtnTj;
    @Bind(R.id.qddj_btn_sc)
    TextView mQddjBtnSc;
    @Bind(R.id.xsqj_fdyxm)
    TextView mFdyxm;
    @Bind(R.id.xsqj_fdyqrsj)
    TextView mFdyqrsj;
    @Bind(R.id.xsqj_fdyxm_layout)
    LinearLayout xsqj_fdyxm_layout;
    @Bind(R.id.xsqj_fdyqrsj_layout)
    LinearLayout xsqj_fdyqrsj_layout;
    @Bind(R.id.layout_xj)
    LinearLayout layout_xj;
    @Bind(R.id.text_line_xj)
    TextView text_line_xj;
    @Bind(R.id.text_xjsj)
    TextView text_xjsj;
    @Bind(R.id.text_xjly)
    TextView text_xjly;
    /**
     * When this is "0", the screen is in 销假确认 mode: the primary button calls examineLeave and the
     * return screen gets xjzt. It is set from the xjzt extra in onCreate.
     */
    private String xjStatus;

    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    private String registerType;
    private String lessonSection;
    /**
     * Empty by default, so the picture grid stays hidden when no images extra arrives; otherwise
     * it holds a comma-joined list of file names.
     */
    private String imageNames = "";
    /**
     * Record code from the dm extra; sent as qjdm or dm by the three requests and used as a path
     * segment in every image URL.
     */
    private String leaveCode = "";
    /**
     * From the tiruuid extra. Pictures are shown only when this is non-empty, since
     * RequestSigner.md5SlashPath of it forms part of each image URL.
     */
    private String recordUuid = "";
    private String semester = "";
    /**
     * Defaults to "0", so without a type extra the zt "1" branch leaves only the delete button.
     */
    private String pageType = "0";//0是查询
    private String fromPage = "";
    private String remark = "";


    /**
     * 描述：销假审核确认
     */
    private void examineLeave() {
        // Posts step examineXsxj with xjzt fixed at "1" and an empty xjsm for the record in
        // leaveCode; the user id, user type and xxdm come from AppConfig.currentUser.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "oriSkqj");
        map.put("step", "examineXsxj");
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("qjdm", leaveCode);
        map.put("xjzt", "1");
        map.put("xjsm", "");
        map.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode NET_MODE = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String paramString) {
                return true;
            }

            @Override
            public void callback(String paramString) {
                Logger.e("TEST", paramString);
                JSONObject object;
                try {
                    object = new JSONObject(paramString);
                    // This step reports success in a flag key, unlike the state key read by
                    // confirmLeave and deleteLeave; getString throws if flag is absent, and the
                    // catch below turns that into 操作失败.
                    if (object.getString("flag").equals("1")) {
                        ToastUtil.show(context, getText(R.string.success_008), Toast.LENGTH_SHORT);
                        // This activity is itself registered on EventBus, so onEventMainThread
                        // also receives this post.
                        EventBus.getDefault().post(new EventXsqjBean("QjsyActivity", "1"));
                        onBackPressed();
                    } else {
                        if (object.has("msg")) {
                            com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil.show(QjxqActivity.this, object.getString("msg"));
                        } else {
                            com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil.show(QjxqActivity.this, "操作失败");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil.show(QjxqActivity.this, "操作失败");
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is shown as no data; any other failure is reported as a network
                // problem.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

        });
        request.execute(context,"xsqj",NET_MODE);
    }

    /**
     * 描述：确认本条请假记录
     */
    private void confirmLeave() {
        // Posts step tea_qjqr with zt "2" and an empty thyy for the record in leaveCode and the
        // term in semester.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "oriSkqj");
        map.put("step", "tea_qjqr");
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("dm", leaveCode);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("zt", "2");
        map.put("xnxq", semester);
        map.put("thyy", "");
        HttpRequest.HttpMode NET_MODE = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String paramString) {
                return true;
            }

            @Override
            public void callback(String paramString) {
                Logger.e("TEST", paramString);
                JSONObject object;
                try {
                    object = new JSONObject(paramString);
                    // Success is state "1"; any other state shows the server's msg if present,
                    // else 操作失败. A parse failure goes to the catch, which only prints the stack
                    // trace, so no toast appears then.
                    if (object.getString("state").equals("1")) {
                        ToastUtil.show(context, getText(R.string.success_008), Toast.LENGTH_SHORT);
                        EventBus.getDefault().post(new EventXsqjBean("QjsyActivity", "1"));
                        onBackPressed();
                    } else {
                        if (object.has("msg")) {
                            com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil.show(QjxqActivity.this, object.getString("msg"));
                        } else {
                            com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil.show(QjxqActivity.this, "操作失败");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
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
        request.execute(context,"xsqj",NET_MODE);
    }

    /**
     * 描述：删除记录
     */
    public void deleteLeave() {
        // Sends only action, step del, the user id, user type and dm; unlike the other two
        // requests it passes no xxdm.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "oriSkqj");
        map.put("step", "del");
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("dm", leaveCode);
        HttpRequest.HttpMode NET_MODE = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String paramString) {
                return true;
            }

            @Override
            public void callback(String paramString) {
                Logger.e("TEST", paramString);
                JSONObject object;
                try {
                    object = new JSONObject(paramString);
                    if (object.getString("state").equals("1")) {
                        ToastUtil.show(context, getText(R.string.success_007), Toast.LENGTH_SHORT);
                        EventBus.getDefault().post(new EventXsqjBean("QjsyActivity", "1"));
                        onBackPressed();
                    } else {
                        if (object.has("msg")) {
                            com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil.show(QjxqActivity.this, object.getString("msg"));
                        } else {
                            com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil.show(QjxqActivity.this, "删除失败");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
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
        request.execute(context,"xsqj",NET_MODE);
    }



    @OnClick({R.id.qddj_btn_bc, R.id.qddj_btn_sc, R.id.qddj_btn_tj})
    public void onClick(View view) {
        // All three bound buttons arrive here through the binder's debounced listeners, and the
        // view id picks the action.
        switch (view.getId()) {
            case R.id.qddj_btn_bc:
                // The same primary button approves a cancellation when xjzt was "0" and confirms
                // the leave otherwise; onCreate uses the same test to set the 销假确认 title.
                if (xjStatus != null && xjStatus.equals("0")) {
                    examineLeave();//销假确认
                } else {
                    confirmLeave();//本条请假记录确认
                }
                break;
            case R.id.qddj_btn_sc://删除请假记录
                // Deletion waits on a non-cancelable confirm dialog, so back or an outside tap
                // cannot dismiss it; only 确定 calls deleteLeave.
                CustomDialog cusdDialog = new CustomDialog.Builder(context).setMessage("确定删除本条请假记录吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                                //删除记录
                                deleteLeave();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        }).create();
                cusdDialog.setCancelable(false);
                cusdDialog.show();
                break;
            case R.id.qddj_btn_tj://退回
                // Returning opens QjsyActivity to collect a reason instead of calling the server
                // here. It passes on the record code and term, plus xjzt only in 销假 mode. This
                // screen stays open until a matching event finishes it.
                Intent intent = new Intent(context, QjsyActivity.class);
                intent.putExtra("type", "退回原因");
                intent.putExtra("dm", leaveCode);
                intent.putExtra("xnxq", semester);

                if (xjStatus != null && xjStatus.equals("0")) {
                    intent.putExtra("xjzt", xjStatus);
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qjxq);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Default title only. The type, zt and xjzt checks below may replace it, and the xjzt
        // check runs last, so it wins.
        tvTitle.setText("请假确认");
        context = this;
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        launchIntent = getIntent();
        // The 销假 section is hidden here, and no other line in this class changes its visibility.
        layout_xj.setVisibility(View.GONE);
        text_line_xj.setVisibility(View.GONE);

        if (launchIntent != null) {
            if (launchIntent.hasExtra("type")) {
                pageType = launchIntent.getStringExtra("type");
                // type "0" is the query view: the confirm and return buttons are hidden and delete
                // stays as the layout set it.
                if (launchIntent.getStringExtra("type") != null && launchIntent.getStringExtra("type").equals("0")) {
                    tvTitle.setText("请假详情");
                    mQddjBtnBc.setVisibility(View.GONE);
                    mQddjBtnTj.setVisibility(View.GONE);
                }
            }
            if (launchIntent.hasExtra("qjlx")) {
                String qjlx = launchIntent.getStringExtra("qjlx");
                // Codes map "0" to 事假, "1" to 病假 and "2" to 公假; any other value leaves the
                // layout's text in place.
                if (qjlx.equals("0")) {
                    mXsqjQjlx.setText("事假");
                } else if (qjlx.equals("1")) {
                    mXsqjQjlx.setText("病假");
                } else if (qjlx.equals("2")) {
                    mXsqjQjlx.setText("公假");
                }
            }
            if (launchIntent.hasExtra("qjsy")) {
                String qjsy = launchIntent.getStringExtra("qjsy");
                if (qjsy != null) {
                    mXsqjQjnr.setText(qjsy);
                }
            }
            if (launchIntent.hasExtra("xnxq")) {
                semester = launchIntent.getStringExtra("xnxq");
            }
            if (launchIntent.hasExtra("ksrq")) {
                startDate = launchIntent.getStringExtra("ksrq");
            }
            if (launchIntent.hasExtra("kssj")) {
                startTime = launchIntent.getStringExtra("kssj");
            }
            if (launchIntent.hasExtra("jsrq")) {
                endDate = launchIntent.getStringExtra("jsrq");
            }
            if (launchIntent.hasExtra("jssj")) {
                endTime = launchIntent.getStringExtra("jssj");
            }
            if (launchIntent.hasExtra("djlx")) {
                registerType = launchIntent.getStringExtra("djlx");
            }
            if (launchIntent.hasExtra("jc")) {
                lessonSection = launchIntent.getStringExtra("jc");
            }
            if (launchIntent.hasExtra("xjzt")) {
                xjStatus = launchIntent.getStringExtra("xjzt");
            }
            // The half-day form is used only when all four date and time extras are non-empty and
            // djlx is "4"; otherwise the lesson form below is used.
            if (startDate != null && startDate.length() > 0 && endDate != null && endDate.length() > 0 && endTime != null
                    && endTime.length() > 0 && startTime != null && startTime.length() > 0 && "4".equals(registerType)) {
                // Keeps the first ten characters of each date and maps time "0" to 上午 and any
                // other value to 下午. For example, kssj "0" and jssj "1" give start date 上午~end
                // date 下午.
                mXsqjQjsj.setText(startDate.substring(0, 10) + (startTime.equals("0") ? "上午" : "下午") + "~" + endDate.substring(0, 10)
                        + (endTime.equals("0") ? "上午" : "下午"));
            } else {
                // Lesson form: the first ten characters of ksrq, a space, the jc extra and 节.
                mXsqjQjsj.setText(startDate.substring(0, 10) + " " + lessonSection + "节");
            }
            // The confirmer name and time rows start hidden and appear only when their extra is
            // present; zt "1" hides them again below.
            xsqj_fdyxm_layout.setVisibility(View.GONE);
            if (launchIntent.hasExtra("qrrxm")) {//辅导员确认人姓名
                String qrrxm = launchIntent.getStringExtra("qrrxm");
                mFdyxm.setText(qrrxm);
                xsqj_fdyxm_layout.setVisibility(View.VISIBLE);
            }
            xsqj_fdyqrsj_layout.setVisibility(View.GONE);
            if (launchIntent.hasExtra("qrtime")) {//辅导员确认时间
                String qrtime = launchIntent.getStringExtra("qrtime");
                mFdyqrsj.setText(qrtime);
                xsqj_fdyqrsj_layout.setVisibility(View.VISIBLE);
            }
            //zt  假单状态
            if (launchIntent.hasExtra("zt")) {
                String zt = launchIntent.getStringExtra("zt");
                // zt "2" is read-only: title 请假详情 and all three buttons hidden, unless xjzt "0"
                // shows two of them again below.
                if (zt.equals("2")) {
                    tvTitle.setText("请假详情");
                    mQddjBtnBc.setVisibility(View.GONE);
                    mQddjBtnTj.setVisibility(View.GONE);
                    mQddjBtnSc.setVisibility(View.GONE);
                } else if (zt.equals("1")) {
                    tvTitle.setText("请假详情");
                    xsqj_fdyxm_layout.setVisibility(View.GONE);
                    xsqj_fdyqrsj_layout.setVisibility(View.GONE);
                    if (pageType != null && pageType.equals("0")) {
                        mQddjBtnBc.setVisibility(View.GONE);
                        mQddjBtnTj.setVisibility(View.GONE);
                        mQddjBtnSc.setVisibility(View.VISIBLE);
                    } else {
                        mQddjBtnBc.setVisibility(View.VISIBLE);
                        mQddjBtnTj.setVisibility(View.VISIBLE);
                        mQddjBtnSc.setVisibility(View.GONE);
                    }
                }
            }
            // Runs after the zt branch, so 销假 mode ends with confirm and return visible and delete
            // hidden, whatever zt said.
            if (xjStatus != null && xjStatus.equals("0")) {
                tvTitle.setText("销假确认");
                mQddjBtnBc.setVisibility(View.VISIBLE);
                mQddjBtnTj.setVisibility(View.VISIBLE);
                mQddjBtnSc.setVisibility(View.GONE);
            }

            if (launchIntent.hasExtra("dm")) {
                leaveCode = launchIntent.getStringExtra("dm");
            }
            if (launchIntent.hasExtra("qjrbj")) {
                String qjrbj = launchIntent.getStringExtra("qjrbj");
                mXsqjQjrbj.setText(qjrbj);
            }
            if (launchIntent.hasExtra("qjrxm")) {
                String qjrxm = launchIntent.getStringExtra("qjrxm");
                mXsqjQjrxm.setText(qjrxm);
            }
            if (launchIntent.hasExtra("tjrxm")) {
                String tjrxm = launchIntent.getStringExtra("tjrxm");
                mXsqjTjr.setText(tjrxm);
            }
            if (launchIntent.hasExtra("tiruuid")) {
                recordUuid = launchIntent.getStringExtra("tiruuid");
            }
            if (launchIntent.hasExtra("images")) {
                String images = launchIntent.getStringExtra("images");
                // The images extra is a JSON array that Gson parses into ImageName objects. Their
                // names are then joined with commas, e.g. a.jpg and b.jpg give "a.jpg,b.jpg".
                List<ImageName> imageNames1 = Arrays.asList(new Gson().fromJson(images, ImageName[].class));
                if (imageNames1 != null && imageNames1.size() > 0) {
                    imageNames = "";
                    for (ImageName imageName1 : imageNames1) {
                        // The first name is added bare and later ones get a leading comma, so the
                        // joined string has no leading comma when the first name is non-empty.
                        if (imageNames.trim().equals("")) {
                            imageNames += imageName1.getName();
                        } else {
                            imageNames += "," + imageName1.getName();
                        }
                    }
                }
            }
            if (imageNames != null && imageNames.length() > 0) {
                if (recordUuid != null && recordUuid.length() > 0) {
                    mQjxqPic.setVisibility(View.VISIBLE);
                    ArrayList<String> urlList = new ArrayList<String>();
                    ArrayList<String> smallUrlList = new ArrayList<String>();
                    ArrayList<String> imageList = new ArrayList<String>();
                    // Splits the names back into a list; a single name with no comma becomes a
                    // one-item list.
                    if (imageNames.contains(",")) {
                        for (int i = 0; i < imageNames.split(",").length; i++) {
                            imageList.add(imageNames.split(",")[i]);
                        }
                    } else {
                        imageList.add(imageNames);
                    }
                    for (int i = 0; i < imageList.size(); i++) {
                        String image = imageList.get(i);
                        // Full-size and thumbnail URLs share the path _data/mobile/skqj, then the
                        // md5 path of recordUuid, then leaveCode. They differ only by the //small/
                        // segment, and both go through FileUrlUtil.buildUrl with the skqj tag and
                        // get serviceUrl prefixed.
                        String url11 = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "_data/mobile/skqj/" + RequestSigner.md5SlashPath(recordUuid) + "/" + leaveCode + "/" + image, "skqj");
                        String url22 = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "_data/mobile/skqj/" + RequestSigner.md5SlashPath(recordUuid) + "/" + leaveCode + "//small/" + image, "skqj");
                        urlList.add(url11);
                        smallUrlList.add(url22);
                    }
                    // Thumbnails and full-size URLs are added in the same loop, so index i in each
                    // list refers to the same image.
                    mQjxqPic.setIsShowAll(false);
                    mQjxqPic.setUrlList(smallUrlList);
                    mQjxqPic.setBigUrlList(urlList);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // context was set to this in onCreate, so this undoes the register(this) made there.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each posted EventXsqjBean; a tap of
     * "QjsyActivity" finishes this screen.
     */
    public void onEventMainThread(EventXsqjBean eventBusBean) {
        Logger.e("TEST", "mtest=" + eventBusBean);
        if (eventBusBean != null) {
            if (eventBusBean.getTap().equals("QjsyActivity")) {
                finish();
            }
        }
    }
}
