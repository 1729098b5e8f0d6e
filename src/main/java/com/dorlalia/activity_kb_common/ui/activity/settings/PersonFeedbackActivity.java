/*
 * Lets the user send a typed feedback message and shows the replies to earlier feedback. onCreate
 * wires two type selectors, a text box capped at maxLength characters and a submit button, then
 * calls loadFeedbacks to fill the reply list. A valid click calls submitFeedback, which keeps the
 * trimmed text in pendingSubmitted and posts it. The reply goes to handleFeedbackResult, which on
 * success records that text in lastSubmitted, reloads the list and may clear the box. Both
 * requests post to the same service URL built from AppConfig.currentUser and differ in hidOption.
 */
package com.dorlalia.activity_kb_common.ui.activity.settings;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;
import config.DebugLog;
import config.DrawableUtil;
import config.ParamEncoder;

import app.adapter2.FeedbackAdapter;

public class PersonFeedbackActivity extends ValvotorActivity implements TextWatcher {

    /**
     * Empty means no type is chosen yet, and the submit listener then refuses to send; the two
     * advice views set it to "1" or "0".
     */
    String feedbackType = "";

    FeedbackReceiver feedbackReceiver = new FeedbackReceiver();
    /**
     * Written only by FeedbackReceiver, from the "feedback_flag" extra of a "com.go" broadcast.
     */
    boolean feedbackFlag = false;

    Button submitButton;
    EditText contentEdit;
    ListView replyList;
    String initialContent;
    TextView adviceZeroView;
    TextView adviceOneView;
    TextView titleView;
    private TextView tipView;
    private Context context;
    /**
     * Trimmed text of the last submission the server accepted. Its starting "" can never block a
     * submit, because blank content is rejected before this comparison.
     */
    private String lastSubmitted = "";
    /**
     * Trimmed text of the latest submission sent, taken by its reply, or null when none is.
     */
    private String pendingSubmitted = null;
    /**
     * Limit enforced in onTextChanged and used for the remaining-characters hint.
     */
    private int maxLength = 200;

