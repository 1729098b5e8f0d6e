/*
 * Shows one submitted feedback item and lets the user send a reply to it. onCreate binds the views
 * and copies intent extras into string fields. showFeedbackDetail then fills the screen from those
 * fields, so the extras must be read before it runs. The submit button calls submitReply, which
 * sends the trimmed reply; on success it either opens WhcjwtBjActivity with the same data when the
 * checkbox is ticked or goes back. A contact popup shows the QQ and phone values and lets the user
 * copy or dial them, and a Handler feeds handleReplyMessage, which can append text to the reply
 * box or close the voice panel.
 */
package com.dorlalia.activity_kb_common.ui.activity.bzyfk;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.ImageName;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.NineGridTestLayout;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import popup.ActionPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import photo.TakePhotoHelper;

import app.request.sign.RequestSigner;

import app.ui.span.RoundedTagSpan;

import config.AppConfig;
import config.ColorUtil;
import config.FileUrlUtil;
import config.Logger;
import config.ParamEncoder;

public class FkxqActivity extends ValvotorBtnActivity {

    private String categoryCode = "";
    private String categoryName = "";
    private String userName = "";
    private String identity = "";
    private String time = "";
    /**
     * Inflated and measured near the end of onCreate. The contact click handler reads its measured
     * width and child text views, so it is only usable once onCreate has completed.
     */
    private android.view.View popupView;
    private ActionPopupWindow popupMenu;
    private String replyInfo = "";
    private String feedbackUuid = "";
    private String submitCode = "";
    private String imageNamesJson = "";
    private String replyContent = "";
    private String question = "";
    private String app = "";
    private String operatingSystem = "";
    private String phoneInfo = "";
    private RelativeLayout popupLayout;
    private TextView relLyTv;
    private ImageView voiceButton;
    private ImageView closeButton;//关闭
    /**
     * Created in onCreate; every message it receives is logged and then passed to
     * handleReplyMessage.
     */
    protected Handler handler;
    private String customerId = "";
    private String qqNumber = "";
    private String phoneNumber = "";
    //剪贴板
    ClipboardManager clipboardManager;
    ClipData clipData;
    private Context context;
    private TakePhotoHelper helper;

    @Bind(R.id.activity_fkxq_wtlx)
    TextView mActivityFkxqWtlx;
    @Bind(R.id.activity_fkxq_xm)
    TextView mActivityFkxqXm;
    @Bind(R.id.activity_fkxq_sf)
    TextView mActivityFkxqSf;
    @Bind(R.id.activity_fkxq_lxfs)
    TextView mActivityFkxqLxfs;
    @Bind(R.id.activity_fkxq_sj)
    TextView mActivityFkxqSj;
    @Bind(R.id.activity_fkxq_tp)
    NineGridTestLayout mActivityFkxqTp;
    @Bind(R.id.activity_fkxq_sfhf)
    TextView mActivityFkxqSfhf;
    @Bind(R.id.activity_fkxq_sjxh)
    TextView mActivityFkxqSjxh;
    @Bind(R.id.activity_fkxq_text_jd)
    EditText mActivityFkxqTextJd;
    @Bind(R.id.tv_feedback_tip)
    TextView mTvFeedbackTip;
    @Bind(R.id.activity_fkxq_check)
    CheckBox mActivityFkxqCheck;
    @Bind(R.id.activity_fkxq_scrollview)
    ScrollView mActivityFkxqScrollview;
    @Bind(R.id.btn_tijiao)
    Button mBtnTijiao;
    @Bind(R.id.activity_fkxq)
    LinearLayout mActivityFkxq;
    /**
     * Index into colors for the category tag, parsed from the ysdm extra. It must stay within 0–7
     * because showFeedbackDetail indexes the array directly.
     */
    private int colorIndex = 0;
    /**
     * Replaced wholesale by the Gson result of the images extra. showFeedbackDetail checks it for
     * null and empty before building any URLs.
     */
    private List<ImageName> imageNames = new ArrayList<>();
    /**
     * bigUrls and urls receive identical entries, one per image, and are handed to the grid as its
     * large-image and normal lists.
     */
    private ArrayList<String> bigUrls = new ArrayList<>();
    private final int sourceType = 2;
    private boolean enabled = false;
    private Intent intent;
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Eight tag background colours, selected by colorIndex.
     */
    private int[] colors = {R.color.fklb_col_1, R.color.fklb_col_2, R.color.fklb_col_3, R.color.fklb_col_4, R.color.fklb_col_5, R.color.fklb_col_6, R.color.fklb_col_7, R.color.fklb_col_8};
    private Handler uiHandler = new Handler();

