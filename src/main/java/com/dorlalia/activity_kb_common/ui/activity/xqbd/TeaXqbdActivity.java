/*
 * Shows a teacher the term-registration summary for their classes and lets them confirm a
 * student's arrival by scanning a QR code. onCreate wires the views and starts a chain of three
 * requests: loadTerm fetches the current term and its registration window, loadClasses fetches the
 * teacher's class codes for that term, and loadClassList fetches per-class counts into bjList and
 * the adapter. The term fields set by loadTerm are shared state that the later requests, the
 * item-click intent and the scan button all read, so they must be filled before those run.
 * Scanning goes through onActivityResult, showStudentConfirm and submitReport, and a successful
 * report reloads the class counts.
 */
package com.dorlalia.activity_kb_common.ui.activity.xqbd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.XnbdBjBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.zxing.huawei.DefinedActivity;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import config.DrawableUtil;
import config.ParamEncoder;

import com.dorlalia.activity_kb_common.ui.activity.xqbd.adapter.XnbdBjAdapter;

public class TeaXqbdActivity extends ValvotorBtnActivity {

    private ListView listView;
    private TextView xnxqTextView;
    private TextView qrsjTextView;
    private LinearLayout bannerLayout;
    private LinearLayout noDataLayout;
    private XnbdBjAdapter adapter;
    private Context context;
    /**
     * The term code, name and window bounds stay empty strings until loadTerm succeeds, so any
     * request or intent built before then sends empty values.
     */
    private String xnxq = "";
    private String xnxqmc = "";
    private String startTime = "";
    private String endTime = "";
    private List<XnbdBjBean> bjList;
    /**
     * Starts as "1", so the scan button works until loadTerm has answered; loadTerm overwrites it
     * on each successful load.
     */
    private String reportFlag = "1";//服务返回的flag：1 在学期报到时间段内可用，0 不在时间段内不可用

