/*
 * Shows the detail of one record chosen by an id passed in the launching Intent and, for some
 * callers, lets the user delete it. onCreate binds the views, connects the image grid to a
 * RemoteImageAdapter, reads the id, type and tuday extras to decide whether the delete view is
 * shown, and starts a GET request with step detail. Its callback stores the result set in dates
 * and fills the views from the first item, or blanks them when none came back. Tapping the delete
 * view sends the same request with step del; a success flag posts the parsed PassXg on EventBus
 * and closes the screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.zzj;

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

import de.greenrobot.event.EventBus;

public class ZzjxqActivity extends ValvotorBtnActivity{
    @Bind(R.id.screen_zzjxq_text_xh)
    TextView mScreenZzjxqTextXh;
    @Bind(R.id.screen_zzjxq_text_xm)
    TextView mScreenZzjxqTextXm;
    @Bind(R.id.screen_zzjxq_text_rq)
    TextView mScreenZzjxqTextRq;
    @Bind(R.id.screen_zzjxq_text_title)
    TextView mScreenZzjxqTextTitle;
    @Bind(R.id.screen_zzjxq_text_nr)
    TextView mScreenZzjxqTextNr;
    @Bind(R.id.screen_zzjxq_text_gridview)
    MyGridView mScreenZzjxqTextGridview;
    @Bind(R.id.screen_zzjxq_text_tj)
    TextView mScreenZzjxqTextTj;
    @Bind(R.id.screen_zzjxq_text_pynr_xian)
    TextView mScreenZzjxqTextPynrXian;
    @Bind(R.id.screen_zzjxq_text_pynr)
    TextView mScreenZzjxqTextPynr;
    /**
     * Sent as the id parameter of both the detail and the delete request, so both act on the same
     * record.
     */
    private String recordId = "";
    private String type = "";
    private String today = "";
    /**
     * Replaced by the server's result set in the detail callback; the image tap handler reads its
     * first item, and grid URLs are only filled by showDetail, which runs only when this list has
     * an item.
     */
    private ArrayList<ZzjxqDate> dates;
    private RemoteImageAdapter imageAdapter;
    /**
     * The one list handed to imageAdapter.setUrls; it is cleared and refilled in place for each
     * display.
     */
    private ArrayList<String> imageUrls;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zzjxq);
        // Must run after setContentView so the ids are found in the inflated layout, and before
        // any bound field below is touched.
        ButterKnife.bind(this);
        context = this;
        dates = new ArrayList<ZzjxqDate>();
        imageUrls = new ArrayList<String>();
        imageAdapter = new RemoteImageAdapter(context);
        mScreenZzjxqTextGridview.setAdapter(imageAdapter);
        Intent intent = getIntent();
        recordId = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        today = intent.getStringExtra("tuday");
        // Type ZZJCK always hides the delete view; type ZZJ shows it only when tuday is "1"; any
        // other type leaves the view as the layout declares it.
        if (type.equals("ZZJCK")){
            mScreenZzjxqTextTj.setVisibility(View.GONE);
        } else if (type.equals("ZZJ")){
            if (today.equals("1")){
                mScreenZzjxqTextTj.setVisibility(View.VISIBLE);
            } else {
                mScreenZzjxqTextTj.setVisibility(View.GONE);
            }
        }

        mScreenZzjxqTextTj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDelete();
            }
        });
        // The tap passes the first record's raw file-name list and its base path, plus the tapped
        // index as a string, so ImageActivity can rebuild the image list itself.
        imageAdapter.setOnItemClickListener(new RemoteImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, ImageActivity.class);
                intent.putExtra("type", "net");
                intent.putExtra("json", dates.get(0).getFjmc());
                intent.putExtra("fjlj", dates.get(0).getFjlj());
                intent.putExtra("Position", position + "");
                context.startActivity(intent);
            }
        });

        requestDetail();
        // tvTitle and the two Hide calls are inherited from ValvotorBtnActivity and set up the
        // shared header for this screen.
        tvTitle.setText("周总结详情");
        HideRight1AreaBtn();
        HideRight2AreaBtn();
    }



    //周总结详情
    private void requestDetail() {
        //拼接URL地址
        String requstURL =AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        //创建请求参数键值对
        Map<String, String> params = new HashMap<String, String>();

        // The detail and delete requests send the same keys and differ only in step (detail or
        // del) and in the tag passed to sendRequest.
        params.put("userId", AppConfig.currentUser.userid);
        params.put("action", "sx_apply");
        params.put("step", "detail");
        params.put("type", "sx_sxzzj");
        params.put("id", recordId);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        //初始化请求类
        HttpRequest request = new HttpRequest(context);
        //设置请求路径
        request.setUrl(requstURL);
        //设置请求参数
        request.setParams(params);
        //设置请求类型
        request.setMethod("GET");
        //设置请求结果回调
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                // Every response is accepted here, so each body reaches callback and parse errors
                // are handled by its catch.
                return true;
            }

            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    //解析json
                    ReturnZzjxqDate returnDate = new Gson().fromJson(response, ReturnZzjxqDate.class);

                    // If getResultSet returns null, dates.size() throws and the catch shows the
                    // server-error toast.
                    dates = returnDate.getResultSet();
                    if (dates.size() > 0) {
                        //刷新显示的内容
                        showDetail(dates.get(0));
                    } else {
                        //没有数据清空ui
                        clearDetail();
                    }
                } catch (Exception e) {
                    // Any exception from parsing or from showDetail lands here, so views already
                    // filled before the failure keep their new text.
                    ToastUtil.show(context, "服务器异常");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException from the request layer is shown as no data; every other error as
                // a failed connection.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        request.sendRequest(context, "sxkq",
                httpMode);
    }


    //周总结删除
    private void requestDelete() {
        //拼接URL地址
        String requstURL =AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        //创建请求参数键值对
        Map<String, String> params = new HashMap<String, String>();

        params.put("userId", AppConfig.currentUser.userid);
        params.put("action", "sx_apply");
        params.put("step", "del");
        params.put("type", "sx_sxzzj");
        params.put("id", recordId);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        //初始化请求类
        HttpRequest request = new HttpRequest(context);
        //设置请求路径
        request.setUrl(requstURL);
        //设置请求参数
        request.setParams(params);
        //设置请求类型
        request.setMethod("GET");
        //设置请求结果回调
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return true;
            }

            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    //解析json
                    PassXg passXg = new Gson().fromJson(response, PassXg.class);

                    // A flag of "0" means success: show its message, post the result on EventBus, then
                    // leave the screen. A missing or other flag shows the error text.
                    if (passXg.getFlag()!=null&&passXg.getFlag().equals("0")) {
                        ToastUtil.show(context, passXg.getSuccess());
                        EventBus.getDefault().post(passXg);
                        // The result is posted before the screen is left, so EventBus subscribers
                        // hear of the deletion while this activity closes.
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
        });
        request.sendRequest(context, "sxzzj",
                httpMode);
    }

    /**
     * 清空详情
     */
    public void clearDetail() {
        //显示空数据
        mScreenZzjxqTextXh.setText("");
        mScreenZzjxqTextXm.setText("");
        mScreenZzjxqTextRq.setText("");
        mScreenZzjxqTextTitle.setText("");
        mScreenZzjxqTextNr.setText("");
        mScreenZzjxqTextPynr.setText("");
        // Clearing the shared list and passing it again empties the grid; title visibility, name
        // colour and the delete view keep their last state.
        imageUrls.clear();
        imageAdapter.setUrls(imageUrls);
    }

    /**
     * 显示详情
     *
     * @param date
     */
    public void showDetail(ZzjxqDate date) {
        //显示详情
        mScreenZzjxqTextXh.setText("[" + date.getXsxh() + "]");
        mScreenZzjxqTextXm.setText(date.getXm());
        // Xb "1" picks the male colour and any other value the female one; a null Xb throws, which
        // the callback's catch turns into the server-error toast.
        if (date.getXb().equals("1")) {
            mScreenZzjxqTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
        } else {
            mScreenZzjxqTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
        }
        mScreenZzjxqTextRq.setText(date.getStarttime2() + "--" + date.getEndtime2());
        // Visibility is set in both branches, so a reload never keeps a hidden or shown state from
        // an earlier record.
        if (date.getQymc().isEmpty()){
            mScreenZzjxqTextTitle.setVisibility(View.GONE);
        } else {
            mScreenZzjxqTextTitle.setVisibility(View.VISIBLE);
            mScreenZzjxqTextTitle.setText(date.getQymc());
        }
        mScreenZzjxqTextNr.setText(date.getLog_content());

        //评语内容
        if (date.getPjnr()!=null&&!date.getPjnr().trim().equals("")){
            mScreenZzjxqTextPynr.setText("教师评价："+date.getPjnr());
        }
        //显示图片
        imageUrls.clear();
        // Fjmc holds comma-separated file names, and each non-empty name becomes fjlj +
        // "source/zsdfj/small/" + name; e.g. fjmc "a.jpg,,b.jpg" with fjlj "u/" yields two URLs,
        // u/source/zsdfj/small/a.jpg and u/source/zsdfj/small/b.jpg, while an empty fjmc splits to
        // one empty string and adds none.
        String[] stringTs = date.getFjmc().split(",");
        for (int i = 0; i < stringTs.length; i++) {
            if (stringTs[i].length() > 0) {
                imageUrls.add(date.getFjlj() + "source/zsdfj/small/" + stringTs[i]);
            }
        }
        imageAdapter.setUrls(imageUrls);
    }
}
