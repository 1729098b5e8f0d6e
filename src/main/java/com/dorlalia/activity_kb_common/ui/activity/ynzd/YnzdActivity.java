/*
 * Shows a paged list of guidance posts for one course class, fetched from the service endpoint and
 * shown through YnzdListAdapter in a pull-to-refresh, load-more list. onCreate reads the course
 * and class from the starting Intent, and every list request sends them with the current user's
 * identity. A swipe refresh, a successful delete and a matching BxdEvent all go through initView,
 * which resets to page 1 and empties the shared ynzdList before loadYnzdList fetches again.
 * Load-more calls append the next page to that same list, and after each parsed response the
 * adapter is handed the whole accumulated list. Deleting asks for confirmation first, then posts
 * the record's zbdm and reloads on success.
 */
package com.dorlalia.activity_kb_common.ui.activity.ynzd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxdEvent;
import com.dorlalia.activity_kb_common.bean.ynzd.FilesDTO;
import com.dorlalia.activity_kb_common.bean.ynzd.LikeBean;
import com.dorlalia.activity_kb_common.bean.ynzd.YnzdListBean;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;
import config.Logger;

import com.dorlalia.activity_kb_common.ui.activity.ynzd.adapter.YnzdListAdapter;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * Description:疑难指导列表界面
 */
public class YnzdActivity extends ValvotorBtnActivity implements NewsReflshListView.OnLoadListener, YnzdListAdapter.OnDeleteListener {

    /**
     * Holds this activity; it is used for the adapter, dialogs, toasts and requests, and is also
     * what onDestroy passes to EventBus unregister, matching the this registered in onCreate.
     */
    private Context context;

    private NewsReflshListView listView;
    private YnzdListAdapter adapter;
    /**
     * Accumulates records across pages and is cleared only by initView, so load-more appends while
     * refresh, delete and events rebuild it from scratch.
     */
    private List<YnzdListBean> ynzdList;

    private TextView courseNameView;
    private TextView classCodeView;

    /**
     * Filled from Intent extras in onCreate; semester, courseCode, classCode and teacherId filter
     * the list request, and all but teacherId are forwarded to YnzdtjActivity when the add button
     * is clicked.
     */
    private String semester = "";
    private String courseCode = "";
    private String courseName = "";
    private String classCode = "";
    private String className = "";
    private String teacherId = "";
    /**
     * Starts at 1 and is set back to 1 by initView; the request reads its page from
     * listView.getPage(), so this field feeds listView.setPage and logging.
     */
    private Integer pageNumber = 1;

