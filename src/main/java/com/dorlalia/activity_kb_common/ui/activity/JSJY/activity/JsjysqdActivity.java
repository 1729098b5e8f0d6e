/*
 * Runs a form for booking a room. On start it loads the signed-in user's profile, department,
 * terms, form options, booking notes, phone number and device list through a chain of requests,
 * where each success callback starts the next request. The user picks a term, department and
 * activity type from one shared popup list, types the text fields through input popups, and opens
 * other screens to choose the time and the rooms. The chosen time and rooms come back as EventBus
 * events, handled on the main thread, and are kept in fields. The submit handler checks the fields
 * in a fixed order, builds a JSON string from them and sends it, then opens the applications list
 * if the server reports success.
 */
package com.dorlalia.activity_kb_common.ui.activity.JSJY.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.UserInfoBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.XnxqListBean;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.JcxxBean;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.JsjyTjBean;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.JyxzBean;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.KxjsListBean;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.MitaListBean;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.SxsbBean;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.SxtjBean;
import com.dorlalia.activity_kb_common.ui.activity.dyn.view.HorizontalListView;
import com.dorlalia.activity_kb_common.ui.view.InputPopup;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import kb.adapter.SxsbAdapter;
import com.dorlalia.activity_kb_common.ui.activity.JSJY.adapter.FilterListAdapter;
import config.AppConfig;
import config.DateUtil;
import config.DebugLog;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

import network.HttpRequest;
import app.menu.ProgressHelper;

/**
 * Acts as the click listener for the picker rows and the time and place fields, as the row
 * callback for the FilterListAdapter popups through onItemClick2, and as the box listener that
 * SxsbAdapter calls through onItemClick.
 */
public class JsjysqdActivity extends ValvotorBtnActivityRe implements View.OnClickListener, FilterListAdapter.OnItemClickCallback, SxsbAdapter.OnBoxClickListener {
    /**
     * Set to this activity in onCreate before initView runs, so every request, popup and dialog
     * built from it is tied to this activity.
     */
    private Context context;
    private TextView nr_hdsj_xz, nr_hdlx, nr_hddd_xz, nr_hddd_ed;
    private TextView tjTextView, phoneTv;
    private RelativeLayout xnxq_lay, jybm_lay, hdlx_lay;
    private TextView nr_hdsj, thsm, nr_xnxq;
    private TextView hdmc, nr_hdnr, nr_jbr, nr_jyxz;
    private HorizontalListView checkbox_lay1;
    private ListView thsmnr;

    private TextView min_hdrs, max_hdrs, nr_hddd;
    private CustomPopup screen_prk_popup;
    private FilterListAdapter semesterPopupAdapter;
    private XnxqListBean semesterList;
    /**
     * The time slot picked on the time screen, stored by onEventMainThread. It is null until then,
     * and both the rooms screen and the submit refuse to go on without it.
     */
    private JcxxBean.ListBean jcxxBean;
    private String sessionName;
    /**
     * Gets a value only when the user picks a term from the popup. loadXnxq never sets it, so it
     * stays null while the default term is kept, and that null is what goes to the rooms screen as
     * dqxq.
     */
    private String currentXqFlag;
    private TextView nr_jybm;
    /**
     * Department code sent as bm. loadjybm first takes it from the profile department text, and a
     * pick in the department popup replaces it.
     */
    private String jybmcode;
    /**
     * Code of the chosen term. The submit cuts its first five characters into the xn and xqId
     * fields.
     */
    private String sessionCode;
    private String jlxcode;
    private String jybmname;
    private String jlxname;
    private String channel;
    /**
     * Filled by loadPhone. The submit reads the text of phoneTv, not this field, so what the user
     * types in the phone popup is what gets sent.
     */
    private String phone = "";
    private String userJid;
    private String userName;
    private String className;
    private String gender;
    private String userJidImagePath;
    private SxtjBean sxtjBean;
    private SxsbBean sxsbBean;
    private JsjyTjBean jsjyTjBean;
    private List<SxsbBean.SxsbListBean> sxsbList;
    private List<SxtjBean.JybmBean> jybmList;
    private List<SxtjBean.HdlxBean> hdlxList;
    /**
     * Devices ticked in the device strip, kept in tap order by onItemClick. That order sets the
     * order of the values in sxsb.
     */
    private List<SxsbBean.SxsbListBean> checkjjlist = new ArrayList<>();
    /**
     * Rooms chosen for the current time slot. The room list event replaces it as a whole, and it
     * is reset to empty whenever a new time arrives.
     */
    private List<KxjsListBean.DATABean> kongxianjslist = new ArrayList<KxjsListBean.DATABean>();

