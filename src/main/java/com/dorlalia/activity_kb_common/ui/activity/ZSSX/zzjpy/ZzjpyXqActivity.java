/*
 * Shows one record fetched from the server by the id in the starting intent, and lets the user
 * send a text back for it. onCreate binds the views, sets up the photo grid adapter and the submit
 * button, then calls loadDetail. loadDetail's callback stores the result list in dates and either
 * fills the screen through showDetail or clears it through showEmpty. Tapping a grid image opens
 * ImageActivity with the first record's attachment data. On a success flag, submitEvaluation posts
 * the response object on the EventBus and closes the screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.zzjpy;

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
import com.dorlalia.activity_kb_common.bean.ReturnZzjxqDate;
import com.dorlalia.activity_kb_common.bean.ZzjxqDate;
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

public class ZzjpyXqActivity extends ValvotorBtnActivity {

    /**
     * Read from the "id" intent extra and sent as the id parameter by both requests.
     */
    private String itemId = "";
    private Context context;
    private String pendingText = "";
    /**
     * Starts empty and is replaced wholesale by the server's result list in loadDetail. Index 0 is
     * the record on screen.
     */
    private ArrayList<ZzjxqDate> dates;
    private RemoteImageAdapter photoAdapter;
    /**
     * Full image URLs built in showDetail and passed to photoAdapter. The list is cleared before
     * each rebuild, so old URLs never pile up.
     */
    private ArrayList<String> photoPaths;

    @Bind(R.id.screen_zzjpy_text_xh)
    TextView mScreenZzjpyTextXh;
    @Bind(R.id.screen_zzjpy_text_xm)
    TextView mScreenZzjpyTextXm;
    @Bind(R.id.screen_zzjpy_text_rq)
    TextView mScreenZzjpyTextRq;
    @Bind(R.id.screen_zzjpy_text_title)
    TextView mScreenZzjpyTextTitle;
    @Bind(R.id.screen_zzjpy_text_nr)
    TextView mScreenZzjpyTextNr;
    @Bind(R.id.screen_zzjpy_text_gridview)
    MyGridView mScreenZzjpyTextGridview;
    @Bind(R.id.screen_zzjpy_text_pynr_xian)
    TextView mScreenZzjpyTextPynrXian;
    @Bind(R.id.screen_zzjpy_text_edit)
    EditText mScreenZzjpyTextEdit;
    @Bind(R.id.screen_zzjpy_text_edit_layout)
    LinearLayout mScreenZzjpyTextEditLayout;
    @Bind(R.id.screen_zzjpy_text_tj)
    TextView mScreenZzjpyTextTj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zzjpy_xq);

        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout and the code below uses them immediately.
        ButterKnife.bind(this);

        context = this;
        dates = new ArrayList<>();
        photoPaths = new ArrayList<>();

        photoAdapter = new RemoteImageAdapter(context);
        mScreenZzjpyTextGridview.setAdapter(photoAdapter);

        itemId = getIntent().getStringExtra("id");

        mScreenZzjpyTextTj.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty edit box sends nothing. Any non-empty text, even whitespace only, is
                // submitted.
                if (mScreenZzjpyTextEdit.getText().length() > 0) {
                    submitEvaluation();
                }
            }
        });

        photoAdapter.setOnItemClickListener(new RemoteImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Only showDetail sets a non-empty URL list, and it runs only when dates has a
                // first element, so dates.get(0) below has a record to read.
                if (photoAdapter.getUrls().size() > 0) {
                    Intent intent = new Intent(context, ImageActivity.class);
                    intent.putExtra("Position", "" + pos);
                    intent.putExtra("type", "net");
                    intent.putExtra("json", dates.get(0).getFjmc());
                    intent.putExtra("fjlj", dates.get(0).getFjlj());
                    startActivity(intent);
                }
            }
        });

        // Starts after both listeners are attached. The fields stay as laid out until the response
        // arrives.
        loadDetail();

        tvTitle.setText("周总结评阅");

        HideRight1AreaBtn();
        HideRight2AreaBtn();
    }

    /**
     * Requests the record's detail with a GET to the current user's service URL. The callback
     * parses the response with Gson into ReturnZzjxqDate and shows the first result, or clears the
     * screen when the result set is empty.
     */
    private void loadDetail() {

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();

        params.put("userId", AppConfig.currentUser.userid);
        params.put("action", "sx_apply");
        params.put("step", "detail");
        params.put("type", "sx_sxzzj");
        params.put("id", itemId);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");

        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);

                try {
                    Gson gson = new Gson();
                    ReturnZzjxqDate entity = gson.fromJson(response, ReturnZzjxqDate.class);
                    // Replaces the list created in onCreate. A null result set throws on size(),
                    // and the catch below turns that into a toast.
                    dates = entity.getResultSet();
                    if (dates.size() > 0) {
                        showDetail(dates.get(0));
                    } else {
                        showEmpty();
                    }

                } catch (Exception e) {
                    ToastUtil.show(context, "服务器异常");
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException from the request layer is shown as "no data", and any other
                // exception as a connection failure.
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String response) {
                // Accepts every response, so all parsing and error handling happen in callback.
                return true;
            }
        });
        httpRequest.execute(context, "sxkq", mode);
    }

    /**
     * Sends the edit box text as pjnr, encoded with ParamEncoder, along with the record id, the gh
     * value and the user's xxdm. It uses the same endpoint and GET method as loadDetail, but with
     * step "tj".
     */
    private void submitEvaluation() {

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        String gh = AppConfig.currentUser.userid;
        // gh is the part of the user id after the first underscore. For "ab_123", indexOf gives 2
        // and substring(3, 6) yields "123". With no underscore, indexOf returns -1 and the whole
        // id is kept.
        gh = gh.substring(gh.indexOf("_") + 1, AppConfig.currentUser.userid.length());
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("action", "sx_apply");
        params.put("step", "tj");
        params.put("type", "sx_pyzzj");
        params.put("id", itemId);
        params.put("gh", gh);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("pjnr", ParamEncoder.encode(mScreenZzjpyTextEdit.getText().toString()));

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");

        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);

                try {
                    Gson gson = new Gson();
                    PassXg entity = gson.fromJson(response, PassXg.class);

                    // Success needs a non-null flag equal to "0". The success message is shown,
                    // the PassXg object is posted for EventBus subscribers, and only then is the
                    // screen closed. Any other flag shows the server's error text and keeps the
                    // screen open.
                    if (entity.getFlag() != null && entity.getFlag().equals("0")) {
                        ToastUtil.show(context, entity.getSuccess());
                        EventBus.getDefault().post(entity);
                        onBackPressed();
                    } else {
                        ToastUtil.show(context, entity.getError());
                    }

                } catch (Exception e) {
                    ToastUtil.show(context, "服务器异常");
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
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
        httpRequest.execute(context, "sxrz", mode);
    }

    /**
     * Shows the no-data string resource, then blanks the text fields and the edit box and gives
     * the photo grid an empty list.
     */
    public void showEmpty() {
        ToastUtil.show(context, getResources().getString(R.string.zwsj));
        mScreenZzjpyTextXh.setText("");
        mScreenZzjpyTextXm.setText("");
        mScreenZzjpyTextRq.setText("");
        mScreenZzjpyTextEdit.setText("");
        mScreenZzjpyTextTitle.setText("");
        mScreenZzjpyTextNr.setText("");
        photoPaths.clear();
        photoAdapter.setUrls(photoPaths);
    }

    /**
     * Fills the screen from one record. The edit box is preset with any pjnr text already stored
     * for it, so a resubmission starts from the earlier text.
     */
    public void showDetail(ZzjxqDate date) {

        mScreenZzjpyTextXh.setText("[" + date.getXsxh() + "]");
        mScreenZzjpyTextXm.setText(date.getXm());
        mScreenZzjpyTextRq.setText(date.getStarttime2() + "--" + date.getEndtime2());
        mScreenZzjpyTextTitle.setText(date.getQymc());
        mScreenZzjpyTextEdit.setText(date.getPjnr());

        // An xb of "1" selects the male colour, and every other value selects the female colour. A
        // null xb throws.
        if (date.getXb().equals("1")) {
            mScreenZzjpyTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
        } else {
            mScreenZzjpyTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
        }
        mScreenZzjpyTextNr.setText(date.getLog_content());

        photoPaths.clear();
        // Attachment names are comma-separated, and empty pieces are skipped. For example,
        // "a.jpg,,b.jpg" yields two URLs, each built as fjlj + "source/zsdfj/small/" + name. An
        // empty fjmc splits into one empty piece and so adds no URL.
        String[] tmp = date.getFjmc().split(",");
        for (int i = 0; i < tmp.length; i++) {
            if (tmp[i].length() > 0) {
                photoPaths.add(date.getFjlj() + "source/zsdfj/small/" + tmp[i]);
            }
        }
        photoAdapter.setUrls(photoPaths);
    }

}
