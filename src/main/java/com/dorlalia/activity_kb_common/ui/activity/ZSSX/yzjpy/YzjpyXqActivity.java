/*
 * Shows one record fetched by its id, with text fields, attachment thumbnails and an editable
 * evaluation, and sends the edited evaluation back. onCreate binds the views, builds the shared
 * lists and adapter, reads the id from the intent and then calls loadDetail. The response handler
 * fills the screen through showDetail or clears it through showEmptyState. The submit button calls
 * submitEvaluation only for non-empty text; on a success flag it posts the parsed result on the
 * default EventBus and leaves the screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.yzjpy;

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
import com.dorlalia.activity_kb_common.bean.PassXg;
import com.dorlalia.activity_kb_common.bean.ReturnYzjxqDate;
import com.dorlalia.activity_kb_common.bean.YzjxqDate;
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

public class YzjpyXqActivity extends ValvotorBtnActivity {

    @Bind(R.id.screen_yzjpy_text_xh)
    TextView mScreenYzjpyTextXh;
    @Bind(R.id.screen_yzjpy_text_xm)
    TextView mScreenYzjpyTextXm;
    @Bind(R.id.screen_yzjpy_text_rq)
    TextView mScreenYzjpyTextRq;
    @Bind(R.id.screen_yzjpy_text_title)
    TextView mScreenYzjpyTextTitle;
    @Bind(R.id.screen_yzjpy_text_nr)
    TextView mScreenYzjpyTextNr;
    @Bind(R.id.screen_yzjpy_text_gridview)
    MyGridView mScreenYzjpyTextGridview;
    @Bind(R.id.screen_yzjpy_text_pynr_xian)
    TextView mScreenYzjpyTextPynrXian;
    @Bind(R.id.screen_yzjpy_text_edit)
    EditText mScreenYzjpyTextEdit;

    @Bind(R.id.screen_yzjpy_text_edit_layout)
    LinearLayout mScreenYzjpyTextEditLayout;

    private Context context;
    /**
     * Replaced by each detail response; only its first entry is shown, and the image click handler
     * reads that entry's fjmc and fjlj again.
     */
    private ArrayList<YzjxqDate> dates;

    @Bind(R.id.screen_yzjpy_text_tj)
    TextView mScreenYzjpyTextTj;
    /**
     * Set from the intent extra id in onCreate and sent as id in both requests.
     */
    private String recordId = "";
    /**
     * 附件路径
     */
    private ArrayList<String> attachmentUrls;
    /**
     * Shared by showDetail, showEmptyState and the item click handler; attachmentUrls is the list
     * handed to it through setUrls.
     */
    private RemoteImageAdapter adapter;
    private String placeholder = "";

    /**
     * Sends a GET with step detail and type sx_sxyzj for recordId and the current user; the size
     * of the result set decides between showDetail and showEmptyState.
     */
    private void loadDetail() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("action", "sx_apply");
        params.put("step", "detail");
        params.put("type", "sx_sxyzj");
        params.put("id", recordId);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        final HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    // Any exception here, whether from parsing or from filling the views, lands in
                    // the catch and shows the same toast.
                    ReturnYzjxqDate returnYzjxqDate = new Gson().fromJson(response, ReturnYzjxqDate.class);
                    dates = returnYzjxqDate.getResultSet();
                    if (dates.size() > 0) {
                        showDetail(dates.get(0));
                    } else {
                        showEmptyState();
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "服务器异常");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as no data and any other error as a connection
                // failure; submitEvaluation uses the same split.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        httpRequest.send(context, "sxkq", httpMode);
    }

    /**
     * Uses the same endpoint and action as loadDetail, but with step tj and type sx_pyyzj, and
     * adds gh, the user's xxdm and the encoded edit text as pjnr.
     */
    private void submitEvaluation() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("action", "sx_apply");
        params.put("step", "tj");
        params.put("type", "sx_pyyzj");
        params.put("id", recordId);
        // gh is the part of userid after its first underscore, so abc_123 gives 123; with no
        // underscore indexOf returns -1, the start index becomes 0, and the whole id is sent.
        params.put("gh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("pjnr", ParamEncoder.encode(mScreenYzjpyTextEdit.getText().toString()));


        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        final HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    PassXg passXg = new Gson().fromJson(response, PassXg.class);
                    // Only a non-null flag equal to "0" counts as success; anything else,
                    // including a missing flag, shows the error text from the response.
                    if (passXg.getFlag() != null && passXg.getFlag().equals("0")) {
                        ToastUtil.show(context, passXg.getSuccess());
                        //成功之后发布通知
                        EventBus.getDefault().post(passXg);
                        // Posting comes before onBackPressed, so subscribers receive the parsed
                        // PassXg before this screen is left.
                        onBackPressed();
                    } else {
                        ToastUtil.show(context, passXg.getError());
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "服务器异常");
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        httpRequest.send(context, "sxrz", httpMode);

    }

    /**
     * Runs when the result set is empty: clears the texts, the edit box and the attachment list so
     * no values remain on screen; mScreenYzjpyTextPynrXian is left as it is.
     */
    public void showEmptyState() {
        ToastUtil.show(context, getResources().getString(R.string.zwsj));
        mScreenYzjpyTextXh.setText("");
        mScreenYzjpyTextXm.setText("");
        mScreenYzjpyTextRq.setText("");
        mScreenYzjpyTextEdit.setText("");
        mScreenYzjpyTextTitle.setText("");
        mScreenYzjpyTextNr.setText("");
        attachmentUrls.clear();
        adapter.setUrls(attachmentUrls);
    }

    public void showDetail(YzjxqDate yzjxqDate) {
        // The Xh value is wrapped in square brackets, so 42 shows as [42].
        mScreenYzjpyTextXh.setText("[" + yzjxqDate.getXsxh() + "]");
        mScreenYzjpyTextXm.setText(yzjxqDate.getXm());
        mScreenYzjpyTextRq.setText(yzjxqDate.getLog_month());
        mScreenYzjpyTextTitle.setText(yzjxqDate.getQymc());
        mScreenYzjpyTextEdit.setText(yzjxqDate.getPjnr());
        // An xb of "1" picks the generay_male colour for the name; every other value picks
        // generay_female.
        if (yzjxqDate.getXb().equals("1")) {
            mScreenYzjpyTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
        } else {
            mScreenYzjpyTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
        }
        mScreenYzjpyTextNr.setText(yzjxqDate.getLog_content());
        attachmentUrls.clear();
        // fjmc holds comma-separated file names, and each non-empty one becomes fjlj +
        // source/zsdfj/small/ + name. For example, a.jpg,,b.jpg yields two URLs and an empty fjmc
        // yields none.
        String[] fileNames = yzjxqDate.getFjmc().split(",");
        for (int i = 0; i < fileNames.length; i++) {
            if (fileNames[i].length() > 0) {
                attachmentUrls.add(yzjxqDate.getFjlj() + "source/zsdfj/small/" + fileNames[i]);
            }
        }
        adapter.setUrls(attachmentUrls);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yzjpy_xq);
        // Binding must follow setContentView, because every step below uses the bound views.
        ButterKnife.bind(this);
        context = this;
        dates = new ArrayList<>();
        attachmentUrls = new ArrayList<>();
        // The adapter and both lists are created before loadDetail runs, since its response
        // handler writes into them.
        adapter = new RemoteImageAdapter(context);
        mScreenYzjpyTextGridview.setAdapter(adapter);
        recordId = getIntent().getStringExtra("id");
        mScreenYzjpyTextTj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked, so text made of spaces alone is still submitted.
                if (mScreenYzjpyTextEdit.getText().length() > 0) {
                    submitEvaluation();
                } else {
                    ToastUtil.show(context, "内容不能为空");
                }
            }
        });
        adapter.setOnItemClickListener(new RemoteImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // In this class attachmentUrls is filled only by showDetail, which runs only when
                // dates has an entry, so a non-empty URL list means dates.get(0) below exists.
                if (adapter.getUrls().size() > 0) {
                    Intent intent = new Intent(context, ImageActivity.class);
                    // The position is passed as a string, and the viewer receives the raw fjmc
                    // list with fjlj and type net rather than the built URLs.
                    intent.putExtra("Position", "" + position);
                    intent.putExtra("type", "net");
                    intent.putExtra("json", dates.get(0).getFjmc());
                    intent.putExtra("fjlj", dates.get(0).getFjlj());
                    startActivity(intent);
                }
            }
        });
        // Called once the listeners are attached; the title and the hidden right-hand buttons are
        // set after it and do not depend on the response.
        loadDetail();
        tvTitle.setText("月总结评阅");
        HideRight1AreaBtn();
        HideRight2AreaBtn();
    }
}
