/*
 * A teacher's screen for building and submitting one class's homework. Intent extras and the
 * current user's profile fill the request fields, and for flag "other" an existing homework's
 * items are fetched into the list. The teacher then adds custom items (result code 1) or picked
 * questions (result code 2) to one shared list that backs the adapter. On submit, the list and
 * fields become two JSON strings. These are posted with the image attachments, and the reply
 * either sends a refresh broadcast and leaves the screen or shows the server's message.
 */
package com.dorlalia.activity_kb_common.ui.khzy;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import picker.DateTimePickerDialog;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.ArrangementKhzyAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.ArrangeHwBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.ArrangeHwBean2;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FailBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FuJianBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.SelectProblemBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import upload.FilePart;

import config.AppConfig;
import config.ColorUtil;
import config.DateUtil;
import config.DebugLog;
import config.ParamEncoder;

import config.DateUtil2;

import util.JsonUtil;
import util.StatusBarUtil;
import config.DateUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives both kinds of items through onActivityResult and handles every click, including the
 * inherited title-bar submit icon, in onClick.
 */
public class ArrangementKhzyActivity extends ValvotorBtnActivity implements View.OnClickListener {


    // 编辑参数，用于提交成功跳转
    String flag;
    ListView khzy_listview;
    TextView date_time, add_works, select_works;

    /**
     * The list of homework items. An item with an empty zytdm is a custom item built from the add
     * screen and carries its own text and attachments. An item with a non-empty zytdm refers to an
     * existing question and is sent by code alone.
     */
    ArrayList<SelectProblemBean.DATABean> list;

    /**
     * Built on the same list instance, so adding to list and calling notifyDataSetChanged is how
     * new items reach the screen.
     */
    ArrangementKhzyAdapter adapter;//布置作业列表适配器
    String usertype;
    String TAG = "ArrangementKhzyActivity";
    String uuid;//用户uuid
    String userId, sfid;//用户id
    String xxdm;//学校代码
    String xqdlzh;

    //-----------提交数据开始-----------------
    String homeworkDetailArrayStr = "";
    /**
     * Rebuilt by gouzaocanshu on each submit and then overwritten with its encoded form by
     * upDateWithImgHomework. The same goes for homeworkDetailArrayStr.
     */
    String homeworkMainStr = "";
    //-----------提交数据结束-----------------

    //--------------数据请求参数开始------------------------------
    String xnxq = "";
    String skbjdm = "";
    String bjmc = "";
    String kcmc = "";
    String zctjsj = "";
    String xxmc = "";
    String zc = "";
    /**
     * Expected as "yyyy-MM-dd". date() parses it to seed the picker and uses 08:00 on this day as
     * the earliest allowed deadline.
     */
    String rq = "";
    String jc = "";
    /**
     * Parsed with Integer.parseInt in initView and gouzaocanshu, so it must be a plain integer
     * string.
     */
    String bjrs = "";
    String xq = "";
    String kcdm = "";
    String kcyhdm = "";
    //--------------数据请求参数结束------------------------------

    private Context m_context;

    //----------------------时间设置参数start---------------------------
    String time_year = " ";
    /**
     * Written by the picker's wheel listener as each wheel scrolls.
     */
    String time_month = "";
    String time_day = " ";
    String time_hour = " ";
    String time_minute = " ";
    //----------------------时间设置参数end---------------------------

