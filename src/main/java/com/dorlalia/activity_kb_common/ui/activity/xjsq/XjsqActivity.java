/*
 * Shows a paged list of records loaded from the server ten at a time. The first page loads on
 * creation, and the next page loads when the list comes to rest with its footer in view. Tapping a
 * row opens a detail screen. Cancelling a row first asks for confirmation, then posts a request
 * and, on success, clears the list and reloads from page 1. The same reset and reload runs when a
 * matching EventBus event arrives. The fields `page`, `loading` and `noMoreData` are shared
 * between the scroll listener and the request callbacks to gate these loads.
 */
package com.dorlalia.activity_kb_common.ui.activity.xjsq;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.fdykp.bean.FdyKpPassBean;
import com.dorlalia.activity_kb_common.bean.xjsq.bean.XjjlBean;
import com.dorlalia.activity_kb_common.bean.xjsq.bean.XjjlList;
import com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynXqActivity;
import com.dorlalia.activity_kb_common.ui.activity.xjsq.adapter.XjlbAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;

import de.greenrobot.event.EventBus;

/**
 * 销假记录
 *
 */
public class XjsqActivity extends ValvotorBtnActivity implements XjlbAdapter.XjClickListener {

    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.layout_404)
    RelativeLayout layout404;
    @Bind(R.id.list_date)
    ListView listDate;
    /**
     * Kept so anonymous listeners and callbacks can reach the activity as a `Context`.
     */
    private Context context;
    private View loadMoreView;
    private LinearLayout loadMoreLayout;
    private ProgressBar loadMoreProgress;
    private TextView loadMoreText;
    private XjlbAdapter adapter;
    /**
     * Next page number to request. It starts at 1, is advanced after each parsed response, and is
     * reset to 1 before a full reload.
     */
    private int page = 1;
    public int scrollEnd;
    /**
     * Copied from `totalItemCount`, which counts the footer view as well. With 10 rows this is 11,
     * and `scrollEnd` reaches 11 only when the footer is visible.
     */
    public int totalCount;
    /**
     * Set just before a scroll-triggered load and cleared in the callbacks, so a second idle
     * scroll cannot start an overlapping request.
     */
    public boolean loading = false;
    /**
     * Set once a page returns fewer than 10 rows or none, which stops further scroll-triggered
     * loads until a reset.
     */
    public boolean noMoreData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xjsq);
        ButterKnife.bind(this);
        context = this;
        // Registration must be paired with the `unregister` call in `onDestroy`, or the bus keeps
        // a reference to this activity.
        EventBus.getDefault().register(this);
        HideRightAreaBtn();
        tv_right.setText("申请");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, XjsqQjlbActivity.class);
                startActivity(intent);
            }
        });
        tvTitle.setText("销假记录");
        loadMoreView = LayoutInflater.from(this).inflate(R.layout.loaderview, null);//底部加载更多
        loadMoreLayout = (LinearLayout) loadMoreView.findViewById(R.id.loadmore);
        loadMoreProgress = (ProgressBar) loadMoreView.findViewById(R.id.loadmore_Progress);
        loadMoreText = (TextView) loadMoreView.findViewById(R.id.loadmore_TextView);
        adapter = new XjlbAdapter(context, this);
        // The footer is added before `setAdapter`, an order that older platform `ListView`
        // versions require.
        listDate.addFooterView(loadMoreView);
        listDate.setAdapter(adapter);
        listDate.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrollEnd = firstVisibleItem + visibleItemCount;
                totalCount = totalItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // All four conditions must hold: the last visible position has reached the total
                // (the footer is showing), scrolling has stopped, no request is pending, and more
                // data may exist.
                if (scrollEnd == totalCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && loading==false && noMoreData==false){
                    loading = true;
                    loadMoreLayout.setVisibility(View.VISIBLE);
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    loadMoreText.setText("正在加载");
                    loadList();
                }
            }
        });
        loadList();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Hides the empty-state layout, then issues a GET for the current page with a page size of 10.
     * The callback appends the rows to the adapter and updates the footer or empty state.
     */
    private void loadList(){
        layout404.setVisibility(View.GONE);
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId",AppConfig.currentUser.userid);/*用户的唯一标识*/
        params.put("usertype",AppConfig.currentUser.usertype);/*用户类型*/
        params.put("action","xjsq");/*权限标识*/
        params.put("step","getXjsqXjlist");/*方法标识*/
        params.put("currentPage", ""+page);/*分页*/
        params.put("pageSize","10");/*分页*/
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String returnstr) {
                return false;
            }

            @Override
            public void callback(String returnstr) {
                try {
                    Logger.d(returnstr);
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    XjjlList list = gson.fromJson(returnstr, XjjlList.class);
                    // A non-empty result set is appended to the existing rows, never replacing
                    // them.
                    if (list!=null && list.getResultSet()!=null && list.getResultSet().size()>0 ){
                        //添加List
                        adapter.addData(list.getResultSet());
                        layout404.setVisibility(View.GONE);
                        loading = false;
                        // A short page means the end has been reached. For example, 7 rows sets
                        // `noMoreData` and shows the end message in the footer without the
                        // spinner.
                        if(list.getResultSet().size()<10){
                            noMoreData = true;
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("没有更多数据了");
                        }
                    }else{
                        noMoreData = true;
                        // An empty first page shows the full empty-state layout. An empty later
                        // page only switches the footer to the end message.
                        if (page == 1){
                            layout404.setVisibility(View.VISIBLE);
                        }else{
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("没有更多数据了");
                            loading = false;
                        }
                    }
                    // The page advances whenever parsing succeeds, including when the result was
                    // empty.
                    page += 1;
                } catch (Exception e) {
                    layout404.setVisibility(View.VISIBLE);
                    loading = false;
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                layout404.setVisibility(View.VISIBLE);
                loading = false;
                // A JSON error shows one string resource, and any other failure shows another. In
                // both cases the empty-state layout becomes visible and `loading` is released.
                if (e instanceof JSONException){
                    ToastUtil.show(context,context.getResources().getString(R.string.zwsj));
                }else{
                    ToastUtil.show(context,context.getResources().getString(R.string.wlljcw));
                }
            }
        });
        request.send(context, "tksq", mode);
    }

    @Override
    public void onViewClick(XjjlBean bean) {
        Intent intent = new Intent(context, DynXqActivity.class);
        intent.putExtra("systemsource", "zs");/*自定义待办标识*/
        intent.putExtra("lcid", "xjsq");/*节点id*/
        intent.putExtra("sfqz", "");/*是否签字*/
        intent.putExtra("menuname", "");/*待办名称*/
        intent.putExtra("hidekey", bean.getHidekey());/*json串*/
        if (bean.getHidekeyObj() instanceof String){
            intent.putExtra("type", "string");
        }else{
            intent.putExtra("type", "obj");
        }
        intent.putExtra("state", "0");/*是否是已办待办，0表示待办，1表示已办*/
        startActivity(intent);
    }

    @Override
    public void onCancelClick(XjjlBean bean) {
        CustomDialog dialog = new CustomDialog.Builder(context)
                .setMessage("确认取消销假？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                cancelLeave(bean);
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
        // The dialog cannot be dismissed by back or outside taps, so one of its two buttons must
        // be chosen.
        dialog.setCancelable(false);
        dialog.show();

    }

    // 取消销假
    private void cancelLeave(XjjlBean bean){
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId",AppConfig.currentUser.userid);/*用户的唯一标识*/
        params.put("usertype",AppConfig.currentUser.usertype);/*用户类型*/
        params.put("action","xjsq");/*权限标识*/
        params.put("step","getXjsqQx");/*方法标识*/
        params.put("qjdm", bean.getQjdm());/*请假代码*/
        params.put("dm", bean.getDm());
        params.put("qjjsrq", bean.getQjjsrq());
        params.put("qjjssj", bean.getQjjssj());
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String returnstr) {
                return true;
            }

            @Override
            public void callback(String returnstr) {
                try {
                    Logger.d(returnstr);
                    JSONObject object = new JSONObject(returnstr);
                    if (object.has("state") && object.getString("state") !=null && object.getString("state").trim().equals("1")){
                        ToastUtil.show(context, "取消成功");
                        // The pagination state is reset and the adapter cleared before `loadList`,
                        // so the reloaded first page replaces the old rows instead of being
                        // appended after them.
                        page = 1;
                        noMoreData = false;
                        adapter.clearData();
                        loadList();
                    }else if (object.has("msg") && object.getString("msg") !=null && object.getString("msg").trim().length()>0){
                        ToastUtil.show(context, object.getString("msg").trim());
                    }else{
                        ToastUtil.show(context, "取消失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                ToastUtil.show(context,context.getResources().getString(R.string.wlljcw));
            }
        });
        request.send(context, "zdy", mode);
    }


    // 申请提交后刷新列表
    public void onEventMainThread(FdyKpPassBean event) {
        if (event != null) {
            if (event.getTag().equals("XjsqSqActivity")) {
                page=1;
                noMoreData = false;
                adapter.clearData();
                loadList();
            }
        }
    }
}