    private UserInfoBean userInfoBean;
    private JyxzBean jyxzBean;
    /**
     * Created in initView just before loadUserInfo shows it, so it is non-null in every request
     * callback below.
     */
    private ProgressHelper loadingDialog = null;

    /**
     * Sends the finished application. The JSON string built by the submit handler goes as the data
     * parameter with step createClassRoomApply_xq.
     */
    private void sendJsjy(String parGsonStr) {
        // Every request in this class goes to a path under the current user's serviceUrl and
        // carries userId and usertype from AppConfig.currentUser.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("actionJW", "0");
        params.put("step", "createClassRoomApply_xq");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("action", "oriJsjy");
        params.put("data", parGsonStr);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("JsjysqdActivity", " getGetJsjyXqBean result = " + result);
                Gson gson = new GsonBuilder().setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create();
                // The reply is read as JsjyTjBean and its SUCCESS field is compared with the text
                // true. Any other value takes the failure dialog branch.
                jsjyTjBean = gson.fromJson(result, JsjyTjBean.class);
                if (jsjyTjBean.getSUCCESS().equals("true")) {
                    Intent intent = new Intent(context, WdsqActivity.class);
                    intent.putExtra("xnxqmc", sessionName);
                    intent.putExtra("xnxqdm", sessionCode);
                    Logger.e("WdsqActivity", "WdsqActivity");
                    startActivity(intent);
                    // finish closes the form after opening the list, so going back from the list
                    // does not return to the application just sent.
                    finish();
                } else {
                    // The server's MSG text is appended straight after the failure label, with no
                    // separator.
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("提交失败" + jsjyTjBean.getMSG())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    // With setCancelable(false) the dialog closes only through its button. Every
                    // dialog in this class is built this way.
                    dialog.setCancelable(false);
                    dialog.show();
                }

            }

