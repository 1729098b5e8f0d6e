/*
 * Shows one notice passed in through Intent extras, lets users who are not students edit and
 * resubmit its text, and returns the new text to the caller. onCreate copies the extras into
 * fields and decides whether the poster header is shown. initViews then fills the header, picks
 * the avatar and wires the back and edit/submit controls. The edit control is a two-step toggle
 * that keeps its state in its own label; the second step calls submitNotice, which sends the
 * request and, on success, sets result code 3 with the edited text and a timestamp before leaving.
 */
package com.dorlalia.activity_kb_common.ui.activity.xueyouquan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import config.AppConfig;
import config.FileUrlUtil;
import config.ColorUtil;
import config.Logger;
import config.ParamEncoder;
import app.util.NameMasker;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import util.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import codec.HashUtil;

import network.HttpRequest;

import com.dorlalia.activity_kb_common.ui.view.new_view.circleImage.CircleTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class XyqGgActivity extends ValvotorActivity {

    /**
     * Bound fields are package-private so the binder in this package can assign them directly.
     */
    @Bind(R.id.edit_xyq_gg)
    EditText mEditXyqGg;
    @Bind(R.id.layout_TEA)
    LinearLayout mLayoutTEA;
    @Bind(R.id.activity_xyq_gg)
    LinearLayout mActivityXyqGg;

    private String studentName;                //姓名
    /**
     * Compared with "1" and "0" after trimming when the avatar colours are chosen in initViews.
     */
    private String gender = null;                //性别
    private String publishTime;                //发布时间
    private String noticeContent;            //公告内容
    private String publisher;            //发布人
    private Context context;
    private String teacherInfo;            //教师信息
    private String academicTerm;                //学期
    private String classCode;
    private String className;
    private String noticeKinds;            //公告类别


    private String dmCode;
    private Intent intent;

    @Bind(R.id.head_area)
    RelativeLayout mHeadArea;
    @Bind(R.id.iconImage)
    ImageView mIconImage;
    @Bind(R.id.xm_item)
    TextView mXmItem;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.activity_xyq_left)
    ImageView mActivityXyqLeft;
    @Bind(R.id.activity_xyq_right)
    TextView mActivityXyqRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xyq_gg);
        ButterKnife.bind(XyqGgActivity.this);
        StatusBarUtil.setLightMode(true, this);
        context = this;

        // The parent of title_layout is hidden as a whole; the back arrow and right-hand text
        // bound from this layout take over its controls.
        View view = (View) findViewById(R.id.title_layout).getParent();
        view.setVisibility(View.GONE);

        // Extras are read only when an Intent exists, for example 'ggnr' fills noticeContent and
        // 'fbr' fills publisher, which later names the avatar file.
        intent = getIntent();
        if (intent != null) {
            dmCode = intent.getStringExtra("dm");
            noticeContent = intent.getStringExtra("ggnr");
            publisher = intent.getStringExtra("fbr");
            publishTime = intent.getStringExtra("fbsj");
            studentName = intent.getStringExtra("xm");
            gender = intent.getStringExtra("xb");
            classCode = intent.getStringExtra("bjdm");
            academicTerm = intent.getStringExtra("xnxq");
            noticeKinds = intent.getStringExtra("kinds");
            teacherInfo = intent.getStringExtra("jsinfo");
            className = intent.getStringExtra("bjmc");
        }

        // The header is hidden only when publisher, time, name and gender are all blank after
        // trimming; a single non-blank value, such as a time alone, keeps it visible.
        if (publisher.trim().length() == 0 && publishTime.trim().length() == 0
                && studentName.trim().length() == 0 && gender.trim().length() == 0) {
            mHeadArea.setVisibility(View.GONE);

        } else {
            mHeadArea.setVisibility(View.VISIBLE);
        }
        tvTitle.setText("学友圈公告");
        mEditXyqGg.setEnabled(false);
        initViews();

    }

    private void initViews() {
        mActivityXyqLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XyqGgActivity.this.onBackPressed();
            }
        });
        // Students see mLayoutTEA, and the right control is INVISIBLE, which keeps its space but
        // takes no taps; every other user type gets the edit toggle, and the layout is removed
        // with GONE.
        if (AppConfig.currentUser.usertype.equals("STU")) {
            mLayoutTEA.setVisibility(View.VISIBLE);
            mActivityXyqRight.setVisibility(View.INVISIBLE);
        } else {
            mLayoutTEA.setVisibility(View.GONE);
            mActivityXyqRight.setVisibility(View.VISIBLE);
            mActivityXyqRight.setText("编辑");
            mActivityXyqRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is the toggle's state. A tap on 编辑 unlocks the text, puts the
                    // cursor after the last character, opens the keyboard and relabels the control
                    // to 提交. A tap while it reads 提交 sends the request.
                    if (mActivityXyqRight.getText().equals("编辑")) {
                        mEditXyqGg.setEnabled(true);
                        mEditXyqGg.setSelection(mEditXyqGg.getText().toString().length());
                        showKeyboard(mEditXyqGg);
                        mActivityXyqRight.setText("提交");
                    } else if (XyqGgActivity.this.mActivityXyqRight.getText().equals("提交")) {
                        submitNotice();
                    }
                }
            });
        }
        mTime.setText(publishTime);
        mXmItem.setText(NameMasker.maskName(studentName,"OpenXyq"));
        mEditXyqGg.setText(noticeContent);
        String iconTag = null;
        try {
            // 头像按发布人哈希值的前两段分目录存放
            String imgurl = HashUtil.hash(publisher);
            // The hash must have at least four characters. For a hash starting ab12 and publisher
            // t01, the path is /_data/mobile/headavatar/ab/12/t01_64x64.jpg before buildUrl and
            // the service URL prefix are applied.
            String hash1 = imgurl.substring(0, 2);
            String hash2 = imgurl.substring(2, 4);
            String suffix = "headavatar";
            iconTag = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/headavatar/" + hash1 + "/" + hash2 + "/" + publisher + "_64x64.jpg", suffix);
        } catch (Exception e) {
            // Any failure while building the URL, including a hash that is too short, leaves
            // iconTag empty, which selects the plain default avatar below.
            e.printStackTrace();
            iconTag = "";
        }
        // The placeholder starts as the male image. Only gender "1" switches it and the name
        // colour to the female variants; "0" sets the male colour; anything else keeps textcol.
        int img = R.drawable.generay_male_big;
        if (iconTag != null && iconTag.length() > 0) {
            mXmItem.setTextColor(ColorUtil.getColor(context, R.color.textcol));
            if (gender.trim().equals("1")) {
                mXmItem.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
                img = R.drawable.generay_female_big;
            } else if (gender.trim().equals("0")) {
                mXmItem.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
            }
            // Memory and network caching are both off, so an avatar replaced on the server shows
            // on the next visit; the tag lets Picasso pause or cancel these loads as a group.
            Picasso.get().
                    load(iconTag).
                    memoryPolicy(MemoryPolicy.NO_CACHE).
                    placeholder(img).
                    networkPolicy(NetworkPolicy.NO_CACHE).
                    config(Bitmap.Config.ARGB_8888).
                    transform(new CircleTransformation()).
                    tag("XyqGgActivity").
                    into(mIconImage);
        } else {
            // Without a URL, the bundled male image loads with no circle transformation and no
            // gender colour.
            Picasso.get().
                    load(R.drawable.generay_male_big).
                    config(Bitmap.Config.ARGB_8888).
                    tag("XyqGgActivity").
                    into(mIconImage);
        }
    }

    //提交公告
    private void submitNotice() {
        // Parameters combine the current user's identity from AppConfig with the class, term and
        // kind received in the extras, plus the text now in the edit box.
        String postUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "kb_xueyouquan_gg");
        params.put("step", "info");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // Free-text values (class name, notice text, teacher info) pass through ParamEncoder.
        // Codes and ids are sent unchanged.
        params.put("bjmc", ParamEncoder.encode(className));
        params.put("bjdm", classCode);
        params.put("kinds", noticeKinds);
        params.put("ggnr", ParamEncoder.encode(mEditXyqGg.getText().toString()));
        params.put("jsinfo", ParamEncoder.encode(teacherInfo));
        params.put("xnxq", academicTerm);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(this.context);
        req.setUrl(postUrl);
        req.setParams(params);
        req.setMethod("GET");
        req.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String jsonStrings) {
                Logger.e("TEST", jsonStrings);
                try {
                    // A state of "1" counts as success, and any other state shows the server's
                    // msg. A missing state or msg, or text that cannot be parsed, falls into the
                    // catch and shows 暂无数据.
                    JSONObject object = new JSONObject(jsonStrings);
                    String isok = object.getString("state");
                    if (isok.equals("1")) {
                        // Both success branches build the same result; a non-empty msg only adds
                        // the success toast first.
                        if (!object.has("msg") || object.getString("msg").equals("")) {
                            // The result carries update "true", the edited text and the local time
                            // as yyyy-MM-dd HH:mm:ss. setResult(3) must come before onBackPressed
                            // so the caller receives it when the screen finishes.
                            Intent resultIntent = new Intent("com.shuaxin");
                            resultIntent.putExtra("update", "true");
                            resultIntent.putExtra("ggnr", mEditXyqGg.getText().toString());
                            Date d = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String dateNowStr = sdf.format(d);
                            resultIntent.putExtra("ggsj", dateNowStr);
                            setResult(3, resultIntent);
                            onBackPressed();
                        } else {
                            ToastUtil.show(context, getText(R.string.success_001), Toast.LENGTH_SHORT);
                            Intent resultIntent = new Intent("com.shuaxin");
                            resultIntent.putExtra("update", "true");
                            resultIntent.putExtra("ggnr", mEditXyqGg.getText().toString());
                            Date d = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String dateNowStr = sdf.format(d);
                            resultIntent.putExtra("ggsj", dateNowStr);
                            setResult(3, resultIntent);
                            onBackPressed();
                        }
                    } else {
                        Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception ex) {
                // A JSONException is reported like an empty result; any other error is shown as a
                // network problem.
                if (ex instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String jsonStrings) {
                // Every response is accepted, so all parsing and state checks happen in callback.
                return true;
            }
        });
        req.execute(context, "xyq", mode, getString(R.string.loading_005));
    }

    //弹出键盘
    private void showKeyboard(View view) {
        // Focus is requested before showSoftInput because the input method opens only for a
        // focused view; a null manager skips both steps.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }
}
