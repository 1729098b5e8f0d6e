/*
 * Shows the current user's submitted stop-class applications for one semester, in the adapter's
 * "tink" mode. onCreate sets up the views and adapter, then calls loadSemesters. When the semester
 * list arrives, it is sorted and one semester is picked, and loadList then fills the adapter for
 * that semester. The adapter calls back into onDetail and onCancel: onDetail fetches a record and
 * opens the detail screen, and onCancel confirms and then cancels the application and reloads the
 * list. A TksqPassBean event tagged "TksqActivity" also reloads the list. All four requests are
 * GETs to the same wapController.jsp endpoint, with the user's id and type.
 */
package com.dorlalia.activity_kb_common.ui.activity.tksq;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.bean.tksq.bean.ReturnTksqSyList;
import com.dorlalia.activity_kb_common.bean.tksq.bean.TksqPassBean;
import com.dorlalia.activity_kb_common.bean.tksq.bean.TksqSqBean;
import com.dorlalia.activity_kb_common.bean.tksq.bean.TksqXqBean;
import com.dorlalia.activity_kb_common.ui.activity.tksq.adapter.TksqSyAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import config.AppConfig;
import config.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public class TksqTkSyActivity extends ValvotorBtnActivity implements TksqSyAdapter.TksqSyListener {

    @Bind(R.id.nodata_img)
    ImageView nodataImg;
    @Bind(R.id.nodata_notice)
    TextView nodataNotice;
    @Bind(R.id.scwd_nodata)
    LinearLayout scwdNodata;
    @Bind(R.id.tksq_list_lb)
    ListView tksqListLb;
    /**当前上下文*/
    private Context context;
    /**
     * Created in onCreate with this activity as its listener; loadList replaces its items after
     * each response.
     */
    private TksqSyAdapter adapter;

    /**
     * Passed to TksqTkjlLbActivity as the "systemsource" extra when the apply button is tapped.
     */
    private  String systemSource = "zs";
    /**
     * Passed as the module argument to every request.execute call in this class.
     */
    private String moduleName = "tksq";//模块名称

    /**
     * Filled by loadSemesters and sorted there with Collections.sort, so SelectItem must be
     * Comparable.
     */
    private List<SelectItem> semesterList = new ArrayList<>();
    //当前学期 xn+xqm
    private String selectedXnxq = "";
    //学期名称
    private String selectedSemesterName = "";

    /**
     * Needs selectedXnxq to be at least five characters long, or substring throws. The first four
     * characters go out as xn and the fifth as xq_m; for example, "20231" sends xn "2023" and xq_m
     * "1".
     */
    private void loadList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "tksq");
        map.put("step", "getTksqTinkYsq");
        map.put("xn", selectedXnxq.substring(0, 4));
        map.put("xq_m", selectedXnxq.substring(4, 5));

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                // Hides the empty-state panel first, so a response with a non-empty list leaves
                // the panel hidden.
                scwdNodata.setVisibility(View.GONE);
                try {
                    // Uses the project's GsonTypeAdapterFactory, so every parse in this class
                    // follows the same rules.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnTksqSyList bean = gson.fromJson(result, ReturnTksqSyList.class);
                    if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                        adapter.setItems(bean.getList());
                    } else {
                        // A null bean, a null list or an empty list all clear the adapter, so no
                        // rows from an earlier semester stay on screen.
                        adapter.setItems(new ArrayList<TksqSqBean>());
                        scwdNodata.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A parse failure only logs: the panel stays hidden and the adapter keeps its
                    // previous items.
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                scwdNodata.setVisibility(View.VISIBLE);
                // A JSONException is shown as an empty server response, and any other error as a
                // network failure.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String arg0) {
                return true;
            }
        });
        request.execute(context, moduleName, httpMode);
    }

    /**
     * Fetches one application by its record number (sqjlh), parses it only to check that the reply
     * holds an object, then passes the raw reply string as the "json" extra so the detail screen
     * can parse it itself.
     */
    private void loadDetail(String id) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "tksq");
        map.put("step", "getTksqXqCk");
        map.put("sqjlh", id);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    TksqXqBean bean = gson.fromJson(result, TksqXqBean.class);
                    // Gson returns null for an empty reply, so in that case no detail screen
                    // opens.
                    if (bean != null) {
                        Intent intent = new Intent(context, TksqTkXqActivity.class);
                        intent.putExtra("json", result);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                scwdNodata.setVisibility(View.VISIBLE);
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String arg0) {
                return true;
            }
        });
        request.execute(context, moduleName, httpMode);
    }

    /**
     * Cancels one application by its record number and reports the server's answer in a toast.
     */
    private void cancelApplication(String id) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "tksq");
        map.put("step", "getTksqQx");
        map.put("sqjlh", id);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    Logger.d(result);
                    JSONObject obj = new JSONObject(result);
                    // Success means that "state", once trimmed, equals "1". The list is then
                    // reloaded so the cancelled row disappears.
                    if (obj.has("state") && obj.getString("state") != null && obj.getString("state").trim().equals("1")) {
                        ToastUtil.show(context, "取消成功");
                        loadList();
                    } else if (obj.has("msg") && obj.getString("msg") != null && obj.getString("msg").trim().length() > 0) {
                        ToastUtil.show(context, obj.getString("msg").trim());
                    } else {
                        ToastUtil.show(context, "取消失败");
                    }
                } catch (Exception e) {
                    // A reply that is not a JSON object throws in the JSONObject constructor and
                    // ends here without any toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                scwdNodata.setVisibility(View.VISIBLE);
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String arg0) {
                return true;
            }
        });
        request.execute(context, moduleName, httpMode);
    }


    /**
     * Loads the semester choices. Each entry in the "xnxq" array becomes a SelectItem with id "dm"
     * and label "mc"; its "dqxq" flag defaults to "0" when absent.
     */
    private void loadSemesters() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "getXtgn");
        map.put("step", "xnxq");

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    JSONArray array = object.getJSONArray("xnxq");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        String id = obj.get("dm").toString().trim();
                        String value = obj.get("mc").toString().trim();
                        SelectItem item = new SelectItem(id, value);
                        if (obj.has("dqxq")) {
                            item.setDqxq(obj.get("dqxq").toString().trim());
                        } else {
                            item.setDqxq("0");
                        }
                        semesterList.add(item);
                    }
                } catch (Exception e) {
                    // A failure in mid-parse hides the apply button and shows the panel, but it
                    // does not return. The code below still runs on whatever items were added
                    // before the failure.
                    try {
                        e.printStackTrace();
                        tv_right.setVisibility(View.GONE);
                        scwdNodata.setVisibility(View.VISIBLE);
                    } catch (Exception ee) {
                        tv_right.setVisibility(View.GONE);
                        scwdNodata.setVisibility(View.VISIBLE);
                        ee.printStackTrace();
                        return;
                    }
                }

                try {
                    if (semesterList != null && semesterList.size() > 0) {
                        Collections.sort(semesterList);
                    }
                    // With no semesters there is nothing to apply for, so the apply button is
                    // hidden as well as the list.
                    if (semesterList.size() == 0) {
                        tv_right.setVisibility(View.GONE);
                        scwdNodata.setVisibility(View.VISIBLE);
                    } else {
                        // 默认取第一项，若有标记为当前学期（dqxq 为 1）的则取该项
                        try {
                            // Starts with the first sorted item and switches to the first item
                            // whose dqxq is "1". For sorted items A (dqxq "0") and B (dqxq "1"), B
                            // is chosen.
                            selectedXnxq = semesterList.get(0).getId();
                            selectedSemesterName = semesterList.get(0).getValue();
                            for (int i = 0; i < semesterList.size(); i++) {
                                if (semesterList.get(i).getDqxq().equals("1")) {
                                    selectedSemesterName = semesterList.get(i).getValue();
                                    selectedXnxq = semesterList.get(i).getId();
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            // If some getDqxq returns null, equals throws and the selection falls
                            // back to the first item.
                            selectedXnxq = semesterList.get(0).getId();
                            selectedSemesterName = semesterList.get(0).getValue();
                            e.printStackTrace();
                        }
                        // The same length check as the apply button's, which keeps the substrings
                        // in loadList in range.
                        if (selectedXnxq != null && selectedXnxq.trim().length() >= 5) {
                            loadList();
                        }
                    }
                } catch (Exception e) {
                    tv_right.setVisibility(View.GONE);
                    scwdNodata.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception error) {
                tv_right.setVisibility(View.GONE);
                scwdNodata.setVisibility(View.VISIBLE);
                if (error instanceof JSONException) {
                    // This handler takes its error texts from string resources, unlike the other
                    // three requests.
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(context, context.getResources().getString(
                            R.string.wlljcw));
                }
            }

            @Override
            public boolean validate(String arg0) {
                return false;
            }
        });
        request.execute(context, moduleName, httpMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tksq_tk_sy);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        context = TksqTkSyActivity.this;
        adapter = new TksqSyAdapter(context, this);
        adapter.setMode("tink");
        tksqListLb.setAdapter(adapter);
        // The inherited right-side area is hidden first, then tv_right alone is shown again as the
        // apply button.
        HideRightAreaBtn();
        tv_right.setText("申请");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applying needs a loaded semester. The semester id and systemSource go to
                // TksqTkjlLbActivity.
                if (selectedXnxq != null && selectedXnxq.trim().length() >= 5) {
                    Intent intent = new Intent();
                    intent.putExtra("xnxq", selectedXnxq);
                    intent.putExtra("systemsource", systemSource);
                    intent.setClass(context,
                            TksqTkjlLbActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show(context, "获取学年学期失败");
                }
            }
        });
        tvTitle.setText("停课已申请");

        // Called last, because its callback goes on to loadList, which needs the adapter and the
        // bound views.
        loadSemesters();
    }
    @Override
    protected void onDestroy() {
        // context holds this activity, so this unregisters the same subscriber that onCreate
        // registered.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * greenrobot EventBus delivers this on the main thread, as the method name tells it to. Only
     * events tagged "TksqActivity" reload the list; any other tag is ignored.
     */
    public void onEventMainThread(TksqPassBean bean) {
        if (bean != null && bean.getTag().equals("TksqActivity")) {
            loadList();
        }
    }

    @Override
    public void onCancel(final TksqSqBean bean) {
        CustomDialog mDialog = new CustomDialog.Builder(context).setMessage("确认取消停课申请？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes the dialog before starting the request, so it cannot be confirmed
                        // twice while the cancel is running.
                        dialog.cancel();
                        cancelApplication(bean.getSqjlh());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        mDialog.setCancelable(false);
        mDialog.show();
    }

    @Override
    public void onDetail(TksqSqBean bean) {
        loadDetail(bean.getSqjlh());
    }
}
