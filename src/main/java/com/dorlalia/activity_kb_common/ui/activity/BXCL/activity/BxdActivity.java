/*
 * Shows one repair order fetched from the server and lets the user act on it according to its
 * status code. onCreate reads the order number from the Intent and calls loadDetail, whose
 * callback parses the response into bxdDetail and calls bindDetailViews. That method chooses the
 * visible sections and buttons from the status and rebuilds the image path and URL lists. The
 * handlers in onClick read bxdDetail and those lists; revoke and evaluate post a BxdEvent and
 * close the screen on success, delete closes it too, and urge stores its time in a local cache
 * that throttles repeats. A BxdEvent tagged for edits triggers a reload.
 */
package com.dorlalia.activity_kb_common.ui.activity.BXCL.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxdBean;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxdCbBean;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxdEvent;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxdXqBean;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxxqDetil;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxxqBean.BxddetailBean.ImagesBean;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxxqBean.BxddetailBean.ImagesClBean;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.ZxbxPass;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.NineGridTestLayout;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.RatingbarStr;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import app.request.sign.RequestSigner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import storage.LocalStore;

import config.AppConfig;
import config.DateUtil;
import config.FileUrlUtil;
import config.ParamEncoder;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * tvTitle, which onCreate sets to the screen title, is inherited from ValvotorActivity.
 */
public class BxdActivity extends ValvotorActivity {
    /**
     * Ranges from 0 to 5 and is written only by the rating listener installed for status "2".
     * submitEvaluation sends it as pjjg, and onClick blocks submission while it is 0.
     */
    private int score = 0;    //评价结果

    /**
     * Relative server paths of the report photos: xgImagePaths holds full-size paths under /wt/
     * and xgSmallImagePaths holds thumbnail paths under /wt/small/. Unlike the URL lists, these
     * carry no service URL and are not passed through FileUrlUtil. They go to the edit and confirm
     * screens as JSON, and all four report lists share indexes.
     */
    private ArrayList<String> xgImagePaths = new ArrayList<>();
    private ArrayList<String> xgSmallImagePaths = new ArrayList<>();
    /**
     * Absolute URLs for the same report photos, built with FileUrlUtil. bigImageUrls comes from
     * the /wt/ folder and smallImageUrls from /wt/small/; they feed the first image grid and the
     * two follow-up screens.
     */
    private ArrayList<String> bigImageUrls = new ArrayList<>();
    private ArrayList<String> smallImageUrls = new ArrayList<>();
    /**
     * The same URL pair for the processing photos in the /jd/ folder. These lists feed only the
     * second image grid.
     */
    private ArrayList<String> clBigImageUrls = new ArrayList<>();
    private ArrayList<String> clSmallImageUrls = new ArrayList<>();

    private Map<String, String> extraParams = new HashMap<>();
    private Context context;
    /**
     * Holds only the order number taken from the Intent, which loadDetail sends as bxdh.
     */
    private BxdBean bxdBean;
    /**
     * Null until loadDetail's callback sets it. onClick and the request methods read it without a
     * null check.
     */
    private BxdXqBean bxdDetail;

    private BaseApplication app;
    /**
     * A local store holding the urge history as a JSON list of BxdCbBean, one order number and
     * last urge time per entry. onClick reads it before urging, and urgeRepair rewrites it after a
     * successful urge.
     */
    private LocalStore bxdCache;
    /**
     * In-memory copy of the urge history. It is replaced from the cache whenever the cache is
     * non-blank, searched by canUrgeAgain and updated by urgeRepair.
     */
    private List<BxdCbBean> urgeRecords = new ArrayList<>();

