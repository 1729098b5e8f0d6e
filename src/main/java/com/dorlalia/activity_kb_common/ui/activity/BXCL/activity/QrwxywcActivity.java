/*
 * Shows a finished repair order passed in through the launching Intent and lets the user rate the
 * work and confirm it is done. onCreate fills the read-only text views and the image grid from
 * Intent extras. It also wires the rating bar so each change updates mRatingScore and the verdict
 * label. Tapping the confirm view runs onClick, which refuses a zero score and otherwise asks for
 * confirmation in a non-cancelable dialog; only the positive button calls SubmitPj. SubmitPj sends
 * the order code, score and comment to the server, and on a success state it posts a refresh event
 * and closes the screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.BXCL.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxdEvent;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.ZxbxPass;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.NineGridTestLayout;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.RatingbarStr;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

public class QrwxywcActivity extends ValvotorActivity {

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
    @Bind(R.id.bxd_bxsj)
    TextView mBxdBxsj;
    @Bind(R.id.bxd_layout_bxr)
    LinearLayout mBxdLayoutBxr;
    @Bind(R.id.mRating)
    RatingbarStr mMRating;
    @Bind(R.id.bxd_pjjg_zt)
    TextView mBxdPjjgZt;
    @Bind(R.id.bxd_pjjg_hint)
    EditText mBxdPjjgHint;

    @Bind(R.id.bxd_layout_slr)
    LinearLayout mBxdLayoutSlr;
    @Bind(R.id.bxd_qrwx)
    TextView mBxdQrwx;
    @Bind(R.id.activity_bxd)
    LinearLayout mActivityBxd;
    /**
     * Holds the latest value reported by the rating bar and stays 0 until the user rates, which is
     * the condition onClick checks before allowing submission.
     */
    private int mRatingScore = 0;
    /**
     * Set to this in onCreate; the dialog, toasts and request all use it, so none of them may run
     * before onCreate.
     */
    private Context mContext;
    private Intent mIntent;
    private String mState = "";
    private String mRepairTime = "";
    /**
     * Order code from the "dm" extra; it is shown in the header and sent as bxdh when submitting.
     */
    private String mRepairCode = "";
    private String mCategory = "";
    private String mAddress = "";
    private String mDescription = "";
    private String mContactPhone = "";
    private String mImagesBigJson = "";
    private String mImagesSmallJson = "";
    private String mImagesBigXgJson = "";
    private String mImagesSmallXgJson = "";
    /**
     * Both lists start empty so the size check in onCreate still works when the extras carry no
     * image JSON; parsed lists replace them otherwise.
     */
    ArrayList<String> mBigImageList = new ArrayList<>();
    ArrayList<String> mSmallImageList = new ArrayList<>();


    /**
     * Builds a GET request to the current user's service URL. The parameters are the user fields
     * from AppConfig.currentUser, fixed action and step values, the order code, the score and the
     * comment text.
     */
    private void SubmitPj() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriZxbx");
        map.put("step", "pjAndQr");
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("bxdh", mRepairCode);
        // The score is sent as its decimal string, so a rating of 4 goes out as pjjg=4.
        map.put("pjjg", mRatingScore + "");
        // The free-text comment passes through ParamEncoder.encode before it is added to the
        // parameters.
        map.put("fwgs", ParamEncoder.encode(mBxdPjjgHint.getText().toString()));
        // 创建一个HttpRequest对象
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(url);
        request.setParams(map);
        request.setRequestMethod("GET");