    //展示数据的TextView
    private TextView class_id, tv_skjc;
    private LinearLayout nodataPg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrangment_khzy);
        m_context = this;
        StatusBarUtil.setColor(this, ColorUtil.getColor(this, R.color.zy_title));
        // getSharedPre must run before initView, because initView reads bjrs, skbjdm, kcmc, zc,
        // xq, rq and jc. initData must run after initView, because it attaches the adapter to
        // khzy_listview. For flag "other", getSharedPre starts the fetch whose reply parseData
        // appends to the list and adapter that initData creates.
        JinRuan();
        getSharedPre();
        initView();
        initData();
    }


    private void JinRuan() {}

    /**
     * 日期选择器
     *
     * @param tvShow
     */
    private void date(final TextView tvShow) {
        // Opens a date-time picker seeded from rq. A pick is written into tvShow only if it is not
        // earlier than 08:00 on rq's day.
        final DateTimePickerDialog timePickerDialog = new DateTimePickerDialog(ArrangementKhzyActivity.this, 3);
        timePickerDialog.setPositiveText("确定");
        timePickerDialog.setNegativeText("取消");
        Date date = null;

        SimpleDateFormat sdff;
        sdff = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = sdff.parse(rq);

        } catch (Exception e) {
            e.printStackTrace();
        }

        SimpleDateFormat year = new SimpleDateFormat("yyyy");
        SimpleDateFormat month = new SimpleDateFormat("MM");
        SimpleDateFormat day = new SimpleDateFormat("dd");
        SimpleDateFormat hour = new SimpleDateFormat("HH");
        SimpleDateFormat minute = new SimpleDateFormat("mm");

        String getYear = year.format(date);
        String getMonth = month.format(date);
        String getDay = day.format(date);
        String getHour = hour.format(date);
        String getMinute = minute.format(date);


        // Integer.valueOf drops leading zeros, so a month part "03" becomes 3.
        timePickerDialog.setSelectedDate(Integer.valueOf(getYear), Integer.valueOf(getMonth), Integer.valueOf(getDay));
        timePickerDialog.setSelectedTime(Integer.valueOf(getHour), Integer.valueOf(getMinute));

        timePickerDialog.setMaxDate(2111, 1, 11);//设置可选择的日期范围
        timePickerDialog.setMaxTime(23,59);//设置可选择的时间范围
        timePickerDialog.setSelectedTime(0, 0); //设置初始默认选中的时间

        // 设置点击确定按钮回调
        timePickerDialog.setOnDateTimePickedListener(new DateTimePickerDialog.OnDateTimePickedListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                //实现本地限制开始
                String isxzsj = DateUtil.formatDate(DateUtil.parseDate(rq), "yyyy-MM-dd") + " 08:00";
                try {
                    long currentTime = DateUtil.toMillis(year + "-" + month + "-" + day + " " + hour + ":" + minute, "yyyy-MM-dd HH:mm");
                    long xzisTime = DateUtil.toMillis(isxzsj, "yyyy-MM-dd HH:mm");
                    if (currentTime < xzisTime) {
                        CustomDialog dialog = new CustomDialog.Builder(m_context).setMessage("最迟提交时间需大于" + isxzsj + "！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                        return;
                    } else {
                        // Writes the text as "yyyy-MM-dd HH:mm" from the picked parts.
                        // gouzaocanshu later sends this text unchanged as zctjsj.
                        tvShow.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //实现本地限制结束

            }
        });

        timePickerDialog.setTitleText("时间类型");
        timePickerDialog.setOnWheelListener(new DateTimePickerDialog.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                time_year = year;
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                time_month = month;
            }

            @Override
            public void onDayWheeled(int index, String day) {
                time_day = day;
            }

            @Override
            public void onHourWheeled(int index, String hour) {
                time_hour = hour;
            }

            @Override
            public void onMinuteWheeled(int index, String minute) {
                time_minute = minute;
            }
        });
        timePickerDialog.show();

        DebugLog.log("====", "年：" + getYear + "   月：" + getMonth + "   日：" + getDay + "   时：" + getHour + "  分：" + getMinute);

    }


    /**
     * 获取作业的详情bean
     *
     * @param homeworkMainId
     */
    private void getHomeworkQue(String homeworkMainId) {

        // Posts action ptzy, step getCopyHomeWorkData for the given homework id. The reply goes to
        // parseData, which appends that homework's items to the list.
        String url = AppConfig.currentUser.serviceUrl;

        url += "wap/wapController.jsp";
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(ArrangementKhzyActivity.this);
        request.setUrl(url);
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("action", "ptzy");
        paramsMap.put("step", "getCopyHomeWorkData");
        paramsMap.put("uuid", AppConfig.currentUser.uuid);
        paramsMap.put("userId", AppConfig.currentUser.userid);
        paramsMap.put("usertype", AppConfig.currentUser.usertype);
        paramsMap.put("homeworkMainId", homeworkMainId);
        paramsMap.put("source", "mobile");
        request.setParams(paramsMap);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {


                return true;
            }

            @Override
            public void callbackError(Exception e) {
                // A JSON parse exception is reported as "no data". Any other exception is reported
                // as the network being unavailable.
                if (e instanceof org.json.JSONException) {//数据解析异常
                    ToastUtil.show(ArrangementKhzyActivity.this, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(ArrangementKhzyActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callback(String result) {
                DebugLog.log("getCopyHomeWorkData",result);
                parseData(result);
            }

        });
        request.execute(ArrangementKhzyActivity.this, "ktzy", mode);
    }

    /**
     * 构造文字部分的参数类型，该部分用于构造提交的相关参数
     *
     * @return
     */
    private String getHwDetailStr() {
        // Turns each list item into one JSON object and wraps them in a JSON array. Custom items
        // become ArrangeHwBean2 with zytlx "1" and jylx "0", their chapter, text and crtk, the
        // current user as teacher, and one file name/type pair per attachment. Other items become
        // ArrangeHwBean holding only zytdm.
        StringBuffer hwDetailBuffer = new StringBuffer("");

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getZytdm().equals("")) {//自定义作业
                ArrangeHwBean2 dataBean = new ArrangeHwBean2();
                dataBean.setPageDetail(new ArrangeHwBean2.PageDetailBean());
                dataBean.getPageDetail().setZytlx("1");
                dataBean.getPageDetail().setZjdm(list.get(i).getZjdm());
                dataBean.getPageDetail().setCrtk(list.get(i).getCrtk());
                dataBean.getPageDetail().setJylx("0");
                dataBean.getPageDetail().setZjmc(list.get(i).getZjmc());
                dataBean.getPageDetail().setJsmc(AppConfig.currentUser.xm);
                dataBean.getPageDetail().setJsdm(AppConfig.currentUser.xqdlzh);
                dataBean.getPageDetail().setZytms(list.get(i).getZytms());
                if (list.get(i).getSubjects().size() > 0) {
                    ArrayList<ArrangeHwBean2.SubjectDetailBean> subjectDetail = new ArrayList<>();
                    for (int j = 0; j < list.get(i).getSubjects().size(); j++) {
                        ArrangeHwBean2.SubjectDetailBean bean = new ArrangeHwBean2.SubjectDetailBean();
                        bean.setFileName(list.get(i).getSubjects().get(j).getFileName());
                        bean.setFileType(list.get(i).getSubjects().get(j).getFileType());
                        subjectDetail.add(bean);
                    }
                    dataBean.setSubjectDetail(subjectDetail);
                } else {
                    dataBean.setSubjectDetail(new ArrayList<>());
                }
                hwDetailBuffer.append(JsonUtil.getInstance().toJson(dataBean) + ",");
            } else {//选择题目
                ArrangeHwBean hw = new ArrangeHwBean();
                hw.setPageDetail(new ArrangeHwBean.PageDetailBean());
                hw.getPageDetail().setZytdm(list.get(i).getZytdm());
                hwDetailBuffer.append(JsonUtil.getInstance().toJson(hw) + ",");
            }
        }
        // Every object is followed by a comma, so the last comma is cut here before bracketing.
        // For example, "{a},{b}," becomes "{a},{b}" and then "[{a},{b}]". The only caller,
        // gouzaocanshu, calls this only when the list is non-empty.
        hwDetailBuffer.delete(hwDetailBuffer.length() - 1, hwDetailBuffer.length());
        hwDetailBuffer = new StringBuffer("[" + hwDetailBuffer.toString() + "]");
        return hwDetailBuffer.toString();
    }

    /**
     * 获取前一个界面传过来的值，判断是否是重新编辑
     */
    private void getSharedPre() {
        //加载当前用户信息
        AppConfig.loadPersonMessage(this);
        // Copies the logged-in user's identity fields loaded just above. uuid, userId and usertype
        // go into every request from this screen.
        usertype = AppConfig.currentUser.usertype;
        uuid = AppConfig.currentUser.uuid;
        sfid = userId = AppConfig.currentUser.userid;
        xxdm = AppConfig.currentUser.xxdm;
        xqdlzh = AppConfig.currentUser.xqdlzh;
        xxmc = AppConfig.currentUser.xxmc;

        //获取传过来的数据
        bjrs = getIntent().getStringExtra("rs");
        skbjdm = getIntent().getStringExtra("skbjdm");
        bjmc = getIntent().getStringExtra("bjmc");
        kcmc = getIntent().getStringExtra("kcmc");
        jc = getIntent().getStringExtra("jc");
        zc = getIntent().getStringExtra("zc");
        xnxq = getIntent().getStringExtra("xnxq");
        kcdm = getIntent().getStringExtra("kcdm");
        kcyhdm = getIntent().getStringExtra("kcyhdm");
        rq = getIntent().getStringExtra("rq");
        xq = getIntent().getStringExtra("xq");
        flag = getIntent().getStringExtra("flag");

        // flag must be supplied by the opening screen. "other" means the homework named by
        // homeworkMainId is loaded as a starting point. flag also decides where parsingData goes
        // after a successful submit.
        if (flag.equals("other")) {
            String homeworkId = getIntent().getStringExtra("homeworkMainId");//只获取题目id
            getHomeworkQue(homeworkId);
        }
    }


    /**
     * Joins the trimmed, non-blank zytdm values of all list items with commas and puts the result
     * in the intent as "tmid". For example, items with codes "a", "" and " b " give "a,b", and an
     * empty list gives "".
     */
    private void getTmid(Intent intent) {
        String tmid = "";
        for (SelectProblemBean.DATABean mData : list) {

            if (tmid.trim().length() == 0 && mData.getZytdm() != null && mData.getZytdm().trim().length() > 0) {
                tmid = tmid + mData.getZytdm().trim();
            } else if (tmid.trim().length() > 0 && mData.getZytdm() != null && mData.getZytdm().trim().length() > 0) {
                tmid = tmid + "," + mData.getZytdm().trim();

            }
        }
        intent.putExtra("tmid", tmid);
    }

    /**
     * 构造参数
     */
    private void gouzaocanshu() {
        // Requires at least one item. It builds the detail array with getHwDetailStr, reads the
        // deadline text from date_time, writes homeworkMainStr by string concatenation, and then
        // gathers attachment paths for upload.
        if (list.size() > 0) {
            homeworkDetailArrayStr = getHwDetailStr();
            zctjsj = date_time.getText().toString();

            // bjrs is written as a bare JSON number through Integer.parseInt. Every other value is
            // written as a quoted string.
            homeworkMainStr = "{" +
                    "\"xnxq\":" +
                    "\"" + xnxq + "\"," +
                    "\"skbjdm\":" +
                    "\"" + skbjdm + "\"," +
                    "\"bjmc\":" +
                    "\"" + bjmc + "\"," +
                    "\"xxdm\":" +
                    "\"" + xxdm + "\"," +

                    "\"kcmc\":" +
                    "\"" + kcmc + "\"," +
                    "\"bzruuid\":" +
                    "\"" + uuid + "\"," +

                    "\"zctjsj\":" +
                    "\"" + zctjsj + "\"," +

                    "\"xxmc\":" +
                    "\"" + xxmc + "\"," +
                    "\"zc\":" +
                    "\"" + zc + "\"," +

                    "\"rq\":" +
                    "\"" + rq + "\"," +
                    "\"jc\":" +
                    "\"" + jc + "\"," +

                    "\"bjrs\":" +
                    Integer.parseInt(bjrs) + "," +
                    "\"xq\":" +
                    "\"" + xq.replace("\u3000", "") + "\"," +

                    "\"kcdm\":" +
                    "\"" + kcdm + "\"" +

                    "}";

            DebugLog.log(TAG, "homeworkDetailArrayStr==" + homeworkDetailArrayStr);
            DebugLog.log(TAG, "homeworkMainStr==" + homeworkMainStr);
            //从list中提取实体图片地址
            ArrayList<String> imagePaths = new ArrayList<String>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getZytdm().equals("")) {
                    for (int j = 0; j < list.get(i).getSubjects().size(); j++) {
                        imagePaths.add(list.get(i).getSubjects().get(j).getPicId());
                    }
                }

            }
            upDateWithImgHomework(imagePaths);

        } else {
            ToastUtil.show(this, "您没有布置题目哦");
        }
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // imgRight, imgRight2 and tvTitle are not declared in this class, so they come from
        // ValvotorBtnActivity. The right icon becomes the submit button handled in onClick.
        imgRight.setImageResource(R.drawable.zy_submit);
        imgRight.setOnClickListener(this);
        imgRight2.setVisibility(View.GONE);
        tvTitle.setText("布置作业");

        //创建对象
        list = new ArrayList<>();

        // Starts with an empty list. Items arrive from onActivityResult or from parseData.
        adapter = new ArrangementKhzyAdapter(this, list);
        khzy_listview.setAdapter(adapter);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        //展示数据的TextView
        class_id = (TextView) findViewById(R.id.class_id);
        nodataPg = (LinearLayout) findViewById(R.id.scwd_nodata);
        tvTitle.setText("布置作业");
        //添加和选择按钮
        add_works = findViewById(R.id.add_works);
        select_works = findViewById(R.id.select_works);
        tv_skjc = findViewById(R.id.tv_skjc);
        add_works.setOnClickListener(this);
        select_works.setOnClickListener(this);

        // listview
        khzy_listview = findViewById(R.id.khzy_listview);

        // 日期
        date_time = (TextView) findViewById(R.id.date_time);