    /**
     * Called when the term response cannot be parsed; it hides the term banner so only the
     * empty-state layout is visible.
     */
    public void showNoData(){
        bannerLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 加载各班级报到情况
     * <li>bjdm：班级代码</li>
     * <li>bjmc：班级名称</li>
     * <li>wbdrs：未报到人数</li>
     * <li>ybdrs：已报到人数</li>
     * <li>bbdrs：补报到人数</li>
     * @param bjdms 以逗号分隔的班级代码
     */
    private void loadClassList(String bjdms){
        // Needs xnxq already set by loadTerm and a comma-joined code list from loadClasses; the
        // response's resultSet rows become XnbdBjBean items in bjList.
        String Url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXqbd");
        params.put("step", "xzbj_bdqk");
        params.put("xnxq", xnxq);
        params.put("bjdm", bjdms);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context);
        req.setUrl(Url);
        req.setParams(params);
        req.setMethod("GET");
        req.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    // Clearing first makes each reload replace the rows instead of appending to
                    // them, which keeps positions in bjList aligned with the item-click lookup.
                    bjList.clear();
                    JSONObject json = new JSONObject(result);
                    JSONArray resultSet = json.getJSONArray("resultSet");
                    for (int i = 0; i < resultSet.length(); i++) {
                        JSONObject obj = resultSet.getJSONObject(i);
                        // getString throws if any of the five keys is missing, which stops the
                        // loop; rows already added stay in bjList, but the adapter is not updated
                        // for that response.
                        XnbdBjBean bean = new XnbdBjBean(obj.getString("bjdm"),obj.getString("bjmc"),obj.getString("wbdrs"),obj.getString("ybdrs"),obj.getString("bbdrs"));
                        bjList.add(bean);
                    }
                    adapter.setData(bjList);
                    // Registering the empty view after the data is set makes noDataLayout appear
                    // whenever the result set has zero classes.
                    listView.setEmptyView(noDataLayout);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is shown as "no data"; every other error is reported as a
                // network problem. The other request callbacks in this class use the same split.
                if(error instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(
                            context,
                            "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String success) {
                return false;
            }
        });
        req.request(context, "skqd", httpMode);
    }

    private void showStudentConfirm(String orid){
        // Looks up the student behind a scanned QR uuid through a different servlet than the other
        // requests, and asks the teacher to confirm before anything is submitted.
        String Url = AppConfig.currentUser.serviceUrl + "/wap/baseInfoServlet";
        Map<String,String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype",AppConfig.currentUser.usertype);
        params.put("step","getInfobyuuid") ;//教师查询学生接口
        params.put("touuid", orid) ;//二维码uuid
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context);
        req.setUrl(Url);
        req.setParams(params);
        req.setMethod("GET");
        req.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // yhzh, the student number, and xm are required and throw if absent; bj and
                    // bjmc are optional and fall back to empty strings.
                    String xh = jsonObject.getString("yhzh");
                    String xm = jsonObject.getString("xm");
                    String bjdm = jsonObject.has("bj") ? jsonObject.getString("bj") : "";
                    String bjmc = jsonObject.has("bjmc") ? jsonObject.getString("bjmc") : "";

                    // If either the number or the name is empty, no dialog appears and nothing
                    // tells the user.
                    if (!xh.isEmpty() && !xm.isEmpty()) {
                        CustomDialog dialog =
                                new CustomDialog.Builder(
                                        context)
                                        .setMessage(
                                                bjmc+"确定[" + xh + "]" + xm + "已来校报到")
                                        .setPositiveButton(
                                                "确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.cancel();
                                                        // Confirming submits status "1" with an empty
                                                        // reason, using the class code returned by the
                                                        // lookup rather than any class on this screen.
                                                        submitReport(xh, "1", "", xm, bjdm);
                                                    }
                                                })
                                        .setNegativeButton(
                                                "取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.cancel();
                                                    }
                                                })
                                        .create();
                        // The dialog cannot be dismissed by back or an outside touch, so only one
                        // of the two buttons closes it.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String success) {
                return true;
            }
        });
        req.request(context, "grxx", httpMode);
    }

    /**
     * 加载所带班级列表
     */
    private void loadClasses(){
        // Collects the codes of every class the teacher has for the current term, then passes them
        // on to loadClassList.
        String Url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriSkqj");
        params.put("step", "all_ssbj");
        params.put("xnxq", xnxq);
        // The school code is the part of the user id before the first underscore, e.g. "1001_t01"
        // gives "1001"; an id with no underscore is sent whole.
        params.put("xxdm", AppConfig.currentUser.userid.split("_")[0]);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context);
        req.setUrl(Url);
        req.setParams(params);
        req.setMethod("GET");
        req.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONArray resultSet = json.getJSONArray("resultSet");
                    String bjdms = "";
                    // Builds a string with a trailing comma after each code, e.g. codes A, B and C
                    // give "A,B,C,".
                    for (int i = 0; i < resultSet.length(); i++) {
                        JSONObject obj = resultSet.getJSONObject(i);
                        String bjdm = obj.getString("bjdm");
                        bjdms += bjdm + ",";
                    }
                    // 去掉末尾的逗号
                    String bjdmsds = bjdms.isEmpty() ? bjdms : bjdms.substring(0, bjdms.length() - 1);
                    // The chain continues even with an empty list, so loadClassList still runs and
                    // can show the empty view.
                    loadClassList(bjdmsds);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if(error instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(
                            context,
                            "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String success) {
                return false;
            }
        });
        req.request(context, "skqd", httpMode);
    }

    private void loadTerm(){
        // Loads the current term and its registration window, which are the starting point for
        // every other request on this screen.
        String Url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXqbd");
        params.put("step", "xnxq");
        // Uses currentUser.xxdm here, whereas loadClasses derives the school code from the user
        // id.
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // The term is sent empty because xnxq is the value this call fills in.
        params.put("xnxq", "");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context);
        req.setUrl(Url);
        req.setParams(params);
        req.setMethod("GET");
        req.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONArray resultSet = json.getJSONArray("resultSet");
                    // Only the first row is used; an empty resultSet throws JSONException and
                    // leads to showNoData.
                    JSONObject obj = resultSet.getJSONObject(0);
                    xnxq = obj.getString("xnxq");
                    xnxqmc = obj.getString("xnxqmc");
                    startTime = obj.getString("xqbdkssj");
                    endTime = obj.getString("xqbdjssj");
                    xnxqTextView.setText(obj.getString("xnxqmc"));
                    // Each bound is cut to its first 16 characters, so a value shaped like
                    // "yyyy-MM-dd HH:mm:ss" shows as "yyyy-MM-dd HH:mm"; a bound shorter than 16
                    // characters throws StringIndexOutOfBoundsException, which this JSONException
                    // catch does not handle.
                    qrsjTextView.setText(obj.getString("xqbdkssj").substring(0,16)+"~"+obj.getString("xqbdjssj").substring(0,16));
                    // The flag counts as "0" only when the key is present and equal to "0"; a
                    // missing flag is treated as inside the window, and the window text turns red
                    // when it is outside.
                    if(obj.has("flag") && obj.getString("flag").equals("0")){
                        reportFlag = "0";
                        qrsjTextView.setTextColor(ColorUtil.getColor(context,R.color.red_fzs));
                    }else{
                        reportFlag = "1";
                        qrsjTextView.setTextColor(ColorUtil.getColor(context,R.color.textcol));
                    }
                    // Runs only after xnxq is assigned, so the class requests carry the term just
                    // loaded.
                    loadClasses();
                } catch (JSONException e) {
                    showNoData();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if(error instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(
                            context,
                            "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String success) {
                return false;
            }
        });
        req.request(context, "skqd", httpMode);
    }

    /**
     * 报到接口
     * 1、xnxq：学年学期
     * 2、bjdm：班级代码
     * 3、xh：报到人学号
     * 4、xqbdzt：学期报到状态
     * 5、bbdyy：申报到原因
     * 6、xm：学生姓名
     */
    private void submitReport(String xh,String xqbdzt,String bbdyy,String xm,String bjdm){
        // Records one student's registration status for the current term and refreshes the class
        // counts when the server accepts it.
        String Url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXqbd");
        params.put("step", "state");
        params.put("xnxq", xnxq);
        params.put("xh", xh);
        params.put("xqbdzt", xqbdzt);
        // Only the reason and the name go through ParamEncoder, since they may hold free text; the
        // codes and status are sent as they are.
        params.put("bbdyy", ParamEncoder.encode(bbdyy));
        params.put("bjdm", bjdm);
        params.put("xm", ParamEncoder.encode(xm));
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context);
        req.setUrl(Url);
        req.setParams(params);
        req.setMethod("GET");
        req.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONArray resultSet = json.getJSONArray("resultSet");
                    JSONObject obj = resultSet.getJSONObject(0);
                    String flag = obj.getString("flag");
                    // A flag of "1" means success and triggers a reload of the class list; any
                    // other value shows the server's bz text as the error.
                    if(flag.equals("1")){
                        ToastUtil.show(context,"报到成功!");
                        loadClasses();
                    }else{
                        ToastUtil.show(context,obj.getString("bz"));
                    }
                } catch (JSONException e) {
                    // A response that does not parse is reported as a failed change, even if the
                    // server stored the status.
                    ToastUtil.show(context,"修改失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if(error instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(
                            context,
                            "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String success) {
                return false;
            }
        });
        // Unlike the lookup requests, this one uses requestWithLoading with a loading message
        // resource while the submission is in flight.
        req.requestWithLoading(context, "skqd", httpMode, getString(R.string.loading_005));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the one used when the scanner is started from the right-hand
        // icon; a null intent, for example from a cancelled scan, is ignored.
        if(requestCode == 2 && data != null){
            String codedContent = data.getStringExtra("codedContent");
            Logger.d("二维码=" + codedContent);
            // The trimmed content must start with the expected prefix, and the uuid is the second
            // field split on "|", escaped because split takes a regex; for example "hqsf xqxt|abc"
            // yields ["hqsf xqxt", "abc"] and looks up "abc".
            if (codedContent.trim().startsWith("hqsf xqxt")) {
                String[] replace = codedContent.trim().split("\\|");
                Logger.d(replace.toString());
                //获取学生个人信息
                if (replace.length > 1) {
                    showStudentConfirm(replace[1]);
                } else {
                    ToastUtil.show(context,"二维码无法识别");
                }
            }else{
                ToastUtil.show(context,"二维码无法识别");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_xqbd);
        // context is assigned before any view or request uses it, because every helper and
        // callback reads this field.
        context = this;

        // bjList is created before the item-click listener and any request callback can touch it,
        // because loadClassList clears it and click handling indexes into it.
        bjList = new ArrayList<>();
        listView = (ListView) findViewById(R.id.xqbd_tea_lv);
        adapter = new XnbdBjAdapter(context);
        xnxqTextView = (TextView) findViewById(R.id.xqbd_tea_xnxq);
        qrsjTextView = (TextView) findViewById(R.id.xqbd_tea_qrsj);
        bannerLayout = (LinearLayout) findViewById(R.id.tea_xqbd_banner);
        noDataLayout = (LinearLayout) findViewById(R.id.xqbd_tea_nodata);
        listView.setAdapter(adapter);

        tvTitle.setText("学期报到确认");
        HideRightAreaBtn();
        //班级点击进行班级下学生的状态修改
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes bjList directly, so it depends on bjList holding the
                // same rows the adapter displays.
                XnbdBjBean item = bjList.get(position);
                //跳转到下一页
                Intent intent = new Intent(TeaXqbdActivity.this,TeaXqbdActActivity.class);
                intent.putExtra("xnxqdm",xnxq);
                intent.putExtra("xnxqmc",xnxqmc);
                intent.putExtra("qssj",startTime);
                intent.putExtra("jssj",endTime);
                intent.putExtra("wbd",item.getWbdrs());
                intent.putExtra("ybd",item.getYbdrs());
                intent.putExtra("bbd",item.getBbdrs());
                intent.putExtra("bjdm",item.getBjdm());
                intent.putExtra("bjmc",item.getBjmc());
                // Passes the registration-window flag to the detail screen along with the term and
                // the class counts.
                intent.putExtra("flag",reportFlag);
                startActivity(intent);
            }
        });

        // The scan icon is made visible after HideRightAreaBtn has been called.
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_sys));
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning is refused only when the term explicitly reports "0"; before the term
                // loads the flag is still "1", so scanning is allowed.
                if("0".equals(reportFlag)){
                    ToastUtil.show(context,"不在学期报到时间段内！");
                    return;
                }

                Intent intent = new Intent(context, DefinedActivity.class);
                intent.putExtra("type", "1");
                // Request code 2 is what onActivityResult checks to recognize the scanner result.
                startActivityForResult(intent, 2);
            }
        });

        loadTerm();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.e("LIFE", "onRestart");
        // Coming back to this screen, for example from the class detail page, re-runs the whole
        // term, classes and counts chain so the numbers shown are current.
        loadTerm();
    }

}
