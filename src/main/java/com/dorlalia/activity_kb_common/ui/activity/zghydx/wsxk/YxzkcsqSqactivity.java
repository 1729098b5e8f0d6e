/*
 * Shows one course, read from a JSON intent extra, and lets the user write a reason and submit a
 * course application. onCreate parses the course, fills the text views and wires the listeners.
 * The submit button checks the reason and then calls submitApply, which sends a GET request and
 * reports the server's result in a dialog. On success it also posts an EventBus event, and the
 * activity closes once that dialog is confirmed. A Handler routes messages to handleUiMessage,
 * which either collapses the voice-input panel or appends incoming text to the reason box. A
 * back-press guard asks the user to confirm before any typed reason is lost.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.EventZghydxPass;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.TjPassBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.TjPassListBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.YxkcsqBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

import dialog.CourseDetailDialog;
import dialog.TeacherDialog;

import de.greenrobot.event.EventBus;

public class YxzkcsqSqactivity extends ValvotorActivity {

    @Bind(R.id.xkhxk_text_kcmc)
    TextView mYxzkcsqTextKcmc;
    @Bind(R.id.xkhxk_text_xkh)
    TextView mXkhxkTextXkh;
    @Bind(R.id.xkhxk_text_rkjs)
    TextView mXkhxkTextRkjs;
    @Bind(R.id.bzfk_description)
    EditText mBzfkDescription;
    @Bind(R.id.iv_feedback_yuyin)
    ImageView mIvFeedbackYuyin;
    @Bind(R.id.tv_feedback_tip)
    TextView mTvFeedbackTip;
    @Bind(R.id.bzfk_sub)
    TextView mBzfkSub;
    @Bind(R.id.bzfk_sub_banner)
    LinearLayout mBzfkSubBanner;
    @Bind(R.id.btn_yysr_close)
    ImageView mBtnYysrClose;
    @Bind(R.id.rel_ly_tv)
    TextView mRelLyTv;
    @Bind(R.id.rel_ly)
    RelativeLayout mRelLy;

    /**
     * Holds the course parsed from the "date" extra. The labels, both detail dialogs and the
     * request parameters all read from it.
     */
    YxkcsqBean courseBean;
    /**
     * Each message it receives is logged and then passed to handleUiMessage. It is protected and
     * is only created here, so other code has to obtain it from this activity to post messages to
     * it.
     */
    protected Handler messageHandler;
    private Context context;
    private Handler delayHandler = new Handler();


    protected boolean pending = false;
    private final int mode = 2;
    private String jsonData = "";
    /**
     * Becomes true only when the user chooses to abandon the submission in the back-press dialog.
     * It then lets the next onBackPressed call leave the screen without asking again.
     */
    private boolean abandonConfirmed = false;
    /**
     * The default "1" is overwritten in onCreate by the "type" extra, which is then sent as the lx
     * parameter.
     */
    private String applyType = "1";
    private String academicYear;
    private String semester;


    @Override
    public void onBackPressed() {
        // Leaves at once if the user has already confirmed abandoning or the reason box is empty.
        // The length here is untrimmed, so a box holding only spaces still brings up the dialog.
        if (abandonConfirmed || mBzfkDescription.getText().toString().length() == 0) {
            super.onBackPressed();
            return;
        }

        // The dialog cannot be dismissed by touching outside it or pressing back. The user must
        // pick one of the two buttons.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .setMessage("确认放弃本次提交？")
                .setPositiveButton("放弃提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Sets the flag before calling back in. The second onBackPressed then
                        // passes the early check and reaches super.onBackPressed().
                        abandonConfirmed = true;
                        onBackPressed();
                    }
                })
                .setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        dialog.setCancelable(false);
        dialog.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yxzkcsq_sqactivity);
        ButterKnife.bind(this);
        tvTitle.setText("申请选课");

        context = this;

        GsonBuilder builder;

        // All four extras are read as strings. The last three are stored and later sent unchanged
        // as the lx, xn and xq request parameters.
        jsonData = getIntent().getStringExtra("date");
        applyType = getIntent().getStringExtra("type");
        academicYear = getIntent().getStringExtra("xn");
        semester = getIntent().getStringExtra("xq");

        builder = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>());
        Gson gson = builder.create();
        // Every listener set up below reads from courseBean, so this parse has to happen before
        // them.
        courseBean = gson.fromJson(jsonData, YxkcsqBean.class);

        //初始化控件-------------------------
        mYxzkcsqTextKcmc.setText(courseBean.getKcmc());
        mYxzkcsqTextKcmc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailDialog cd = new CourseDetailDialog(YxzkcsqSqactivity.this, R.style.MyDialog);
                // The dialog is given only the course code and loads the course details itself.
                cd.loadCourse(YxzkcsqSqactivity.this,courseBean.getKcdm());
                cd.setCanceledOnTouchOutside(true);
                cd.show();
            }
        });
        mXkhxkTextXkh.setText(courseBean.getXkh());
        mXkhxkTextRkjs.setText(courseBean.getRkjsxm());
        mXkhxkTextRkjs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherDialog td = new TeacherDialog(YxzkcsqSqactivity.this, R.style.MyDialog);
                // Passes both the teacher code and the teacher name shown in the label.
                td.loadTeacher(YxzkcsqSqactivity.this,courseBean.getRkjsdm(),courseBean.getRkjsxm());
                td.setCanceledOnTouchOutside(true);
                td.show();
            }
        });

        mBzfkDescription.addTextChangedListener(new TextWatcher(){
            @Override
            public void afterTextChanged(Editable editable) {
                // The counter counts trimmed characters. For example, the text "  ab " shows
                // "2/500". The count is only displayed and does not limit the input here.
                int len=editable.toString().trim().length();
                mTvFeedbackTip.setText(len+"/500");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        }) ;

        // The close icon, the panel itself and the panel's text view all do the same thing: they
        // hide the voice-input panel and show the submit banner again. Message arg1 == 10 in
        // handleUiMessage does this too.
        mBtnYysrClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRelLy.setVisibility(View.GONE);
                mBzfkSubBanner.setVisibility(View.VISIBLE);
            }
        });

        mRelLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRelLy.setVisibility(View.GONE);
                mBzfkSubBanner.setVisibility(View.VISIBLE);
            }
        });

        mRelLyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRelLy.setVisibility(View.GONE);
                mBzfkSubBanner.setVisibility(View.VISIBLE);
            }
        });

        mBzfkSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a reason with at least one non-space character is sent. Otherwise a dialog
                // the user must confirm says the reason cannot be empty.
                if (mBzfkDescription.getText().toString().trim().length() > 0) {
                    submitApply();
                }else {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("申请选课原因说明内容不能为空！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        });


        // Created inside onCreate, so it runs on the main thread, where handleUiMessage can safely
        // touch views.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Logger.e("TEST", "MyTest msg=" + msg.toString());
                super.handleMessage(msg);
                handleUiMessage(msg);
            }
        };

    }



    private void submitApply() {
        // Builds the request from the logged-in user in AppConfig, the course's xkh and kcdm, and
        // the extras saved in onCreate.
        String path = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_wsxk");
        params.put("step", "kcsq_hd");
        params.put("xh", AppConfig.getStudentNo());
        params.put("xkh", courseBean.getXkh());
        // Only the reason text goes through ParamEncoder. All the other values are put into the
        // map exactly as they are.
        params.put("sqyy", ParamEncoder.encode(mBzfkDescription.getText().toString()));
        params.put("lx", applyType);
        params.put("xn", academicYear);
        params.put("xq", semester);
        params.put("kcdm", courseBean.getKcdm());

        // This local variable hides the field of the same name and is the one passed to execute.
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

        // 发送http请求提交选课申请
        HttpRequest request = new HttpRequest(context);
        request.setUrl(path);
        request.setParams(params);
        request.setMethod("GET");

        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    GsonBuilder builder = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>());
                    Gson gson = builder.create();
                    TjPassListBean bean = gson.fromJson(result, TjPassListBean.class);
                    // Responses with no result rows produce no dialog and no toast. Only the first
                    // row is examined.
                    if(bean!=null&&bean.getResultset()!=null&&bean.getResultset().size()>0) {
                        // A trimmed flag of "1" counts as success. For example, " 1 " succeeds,
                        // while "0" or "" take the failure branch.
                        if ((bean.getResultset().get(0)).getFlag().trim().equals("1")) {
                            CustomDialog resultDialog = new CustomDialog.Builder(context)
                                    .setMessage("提交成功！")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                            finish();
                                        }
                                    })
                                    .create();
                            resultDialog.setCancelable(false);
                            resultDialog.show();
                            // The event is posted as soon as the dialog is shown. The activity
                            // finishes only later, when the user presses the dialog's button.
                            EventBus.getDefault().post(new EventZghydxPass("YxzkcsqSqactivity","1"));
                        }else {
                            String resultstr="提交失败";
                            // The server's bz text, trimmed, replaces the default failure message
                            // only when it is non-blank. A null or all-space bz leaves "提交失败" in
                            // place.
                            if((bean.getResultset().get(0)).getBz()!=null&&(bean.getResultset().get(0)).getBz().trim().length()>0){
                                resultstr=(bean.getResultset().get(0)).getBz().trim();
                            }
                            CustomDialog resultDialog = new CustomDialog.Builder(context)
                                    .setMessage(resultstr)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    })
                                    .create();
                            resultDialog.setCancelable(false);
                            resultDialog.show();

                        }
                    }
                } catch (Exception e) {
                    // Any parse failure, including a null flag, is logged and reported to the
                    // user as a failed submit.
                    e.printStackTrace();
                    ToastUtil.show(context, "提交失败");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as the server returning no data. Every other error
                // is reported as a network connection failure.
                if(error instanceof JSONException){
                    ToastUtil.show(context, "服务器无数据返回");
                }else{
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String resultString) {
                // Every response string is accepted here, so malformed results reach callback and
                // end up in its catch block.
                return true;
            }
        });
        // Sends the request. Its outcome arrives in the callback or in callbackError.
        request.execute(context, "zghydx", mode);

    }

    protected void handleUiMessage(android.os.Message msg) {

        Logger.e("TEST", msg.toString());
        Object data = msg.obj;
        // Dispatches on arg1 and needs a non-null obj in both cases. With 10, obj's text is shown
        // as a toast and the voice panel collapses, just like the close buttons. With 20, obj's
        // text is appended to the reason box. Any other arg1 only produces the log line.
        if (data != null && msg.arg1 == 10) {
            String msgstr = data.toString();
            ToastUtil.show(context, msgstr);
            mRelLy.setVisibility(View.GONE);
            mBzfkSubBanner.setVisibility(View.VISIBLE);
            return;
        }


        //返回的文本追加到输入框
        if (mBzfkDescription != null && data != null && msg.arg1 == 20) {
            // append adds the text at the end of what is already typed, so several messages build
            // up in order, and each change updates the counter.
            String tempText = data.toString();
            mBzfkDescription.append(tempText);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every callback and message still queued on delayHandler so none of them runs after
        // the activity is destroyed.
        delayHandler.removeCallbacksAndMessages(null);
    }
}