//请求返回处理
        request.setCallback(new HttpRequest.ResponseCallback() {
            public void callback(String response) {
                try {
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create();
                    // The response is parsed with a Gson that uses the project's
                    // GsonTypeAdapterFactory; any exception here, such as malformed JSON, is
                    // caught below and shown as the generic failure text.
                    ZxbxPass fanhui = gson.fromJson(response, ZxbxPass.class);
                    // Only a state of exactly "1" counts as success. Otherwise a non-blank server
                    // message is shown, trimmed, and without one a fixed failure text appears.
                    if (fanhui != null && fanhui.getState() != null && fanhui.getState().equals("1")) {
                        //我的报修刷新广播
                        EventBus.getDefault().post(new BxdEvent("WdbxActivityXg", "1"));
                        finish();
                    } else if (fanhui != null && fanhui.getMsg() != null && fanhui.getMsg().trim().length() > 0) {
                        ToastUtil.show(mContext, fanhui.getMsg().trim());
                    } else {
                        ToastUtil.show(mContext, "提交失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, "提交失败");
                }
            }

            public void callbackError(Exception e) {
                // A JSONException reaching the error callback is reported as no data; every other
                // exception is reported as a network problem.
                if (e instanceof JSONException) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            public boolean validate(String response) {
                return false;
            }
        });
        request.startRequest(mContext, "zxbx", httpMode);
    }

    @OnClick(R.id.bxd_qrwx)
    public void onClick() {
        // Zero means the user has not rated yet, so submission is blocked with a prompt instead of
        // sending pjjg=0.
        if (mRatingScore == 0) {
            ToastUtil.show(mContext, "请先评分");
            return;
        }

        CustomDialog customDialog = new CustomDialog.Builder(mContext)

                .setMessage("该报修单已完成维修？")
                .setNegativeButton("未完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("已完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed before submitting, so any result toast appears over
                        // the activity itself.
                        dialog.cancel();


                        SubmitPj();

                    }
                })
                .create();

        // Because the dialog is not cancelable, the back key does not dismiss it, and the user has
        // to choose one of the two buttons.
        customDialog.setCancelable(false);
        customDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrwxywc);
        // Binding must follow setContentView so the @Bind fields are filled before the listener
        // and setText calls below use them.
        ButterKnife.bind(this);
        tvTitle.setText("确认维修已完成");
        mContext = this;

//评分变化时显示对应的评价
        mMRating.setOnclick(true);
        mMRating.setChanglish(new RatingbarStr.RatingChangeListener() {
            @Override
            public void onRatingChanged(int ratingCount) {


                // The score is stored before the switch, so a value outside 0 to 5 is still kept
                // but leaves the label unchanged. For example, choosing 3 stores 3 and shows the
                // middle verdict text.
                mRatingScore = ratingCount;
                switch (ratingCount) {

                    case 0:
                        mBxdPjjgZt.setText("未评分");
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


        // getStringExtra returns null for an absent key, and that null replaces the empty-string
        // default of the matching field.
        if (getIntent() != null) {
            mIntent = getIntent();
            mState = mIntent.getStringExtra("zt");
            mRepairTime = mIntent.getStringExtra("bxsj");
            mRepairCode = mIntent.getStringExtra("dm");

            mCategory = mIntent.getStringExtra("lb");
            mAddress = mIntent.getStringExtra("dd");
            mDescription = mIntent.getStringExtra("ms");
            mContactPhone = mIntent.getStringExtra("lxdh");
            mImagesBigJson = mIntent.getStringExtra("imagesbig");
            mImagesSmallJson = mIntent.getStringExtra("imagessmall");
            mImagesBigXgJson = mIntent.getStringExtra("imagesbigxg");
            mImagesSmallXgJson = mIntent.getStringExtra("imagessmallxg");
            mBxdBxdh.setText(mRepairCode);
            mBxdBxlb.setText(mCategory);
            mBxdBxdd.setText(mAddress);
            mBxdBxms.setText(mDescription);
            mBxdBxsj.setText(mRepairTime);


            // A missing or blank JSON string keeps the empty list; otherwise the string is parsed
            // as a JSON array of strings.
            if (mImagesBigJson != null && mImagesBigJson.trim().length() > 0) {
                mBigImageList = new Gson().fromJson(mImagesBigJson, new TypeToken<List<String>>() {
                }.getType());
            }

            if (mImagesSmallJson != null && mImagesSmallJson.trim().length() > 0) {
                mSmallImageList = new Gson().fromJson(mImagesSmallJson, new TypeToken<List<String>>() {
                }.getType());
            }

            // Visibility depends only on the large-image list, while the grid displays the small
            // list and is handed the large list alongside it.
            if (mBigImageList.size() > 0) {
                mBxdBxtp.setIsShowAll(false);
                mBxdBxtp.setUrlList(mSmallImageList);
                mBxdBxtp.setBigUrlList(mBigImageList);
                mBxdBxtp.setVisibility(View.VISIBLE);
            } else {
                mBxdBxtp.setVisibility(View.GONE);
            }
        }


    }
}