    private LinearLayout noDataView;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ynzd);
        context = this;
        HideRightAreaBtn();
        this.tvTitle.setText("疑难指导");

        listView = (NewsReflshListView) findViewById(R.id.wdfk_lv);
        noDataView = (LinearLayout) findViewById(R.id.bzfk_wdfk_nodata);

        adapter = new YnzdListAdapter(context);
        adapter.setOnDeleteListener(this);

        listView.setAdapter(adapter);
        EventBus.getDefault().register(this);
        ynzdList = new ArrayList<>();

        this.imgRight.setImageResource(R.drawable.titlebar_add);
        // Only users whose usertype is exactly "TEA" see the add button; for everyone else it is
        // hidden with GONE.
        if (AppConfig.currentUser.usertype.equals("TEA")) {
            this.imgRight.setVisibility(View.VISIBLE);
        } else {
            this.imgRight.setVisibility(View.GONE);
        }

        // The listener reads the fields when clicked, so it forwards the values loaded from the
        // Intent below even though it is set up before they are read.
        this.imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YnzdtjActivity.class);
                intent.putExtra("xnxq", semester);
                intent.putExtra("kcdm", courseCode);
                intent.putExtra("kcmc", courseName);
                intent.putExtra("skbjdm", classCode);
                intent.putExtra("skbjmc", className);
                startActivity(intent);
            }
        });
        courseNameView = (TextView) findViewById(R.id.text_kcmc);
        classCodeView = (TextView) findViewById(R.id.text_skbj);

        //接收Intent传递下来的值
        Intent intent = getIntent();
        // These extras become the filters for every list request; getStringExtra returns null for
        // any extra the caller did not put, replacing the empty-string defaults.
        semester = intent.getStringExtra("xnxq");
        courseCode = intent.getStringExtra("kcdm");
        courseName = intent.getStringExtra("kcmc");
        classCode = intent.getStringExtra("skbjdm");
        className = intent.getStringExtra("skbjmc");
        teacherId = intent.getStringExtra("jsgh");

        courseNameView.setText(courseName);
        classCodeView.setText(classCode);
        // 设置listView的上拉加载
        listView.setContext(context);
        // The list calls onLoadMore when the user pulls up; setPage hands it the starting page
        // number.
        listView.setOnLoadListener(YnzdActivity.this);
        listView.setPage(pageNumber);

        refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.refresh);
        //设置下拉箭头颜色
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, R.color.colorPrimaryDark);
        //设置转圈背景颜色
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_blue_light);
        // This call comes after the resource-based one above, so these four colors are the ones
        // the spinner uses.
        refreshLayout.setColorSchemeColors(ColorUtil.getColor(context, R.color.lightgreen),
                ColorUtil.getColor(context, R.color.colorPrimary),
                ColorUtil.getColor(context, R.color.red),
                ColorUtil.getColor(context, R.color.greenyellow)
           );
        //下拉刷新的时候，执行初始化语句
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // The check means initView runs only while the layout is showing its refresh
                // spinner.
                if (refreshLayout.isRefreshing()) {
                    initView();
                }
            }
        });
        initView();
    }

    /**
     * Unlike initView it neither clears ynzdList nor resets the page, so the next page's rows are
     * appended to what is already loaded.
     */
    @Override
    //上拉加载方法
    public void onLoadMore() {
        Logger.e("TEST", "loadNextPage2=" + pageNumber);
        loadYnzdList();
    }

    /**
     * 重置页码并重新加载列表
     */
    private void initView() {
        // Resetting both this field and the list view's page, then clearing the shared list, is
        // what makes the next load replace the rows rather than append to them.
        this.pageNumber = 1;
        listView.setPage(this.pageNumber);
        ynzdList.clear();
        loadYnzdList();
    }

    /**
     * 查询疑难指导列表
     */
    private void loadYnzdList() {
        // Builds a GET with the user identity, the getYnzdList step, the Intent filters and
        // paging; pageSize is fixed at 10, which the response handler relies on to decide whether
        // more pages exist.
        String serviceAddress = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "YnzdController");
        params.put("step", "getYnzdList");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xnxq", semester);
        params.put("kcdm", courseCode);
        params.put("skbjdm", classCode);
        // The page comes from the list view, not from pageNumber.
        params.put("pageNum", listView.getPage()+"");
        params.put("pageSize", "10");
        params.put("fbrgh", teacherId);//发布人工号

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context);
        req.setUrl(serviceAddress);
        req.setParams(params);
        req.setMethod("GET");
        req.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    // Stops the swipe spinner on every successful response, whether the load came
                    // from a refresh or a load-more.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    //上拉加载时页码会增加1
                    pageNumber += 1;
                    // Each element of DATA becomes one YnzdListBean; fields are read through
                    // getJsonString, so a missing key yields an empty string instead of an
                    // exception.
                    JSONObject json = new JSONObject(result);
                    JSONArray jsonArray = json.getJSONArray("DATA");
                    YnzdListBean ynzd = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        ynzd = new YnzdListBean();
                        String fbrxm = getJsonString(object, "fbrxm").toString();
                        String nr = getJsonString(object, "nr").toString();
                        String skbjdm = getJsonString(object, "skbjdm").toString();
                        String zbdm = getJsonString(object, "zbdm").toString();
                        String likecount = getJsonString(object, "likecount").toString();
                        String filecount = getJsonString(object, "filecount").toString();
                        String kcdm = getJsonString(object, "kcdm").toString();
                        String xnxq = getJsonString(object, "xnxq").toString();
                        String skbjmc = getJsonString(object, "skbjmc").toString();
                        String fbrgh = getJsonString(object, "fbrgh").toString();
                        String fbsj = getJsonString(object, "fbsj").toString();
                        String kcmc = getJsonString(object, "kcmc").toString();

                        ynzd.setJsxb(getJsonString(object, "jsxb").toString());
                        ynzd.setFbrxm(fbrxm);
                        ynzd.setNr(nr);
                        ynzd.setSkbjdm(skbjdm);
                        ynzd.setZbdm(zbdm);
                        // likecount and filecount go through Integer.parseInt, and only
                        // JSONException is caught below, so these two keys must hold integer text.
                        ynzd.setLikecount(Integer.parseInt(likecount));
                        ynzd.setFilecount(Integer.parseInt(filecount));
                        ynzd.setKcdm(kcdm);
                        ynzd.setXnxq(xnxq);
                        ynzd.setSkbjmc(skbjmc);
                        ynzd.setFbrgh(fbrgh);
                        ynzd.setFbsj(fbsj);
                        ynzd.setKcmc(kcmc);

                        // files is optional: when the key is absent or the array is empty the bean
                        // still gets an empty list, never null. getInt and getString are strict,
                        // so a file missing fileorder, filepath or fileurl throws JSONException
                        // and ends parsing of the whole response before the adapter is updated.
                        List<FilesDTO> files = new ArrayList<>();
                        if (object.has("files")) {
                            if (object.getJSONArray("files").length() > 0) {
                                JSONArray filesArr = object.getJSONArray("files");
                                for (int j = 0; j < filesArr.length(); j++) {
                                    JSONObject fileObj = filesArr.getJSONObject(j);

                                    FilesDTO filesDTO = new FilesDTO();
                                    Integer fileorder = fileObj.getInt("fileorder");
                                    String filepath = fileObj.getString("filepath");
                                    String fileurl = fileObj.getString("fileurl");
                                    filesDTO.setFileorder(fileorder);
                                    filesDTO.setFilepath(filepath);
                                    filesDTO.setFileurl(fileurl);
                                    Logger.d("filesDTO=" + filesDTO.toString());
                                    files.add(filesDTO);
                                }
                            }
                        }
                        ynzd.setFiles(files);

                        // likes follows the same rules as files; each like must carry stuxm, stuid
                        // and liketime.
                        List<LikeBean> likes = new ArrayList<>();
                        if (object.has("likes")) {
                            if (object.getJSONArray("likes").length() > 0) {
                                JSONArray likerArr = object.getJSONArray("likes");
                                for (int k = 0; k < likerArr.length(); k++) {
                                    JSONObject likerObj = likerArr.getJSONObject(k);
                                    LikeBean likeBean = new LikeBean();
                                    String stuxm = likerObj.getString("stuxm");
                                    String stuid = likerObj.getString("stuid");
                                    String liketime = likerObj.getString("liketime");
                                    likeBean.setStuxm(stuxm);
                                    likeBean.setStuid(stuid);
                                    likeBean.setLiketime(liketime);
                                    Logger.d("filesDTO=" + likeBean.toString());
                                    likes.add(likeBean);
                                }
                            }
                        }
                        ynzd.setLikes(likes);
                        ynzdList.add(ynzd);
                    }
                    // The adapter gets the full accumulated list, so after two loads of 10 rows it
                    // holds 20.
                    adapter.setData(ynzdList);
                    //判断全部列表是否空，是否加载
                    if (jsonArray.length() == 10) {
                        DebugLog.log("total小于:进来了", "11*********************************");
                        // Exactly 10 rows, a full page, is taken to mean more may follow, so
                        // pull-to-load stays on and pageNumber is synced to the list view's
                        // current page.
                        pageNumber = listView.getPage();
                        DebugLog.log("page=================", pageNumber + "");
                        listView.showPullToLoad();
                    } else {
                        // Fewer than 10 rows ends paging: with 7 rows the footer shows no more
                        // data, and if nothing has been loaded at all the footer is hidden. A last
                        // page of exactly 10 rows shows no more data only after one further load
                        // returns 0.
                        listView.showPullToLoad();
                        listView.showNoMoreData();
                        if (ynzdList == null || ynzdList.size() <= 0) {
                            listView.hideFooter();
                        }

                    }
                    // The placeholder depends on the whole accumulated list, so an empty later
                    // page keeps earlier rows visible.
                    if (ynzdList.size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Errors also stop the spinner; a JSONException reported here shows a no-data
                // toast, and anything else is reported as a network failure.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        // The list request is sent without a loading message, unlike the delete below.
        req.sendRequest(context, "bzfk", httpMode);

    }

    /**
     * 删除一条疑难指导记录
     */
    public void deleteYnzd(YnzdListBean item) {

        // Identifies the record only by its zbdm and sends it as a POST with the deleteYnzd step.
        String serviceAddress = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "YnzdController");
        params.put("step", "deleteYnzd");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("zbdm", item.getZbdm());

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context);
        req.setUrl(serviceAddress);
        req.setParams(params);
        req.setMethod("POST");
        req.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // SUCCESS must be the string "true"; on success the whole list is reloaded
                    // from page 1 instead of removing the row locally. Any parse failure,
                    // including a missing SUCCESS key, is only printed.
                    if (jsonObject.getString("SUCCESS").equals("true")) {
                        initView();
                    } else {
                        Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        //带加载提示发起请求
        req.sendRequestWithLoading(context, "bzfk", httpMode, getString(R.string.loading_005));
    }

    @Override
    public void confirmDelete(final YnzdListBean item) {
        // Called from the adapter; confirm closes the dialog and then deletes, cancel only closes
        // it, and the dialog is made non-cancelable so these buttons are the intended way out.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .setMessage("是否删除记录？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                deleteYnzd(item);
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * EventBus calls this on the main thread because of the method's name; a BxdEvent with status
     * "1" and tag "YnzdtjActivity" reloads the list from page 1, and any other event is ignored.
     */
    public void onEventMainThread(BxdEvent event) {
        if (event != null && event.getStatues().equals("1") && event.getTag().equals("YnzdtjActivity")) {
            initView();
        }
    }

    @Override
    protected void onDestroy() {
        // Paired with the EventBus.getDefault().register call in onCreate, and done before super.onDestroy.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * Returns the value at key as text, or an empty string if the key is absent or reading it
     * throws. A JSON null comes back as the string "null", because get returns the JSONObject.NULL
     * sentinel rather than Java null; a number comes back in its toString form, so 3 becomes "3".
     */
    public String getJsonString(JSONObject json, String key) {
        String result = "";
        try {
            if (json.has(key)) {
                if (json.get(key) != null) {
                    result = json.get(key).toString();
                }
            }
        } catch (Exception e) {
        }
        return result;
    }
}
