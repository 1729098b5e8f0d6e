/*
 * Lets the user build a selection either from a tree of organisational options (part1, tabMode
 * "0") or from a list of groups (part2, tabMode "1"), then posts the chosen codes and names on
 * EventBus when textTj is tapped. onCreate reads the launch extras, wires the tab and popup
 * handlers, then requests the term list, whose first entry drives the year radio buttons, and the
 * top-level part1 options; part2's list is fetched the first time its tab is opened. Both rebuild
 * methods flatten the isxz flags of the option trees into "|#"-separated strings and call
 * refreshSubmitState, which unlocks submit only when the current tab holds a selection. njCode,
 * xnxqCode and taskType are read as each request is built.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.bean.zdy.DjxzBean;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.DjxzOption;
import com.dorlalia.activity_kb_common.ui.view.MyCustomizeView;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.DrawableUtil;
import config.Logger;

import de.greenrobot.event.EventBus;

/**
 * The public methods loadChildOptions, loadXsChildOptions, resetPart1Options, rebuildPart1Summary,
 * rebuildPart2Summary and restoreOptionCheck are not called from this class itself; they are entry
 * points for whoever holds a reference to the activity.
 */
public class RwpzXzryActivity extends ValvotorActivity {

    /**
     * Set to this in onCreate and passed to every HttpRequest, DjxzOption and resource helper.
     */
    private Context context;
    private Intent intent;


    /**
     * Tab header pair for part1: the text colour and the underline background are swapped with the
     * tsqt pair whenever either tab layout is tapped.
     */
    @Bind(R.id.tab_xszzjg)
    TextView tabXszzjg;//选择组织架构
    @Bind(R.id.line_xszzjg)
    TextView lineXszzjg;//选择组织架构下边线
    @Bind(R.id.layout_xszzjg)
    LinearLayout layoutXszzjg;

    @Bind(R.id.tab_tsqt)
    TextView tabTsqt;//特殊群体
    @Bind(R.id.line_tsqt)
    TextView lineTsqt;//特殊群体下边线
    @Bind(R.id.layout_tsqt)
    LinearLayout layoutTsqt;

    /**
     * When checked, the year scroll area is shown and njCode takes the last year picked; when
     * unchecked, njCode is cleared and every year is covered.
     */
    @Bind(R.id.part1_check_tdnj)
    CheckBox part1CheckTdnj;

    /**
     * Filled at run time with one RadioButton per year returned by loadNjOptions; each button's
     * tag holds the bare year code.
     */
    @Bind(R.id.part1_group_nj)
    RadioGroup part1GroupNj;//年级组

    @Bind(R.id.zdy_ScrollView)
    HorizontalScrollView zdyScrollView;//滑动部分用

    /**
     * Receives one DjxzOption per top-level item from loadYxOptions; the same views are also kept
     * in part1Options for resetting and summarising.
     */
    @Bind(R.id.part1_layout_date)
    LinearLayout part1LayoutDate;//动态添加内容部分

    @Bind(R.id.part1)
    LinearLayout part1;
    @Bind(R.id.part2)
    LinearLayout part2;

    @Bind({R.id.text_tj})
    TextView textTj;

    @Bind({R.id.text_xy})
    TextView textXy;

    @Bind({R.id.text_zy})
    TextView textZy;

    @Bind({R.id.text_bj})
    TextView textBj;

    @Bind({R.id.text_xs})
    TextView textXs;

    @Bind({R.id.text_ck})
    TextView textCk;

    @Bind({R.id.layout_tj})
    LinearLayout layoutTj;

    @Bind({R.id.pop_text_xy})
    TextView popTextXy;

    @Bind({R.id.pop_text_zy})
    TextView popTextZy;

    @Bind({R.id.pop_text_bj})
    TextView popTextBj;

    @Bind({R.id.pop_text_xs})
    TextView popTextXs;

    @Bind({R.id.screen_login_gxsm_popup_but_ok})
    TextView screenLoginGxsmPopupButOk;

    @Bind({R.id.screen_login_genxin_popup_layout})
    LinearLayout screenLoginGenxinPopupLayout;

    /**
     * Shown by textCk only while submitEnabled is true and closed by screenLoginGxsmPopupButOk;
     * its pop_ text views mirror the bottom summary.
     */
    @Bind({R.id.screen_login_genxin_popup})
    CustomPopup screenLoginGenxinPopup;//查看弹窗

    @Bind(R.id.part2_layout_date)
    LinearLayout part2LayoutDate;//动态添加内容部分