    /**
     * Hides the keyboard only when the window's soft input mode is not STATE_HIDDEN and some view
     * has focus, because the window token is taken from the focused view.
     */
    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void handleFeedbackResult(String result) {
        Logger.d("feedback=" + result);

        // The pending text is taken and cleared before parsing, so no later reply can record it
        // again, even if this one fails or cannot be parsed.
        String sent = pendingSubmitted;
        pendingSubmitted = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing "state" key or a non-JSON body throws JSONException, which is only
            // printed, so the user sees no toast.
            String state = jsonObject.getString("state");
            if (state.equals("1")) {
                Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                // Records the text that was actually sent, not what the box holds now.
                if (sent != null) {
                    lastSubmitted = sent;
                }
                loadFeedbacks(this);
                // The box is cleared only if it still holds the sent text. If the user edited it
                // while the request was pending, the new text stays.
                if (contentEdit.getText().toString().trim().equals(lastSubmitted)) {
                    contentEdit.setText("");
                }
                hideSoftInput();
            } else {
                Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void submitFeedback(final Context context) {
        // Same endpoint as loadFeedbacks; hidOption "ADD" makes this request a new submission.
        String url = AppConfig.currentUser.serviceUrl + "/wap/" + "mp_customerfeedbackAction.do";
        Map<String, String> params = new HashMap<String, String>();
        params.put("hidOption", "ADD");
        params.put("customer_id", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        String text = contentEdit.getText().toString();
        // The trimmed form is kept for the duplicate check, while the untrimmed text is what gets
        // encoded and sent.
        pendingSubmitted = text.trim();
        params.put("feedback_centent", ParamEncoder.encode(text));
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("wttype", feedbackType);
        params.put("os", BaseApplication.osName);
        params.put("sjxh", Build.MODEL + "");
        params.put("xtbb", Build.VERSION.RELEASE + "");

        try {

            params.put("appver", "2.6.451");

        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpRequest.HttpMode defalut = HttpRequest.HttpMode.HTTP_DEFALUT;
        // The request is built on the stored context field, which onCreate sets, so this method
        // must run after onCreate.
        HttpRequest feedbackRequest = new HttpRequest(PersonFeedbackActivity.this.context);
        feedbackRequest.setUrl(url);
        feedbackRequest.setParams(params);
        feedbackRequest.setMethod("POST");
        feedbackRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String key) {
                DebugLog.log("limitjsonObjectRequest", key.toString());

                handleFeedbackResult(key);
            }

            @Override
            public boolean validate(String key) {
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                // A network failure leaves pendingSubmitted set; the next submitFeedback call
                // overwrites it.
                Toast.makeText(PersonFeedbackActivity.this.context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }
        });
        feedbackRequest.execute(PersonFeedbackActivity.this.context, "fileform", defalut);
    }

    public void showFeedbackReplies(String result) {
        try {
            // The reply must be a JSON array. Any other body is printed and the list keeps its
            // previous adapter.
            JSONArray jsonObject = new JSONArray(result);
            FeedbackAdapter adapter = new FeedbackAdapter(this, jsonObject);
            replyList.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadFeedbacks(final Context context) {

        // hidOption "GETFEEDBACK" asks for the current user's earlier feedback and replies.
        String url = AppConfig.currentUser.serviceUrl + "/wap/" + "mp_customerfeedbackAction.do";
        Map<String, String> jsonRequest = new HashMap<String, String>();

        jsonRequest.put("hidOption", "GETFEEDBACK");
        jsonRequest.put("loginid", AppConfig.currentUser.userid);
        jsonRequest.put("xxdm", AppConfig.currentUser.xxdm);

        HttpRequest.HttpMode defalut = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest feedbackRequest = new HttpRequest(PersonFeedbackActivity.this.context);
        feedbackRequest.setUrl(url);
        feedbackRequest.setParams(jsonRequest);
        feedbackRequest.setMethod("POST");
        feedbackRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String key) {
                DebugLog.log("limitjsonObjectRequest", key.toString());
                showFeedbackReplies(key);
            }

            @Override
            public boolean validate(String key) {
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                Toast.makeText(PersonFeedbackActivity.this.context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }
        });
        feedbackRequest.execute(PersonFeedbackActivity.this.context, "fileform", defalut);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle oldInstance) {
        super.onCreate(oldInstance);
        setContentView(R.layout.feedback_activity_xml);
        context = this;
        adviceOneView = (TextView) findViewById(R.id.advice_one);
        adviceOneView.setTextColor(Color.GRAY);
        // This listener uses adviceZeroView, which is assigned a few lines later; that works
        // because a click can only arrive after onCreate has finished.
        adviceOneView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                feedbackType = "1";
                // The chosen view gets the blue background and the other the grey one, so only one
                // type looks selected.
                adviceOneView.setBackground(DrawableUtil.getDrawable(context, R.drawable.generay_select_blue));
                adviceZeroView.setBackground(DrawableUtil.getDrawable(context, R.drawable.generay_select_grey));
            }
        });
        adviceZeroView = (TextView) findViewById(R.id.advice_zero);
        adviceZeroView.setTextColor(Color.GRAY);
        adviceZeroView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                feedbackType = "0";
                adviceZeroView.setBackground(DrawableUtil.getDrawable(context, R.drawable.generay_select_blue));
                adviceOneView.setBackground(DrawableUtil.getDrawable(context, R.drawable.generay_select_grey));
            }
        });
        submitButton = (Button) findViewById(R.id.btn_tijiao);
        contentEdit = (EditText) findViewById(R.id.feedback_content);
        initialContent = contentEdit.getText().toString();
        replyList = (ListView) findViewById(R.id.feedback_huifu);
        tipView = (TextView) findViewById(R.id.tv_feedback_tip);
        // The activity is its own TextWatcher, so every edit runs onTextChanged for the length
        // cap.
        contentEdit.addTextChangedListener(this);


        submitButton = (Button) findViewById(R.id.btn_tijiao);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty text, then a missing type, then a repeat of
                // lastSubmitted. For example, after "hello" was accepted, "hello " is blocked as a
                // repeat, since both sides are trimmed.
                if (contentEdit.getText() != null && !"".equals(contentEdit.getText().toString().trim())) {
                    if (feedbackType.equals("")) {
                        Toast.makeText(PersonFeedbackActivity.this, "请选择反馈类型", Toast.LENGTH_SHORT).show();
                    } else {
                        String content = contentEdit.getText().toString().trim();
                        if (lastSubmitted.equals(content)) {
                            Toast.makeText(PersonFeedbackActivity.this, "不能重复提交", Toast.LENGTH_SHORT).show();
                        } else {
                            submitFeedback(PersonFeedbackActivity.this);
                        }
                    }
                } else {
                    Toast.makeText(PersonFeedbackActivity.this, "您输入的内容为空", Toast.LENGTH_SHORT).show();
                }
            }
        });


        titleView = tvTitle;
        titleView.setText("反馈信息");
        // Replies load as soon as the screen opens, before any submission.
        loadFeedbacks(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        /** 注销广播 */
        BaseApplication.broadcastManager.unregisterReceiver(feedbackReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /** 注册广播 */
        IntentFilter itFilter = new IntentFilter();
        // Only broadcasts with the action "com.go" reach FeedbackReceiver.
        itFilter.addAction("com.go");
        BaseApplication.broadcastManager.registerReceiver(feedbackReceiver, itFilter);

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The hint shows maxLength minus the current length, so 150 characters gives 50. A
        // 205-character paste first shows -5; the cut below calls this method again with 200
        // characters, and the hint then shows 0.
        tipView.setHint("还可输入" + (maxLength - s.toString().length()) + "字");
        Editable editable = contentEdit.getText();
        int len = editable.length();
        if (len > maxLength) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String text = editable.toString();
            //截取新字符串
            String newStr = text.substring(0, maxLength);
            // setText re-enters onTextChanged, but the new length equals maxLength, so the nested
            // call does not cut again.
            contentEdit.setText(newStr);
            editable = contentEdit.getText();

            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);

        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    class FeedbackReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            // An intent without the extra sets the flag to true.
            feedbackFlag = intent.getBooleanExtra("feedback_flag", true);

        }

    }

}