            @Override
            public void callbackError(Exception error) {

                // A JSONException gets the no-data message and any other error gets the network
                // message. The loading steps repeat this split, except loadjybm.
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String responStr) {
                return false;
            }
        });
        httpRequest.send(context, "ksap", httpMode);

    }

    /**
     * Fifth step of the chain. It fetches the booking notes, shows them in nr_jyxz and then hands
     * on to loadPhone.
     */
    private void loadJsjyxz() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriJsjy");
        params.put("step", "qryJyxz");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getGetJyxzbBean result = " + result);
                Gson gson = new GsonBuilder().setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create();
                jyxzBean = gson.fromJson(result, JyxzBean.class);
                List<JyxzBean.DATABean> list = jyxzBean.getDATA();
                // Each entry becomes two spaces, its value, a dot, a space and its text, and
                // entries are joined by line breaks with none before the first. Entries (1, A) and
                // (2, B) give "  1. A\n  2. B", and an empty list gives an empty string.
                String jyxzStr = "";
                for (int i = 0; i < list.size(); i++) {
                    if (i != 0) {
                        jyxzStr = jyxzStr + "\n";
                    }
                    jyxzStr = jyxzStr + "  " + list.get(i).getJyxzValue() + ". " + list.get(i).getJyxz();
                }
                nr_jyxz.setText(jyxzStr);
                loadPhone();
            }

            @Override
            public void callbackError(Exception error) {
                // A failure still moves on to loadPhone before the toast, so only the notes are
                // lost and the loading dialog still gets closed later in the chain.
                loadPhone();
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String responStr) {
                loadPhone();
                return false;
            }
        });
        httpRequest.send(context, "ksap", httpMode, false);

    }

    //获取设备信息
    private void loadSxsb() {
        // Last step of the chain. It fetches the device list, builds the device strip and closes
        // the loading dialog that loadUserInfo opened.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriJsjy");
        params.put("step", "qrySxsb");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getGetSxsbBean result = " + result);
                Gson gson = new GsonBuilder().setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create();
                sxsbBean = gson.fromJson(result, SxsbBean.class);
                // A missing body or a missing list becomes an empty list, so setSxsbBean always
                // hands the adapter a non-null list.
                if (sxsbBean != null && sxsbBean.getSxsbList() != null) {
                    sxsbList = sxsbBean.getSxsbList();
                } else {
                    sxsbList = new ArrayList<SxsbBean.SxsbListBean>();
                }
                // The strip is built before the dialog closes, so the devices are in place when
                // the loading indicator goes away.
                setSxsbBean();
                loadingDialog.dismiss();
            }

            @Override
            public void callbackError(Exception error) {
                // The dialog is closed on this path too, because no later step is left to close
                // it.
                loadingDialog.dismiss();
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String responStr) {
                loadingDialog.dismiss();
                return false;
            }
        });
        httpRequest.send(context, "ksap", httpMode, false);

    }

    /**
     * Sixth step of the chain. It posts to getPhoneAndMail under the mm tag and moves on to
     * loadSxsb whether the call succeeds or fails.
     */
    private void loadPhone() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "getPhoneAndMail");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                DebugLog.log("limitjsonObjectRequest", result.toString());
                Logger.e("KcbCxActivity", " getPhoneAndMail result = " + result);
                Logger.d("result=" + result);
                try {
                    // 将json字符串转换为json对象
                    JSONObject jObject = new JSONObject(result);
                    // getString throws when "phone" is absent. The empty catch then leaves the
                    // field unchanged, and loadSxsb still runs after it. When the call succeeds,
                    // this number replaces the one set from getLxrdh, because this step runs later
                    // in the chain.
                    phone = jObject.getString("phone");
                    phoneTv.setText(phone);
                } catch (Exception e) {
                }
                loadSxsb();

            }

            @Override
            public void callbackError(Exception error) {
                // As on the success path, a failure still starts loadSxsb, so the device strip is
                // built and the dialog closes.
                loadSxsb();
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String responStr) {
                return true;
            }
        });
        httpRequest.send(context, "mm", httpMode, false);
    }

    /**
     * Fourth step of the chain. It asks for the form options of the term in sessionCode, so it
     * relies on loadXnxq having run first. It keeps the department and activity type lists that
     * feed the popups, then calls loadJsjyxz.
     */
    private void loadApplyInfo() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriJsjy");
        params.put("step", "qryClassRoomApplyL_info");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // Sends whatever sessionCode holds after loadXnxq, which is the code of the last term
        // flagged as current.
        params.put("xnxq", sessionCode);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getSxtjBean result = " + result);
                Gson gson = new GsonBuilder().setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create();
                // The whole bean stays in a field because it is passed to the time and rooms
                // screens, and its getJbr value is sent as lxr on submit.
                sxtjBean = gson.fromJson(result, SxtjBean.class);
                jybmList = sxtjBean.getJybm();
                hdlxList = sxtjBean.getHdlx();
                sxtjBean.getJslx();
                loadJsjyxz();
            }

            @Override
            public void callbackError(Exception error) {
                // A failure here ends the chain, so the notes, the phone number and the device
                // strip are not loaded.
                loadingDialog.dismiss();
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String responStr) {
                return false;
            }
        });
        httpRequest.send(context, "ksap", httpMode, false);

    }

    /**
     * First step of the chain, started by initView. It reads the user's profile from
     * baseInfoServlet, shows the name and contact number, then calls loadjybm.
     */
    private void loadUserInfo() {
        // The loading dialog shown here is dismissed in the callbacks of loadSxsb, at the end of
        // the chain, or where an earlier step fails.
        loadingDialog.show(context);
        String url = AppConfig.currentUser.serviceUrl + "/wap/baseInfoServlet";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", "getUserInfo result = " + result);
                Gson gson = new GsonBuilder().setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create();
                userInfoBean = gson.fromJson(result, UserInfoBean.class);
                // This name can later be replaced by a MitaListBean event.
                nr_jbr.setText(userInfoBean.getXm());
                // Only the text view gets this number, and the phone field is left alone.
                // loadPhone, later in the chain, may overwrite the text.
                phoneTv.setText(userInfoBean.getLxrdh());
                loadjybm();

            }

            @Override
            public void callbackError(Exception error) {
                loadingDialog.dismiss();
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String responStr) {
                return false;
            }
        });
        httpRequest.send(context, "ksap", httpMode, false);

    }

    /**
     * Third step of the chain. It loads the term list under action oriZspjJava, picks the current
     * term and calls loadApplyInfo.
     */
    private void loadXnxq() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZspjJava");
        params.put("step", "getxnxq_xl");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getXnxqBean result = " + result);
                Gson gson = new GsonBuilder().setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create();
                semesterList = gson.fromJson(result, XnxqListBean.class);
                // Every term is scanned, and each one flagged 1 overwrites the one before it, so
                // the last flagged term wins. If none is flagged, sessionCode stays null and the
                // term field stays empty, which the first submit check then reports.
                for (int i = 0; i < semesterList.getXnxq().size(); i++) {
                    if (semesterList.getXnxq().get(i).getDqxq().equals("1")) {
                        sessionCode = semesterList.getXnxq().get(i).getDm();
                        sessionName = semesterList.getXnxq().get(i).getMc();
                        nr_xnxq.setText(sessionName);
                    }
                }
                loadApplyInfo();
            }

            @Override
            public void callbackError(Exception error) {
                loadingDialog.dismiss();
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String responStr) {
                return false;
            }
        });

        httpRequest.send(context, "ksap", httpMode, false);
    }

    /**
     * Second step of the chain. It reads the department text from baseInfoServlet with step list
     * under the grxx tag, then calls loadXnxq.
     */
    private void loadjybm() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/baseInfoServlet";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("step", "list");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                Logger.e("KcbCxActivity", "initDate result = " + result);
                try {
                    // 将json字符串转换为json对象
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws when bm is absent. The catch prints the stack trace, and
                    // the chain still moves on to loadXnxq with the department left unset.
                    String bm = jsonObject.getString("bm");
                    if (bm != null && !bm.equals("")) {
                        nr_jybm.setText(bm);
                        jybmname = bm;
                        // Keeps the characters at index 1 and 2 of the department text, so a text
                        // "X12Y" gives the code "12".
                        jybmcode = bm.substring(1, 3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loadXnxq();
            }

            @Override
            public void callbackError(Exception error) {
                // Unlike the other steps, this error path always shows the network message,
                // whatever the error type.
                loadingDialog.dismiss();
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String responStr) {
                return true;
            }
        });

        httpRequest.send(context, "grxx", httpMode, false);
    }

    /**
     * Builds the device strip. It passes the screen width and the device list to SxsbAdapter with
     * this activity as the box listener, so box taps reach onItemClick.
     */
    private void setSxsbBean() {

        //循环生成设备项目
        int width = getWindowManager().getDefaultDisplay().getWidth();

        String[] SXSBItems = {"零售", "零退", "批销", "批退", "调剂"};
        SxsbAdapter sxsbAdapter = new SxsbAdapter(getApplicationContext(), width, sxsbList, this);
        checkbox_lay1.setAdapter(sxsbAdapter);
        // A row click on the strip only logs the device name. Ticking is tracked through the
        // adapter's box callback instead.
        checkbox_lay1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.e("JsjysqdActivity", sxsbList.get(position).getSxsb());
            }
        });
    }

    /**
     * Sets up the title bar and finds all views. It wires the input popups, the picker rows and
     * the submit button, then creates the loading dialog and starts the loading chain.
     */
    private void initView() {
        titleText.setText("教室预约");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.VISIBLE);
        followText.setText("我的申请");

        nr_hdsj_xz = findViewById(R.id.nr_hdsj_xz);
        nr_hdlx = findViewById(R.id.nr_hdlx);
        xnxq_lay = findViewById(R.id.xnxq_lay);
        nr_hdsj = findViewById(R.id.nr_hdsj);
        checkbox_lay1 = findViewById(R.id.checkbox_lay1);
        jybm_lay = findViewById(R.id.jybm_lay);
        hdlx_lay = findViewById(R.id.hdlx_lay);

        nr_hddd_xz = findViewById(R.id.nr_hddd_xz);
        nr_jybm = findViewById(R.id.nr_jybm);
        thsm = findViewById(R.id.thsm);
        thsmnr = findViewById(R.id.thsmnr);
        nr_xnxq = findViewById(R.id.nr_xnxq);
        nr_jbr = findViewById(R.id.nr_jbr);
        hdmc = findViewById(R.id.nr_hdmc);
        // Tapping the name field opens an InputPopup seeded with the field's hint and current
        // text. The text the popup returns is written back into the field, and the popup is
        // closed.
        hdmc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final InputPopup popup = new InputPopup(context, hdmc.getHint().toString(), hdmc.getText().toString(), 25, 1);
                popup.setItemSelectListener(new InputPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelect(String bm) {
                        hdmc.setText(bm);
                        popup.dismiss();
                    }
                });
                popup.setMode(1);
                popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popup.showAt(hdmc);
                // The keyboard toggle is posted 100 ms later, so it runs after showAt has put the
                // popup on screen rather than in the same pass.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) context
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 100);

            }
        });
        tjTextView = findViewById(R.id.tj);
        phoneTv = findViewById(R.id.nr_jbrdh);
        // The phone field uses the same popup pattern, but with a fixed prompt instead of the
        // field's hint.
        phoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final InputPopup popup = new InputPopup(context, "请输入电话号码", phoneTv.getText().toString(), 11, 2);
                popup.setItemSelectListener(new InputPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelect(String bm) {
                        phoneTv.setText(bm);
                        popup.dismiss();
                    }
                });
                popup.setMode(1);
                popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popup.showAt(phoneTv);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) context
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 100);

            }
        });
        nr_hdnr = findViewById(R.id.nr_hdnr);
        // The content field follows the same popup pattern as the name field, reading its own hint
        // and text.
        nr_hdnr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final InputPopup popup = new InputPopup(context, nr_hdnr.getHint().toString(), nr_hdnr.getText().toString(), 120, 1);
                popup.setItemSelectListener(new InputPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelect(String bm) {
                        nr_hdnr.setText(bm);
                        popup.dismiss();
                    }
                });
                popup.setMode(1);
                popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popup.showAt(nr_hdnr);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) context
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 100);

            }
        });
        // One CustomPopup and its list serve all three pickers. Tapping the popup's own area
        // closes it.
        screen_prk_popup = (CustomPopup) findViewById(R.id.screen_tuihui_popup);
        nr_hddd = findViewById(R.id.nr_hddd);
        nr_hddd_ed = findViewById(R.id.nr_hddd_ed);
        nr_jyxz = findViewById(R.id.nr_jyxz);

        min_hdrs = findViewById(R.id.min_hdrs);
        max_hdrs = findViewById(R.id.max_hdrs);
        xnxq_lay.setOnClickListener(this);
        jybm_lay.setOnClickListener(this);
        hdlx_lay.setOnClickListener(this);
        nr_hdsj_xz.setOnClickListener(this);
        nr_hddd_xz.setOnClickListener(this);
        // Opens the applications list for the current term. Unlike a successful submit, this
        // leaves the form open underneath.
        followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WdsqActivity.class);
                intent.putExtra("xnxqmc", sessionName);
                intent.putExtra("xnxqdm", sessionCode);
                Logger.e("WdsqActivity", "WdsqActivity");
                startActivity(intent);
            }
        });
        tjTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The checks run in order and stop at the first one that fails, each showing a
                // dialog that cannot be cancelled. This first check tests the text of nr_xnxq.
                String xnxqstr = nr_xnxq.getText().toString();
                if (xnxqstr.equals("")) {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("请选择学年学期")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();

                } else if (nr_hdlx.getText().toString().equals("")) {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("请选择活动类型")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();

                } else if (hdmc.getText().toString().equals("")) {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("请填写活动名称")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();

                } else if (nr_hdnr.getText().toString().equals("")) {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("请填写活动内容")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();

                } else if (min_hdrs.getText().toString().equals("")) {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("请填写最小活动人数")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();

                } else if (max_hdrs.getText().toString().equals("")) {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("请填写最大活动人数")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();

                } else if (Integer.parseInt(max_hdrs.getText().toString()) < Integer.parseInt(min_hdrs.getText().toString())) {
                    // Both counts are parsed as integers and compared strictly, so min 30 with max
                    // 30 passes while min 50 with max 30 is stopped.
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("最大活动人数需大于最小活动人数")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else if (jcxxBean == null || jcxxBean.getJcDm() == null) {
                    // A time counts as chosen only when the slot has a period code.
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("请选择活动时间")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else if (kongxianjslist == null || kongxianjslist.size() == 0) {
                    // The time event empties this list, so after changing the time the rooms must
                    // be chosen again before a submit passes.
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("请选择活动地点")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else if (phoneTv.getText().toString().isEmpty()) {
                    // Checks whatever phoneTv shows, which comes from the profile, from loadPhone
                    // or from the phone popup.
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("请填写联系电话")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    // 拼接提交的申请数据(JSON字符串)
                    String s = "{\"xn\":\"" + sessionCode.substring(0, 4) + "\",\"xqId\":\"" + sessionCode.substring(4, 5) + "\",\"jsm\":\"";

                    // The string begun above takes xn from the first four characters of
                    // sessionCode and xqId from the fifth, so a code "ABCDE" gives "ABCD" and "E".
                    // The room check above means this list is never null or empty here.
                    if (kongxianjslist == null) {
                        s += "";
                    } else {
                        // Room names are joined with "||" and no trailing separator, so rooms R1
                        // and R2 give "R1||R2".
                        for (int i = 0; i < kongxianjslist.size(); i++) {
                            if (i < kongxianjslist.size() - 1) {
                                s += kongxianjslist.get(i).getJsm() + "||";
                            } else {
                                s += kongxianjslist.get(i).getJsm();
                            }
                        }
                    }

                    // Only the contact name, activity name and activity content pass through
                    // ParamEncoder, and the other values go in as they are. rs1 joins the two
                    // counts with a dash, so 10 and 30 give "10-30".
                    s += "\",\"bm\":\"" + jybmcode + "\",\"hdlx\":\"" + jlxcode + "\",\"lxr\":\"" + ParamEncoder.encode(sxtjBean.getJbr()) + "\",\"lxfs\":\"" + phoneTv.getText().toString() + "\",\"rs1\":\"" + min_hdrs.getText().toString() + "-" + max_hdrs.getText().toString() + "\",\"hdmc\":\"" + ParamEncoder.encode(hdmc.getText().toString()) + "\",\"hdnr\":\"" + ParamEncoder.encode(nr_hdnr.getText().toString()) + "\",\"sxsb\":\"";
                    if (checkjjlist == null) {
                        s += "";
                    } else {
                        // Device values are joined with ";" in tap order, so v1 then v2 gives
                        // "v1;v2". No ticked devices leaves sxsb empty.
                        for (int i = 0; i < checkjjlist.size(); i++) {
                            if (i < checkjjlist.size() - 1) {
                                s += checkjjlist.get(i).getSxsbValue() + ";";
                            } else {
                                s += checkjjlist.get(i).getSxsbValue();
                            }
                        }
                    }
                    // The time check above makes jcxxBean non-null here, so this branch always
                    // adds the quote that closes sxsb and the four time fields. Any null time
                    // value becomes an empty string.
                    s += jcxxBean != null ? "\",\"skjc\":\"" + (jcxxBean.getSkjc() == null ? "" : jcxxBean.getSkjc()) + "\",\"stimezc\":\"" + (jcxxBean.getZcDm() == null ? "" : jcxxBean.getZcDm()) + "\",\"xingqi\":\"" + (jcxxBean.getXqDm() == null ? "" : jcxxBean.getXqDm()) + "\",\"jcinfo\":\"" + (jcxxBean.getJcDm() == null ? "" : jcxxBean.getJcDm()) + "\"" : "";

                    s += "}";
                    // The finished JSON string, closed by the brace above, is sent as one
                    // parameter.
                    sendJsjy(s);
                }

            }
        });
        screen_prk_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsjysqdActivity.this.screen_prk_popup.dismiss();
            }
        });

        // The dialog must exist before loadUserInfo, which shows it at once.
        loadingDialog = new ProgressHelper();
        loadUserInfo();
    }

    /**
     * Here position names which list the popup is showing, not a row: 0 is semesters, 1 is
     * borrowing departments and 2 is activity types. These match the last argument given to
     * FilterListAdapter in onClick. The chosen row index comes from the tag of parent.
     */
    @Override
    public void onItemClick2(View parent, int position) {

        switch (position) {
            case 0:
                // The row index is read from the tag of parent as an Integer. The popup closes
                // after each pick, so one tap both chooses and dismisses.
                sessionName = semesterList.getXnxq().get((Integer) parent.getTag()).getMc();
                sessionCode = semesterList.getXnxq().get((Integer) parent.getTag()).getDm();
                currentXqFlag = semesterList.getXnxq().get((Integer) parent.getTag()).getDqxq();
                nr_xnxq.setText(sessionName);
                screen_prk_popup.dismiss();
                break;

            case 1:
                jybmname = jybmList.get((Integer) parent.getTag()).getMc();
                // Replaces the code that loadjybm took from the profile department text.
                jybmcode = jybmList.get((Integer) parent.getTag()).getDm();
                nr_jybm.setText(jybmname);

                screen_prk_popup.dismiss();
                break;
            case 2:
                jlxname = hdlxList.get((Integer) parent.getTag()).getMc();
                // This code becomes the hdlx value in the submitted JSON, and the name fills the
                // field that the submit checks.
                jlxcode = hdlxList.get((Integer) parent.getTag()).getDm();
                nr_hdlx.setText(jlxname);
                screen_prk_popup.dismiss();
                break;

        }
    }

    /**
     * Toggles a device in checkjjlist, matching by the device name from getSxsb rather than by
     * object. Tapping A then B gives [A, B], and tapping A again gives [B]. The position argument
     * plays no part.
     */
    @Override
    public void onItemClick(View view, SxsbBean.SxsbListBean sxsbListBean, int position) {
        boolean isUnique = true;
        if (checkjjlist != null) {
            for (int i = 0; i < checkjjlist.size(); i++) {
                if (checkjjlist.get(i).getSxsb().equals(sxsbListBean.getSxsb())) {
                    // The loop stops right after a removal, so each tap drops at most one entry
                    // with a matching name.
                    checkjjlist.remove(i);
                    isUnique = false;
                    break;
                }
            }
        }
        if (isUnique) {
            checkjjlist.add(sxsbListBean);
        }
    }

    /**
     * Handles the three picker rows and the time and place fields, and hides the keyboard first
     * for any of them.
     */
    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        switch (v.getId()) {
            case R.id.xnxq_lay:
                // An unloaded or empty list leaves the tap without effect and without a message.
                // The department and type cases behave the same way.
                if (semesterList == null || semesterList.getXnxq() == null || semesterList.getXnxq().size() <= 0) {
                } else {
                    thsm.setText("请选择学年学期");
                    // The last argument tells FilterListAdapter which list this is and comes back
                    // as position in onItemClick2. The term list goes in the first list slot, and
                    // the other slots are null.
                    semesterPopupAdapter = new FilterListAdapter(context, semesterList, null, null, null, null, null, null, null, this, 0);
                    thsmnr.setAdapter(semesterPopupAdapter);
                    semesterPopupAdapter.notifyDataSetChanged();
                    screen_prk_popup.show();
                }
                break;
            case R.id.jybm_lay:
                if (jybmList == null || jybmList.size() <= 0) {
                } else {
                    thsm.setText("请选择借用部门");
                    semesterPopupAdapter = new FilterListAdapter(context, null, jybmList, null, null, null, null, null, null, this, 1);
                    thsmnr.setAdapter(semesterPopupAdapter);
                    semesterPopupAdapter.notifyDataSetChanged();
                    screen_prk_popup.show();
                }
                break;
            case R.id.hdlx_lay:

                if (hdlxList == null || hdlxList.size() <= 0) {
                } else {
                    thsm.setText("请选择活动类型");
                    semesterPopupAdapter = new FilterListAdapter(context, null, null, hdlxList, null, null, null, null, null, this, 2);
                    thsmnr.setAdapter(semesterPopupAdapter);
                    semesterPopupAdapter.notifyDataSetChanged();
                    screen_prk_popup.show();
                }
                break;

            case R.id.nr_hdsj_xz:
                // Times are asked by term, so the time screen opens only once a term is set.
                if (sessionCode == null) {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("请先选择学年学期")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();
                    // The break inside the if ends the case early, so no time screen opens without
                    // a term.
                    break;
                }
                Intent intent1 = new Intent(this, HdsjActivity.class);
                intent1.putExtra("xnxqmc", sessionName);
                intent1.putExtra("xnxqdm", sessionCode);
                intent1.putExtra("sxtjBean", sxtjBean);
                startActivity(intent1);
                break;
            case R.id.nr_hddd_xz:
                if (jcxxBean == null) {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("请先选择活动时间")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    // The rooms screen gets the term, the current flag, the form options, the
                    // chosen slot and the raw count texts, which may still be empty.
                    Intent intent3 = new Intent(this, HdddActivity.class);
                    intent3.putExtra("xnxqmc", sessionName);
                    intent3.putExtra("xnxqdm", sessionCode);
                    intent3.putExtra("dqxq", currentXqFlag);
                    intent3.putExtra("sxtjBean", sxtjBean);
                    intent3.putExtra("jcxxBean", jcxxBean);
                    intent3.putExtra("rl1", min_hdrs.getText().toString());
                    intent3.putExtra("rl2", max_hdrs.getText().toString());
                    startActivity(intent3);
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView runs before initView so findViewById finds the layout's views. context is
        // set first because initView starts requests that use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsjysqd);
        context = this;
        // Registered before initView and unregistered in onDestroy, so the event handlers below
        // can receive the time, the rooms and the name while this screen exists.
        EventBus.getDefault().register(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // context is this activity, so this undoes the register call in onCreate.
        EventBus.getDefault().unregister(context);
    }

    /**
     * EventBus handler for a room list, run on the main thread. Rooms A with 40 and B with 60 are
     * shown as "A(40),B(60)", with no trailing comma. A null list is ignored and leaves the
     * earlier choice in place.
     */
    public void onEventMainThread(List<KxjsListBean.DATABean> list) {
        if (list != null) {
            // The received list is kept as it is and becomes what the submit joins into jsm.
            kongxianjslist = list;
            int nsnis = list.size();
            String xiangmu = "";
            Logger.e("JsjysqdActivity", "" + nsnis);
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    xiangmu += list.get(i).getJsmValue() + "(" + list.get(i).getRl() + ")" + ",";
                } else {
                    xiangmu += list.get(i).getJsmValue() + "(" + list.get(i).getRl() + ")";
                }
            }
            // Room names go to nr_hddd_ed, while the time handler clears nr_hddd.
            nr_hddd_ed.setText(xiangmu);
        }
    }

    /**
     * Reads the starting intent's extras into fields on every resume. getIntent returns the intent
     * that started this activity, so the values repeat unless that intent is replaced.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        channel = intent.getStringExtra("Qd");
        userName = intent.getStringExtra("Name");
        userJid = intent.getStringExtra("JID");
        userJidImagePath = intent.getStringExtra("JIDimagePath");
        className = intent.getStringExtra("BJMC");
        gender = intent.getStringExtra("XB");

    }

    /**
     * Handler for a picked time slot. It stores the slot, shows it as week, weekday and period,
     * and drops the rooms chosen for the previous time.
     */
    public void onEventMainThread(JcxxBean.ListBean bean) {
        if (bean != null) {
            jcxxBean = bean;
            Logger.e("JsjysqdActivity", jcxxBean.toString());
            // For week 3, day code 2 and period 5 this shows "第3周 星期", then the name
            // DateUtil.weekName gives for 2, then " 第5节". The day code must parse as an integer.
            nr_hdsj.setText("第" + jcxxBean.getZcDm() + "周 星期" + DateUtil.weekName(Integer.parseInt(jcxxBean.getXqDm())) + " 第" + jcxxBean.getJcDm() + "节");
            //清空选中场所
            kongxianjslist = new ArrayList<KxjsListBean.DATABean>();
            // Clears the place text so that no rooms show while the rooms list is empty.
            nr_hddd.setText("");
        }
    }

    /**
     * Handler that replaces the shown handler name with the name carried by a MitaListBean event,
     * overwriting the one loaded from the profile.
     */
    public void onEventMainThread(MitaListBean bean) {
        Logger.e("TEST", "mtest=" + bean.toString());
        nr_jbr.setText(bean.getName());
    }
}