//设置显示的数据

        if(Integer.parseInt(bjrs) == 0){
            class_id.setText("[" + skbjdm + "]" + kcmc);
        }else{
            class_id.setText("[" + skbjdm + "]" + kcmc + "(" + bjrs + "人" + ")");
        }

        // Shows the week number, xq, rq and the normalized period value on one line.
        tv_skjc.setText("第" + zc + "周" + " " + xq + " " + rq + " " + DateUtil2.normalizePeriod(jc.trim()) + "节");
        date_time.setOnClickListener(this);

    }

    /**
     * 解析数据的方法
     *
     * @param mResult
     */
    private void parseData(String mResult) {
        try {

            // When SUCCESS is "1", the DATA items are appended to the list. Otherwise the reply is
            // read again as FailBean and its MSG is shown. Any exception is only printed.
            SelectProblemBean mDatabean = JsonUtil.getInstance().fromJson(mResult, SelectProblemBean.class);

            if (mDatabean.getSUCCESS().equals("1")) {

                if (mDatabean.getDATA().size() >= 0) {
                    list.addAll(mDatabean.getDATA());
                    adapter.notifyDataSetChanged();
                }
            } else {
                FailBean failBean = JsonUtil.getInstance().fromJson(mResult, FailBean.class);
                ToastUtil.show(ArrangementKhzyActivity.this, failBean.getMSG());
            }
            // Shows nodataPg while the list is empty.
            khzy_listview.setEmptyView(nodataPg);;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析服务器数据
     *
     * @param result
     */
    private void parsingData(String result) {
        DebugLog.log(TAG, result);
        try {
            // Reads the submit reply. On SUCCESS "1", it sends the "com.xiqueer.refresh.homework"
            // broadcast through BaseApplication.broadcastManager.
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("SUCCESS").equals("1")) {
                //提交成功后刷新数据
                Intent refreshIntent = new Intent();
                refreshIntent.setAction("com.xiqueer.refresh.homework");
                BaseApplication.broadcastManager.sendBroadcast(refreshIntent);

                // Openers with flag "jxhd" or "khzylb" just have this screen closed. Any other
                // flag opens TeaKhzyActivity without finishing this screen.
                if(flag.equals("jxhd")||flag.equals("khzylb")){
                    finish();
                }else {
                    Intent goIntent = new Intent(ArrangementKhzyActivity.this, TeaKhzyActivity.class);
                    startActivity(goIntent);
                }
            } else {
                JSONObject msgJso = new JSONObject(result);
                if (msgJso.has("MSG") && msgJso.getString("MSG") != null) {
                    // Shows the server's MSG when present. Otherwise it shows a generic failure
                    // text, which is also used when the reply is not valid JSON.
                    ToastUtil.show(ArrangementKhzyActivity.this, jsonObject.getString("MSG"));
                } else {
                    ToastUtil.show(ArrangementKhzyActivity.this, "上传失败");
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(ArrangementKhzyActivity.this, "上传失败");
        }
    }


    /**
     * 有图片附件的布置作业提交
     *
     * @param imagePaths 图片路径list
     */
    private void upDateWithImgHomework(ArrayList<String> imagePaths) {
        // Sends the homework to mp_HomeWorkUploadImgAction.do as action ptzy, step
        // saveAppXiQueHomeworkMain. It posts the two JSON strings as parameters and the
        // attachments from formImageFile as files.
        String url = AppConfig.currentUser.serviceUrl;

        url += "wap/mp_HomeWorkUploadImgAction.do";

        DebugLog.log(TAG, "总共有图片==" + imagePaths.size() + "张");

        for (int i = 0; i < imagePaths.size(); i++) {
            DebugLog.log(TAG, "文件path==" + imagePaths.get(i));
        }

        DebugLog.log(TAG + "action", "ptzy");
        DebugLog.log(TAG + "step", "saveAppXiQueHomeworkMain");
        DebugLog.log(TAG + "step", "saveAppXiQueHomeworkMain");
        DebugLog.log(TAG + "uuid", uuid);
        DebugLog.log(TAG + "userId", userId);
        DebugLog.log(TAG + "usertype", usertype);
        DebugLog.log(TAG + "homeworkMainStr", homeworkMainStr);
        DebugLog.log(TAG + "homeworkDetailArrayStr", homeworkDetailArrayStr);

        // The strings are logged first, so the logs show the raw JSON. The encoded values then
        // replace the fields, which is why gouzaocanshu rebuilds both fields before each call.
        homeworkDetailArrayStr = ParamEncoder.encode(homeworkDetailArrayStr);

        homeworkMainStr = ParamEncoder.encode(homeworkMainStr);

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("action", "ptzy");
        paramsMap.put("step", "saveAppXiQueHomeworkMain");
        paramsMap.put("uuid", uuid);
        paramsMap.put("userId", userId);
        paramsMap.put("usertype", usertype);
        paramsMap.put("homeworkMainStr", homeworkMainStr);
        paramsMap.put("homeworkDetailArrayStr", homeworkDetailArrayStr);
        paramsMap.put("source", "mobile");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(ArrangementKhzyActivity.this);
        request.setUrl(url);
        request.setParams(paramsMap);
        request.setFiles(formImageFile(imagePaths));
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String s) {
                return false;
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof org.json.JSONException) {//数据解析异常
                    ToastUtil.show(ArrangementKhzyActivity.this, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(ArrangementKhzyActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void callback(String s) {

                // The server's reply is handled by parsingData.
                parsingData(s);
            }

        });
        request.execute(ArrangementKhzyActivity.this, "fileformZY", mode);
        DebugLog.log(TAG, url);

    }

    /**
     * 提交时图片转化的方法
     *
     * @param imagePaths 要转化的图片的路径数组
     * @return 转化后的流
     */
    public FilePart[] formImageFile(ArrayList<String> imagePaths) {
        // Makes one FilePart per path, in the same order, each under the part name "image" with
        // type application/octet-stream.
        FilePart[] file = new FilePart[imagePaths.size()];
        for (int i = 0; i < imagePaths.size(); i++) {
            File f = new File(imagePaths.get(i));
            String filename = f.getName();
            //aac后缀改为jpg
            filename = filename.replace(" ", "-");
            String end = filename.substring(filename.indexOf(".") + 1, filename.length());
            String front = filename.substring(0, filename.indexOf("."));
            if (end.equals("aac")) {
                filename = front + ".jpg";
            }
            file[i] = new FilePart(filename, f, "image", "application/octet-stream");
            DebugLog.log(TAG, "第" + i + "个文件" + imagePaths.get(i));
            DebugLog.log(TAG, "第" + i + "个文件filename==" + filename);
        }

        return file;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.log(TAG, "requestCode=====" + requestCode);
        // Branches on resultCode, not requestCode. Code 1 is set by the add screen and code 2 by
        // the select screen.
        switch (resultCode) {
            case 1://接受添加题目页面传过来的数据
                DebugLog.log(TAG, "=====");
                // 获取附件列表
                ArrayList<FuJianBean> fileBeen = (ArrayList<FuJianBean>) data.getSerializableExtra("filebean_list");
                // 获取文本数据
                String content = data.getStringExtra("content");
                // 获取crtk
                String type = data.getStringExtra("crtk");
                // 获取自定义作业 章节名称
                String zjmc = data.getStringExtra("zjmc");
                // 获取自定义作业 章代码
                String zjdm = data.getStringExtra("zjdm");
                // 获取tmid，防止选择题目，出现重复
                String tmid = data.getStringExtra("tmid");
                //附件列表
                ArrayList<SelectProblemBean.DATABean.SubjectsBean> subjectsBeans = new ArrayList<>();
                for (int i = 0; i < fileBeen.size(); i++) {
                    DebugLog.log(TAG, "path === " + fileBeen.get(i).getPath());
                    String path = fileBeen.get(i).getPath();
                    // The last path segment becomes the attachment's fileName, and the full path
                    // is stored in picId for upload. For example, "/x/y/photo.png" gives fileName
                    // "photo.png" and fileType "png", the text after the segment's first dot.
                    String picId = path.substring(path.lastIndexOf("/") + 1, path.length());
                    if (!path.isEmpty() || (picId != null && !picId.isEmpty())) {
                        subjectsBeans.add(new SelectProblemBean.DATABean.SubjectsBean());
                        subjectsBeans.get(i).setFileName(picId);
                        subjectsBeans.get(i).setPicId(path);

                        String type_name = path.substring(path.lastIndexOf("/") + 1, path.length());
                        DebugLog.log(TAG, "type_name=" + type_name);
                        String fileType = type_name.substring(type_name.indexOf(".") + 1, type_name.length());
                        subjectsBeans.get(i).setFileType(fileType);

                    }
                }
                // Builds one custom item from the returned text, chapter name and code,
                // attachments and tmid.
                SelectProblemBean.DATABean dataBean = new SelectProblemBean.DATABean();
                dataBean.setSubjects(subjectsBeans);
                dataBean.setZytms(content);
                dataBean.setZytdm(tmid + "");
                dataBean.setZjmc(zjmc);
                dataBean.setZjdm(zjdm);

                // crtk "0" maps to zytlx "2", and crtk "1" maps to zytlx "3". Any other crtk value
                // leaves both fields unset.
                if (type.equals("0")) {
                    dataBean.setZytlx("2");
                    dataBean.setCrtk("0");
                } else if (type.equals("1")) {

                    dataBean.setZytlx("3");
                    dataBean.setCrtk("1");
                }
                list.add(dataBean);
                adapter.notifyDataSetChanged();
                break;
            case 2://选择题目
                // Appends the questions picked on the select screen to the existing items.
                ArrayList<SelectProblemBean.DATABean> selected_list = (ArrayList<SelectProblemBean.DATABean>) data.getSerializableExtra("selected_list");
                list.addAll(selected_list);
                DebugLog.log(TAG, "刷新后总共有" + list.size() + "道题");
                adapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Add opens PlusProblemActivity with request 1. Select opens SelectProblemActivity with
        // request 2 and passes the current codes through getTmid. The date field opens the picker.
        switch (v.getId()) {
            case R.id.img_return://返回退出
                finish();
                break;
            case R.id.add_works://添加作业
                Intent intent;
                intent = new Intent(ArrangementKhzyActivity.this, PlusProblemActivity.class);
                intent.putExtra("kcdm", kcdm);
                intent.putExtra("kcmc", kcmc);
                intent.putExtra("kcyhdm", kcyhdm);
                intent.putExtra("xnxq", xnxq);
                startActivityForResult(intent, 1);
                break;
            case R.id.select_works://选择作业
                Intent intent2 = new Intent(ArrangementKhzyActivity.this, SelectProblemActivity.class);
                intent2.putExtra("kcdm", kcdm);
                intent2.putExtra("kcmc", kcmc);
                intent2.putExtra("xnxq", xnxq);
                intent2.putExtra("kcyhdm", kcyhdm);
                getTmid(intent2);
                startActivityForResult(intent2, 2);
                break;
            case R.id.date_time://日期

                date(date_time);

                break;

            case R.id.title_imgv_right_icon://提交
                // Submitting is refused until a deadline has been picked. gouzaocanshu then
                // refuses an empty list.
                if (date_time.getText().toString().equals("")) {
                    ToastUtil.show(ArrangementKhzyActivity.this, "最迟提交时间不能为空");
                } else {
                    gouzaocanshu();
                }
                break;
        }

    }


}