    /**
     * These fields are filled by ButterKnife.bind in onCreate. They are null before bind and after
     * the binder's unbind.
     */
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    @Bind(R.id.activity_bxd)
    LinearLayout mActivityBxd;
    @Bind(R.id.bxd_zt)
    TextView mBxdZt;
    @Bind(R.id.bxd_layout_bottom)
    LinearLayout mbxd_layout_bottom;
    @Bind(R.id.bxd_bxdh)
    TextView mBxdBxdh;
    @Bind(R.id.bxd_bxlb)
    TextView mBxdBxlb;
    @Bind(R.id.bxd_bxdd)
    TextView mBxdBxdd;
    @Bind(R.id.bxd_bxms)
    TextView mBxdBxms;
    @Bind(R.id.bxd_bxtp)
    NineGridTestLayout mBxdBxtp;
    @Bind(R.id.bxd_bxtp_2)
    NineGridTestLayout mBxdBxtp2;
    @Bind(R.id.bxd_bxr)
    TextView mBxdBxr;
    @Bind(R.id.bxd_lxdh)
    TextView mBxdLxdh;
    @Bind(R.id.bxd_bxsj)
    TextView mBxdBxsj;
    @Bind(R.id.bxd_cxsj)
    TextView mBxdCxsj;
    @Bind(R.id.bxd_slsj)
    TextView mBxdSlsj;
    @Bind(R.id.bxd_yjclsj)
    TextView mBxdYjclsj;
    @Bind(R.id.bxd_slr)
    TextView mBxdSlr;
    @Bind(R.id.bxd_wcsj)
    TextView mBxdWcsj;
    @Bind(R.id.bxd_thsj)
    TextView mBxdThsj;
    @Bind(R.id.bxd_thsm)
    TextView mBxdThsm;
    @Bind(R.id.bxd_layout_slr)
    LinearLayout mBxdLayoutSlr;
    @Bind(R.id.bxd_layout_slr_2)
    LinearLayout mBxdLayoutSlr2;
    @Bind(R.id.bxd_layout_bxr)
    LinearLayout mBxdLayoutBxr;
    @Bind(R.id.bxd_layout_thr)
    LinearLayout mBxdLayoutThr;
    @Bind(R.id.bxd_xg)
    TextView mBxdXg;
    @Bind(R.id.bxd_cx)
    TextView mBxdCx;
    @Bind(R.id.bxd_cb)
    TextView mBxdCb;
    @Bind(R.id.bxd_sc)
    TextView mBxdSc;
    @Bind(R.id.bxd_qrwx)
    TextView mBxdQrwx;
    @Bind(R.id.bxd_thr)
    TextView mBxdThr;
    @Bind(R.id.bxd_clsm_layout)
    LinearLayout mBxdClsmlayout;
    @Bind(R.id.bxd_clsm)
    TextView mBxdClsm;
    @Bind(R.id.bxd_lxdh_layout)
    LinearLayout mBxdLxdhLayout;
    @Bind(R.id.bxd_cxsj_layout)
    LinearLayout mBxdCxsjLayout;
    @Bind(R.id.bxd_bxr_layout)
    LinearLayout mBxdBxrLayout;
    @Bind(R.id.bxd_radio_1)
    RadioButton mBxdRadio1;
    @Bind(R.id.bxd_radio_2)
    RadioButton mBxdRadio2;
    @Bind(R.id.bxd_pjjg_hint)
    EditText mBxdPjjgHint;
    @Bind(R.id.bxd_tjpj)
    TextView mBxdTjpj;
    @Bind(R.id.mRating)
    RatingbarStr mMRating;
    @Bind(R.id.bxd_pjjg_zt)
    TextView mBxdPjjgZt;
    @Bind(R.id.bxd_yjclsj_layout)
    LinearLayout mBxdYjclsjLayout;
    @Bind(R.id.bxd_sfwxywc_layout)
    LinearLayout mBxdSfwxywcLayout;
    @Bind(R.id.bxd_pjsj)
    TextView mBxdPjsj;
    @Bind(R.id.bxd_pjsj_layout)
    LinearLayout mBxdPjsjLayout;
    @Bind(R.id.bxd_bcfwpj_text)
    TextView mBxdBcfwpjText;
    @Bind(R.id.bxd_pjjg_hint_layout)
    LinearLayout mBxdPjjgHintLayout;
    @Bind(R.id.bxd_wxms)
    TextView mBxdWxms;


