/*
 * Shows one monthly record fetched from the server by the id passed in the starting Intent, and
 * lets the user delete it when that is allowed. onCreate binds the views, reads the "id", "type"
 * and "tuday" extras, decides whether the delete view is visible, and then calls loadDetail, whose
 * callback parses the JSON and fills the screen through showDetail or clearDetail. The dates list
 * and imageUrls are shared between those callbacks and the image grid, and a tapped thumbnail
 * opens ImageActivity with the first record's attachment names and path. deleteRecord sends a
 * delete request and, on success, posts the parsed result on EventBus and leaves the screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.yzj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

import config.AppConfig;
import config.ColorUtil;
import config.Logger;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import gallery.RemoteImageAdapter;

import org.json.JSONException;

import de.greenrobot.event.EventBus;

public class YzjxqActivity extends ValvotorBtnActivity {


    @Bind(R.id.screen_yzjxq_text_xh)
    TextView mScreenYzjxqTextXh;
    @Bind(R.id.screen_yzjxq_text_xm)
    TextView mScreenYzjxqTextXm;
    @Bind(R.id.screen_yzjxq_text_rq)
    TextView mScreenYzjxqTextRq;
    @Bind(R.id.screen_yzjxq_text_title)
    TextView mScreenYzjxqTextTitle;
    @Bind(R.id.screen_yzjxq_text_nr)
    TextView mScreenYzjxqTextNr;
    @Bind(R.id.screen_yzjxq_text_gridview)
    MyGridView mScreenYzjxqTextGridview;
    @Bind(R.id.screen_yzjxq_text_tj)
    TextView mScreenYzjxqTextTj;
    @Bind(R.id.screen_yzjxq_text_pynr_xian)
    TextView mScreenYzjxqTextPynrXian;
    @Bind(R.id.screen_yzjxq_text_pynr)
    TextView mScreenYzjxqTextPynr;

    /**
     * Replaced as a whole by each detail response; the grid click handler reads element 0, which
     * exists whenever thumbnails are shown, since showDetail runs only for a non-empty list.
     */
    private ArrayList<YzjxqDate> dates;
    private Context context;
    private ArrayList<String> imageUrls;
    private RemoteImageAdapter imageAdapter;

    /**
     * These defaults are overwritten by getStringExtra in onCreate, which returns null when an
     * extra is absent.
     */
    private String recordId = "";
    private String type = "";
    private String today = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yzjxq);
        ButterKnife.bind(this);

        context = this;

        dates = new ArrayList<>();

        imageUrls = new ArrayList<>();

        imageAdapter = new RemoteImageAdapter(context);
        mScreenYzjxqTextGridview.setAdapter(imageAdapter);

        Intent intent = getIntent();
        recordId = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        today = intent.getStringExtra("tuday");

        // The "type" extra must be present because equals is called on it; with "YZJ" the delete
        // view shows only when tuday is "1", and any other type leaves the layout's visibility
        // unchanged.
        if (type.equals("YZJCK")) {
            mScreenYzjxqTextTj.setVisibility(View.GONE);
        } else if (type.equals("YZJ")) {
            if (today.equals("1")) {
                mScreenYzjxqTextTj.setVisibility(View.VISIBLE);
            } else {
                mScreenYzjxqTextTj.setVisibility(View.GONE);
            }
        }

        mScreenYzjxqTextTj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //这边是删除月总结
                deleteRecord();
            }
        });

        // Passes the comma-separated file names and the base path rather than the built URLs,
        // along with the tapped index as a string.
        imageAdapter.setOnItemClickListener(new RemoteImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, ImageActivity.class);
                intent.putExtra("type", "net");
                intent.putExtra("json", dates.get(0).getFjmc());
                intent.putExtra("fjlj", dates.get(0).getFjlj());
                intent.putExtra("Position", "" + position);
                startActivity(intent);
            }
        });

        // The request is asynchronous, so the title and header buttons below are set before any
        // data arrives.
        loadDetail();
        tvTitle.setText("月总结详情");
        HideRight1AreaBtn();
        HideRight2AreaBtn();
    }

    /**
     * 加载数据
     */
    private void loadDetail() {
        // Same endpoint and parameters as deleteRecord except for step "detail"; recordId from the
        // Intent selects the record.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("action", "sx_apply");
        params.put("step", "detail");
        params.put("type", "sx_sxyzj");
        params.put("id", recordId);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    Gson gson = new Gson();
                    ReturnYzjxqDate date = gson.fromJson(response, ReturnYzjxqDate.class);
                    // Only the first record is displayed, and an empty result set clears every
                    // field and the grid; a null result set or a parse failure falls into the
                    // catch and shows an error toast.
                    dates = date.getResultSet();
                    if (dates.size() > 0) {
                        showDetail(dates.get(0));
                    } else {
                        clearDetail();
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "服务器异常");
                }
            }

            @Override
            public boolean validate(String response) {
                // Accepting every response leaves all parsing to callback.
                return true;
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException gets a no-data toast, and any other error gets a network-failure
                // toast.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        request.send(context, "sxkq", mode);
    }

    /**
     * 根据id删除月总结
     */
    private void deleteRecord() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("action", "sx_apply");
        params.put("step", "del");
        params.put("type", "sx_sxyzj");
        params.put("id", recordId);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    Gson gson = new Gson();
                    PassXg xg = gson.fromJson(response, PassXg.class);
                    // A flag of "0" counts as success: the server's success text is shown, the
                    // PassXg is posted on EventBus and the activity closes; a null or any other
                    // flag shows the server's error text.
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
            public boolean validate(String response) {
                return true;
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        request.send(context, "sxzzj", mode);
    }

    /**
     * 清空详情
     */
    public void clearDetail() {
        // Empties the six text fields and the grid, but leaves the title's visibility and the
        // name's text colour as they were.
        mScreenYzjxqTextXh.setText("");
        mScreenYzjxqTextXm.setText("");
        mScreenYzjxqTextRq.setText("");
        mScreenYzjxqTextTitle.setText("");
        mScreenYzjxqTextNr.setText("");
        mScreenYzjxqTextPynr.setText("");
        imageUrls.clear();
        imageAdapter.setUrls(imageUrls);
    }

    /**
     * 根据数据进行查看详情
     */
    public void showDetail(YzjxqDate date) {
        // getXb, getQymc and getFjmc are dereferenced without null checks, so a record missing any
        // of them throws; inside loadDetail's callback that is caught and shown as the
        // server-error toast.
        mScreenYzjxqTextXh.setText("[" + date.getXsxh() + "]");
        mScreenYzjxqTextXm.setText(date.getXm());
        // "1" selects the male colour, and any other value, including an empty one, selects the
        // female colour.
        if (date.getXb().equals("1")) {
            mScreenYzjxqTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
        } else {
            mScreenYzjxqTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
        }
        mScreenYzjxqTextRq.setText(date.getLog_month());
        if (date.getQymc().isEmpty()) {
            mScreenYzjxqTextTitle.setVisibility(View.GONE);
        } else {
            mScreenYzjxqTextTitle.setVisibility(View.VISIBLE);
            mScreenYzjxqTextTitle.setText(date.getQymc());
        }
        mScreenYzjxqTextNr.setText(date.getLog_content());

        //评价内容不为空时才设置评语文本
        if (date.getPjnr() != null && !date.getPjnr().trim().equals("")) {
            // Runs only for a non-blank evaluation; otherwise the view keeps its previous text,
            // which on first load is whatever the layout holds.
            mScreenYzjxqTextPynr.setText("教师评价：" + date.getPjnr());
        }
        //初始化图片
        imageUrls.clear();
        // Example: getFjmc "a.jpg,,b.jpg" with getFjlj "P/" yields "P/source/zsdfj/small/a.jpg"
        // and "P/source/zsdfj/small/b.jpg"; the empty piece is skipped by the length check.
        String url[] = date.getFjmc().split(",");
        for (int i = 0; i < url.length; i++) {
            if (url[i].length() > 0) {
                imageUrls.add((date.getFjlj() + "source/zsdfj/small/" + url[i]));
            }
        }
        imageAdapter.setUrls(imageUrls);
    }
}
