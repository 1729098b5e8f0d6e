/*
 * Drives a screen where the current user either fills in a ydsq request or views and cancels the
 * one already filed. onCreate calls loadMyYdsq, which queries the server at the user's serviceUrl
 * and, by the reply's ydstate, passes the parsed reply to showWsqState (the form in part1) or
 * showYsqState (the filed request in part2). showWsqState fills the ydlb list and a map from each
 * ydlb code to its ydyy options, then builds the pickers whose choices set mYdlbCode and
 * mYdyyCode. onClick checks those codes before submitYdsq, or calls cancelYdsq; after a successful
 * submit or cancel both call loadMyYdsq again, so the screen is redrawn from the server's reply.
 */
package com.dorlalia.activity_kb_common.ui.activity.ydsq;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ydsq.bean.YdsqWsqReturn;
import com.dorlalia.activity_kb_common.bean.ydsq.bean.YdsqYsqReturn;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.ParamEncoder;
import config.AppConfig;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

import network.HttpRequest;

public class ydsqActivity extends ValvotorBtnActivity {

    private Context mContext;

    //申请
    @Bind(R.id.text_ydlb)
    TextView mTextYdlb;
    @Bind(R.id.layout_ydlb)
    RelativeLayout mLayoutYdlb;
    @Bind(R.id.text_ydyy)
    TextView mTextYdyy;
    @Bind(R.id.layout_ydyy)
    RelativeLayout mLayoutYdyy;
    /**
     * This is an EditText rather than a TextView, so the user types here the note that submitYdsq
     * sends as bz.
     */
    @Bind(R.id.text_sqbz)
    EditText mTextSqbz;
    @Bind(R.id.layout_sqbz)
    RelativeLayout mLayoutSqbz;
    @Bind(R.id.ydsq_btn_sq)
    TextView mYdsqBtnSq;
    @Bind(R.id.ydsq_layout_part1)
    LinearLayout mYdsqLayoutPart1;