    /**
     * Each case reads bxdDetail or the image lists, so the values used come from the last
     * successful load.
     */
    @OnClick({R.id.bxd_xg, R.id.bxd_cx, R.id.bxd_cb, R.id.bxd_sc, R.id.bxd_qrwx, R.id.bxd_tjpj})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bxd_xg:
                // Opens the edit screen with the order fields and all four image lists as JSON
                // strings. Here "lb" carries the category code from getLbdm.
                Intent mIntent = new Intent(context, WybxActivity.class);
                mIntent.putExtra("xg", "0");
                mIntent.putExtra("dm", bxdDetail.getBxdh());
                mIntent.putExtra("lb", bxdDetail.getLbdm());
                mIntent.putExtra("dd", bxdDetail.getBxdd());
                mIntent.putExtra("ms", bxdDetail.getBxms());
                mIntent.putExtra("lxdh", bxdDetail.getBxrdh());
                Gson gson = new Gson();
                mIntent.putExtra("imagesbig", gson.toJson(bigImageUrls));
                mIntent.putExtra("imagessmall", gson.toJson(smallImageUrls));
                mIntent.putExtra("imagesbigxg", gson.toJson(xgImagePaths));
                mIntent.putExtra("imagessmallxg", gson.toJson(xgSmallImagePaths));
                startActivity(mIntent);
                break;
            case R.id.bxd_cx:
                // Revoke asks for confirmation first. Only the positive button calls revokeRepair,
                // after cancelling the dialog; the negative button just closes it.
                CustomDialog mCustomDialog = new CustomDialog.Builder(context).setMessage("确定撤销报修？").setPositiveButton("确定撤销", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        revokeRepair();
                    }
                }).setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                }).create();
                // The dialog is not cancelable, so back or an outside tap cannot dismiss it and
                // one of the two buttons must be chosen.
                mCustomDialog.setCancelable(false);
                mCustomDialog.show();
                break;
            case R.id.bxd_cb:
                // Throttle for urging. With a non-blank cache, the stored list replaces
                // urgeRecords and canUrgeAgain decides; with nothing stored, the request goes
                // straight out.
                String mLoad = bxdCache.load();
                if (null != mLoad && mLoad.trim().length() > 0) {
                    urgeRecords = new Gson().fromJson(mLoad, new TypeToken<List<BxdCbBean>>() {
                    }.getType());
                    // The order number is trimmed here and again inside canUrgeAgain, so stored
                    // numbers with stray spaces still match.
                    if (canUrgeAgain(bxdDetail.getBxdh().trim())) {
                        urgeRepair();
                    } else {
                        CustomDialog mCustomDialog1 = new CustomDialog.Builder(context).setMessage("您催得太频繁了，请耐心等待！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        }).create();
                        mCustomDialog1.setCancelable(false);
                        mCustomDialog1.show();
                    }
                } else {
                    urgeRepair();
                }
                break;
            case R.id.bxd_sc:
                // Delete sends its request at once, without the confirmation dialog that revoke
                // uses.
                deleteRepair();
                break;
            case R.id.bxd_qrwx:
                // The confirm-complete screen also receives the status and report time. Here "lb"
                // carries the category name from getLbmc rather than the code.
                Intent mIntent1 = new Intent(context, QrwxywcActivity.class);
                mIntent1.putExtra("zt", bxdDetail.getZt());
                mIntent1.putExtra("bxsj", bxdDetail.getBxsj());
                mIntent1.putExtra("dm", bxdDetail.getBxdh());
                mIntent1.putExtra("lb", bxdDetail.getLbmc());
                mIntent1.putExtra("dd", bxdDetail.getBxdd());
                mIntent1.putExtra("ms", bxdDetail.getBxms());
                mIntent1.putExtra("lxdh", bxdDetail.getBxrdh());
                Gson gson1 = new Gson();
                mIntent1.putExtra("imagesbig", gson1.toJson(bigImageUrls));
                mIntent1.putExtra("imagessmall", gson1.toJson(smallImageUrls));
                mIntent1.putExtra("imagesbigxg", gson1.toJson(xgImagePaths));
                mIntent1.putExtra("imagessmallxg", gson1.toJson(xgSmallImagePaths));
                startActivity(mIntent1);
                break;
            case R.id.bxd_tjpj:
                // score stays 0 until the user touches the rating bar, so tapping submit on an
                // untouched bar only shows a toast.
                if (score == 0) {
                    ToastUtil.show(context, "请先评分");
                } else {
                    submitEvaluation();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind so the IDs resolve. bind must come
        // before loadDetail, whose callback writes into the bound views.
        setContentView(R.layout.activity_bxd);
        ButterKnife.bind(this);
        tvTitle.setText("报修单");

        // context is this activity. The network calls and the EventBus unregister call in onDestroy all use
        // it.
        context = BxdActivity.this;
        bxdCache = new LocalStore(BxdActivity.this);
        app = (BaseApplication) context.getApplicationContext();

        // Paired with EventBus.getDefault().unregister(context) in onDestroy, which receives the same activity instance.
        EventBus.getDefault().register(this);
        bxdBean = new BxdBean();

        // A missing "Bxdh" extra becomes an empty string, which is still sent to the server as
        // bxdh.
        if (getIntent() != null) {
            bxdBean.setBxdh((getIntent().getStringExtra("Bxdh") != null ? getIntent().getStringExtra("Bxdh") : ""));
        }
        // This is the first load. Later reloads come only from onEventMainThread.
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * EventBus delivers onEventMainThread methods on the main thread, so the reload and its view
     * updates run there. Only an event with status "1" and tag "WdbxActivityXg" reloads; every
     * other BxdEvent, including the ones this activity posts itself, is ignored.
     */
    public void onEventMainThread(BxdEvent event) {
        if (event != null && event.getStatues().equals("1") && event.getTag().equals("WdbxActivityXg")) {
            loadDetail();
        }

    }

    /***获取详情接口*/
    private void loadDetail() {
        // The detail, urge, revoke, delete and evaluate requests all use this endpoint with action
        // "oriZxbx". They differ in the step value and the extra parameters.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZxbx");
        params.put("step", "detail");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("bxdh", bxdBean.getBxdh());

        // This request runs through execute with no loading dialog. The four action requests use
        // executeWithLoading instead.
        HttpRequest.HttpMode httpModel = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest _http = new HttpRequest(context);
        _http.setUrl(url);
        _http.setParams(params);
        _http.setMethod("GET");
        _http.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {
                try {
                    // The response is parsed with the project's GsonTypeAdapterFactory registered,
                    // and only the first entry of getBxddetail is used.
                    BxxqDetil mDetil = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(response, BxxqDetil.class);
                    // An empty or null list, or a first element that is not a BxdXqBean, throws
                    // here, and the catch below hides the whole content.
                    bxdDetail = (BxdXqBean) mDetil.getBxddetail().get(0);
                    bindDetailViews();
                } catch (Exception e) {
                    mActivityBxd.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A transport failure also hides the content. A JSONException is reported as no
                // data and anything else as no network connection.
                mActivityBxd.setVisibility(View.GONE);
                if (error instanceof JSONException) {
                    Toast.makeText(BxdActivity.this.context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        _http.execute(context, "zxbx", httpModel);
    }

    /***催办接口*/
    private void urgeRepair() {
        // ywlx is "1" for status "0", "2" for status "1", and empty for any other status.
        // bindDetailViews shows the urge button only for those two statuses.
        String lx = "";
        if (bxdDetail != null && bxdDetail.getZt() != null && bxdDetail.getZt().equals("0")) {
            lx = "1";
        } else if (bxdDetail != null && bxdDetail.getZt() != null && bxdDetail.getZt().equals("1")) {
            lx = "2";
        }
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZxbx");
        params.put("step", "cbtx");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("ywlx", lx);
        params.put("bxdh", bxdDetail.getBxdh());

        HttpRequest.HttpMode httpModel = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest _http = new HttpRequest(context);
        _http.setUrl(url);
        _http.setParams(params);
        _http.setMethod("GET");
        _http.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {
                try {

                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ZxbxPass pass = gson.fromJson(response, ZxbxPass.class);
                    // State "1" means success. Otherwise a non-blank server message is shown, or a
                    // generic failure text if there is none.
                    if (pass != null && pass.getState() != null && pass.getState().equals("1")) {
                        bxdCache.load();
                        // The timestamp uses the device clock in "yyyy-MM-dd HH:mm:ss" form.
                        // canUrgeAgain later hands this string to DateUtil.
                        Date date = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String dateString = sdf.format(date);
                        boolean mBoolean = false;
                        // An existing record for this order is updated in place, so the history
                        // keeps one entry per order. An order with no record is appended.
                        for (BxdCbBean record : urgeRecords) {
                            if (record.getBxdh().trim().equals(bxdDetail.getBxdh())) {
                                mBoolean = true;
                                record.setCbsj(dateString);
                                break;
                            }
                        }
                        if (!mBoolean) {
                            urgeRecords.add(new BxdCbBean(bxdDetail.getBxdh(), dateString));
                        }
                        // The whole list, including entries for other orders, is serialized and
                        // replaces the cache content.
                        String json = gson.toJson(urgeRecords, new TypeToken<List<BxdCbBean>>() {
                        }.getType());
                        bxdCache.save(json);
                        CustomDialog mCustomDialog = new CustomDialog.Builder(context).setMessage("催办成功，请耐心等待！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        }).create();
                        mCustomDialog.setCancelable(false);
                        mCustomDialog.show();
                    } else if (pass != null && pass.getMsg() != null && pass.getMsg().trim().length() > 0) {
                        ToastUtil.show(context, pass.getMsg().trim());
                    } else {
                        ToastUtil.show(context, "催办失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "催办失败");
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(BxdActivity.this.context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A loading dialog with the loading_002 text is shown while the request runs.
        _http.executeWithLoading(context, "zxbx", httpModel, getString(R.string.loading_002));
    }

    /***撤回接口*/
    private void revokeRepair() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZxbx");
        params.put("step", "ch");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // Unlike urge, revoke sends no ywlx, only the order number with step "ch".
        params.put("bxdh", bxdDetail.getBxdh());

        HttpRequest.HttpMode httpModel = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest _http = new HttpRequest(context);
        _http.setUrl(url);
        _http.setParams(params);
        _http.setMethod("GET");
        _http.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ZxbxPass pass = gson.fromJson(response, ZxbxPass.class);
                    if (pass != null && pass.getState() != null && pass.getState().equals("1")) {
                        ToastUtil.show(BxdActivity.this.context, BxdActivity.this.getText(R.string.success_008), Toast.LENGTH_SHORT);
                        // Posts a "WdbxActivity" event before closing so that subscribers to that
                        // tag can refresh. This screen's own handler ignores that tag.
                        EventBus.getDefault().post(new BxdEvent("WdbxActivity", "1"));
                        BxdActivity.this.finish();

                    } else if (pass != null && pass.getMsg() != null && pass.getMsg().trim().length() > 0) {
                        ToastUtil.show(context, pass.getMsg().trim());
                    } else {
                        ToastUtil.show(context, "撤销失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(BxdActivity.this.context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        _http.executeWithLoading(context, "zxbx", httpModel, getString(R.string.loading_002));
    }

    /***删除接口*/
    private void deleteRepair() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZxbx");
        params.put("step", "del");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("bxdh", bxdDetail.getBxdh());

        HttpRequest.HttpMode httpModel = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest _http = new HttpRequest(context);
        _http.setUrl(url);
        _http.setParams(params);
        _http.setMethod("GET");
        _http.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ZxbxPass pass = gson.fromJson(response, ZxbxPass.class);
                    if (pass != null && pass.getState() != null && pass.getState().equals("1")) {
                        ToastUtil.show(BxdActivity.this.context, BxdActivity.this.getText(R.string.success_007), Toast.LENGTH_SHORT);
                        // The event posted depends on the status at load time: "9" posts tag
                        // "LsbxActivity", "8" posts "WdbxActivity", and any other status posts
                        // nothing before the screen closes.
                        if (bxdDetail.getZt() != null && bxdDetail.getZt().equals("9")) {
                            EventBus.getDefault().post(new BxdEvent("LsbxActivity", "1"));
                        } else if (bxdDetail.getZt() != null && bxdDetail.getZt().equals("8")) {
                            EventBus.getDefault().post(new BxdEvent("WdbxActivity", "1"));
                        }
                        BxdActivity.this.finish();
                    } else if (pass != null && pass.getMsg() != null && pass.getMsg().trim().length() > 0) {
                        ToastUtil.show(context, pass.getMsg().trim());
                    } else {
                        ToastUtil.show(context, "删除失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(BxdActivity.this.context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        _http.executeWithLoading(context, "zxbx", httpModel, getString(R.string.loading_002));
    }

    /***提交评价接口*/
    private void submitEvaluation() {
        // wxywc is "1" only when the first radio button is checked. Any other state, including
        // neither button checked, sends "0".
        String wxywc = "0";
        if (mBxdRadio1.isChecked()) {
            wxywc = "1";
        } else {
            wxywc = "0";
        }

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZxbx");
        params.put("step", "pj");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("bxdh", bxdDetail.getBxdh());
        // score is sent as its decimal text, "1" to "5" once onClick's zero check has passed.
        params.put("pjjg", score + "");
        // The free-text comment passes through ParamEncoder before it is put into the GET
        // parameters.
        params.put("fwgs", ParamEncoder.encode(mBxdPjjgHint.getText().toString()));
        params.put("wxywc", wxywc);
        HttpRequest.HttpMode httpModel = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest _http = new HttpRequest(context);
        _http.setUrl(url);
        _http.setParams(params);
        _http.setMethod("GET");
        _http.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ZxbxPass pass = gson.fromJson(response, ZxbxPass.class);
                    if (pass != null && pass.getState() != null && pass.getState().equals("1")) {
                        ToastUtil.show(BxdActivity.this.context, BxdActivity.this.getText(R.string.success_001), Toast.LENGTH_SHORT);
                        EventBus.getDefault().post(new BxdEvent("WdbxActivity", "1"));
                        BxdActivity.this.finish();
                    } else if (pass != null && pass.getMsg() != null && pass.getMsg().trim().length() > 0) {
                        ToastUtil.show(context, pass.getMsg().trim());
                    } else {
                        ToastUtil.show(context, "提交评价失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(BxdActivity.this.context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // This request uses the loading_005 text instead of loading_002.
        _http.executeWithLoading(context, "zxbx", httpModel, getString(R.string.loading_005));
    }

    /***绑定控件*/
    private void bindDetailViews() {
        // The fields shared by every status are filled first. The status branch below then decides
        // visibility, and any status other than "0", "1", "2", "3", "8" or "9", including null,
        // hides the whole content.
        mBxdBxdh.setText(bxdDetail.getBxdh());
        mBxdBxlb.setText(bxdDetail.getLbmc());
        mBxdBxdd.setText(bxdDetail.getBxdd());
        mBxdBxms.setText(bxdDetail.getBxms());
        mBxdBxr.setText(bxdDetail.getBxrxm());
        mBxdLxdh.setText(bxdDetail.getBxrdh());
        mBxdBxsj.setText(bxdDetail.getBxsj());
        // These sections are reset before the status switch so that a rebind after a reload does
        // not keep sections from the previous status. Each branch then shows only its own
        // sections.
        mBxdLayoutSlr.setVisibility(View.GONE);
        mBxdLayoutThr.setVisibility(View.GONE);
        mBxdLayoutSlr2.setVisibility(View.GONE);
        mBxdTjpj.setVisibility(View.GONE);
        mBxdBxrLayout.setVisibility(View.VISIBLE);
        mBxdLxdhLayout.setVisibility(View.VISIBLE);
        // Status "0": the edit, revoke and urge buttons are shown, and delete and confirm-complete
        // are hidden.
        if (bxdDetail.getZt() != null && bxdDetail.getZt().equals("0")) {
            mActivityBxd.setVisibility(View.VISIBLE);
            mBxdZt.setText("未受理");
            mBxdCxsjLayout.setVisibility(View.GONE);
            mBxdXg.setVisibility(View.VISIBLE);
            mBxdCx.setVisibility(View.VISIBLE);
            mBxdCb.setVisibility(View.VISIBLE);
            mBxdSc.setVisibility(View.GONE);
            mBxdQrwx.setVisibility(View.GONE);
            mbxd_layout_bottom.setVisibility(View.VISIBLE);
        } else if (bxdDetail.getZt() != null && bxdDetail.getZt().equals("1")) {
            mActivityBxd.setVisibility(View.VISIBLE);
            mBxdZt.setText("已受理");
            mBxdYjclsjLayout.setVisibility(View.VISIBLE);
            mBxdCxsjLayout.setVisibility(View.GONE);
            mBxdXg.setVisibility(View.GONE);
            mBxdCx.setVisibility(View.GONE);
            mBxdCb.setVisibility(View.VISIBLE);
            mBxdSc.setVisibility(View.GONE);
            mBxdQrwx.setVisibility(View.VISIBLE);
            mBxdLayoutSlr.setVisibility(View.VISIBLE);
            mBxdSlr.setText(bxdDetail.getSlrxm());
            mBxdSlsj.setText(bxdDetail.getSlsj());
            // A blank estimated time is replaced by a fixed message rather than left empty.
            if (bxdDetail.getYjclsj() != null && bxdDetail.getYjclsj().trim().length() > 0) {
                mBxdYjclsj.setText(bxdDetail.getYjclsj().trim());
            } else {
                mBxdYjclsj.setText("处理时间无法预计");
            }
            mbxd_layout_bottom.setVisibility(View.VISIBLE);
        } else if (bxdDetail.getZt() != null && bxdDetail.getZt().equals("2")) {
            mActivityBxd.setVisibility(View.VISIBLE);
            mBxdZt.setText("已处理未评价");
            // Status "2": the rating bar becomes clickable. Each change stores the value in score
            // and shows a label for 1 to 5, and a value of 0 clears the label.
            mMRating.setOnclick(true);
            mMRating.setChanglish(new RatingbarStr.RatingChangeListener() {
                @Override
                public void onRatingChanged(int ratingvalue) {
                    score = ratingvalue;
                    switch (ratingvalue) {
                        case 0:
                            mBxdPjjgZt.setText("");
                            break;
                        case 1:
                            mBxdPjjgZt.setText("非常不满意");
                            break;
                        case 2:
                            mBxdPjjgZt.setText("不满意");
                            break;
                        case 3:
                            mBxdPjjgZt.setText("一般");
                            break;
                        case 4:
                            mBxdPjjgZt.setText("满意");
                            break;
                        case 5:
                            mBxdPjjgZt.setText("非常满意");
                            break;
                    }
                }
            });
            // A pjjg that is not an integer, including null, makes parseInt throw. The exception
            // is caught and the bar starts at 0.
            int rating = 0;
            try {
                rating = Integer.parseInt(bxdDetail.getPjjg());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            mMRating.setRating(rating);
            mBxdBcfwpjText.setText("本次服务评价");
            mBxdSlr.setText(bxdDetail.getSlrxm());
            mBxdSlsj.setText(bxdDetail.getSlsj());
            mBxdWcsj.setText(bxdDetail.getWcsj());

            // The processing section appears when there is a non-blank note or at least one
            // processing image. Images alone still show it, with the note text exactly as given.
            if ((bxdDetail.getClsm() != null && bxdDetail.getClsm().trim().length() > 0) || (bxdDetail.getImagesCl() != null && bxdDetail.getImagesCl().size() > 0)) {
                mBxdClsmlayout.setVisibility(View.VISIBLE);
                mBxdClsm.setText(bxdDetail.getClsm());
            } else {
                mBxdClsmlayout.setVisibility(View.GONE);
            }
            mBxdLayoutSlr.setVisibility(View.VISIBLE);
            mBxdPjjgHintLayout.setVisibility(View.VISIBLE);
            mBxdPjsjLayout.setVisibility(View.GONE);
            mBxdYjclsjLayout.setVisibility(View.GONE);
            mBxdSfwxywcLayout.setVisibility(View.VISIBLE);
            mBxdBxrLayout.setVisibility(View.GONE);
            mBxdLxdhLayout.setVisibility(View.GONE);
            mBxdLayoutSlr2.setVisibility(View.VISIBLE);
            mBxdCxsjLayout.setVisibility(View.GONE);
            mBxdTjpj.setVisibility(View.VISIBLE);
            mBxdXg.setVisibility(View.GONE);
            mBxdCx.setVisibility(View.GONE);
            mBxdCb.setVisibility(View.GONE);
            mBxdSc.setVisibility(View.GONE);
            mBxdQrwx.setVisibility(View.GONE);
            mbxd_layout_bottom.setVisibility(View.VISIBLE);
        } else if (bxdDetail.getZt() != null && bxdDetail.getZt().equals("3")) {
            mActivityBxd.setVisibility(View.VISIBLE);
            mBxdZt.setText("已完成");
            mBxdSfwxywcLayout.setVisibility(View.GONE);
            mBxdYjclsjLayout.setVisibility(View.GONE);
            mBxdPjjgHintLayout.setVisibility(View.GONE);
            mBxdBcfwpjText.setText("评价结果：");
            mMRating.setOnclick(false);
            int rating = 0;
            try {
                rating = Integer.parseInt(bxdDetail.getPjjg());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            mMRating.setRating(rating);
            mBxdWxms.setText(bxdDetail.getFwgs());
            if (bxdDetail.getWxywc() != null && bxdDetail.getWxywc().equals("1")) {
                mBxdPjjgZt.setText("维修已完成");
            } else {
                mBxdPjjgZt.setText("维修未完成");
            }
            mBxdSlr.setText(bxdDetail.getSlrxm());
            mBxdSlsj.setText(bxdDetail.getSlsj());
            mBxdWcsj.setText(bxdDetail.getWcsj());

            if ((bxdDetail.getClsm() != null && bxdDetail.getClsm().trim().length() > 0) || (bxdDetail.getImagesCl() != null && bxdDetail.getImagesCl().size() > 0)) {
                mBxdClsmlayout.setVisibility(View.VISIBLE);
                mBxdClsm.setText(bxdDetail.getClsm());
            } else {
                mBxdClsmlayout.setVisibility(View.GONE);
            }
            mBxdPjsj.setText(bxdDetail.getPjsj());
            mBxdPjsjLayout.setVisibility(View.VISIBLE);
            mBxdLayoutSlr.setVisibility(View.VISIBLE);
            mBxdBxrLayout.setVisibility(View.GONE);
            mBxdLxdhLayout.setVisibility(View.GONE);
            mBxdLayoutSlr2.setVisibility(View.VISIBLE);
            mBxdCxsjLayout.setVisibility(View.GONE);
            mBxdXg.setVisibility(View.GONE);
            mBxdCx.setVisibility(View.GONE);
            mBxdCb.setVisibility(View.GONE);
            mBxdSc.setVisibility(View.GONE);
            mBxdQrwx.setVisibility(View.GONE);
            mbxd_layout_bottom.setVisibility(View.GONE);
        } else if (bxdDetail.getZt() != null && bxdDetail.getZt().equals("8")) {
            mActivityBxd.setVisibility(View.VISIBLE);
            mBxdZt.setText("被退回");
            mBxdCxsjLayout.setVisibility(View.GONE);
            mBxdXg.setVisibility(View.VISIBLE);
            mBxdCx.setVisibility(View.GONE);
            mBxdCb.setVisibility(View.GONE);
            mBxdSc.setVisibility(View.VISIBLE);
            mBxdQrwx.setVisibility(View.GONE);
            mBxdLxdhLayout.setVisibility(View.GONE);
            mBxdBxrLayout.setVisibility(View.GONE);
            mBxdLayoutThr.setVisibility(View.VISIBLE);
            mBxdThr.setText(bxdDetail.getThrxm());
            mBxdThsj.setText(bxdDetail.getThsj());
            mBxdThsm.setText(bxdDetail.getThsm());
            mbxd_layout_bottom.setVisibility(View.VISIBLE);
        } else if (bxdDetail.getZt() != null && bxdDetail.getZt().equals("9")) {
            mActivityBxd.setVisibility(View.VISIBLE);
            mBxdZt.setText("已撤销");
            mBxdCxsj.setText(bxdDetail.getThsj());
            mBxdLxdhLayout.setVisibility(View.GONE);
            mBxdCxsjLayout.setVisibility(View.VISIBLE);
            mBxdBxrLayout.setVisibility(View.GONE);
            mBxdXg.setVisibility(View.GONE);
            mBxdCx.setVisibility(View.GONE);
            mBxdCb.setVisibility(View.GONE);
            mBxdSc.setVisibility(View.VISIBLE);
            mBxdQrwx.setVisibility(View.GONE);
            mbxd_layout_bottom.setVisibility(View.VISIBLE);
        } else {
            mActivityBxd.setVisibility(View.GONE);
            mBxdLxdhLayout.setVisibility(View.GONE);
            mBxdCxsjLayout.setVisibility(View.GONE);
            mBxdZt.setVisibility(View.GONE);
            mBxdBxrLayout.setVisibility(View.GONE);
            mBxdXg.setVisibility(View.GONE);
            mBxdCx.setVisibility(View.GONE);
            mBxdCb.setVisibility(View.GONE);
            mBxdSc.setVisibility(View.GONE);
            mBxdQrwx.setVisibility(View.GONE);
            mbxd_layout_bottom.setVisibility(View.GONE);
        }


        // All six lists are cleared before rebuilding, so a reload does not append a second copy
        // of each image.
        xgImagePaths.clear();
        xgSmallImagePaths.clear();
        bigImageUrls.clear();
        smallImageUrls.clear();
        clBigImageUrls.clear();
        clSmallImageUrls.clear();
        // Each report image yields four strings that share one prefix: "/_data/mobile/zxbx/" plus
        // the sharded prefix, xxdm, "_" and the order number.
        for (int i = 0; i < bxdDetail.getImages().size(); i++) {

            // For an image named "a.jpg", the path ".../wt/small/a.jpg" goes through FileUrlUtil
            // and gets the service URL prepended. This thumbnail URL lands in smallImageUrls,
            // despite the variable name.
            String large = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context,
                    "/_data/mobile/zxbx/" + RequestSigner.buildShardedPath(bxdDetail.getBxdh())
                            + AppConfig.currentUser.xxdm + "_" + bxdDetail.getBxdh()
                            + "/wt/small/" + ((ImagesBean) bxdDetail.getImages().get(i)).getName(), "zxbx");

            // The same path without "/small" becomes the full-size entry in bigImageUrls.
            String largeXg = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context,
                    "/_data/mobile/zxbx/" + RequestSigner.buildShardedPath(bxdDetail.getBxdh())
                            + AppConfig.currentUser.xxdm + "_" + bxdDetail.getBxdh()
                            + "/wt/" + ((ImagesBean) bxdDetail.getImages().get(i)).getName(), "zxbx");

            // These are the relative forms of the two paths, with no service URL, kept for the
            // edit and confirm screens.
            String small = "/_data/mobile/zxbx/" + RequestSigner.buildShardedPath(bxdDetail.getBxdh())
                    + AppConfig.currentUser.xxdm + "_" + bxdDetail.getBxdh()
                    + "/wt/small/" + ((ImagesBean) bxdDetail.getImages().get(i)).getName();

            String smallXg = "/_data/mobile/zxbx/" + RequestSigner.buildShardedPath(bxdDetail.getBxdh())
                    + AppConfig.currentUser.xxdm + "_" + bxdDetail.getBxdh()
                    + "/wt/" + ((ImagesBean) bxdDetail.getImages().get(i)).getName();

            // The four adds keep index i aligned across all four report lists.
            xgImagePaths.add(smallXg);
            xgSmallImagePaths.add(small);
            bigImageUrls.add(largeXg);
            smallImageUrls.add(large);
        }

        // Processing photos use the "/jd/" folder and get only absolute URLs; no relative paths
        // are kept for them.
        for (int i = 0; i < bxdDetail.getImagesCl().size(); i++) {


            String largeJd = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context,
                    "/_data/mobile/zxbx/" + RequestSigner.buildShardedPath(bxdDetail.getBxdh())
                            + AppConfig.currentUser.xxdm + "_" + bxdDetail.getBxdh()
                            + "/jd/small/" + ((ImagesClBean) bxdDetail.getImagesCl().get(i)).getName(), "zxbx");

            String largeJdXg = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context,
                    "/_data/mobile/zxbx/" + RequestSigner.buildShardedPath(bxdDetail.getBxdh())
                            + AppConfig.currentUser.xxdm + "_" + bxdDetail.getBxdh()
                            + "/jd/" + ((ImagesClBean) bxdDetail.getImagesCl().get(i)).getName(), "zxbx");

            clBigImageUrls.add(largeJdXg);
            clSmallImageUrls.add(largeJd);
        }


        // The report grid is shown only when it has at least one image. It receives the thumbnail
        // list and the full-size list separately.
        if (bigImageUrls.size() > 0) {
            mBxdBxtp.setIsShowAll(false);
            mBxdBxtp.setUrlList(smallImageUrls);
            mBxdBxtp.setBigUrlList(bigImageUrls);
            mBxdBxtp.setVisibility(View.VISIBLE);
        } else {
            mBxdBxtp.setVisibility(View.GONE);
        }


        // The processing grid follows the same rule and can show even when the processing note is
        // blank.
        if (clBigImageUrls.size() > 0) {
            mBxdBxtp2.setIsShowAll(false);
            mBxdBxtp2.setUrlList(clSmallImageUrls);
            mBxdBxtp2.setBigUrlList(clBigImageUrls);
            mBxdBxtp2.setVisibility(View.VISIBLE);
        } else {
            mBxdBxtp2.setVisibility(View.GONE);
        }
    }

    /**
     * 判断催办间隔
     */
    private boolean canUrgeAgain(String dm) {
        // Finds the first record whose trimmed order number matches. If none matches, sj stays
        // empty and urging is allowed.
        String sj = "";
        for (BxdCbBean record : urgeRecords) {
            if (record.getBxdh().trim().equals(dm.trim())) {
                sj = record.getCbsj();
                break;
            }
        }
        // A null or blank stored time also allows urging. Otherwise the result is DateUtil.isPast
        // applied to the stored time plus 600 seconds.
        if (sj != null && sj.trim().length() > 0) {
            return DateUtil.isPast(DateUtil.addSeconds(sj, 600));
        } else {
            return true;
        }
    }
}