    private void showFeedbackDetail() {
        // The title is the category name followed directly by the question, and only the first
        // categoryName.length() characters get the rounded tag span. For example, category "App"
        // and question "login fails" give "Applogin fails" with the tag over indices 0 to 3.
        String mTitle = categoryName + question;
        SpannableString styledText = new SpannableString(mTitle);
        styledText.setSpan(new RoundedTagSpan(ColorUtil.getColor(context, colors[colorIndex]), ColorUtil.getColor(context, R.color.white)), 0, categoryName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mActivityFkxqWtlx.setText(styledText);
        mActivityFkxqXm.setText(userName);
        mActivityFkxqSf.setText(identity);
        mActivityFkxqSj.setText(time);
        mActivityFkxqTextJd.setText(replyContent);
        mActivityFkxqSjxh.setText(operatingSystem + " " + app);
        // A null or blank reply shows the not-replied label (未回复); anything else shows the replied
        // label (已回复).
        if (replyContent == null || replyContent.trim().length() <= 0) {
            mActivityFkxqSfhf.setText("未回复");
        } else {
            mActivityFkxqSfhf.setText("已回复");
        }
        if (imageNames != null && imageNames.size() > 0) {
            mActivityFkxqTp.setVisibility(View.VISIBLE);
            for (int i = 0; i < imageNames.size(); i++) {
                // Each URL is serviceUrl plus FileUrlUtil's result for a path made of
                // /_data/mobile/feedback/, the sharded path built from customerId, submitCode, a
                // slash and the image name, with "feedback" as the second argument. The lists are
                // only appended to, so a second call would duplicate every entry.
                bigUrls.add(AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/feedback/" + RequestSigner.buildShardedPath(customerId) + submitCode + "/" + imageNames.get(i).getName(), "feedback"));
                urls.add(AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/feedback/" + RequestSigner.buildShardedPath(customerId) + submitCode + "/" + imageNames.get(i).getName(), "feedback"));
            }
            mActivityFkxqTp.setIsShowAll(false);
            mActivityFkxqTp.setBigUrlList(bigUrls);
            mActivityFkxqTp.setUrlList(urls);
        } else {
            mActivityFkxqTp.setVisibility(View.GONE);
        }
    }

    /**
     * 提交回复
     **/
    private void submitReply() {
        // Sends a GET to wapController.jsp with action oriHelpFk and step hf_tj. The user is
        // identified from AppConfig.currentUser, and the feedback item by feedbackUuid and
        // submitCode.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHelpFk");
        params.put("step", "hf_tj");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // The reply is trimmed before ParamEncoder encodes it, which matches the emptiness check
        // in onClick.
        params.put("msg", ParamEncoder.encode(mActivityFkxqTextJd.getText().toString().trim()));
        params.put("fkruuid", feedbackUuid);
        params.put("dm", submitCode);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        HttpRequest.ResponseCallback callback = new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String json) {
                return false;
            }

            @Override
            public void callback(String result) {
                try {
                    JSONObject mJsonObject = new JSONObject(result);
                    // Only a state of "1" counts as success. A missing state key throws
                    // JSONException, which the catch below only prints, so the user sees nothing.
                    if (mJsonObject.getString("state").equals("1")) {
                        // The checkbox is read when the response arrives, not at click time. When
                        // it is ticked, the reply, question, raw image JSON and codes go to
                        // WhcjwtBjActivity with type "add" and this screen finishes; otherwise
                        // onBackPressed returns to the previous screen.
                        if (mActivityFkxqCheck.isChecked()) {
                            Intent mIntent = new Intent(context, WhcjwtBjActivity.class);
                            mIntent.putExtra("ImageNameJsons", imageNamesJson);
                            mIntent.putExtra("wt", question);
                            mIntent.putExtra("type", "add");
                            mIntent.putExtra("customer_id", customerId);
                            mIntent.putExtra("tjdm", submitCode);
                            mIntent.putExtra("lbdm", categoryCode);
                            mIntent.putExtra("hf", mActivityFkxqTextJd.getText().toString().trim());
                            startActivity(mIntent);
                            finish();
                        } else {
                            onBackPressed();
                        }
                    } else {
                        // Any other state shows the server's msg if one is present, else a generic
                        // failure toast (回复失败).
                        if (mJsonObject.has("msg")) {
                            ToastUtil.show(context, mJsonObject.getString("msg"));
                        } else {
                            ToastUtil.show(context, "回复失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException delivered here shows a no-data toast; every other exception is
                // reported as a network problem.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        };
        request.setCallback(callback);
        request.send(context, "bzfk", httpMode, getString(R.string.loading_002));
    }

    /**
     * When arg1 is 10 and obj is present, obj is shown as a toast and the voice panel is hidden.
     * When arg1 is 20, obj's text is appended to the reply box, which also refreshes the
     * remaining-characters tip through the text watcher. Messages with a null obj or any other
     * arg1 are only logged.
     */
    protected void handleReplyMessage(Message msg) {
        Logger.e("TEST", msg.toString());
        Object data = msg.obj;
        if (data != null && msg.arg1 == 10) {
            ToastUtil.show(context, data.toString());
            popupLayout.setVisibility(View.GONE);
        } else if ((mActivityFkxqTextJd != null) && (data != null) && (msg.arg1 == 20)) {
            mActivityFkxqTextJd.append(data.toString());
        }
    }

    @OnClick({R.id.activity_fkxq_check, R.id.btn_tijiao})
    public void onClick(View view) {
        // Both bound views reach this method. The checkbox falls through to default, so a click
        // just toggles it, and its state is read later in submitReply's callback.
        switch (view.getId()) {
            case R.id.btn_tijiao:
                // Trimming means whitespace-only input gets the empty-reply toast instead of being
                // sent.
                String content = mActivityFkxqTextJd.getText().toString().trim();
                if (content.length() == 0) {
                    ToastUtil.show(context, "回复内容不能为空");
                } else {
                    submitReply();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fkxq);
        // bind must run right after setContentView so the @Bind fields exist before the listeners
        // and showFeedbackDetail below use them.
        ButterKnife.bind(this);
        tvTitle.setText("回复反馈信息");
        // context is used by showFeedbackDetail, the popups and the request callbacks, so it must
        // be assigned before any of them run.
        context = this;
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        voiceButton = (ImageView) findViewById(R.id.iv_feedback_yuyin);
        popupLayout = (RelativeLayout) findViewById(R.id.rel_ly);
        relLyTv = (TextView) findViewById(R.id.rel_ly_tv);
        intent = getIntent();
        if (intent != null) {
            // Each extra is copied only when it is present and non-blank; otherwise the field
            // keeps its empty-string default.
            if (intent.hasExtra("images")) {
                if (intent.getStringExtra("images") != null && intent.getStringExtra("images").trim().length() > 0) {
                    // The raw JSON is kept in imageNamesJson so it can be forwarded unchanged to
                    // WhcjwtBjActivity, while the parsed list drives the image grid.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    imageNamesJson = intent.getStringExtra("images");
                    imageNames = gson.fromJson(intent.getStringExtra("images"), new TypeToken<List<ImageName>>() {
                    }.getType());
                }
            }
            if (intent.hasExtra("app")) {
                if (intent.getStringExtra("app") != null && intent.getStringExtra("app").trim().length() > 0) {
                    app = intent.getStringExtra("app");
                }
            }
            if (intent.hasExtra("tjdm")) {
                if (intent.getStringExtra("tjdm") != null && intent.getStringExtra("tjdm").trim().length() > 0) {
                    submitCode = intent.getStringExtra("tjdm");
                }
            }
            if (intent.hasExtra("customer_id")) {
                if (intent.getStringExtra("customer_id") != null && intent.getStringExtra("customer_id").trim().length() > 0) {
                    customerId = intent.getStringExtra("customer_id");
                }
            }
            if (intent.hasExtra("qq")) {
                if (intent.getStringExtra("qq") != null && intent.getStringExtra("qq").trim().length() > 0) {
                    qqNumber = intent.getStringExtra("qq");
                }
            }
            if (intent.hasExtra("dh")) {
                if (intent.getStringExtra("dh") != null && intent.getStringExtra("dh").trim().length() > 0) {
                    phoneNumber = intent.getStringExtra("dh");
                }
            }
            if (intent.hasExtra("czxt")) {
                if (intent.getStringExtra("czxt") != null && intent.getStringExtra("czxt").trim().length() > 0) {
                    operatingSystem = intent.getStringExtra("czxt");
                }
            }
            if (intent.hasExtra("sjxx")) {
                if (intent.getStringExtra("sjxx") != null && intent.getStringExtra("sjxx").trim().length() > 0) {
                    phoneInfo = intent.getStringExtra("sjxx");
                }
            }
            if (intent.hasExtra("wt")) {
                if (intent.getStringExtra("wt") != null && intent.getStringExtra("wt").trim().length() > 0) {
                    question = intent.getStringExtra("wt");
                }
            }
            // hfxx feeds replyContent here and replyInfo further down. replyContent is what the
            // screen shows and what decides the replied label.
            if (intent.hasExtra("hfxx")) {
                if (intent.getStringExtra("hfxx") != null && intent.getStringExtra("hfxx").trim().length() > 0) {
                    replyContent = intent.getStringExtra("hfxx");
                }
            }
            if (intent.hasExtra("tjdm")) {
                if (intent.getStringExtra("tjdm") != null && intent.getStringExtra("tjdm").trim().length() > 0) {
                    submitCode = intent.getStringExtra("tjdm");
                }
            }
            if (intent.hasExtra("dm")) {
                if (intent.getStringExtra("dm") != null && intent.getStringExtra("dm").trim().length() > 0) {
                    categoryCode = intent.getStringExtra("dm");
                }
            }
            if (intent.hasExtra("lbmc")) {
                if (intent.getStringExtra("lbmc") != null && intent.getStringExtra("lbmc").trim().length() > 0) {
                    categoryName = intent.getStringExtra("lbmc");
                }
            }
            if (intent.hasExtra("ysdm")) {
                if (intent.getStringExtra("ysdm") != null && intent.getStringExtra("ysdm").trim().length() > 0) {
                    // ysdm must be a decimal integer, since Integer.parseInt throws
                    // NumberFormatException on anything else. The result later indexes the
                    // eight-entry colors array.
                    colorIndex = Integer.parseInt(intent.getStringExtra("ysdm"));
                }
            }
            if (intent.hasExtra("xm")) {
                if (intent.getStringExtra("xm") != null && intent.getStringExtra("xm").trim().length() > 0) {
                    userName = intent.getStringExtra("xm");
                }
            }
            if (intent.hasExtra("sf")) {
                if (intent.getStringExtra("sf") != null && intent.getStringExtra("sf").trim().length() > 0) {
                    // Only the codes STU and TEA are mapped, to the student (学生) and teacher (教师)
                    // labels; any other value leaves identity empty.
                    if (intent.getStringExtra("sf").trim().equals("STU")) {
                        identity = "学生";
                    } else if (intent.getStringExtra("sf").trim().equals("TEA")) {
                        identity = "教师";
                    }
                }
            }
            if (intent.hasExtra("sj")) {
                if (intent.getStringExtra("sj") != null && intent.getStringExtra("sj").trim().length() > 0) {
                    time = intent.getStringExtra("sj");
                }
            }
            if (intent.hasExtra("hfxx")) {
                if (intent.getStringExtra("hfxx") != null && intent.getStringExtra("hfxx").trim().length() > 0) {
                    replyInfo = intent.getStringExtra("hfxx");
                }
            }
            if (intent.hasExtra("fkruuid")) {
                if (intent.getStringExtra("fkruuid") != null && intent.getStringExtra("fkruuid").trim().length() > 0) {
                    feedbackUuid = intent.getStringExtra("fkruuid");
                }
            }
        }
        mActivityFkxqTextJd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tip counts down from 200 using the trimmed length, so leading and trailing
                // spaces are not counted. For example, 15 characters give 185 remaining.
                int length = s.toString().trim().length();
                mTvFeedbackTip.setText("还可输入" + (200 - length) + "字");
            }
        });
        closeButton = (ImageView) findViewById(R.id.btn_yysr_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupLayout.setVisibility(View.GONE);
            }
        });
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The soft keyboard is hidden before the voice panel appears. The finally block
                // shows the panel even if the input-method lookup throws.
                mActivityFkxqTextJd.setFocusable(true);
                InputMethodManager imm = null;
                try {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mActivityFkxqTextJd.getWindowToken(), 0);
                    imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mActivityFkxqTextJd.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    popupLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Tapping the panel background, its text or the close button all simply hide the voice
        // panel.
        popupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupLayout.setVisibility(View.GONE);
            }
        });
        relLyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupLayout.setVisibility(View.GONE);
            }
        });
        mActivityFkxqLxfs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float popupMenuWidth = popupView.getMeasuredWidth();
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // The window is dimmed to 0.8 alpha while the contact popup is open; both the item
                // listener and the dismiss listener restore it to 1.
                lp.alpha = 0.8f;
                getWindow().setAttributes(lp);
                // Blank or missing QQ and phone values are shown as 未填写 (not filled in).
                if (qqNumber != null && qqNumber.trim().length() > 0) {
                    ((TextView) popupView.findViewById(R.id.popmenu_qq_tv)).setText(qqNumber);
                } else {
                    ((TextView) popupView.findViewById(R.id.popmenu_qq_tv)).setText("未填写");
                }
                if (phoneNumber != null && phoneNumber.trim().length() > 0) {
                    ((TextView) popupView.findViewById(R.id.popmenu_dh_tv)).setText(phoneNumber);
                } else {
                    ((TextView) popupView.findViewById(R.id.popmenu_dh_tv)).setText("未填写");
                }
                // The x offset centres the popup under the contact text by subtracting half the
                // popup's measured width and adding half the anchor's width. For example, a 300 px
                // popup and a 100 px anchor give -150 + 50 = -100.
                popupMenu.showBelowAnchor(mActivityFkxqLxfs, (int) (popupMenuWidth / (float) (-2) + mActivityFkxqLxfs.getWidth() / 2), 0);
            }
        });
        // This runs after all extras are read because it renders those fields directly.
        showFeedbackDetail();
        helper = TakePhotoHelper.create(null);
        // Created on the main thread, so messages are handled there: first by the base handling,
        // then by handleReplyMessage.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                Logger.e("TEST", "MyTest msg=" + msg.toString());
                super.handleMessage(msg);
                handleReplyMessage(msg);
            }
        };
        popupView = getLayoutInflater().inflate(R.layout.toolbar_menu_lxfs, null);
        // Measuring once with an unspecified width lets the click handler read getMeasuredWidth
        // before the popup has ever been laid out.
        popupView.measure(android.view.View.MeasureSpec.UNSPECIFIED, 0);
        popupMenu = new ActionPopupWindow((ViewGroup) popupView);
        popupMenu.setNormalColor(ColorUtil.getColor(context, R.color.generay_popmenu_bg));
        popupMenu.setPressColor(ColorUtil.getColor(context, R.color.generay_popmenu_bg));
        popupMenu.setMenuListener(new ActionPopupWindow.MenuItemListener() {
            @Override
            public void onMenuItemSelected(View menuView) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                // The QQ item copies the number to the clipboard and confirms with a
                // non-cancelable dialog; nothing happens when the number is blank.
                if (menuView.getId() == R.id.popmenu_qq) {
                    if (qqNumber != null && qqNumber.trim().length() > 0) {
                        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipData = ClipData.newPlainText("Label", qqNumber);
                        clipboardManager.setPrimaryClip(clipData);
                        CustomDialog dialog2 = new CustomDialog.Builder(context).setMessage("qq号码已复制").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                        dialog2.setCancelable(false);
                        dialog2.show();
                    }
                } else if (menuView.getId() == R.id.popmenu_dh) {
                    if (phoneNumber != null && phoneNumber.trim().length() > 0) {
                        // The phone item asks for confirmation, then opens the dialer via
                        // ACTION_DIAL, which fills in the number without placing the call. If
                        // starting it throws, the exception is caught and a failure dialog
                        // (手机拨号失败) is shown.
                        CustomDialog dialog2 = new CustomDialog.Builder(context).setMessage(phoneNumber.trim()).setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                try {
                                    Intent mIntent2 = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + phoneNumber.trim());
                                    mIntent2.setData(data);
                                    startActivity(mIntent2);
                                } catch (Exception e) {
                                    CustomDialog failDialog = new CustomDialog.Builder(context).setMessage("手机拨号失败").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    }).create();
                                    failDialog.setCancelable(false);
                                    failDialog.show();
                                    e.printStackTrace();
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                        dialog2.setCancelable(false);
                        dialog2.show();
                    }
                }
            }
        });
        // Restores full opacity whenever the popup is dismissed, so the dimming applied on opening
        // does not persist.
        popupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    protected boolean loading = false;
}
