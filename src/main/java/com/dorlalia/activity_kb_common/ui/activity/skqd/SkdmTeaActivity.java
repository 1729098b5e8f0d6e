/*
 * Screen for starting and reviewing sign-ins for one lesson, identified by the course, class,
 * week, period and date extras of the launching Intent. onCreate reads those extras, fills the
 * header and calls loadSignData. loadSignData fetches the sign-in records, decides from the
 * server's current date which start buttons to show, and picks the record for this lesson into
 * signId and signStatus. Three image buttons start a sign-in in different ways. Part1 asks for a
 * duration, then locates the device, and the location listener calls submitSign with qdfs "1".
 * Part2 opens SkdmTeaQdActivity. Part3 calls submitSign with qdfs "0". An SkqdEvent with status
 * "1" delivered through EventBus reloads the list.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdKciBean;
import com.dorlalia.activity_kb_common.bean.skqd.bean.Qdjl;
import com.dorlalia.activity_kb_common.bean.skqd.bean.Qdjllistreturn;
import com.dorlalia.activity_kb_common.bean.skqd.bean.SkqdEvent;
import com.dorlalia.activity_kb_common.ui.activity.bzyfk.BzfkTjActivity;
import com.dorlalia.activity_kb_common.ui.activity.skqd.adapter.QdjlAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.DateUtil;
import config.DateUtil2;
import config.PeriodFormatter;
import config.PeriodUtils;
import config.PermissionUtil;
import config.AppConfig;
import config.ColorUtil;
import config.DrawableUtil;
import app.util.LoadingDialog;
import config.Logger;
import config.DebugLog;
import config.ParamEncoder;
import config.SettingsHelper;

import com.dorlalia.activity_kb_common.ui.others.DeviceUtil;
import config.DensityUtil;
import de.greenrobot.event.EventBus;
import app.ui.floating.FloatingWindowView;

public class SkdmTeaActivity extends ValvotorBtnActivity implements QdjlAdapter.OnQdjlClickListener {
    /**
     * Written by SkdmLocationListener on every location callback. A value of 0.0 in either
     * coordinate makes the listener submit without a location. The five-callback cap resets both
     * to 0.0.
     */
    double latitude;
    double longitude;
    /**
     * These view fields are assigned by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @Bind(R.id.activity_skdm_tea_text_time)
    TextView mActivitySkdmTeaTextTime;
    @Bind(R.id.activity_skdm_tea_text_xzbjlb)
    TextView mActivitySkdmTeaTextXzbjlb;
    @Bind(R.id.activity_skdm_tea_text_zc)
    TextView mActivitySkdmTeaTextZc;
    @Bind(R.id.activity_skdm_tea_text_wqd)
    TextView mActivitySkdmTeaTextWqd;
    @Bind(R.id.activity_skdm_tea_layout_xzqdfs)
    LinearLayout mActivitySkdmTeaLayoutXzqdfs;
    @Bind(R.id.activity_skdm_tea_text_xzqdfs)
    TextView mActivitySkdmTeaTextXzqdfs;
    @Bind(R.id.activity_skdm_tea_text_qdfssm)
    TextView mActivitySkdmTeaTextQdfssm;
    @Bind(R.id.activity_skdm_tea_text_djjl)
    TextView mActivitySkdmTeaTextDjjl;
    @Bind(R.id.activity_skdm_tea_text_tj)
    TextView mActivitySkdmTeaTextTj;
    @Bind(R.id.activity_skdm_tea)
    LinearLayout mActivitySkdmTea;
    @Bind(R.id.activity_skdm_tea_image_part1)
    ImageView mActivitySkdmTeaImagePart1;
    @Bind(R.id.activity_skdm_tea_image_part2)
    ImageView mActivitySkdmTeaImagePart2;
    @Bind(R.id.activity_skdm_tea_image_part3)
    ImageView mActivitySkdmTeaImagePart3;
    @Bind(R.id.activity_skdm_tea_layout)
    LinearLayout mActivitySkdmTeaLayout;
    @Bind(R.id.screen_skdm_model_popup)
    CustomPopup mScreenSkdmModelPopup;
    @Bind(R.id.screen_skdm_yjqd_popup)
    CustomPopup mScreenSkdmYjqdPopup;
    @Bind(R.id.activity_skdm_tea_layout_part1)
    LinearLayout mActivitySkdmTeaLayoutPart1;
    @Bind(R.id.activity_skdm_tea_layout_part2)
    LinearLayout mActivitySkdmTeaLayoutPart2;
    @Bind(R.id.activity_skdm_tea_layout_part3)
    LinearLayout mActivitySkdmTeaLayoutPart3;
    @Bind(R.id.activity_skdm_mylist)
    MyListview mActivitySkdmMylist;
    @Bind(R.id.screen_login_yjqd_popup_but_ok)
    TextView mScreenLoginYjqdPopupButOk;
    @Bind(R.id.screen_login_yjqd_popup_edit_qdsc)
    MyEditText screen_login_yjqd_popup_edit_qdsc;
    @Bind(R.id.screen_login_yjqd_popup_layout)
    LinearLayout mScreenLoginYjqdPopupLayout;
    @Bind(R.id.screen_login_model_popup_but_ok)
    TextView mScreenLoginModelPopupButOk;
    @Bind(R.id.screen_login_model_popup_layout)
    LinearLayout mScreenLoginModelPopupLayout;
    @Bind(R.id.myScrollview)
    ScrollView mMyScrollview;
    @Bind(R.id.activity_skdm_tea_layout_wqd)
    LinearLayout mActivitySkdmTeaLayoutWqd;
    @Bind(R.id.screen_skbjmc_text)
    TextView mScreenSkbjmcText;
    @Bind(R.id.screen_skbjmc_but_ok)
    TextView mScreenSkbjmcButOk;
    @Bind(R.id.screen_skbjmc_layout)
    LinearLayout mScreenSkbjmcLayout;
    @Bind(R.id.screen_skbjmc_popup)
    CustomPopup mScreenSkbjmcPopup;
    @Bind(R.id.layout_qdfs)
    LinearLayout mLayoutQdfs;
    @Bind(R.id.jxgc_kcm)
    TextView jxgc_kcm;
    @Bind(R.id.jcgc_kc)
    TextView jcgc_kc;
    @Bind(R.id.jxgc_js)
    TextView jxgc_js;
    @Bind(R.id.jxgc_jsnr)
    TextView jxgc_jsnr;
    @Bind(R.id.jxgc_mdyq)
    TextView jxgc_mdyq;
    @Bind(R.id.titles)
    LinearLayout titles;
    @Bind(R.id.text_line_1)
    TextView text_line_1;
    @Bind(R.id.text_line_2)
    TextView text_line_2;
    /**
     * The lesson fields below are copied from Intent extras in onCreate and sent unchanged as
     * request parameters or extras. Each is null when its extra is absent.
     */
    private String courseName;//课程名称
    private String weekCount;//周数
    private String className;//班级名称
    private String weekNo;//周次
    private String credit;//学分
    private String studentCount;//人数
    private String period;//节次
    private String weekday;//星期
    private String date;//日期
    private String semester;//学期
    private String classCode;//班级id
    private String courseCode;//课程码
    private String teacherName;//教师姓名
    private String teacherNo;//教师编号
    /**
     * Starts as the skbjmc extra and is replaced by the comma-joined result of loadClassNames. It
     * must be non-null, because the class-list click handler trims it.
     */
    private String classNames;
    private Intent intent;
    /**
     * Displays signList. loadSignData rebuilds signList and hands it over through setItems, and
     * taps on a row come back through onItemClick.
     */
    private QdjlAdapter adapter;
    private List<Qdjl> signList;
    /**
     * Created only in startLocation. The location listener dismisses it, so locating must always
     * be started through startLocation before any callback arrives.
     */
    private LoadingDialog loadingDialog;
    /**
     * Stays "" until loadSignData finds the record for this lesson. submitSign sends it as dm. A
     * non-blank value together with signStatus "1" triggers the re-sign confirmation in onClick.
     */
    private String signId = "";//签到id
    private String signStatus = "";
    /**
     * Reset to 0 in startLocation and increased by one on every location callback. At 5 the
     * listener gives up on a location and submits without one.
     */
    private int locateCount = 0;//定位次数
    /**
     * The server's current date from the last loadSignData. It is compared with date to choose the
     * buttons, and it is the cutoff for which records are listed.
     */
    private String today = "";//当前日期
    /**
     * The yxqdsj value from the server. loadSignData parses it as a whole number of days after the
     * lesson date during which the button area stays visible.
     */
    private String validTime = "";
    /**
     * Sent as the msg extra by onItemClick, by openResignActivity and by the status-area
     * listeners. The default text is replaced by the server's msg after each load that reports a
     * current date.
     */
    private String message = "不在修改签到记录时间范围内";
    /**
     * Holds the records kept by the display mode before the date filter. Only the records that
     * pass the date filter are copied into signList.
     */
    private List<Qdjl> filteredSignList = new ArrayList<>();
    public LocationClient locationClient = null; // 定位主类
    private Context context;
    private SkdmLocationListener locationListener = new SkdmLocationListener();
    private int retryCount = 1;
    /**
     * Both are optional extras. When jxhdkci is present, onCreate also dereferences course, so the
     * launcher must then send a course as well.
     */
    private JxhdKciBean.ResultSetBean resultSetBean;
    private CourseBean course;

    @OnClick({R.id.screen_skdm_model_popup, R.id.screen_skdm_yjqd_popup, R.id.screen_login_yjqd_popup_but_ok, R.id.screen_login_yjqd_popup_layout,
            R.id.screen_login_model_popup_but_ok, R.id.screen_login_model_popup_layout, R.id.activity_skdm_tea_text_qdfssm, R.id.activity_skdm_tea_text_tj,
            R.id.activity_skdm_tea_image_part1, R.id.activity_skdm_tea_image_part2, R.id.activity_skdm_tea_image_part3, R.id.screen_skbjmc_popup,
            R.id.screen_skbjmc_but_ok, R.id.screen_skbjmc_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_skdm_tea_text_tj://签到统计
                Intent intent = new Intent(context, QdtjActivity.class);
                intent.putExtra("xnxq", semester);
                intent.putExtra("skbjdm", classCode);
                startActivity(intent);
                break;
            // Both the confirm button and the popup backdrop close the class-name popup.
            case R.id.screen_skbjmc_but_ok://上课班级名称确认
                mScreenSkbjmcPopup.dismiss();
                break;
            case R.id.screen_skbjmc_popup://上课班级名称弹窗
                mScreenSkbjmcPopup.dismiss();
                break;
            // The empty case matters: because this inner layout has a listener, it consumes the
            // tap, so touching the popup's content does not dismiss it.
            case R.id.screen_skbjmc_layout:
                break;


            // A confirmation dialog appears only when a record for this lesson exists and its
            // status is "1". For example, signId "A1" with signStatus "2", or a blank signId,
            // skips the dialog and shows the duration popup directly. After confirming, the same
            // popup is shown.
            case R.id.activity_skdm_tea_image_part1:
                if (signId != null && signId.trim().length() > 0 && signStatus != null && signStatus.equals("1")) {//重新签到，提示框
                    CustomDialog dialog = new CustomDialog.Builder(context).setMessage("该节课已发起过签到，" +
                            "重新签到将清空该节课的已签到数据，确定要重新签到吗？").setPositiveButton("重新发起签到",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();
                                    mScreenSkdmYjqdPopup.show();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    }).create();
                    // With setCancelable(false), the back key and outside taps cannot close the
                    // dialog, so the user must pick one of its two buttons.
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    mScreenSkdmYjqdPopup.show();
                }
                break;
            // This button uses the same guard as part1, but the confirmed action opens
            // SkdmTeaQdActivity with this lesson's data instead of the duration popup.
            case R.id.activity_skdm_tea_image_part2:
                if (signId != null && signId.trim().length() > 0 && signStatus != null && signStatus.equals("1")) {//重新签到，提示框
                    CustomDialog dialog = new CustomDialog.Builder(context).setMessage("该节课已发起过签到，" +
                            "重新签到将清空该节课的已签到数据，确定要重新签到吗？").setPositiveButton("重新发起签到",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();
                                    openResignActivity();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    openResignActivity();
                }
                break;
            // This button submits right away with no location and qdfs "0". On success, submitSign
            // opens SkdmSgqdActivity. The duration field is read as it is, so it may be sent as
            // "".
            case R.id.activity_skdm_tea_image_part3:
                if (signId != null && signId.trim().length() > 0 && signStatus != null && signStatus.equals("1")) {//重新签到，提示框
                    CustomDialog dialog = new CustomDialog.Builder(context).setMessage("该节课已发起过签到，" +
                            "重新签到将清空该节课的已签到数据，确定要重新签到吗？").setPositiveButton("重新发起签到",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();
                                    submitSign("", "0");
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    submitSign("", "0");
                }
                break;
            case R.id.screen_skdm_model_popup:
                mScreenSkdmModelPopup.dismiss();
                break;
            case R.id.screen_skdm_yjqd_popup://一键签到弹窗
                mScreenSkdmYjqdPopup.dismiss();
                break;
            // An empty duration stops the flow with a toast. The text is left in the field,
            // because submitSign reads it from there when the location callback finally submits.
            case R.id.screen_login_yjqd_popup_but_ok://一键签到弹窗确认
                if (screen_login_yjqd_popup_edit_qdsc.getText().toString().isEmpty()) {
                    ToastUtil.show(context, "请先输入签到时长！");
                    return;
                }
                mScreenSkdmYjqdPopup.dismiss();
                // From Android 6 onward, location permission must be granted at runtime, so the
                // permission check comes first. Older versions grant it at install, so locating
                // starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkLocationPermission();//定位
                } else {
                    startLocation();
                }
                break;
            case R.id.activity_skdm_tea_text_qdfssm:
                mScreenSkdmModelPopup.show();
                break;
            case R.id.screen_login_model_popup_but_ok:
                mScreenSkdmModelPopup.dismiss();
                break;
        }
    }

    /**
     * Sends a GET to the service's wapController.jsp with action oriSkqd and step tea_yjqd.
     * location is "longitude,latitude" or "". qdfs is forwarded as the sign-in mode and also
     * decides which screen opens on success. The dm parameter is the current signId, which is ""
     * when no record for this lesson was found.
     */
    private void submitSign(final String location, final String qdfs) {
        String sjjwd = "";
        // A null location is sent as "", the same as when no fix was taken.
        sjjwd = location == null ? "" : location;
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriSkqd");//模块
        params.put("step", "tea_yjqd");//方法
        params.put("xnxq", semester);
        params.put("skbjdm", classCode);
        params.put("kcdm", courseCode);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // Only the class, course and teacher names pass through ParamEncoder. The other values are
        // put into the map as they are.
        params.put("skbjmc", ParamEncoder.encode(className));
        params.put("kcmc", ParamEncoder.encode(courseName));
        params.put("qdrq", date);
        params.put("qdzc", weekNo);
        params.put("qdjc", period);
        params.put("xf", credit);
        params.put("sjjwd", sjjwd);//手机经纬度
        params.put("zrs", studentCount);
        params.put("qdssm", "");
        params.put("qdfs", qdfs);//签到方式
        params.put("jsxm", ParamEncoder.encode(teacherName));
        params.put("jsgh", teacherNo);
        params.put("dm", signId); //签到id
        // The duration is read from the popup field when the request is built, not when the popup
        // was confirmed.
        params.put("qdsc", screen_login_yjqd_popup_edit_qdsc.getText().toString()); //签到时长
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String jsonstring) {
                try {
                    Logger.d(jsonstring);
                    JSONObject jsonObject = new JSONObject(jsonstring);
                    // If state is missing, getString throws. The catch below then shows the
                    // generic failure toast.
                    String state = jsonObject.getString("state");
                    String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                    // This local signId hides the field of the same name. The id returned by the
                    // server goes only to the next screen, and the field keeps its old value until
                    // loadSignData runs again.
                    String signId = jsonObject.has("dm") ? jsonObject.getString("dm") : "";
                    // A state of "1" succeeds. qdfs "0" opens SkdmSgqdActivity, and qdfs "1" opens
                    // SkdmQdzActivity. Any other state shows the server's msg, or a default
                    // failure text when msg is empty.
                    if (state != null && state.equals("1") && qdfs.equals("0")) {
                        Intent intent = new Intent(context, SkdmSgqdActivity.class);
                        // jcxx reuses the header text that onCreate wrote, so both screens show
                        // the same lesson line.
                        intent.putExtra("jcxx", mActivitySkdmTeaTextZc.getText().toString());
                        intent.putExtra("rq", date);
                        intent.putExtra("dm", signId);
                        intent.putExtra("xnxq", semester);
                        intent.putExtra("skbjdm", classCode);
                        intent.putExtra("kcdm", courseCode);
                        intent.putExtra("yxqdsj", validTime);
                        intent.putExtra("today", today);
                        intent.putExtra("msg", msg);
                        intent.putExtra("jc", period);
                        startActivity(intent);
                    } else if (state != null && state.equals("1") && qdfs.equals("1")) {
                        Intent intent = new Intent(context, SkdmQdzActivity.class);
                        intent.putExtra("dm", signId);
                        intent.putExtra("today", today);
                        intent.putExtra("zhoushu", weekCount);
                        intent.putExtra("zc", weekNo);
                        intent.putExtra("xinq", weekday);
                        intent.putExtra("rq", date);
                        intent.putExtra("xnxq", semester);
                        intent.putExtra("skbjdm", classCode);
                        intent.putExtra("kcdm", courseCode);
                        intent.putExtra("jc", period);
                        intent.putExtra("yxqdsj", validTime);
                        intent.putExtra("msg", msg);
                        startActivity(intent);
                    } else {
                        if (msg != null && msg.length() > 0) {
                            ToastUtil.show(context, msg);
                        } else {
                            ToastUtil.show(context, "发起签到失败");
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "发起签到失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception arg0) {
                // A JSONException reported by HttpRequest is shown as a no-data toast. Any other
                // error is shown as a network-unavailable toast.
                if (arg0 instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String paramString) {
                return false;
            }


        });
        httpRequest.execute(context, "skdm", httpMode);
    }

    @Override
    public void onItemClick(Qdjl qdjl) {
        if (qdjl.getQdzt().equals("2")) {//签到中
            Intent intent = new Intent(context, SkdmQdzActivity.class);
            intent.putExtra("dm", qdjl.getDm());
            intent.putExtra("today", today);
            // Unlike submitSign and the status-area listener, which pass weekCount, the zhoushu
            // extra here is a period label built from the record's own jc followed by "节 ".
            intent.putExtra("zhoushu", PeriodFormatter.format(context, PeriodUtils.duplicateWithDash(qdjl.getJc())) + "节 ");
            intent.putExtra("zc", qdjl.getZc());
            intent.putExtra("xinq", weekday);
            intent.putExtra("rq", qdjl.getRq());
            intent.putExtra("xnxq", semester);
            intent.putExtra("skbjdm", classCode);
            intent.putExtra("kcdm", courseCode);
            intent.putExtra("jc", qdjl.getJc());
            intent.putExtra("yxqdsj", validTime);
            intent.putExtra("msg", message);
            startActivity(intent);
        } else if (qdjl.getQdzt().equals("1")) {//已签到


            Intent intent = new Intent(context, SkdmQdjgActivity.class);
            // Builds the same "第{zc}周 {weekday}[{periods}节]" shape as the lesson header, but from
            // the record's own week, date and periods. This lets a past record be shown with its
            // own lesson line.
            intent.putExtra("jcxx", "第" + qdjl.getZc() + "周 " + DateUtil.getWeekdayName(qdjl.getRq()) + "[" + PeriodFormatter.format(context, qdjl.getJc()) + "节]");
            intent.putExtra("rq", qdjl.getRq());
            intent.putExtra("dm", qdjl.getDm());
            intent.putExtra("xnxq", semester);
            intent.putExtra("skbjdm", classCode);
            intent.putExtra("kcdm", courseCode);
            intent.putExtra("today", today);
            intent.putExtra("yxqdsj", validTime);
            intent.putExtra("msg", message);
            intent.putExtra("jc", qdjl.getJc());
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skdm_tea);
        ButterKnife.bind(this);
        Logger.d("locationonCreate");
        this.context = this;
        try {
            locationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is registered once here and removed in onDestroy. startLocation only starts
        // the client, so repeated sign-ins reuse this registration.
        locationClient.registerLocationListener(locationListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        //bd09ll：百度经纬度坐标
        option.setCoorType("bd09ll");
        //需要返回地址信息
        option.setIsNeedAddress(true);
        option.setNeedNewVersionRgc(true);
        locationClient.setLocOption(option);
        // The floating view opens BzfkTjActivity when tapped.
        FloatingWindowView titleBarView = new FloatingWindowView(this, context);
        titleBarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BzfkTjActivity.class);
                startActivity(intent);
            }
        });
        titleBarView.show();
        // Registration lets EventBus deliver SkqdEvent to onEventMainThread. onDestroy unregisters
        // it again.
        EventBus.getDefault().register(this);
        adapter = new QdjlAdapter(context, this);
        signList = new ArrayList<>();
        mActivitySkdmMylist.setAdapter(adapter);
        // The button area stays hidden until loadSignData has compared the server date with the
        // lesson date.
        mActivitySkdmTeaLayout.setVisibility(View.GONE);//按钮区隐藏
        if (getIntent() != null) {
            intent = getIntent();
            courseName = intent.getStringExtra("kcmc");
            weekCount = intent.getStringExtra("zhoushu");
            className = intent.getStringExtra("bjmc");
            weekNo = intent.getStringExtra("zc");
            credit = intent.getStringExtra("xf");
            studentCount = intent.getStringExtra("rs");
            period = intent.getStringExtra("jc");
            weekday = intent.getStringExtra("xinq");
            date = intent.getStringExtra("rq");
            semester = intent.getStringExtra("xnxq");
            classCode = intent.getStringExtra("skbj");
            // kcdm must be non-null, because trimCourseCode splits it.
            courseCode = trimCourseCode(intent.getStringExtra("kcdm"));
            teacherName = intent.getStringExtra("jsxm");
            teacherNo = intent.getStringExtra("jsgh");
            resultSetBean = (JxhdKciBean.ResultSetBean) getIntent().getSerializableExtra("jxhdkci");
            course = getIntent().getParcelableExtra("course");
            classNames = intent.getStringExtra("skbjmc");
            tvTitle.setText("上课签到");
            Logger.d(intent.toString());

            mActivitySkdmTeaLayout.setVisibility(View.GONE);//按钮区隐藏
            mActivitySkdmTeaTextTime.setText("[" + classCode + "]" + courseName);//设置课程名称
            String week = "";
            // weekday must be non-null, because a switch on a null String throws. The values "1"
            // to "7" map to day characters. Any other value leaves week as "" and the header shows
            // "周" with nothing after it.
            switch (weekday) {
                case "1":
                    week = "一";
                    break;
                case "2":
                    week = "二";
                    break;
                case "3":
                    week = "三";
                    break;
                case "4":
                    week = "四";
                    break;
                case "5":
                    week = "五";
                    break;
                case "6":
                    week = "六";
                    break;
                case "7":
                    week = "日";
                    break;
            }
            // With weekNo "5", weekday "3" and weekCount " 1-2 ", this produces "<date> 第5周
            // 周三[1-2]". weekCount must be non-null because it is trimmed.
            mActivitySkdmTeaTextZc.setText(date + " 第" + weekNo + "周" + " 周" + week + "[" + weekCount.trim() + "]");
            loadSignData();
        }


        // The cached classNames is shown when non-blank. Otherwise the names are fetched, and
        // loadClassNames shows the popup itself when the result is not empty. Replacing spaces
        // with newlines puts each space-separated name on its own line.
        mActivitySkdmTeaTextXzbjlb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!classNames.trim().isEmpty()) {
                    mScreenSkbjmcText.setText(classNames.trim().replaceAll(" ", "\n"));
                    mScreenSkbjmcPopup.show();
                } else {
                    loadClassNames(classCode);
                }
            }
        });

        // Only the look of the confirm button follows the field: grey when empty, blue otherwise.
        // The empty check in onClick is what actually blocks confirming.
        screen_login_yjqd_popup_edit_qdsc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().isEmpty()) {
                    mScreenLoginYjqdPopupButOk.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
                    // setBackground can replace the view's padding with the new drawable's
                    // padding, so the 20dp by 5dp padding is set again after each change.
                    mScreenLoginYjqdPopupButOk.setPadding(DensityUtil.dpToPx(20), DensityUtil.dpToPx(5), DensityUtil.dpToPx(20), DensityUtil.dpToPx(5));
                } else {
                    mScreenLoginYjqdPopupButOk.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                    mScreenLoginYjqdPopupButOk.setPadding(DensityUtil.dpToPx(20), DensityUtil.dpToPx(5), DensityUtil.dpToPx(20), DensityUtil.dpToPx(5));
                }
            }
        });

        HideRight1AreaBtn();
        HideRight2AreaBtn();

        // The header block is shown only when the jxhdkci extra was sent. Its lines mix the
        // lesson's date, week and content from resultSetBean with the class, course and teacher
        // from course.
        if (resultSetBean != null) {
            titles.setVisibility(View.VISIBLE);
            jxgc_kcm.setText("[" + course.getSkbj() + "]" + course.getKcmc());
            jcgc_kc.setText(resultSetBean.getRq() + " 第" + resultSetBean.getZc() + "周 " + DateUtil2.getWeekday(resultSetBean.getRq()) + "["
                    + PeriodFormatter.format(context, resultSetBean.getJc()) + "节]");
            jxgc_js.setText(course.getRkjs());
            jxgc_jsnr.setText(resultSetBean.getSknr());
            jxgc_mdyq.setText(resultSetBean.getMdyq());
        } else {
            titles.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        // Removing the listener and stopping the client keeps location callbacks from touching
        // this activity's views and dialog after it is gone.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        // context is this activity, so this call undoes the register(this) in onCreate.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each posted SkqdEvent. Only status "1" broadcasts
     * "timesetting" and reloads the records. getStatus must be non-null.
     */
    public void onEventMainThread(SkqdEvent event) {
        if (event != null && event.getStatus().equals("1")) {
            Intent intent = new Intent("timesetting");
            BaseApplication.broadcastManager.sendBroadcast(intent);
            loadSignData();
        }
    }

    /**
     * Handles each location result. It may submit a located sign-in, submit without a location, or
     * wait for the next callback. Every path that submits also stops the client and dismisses the
     * dialog, so a sign-in is sent once per startLocation.
     */
    public class SkdmLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            Logger.d("location=" + location.toString());
            locateCount++;
            String address = location.getAddrStr();
            String country = location.getCountry();
            String province = location.getProvince();
            String city = location.getCity();
            String district = location.getDistrict();
            String street = location.getStreet();
            String adCode = location.getAdCode();
            String town = location.getTown();

            latitude = location.getLatitude();    //获取纬度信息
            longitude = location.getLongitude();    //获取经度信息
            int locType = location.getLocType();

            // With both coordinates non-zero, only locType 61 or 161 is accepted. For example,
            // longitude 114.3 and latitude 30.5 are sent as sjjwd "114.3,30.5", with longitude
            // first.
            if (latitude != 0.0 && longitude != 0.0) {
                switch (locType) {
                    case 61:
                    case 161:
                        locationClient.stop();
                        loadingDialog.dismiss();
                        submitSign(longitude + "," + latitude, "1");
                        return;
                    // Other location types are not submitted on a real device, and the listener
                    // waits for the next callback. On an emulator, detected by DeviceUtil, the
                    // sign-in is submitted at once without a location.
                    default:
                        retryCount++;
                        if (DeviceUtil.isEmulator(context)) {//模拟器直接发起签到
                            locationClient.stop();
                            loadingDialog.dismiss();
                            submitSign("", "1");
                            return;
                        }
                        break;
                }
            } else {
                locationClient.stop();
                loadingDialog.dismiss();
                submitSign("", "1");
                return;
            }
            // This cap runs after the branch above on every callback that did not submit. Once five callbacks have
            // arrived, locating stops and the sign-in is submitted without a location, even if no
            // fix was accepted.
            if (locateCount >= 5) {
                //关闭定位
                locationClient.stop();
                loadingDialog.dismiss();
                latitude = 0.0;
                longitude = 0.0;
                submitSign("", "1");
            }

        }

    }


    /**
     * Fetches this lesson's sign-in records with action oriSkqd and step tea_home, and parses them
     * with Gson into Qdjllistreturn. It then sets the button area, filters the records, finds the
     * one for this lesson and refreshes the adapter. Any exception along the way is only logged,
     * so the list and views keep their previous state from that point on.
     */
    private void loadSignData() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriSkqd");//模块
        params.put("step", "tea_home");//方法
        params.put("xnxq", semester);
        params.put("skbjdm", classCode);
        params.put("kcdm", courseCode);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String jsonstring) {
                try {
                    Qdjllistreturn receive = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<Qdjllistreturn>()).create().fromJson(jsonstring, Qdjllistreturn.class);
                    if (receive != null) {
                        // The button area changes only when the server reports a current date.
                        // Otherwise it keeps its state, which is hidden on the first load.
                        if (receive.getCurrentsj() != null) {
                            today = receive.getCurrentsj();
                            validTime = receive.getYxqdsj();//相差时间 用作比较
                            message = receive.getMsg();
                            //判断 当前时间 和 默认日期 是否相符
                            if (today.equals(date)) {
                                // On the lesson's own day, all three start options and both
                                // divider lines are shown.
                                mActivitySkdmTeaLayout.setVisibility(View.VISIBLE);//按钮区显示
                                mActivitySkdmTeaLayoutPart2.setVisibility(View.VISIBLE);
                                mActivitySkdmTeaLayoutPart1.setVisibility(View.VISIBLE);
                                text_line_1.setVisibility(View.VISIBLE);
                                text_line_2.setVisibility(View.VISIBLE);
                            } else {
                                if (!validTime.isEmpty()) {
                                    //有有效日期 当前时间 和 默认日期相差时间
                                    int i = DateUtil.getDaysBetweenStrings(date, today);
                                    // For other days, the area shows only part3 while
                                    // getDaysBetweenStrings(date, today) is above 0 and below
                                    // validTime. With validTime "3", a difference of 1 or 2 shows
                                    // it, and 0, a negative difference or 3 and more hide it. A
                                    // non-numeric validTime throws into the catch, which also
                                    // skips the list update.
                                    if (i > 0 && i < Integer.parseInt(validTime)) {
                                        mActivitySkdmTeaLayout.setVisibility(View.VISIBLE);//按钮区显示
                                        mActivitySkdmTeaLayoutPart2.setVisibility(View.GONE);
                                        mActivitySkdmTeaLayoutPart1.setVisibility(View.GONE);
                                        text_line_1.setVisibility(View.GONE);
                                        text_line_2.setVisibility(View.GONE);

                                    } else {
                                        mActivitySkdmTeaLayout.setVisibility(View.GONE);//按钮区消失
                                    }
                                } else {
                                    mActivitySkdmTeaLayout.setVisibility(View.GONE);//按钮区消失
                                }
                            }
                        }
                    }
                    // If Gson returned null, the getSkqd call below throws into the catch, so the
                    // adapter is not given the cleared list.
                    signList.clear();
                    filteredSignList.clear();
                    if (receive.getSkqd() != null) {
                        // Display mode "0" keeps every record. Mode "1" keeps only qdzt "1" and
                        // "2" and first sets the status area to the not-signed look, which a
                        // matching record below may overwrite. Any other mode keeps no records.
                        if (SettingsHelper.getQdMode(context).equals("0")) {//全部显示
                            filteredSignList.addAll(receive.getSkqd());
                        } else if (SettingsHelper.getQdMode(context).equals("1")) {
                            for (Qdjl qdjl : receive.getSkqd()) {
                                if (qdjl.getQdzt() != null && qdjl.getQdzt().equals("1")) {//显示已签到
                                    filteredSignList.add(qdjl);
                                } else if (qdjl.getQdzt() != null && qdjl.getQdzt().equals("2")) {//显示签到中
                                    filteredSignList.add(qdjl);
                                }
                            }
                            mActivitySkdmTeaTextWqd.setText("未签到");
                            mActivitySkdmTeaLayoutXzqdfs.setVisibility(View.VISIBLE);
                            mLayoutQdfs.setVisibility(View.VISIBLE);
                            mActivitySkdmTeaTextWqd.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));//未签到
                        }
                    }
                    for (Qdjl qdjl : filteredSignList) {
                        // Only records dated on or before today are listed. Both dates are
                        // compared as integers after their dashes are removed. A null rq, or one
                        // without a dash, drops the record, and a non-numeric date throws into the
                        // catch.
                        if (qdjl.getRq() != null && qdjl.getRq().contains("-") && Integer.parseInt(qdjl.getRq().replace("-", "")) <= Integer.parseInt(today.replace("-", ""))) {
                            // Re-parsing normalises the week number, so "05" becomes "5" before
                            // the comparison with weekNo and before display.
                            qdjl.setZc((Integer.parseInt(qdjl.getZc())) + "");
                            signList.add(qdjl);
                            // The record for this lesson has the same week number, the same date
                            // and the same periods after normalizePeriod. If several match, the
                            // last one wins. If none match, signId, signStatus and the status area
                            // keep what an earlier load set.
                            if (Integer.parseInt(qdjl.getZc()) == Integer.parseInt(weekNo) && qdjl.getRq().equals(date) && DateUtil2.normalizePeriod(qdjl.getJc()).equals(DateUtil2.normalizePeriod(period))) {
                                signId = qdjl.getDm();
                                signStatus = qdjl.getQdzt();
                                if (qdjl.getQdzt() != null && qdjl.getQdzt().equals("1")) {
                                    // Shows signed count over total. An empty yqdrs with zrs "40"
                                    // gives "0/40人".
                                    mActivitySkdmTeaTextWqd.setText((qdjl.getYqdrs().equals("") ? "0" : qdjl.getYqdrs()) + "/" + qdjl.getZrs() + "人");//已签到人数
                                    mActivitySkdmTeaLayoutXzqdfs.setVisibility(View.VISIBLE);
                                    mLayoutQdfs.setVisibility(View.VISIBLE);
                                    mActivitySkdmTeaTextWqd.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                                    // The listener reads signId and the other fields when it is
                                    // tapped, so it opens the result screen for whatever the
                                    // latest load selected.
                                    mActivitySkdmTeaLayoutWqd.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(context, SkdmQdjgActivity.class);
                                            intent.putExtra("jcxx", mActivitySkdmTeaTextZc.getText().toString());
                                            intent.putExtra("rq", date);
                                            intent.putExtra("dm", signId);
                                            intent.putExtra("xnxq", semester);
                                            intent.putExtra("skbjdm", classCode);
                                            intent.putExtra("kcdm", courseCode);
                                            intent.putExtra("today", today);
                                            intent.putExtra("yxqdsj", validTime);
                                            intent.putExtra("msg", message);
                                            intent.putExtra("jc", period);
                                            startActivity(intent);
                                        }
                                    });
                                } else if (qdjl.getQdzt() != null && qdjl.getQdzt().equals("2")) {
                                    mActivitySkdmTeaTextWqd.setText("签到中");//正在签到
                                    mLayoutQdfs.setVisibility(View.GONE);
                                    mActivitySkdmTeaLayoutXzqdfs.setVisibility(View.GONE);
                                    mActivitySkdmTeaTextWqd.setTextColor(ColorUtil.getColor(context, R.color.generay_prominent));
                                    mActivitySkdmTeaLayoutWqd.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(context, SkdmQdzActivity.class);
                                            intent.putExtra("dm", signId);
                                            intent.putExtra("zhoushu", weekCount);
                                            intent.putExtra("zc", weekNo);
                                            intent.putExtra("xinq", weekday);
                                            intent.putExtra("rq", date);
                                            intent.putExtra("today", today);
                                            intent.putExtra("xnxq", semester);
                                            intent.putExtra("skbjdm", classCode);
                                            intent.putExtra("kcdm", courseCode);
                                            intent.putExtra("jc", period);
                                            intent.putExtra("yxqdsj", validTime);
                                            intent.putExtra("msg", message);
                                            startActivity(intent);
                                        }
                                    });

                                } else {
                                    // The empty listener replaces any earlier one, so after a
                                    // reload that finds no active or finished sign-in, tapping the
                                    // status area does nothing.
                                    mActivitySkdmTeaTextWqd.setText("未签到");
                                    mActivitySkdmTeaLayoutXzqdfs.setVisibility(View.VISIBLE);
                                    mLayoutQdfs.setVisibility(View.VISIBLE);
                                    mActivitySkdmTeaTextWqd.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));//未签到
                                    mActivitySkdmTeaLayoutWqd.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    });
                                }
                            }
                        }
                    }
                    adapter.setItems(signList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception arg0) {
                if (arg0 instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String paramString) {
                return false;
            }


        });
        httpRequest.execute(context, "skdm", httpMode);
    }


    /**
     * Keeps the part before the dash only when there is exactly one split into two parts. "ABC-01"
     * becomes "ABC", while "A-B-C" and "ABC" stay unchanged. "ABC-" also stays whole, because
     * split drops the trailing empty part and leaves one element. A null argument throws.
     */
    private String trimCourseCode(String skbj) {
        String[] split = skbj.split("-");
        String result = "";
        if (split.length == 2) {
            result = split[0];
        } else {
            result = skbj;
        }
        DebugLog.log("getInnerKcdm", "skbj=" + skbj + "--result=" + result);
        return result;
    }

    /**
     * Passes this lesson's data under the same extra keys that onCreate reads, together with the
     * current signId, today, validTime and message.
     */
    private void openResignActivity() {
        Intent intent = new Intent(context, SkdmTeaQdActivity.class);
        intent.putExtra("kcmc", courseName);
        intent.putExtra("zhoushu", weekCount);
        intent.putExtra("bjmc", className);
        intent.putExtra("zc", weekNo);
        intent.putExtra("xf", credit);
        intent.putExtra("rs", studentCount);
        intent.putExtra("jc", period);
        intent.putExtra("xinq", weekday);
        intent.putExtra("rq", date);
        intent.putExtra("xnxq", semester);
        intent.putExtra("skbj", classCode);
        intent.putExtra("jsxm", teacherName);
        intent.putExtra("jsgh", teacherNo);
        intent.putExtra("dm", signId);
        intent.putExtra("today", today);
        intent.putExtra("yxqdsj", validTime);
        intent.putExtra("msg", message);
        startActivity(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 68:
                if (grantResults != null && grantResults.length > 0) {
                    boolean result = true;
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            result = false;
                            break;
                        }
                    }
                    if (result) {
                        //表示允许了授权
                        startLocation();
                        break;
                    } else {
                        //表示有授权没有通过，不带定位发起签到
                        submitSign("", "1");
                        break;
                    }
                }
        }

    }

    /**
     * Fetches the names of the classes linked to skbj (action oriCk, step gethbbj) and shows them
     * in the class-name popup. An empty semester returns without a request. A non-null semester
     * must have at least five characters: characters 0 to 3 are sent as xn and character 4 as
     * xq_m.
     */
    void loadClassNames(String skbj) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriCk");//模块
        params.put("step", "gethbbj");//方法
        params.put("xnxq", semester);
        params.put("skbjdm", skbj);
        if (params.get("xnxq").isEmpty()) {
            return;
        } else {
            String xn = params.get("xnxq").substring(0, 4);
            String xq = params.get("xnxq").substring(4, 5);
            params.put("xn", xn);
            params.put("xq_m", xq);
        }
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String jsonstring) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonstring);
                    JSONArray array = jsonObject.getJSONArray("resultSet");
                    String name = "";
                    // The bjmc values are joined with commas, so "A", "B" becomes "A,B". The later
                    // space-to-newline replacement only breaks lines at spaces inside the names.
                    for (int i = 0; i < array.length(); i++) {
                        if (!name.isEmpty()) {
                            name += ",";
                        }
                        name += array.getJSONObject(i).getString("bjmc");

                    }
                    // An empty resultSet leaves classNames unchanged and shows no popup, so the
                    // next tap asks the server again.
                    if (!name.isEmpty()) {
                        classNames = name.trim();
                        mScreenSkbjmcText.setText(classNames.trim().replaceAll(" ", "\n"));
                        mScreenSkbjmcPopup.show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception arg0) {
                if (arg0 instanceof JSONException) {
                    Toast.makeText(context, "暂无班级信息", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String paramString) {
                return false;
            }


        });
        httpRequest.execute(context, "ksap", httpMode);
    }


    /**
     * Each call resets the callback count and shows a new loading dialog. The listener relies on
     * this dialog being set when it dismisses it.
     */
    protected void startLocation() {
        locationClient.start();
        locateCount = 0;
        loadingDialog = LoadingDialog.getInstance(SkdmTeaActivity.this);
        loadingDialog.setMessage("定位中");
        loadingDialog.setSpinnerStyle(2);
        loadingDialog.show();

    }

    /**
     * Asks for coarse and fine location, and on Android 13 and later also for nearby Wi-Fi
     * devices. If any is missing, an explanation dialog appears: allowing requests them under code
     * 68, and cancelling submits without a location. If all are held, locating starts directly.
     */
    public void checkLocationPermission() {
        List<String> permissionList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissionList.add(Manifest.permission.NEARBY_WIFI_DEVICES);
        } else {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        String[] permissions = permissionList.toArray(new String[permissionList.size()]);
        boolean lacksPermissions = PermissionUtil.lacksPermissions(context, permissions);
        if (lacksPermissions) {
            CustomDialog localDialog = new CustomDialog.Builder(context)
                    .setMessage("应用需要您以下权限").setDetail("地理位置权限\n允许后，您可以在喜鹊儿中进行获取地理位置、获取当前定位地图、输入位置获取定位地图的操作。")
                    .setPositiveButton("允许",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 申请权限
                                    ActivityCompat.requestPermissions((Activity) context,
                                            permissions, 68);
                                    dialog.cancel();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitSign("", "1");
                            dialog.cancel();
                        }
                    })
                    .create();
            localDialog.setCancelable(false);
            localDialog.show();
        } else {
            startLocation();
        }
    }
}