    //已申请
    @Bind(R.id.ydsq_layout_part2)
    LinearLayout mYdsqLayoutPart2;
    @Bind(R.id.ydsq_text_xnxq)
    TextView mYdsqTextXnxq;
    @Bind(R.id.ydsq_text_time)
    TextView mYdsqTextTime;
    @Bind(R.id.ydsq_text_part2_xnxq)
    TextView mYdsqTextPart2Xnxq;
    @Bind(R.id.ydsq_text_lbmc)
    TextView mYdsqTextLbmc;
    @Bind(R.id.ydsq_text_sqyy)
    TextView mYdsqTextSqyy;
    @Bind(R.id.ydsq_text_sqbz)
    TextView mYdsqTextSqbz;
    @Bind(R.id.ydsq_text_sqzt)
    TextView mYdsqTextSqzt;
    @Bind(R.id.ydsq_btn_qx)
    TextView mYdsqBtnQx;

    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.screen_404_image)
    RelativeLayout mScreen404Image;


    /**
     * mYdlbList and mYdlbNames are kept parallel: name i shown in the ydlb picker belongs to bean
     * i, so a picker position maps straight back to a code.
     */
    private List<YdsqWsqReturn.YdlbBean> mYdlbList= new ArrayList<>();
    /**
     * An empty string means no ydlb is chosen; onClick refuses to submit while this or mYdyyCode
     * is empty, and both show methods reset it.
     */
    private String mYdlbCode = "";
    private List<String> mYdlbNames = new ArrayList<>();
    /**
     * mYdyyList and mYdyyNames are rebuilt together each time a ydlb is picked, holding only the
     * options mapped to that ydlb.
     */
    private List<YdsqWsqReturn.YdyyBean> mYdyyList = new ArrayList<>();
    private String mYdyyCode = "";
    private List<String> mYdyyNames = new ArrayList<>();
    /**
     * Filled by showWsqState; a ydlb code with no entry here yields an empty ydyy list and so a
     * ydyy picker that onClick never opens.
     */
    Map<String, List<YdsqWsqReturn.YdyyBean>> mYdyyMap = new HashMap<>();
    /**
     * Taken from the first xnxq entry of either reply and sent by both submit and cancel; it keeps
     * its earlier value if a reply has no usable xnxq.
     */
    private String mXnxqCode = "";
    /**
     * Both stay null until showWsqState runs, and mYdyyPicker is only built once a ydlb is picked,
     * which is why onClick checks each for null.
     */
    private ListPickerDialog mYdlbPicker, mYdyyPicker;


    @OnClick({R.id.layout_ydlb, R.id.layout_ydyy, R.id.ydsq_btn_sq, R.id.ydsq_btn_qx})
    public void onClick(View v) {
        int i = v.getId();
        switch (i) {
            case R.id.layout_ydlb:
                // A picker opens only when it exists and has names, so tapping the ydyy row before
                // choosing a ydlb does nothing.
                if (mYdlbPicker != null && mYdlbNames.size() > 0) {
                    mYdlbPicker.show();
                }
                break;
            case R.id.layout_ydyy:
                if (mYdyyPicker != null && mYdyyNames.size() > 0) {
                    mYdyyPicker.show();
                }
                break;
            case R.id.ydsq_btn_sq:
                // Both codes are set only by picker choices, so this blocks submitting until each
                // picker has been used; the note may stay empty.
                if (mYdlbCode.isEmpty() || mYdyyCode.isEmpty()) {
                    Toast.makeText(mContext, "异动类别和异动原因不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    submitYdsq();
                }
                break;
            case R.id.ydsq_btn_qx:
                // Cancel has no check of its own and sends mXnxqCode and mYdlbCode as showYsqState
                // last set them.
                cancelYdsq();
                break;
            default:
                break;
        }
    }


    //取消申请
    private void cancelYdsq() {
        // Sends a GET to wapController.jsp with action oriYdsq and step CancelYdSq; submitYdsq and
        // loadMyYdsq use the same url and base params, differing only in step and extra fields.
        String httpurl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();// 参数
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriYdsq");
        params.put("step", "CancelYdSq");
        params.put("xnxq", mXnxqCode);
        params.put("ydlb", mYdlbCode);
        HttpRequest.HttpMode httptype = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mq = new HttpRequest(mContext);
        mq.setUrl(httpurl);
        mq.setParams(params);
        mq.setHttpMethod("GET");
        mq.setResultCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String jso) {
                try {
                    JSONObject json = new JSONObject(jso);
                    // Only a trimmed state of "0" counts as success and triggers a reload; any
                    // other state, or a reply that is not JSON, ends here with no message to the
                    // user.
                    if (json.has("state") && json.getString("state") != null && json.getString("state").trim().equals("0")) {
                        Toast.makeText(mContext, "取消成功", Toast.LENGTH_SHORT).show();
                        loadMyYdsq();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // Request errors are split: a JSONException shows a no-data toast, anything else a
                // network-unavailable toast.
                if (e instanceof JSONException) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public boolean validate(String jso) {
                return false;
            }

        });
        mq.query(mContext, "ydsq", httptype);
    }


    //提交申请
    private void submitYdsq() {
        String httpurl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();// 参数
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriYdsq");
        params.put("step", "YdSq");
        params.put("xnxq", mXnxqCode);
        params.put("ydlb", mYdlbCode);
        // Only ydyy and bz pass through ParamEncoder.encode; xnxq and ydlb are sent as stored.
        params.put("ydyy", ParamEncoder.encode(mYdyyCode));
        // The note is trimmed first, so a note of only spaces is sent as an empty string.
        params.put("bz", ParamEncoder.encode(mTextSqbz.getText().toString().trim()));
        HttpRequest.HttpMode httptype = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mq = new HttpRequest(mContext);
        mq.setUrl(httpurl);
        mq.setParams(params);
        mq.setHttpMethod("GET");
        mq.setResultCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String jso) {
                try {
                    JSONObject json = new JSONObject(jso);
                    if (json.has("state") && json.getString("state") != null && json.getString("state").trim().equals("0")) {
                        Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                        loadMyYdsq();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public boolean validate(String jso) {
                return false;
            }

        });
        mq.query(mContext, "ydsq", httptype);
    }


    //获取我的申请
    private void loadMyYdsq() {
        String httpurl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();// 参数
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriYdsq");
        // MyYdSq sends only the user fields, so the reply alone decides which state the screen
        // shows.
        params.put("step", "MyYdSq");
        HttpRequest.HttpMode httptype = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mq = new HttpRequest(mContext);
        mq.setUrl(httpurl);
        mq.setParams(params);
        mq.setHttpMethod("GET");
        mq.setResultCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String jso) {
                try {
                    JSONObject object = new JSONObject(jso);
                    // This Gson registers GsonTypeAdapterFactory and then parses the same reply
                    // text into whichever return type the ydstate selects.
                    Gson mGson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    // The form fields are cleared before branching, so after a submit or cancel
                    // the earlier labels and note do not carry over.
                    mTextYdlb.setText("");
                    mTextYdyy.setText("");
                    mTextSqbz.setText("");
                    // With ydstate "0" and an empty ydsq list, showYsqState is not called: the 404
                    // panel appears and part1 and part2 keep their visibility; a ydstate other
                    // than "0" or "1" changes nothing beyond the cleared fields.
                    if (object.has("ydstate") && object.getString("ydstate") != null && object.getString("ydstate").trim().equals("0")) {
                        YdsqYsqReturn yyr = mGson.fromJson(jso, YdsqYsqReturn.class);
                        //已经申请
                        if (yyr.getYdsq() != null && yyr.getYdsq().size() > 0) {
                            showYsqState(yyr);
                            mScreen404Image.setVisibility(View.GONE);
                        } else {
                            mScreen404Image.setVisibility(View.VISIBLE);
                        }
                    } else if (object.has("ydstate") && object.getString("ydstate") != null && object.getString("ydstate").trim().equals("1")) {
                        //未申请
                        YdsqWsqReturn ywr = mGson.fromJson(jso, YdsqWsqReturn.class);
                        showWsqState(ywr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public boolean validate(String jso) {
                return false;
            }

        });
        mq.query(mContext, "ydsq", httptype);
    }


    //申请状态
    public void showWsqState(YdsqWsqReturn ywr) {
        // Resetting mYdlbCode forces a fresh ydlb choice before submit; mYdyyCode is not reset
        // here, but it is cleared whenever a ydlb is picked, so the check in onClick still holds.
        mYdlbCode = "";
        mYdsqLayoutPart1.setVisibility(View.VISIBLE);
        mYdsqLayoutPart2.setVisibility(View.GONE);
        // Only the first xnxq and first ydsqtime entries are read; with start S and end E the time
        // text becomes "S - E", and it is left unchanged if either is null.
        if (ywr.getXnxq() != null && ywr.getXnxq().size() > 0 && ywr.getXnxq().get(0).getDm() != null) {
            mXnxqCode = ywr.getXnxq().get(0).getDm();
            mYdsqTextXnxq.setText(ywr.getXnxq().get(0).getMc());
        }
        if (ywr.getYdsqtime() != null && ywr.getYdsqtime().size() > 0 && ywr.getYdsqtime().get(0).getStart() != null && ywr.getYdsqtime().get(0).getEnd() != null) {
            mYdsqTextTime.setText(ywr.getYdsqtime().get(0).getStart() + " - " + ywr.getYdsqtime().get(0).getEnd());
        }


        //异动类别
        mYdlbList.clear();
        mYdlbNames.clear();
        mYdlbList.addAll(ywr.getYdlb());
        for (int i = 0; i < mYdlbList.size(); i++) {
            mYdlbNames.add(mYdlbList.get(i).getNamed());
        }
        mYdyyMap.clear();
        if (mYdlbList != null && mYdlbList.size() > 0) {
            //异动原因
            if (ywr.getYdyy() != null && ywr.getYdyy().size() > 0) {
                for (YdsqWsqReturn.YdlbBean ydlbBean : mYdlbList) {
                    // The grouping is decided by the first ydyy bean alone: if its groupcode is
                    // null, every ydlb maps to the whole ydyy list. Otherwise a bean joins each
                    // ydlb whose trimmed code equals its trimmed groupcode or one of its
                    // comma-separated parts; for example groupcode "A, B" puts the bean under both
                    // A and B, while a null or blank groupcode puts it under none.
                    if (ywr.getYdyy().get(0).getGroupcode() != null) {
                        List<YdsqWsqReturn.YdyyBean> list = new ArrayList<>();
                        for (YdsqWsqReturn.YdyyBean ydyyBean : ywr.getYdyy()) {
                            if (ydyyBean.getGroupcode() != null && ydyyBean.getGroupcode().contains(",")) {

                                // Each part is trimmed before comparing, so spaces around the
                                // commas do not matter; a bean is added once per matching part, so
                                // a code listed twice adds the bean twice.
                                String[] split = ydyyBean.getGroupcode().trim().split(",");
                                for (String s : split) {
                                    if (s.trim().equals(ydlbBean.getCode().trim())) {
                                        list.add(ydyyBean);
                                    }
                                }

                            } else {
                                if (ydyyBean.getGroupcode() != null && ydyyBean.getGroupcode().trim().length() > 0 && ydyyBean.getGroupcode().trim().equals(ydlbBean.getCode().trim())) {
                                    list.add(ydyyBean);
                                }
                            }
                        }
                        // Every ydlb gets an entry here, possibly an empty list, whenever the ydyy
                        // list is non-empty.
                        mYdyyMap.put(ydlbBean.getCode(), list);
                    } else {
                        mYdyyMap.put(ydlbBean.getCode(), ywr.getYdyy());
                    }
                }
            }
        }

        // The ydlb picker is rebuilt on each call from the current names; its handler stores the
        // chosen code and label, then rebuilds the ydyy options for that code.
        mYdlbPicker = new ListPickerDialog(mYdlbNames, mContext, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mYdlbCode = mYdlbList.get(position).getCode();
                mTextYdlb.setText(mYdlbList.get(position).getNamed());

                // Clearing the ydyy choice first stops a reason picked under an earlier ydlb from
                // being submitted with the new one.
                mYdyyCode = "";
                mTextYdyy.setText("");
                mYdyyNames.clear();
                mYdyyList.clear();
                if (mYdyyMap != null && mYdyyMap.containsKey(mYdlbCode)) {
                    mYdyyList.addAll(mYdyyMap.get(mYdlbCode));
                }
                for (int i = 0; i < mYdyyList.size(); i++) {
                    mYdyyNames.add(mYdyyList.get(i).getNamed());
                }
                // A new ydyy picker is built for each ydlb choice over mYdyyNames, which matches
                // mYdyyList index for index, so a position maps to the right code.
                mYdyyPicker = new ListPickerDialog(mYdyyNames, mContext, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // This guard keeps a ydyy choice from being recorded while no ydlb code is
                        // set.
                        if (mYdlbCode.trim().equals("")) {
                            return;
                        }
                        mYdyyCode = mYdyyList.get(position).getCode();
                        mTextYdyy.setText(mYdyyList.get(position).getNamed());
                    }
                }, 1, mTextYdyy.getText().toString() + "");
            }
        }, 1, mTextYdlb.getText().toString() + "");
    }


    //已申请状态
    public void showYsqState(YdsqYsqReturn yyr) {
        // mYdlbCode is taken from the filed request's ydlbdm so that cancelYdsq can send it; it
        // stays empty when that field is null.
        mYdlbCode = "";
        mYdsqLayoutPart1.setVisibility(View.GONE);
        mYdsqLayoutPart2.setVisibility(View.VISIBLE);

        if (yyr.getXnxq() != null && yyr.getXnxq().size() > 0 && yyr.getXnxq().get(0).getDm() != null) {
            mXnxqCode = yyr.getXnxq().get(0).getDm();
            mYdsqTextXnxq.setText(yyr.getXnxq().get(0).getMc());
        }
        if (yyr.getYdsqtime() != null && yyr.getYdsqtime().size() > 0 && yyr.getYdsqtime().get(0).getStart() != null && yyr.getYdsqtime().get(0).getEnd() != null) {
            mYdsqTextTime.setText(yyr.getYdsqtime().get(0).getStart() + " - " + yyr.getYdsqtime().get(0).getEnd());
        }
        if (yyr.getYdsq() != null && yyr.getYdsq().size() > 0 && yyr.getYdsq().get(0).getYdlbdm() != null) {
            mYdlbCode = yyr.getYdsq().get(0).getYdlbdm();
            // Each shown value comes from the first ydsq entry, trimmed, with null shown as empty
            // text.
            mYdsqTextPart2Xnxq.setText(yyr.getYdsq().get(0).getXnxq() != null ? yyr.getYdsq().get(0).getXnxq().trim() : "");
            mYdsqTextLbmc.setText(yyr.getYdsq().get(0).getYdlbmc() != null ? yyr.getYdsq().get(0).getYdlbmc().trim() : "");
            mYdsqTextSqyy.setText(yyr.getYdsq().get(0).getYdyymc() != null ? yyr.getYdsq().get(0).getYdyymc().trim() : "");
            mYdsqTextSqbz.setText(yyr.getYdsq().get(0).getBz() != null ? yyr.getYdsq().get(0).getBz().trim() : "");
            mYdsqTextSqzt.setText(yyr.getYdsq().get(0).getState() != null ? yyr.getYdsq().get(0).getState().trim() : "");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because the binder looks the ids up in
        // this inflated layout.
        setContentView(R.layout.activity_ydsq);
        ButterKnife.bind(this);

        // mContext must be set before loadMyYdsq, because HttpRequest and every Toast use it.
        mContext = ydsqActivity.this;
        HideRightAreaBtn();
        tvTitle.setText("异动申请");
        // The 404 panel starts hidden; loadMyYdsq shows it only for ydstate "0" with an empty ydsq
        // list.
        mScreen404Image.setVisibility(View.GONE);
        loadMyYdsq();
    }


}
