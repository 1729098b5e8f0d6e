/*
 * Shows one log record fetched from the server and lets the viewer either submit a review of it or
 * delete it, depending on the mode passed in the starting intent. onCreate binds the views, reads
 * the "id" and "type" extras, and sets the title and the visibility of the action button, review
 * editor and review line before calling loadDetail. loadDetail fills rzxqDates, then renders the
 * first record through showDetail or clears the screen through showEmptyState. The action button
 * calls submitReview in RZPY mode and deleteRecord otherwise. Both actions post the server's reply
 * on EventBus and leave the screen on success.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.rz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.EventPass;
import com.dorlalia.activity_kb_common.bean.PassXg;
import com.dorlalia.activity_kb_common.bean.ReturnRzxqDate;
import com.dorlalia.activity_kb_common.bean.RzxqDate;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.ImageActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import gallery.RemoteImageAdapter;

import org.json.JSONException;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

public class RzxqActivity extends ValvotorBtnActivity {
    @Bind(R.id.screen_rzxq_text_xh)
    TextView mScreenRzxqTextXh;
    @Bind(R.id.screen_rzxq_text_xm)
    TextView mScreenRzxqTextXm;
    @Bind(R.id.screen_rzxq_text_rq)
    TextView mScreenRzxqTextRq;
    @Bind(R.id.screen_rzxq_text_title)
    TextView mScreenRzxqTextTitle;
    @Bind(R.id.screen_rzxq_text_nr)
    TextView mScreenRzxqTextNr;
    @Bind(R.id.screen_rzxq_text_gridview)
    MyGridView mScreenRzxqTextGridview;
    @Bind(R.id.screen_rzxq_text_tj)
    TextView mScreenRzxqTextTj;
    @Bind(R.id.screen_rzxq_text_edit)
    EditText mScreenRzxqTextEdit;
    @Bind(R.id.screen_rzxq_text_edit_layout)
    LinearLayout mScreenRzxqTextEditLayout;
    @Bind(R.id.screen_rzxq_text_pynr)
    TextView mScreenRzxqTextPynr;
    @Bind(R.id.screen_rzxq_text_pynr_xian)
    TextView mScreenRzxqTextPynrXian;

    private Context context;
    private String recordId = "";
    private String logType = "";
    /**
     * Holds the records from the last detail response. Only element 0 is ever shown, and the image
     * click handler reads it again, so it must stay non-empty while the grid has URLs.
     */
    private ArrayList<RzxqDate> rzxqDates;
    private RemoteImageAdapter adapter;//九宫格适配器
    /**
     * Thumbnail URLs built in showDetail. The list is cleared and refilled in place on every
     * render and then handed to the grid adapter.
     */
    private ArrayList<String> photoPaths;//转成的图片地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rzxq);
        // Must follow setContentView, because binding looks up views in the layout that was just
        // set.
        ButterKnife.bind(this);
        context = this;
        rzxqDates = new ArrayList<RzxqDate>();
        photoPaths = new ArrayList<>();
        //九宫格适配器
        adapter = new RemoteImageAdapter(context);
        mScreenRzxqTextGridview.setAdapter(adapter);
        //获取传过来的数据
        Intent intent = getIntent();
        // The record id is sent unchanged as the "id" parameter by all three server requests.
        recordId = intent.getStringExtra("id");
        logType = intent.getStringExtra("type");
        // Three modes are recognised. RZPY shows the editor and a "评阅" button. RZCK_TJ shows the
        // review line and a "删除" button. RZCK_PY shows the review line but hides the button. Any
        // other type leaves the layout's default visibility.
        if (logType.equals("RZPY")) {
            //评阅
            tvTitle.setText("日志评阅");
            mScreenRzxqTextTj.setText("评阅");
            mScreenRzxqTextEditLayout.setVisibility(View.VISIBLE);
            mScreenRzxqTextTj.setVisibility(View.VISIBLE);
            mScreenRzxqTextPynrXian.setVisibility(View.GONE);
        } else if (logType.equals("RZCK_TJ")) {
            //查看
            tvTitle.setText("日志详情");
            mScreenRzxqTextEditLayout.setVisibility(View.GONE);
            mScreenRzxqTextPynrXian.setVisibility(View.VISIBLE);
            mScreenRzxqTextTj.setText("删除");
            mScreenRzxqTextTj.setVisibility(View.VISIBLE);
        } else if (logType.equals("RZCK_PY")) {
            //查看
            tvTitle.setText("日志详情");
            mScreenRzxqTextEditLayout.setVisibility(View.GONE);
            mScreenRzxqTextPynrXian.setVisibility(View.VISIBLE);
            mScreenRzxqTextTj.setText("删除");
            mScreenRzxqTextTj.setVisibility(View.GONE);
        }
        mScreenRzxqTextTj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any type other than RZPY deletes. In practice only RZCK_TJ reaches deleteRecord,
                // because RZCK_PY hides the button.
                if (logType.equals("RZPY")) {
                    //评阅
                    if (mScreenRzxqTextEdit.getText().length() > 0) {
                        submitReview();
                    } else {
                        ToastUtil.show(RzxqActivity.this.context, "内容不能为空");
                    }
                } else {
                    //删除
                    deleteRecord();
                }
            }
        });
        //给图片绑定点击事件
        adapter.setOnItemClickListener(new RemoteImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The grid has URLs only after showDetail ran on a non-empty result, which is what
                // makes rzxqDates.get(0) below valid.
                if (adapter.getUrls().size() > 0) {
                    Intent intent = new Intent(RzxqActivity.this.context, ImageActivity.class);
                    // The position is sent as a string, for example 2 becomes "2". The raw
                    // attachment names and base path go with it, so the image viewer can rebuild
                    // the full list itself.
                    intent.putExtra("Position", position + "");
                    intent.putExtra("type", "net");
                    intent.putExtra("json", rzxqDates.get(0).getFjmc());
                    intent.putExtra("fjlj", rzxqDates.get(0).getFjlj());
                    startActivity(intent);
                }
            }
        });
        // Loading starts only after the listeners are attached, so a response that arrives quickly
        // finds the adapter and views ready.
        loadDetail();//加载数据
        HideRight1AreaBtn();
        HideRight2AreaBtn();
    }

    /**
     * 加载数据
     **/
    private void loadDetail() {
        String URL = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("action", "sx_apply");
        params.put("step", "detail");
        params.put("type", "sx_sxrz");
        // step "detail" with type "sx_sxrz" asks for one record. The same action, with other step
        // and type values, drives the review and delete calls below.
        params.put("id", recordId);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(URL);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String text) {
                Logger.e("TEST", text);
                try {
                    ReturnRzxqDate returnRzxqDate = new Gson().fromJson(text, ReturnRzxqDate.class);
                    // If the reply has no result set, this list becomes null and the size check
                    // throws. That exception, like any parse error, lands in the catch block and
                    // shows a server error toast.
                    rzxqDates = returnRzxqDate.getResultSet();
                    if (rzxqDates.size() > 0) {
                        showDetail(rzxqDates.get(0));
                    } else {
                        //没有数据
                        showEmptyState();
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "服务器异常");
                }
            }

            @Override
            public boolean validate(String text) {

                // Accepts every response text, so all replies go to callback and are judged only
                // by parsing.
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as "no data". Every other failure is reported as a
                // network failure.
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");

                } else {
                    ToastUtil.show(context, "网络链接失败");

                }
            }
        });
        httpRequest.execute(context, "sxkq", httpMode);
    }

    /**
     * 评阅提交请求
     **/
    private void submitReview() {
        String URL = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("action", "sx_apply");
        params.put("step", "tj");
        params.put("type", "sx_pysxrz");
        params.put("id", recordId);
        // The ID sent is the part of userid after the first underscore. For example,
        // "10001_2019001" gives "2019001". If there is no underscore, indexOf returns -1, so the
        // whole id is sent. Students send it as yhxh and all other user types send it as gh.
        if (AppConfig.currentUser.usertype.equals("STU")) {
            params.put("yhxh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid
                    .indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            params.put("gh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid
                    .indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        }
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // The review text goes through ParamEncoder before it is added to the request.
        params.put("pjnr", ParamEncoder.encode(mScreenRzxqTextEdit.getText().toString()));
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(URL);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String text) {
                Logger.e("TEST", text);
                try {
                    PassXg xg = new Gson().fromJson(text, PassXg.class);
                    // A flag of "0" means success. A missing flag or any other value shows the
                    // server's error text instead.
                    if (xg.getFlag() != null && xg.getFlag().equals("0")) {
                        ToastUtil.show(context, xg.getSuccess());
                        // The reply is wrapped in an EventPass tagged "RZPY" so subscribers can
                        // tell a review apart from a delete. The delete path posts the bare PassXg
                        // instead.
                        EventBus.getDefault().post(new EventPass("RZPY", xg));
                        // The screen is left only after the event is posted, so listeners see the
                        // change before the previous screen resumes.
                        onBackPressed();
                    } else {
                        ToastUtil.show(context, xg.getError());
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "服务器异常");
                }
            }

            @Override
            public boolean validate(String text) {

                return true;
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");

                } else {
                    ToastUtil.show(context, "网络链接失败");

                }
            }
        });
        httpRequest.execute(context, "sxrz", httpMode);
    }

    /**
     * 删除请求
     **/
    private void deleteRecord() {
        String URL = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("action", "sx_apply");
        // Deletion reuses the detail type sx_sxrz, and only step "del" differs. It needs no user
        // number or text.
        params.put("step", "del");
        params.put("type", "sx_sxrz");
        params.put("id", recordId);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(URL);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String text) {
                Logger.e("TEST", text);
                try {
                    PassXg xg = new Gson().fromJson(text, PassXg.class);
                    if (xg.getFlag() != null && xg.getFlag().equals("0")) {
                        ToastUtil.show(context, xg.getSuccess());
                        EventBus.getDefault().post(xg);
                        onBackPressed();
                    } else {
                        ToastUtil.show(context, xg.getError());
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "服务器异常");
                }
            }

            @Override
            public boolean validate(String text) {

                return true;
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");

                } else {
                    ToastUtil.show(context, "网络链接失败");

                }
            }
        });
        httpRequest.execute(context, "sxrz", httpMode);
    }

    /*************************************************************************************
     * 子方法区
     *************************************************************************************/

    /**
     * 没有数据
     **/
    public void showEmptyState() {
        // Besides the toast, every text field and the grid are cleared, so no content from a
        // previous record stays on screen.
        ToastUtil.show(context, getResources().getString(R.string.zwsj));
        mScreenRzxqTextXh.setText("");
        mScreenRzxqTextXm.setText("");
        mScreenRzxqTextRq.setText("");
        mScreenRzxqTextEdit.setText("");
        mScreenRzxqTextTitle.setText("");
        mScreenRzxqTextPynr.setText("");
        mScreenRzxqTextNr.setText("");
        photoPaths.clear();
        adapter.setUrls(photoPaths);
    }

    /****
     * 处理返回数据并显示出来
     **/
    public void showDetail(RzxqDate rzxqDate) {
        // The student number is wrapped in brackets, for example "2019001" is shown as
        // "[2019001]".
        mScreenRzxqTextXh.setText("[" + rzxqDate.getXsxh() + "]");
        mScreenRzxqTextXm.setText(rzxqDate.getXm());
        mScreenRzxqTextRq.setText(rzxqDate.getLog_date());
        // An empty name hides the title view entirely instead of showing a blank line. The value
        // must not be null.
        if (rzxqDate.getQymc().isEmpty()) {
            mScreenRzxqTextTitle.setVisibility(View.GONE);
        } else {
            mScreenRzxqTextTitle.setVisibility(View.VISIBLE);
            mScreenRzxqTextTitle.setText(rzxqDate.getQymc());
        }
        // In review mode the review line is blanked, because the reviewer writes in the editor
        // instead. In view mode it is filled only when an existing review has non-blank text.
        // Otherwise it keeps whatever text it already had.
        if (logType.equals("RZPY")) {
            //评阅
            mScreenRzxqTextPynr.setText("");
        } else {
            //查看
            if (rzxqDate.getPjnr_xn() == null || rzxqDate.getPjnr_xn().trim().equals("")) {
                //没有教师评价
            } else {
                //有教师评价
                mScreenRzxqTextPynr.setText("教师评价：" + rzxqDate.getPjnr_xn());
            }
        }

        // The editor is prefilled with the existing review in every mode, so a reviewer edits the
        // stored text instead of starting from empty.
        mScreenRzxqTextEdit.setText(rzxqDate.getPjnr_xn());

        // Only "1" selects the title bar colour. Every other value, including an empty one, gets
        // the female colour.
        if (rzxqDate.getXb().equals("1")) {
            mScreenRzxqTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
        } else {
            mScreenRzxqTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
        }
        if (rzxqDate.getLog_content().isEmpty()) {
            mScreenRzxqTextNr.setVisibility(View.GONE);
        } else {
            mScreenRzxqTextNr.setVisibility(View.VISIBLE);
            mScreenRzxqTextNr.setText(rzxqDate.getLog_content());
        }
        photoPaths.clear();
        // Attachment names are comma-separated. Empty pieces are skipped, so "a.jpg,,b.jpg" yields
        // two URLs, and an empty string yields none.
        String[] fjmc = rzxqDate.getFjmc().split(",");
        for (int i = 0; i < fjmc.length; i++) {
            if(fjmc[i].length() > 0){
                photoPaths.add(rzxqDate.getFjlj()+"source/zsdfj/small/"+fjmc[i]);
            }
        }
        // Handing the list to the adapter after it is rebuilt is what refreshes the grid and
        // enables the click handler's size check.
        adapter.setUrls(photoPaths);
    }
}