    @Bind(R.id.layout_tj_part1)
    LinearLayout layoutTjPart1;//底部区域
    @Bind(R.id.text_qz)
    TextView textQz;//群组汇总文本
    @Bind(R.id.text_xs2)
    TextView textXs2;//群组学生文本

    @Bind(R.id.layout_tj_part2)
    LinearLayout layoutTjPart2;//底部区域
    @Bind(R.id.pop_layout_date1)
    LinearLayout popLayoutDate1;//弹窗区域1
    @Bind(R.id.pop_text_qz)
    TextView popTextQz;//群组汇总文本
    @Bind(R.id.pop_text_xs2)
    TextView popTextXs2;//群组学生文本
    @Bind(R.id.pop_layout_date2)
    LinearLayout popLayoutDate2;//弹窗区域2

    /**
     * Replaced wholesale by a successful term response, or reset to one placeholder item on error;
     * only its first entry is ever used.
     */
    private List<SelectItem> xnxqList = new ArrayList<>();
    /**
     * Top-level option views for each tab, in response order; the rebuild methods walk them in
     * this order, so summary strings follow the server's ordering.
     */
    private List<DjxzOption> part1Options = new ArrayList<>();
    private List<DjxzOption> part2Options = new ArrayList<>();
    /**
     * Year code sent with the zy and bj requests and stored on new beans; empty means no year
     * filter. Radio clicks set it, and unchecking part1CheckTdnj clears it.
     */
    private String njCode = "";
    /**
     * Remembers the last year radio picked, so re-checking part1CheckTdnj can restore it after an
     * uncheck has emptied njCode.
     */
    private String pendingNj = "";
    /**
     * Set at the start of loadNjOptions from the term actually used, and later sent with the
     * getxzbjmc request.
     */
    private String xnxqCode = "";
    /**
     * Written only by rebuildPart1Summary and rebuildPart2Summary, then read by refreshSubmitState
     * and the submit handler; the empty initial values keep submit disabled until a rebuild runs.
     */
    String part1Value = "";
    String part1Text = "";
    String part2Value = "";
    String part2Text = "";
    /**
     * "0" means the part1 tab is active and "1" the part2 tab; it decides which summary the submit
     * check and the submit handler use.
     */
    private String tabMode = "0";
    /**
     * Set right after the part2 request is sent, so later tab switches never send it again, even
     * if that first request failed.
     */
    private boolean part2Loaded = false;
    /**
     * Cached result of refreshSubmitState; both the submit and the popup handlers do nothing while
     * it is false.
     */
    private boolean submitEnabled = false;
    /**
     * Passed back unchanged as the first argument of the posted EventZdyPass, so the receiver can
     * match the result to its request. getStringExtra returns null if the extra is absent.
     */
    private String dm = "";
    private String quanxFlag = ""; // quanx参数，"1"时所有学院可选
    private String yxbList = "";   // yxb参数值，分号分隔学院代码
    private String zyValue = "";   // zy参数值，分号分隔专业代码
    private String bjValue = "";   // bj参数值，分号分隔班级代码
    /**
     * Stays "0" unless the extra is present; it is read at request time, so every request sent
     * from onCreate onward carries the value set here.
     */
    private String taskType = "0"; // tasklx参数，随接口传递

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rwpz_xzry);
        // Binding has to come after setContentView, because the generated binder looks each id up
        // in the inflated layout and fails on any missing view.
        ButterKnife.bind(this);
        context = this;
        // tvTitle is not declared here; it comes from ValvotorActivity.
        tvTitle.setText("选择人员");

        // 接收跳转参数
        intent = getIntent();
        this.dm = intent.getStringExtra("dm");

        // Each optional extra is read only if present, so the non-null empty defaults survive; the
        // string checks later call equals and trim on these fields.
        if (intent.hasExtra("quanx")) {
            quanxFlag = intent.getStringExtra("quanx");
        }

        if (intent.hasExtra("yxb")) {
            yxbList = intent.getStringExtra("yxb");
        }
        if (intent.hasExtra("zy")) {
            zyValue = intent.getStringExtra("zy");
        }
        if (intent.hasExtra("bj")) {
            bjValue = intent.getStringExtra("bj");
        }
        if (intent.hasExtra("tasklx")) {
            taskType = intent.getStringExtra("tasklx");
            Logger.d("tasklx=" + taskType);
        }

        // Registering a listener, even an empty one, makes the popup view clickable, so taps on it
        // are consumed here instead of reaching the views behind it.
        screenLoginGenxinPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        screenLoginGxsmPopupButOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenLoginGenxinPopup.dismiss();
            }
        });

        // textCk shares the submit gating: while no selection exists, its background is grey and
        // taps are ignored.
        textCk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitEnabled) {
                    screenLoginGenxinPopup.show();
                }
            }
        });
        // Switches to the part2 tab: swaps which section and which bottom summary area are
        // visible, recolours the tab pair and rechecks submit against part2Value.
        layoutTsqt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabMode = "1";
                part1.setVisibility(View.GONE);
                part2.setVisibility(View.VISIBLE);
                tabXszzjg.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                tabTsqt.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                lineXszzjg.setBackgroundColor(Color.parseColor("#ffffff"));
                lineTsqt.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                // 底部动态区域切换
                layoutTjPart1.setVisibility(View.GONE);
                popLayoutDate1.setVisibility(View.GONE);
                layoutTjPart2.setVisibility(View.VISIBLE);
                popLayoutDate2.setVisibility(View.VISIBLE);
                // The first visit triggers the fetch; on later visits, the options already in
                // part2LayoutDate and part2Options are kept, along with their selections.
                if (!part2Loaded) {
                    loadPart2Options();
                }
                // Needed because the submit state was computed for the other tab; for example, a
                // part1 selection must not leave submit enabled over an empty part2.
                refreshSubmitState();
            }
        });

        // Mirror of the tsqt handler for part1; part1's options are fetched in onCreate, so no
        // lazy load is needed here.
        layoutXszzjg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabMode = "0";
                part1.setVisibility(View.VISIBLE);
                part2.setVisibility(View.GONE);
                tabXszzjg.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                tabTsqt.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                lineTsqt.setBackgroundColor(Color.parseColor("#ffffff"));
                lineXszzjg.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                // 底部动态区域切换
                layoutTjPart1.setVisibility(View.VISIBLE);
                popLayoutDate1.setVisibility(View.VISIBLE);
                layoutTjPart2.setVisibility(View.GONE);
                popLayoutDate2.setVisibility(View.GONE);
                refreshSubmitState();
            }
        });

        part1CheckTdnj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clears every part1 selection before the year filter changes, so no earlier
                // selection is carried over to the new year; the reset also rebuilds the summary.
                resetPart1Options();
                if (isChecked) {
                    njCode = pendingNj;
                    zdyScrollView.setVisibility(View.VISIBLE);
                    // With no year picked yet, there is nothing to filter by, so the option list
                    // and its summary stay hidden until a year radio is checked.
                    if (njCode.trim().length() == 0) {
                        part1LayoutDate.setVisibility(View.GONE);
                        layoutTj.setVisibility(View.GONE);
                    }
                } else {
                    njCode = "";
                    zdyScrollView.setVisibility(View.GONE);
                    part1LayoutDate.setVisibility(View.VISIBLE);
                    layoutTj.setVisibility(View.VISIBLE);
                }
            }
        });
        // Sets the unchecked starting state directly, since setting a listener does not fire it
        // for the current state.
        njCode = "";
        zdyScrollView.setVisibility(View.GONE);
        part1LayoutDate.setVisibility(View.VISIBLE);
        layoutTj.setVisibility(View.VISIBLE);


        // Both requests are sent at once with no ordering between them; year buttons appear only
        // after the term response arrives, because loadNjOptions is called from that callback.
        loadXnxqOptions();

        loadYxOptions();

        // Posts the selection and closes the screen; taps before any selection exists are ignored.
        textTj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitEnabled) {
                    String dm;
                    String mc;
                    // The result code starts with the tab mode. For part1 with njCode "2021",
                    // part1Value "A;|#|#|#" and part1Text "X;|#|#|#", dm becomes
                    // "0$2021$A;|#|#|#". For part2 it is "1$" plus part2Value, with no year part.
                    if (tabMode.equals("0")) {
                        dm = tabMode + "$" + njCode + "$" + part1Value;
                        mc = part1Text;
                    } else {
                        dm = tabMode + "$" + part2Value;
                        mc = part2Text;
                    }
                    // The names are appended to the code as well, giving
                    // "0$2021$A;|#|#|#$X;|#|#|#" in the example above, and mc is kept on its own.
                    KpFieldOptionsBean selectBean = new KpFieldOptionsBean();
                    selectBean.setDm(dm + "$" + mc);
                    selectBean.setMc(mc);
                    // The extra dm and the two fixed strings travel with the bean, so any EventBus
                    // subscriber for EventZdyPass receives it after the screen has finished.
                    EventZdyPass eventZdyPass =
                            new EventZdyPass(RwpzXzryActivity.this.dm, "1", "28", selectBean);
                    EventBus.getDefault().post(eventZdyPass);
                    finish();
                }
            }
        });
        // Runs once with empty summaries, so both buttons start grey and disabled.
        refreshSubmitState();
    }

    //加载学院选项
    private void loadYxOptions() {
        // Fetches the top-level part1 items and creates one DjxzOption per entry; any parse error
        // stops the loop silently and keeps the options added so far.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getyx");
        params.put("tasklx", taskType);
        HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String resultString) {
                Logger.e("TEST", resultString);
                List<SelectItem> mOptions = new ArrayList<>();
                try {
                    JSONObject tzo = new JSONObject(resultString);
                    String resultSet;
                    if(tzo.getString("resultSet")==null){
                        resultSet="";
                    }else{
                        resultSet=tzo.getString("resultSet").trim();
                    }
                    // resultSet arrives as a JSON string holding an array, so it is parsed a
                    // second time; a blank or non-array value throws and leaves the list empty.
                    JSONArray tzArr = new JSONArray(resultSet);
                    for(int i = 0; i < tzArr.length(); i++) {
                        JSONObject obj = tzArr.getJSONObject(i);
                        String dm = obj.get("dm").toString().trim();
                        String mc = obj.get("mc").toString().trim();
                        mOptions.add(new SelectItem(dm, mc));
                        DjxzBean bean = new DjxzBean();
                        bean.setSfyz("");
                        bean.setDm(dm);
                        bean.setMc(mc);
                        bean.setIszk("0");
                        bean.setCj("1");
                        bean.setIsxz("0");
                        bean.setDates(null);
                        // Stores the year that is current when the response arrives, not when the
                        // request was sent.
                        bean.setNj(njCode);
                        DjxzOption zyOption = new DjxzOption(context, bean, null, 4);
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        zyOption.setLayoutParams(params2);
                        zyOption.setActivity("RwpzXzryActivity");

                        // Sets qx per item: all get "1" when quanxFlag is "1"; otherwise, with a
                        // non-empty yxbList, only listed codes get "1" and others keep
                        // DjxzOption's default; with an empty list, all get "0".
                        if (quanxFlag.equals("1")) {
                            zyOption.setQx("1");
                        } else {
                            // Whole-entry match on a ";"-separated list: for yxbList "01;02;03",
                            // dm "01" matches by prefix, "03" by suffix and "02" by the inner
                            // form, while "0" matches none of the four tests.
                            if (yxbList.trim().length() > 0) {
                                if (yxbList.equals(dm)) {
                                    zyOption.setQx("1");
                                } else if (yxbList.startsWith(dm + ";")) {
                                    zyOption.setQx("1");
                                } else if (yxbList.endsWith(";" + dm)) {
                                    zyOption.setQx("1");
                                } else if (yxbList.contains(";" + dm + ";")) {
                                    zyOption.setQx("1");
                                }
                            } else {
                                zyOption.setQx("0");
                            }
                        }

                        // Each view goes both into the layout for display and into part1Options,
                        // which resetPart1Options and rebuildPart1Summary iterate.
                        part1LayoutDate.addView(zyOption);
                        part1Options.add(zyOption);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public boolean validate(String resultString) {
                return true;
            }

            @Override
            public void callbackError(Exception error) {
            }
        });
        httpRequest.send(context, "mt_yx", httpmode);
    }

    //加载专业选项
    private void loadZyOptions(final DjxzBean bean, final DjxzOption.ChildCallback callback) {
        // Requests the children of a level-1 item. njCode is read at send time, so the current
        // year filter is applied.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getzy");
        params.put("nj", njCode);
        params.put("yx", bean.getDm());
        params.put("tasklx", taskType);
        HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String resultString) {
                Logger.e("TEST", resultString);
                try {
                    // The raw response text goes to the caller unparsed; exceptions thrown by the
                    // caller's handler are swallowed here.
                    callback.onResult(resultString);
                } catch (Exception e) {
                }
            }

            @Override
            public boolean validate(String resultString) {
                return true;
            }

            @Override
            public void callbackError(Exception error) {
                // On network failure the caller gets an empty string, so a child callback is
                // always invoked exactly once per request from this method.
                callback.onResult("");
            }
        });
        httpRequest.send(context, "mt_zy", httpmode);
    }

    //按层级加载下级选项
    public void loadChildOptions(final DjxzBean bean, final DjxzOption.ChildCallback callback) {
        // Chooses the request by the bean's level: "1" loads zy children, "2" loads bj children
        // and "3" loads the getxzbjmc lookup. Any other cj value sends nothing and never calls
        // back.
        if (bean.getCj().equals("1")) {
            loadZyOptions(bean, callback);
        } else if (bean.getCj().equals("2")) {
            loadBjOptions(bean, callback);
        } else if (bean.getCj().equals("3")) {
            loadXzBjName(bean, callback);
        }
    }

    //加载班级选项
    private void loadBjOptions(final DjxzBean bean, final DjxzOption.ChildCallback callback) {
        // Same flow as loadZyOptions, but the zy code of the level-2 bean is sent in place of the
        // yx code.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getbj");
        params.put("nj", njCode);
        params.put("zy", bean.getDm());
        params.put("tasklx", taskType);
        HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String resultString) {
                Logger.e("TEST", resultString);
                try {
                    callback.onResult(resultString);
                } catch (Exception e) {

                }
            }

            @Override
            public boolean validate(String resultString) {
                return true;
            }

            @Override
            public void callbackError(Exception error) {
                callback.onResult("");

            }
        });
        httpRequest.send(context, "mt_bj", httpmode);
    }

    //加载选中项所属部分学生选项
    public void loadXsChildOptions(final DjxzBean bean, final DjxzOption.ChildCallback callback) {
        // Only level-1 beans, the groups in part2, have a student request; for any other level,
        // nothing is sent and the callback is never called.
        if (bean.getCj().equals("1")) {
            loadXsOptions(bean, callback);
        }
    }

    //加载群组下学生选项
    private void loadXsOptions(final DjxzBean bean, final DjxzOption.ChildCallback callback) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        // Uses the rwpz action; the group is identified by the bean's dm sent as qzid, and the
        // response is handed back unparsed.
        params.put("action", "rwpz");
        params.put("step", "getRwpzXs");
        params.put("qzid", bean.getDm());
        params.put("tasklx", taskType);
        HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String resultString) {
                Logger.e("TEST", resultString);
                try {
                    callback.onResult(resultString);
                } catch (Exception e) {
                }
            }

            @Override
            public boolean validate(String resultString) {
                return true;
            }

            @Override
            public void callbackError(Exception error) {
                callback.onResult("");
            }
        });
        httpRequest.send(context, "mt_bj", httpmode);
    }

    //加载学期选项
    private void loadXnxqOptions() {
        // Fetches the term list and, on success or failure, continues with the year request for
        // the first term.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getKb");
        params.put("step", "xnxq");
        HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String resultString) {
                Logger.e("TEST", resultString);
                List<SelectItem> xqxqOptions = new ArrayList<>();
                try {
                    JSONObject tzo = new JSONObject(resultString);
                    // Unlike the other list responses, xnxq is read as a real JSON array here, not
                    // as a string that needs a second parse.
                    JSONArray tzArr = tzo.getJSONArray("xnxq");
                    for(int i = 0; i < tzArr.length(); i++) {
                        JSONObject obj = tzArr.getJSONObject(i);
                        String dm = obj.get("dm").toString().trim();
                        String mc = obj.get("mc").toString().trim();
                        xqxqOptions.add(new SelectItem(dm, mc));
                    }
                    xnxqList = xqxqOptions;
                    if (xnxqList != null && xnxqList.size() > 0) {
                        // Only the first term is used; with an empty array, no year request is
                        // sent and the year group stays empty.
                        loadNjOptions(xnxqList.get(0).getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String resultString) {
                return true;
            }

            @Override
            public void callbackError(Exception error) {
                // On failure, the list is replaced by one placeholder item, so the year request
                // still goes out using that item's fixed id.
                xnxqList.clear();
                SelectItem item = new SelectItem("99999999", "请选择");//缺省返回一个空值
                xnxqList.add(item);
                loadNjOptions(xnxqList.get(0).getId());
            }
        });
        httpRequest.send(context, "mt_xnxq", httpmode);
    }

    //加载年级选项,传入学期
    private void loadNjOptions(String xnxq) {
        // Remembered before sending, so loadXzBjName later uses the same term as the year list.
        xnxqCode = xnxq;
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getnj");
        params.put("xnxq", xnxq);
        params.put("tasklx", taskType);
        //加载年级
        HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String resultString) {
                Logger.e("TEST", resultString);
                List<SelectItem> mOptions = new ArrayList<>();
                try {
                    JSONObject tzo = new JSONObject(resultString);
                    String resultSet;
                    if(tzo.getString("resultSet")==null){
                        resultSet="";
                    }else{
                        resultSet=tzo.getString("resultSet").trim();
                    }
                    JSONArray tzArr = new JSONArray(resultSet);
                    for(int i = 0; i < tzArr.length(); i++) {
                        JSONObject obj = tzArr.getJSONObject(i);
                        // A year only has the nj field: it serves as the code, and the label
                        // appends a suffix, so "2021" is shown as "2021级".
                        String dm = obj.get("nj").toString().trim();
                        String mc = obj.get("nj").toString().trim() + "级";
                        mOptions.add(new SelectItem(dm, mc));
                    }
                    // With at least one year, a radio button is built for each; with none, the
                    // year filter checkbox is unchecked and disabled.
                    if (mOptions.size() > 0) {
                        for (int i = 0; i < mOptions.size(); i++) {
                            RadioButton radioButton = new RadioButton(context);
                            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(
                                    MyCustomizeView.dpToPx(context, 14),
                                    0,
                                    MyCustomizeView.dpToPx(context, 10),
                                    0);
                            radioButton.setGravity(Gravity.CENTER_VERTICAL);
                            radioButton.setLayoutParams(params);
                            radioButton.setButtonDrawable(DrawableUtil.getDrawable(context, R.drawable.radio_style));
                            radioButton.setText(mOptions.get(i).getValue());
                            radioButton.setPadding(MyCustomizeView.dpToPx(context, 5), 0, 0, 0);
                            radioButton.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                            // The tag keeps the bare code so the listener can copy it into
                            // pendingNj without stripping the label suffix.
                            radioButton.setTag("" + String.valueOf(mOptions.get(i).getId()));
                            // Adding the buttons as direct children of the RadioGroup keeps them
                            // mutually exclusive, so only one year can be checked at a time.
                            part1GroupNj.addView(radioButton);
                            // Pre-checks the button whose code equals the current njCode. This
                            // runs before the listener is attached, so the pre-check does not
                            // reset the options.
                            if (mOptions.get(i).getId().trim().equals(njCode)) {
                                radioButton.setChecked(true);
                                // Scrolls to the scroll view's current x with y 0, so the
                                // horizontal position is kept.
                                int sx = zdyScrollView.getScrollX();
                                zdyScrollView.scrollTo(sx, 0);
                            } else {
                                radioButton.setChecked(false);
                            }
                            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        // Only the newly checked button acts; the one being
                                        // unchecked gets false and does nothing, so each change
                                        // resets the part1 options once.
                                        pendingNj = (String) radioButton.getTag();
                                        njCode = pendingNj;
                                        part1LayoutDate.setVisibility(View.VISIBLE);
                                        layoutTj.setVisibility(View.VISIBLE);
                                        resetPart1Options();
                                    }
                                }
                            });
                        }
                    } else {
                        // Unchecking fires the checkbox listener first, which clears njCode and
                        // shows the full list; disabling it afterwards blocks the user from
                        // turning the filter on.
                        part1CheckTdnj.setChecked(false);
                        part1CheckTdnj.setEnabled(false);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public boolean validate(String resultString) {
                return true;
            }

            @Override
            public void callbackError(Exception error) {
            }
        });
        httpRequest.send(context, "mt_nj", httpmode);
    }

    //重置Part1Options并重新汇总
    public void resetPart1Options() {
        // With no options yet, nothing is reset and the summary is not rebuilt, so part1Value
        // keeps its earlier value.
        if (part1Options != null && part1Options.size() > 0) {
            for (DjxzOption djxzOption : part1Options) {
                djxzOption.resetOption();
            }
            // Rebuilt once after all resets rather than per option, giving one summary and submit
            // refresh for the whole batch.
            rebuildPart1Summary();
        }
    }

    //加载Part2Options
    private void loadPart2Options() {
        // Fetches the part2 groups and creates one DjxzOption per entry with qx "1"; the year is
        // stored on each bean but not sent.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "rwpz");
        params.put("step", "getRwpzQz");
        params.put("tasklx", taskType);
        HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String resultString) {
                Logger.e("TEST", resultString);
                List<SelectItem> mOptions = new ArrayList<>();
                try {
                    JSONObject tzo = new JSONObject(resultString);
                    String resultSet;
                    if(tzo.getString("resultSet")==null){
                        resultSet="";
                    }else{
                        resultSet=tzo.getString("resultSet").trim();
                    }
                    JSONArray tzArr = new JSONArray(resultSet);
                    for(int i = 0; i < tzArr.length(); i++) {
                        JSONObject obj = tzArr.getJSONObject(i);
                        String dm = obj.get("dm").toString().trim();
                        String mc = obj.get("mc").toString().trim();
                        mOptions.add(new SelectItem(dm, mc));
                        DjxzBean bean = new DjxzBean();
                        bean.setSfyz("");
                        bean.setDm(dm);
                        bean.setMc(mc);
                        bean.setIszk("0");
                        bean.setCj("1");
                        bean.setIsxz("0");
                        bean.setDates(null);
                        bean.setNj(njCode);
                        DjxzOption zyOption = new DjxzOption(context, bean, null, 2);
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        zyOption.setLayoutParams(params2);
                        // The different activity tag and constructor argument from part1 are what
                        // set these option views apart from the part1 ones.
                        zyOption.setActivity("RwpzXzryActivity2");
                        zyOption.setQx("1");
                        part2LayoutDate.addView(zyOption);
                        part2Options.add(zyOption);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public boolean validate(String resultString) {
                return true;
            }

            @Override
            public void callbackError(Exception error) {
            }
        });
        httpRequest.send(context, "mt_yx", httpmode);
        // Set immediately after sending, not in the callback, so the flag is already true before
        // any response arrives.
        part2Loaded = true;
    }

    //加载指定显示组织机构名称
    private void loadXzBjName(final DjxzBean bean, final DjxzOption.ChildCallback callback) {
        // Level-3 lookup: sends the term remembered in xnxqCode together with the bj code and
        // passes the raw response to the callback.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getxzbjmc");
        params.put("xnxq", xnxqCode);
        params.put("bj", bean.getDm());
        params.put("tasklx", taskType);
        HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String resultString) {
                try {
                    callback.onResult(resultString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String resultString) {
                return true;
            }

            @Override
            public void callbackError(Exception error) {
                // As with the other child loaders, a failed request yields an empty string for the
                // caller.
                callback.onResult("");
            }
        });
        httpRequest.send(context, "mt_list", httpmode);
    }


    //汇总组织结构选中项
    public void rebuildPart1Summary() {
        // Flattens each part1 tree into four level buckets, taking the highest selected level: a
        // selected top item hides all its children, and a selected child hides its own
        // descendants.
        String allDm1 = "";
        String allDm2 = "";
        String allDm3 = "";
        String allDm4 = "";
        String allMc1 = "";
        String allMc2 = "";
        String allMc3 = "";
        String allMc4 = "";
        for (int i = 0; i < part1Options.size(); i++) {
            DjxzOption part1Option = part1Options.get(i);
            DjxzBean bean = part1Option.getBean();
            String dm1 = "";
            String dm2 = "";
            String dm3 = "";
            String dm4 = "";
            String mc1 = "";
            String mc2 = "";
            String mc3 = "";
            String mc4 = "";
            // isxz "1" on the top bean wins outright; its children are then skipped even if some
            // are also flagged.
            if (bean.getIsxz().equals("1")) {
                dm1 = bean.getDm() + ";";
                mc1 = bean.getMc() + ";";
            } else if (bean.getDates() != null && bean.getDates().size() > 0) {
                for (DjxzBean item4 : bean.getDates()) {
                    if (item4.getIsxz().equals("1")) {
                        dm2 = dm2 + item4.getDm() + ";";
                        mc2 = mc2 + item4.getMc() + ";";
                    }
                }
                for (DjxzBean item4 : bean.getDates()) {
                    if (!item4.getIsxz().equals("1")) {
                        if (item4.getDates() != null && item4.getDates().size() > 0) {
                            for (DjxzBean item3 : item4.getDates()) {
                                if (item3.getIsxz().equals("1")) {
                                    dm3 = dm3 + item3.getDm() + ";";
                                    mc3 = mc3 + item3.getMc() + ";";
                                }
                            }
                            for (DjxzBean item3 : item4.getDates()) {
                                if (!item3.getIsxz().equals("1")) {
                                    if (item3.getDates() != null && item3.getDates().size() > 0) {
                                        for (DjxzBean item2 : item3.getDates()) {
                                            if (item2.getIsxz().equals("1")) {
                                                dm4 = dm4 + item2.getDm() + ";";
                                                mc4 = mc4 + item2.getMc() + ";";
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Each level's pieces are appended per top option, then joined as
            // level1|#level2|#level3|#level4. Top A selected plus children B and C selected under
            // another item gives part1Value "A;|#B;C;|#|#"; no selection gives "|#|#|#".
            allDm1 = allDm1 + dm1;
            allDm2 = allDm2 + dm2;
            allDm3 = allDm3 + dm3;
            allDm4 = allDm4 + dm4;
            allMc1 = allMc1 + mc1;
            allMc2 = allMc2 + mc2;
            allMc3 = allMc3 + mc3;
            allMc4 = allMc4 + mc4;
        }
        //汇总选定值value（ID）
        part1Value = allDm1 + "|#" + allDm2 + "|#" + allDm3 + "|#" + allDm4;
        //汇总选定值Text（VALUE）
        part1Text = allMc1 + "|#" + allMc2 + "|#" + allMc3 + "|#" + allMc4;
        // 更新底部的汇总值
        textXy.setText(allMc1);
        // The bottom summary and the popup show the same four name strings, so both always match
        // after a rebuild.
        textZy.setText(allMc2);
        textBj.setText(allMc3);
        textXs.setText(allMc4);
        // 更新弹窗内的值
        popTextXy.setText(allMc1);
        popTextZy.setText(allMc2);
        popTextBj.setText(allMc3);
        popTextXs.setText(allMc4);

        // Called last so the submit state matches the strings just built.
        refreshSubmitState();
    }

    //汇总特殊群体选中项
    public void rebuildPart2Summary() {
        String allDm1 = "";
        String allDm4 = "";
        String allMc1 = "";
        String allMc4 = "";
        for (int i = 0; i < part2Options.size(); i++) {
            DjxzOption part2Option = part2Options.get(i);
            DjxzBean bean = part2Option.getBean();
            String dm1 = "";//选中群组值
            String mc1 = "";//选中群组名称
            String dm4 = "";//选中学生值
            String mc4 = "";//选中学生名称
            // Two buckets only: a wholly selected group gives group codes, and otherwise its
            // selected students are collected one level down.
            if (bean.getIsxz().equals("1")) {
                //整个群组选中
                dm1 = bean.getDm() + ";";
                mc1 = bean.getMc() + ";";
            } else if (bean.getDates() != null && bean.getDates().size() > 0) {
                //群组未整体选中时选中的部分学生项
                for (DjxzBean item4 : bean.getDates()) {
                    if (item4.getIsxz().equals("1")) {
                        dm4 = dm4 + item4.getDm() + ";";
                        mc4 = mc4 + item4.getMc() + ";";
                    }
                }
            }
            // For group G selected and students S1, S2 picked in another group, the result is
            // part2Value "G;|#S1;S2;"; with nothing picked, it is "|#".
            allDm1 = allDm1 + dm1;
            allDm4 = allDm4 + dm4;
            allMc1 = allMc1 + mc1;
            allMc4 = allMc4 + mc4;
        }
        //汇总选定值value（ID）
        part2Value = allDm1 + "|#" + allDm4;
        //汇总选定值Text（VALUE）
        part2Text = allMc1 + "|#" + allMc4;
        // 更新底部的汇总值
        textQz.setText(allMc1);
        textXs2.setText(allMc4);
        // 更新弹窗内的值
        popTextQz.setText(allMc1);
        popTextXs2.setText(allMc4);

        // Keeps the submit state in step with part2Value.
        refreshSubmitState();
    }

    // 根据传入的专业、班级代码设置选项权限
    public void restoreOptionCheck(DjxzOption option) {
        // Level-2 beans are checked against zyValue and level-3 beans against bjValue, using the
        // same whole-entry match as the yxb check; other levels are left unchanged.
        if (option.getBean().getCj().equals("2")) {
            String dm = option.getBean().getDm().trim();
            // With a non-empty list, a matching code gets qx "1" and a non-matching one keeps its
            // existing qx; only an empty list sets "0".
            if (zyValue.trim().length() > 0) {
                if (zyValue.equals(dm)) {
                    option.setQx("1");
                } else if (zyValue.startsWith(dm + ";")) {
                    option.setQx("1");
                } else if (zyValue.endsWith(";" + dm)) {
                    option.setQx("1");
                } else if (zyValue.contains(";" + dm + ";")) {
                    option.setQx("1");
                }
            } else {
                option.setQx("0");
            }
        } else if (option.getBean().getCj().equals("3")) {
            String dm = option.getBean().getDm().trim();
            if (bjValue.trim().length() > 0) {
                if (bjValue.equals(dm)) {
                    option.setQx("1");
                } else if (bjValue.startsWith(dm + ";")) {
                    option.setQx("1");
                } else if (bjValue.endsWith(";" + dm)) {
                    option.setQx("1");
                } else if (bjValue.contains(";" + dm + ";")) {
                    option.setQx("1");
                }
            } else {
                option.setQx("0");
            }
        }
    }

    // 统一刷新提交按钮状态
    private void refreshSubmitState() {
        boolean hasValue;
        if (tabMode.equals("0")) {
            // The literal "|#|#|#" is what rebuildPart1Summary produces when all four buckets are
            // empty, so it counts as no selection alongside the initial empty string.
            hasValue = (!part1Value.equals("") && !part1Value.equals("|#|#|#"));
        } else {
            // Likewise, "|#" is the empty output of rebuildPart2Summary.
            hasValue = (!part2Value.equals("") && !part2Value.equals("|#"));
        }
        // The background and the flag change together, so the grey look always means taps on
        // textTj and textCk are ignored.
        if (hasValue) {
            textTj.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
            textCk.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
            submitEnabled = true;
        } else {
            textTj.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
            textCk.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
            submitEnabled = false;
        }
    }


}
