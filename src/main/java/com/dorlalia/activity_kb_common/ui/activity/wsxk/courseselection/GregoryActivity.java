/*
 * Drives one course-selection screen whose behaviour is chosen by the "type" extra: zsxk, zsxkyx,
 * zsxkbx or zsxkcxx. It loads the term header, lets the user pick a course scope in KcfwActivity
 * and a grade/major in NjzyActivity, lists the matching courses, attaches class or teacher choices
 * returned by SkbjActivity, then submits the chosen rows and shows each outcome in a popup. Every
 * request except the first selection-info call passes through resolveRequestParams. In LocalStore
 * mode "0", and inside a matching time slot from CourseSelectionCache, that method swaps the
 * default controller URL for a direct URL and signed parameters. Results from the three picker
 * screens come back through onActivityResult by request codes 1, 2 and 3. The course rows, their
 * is_oclick flags and their attached Skbz objects live in the courses list, which the search
 * filter, the picker results and the submit checks all share.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsxk.courseselection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.Gregory;
import com.dorlalia.activity_kb_common.bean.Skbz;
import com.dorlalia.activity_kb_common.bean.Zxtjjg;
import storage.LocalStore;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import config.AppConfig;
import com.dorlalia.util.LogUtil2;
import com.dorlalia.util.LogUtil3;
import config.ParamEncoder;
import network.HttpRequest;
import app.request.sign.RequestSigner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"ResourceAsColor", "NewApi"})
public class GregoryActivity extends ValvotorBtnActivity implements
        GregoryAdapter.GregoryActionListener {
    // UI 组件
    private LinearLayout searchLayout;
    private EditText searchEdit;
    private LinearLayout submitLayout;
    private ListView courseList;
    private GregoryAdapter courseAdapter;
    // Adapter for the per-course submit outcomes, bound to popupList inside resultPopup; it is
    // refilled by parseZxResult and parseYxResult and is not used for teacher choices.
    private ResultAdapter teacherAdapter;
    private RelativeLayout emptyLayout;

    // 数据列表
    private ArrayList<Gregory> courses;
    // Subset of courses whose name contains the current search text. It is rebuilt on every edit
    // and handed to the adapter in place of the full list, so after a search the adapter's
    // positions index this subset.
    private ArrayList<Gregory> filteredCourses;
    // Courses gathered from courses by checkSubmitZx or checkSubmitYx because their is_oclick flag
    // is set. confirmButton submits exactly this list, so it is only meaningful after one of those
    // checks has opened the confirm popup.
    private ArrayList<Gregory> selectedCourses;
    // Per-course submit outcomes parsed from the submit response; cleared and refilled on each
    // submit before being handed to the result adapter.
    private ArrayList<Zxtjjg> resultList;

    // 弹出面板
    private CustomPopup resultPopup;
    private ListView popupList;
    private CustomPopup courseDetailPopup;
    private CustomPopup confirmPopup;
    private Button confirmButton;
    private Button cancelButton;

    // 课程详情弹窗文本
    private TextView cddwText, kcdmText, kcmcText, ywmText;
    private TextView kclb3Text, kclb4Text;
    private TextView creditText, periodText;
    private TextView teachingHoursText, selfStudyHoursText;
    private TextView practiceHoursText, otherHoursText;

    // 头部筛选区域
    private TextView termText;
    private TextView timeRangeText;
    private TextView scopeText;
    private TextView scopeNameText;

    // 年级专业相关
    private RelativeLayout njzyLayout;
    private View njzySeparator;
    private TextView njzyText;

    // 上下文
    private Context context;
    private LocalStore userSession;

    // 选择状态
    private String scopeCode;
    private String scopeName;
    // Position, in the adapter's current data, of the row whose class or teacher picker was last
    // opened. handleSkbjResult and handleSkbjResultYx write the returned Skbz to this row, and
    // putSkbjExtra and putJsdmExtra read it, so it must be set before any of them runs. It starts
    // at -1, which is not a valid position.
    private Integer selectedIndex = -1;
    // Tag passed to loadNoCache. It switches to "zsxk_zl" the first time resolveRequestParams
    // returns a direct URL and is never switched back, so later requests keep that tag even when
    // they fall back to the default URL.
    private String requestTag = "wsxk";
    // One of zsxk, zsxkyx, zsxkbx or zsxkcxx, read from the launching intent. Nearly every method
    // branches on it to pick the request action, the uType matched against time slots (2, 1, 3 and
    // 4 in that order), the response parser and the submit key format.
    private String selectType = "";
    // Grade/major code sent as njzy. It is seeded from LocalStore in onCreate, overwritten by the
    // term response, and replaced again by the NjzyActivity result.
    private String njzyCode;
    private String logTag = "GregoryActivity";

    // =====================================================================
    // Lifecycle
    // =====================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gregory);

        if (ywxzCallback.equals("1")) {
            ywxz(R.id.layout_relay);
        }

        // context is read by every request builder and by resolveRequestParams, so it is assigned
        // before any request is started.
        context = this;
        // readIntentType has to run before initAdapter and before the requests below, because both
        // branch on selectType. It also writes the title into tvTitle, which comes from the base
        // class.
        readIntentType();
        initAdapter();

        userSession = new LocalStore(this);

        // 加载用户/学期信息
        if (userSession.getXkMode().equals("0")) {
            // Mode "0" first fetches the selection info that holds the time slots, and
            // loadTermInfo is started from that callback. The term callback writes to termText,
            // timeRangeText and the njzy views, which are bound further down in this method.
            loadUserInfo();
        } else {
            // In any other mode resolveRequestParams always yields an empty url, so no slot data
            // is needed and the term is requested straight away.
            loadTermInfo();
        }

        // Initial grade/major code taken from the last stored value; the term callback replaces it
        // with the server's zynjdm once that response is parsed.
        njzyCode = userSession.getZynjdm();

        // 绑定视图
        emptyLayout = findViewById(R.id.layout_404);
        searchLayout = findViewById(R.id.gregory_view_sousuo_edit_layout);
        timeRangeText = findViewById(R.id.gregory_view_sjqd_text);
        scopeText = findViewById(R.id.gregory_view_kcfw_text);
        resultPopup = findViewById(R.id.gregory_view_pop);
        popupList = findViewById(R.id.gregory_view_pop_list);
        courseDetailPopup = findViewById(R.id.gregory_view_kcxq_pop);
        confirmPopup = findViewById(R.id.gregory_view_kctj_pop);
        confirmButton = findViewById(R.id.gregory_view_kctj_pop_button_qr);
        cancelButton = findViewById(R.id.gregory_view_kctj_pop_button_qx);
        cddwText = findViewById(R.id.gregory_view_kcxq_pop_cddw);
        kcdmText = findViewById(R.id.gregory_view_kcxq_pop_kcdm);
        kcmcText = findViewById(R.id.gregory_view_kcxq_pop_kcmc);
        ywmText = findViewById(R.id.gregory_view_kcxq_pop_ywmc);
        kclb3Text = findViewById(R.id.gregory_view_kcxq_pop_kclb3);
        kclb4Text = findViewById(R.id.gregory_view_kcxq_pop_kclb4);
        creditText = findViewById(R.id.gregory_view_kcxq_pop_xf);
        periodText = findViewById(R.id.gregory_view_kcxq_pop_zxs);
        teachingHoursText = findViewById(R.id.gregory_view_kcxq_pop_jsxs);
        selfStudyHoursText = findViewById(R.id.gregory_view_kcxq_pop_syxs);
        practiceHoursText = findViewById(R.id.gregory_view_kcxq_pop_sjxs);
        otherHoursText = findViewById(R.id.gregory_view_kcxq_pop_qtxs);

        teacherAdapter = new ResultAdapter(this);
        popupList.setAdapter(teacherAdapter);

        termText = findViewById(R.id.gregory_view_xnxq_text);
        timeRangeText = findViewById(R.id.gregory_view_sjqd_text);
        scopeNameText = findViewById(R.id.gregory_view_kcfwmc_text);
        njzyText = findViewById(R.id.gregory_view_njzy_text);
        njzyLayout = findViewById(R.id.general_view_njzy_lL);
        njzySeparator = findViewById(R.id.general_view_njzy_sep);

        searchEdit = findViewById(R.id.gregory_view_sousuo_edit_text);
        submitLayout = findViewById(R.id.gregory_view_tijiao_button_text);
        courseList = findViewById(R.id.gregory_view_list);

        // zsxkcxx has no scope or grade/major choice, since its list request sends both sellx and
        // njzy as empty, so the filter area is hidden. Its list is then loaded directly from the
        // term callback.
        if (selectType.equals("zsxkcxx")) {
            findViewById(R.id.general_view_lL_layout).setVisibility(View.GONE);
        }

        // 初始化数据列表
        courses = new ArrayList<>();
        // courses is cleared and refilled by the list callbacks, and the search watcher and both
        // submit checks read it. All four lists are created here and are never replaced, only
        // cleared.
        filteredCourses = new ArrayList<>();
        selectedCourses = new ArrayList<>();
        resultList = new ArrayList<>();

        // courseAdapter was built by initAdapter according to selectType.
        courseList.setAdapter(courseAdapter);

        // --- 事件监听 ---
        scopeNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GregoryActivity.this.scopeNameText.getText().toString() != null) {
                    // The current scope name reaches KcfwActivity through LocalStore, not as an
                    // extra.
                    GregoryActivity.this.userSession.setKcfwmc(
                            GregoryActivity.this.scopeNameText.getText().toString());
                } else {
                    GregoryActivity.this.userSession.setKcfwmc("");
                }
                // The current scope name was stored in LocalStore just above. Request code 1
                // brings the chosen dm/mc pair back to onActivityResult.
                Intent intent = new Intent(GregoryActivity.this.context, KcfwActivity.class);
                intent.putExtra("type", selectType);
                startActivityForResult(intent, 1);
            }
        });

        njzyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("type", selectType);
                intent.setClass(GregoryActivity.this.context, NjzyActivity.class);
                String njzyValue = GregoryActivity.this.njzyText.getText().toString();
                // Passes the current grade/major text as "Njzy". Request code 2 returns the chosen
                // dm/mc pair, which replaces njzyCode and reloads the list.
                if (njzyValue == null) njzyValue = "1";
                intent.putExtra("Njzy", njzyValue);
                startActivityForResult(intent, 2);
            }
        });

        courseDetailPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the detail popup closes it; the result popup below behaves the
                // same way. The confirm popup instead swallows taps, so only its two buttons close
                // it.
                if (courseDetailPopup.isShown()) {
                    courseDetailPopup.dismiss();
                }
            }
        });

        resultPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultPopup.isShown()) {
                    resultPopup.dismiss();
                }
            }
        });

        confirmPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击事件，防止穿透
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the filter from the full courses list on every edit. String.contains is
                // a case-sensitive substring test, and an empty text matches every course, so
                // clearing the box shows the whole list again. Example: with courses named
                // "Advanced Math" and "English", typing "Math" leaves only the first.
                if (filteredCourses != null) {
                    filteredCourses.clear();
                }
                for (Gregory course : courses) {
                    if (course.getKcmc().contains(s)) {
                        filteredCourses.add(course);
                    }
                }
                // The adapter now shows the filtered subset. The submit checks still scan courses,
                // so rows ticked earlier and hidden by the filter are still submitted.
                courseAdapter.clearData();
                courseAdapter.addData(filteredCourses);

                // 搜索结果为空时隐藏提交布局
                if (filteredCourses.size() < 1) {
                    submitLayout.setVisibility(View.GONE);
                } else {
                    submitLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits the list gathered by the last checkSubmitZx or checkSubmitYx run, which
                // is the run that opened this popup.
                submitSelected(selectedCourses);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPopup.dismiss();
            }
        });

        scopeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike a tap on the scope name, this clears the stored scope name before opening
                // KcfwActivity with request code 1.
                userSession.setKcfwmc("");
                Intent intent = new Intent(getApplication(), KcfwActivity.class);
                intent.putExtra("type", selectType);
                startActivityForResult(intent, 1);
            }
        });

        initView();
    }

    // =====================================================================
    // 按钮初始化
    // =====================================================================

    private void initView() {
        this.HideRight1AreaBtn();
        this.HideRight2AreaBtn();
    }

    // =====================================================================
    // Activity Result 处理
    // =====================================================================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // 开课范围选择结果
                if (data != null && data.getStringExtra("dm") != null
                        && data.getStringExtra("dm").trim().length() > 0) {
                    // Reached only with a non-blank dm, so cancelling the picker leaves the
                    // current scope and list as they are. The new scope is applied to the header
                    // only when mc is non-empty.
                    scopeCode = data.getStringExtra("dm");
                    scopeName = data.getStringExtra("mc");
                    if (scopeName.length() > 0) {
                        scopeText.setVisibility(View.GONE);
                        scopeNameText.setVisibility(View.VISIBLE);
                        scopeNameText.setText(scopeName);

                        // Scope code "3" needs a grade/major. The njzy row is shown, and the list
                        // loads only when njzyText already holds more than one character;
                        // otherwise the list is cleared until NjzyActivity returns. Every other
                        // scope hides and clears that row and loads at once with the current
                        // njzyCode.
                        if (scopeCode.equals("3")) {
                            njzyText.setVisibility(View.VISIBLE);
                            njzyLayout.setVisibility(View.VISIBLE);
                            njzySeparator.setVisibility(View.VISIBLE);

                            if (njzyText.getText().toString().length() > 1) {
                                loadCourseList(njzyCode);
                            } else {
                                courseAdapter.clearData();
                            }
                        } else {
                            njzyText.setText("");
                            njzyText.setVisibility(View.GONE);
                            njzyLayout.setVisibility(View.GONE);
                            njzySeparator.setVisibility(View.GONE);
                            loadCourseList(njzyCode);
                        }
                    }
                }
                break;
            case 2:
                // 年级专业选择结果
                if (data != null && data.getStringExtra("dm") != null
                        && data.getStringExtra("dm").trim().length() > 0) {
                    // The chosen code replaces njzyCode, so later submits and picker launches send
                    // it too, not just this list reload.
                    njzyCode = data.getStringExtra("dm");
                    String njzyName = data.getStringExtra("mc");
                    njzyText.setText(njzyName);
                    loadCourseList(njzyCode);
                }
                break;
            // Request code 3 comes from SkbjActivity, which is launched by onTeacherSelect or
            // onTeacherDeselect.
            case 3:
                // 授课班级选择结果
                handleActivityResult(data);
                break;
            default:
                break;
        }
    }

    // zsxk, zsxkbx and zsxkcxx store class codes through handleSkbjResult; only zsxkyx stores
    // teacher codes through handleSkbjResultYx.
    private void handleActivityResult(Intent data) {
        if (selectType.equals("zsxk")) {
            handleSkbjResult(data);
        } else if (selectType.equals("zsxkyx")) {
            LogUtil3.log(logTag, "handleSelectPage待实现" + data);
            handleSkbjResultYx(data);
        } else if (selectType.equals("zsxkbx")) {
            handleSkbjResult(data);
        } else if (selectType.equals("zsxkcxx")) {
            handleSkbjResult(data);
        }
    }

    /**
     * 处理正选/补选/重修选的授课班级选择结果
     */
    private void handleSkbjResult(Intent data) {
        // A non-blank "kongfahui" extra ends the method with the row unchanged, and so does a
        // missing Skbz.
        String kongfahui = (data.getStringExtra("kongfahui") != null
                && data.getStringExtra("kongfahui").trim().length() > 0)
                ? data.getStringExtra("kongfahui") : "";
        if (!kongfahui.isEmpty()) {
            return;
        }

        Skbz skbjClass = (Skbz) data.getSerializableExtra("Skbz");
        if (skbjClass == null) {
            return;
        }

        // The Skbz is attached to the row at selectedIndex and the row is marked with is_oclick,
        // the flag the submit checks look for. The label takes the second '-'-separated part of
        // each skbj in brackets, followed by rkls, with entries joined by ';'. Example: entries
        // A-01/Li and A-02/Wang give "[01]Li;[02]Wang". Each skbj is expected to contain '-', and
        // at least one entry is expected so the trailing ';' can be cut.
        if (courseAdapter.getData().size() > 0) {
            courseAdapter.getData().get(selectedIndex).setSkbjClass(skbjClass);
            courseAdapter.getData().get(selectedIndex).setIs_oclick(true);

            String skbjList = "";
            for (int i = 0; i < skbjClass.getSkbjs().size(); i++) {
                LogUtil2.d("TEST", skbjClass.getSkbjs().get(i).getSkbj());
                skbjList += "[" + skbjClass.getSkbjs().get(i).getSkbj().split("-")[1]
                        + "]" + skbjClass.getSkbjs().get(i).getRkls();
                skbjList += ";";
            }
            skbjList = skbjList.substring(0, skbjList.length() - 1);

            courseAdapter.getData().get(selectedIndex).setSkbjmc(skbjList);
            courseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理预选的授课教师选择结果
     */
    private void handleSkbjResultYx(Intent data) {
        // Teacher variant of handleSkbjResult: the row is updated only when "kongfahui" is present
        // and empty, and the label uses jsdm instead of part of skbj. Example: entries T01/Li and
        // T02/Wang give "[T01]Li;[T02]Wang".
        String kongfahui = data.getStringExtra("kongfahui");
        if (kongfahui.isEmpty()) {
            Skbz skbjClass = (Skbz) data.getSerializableExtra("Skbz");
            if (skbjClass == null) {
                return;
            }

            courseAdapter.getData().get(selectedIndex).setSkbjClass(skbjClass);
            courseAdapter.getData().get(selectedIndex).setIs_oclick(true);

            String jsdmList = "";
            for (int i = 0; i < skbjClass.getSkbjs().size(); i++) {
                LogUtil2.d("TEST", skbjClass.getSkbjs().get(i).getJsdm());
                jsdmList += "[" + skbjClass.getSkbjs().get(i).getJsdm()
                        + "]" + skbjClass.getSkbjs().get(i).getRkls();
                jsdmList += ";";
            }
            jsdmList = jsdmList.substring(0, jsdmList.length() - 1);

            courseAdapter.getData().get(selectedIndex).setSkbjmc(jsdmList);
            courseAdapter.notifyDataSetChanged();
        }
    }

    // =====================================================================
    // 课程列表加载
    // =====================================================================

    private void loadCourseList(String njzy) {
        // Requests the course list for the current scope and the given grade/major. The parameters
        // are built first, then resolveRequestParams may replace the URL and rewrite them.
        String serverUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        putCourseListParams(params, njzy);

        // action and uType matter only when a direct time-slot URL applies. zsxk, zsxkbx and
        // zsxkcxx share the Zxkc action and are told apart by uType (2, 3 and 4) and by their type
        // parameter.
        String action = "wap/Zxkc_wsxk";
        String uType = "";
        if (selectType.equals("zsxk")) {
            action = "wap/Zxkc_wsxk";
            uType = "2";
        } else if (selectType.equals("zsxkyx")) {
            action = "wap/Yxkc_wsxk";
            uType = "1";
        } else if (selectType.equals("zsxkbx")) {
            action = "wap/Zxkc_wsxk";
            uType = "3";
        } else if (selectType.equals("zsxkcxx")) {
            action = "wap/Zxkc_wsxk";
            uType = "4";
        }

        Map<String, String> resolved = resolveRequestParams(context, params, uType, action);
        // A non-empty url means a direct-URL slot is active: it replaces the default URL and
        // switches requestTag. The "url" key is then removed so it is never sent as a parameter.
        if (!"".equals(resolved.get("url")) && resolved.get("url") != null) {
            serverUrl = resolved.get("url");
            requestTag = "zsxk_zl";
        }
        resolved.remove("url");

        HttpRequest.HttpMode libType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(serverUrl);
        request.setParams(resolved);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public void callback(String response) {
                        LogUtil2.d("TEST", response);
                        // The previous rows are dropped before parsing. If the server prohibits
                        // the request or parsing throws, the adapter stays empty and every earlier
                        // Skbz and is_oclick flag is lost.
                        if (courses != null) {
                            courses.clear();
                        }
                        courseAdapter.clearData();
                        handleCourseList(response);
                    }

                    @Override
                    public void callbackError(Exception error) {
                        if (error instanceof JSONException) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    }

					@Override
					public boolean validate(String response) {
						return true;
					}
                });
        request.loadNoCache(context, requestTag, libType);
    }

    /**
     * 根据不同类型分发解析课程列表响应
     */
    private void handleCourseList(String response) {
        // zsxk and zsxkbx share the "zxxq" parser. zsxkcxx reads the same array key but keeps the
        // retake year and term and blanks kclb3 and kclbmb. zsxkyx reads "kcxq".
        if (selectType.equals("zsxk")) {
            parseZxCourses(response);
        } else if (selectType.equals("zsxkyx")) {
            parseYxCourses(response);
        } else if (selectType.equals("zsxkbx")) {
            parseZxCourses(response);
        } else if (selectType.equals("zsxkcxx")) {
            parseCxxCourses(response);
        }
    }

    private void parseCxxCourses(String response) {
        try {
            JSONObject root = new JSONObject(response);
            // prohibit "1" shows the server's reason, hides the search bar and stops. The list was
            // already cleared by the callback, and the submit and empty layouts keep whatever
            // visibility they had before.
            if (root.getString("prohibit").equals("1")) {
                Toast.makeText(getApplicationContext(), root.getString("reason"),
                        Toast.LENGTH_SHORT).show();
                searchLayout.setVisibility(View.GONE);
                return;
            } else {
                // Each element needs every key read below. A missing key throws, the catch only
                // logs it, and the adapter is not refilled, even though the rows parsed so far
                // stay in courses.
                JSONArray courseArray = root.getJSONArray("zxxq");
                for (int i = 0; i < courseArray.length(); i++) {
                    JSONObject obj = courseArray.getJSONObject(i);
                    Gregory g = new Gregory();
                    g.setIs_choosed(obj.getString("xuand"));
                    g.setKcmc(obj.getString("kcmc"));
                    g.setXf(obj.getString("xf"));
                    g.setPeriod(obj.getString("zxs"));
                    g.setSubject_type("");
                    g.setKhfs(obj.getString("khfs"));
                    g.setKcid(obj.getString("kcid"));
                    g.setKhfsid(obj.getString("khfsid"));
                    g.setKclb1(obj.getString("kclb1"));
                    g.setKclb2(obj.getString("kclb2"));
                    g.setKclb3("");
                    g.setSkbj(obj.getString("skbj"));
                    g.setSkbjmc(obj.getString("skbjmc"));
                    g.setKclbmb("");
                    // cxxn and cxxq are read only by this parser and are sent back by
                    // buildSkbjKeysCxx.
                    g.setCxxn(obj.getString("cxxn"));
                    g.setCxxq(obj.getString("cxxq"));
                    courses.add(g);
                }
            }

            courseAdapter.clearData();
            courseAdapter.addData(courses);

            // An empty array shows layout_404 and hides search and submit; any rows show the
            // search and submit layouts and hide layout_404.
            if (courses.size() < 1) {
                searchLayout.setVisibility(View.GONE);
                submitLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                searchLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseYxCourses(String response) {
        try {
            JSONObject root = new JSONObject(response);
            if (root.getString("prohibit").equals("1")) {
                Toast.makeText(getApplicationContext(), root.getString("reason"),
                        Toast.LENGTH_SHORT).show();
                searchLayout.setVisibility(View.GONE);
                return;
            } else {
                JSONArray courseArray = root.getJSONArray("kcxq");
                for (int i = 0; i < courseArray.length(); i++) {
                    JSONObject obj = courseArray.getJSONObject(i);
                    Gregory g = new Gregory();
                    // Here is_choosed comes from sfyxkc rather than xuand, and period, skbj,
                    // skbjmc, kclb3 and kclbmb are left blank.
                    g.setIs_choosed(obj.getString("sfyxkc"));
                    g.setKcmc(obj.getString("kcmc"));
                    g.setXf(obj.getString("xf"));
                    g.setPeriod("");
                    g.setSubject_type(obj.getString("kclb"));
                    g.setKhfs(obj.getString("khfs"));
                    g.setKcid(obj.getString("kcid"));
                    // khfsid is filled from the "khfs" key, so it holds the same value as khfs.
                    g.setKhfsid(obj.getString("khfs"));
                    g.setKclb1(obj.getString("kclb1"));
                    g.setKclb2(obj.getString("kclb2"));
                    g.setKclb3("");
                    g.setSkbj("");
                    g.setSkbjmc("");
                    g.setKclbmb("");
                    // js holds a JSON array string. checkSubmitYx parses it to decide whether a
                    // teacher must be chosen, and onTeacherSelect passes it on to SkbjActivity.
                    g.setJsinfo(obj.getString("js"));
                    g.setYixuan(obj.getString("yix"));
                    g.setKex(obj.getString("kex"));
                    // yxtj feeds buildCommitKeys, which sends "0" only for "0" and "1" for any
                    // other value.
                    g.setYxtj(obj.getString("yxtj"));
                    g.setYxjsdm(obj.getString("jsdm"));
                    courses.add(g);
                }
            }

            courseAdapter.clearData();
            courseAdapter.addData(courses);

            if (courses.size() < 1) {
                searchLayout.setVisibility(View.GONE);
                submitLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                searchLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                submitLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseZxCourses(String response) {
        try {
            JSONObject root = new JSONObject(response);
            if (root.getString("prohibit").equals("1")) {
                Toast.makeText(getApplicationContext(), root.getString("reason"),
                        Toast.LENGTH_SHORT).show();
                searchLayout.setVisibility(View.GONE);
                return;
            } else {
                JSONArray courseArray = root.getJSONArray("zxxq");
                for (int i = 0; i < courseArray.length(); i++) {
                    JSONObject obj = courseArray.getJSONObject(i);
                    Gregory g = new Gregory();
                    g.setIs_choosed(obj.getString("xuand"));
                    g.setKcmc(obj.getString("kcmc"));
                    g.setXf(obj.getString("xf"));
                    g.setPeriod(obj.getString("zxs"));
                    // subject_type comes from "lb". kclb3 and kclbmb are read here because
                    // buildSkbjKeys sends them back.
                    g.setSubject_type(obj.getString("lb"));
                    g.setKhfs(obj.getString("khfs"));
                    g.setKcid(obj.getString("kcid"));
                    g.setKhfsid(obj.getString("khfsid"));
                    g.setKclb1(obj.getString("kclb1"));
                    g.setKclb2(obj.getString("kclb2"));
                    g.setKclb3(obj.getString("kclb3"));
                    g.setSkbj(obj.getString("skbj"));
                    g.setSkbjmc(obj.getString("skbjmc"));
                    g.setKclbmb(obj.getString("kclbmb"));
                    courses.add(g);
                }
            }

            courseAdapter.clearData();
            courseAdapter.addData(courses);

            if (courses.size() < 1) {
                searchLayout.setVisibility(View.GONE);
                submitLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                submitLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // =====================================================================
    // 学期信息加载
    // =====================================================================

    public void loadTermInfo() {
        // Fetches the current term and time range. It is public and is also started from
        // loadUserInfo's callback, so in mode "0" it runs after the slot cache has been filled.
        String serverUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        putTermParams(params);

        String uType = "";
        if (selectType.equals("zsxk")) uType = "2";
        else if (selectType.equals("zsxkyx")) uType = "1";
        else if (selectType.equals("zsxkbx")) uType = "3";
        else if (selectType.equals("zsxkcxx")) uType = "4";

        // The step here is "xnxq", so resolveRequestParams renames no parameter even when a direct
        // URL applies.
        Map<String, String> resolved = resolveRequestParams(context, params, uType, "wap/getxnxq_wsxk");
        if (!"".equals(resolved.get("url")) && resolved.get("url") != null) {
            serverUrl = resolved.get("url");
            requestTag = "zsxk_zl";
        }
        resolved.remove("url");

        HttpRequest.HttpMode libType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(serverUrl);
        request.setParams(resolved);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public void callback(String response) {
                        try {
                            JSONObject root = new JSONObject(response);
                            JSONArray resultSet = root.getJSONArray("resultSet");
                            // Only the first resultSet entry is used. An empty array throws, the
                            // catch only logs it, and the header, njzyCode and the automatic
                            // zsxkcxx load are all skipped.
                            JSONObject termObj = resultSet.getJSONObject(0);
                            termText.setText("学年学期：" + termObj.getString("xnxq"));
                            timeRangeText.setText("时间区段：" + termObj.getString("sjqd"));

                            SharedPreferences.Editor editor = getSharedPreferences(
                                    "personMessage", MODE_PRIVATE).edit();
                            // Term, time range and grade/major code are stored in LocalStore, and
                            // njzyCode is refreshed from there.
                            userSession.setXnxq(termObj.getString("xnxq"));
                            userSession.setSjqd(termObj.getString("sjqd"));
                            userSession.setZynjdm(termObj.getString("zynjdm"));
                            njzyCode = userSession.getZynjdm();
                            editor.commit();

                            // zsxkcxx has no scope picker, so its list is loaded as soon as the
                            // term is known. The other types wait for a scope from KcfwActivity.
                            if (selectType.equals("zsxkcxx")) {
                                njzyText.setText("");
                                njzyText.setVisibility(View.GONE);
                                njzyLayout.setVisibility(View.GONE);
                                njzySeparator.setVisibility(View.GONE);
                                loadCourseList(njzyCode);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {
                        if (error instanceof JSONException) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    }

					@Override
					public boolean validate(String response) {
						return true;
					}
                });
        request.loadNoCache(context, requestTag, libType);
    }

    // The second if-chain is separate from the first, but the four type values are distinct, so at
    // most one branch adds parameters. Only zsxkyx uses action "zsxkyx"; the others use "zsxk" and
    // are told apart by type 2, 3 or 4. An unknown type adds nothing.
    private void putTermParams(Map<String, String> params) {
        if (selectType.equals("zsxk")) {
            params.put("action", "zsxk");
            params.put("step", "xnxq");
            params.put("type", "2");
            params.put("userId", AppConfig.currentUser.userid);
        } else if (selectType.equals("zsxkyx")) {
            params.put("action", "zsxkyx");
            params.put("step", "xnxq");
            params.put("type", "1");
            params.put("userId", AppConfig.currentUser.userid);
        }
        if (selectType.equals("zsxkbx")) {
            params.put("action", "zsxk");
            params.put("step", "xnxq");
            params.put("type", "3");
            params.put("userId", AppConfig.currentUser.userid);
        } else if (selectType.equals("zsxkcxx")) {
            params.put("action", "zsxk");
            params.put("step", "xnxq");
            params.put("type", "4");
            params.put("userId", AppConfig.currentUser.userid);
        }
    }

    // =====================================================================
    // 用户信息（学期时间段）加载
    // =====================================================================

    public void loadUserInfo() {
        // Fetches the selection info used in mode "0". It always goes to the default URL by GET
        // with its own tag, and it does not pass through resolveRequestParams;
        // CourseSelectionCache is filled from this response before loadTermInfo runs.
        String serverUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xkSjqd");
        params.put("step", "getXkInfo");

        HttpRequest.HttpMode libType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(serverUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public void callback(String response) {
                        try {
                            JSONObject root = new JSONObject(response);
                            // Parse the selection info for slot checking
                            CourseSelectionCache.parseSelection(root);
                            // loadTermInfo starts only after parsing succeeds. An exception in
                            // parseSelection skips it, so the term header stays unset and zsxkcxx
                            // gets no list.
                            loadTermInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {
                        if (error instanceof JSONException) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public boolean validate(String response) {
                        return false;
                    }
                });
        request.loadNoCache(context, "ksap", libType);
    }

    // =====================================================================
    // 时段检查
    // =====================================================================

    /**
     * 检查当前时间是否在指定的开始-结束时间段内
     */
    public static boolean isInTimeRange(String startTime, String endTime) {
        // Both ends are inclusive at minute precision in the device's default time zone. Example:
        // start 08:00 and end 10:00 on the same day accept 10:00:00.000 exactly, while 10:00:30 is
        // later than the parsed end and returns false. A null or unparsable bound is caught and
        // gives false, and parse ignores any text after the pattern.
        Date currentDate = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date startDate = format.parse(startTime);
            Date endDate = format.parse(endTime);
            if (startDate.getTime() <= currentDate.getTime()
                    && currentDate.getTime() <= endDate.getTime()) {
                return true;
            }
        } catch (Exception e) {
            // 解析失败
        }
        return false;
    }

    // =====================================================================
    // 课程详情加载
    // =====================================================================

    private void loadCourseDetail(String kcid) {
        // Loads one course's detail into the detail popup. The course id goes out as kcdm; when a
        // direct-URL slot is active, resolveRequestParams renames it to kcid because the step is
        // "kcxq".
        String serverUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        putCourseDetailParams(params, kcid);

        String uType = "";
        if (selectType.equals("zsxk")) uType = "2";
        else if (selectType.equals("zsxkyx")) uType = "1";
        else if (selectType.equals("zsxkbx")) uType = "3";
        else if (selectType.equals("zsxkcxx")) uType = "4";

        Map<String, String> resolved = resolveRequestParams(context, params, uType, "wap/GetCourse_Detail");
        if (!"".equals(resolved.get("url")) && resolved.get("url") != null) {
            serverUrl = resolved.get("url");
            requestTag = "zsxk_zl";
        }
        resolved.remove("url");

        HttpRequest.HttpMode libType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(serverUrl);
        request.setParams(resolved);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public void callback(String response) {
                        try {
                            JSONObject root = new JSONObject(response);
                            JSONArray detailArray = root.getJSONArray("resultSet");
                            if (detailArray.length() == 0) {
                                ToastUtil.show(context, "暂无该门课程的详细信息");
                            }
                            JSONObject detail = detailArray.getJSONObject(0);
                            // Twelve text fields are filled from the first resultSet entry before
                            // the popup is shown. A missing key stops in the catch, which leaves
                            // the popup hidden and any fields already set showing the new values.
                            cddwText.setText(detail.getString("cddw"));
                            kcdmText.setText(detail.getString("kcdm"));
                            kcmcText.setText(detail.getString("kcmc"));
                            ywmText.setText(detail.getString("ywm"));
                            kclb3Text.setText(detail.getString("kclb3"));
                            kclb4Text.setText(detail.getString("kclb4"));
                            creditText.setText(detail.getString("xf"));
                            periodText.setText(detail.getString("zxs"));
                            teachingHoursText.setText(detail.getString("jsxs"));
                            selfStudyHoursText.setText(detail.getString("syxs"));
                            practiceHoursText.setText(detail.getString("sjxs"));
                            otherHoursText.setText(detail.getString("qtxs"));
                            courseDetailPopup.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {
                        if (error instanceof JSONException) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    }

					@Override
					public boolean validate(String response) {
						return true;
					}
                });
        request.loadNoCache(context, requestTag, libType);
    }

    // All four types send step "kcxq" and the id as kcdm; only zsxkyx uses a different action. The
    // kcdm-to-kcid rename in resolveRequestParams depends on that step value.
    private void putCourseDetailParams(Map<String, String> params, String kcid) {
        if (selectType.equals("zsxk")) {
            params.put("action", "zsxk");
            params.put("step", "kcxq");
            params.put("userId", AppConfig.currentUser.userid);
            params.put("kcdm", kcid);
        } else if (selectType.equals("zsxkyx")) {
            params.put("action", "zsxkyx");
            params.put("step", "kcxq");
            params.put("userId", AppConfig.currentUser.userid);
            params.put("kcdm", kcid);
        } else if (selectType.equals("zsxkbx")) {
            params.put("action", "zsxk");
            params.put("step", "kcxq");
            params.put("userId", AppConfig.currentUser.userid);
            params.put("kcdm", kcid);
        } else if (selectType.equals("zsxkcxx")) {
            params.put("action", "zsxk");
            params.put("step", "kcxq");
            params.put("userId", AppConfig.currentUser.userid);
            params.put("kcdm", kcid);
        }
    }

    // =====================================================================
    // 提交选课
    // =====================================================================

    private void onSubmitClick() {
        // zsxkyx has its own check because a teacher may be optional there; the other three need
        // class data on every selected course.
        if (selectType.equals("zsxk")) {
            checkSubmitZx();
        } else if (selectType.equals("zsxkyx")) {
            checkSubmitYx();
        } else if (selectType.equals("zsxkbx")) {
            checkSubmitZx();
        } else if (selectType.equals("zsxkcxx")) {
            checkSubmitZx();
        }
    }

    /**
     * 校验正选（含补选、重修选）已选课程
     */
    private void checkSubmitZx() {
        // Rebuilds selectedCourses from the full courses list rather than the filtered view, using
        // the is_oclick flag that handleSkbjResult sets when a class is attached.
        if (selectedCourses != null) {
            selectedCourses.clear();
        }

        boolean hasSelected = false;
        boolean allValid = false;

        for (Gregory course : courses) {
            if (course.getIs_oclick()) {
                selectedCourses.add(course);
            }
        }

        // allValid ends up true only when at least one course is chosen and each chosen course has
        // a Skbz with a non-null skbjs list; an empty skbjs list still passes. Example: two chosen
        // courses, one without a Skbz, give the unclear-teacher toast, and no chosen course gives
        // the nothing-selected toast.
        if (selectedCourses.size() > 0) {
            hasSelected = true;
            allValid = true;
            for (Gregory course : selectedCourses) {
                if (course.getSkbjClass() == null
                        || course.getSkbjClass().getSkbjs() == null) {
                    allValid = false;
                    break;
                }
            }
        }

        if (allValid) {
            confirmPopup.show();
        } else if (!hasSelected) {
            Toast.makeText(this, "您没有选择任何课程", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "您选择的课程中有未明确教师的情况", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 校验预选已选课程
     */
    private void checkSubmitYx() {
        if (selectedCourses != null) {
            selectedCourses.clear();
        }

        boolean hasSelected = false;
        boolean allValid = false;

        for (Gregory course : courses) {
            if (course.getIs_oclick()) {
                selectedCourses.add(course);
            }
        }

        if (selectedCourses.size() > 0) {
            hasSelected = true;
            allValid = true;
            for (Gregory course : selectedCourses) {
                // A teacher is required only when the course's jsinfo parses to a non-empty JSON
                // array. Example: "[]" needs no teacher, an array with one object needs one, and
                // text that is not a JSON array is also treated as needing one.
                boolean rkjskx = false;
                try {
                    String jsinfo = course.getJsinfo();
                    JSONArray jsArray = new JSONArray(jsinfo);
                    rkjskx = jsArray.length() > 0;
                } catch (JSONException e) {
                    rkjskx = true;
                    e.printStackTrace();
                }
                LogUtil3.log(logTag, "rkjskx=" + rkjskx);

                if (rkjskx) {
                    // A required teacher means a Skbz with at least one entry whose first jsdm is
                    // non-null; entries after the first are not checked.
                    if (course.getSkbjClass() == null
                            || course.getSkbjClass().getSkbjs() == null
                            || course.getSkbjClass().getSkbjs().size() <= 0) {
                        allValid = false;
                        break;
                    }
                    if (course.getSkbjClass().getSkbjs().get(0).getJsdm() == null) {
                        allValid = false;
                        break;
                    }
                }
            }
        }

        if (allValid) {
            confirmPopup.show();
        } else if (!hasSelected) {
            Toast.makeText(this, "您没有选择任何课程", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "您选择的课程中有未明确教师的情况", Toast.LENGTH_SHORT).show();
        }
    }

    // =====================================================================
    // 提交请求
    // =====================================================================

    private void submitSelected(ArrayList<Gregory> courseList) {
        confirmPopup.dismiss();

        // Every builder ends each record with '*', so the last character is cut. Example: records
        // k1 and k2 give "k1*k2*", which is sent as "k1*k2" after ParamEncoder. An empty key
        // string is encoded and sent unchanged.
        String keysStr = buildSubmitKeys(courseList);
        if (keysStr.length() > 0) {
            keysStr = keysStr.substring(0, keysStr.length() - 1);
        }
        keysStr = ParamEncoder.encode(keysStr);

        String serverUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        putSubmitParams(params, keysStr);

        String action = "";
        String uType = "";
        if (selectType.equals("zsxk")) {
            action = "wap/Tjzxkc_wsxk";
            uType = "2";
        } else if (selectType.equals("zsxkyx")) {
            action = "wap/Tjyxkc_wsxk";
            uType = "1";
        } else if (selectType.equals("zsxkbx")) {
            action = "wap/Tjzxkc_wsxk";
            uType = "3";
        } else if (selectType.equals("zsxkcxx")) {
            action = "wap/Tjzxkc_wsxk";
            uType = "4";
        } else {
            action = "wap/Zxkc_wsxk";
        }

        Map<String, String> resolved = resolveRequestParams(context, params, uType, action);
        if (!"".equals(resolved.get("url")) && resolved.get("url") != null) {
            serverUrl = resolved.get("url");
            requestTag = "zsxk_zl";
        }
        resolved.remove("url");

        HttpRequest.HttpMode libType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(serverUrl);
        request.setParams(resolved);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public void callback(String response) {
                        // The outcome popup is filled first, then the list is reloaded with
                        // njzyCode so the rows reflect the server after the submit. The reload
                        // builds fresh rows, so every local Skbz and is_oclick flag is dropped.
                        handleSubmitResult(response);
                        loadCourseList(njzyCode);
                    }

                    @Override
                    public void callbackError(Exception error) {
                        if (error instanceof JSONException) {
                            // A JSONException here shows the submit-error toast rather than the
                            // no-data toast used by the other requests.
                            Toast.makeText(context, "提交过程出现了错误", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    }

					@Override
					public boolean validate(String response) {
						return true;
					}
                });
        request.loadNoCache(context, requestTag, libType);
    }

    /**
     * 构建提交课程的 keys 字符串
     */
    private String buildSubmitKeys(ArrayList<Gregory> courseList) {
        // zsxk and zsxkbx share buildSkbjKeys, zsxkcxx adds the retake year and term, and zsxkyx
        // uses teacher-based records. Any other type gives "", which submitSelected sends as an
        // empty xh.
        String keysStr = "";
        if (selectType.equals("zsxk")) {
            keysStr = buildSkbjKeys(courseList);
        } else if (selectType.equals("zsxkyx")) {
            keysStr = buildCommitKeys(courseList);
            LogUtil3.log(logTag, "getxhKey待实现" + keysStr);
        } else if (selectType.equals("zsxkbx")) {
            keysStr = buildSkbjKeys(courseList);
        } else if (selectType.equals("zsxkcxx")) {
            keysStr = buildSkbjKeysCxx(courseList);
        }
        return keysStr;
    }

    // The encoded keys go in xh together with the current scopeCode and njzyCode. zsxkcxx sends
    // sellx as "", and only zsxkbx and zsxkcxx add an explicit type parameter.
    private void putSubmitParams(Map<String, String> params, String keysStr) {
        if (selectType.equals("zsxk")) {
            params.put("action", "zsxk");
            params.put("step", "tjzxkc");
            params.put("sellx", scopeCode);
            params.put("njzy", njzyCode);
            params.put("userId", AppConfig.currentUser.userid);
            params.put("xh", keysStr);
        } else if (selectType.equals("zsxkyx")) {
            params.put("action", "zsxkyx");
            params.put("step", "tjyxkc");
            params.put("sellx", scopeCode);
            params.put("njzy", njzyCode);
            params.put("userId", AppConfig.currentUser.userid);
            params.put("xh", keysStr);
        } else if (selectType.equals("zsxkbx")) {
            params.put("action", "zsxk");
            params.put("step", "tjzxkc");
            params.put("sellx", scopeCode);
            params.put("njzy", njzyCode);
            params.put("type", "3");
            params.put("userId", AppConfig.currentUser.userid);
            params.put("xh", keysStr);
        } else if (selectType.equals("zsxkcxx")) {
            params.put("action", "zsxk");
            params.put("step", "tjzxkc");
            params.put("sellx", "");
            params.put("njzy", njzyCode);
            params.put("userId", AppConfig.currentUser.userid);
            params.put("xh", keysStr);
            params.put("type", "4");
        }
    }

    /**
     * 根据不同类型分发解析提交结果
     */
    private void handleSubmitResult(String response) {
        // zsxkyx reads the outcome flag from "yxjg"; the other three read it from "zxjg".
        if (selectType.equals("zsxk")) {
            parseZxResult(response);
        } else if (selectType.equals("zsxkyx")) {
            LogUtil3.log(logTag, "handleT" + "j待实现" + response);
            parseYxResult(response);
        } else if (selectType.equals("zsxkbx")) {
            parseZxResult(response);
        } else if (selectType.equals("zsxkcxx")) {
            parseZxResult(response);
        }
    }

    private void parseYxResult(String response) {
        try {
            // Unlike the list responses, the submit response is a bare JSON array with one object
            // per course, each needing kcmc, yxjg and reason. resultList is cleared and refilled
            // and then shown in resultPopup; a parse error leaves the popup closed.
            JSONArray resultArray = new JSONArray(response);
            resultList.clear();
            for (int i = 0; i < resultArray.length(); i++) {
                JSONObject obj = resultArray.getJSONObject(i);
                Zxtjjg zxtjjg = new Zxtjjg();
                zxtjjg.setKcmc(obj.getString("kcmc"));
                zxtjjg.setZxjgflag(obj.getString("yxjg"));
                zxtjjg.setReason(obj.getString("reason"));
                resultList.add(zxtjjg);
            }
            teacherAdapter.clearData();
            teacherAdapter.addData(resultList);
            resultPopup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseZxResult(String response) {
        try {
            // Same as parseYxResult except that the outcome flag is read from "zxjg".
            JSONArray resultArray = new JSONArray(response);
            resultList.clear();
            for (int i = 0; i < resultArray.length(); i++) {
                JSONObject obj = resultArray.getJSONObject(i);
                Zxtjjg zxtjjg = new Zxtjjg();
                zxtjjg.setKcmc(obj.getString("kcmc"));
                zxtjjg.setZxjgflag(obj.getString("zxjg"));
                zxtjjg.setReason(obj.getString("reason"));
                resultList.add(zxtjjg);
            }
            teacherAdapter.clearData();
            teacherAdapter.addData(resultList);
            resultPopup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // =====================================================================
    // 课程列表请求参数
    // =====================================================================

    private void putCourseListParams(Map<String, String> params, String njzy) {
        // njzy is whatever the caller passes, which is njzyCode in every call here. scopeCode
        // stays null until KcfwActivity has returned a scope. zsxkcxx ignores both and sends sellx
        // and njzy empty.
        if (selectType.equals("zsxk")) {
            params.put("action", "zsxk");
            params.put("step", "zxkclb");
            params.put("sellx", scopeCode);
            params.put("njzy", njzy);
            params.put("userId", AppConfig.currentUser.userid);
        } else if (selectType.equals("zsxkyx")) {
            params.put("action", "zsxkyx");
            params.put("step", "yxkclb");
            params.put("sellx", scopeCode);
            params.put("njzy", njzy);
            params.put("userId", AppConfig.currentUser.userid);
        } else if (selectType.equals("zsxkbx")) {
            params.put("action", "zsxk");
            params.put("step", "zxkclb");
            params.put("sellx", scopeCode);
            params.put("njzy", njzy);
            params.put("type", "3");
            params.put("userId", AppConfig.currentUser.userid);
        } else if (selectType.equals("zsxkcxx")) {
            params.put("action", "zsxk");
            params.put("step", "zxkclb");
            params.put("sellx", "");
            params.put("njzy", "");
            params.put("type", "4");
            params.put("userId", AppConfig.currentUser.userid);
        }
    }

    // =====================================================================
    // Adapter 初始化
    // =====================================================================

    private void initAdapter() {
        // The third constructor argument selects the adapter's variant, and zsxk uses the
        // two-argument form. The activity itself, which implements GregoryActionListener, is
        // passed as the second argument.
        if (selectType.equals("zsxk")) {
            courseAdapter = new GregoryAdapter(this, this);
        } else if (selectType.equals("zsxkyx")) {
            courseAdapter = new GregoryAdapter(this, this, "yx");
        } else if (selectType.equals("zsxkbx")) {
            courseAdapter = new GregoryAdapter(this, this, "bx");
        } else if (selectType.equals("zsxkcxx")) {
            courseAdapter = new GregoryAdapter(this, this, "cxx");
        }
    }

    private void readIntentType() {
        // selectType must be non-null because it is dereferenced at once; a missing "type" extra
        // fails here, before any view or request is set up.
        selectType = getIntent().getStringExtra("type");
        if (selectType.equals("zsxk")) {
            getIntent().getStringExtra("qxgz");
            tvTitle.setText("正选");
        } else if (selectType.equals("zsxkyx")) {
            getIntent().getStringExtra("qxgz");
            tvTitle.setText("预选");
        } else if (selectType.equals("zsxkbx")) {
            getIntent().getStringExtra("qxgz");
            tvTitle.setText("补选");
        } else if (selectType.equals("zsxkcxx")) {
            getIntent().getStringExtra("qxgz");
            tvTitle.setText("重修选");
        }
    }

    // =====================================================================
    // GregoryAdapter.GregoryActionListener 回调实现
    // =====================================================================

    @Override
    public void onNameClick(int position) {
        // position indexes the adapter's current data, which after a search is the filtered subset
        // rather than courses.
        String kcid = courseAdapter.getData().get(position).getKcid();
        loadCourseDetail(kcid);
    }

    @Override
    public void onItemToggle(int position) {
        // Only redraws the list; this activity changes no state on a toggle.
        courseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTeacherSelect(int position) {
        LogUtil3.log(logTag, "onTeacherItemClick");
        if (selectType.equals("zsxk")) {
            // selectedIndex is set before putSkbjExtra or putJsdmExtra, which read the row at that
            // index, and before the result comes back to handleActivityResult. Every select sends
            // lx "0" with scope, grade/major, type and kcid; zsxkyx also sends jsinfo and passes
            // teacher codes instead of class codes.
            selectedIndex = position;
            Intent intent = new Intent(getApplication(), SkbjActivity.class);
            intent.putExtra("kcfwdm", scopeCode);
            intent.putExtra("njzy", njzyCode);
            intent.putExtra("lx", "0");
            intent.putExtra("type", selectType);
            intent.putExtra("kcid", courseAdapter.getData().get(position).getKcid());
            putSkbjExtra(intent);
            startActivityForResult(intent, 3);
        } else if (selectType.equals("zsxkyx")) {
            selectedIndex = position;
            Intent intent = new Intent(getApplication(), SkbjActivity.class);
            intent.putExtra("kcfwdm", scopeCode);
            intent.putExtra("njzy", njzyCode);
            intent.putExtra("lx", "0");
            intent.putExtra("type", selectType);
            intent.putExtra("jsinfo", courseAdapter.getData().get(position).getJsinfo());
            intent.putExtra("kcid", courseAdapter.getData().get(position).getKcid());
            putJsdmExtra(intent);
            startActivityForResult(intent, 3);
        } else if (selectType.equals("zsxkbx")) {
            selectedIndex = position;
            Intent intent = new Intent(getApplication(), SkbjActivity.class);
            intent.putExtra("kcfwdm", scopeCode);
            intent.putExtra("njzy", njzyCode);
            intent.putExtra("lx", "0");
            intent.putExtra("type", selectType);
            intent.putExtra("kcid", courseAdapter.getData().get(position).getKcid());
            putSkbjExtra(intent);
            startActivityForResult(intent, 3);
        } else if (selectType.equals("zsxkcxx")) {
            selectedIndex = position;
            Intent intent = new Intent(getApplication(), SkbjActivity.class);
            intent.putExtra("kcfwdm", scopeCode);
            intent.putExtra("njzy", njzyCode);
            intent.putExtra("lx", "0");
            intent.putExtra("type", selectType);
            intent.putExtra("kcid", courseAdapter.getData().get(position).getKcid());
            putSkbjExtra(intent);
            startActivityForResult(intent, 3);
        }
    }

    @Override
    public void onTeacherDeselect(int position) {
        if (selectType.equals("zsxk")) {
            // For zsxk, zsxkbx and zsxkcxx this sends lx "1" without the previous codes and leaves
            // selectedIndex untouched, so any Skbz returned is written to the row last set by
            // onTeacherSelect. zsxkyx instead sets selectedIndex and sends lx "0" with jsinfo,
            // like a select without the previous teacher codes.
            Intent intent = new Intent(getApplication(), SkbjActivity.class);
            intent.putExtra("kcfwdm", scopeCode);
            LogUtil2.d("TEST", "njzy=" + njzyCode);
            intent.putExtra("njzy", njzyCode);
            intent.putExtra("lx", "1");
            intent.putExtra("type", selectType);
            intent.putExtra("kcid", courseAdapter.getData().get(position).getKcid());
            startActivityForResult(intent, 3);
        } else if (selectType.equals("zsxkyx")) {
            selectedIndex = position;
            Intent intent = new Intent(getApplication(), SkbjActivity.class);
            intent.putExtra("kcfwdm", scopeCode);
            intent.putExtra("njzy", njzyCode);
            intent.putExtra("lx", "0");
            intent.putExtra("type", selectType);
            intent.putExtra("jsinfo", courseAdapter.getData().get(position).getJsinfo());
            intent.putExtra("kcid", courseAdapter.getData().get(position).getKcid());
            startActivityForResult(intent, 3);
        } else if (selectType.equals("zsxkbx")) {
            Intent intent = new Intent(getApplication(), SkbjActivity.class);
            intent.putExtra("kcfwdm", scopeCode);
            LogUtil2.d("TEST", "njzy=" + njzyCode);
            intent.putExtra("njzy", njzyCode);
            intent.putExtra("lx", "1");
            intent.putExtra("type", selectType);
            intent.putExtra("kcid", courseAdapter.getData().get(position).getKcid());
            startActivityForResult(intent, 3);
        } else if (selectType.equals("zsxkcxx")) {
            Intent intent = new Intent(getApplication(), SkbjActivity.class);
            intent.putExtra("kcfwdm", scopeCode);
            LogUtil2.d("TEST", "njzy=" + njzyCode);
            intent.putExtra("njzy", njzyCode);
            intent.putExtra("lx", "1");
            intent.putExtra("type", selectType);
            intent.putExtra("kcid", courseAdapter.getData().get(position).getKcid());
            startActivityForResult(intent, 3);
        }
    }

    // =====================================================================
    // Intent Extra 构建辅助方法
    // =====================================================================

    public void putJsdmExtra(Intent intent) {
        // Joins the jsdm of every entry in the row's Skbz with ';', keeping the trailing ';', and
        // gives "" while no Skbz is attached. Example: T01 and T02 give "T01;T02;". selectedIndex
        // must already point at the row.
        Skbz skbjClass = courseAdapter.getData().get(selectedIndex).getSkbjClass();
        String skbjStr = "";
        if (skbjClass != null) {
            for (int i = 0; i < skbjClass.getSkbjs().size(); i++) {
                LogUtil2.d("TEST", skbjClass.getSkbjs().get(i).getJsdm());
                skbjStr += skbjClass.getSkbjs().get(i).getJsdm();
                skbjStr += ";";
            }
        }
        intent.putExtra("skbj", skbjStr);
    }

    public void putSkbjExtra(Intent intent) {
        // Same as putJsdmExtra but with full skbj codes, e.g. "A-01;A-02;", unlike the bracketed
        // label built by handleSkbjResult.
        Skbz skbjClass = courseAdapter.getData().get(selectedIndex).getSkbjClass();
        String skbjStr = "";
        if (skbjClass != null) {
            for (int i = 0; i < skbjClass.getSkbjs().size(); i++) {
                LogUtil2.d("TEST", skbjClass.getSkbjs().get(i).getSkbj());
                skbjStr += skbjClass.getSkbjs().get(i).getSkbj();
                skbjStr += ";";
            }
        }
        intent.putExtra("skbj", skbjStr);
    }

    // =====================================================================
    // 提交 keys 构建方法
    // =====================================================================

    /**
     * 正选 / 补选: 构建带有班级信息的提交 keys
     */
    private String buildSkbjKeys(ArrayList<Gregory> courseList) {
        // Each class entry becomes one '*'-terminated record of twelve '|'-separated fields:
        // skfsid, skbj, skbzdm and jsdm of the entry, then kcid, kclb1, kclb2, kclb3, khfsid, xf,
        // kcmc and kclbmb of the course. Every course needs a Skbz with a non-null skbjs list,
        // which checkSubmitZx ensures before the confirm popup opens.
        Map<String, String> addedKeys = new HashMap<>();
        String keysStr = "";
        for (Gregory course : courseList) {
            for (int j = 0; j < course.getSkbjClass().getSkbjs().size(); j++) {
                String lookupKey = course.getSkbjClass().getSkbjs().get(j).getSkbj()
                        + "|" + course.getSkbjClass().getSkbjs().get(j).getSkbzdm();
                // addedKeys is shared across all courses, so an skbj|skbzdm pair already emitted
                // is skipped even when it appears under another course. Example: if two courses
                // both hold skbj A-01 with skbzdm 1, only the first course's record is sent.
                if (!addedKeys.containsKey(lookupKey)) {
                    keysStr += course.getSkbjClass().getSkbjs().get(j).getSkfsid() + "|"
                            + course.getSkbjClass().getSkbjs().get(j).getSkbj() + "|"
                            + course.getSkbjClass().getSkbjs().get(j).getSkbzdm() + "|"
                            + course.getSkbjClass().getSkbjs().get(j).getJsdm() + "|"
                            + course.getKcid() + "|"
                            + course.getKclb1() + "|" + course.getKclb2() + "|"
                            + course.getKclb3() + "|" + course.getKhfsid() + "|"
                            + course.getXf() + "|" + course.getKcmc() + "|"
                            + course.getKclbmb() + "*";
                    addedKeys.put(lookupKey, "true");
                }
            }
        }
        return keysStr;
    }

    /**
     * 重修选: 构建带有重修学年学期的提交 keys
     */
    private String buildSkbjKeysCxx(ArrayList<Gregory> courseList) {
        // Same deduplication and record count as buildSkbjKeys, also twelve fields, but kclb3 and
        // kclbmb are left out and the course's cxxn and cxxq are appended after kcmc.
        Map<String, String> addedKeys = new HashMap<>();
        String keysStr = "";
        for (Gregory course : courseList) {
            for (int j = 0; j < course.getSkbjClass().getSkbjs().size(); j++) {
                String lookupKey = course.getSkbjClass().getSkbjs().get(j).getSkbj()
                        + "|" + course.getSkbjClass().getSkbjs().get(j).getSkbzdm();
                if (!addedKeys.containsKey(lookupKey)) {
                    keysStr += course.getSkbjClass().getSkbjs().get(j).getSkfsid() + "|"
                            + course.getSkbjClass().getSkbjs().get(j).getSkbj() + "|"
                            + course.getSkbjClass().getSkbjs().get(j).getSkbzdm() + "|"
                            + course.getSkbjClass().getSkbjs().get(j).getJsdm() + "|"
                            + course.getKcid() + "|"
                            + course.getKclb1() + "|" + course.getKclb2() + "|"
                            + course.getKhfsid() + "|" + course.getXf() + "|"
                            + course.getKcmc() + "|" + course.getCxxn() + "|"
                            + course.getCxxq() + "*";
                    addedKeys.put(lookupKey, "true");
                }
            }
        }
        LogUtil3.log(logTag, "getxhKeyCxx==" + keysStr);
        return keysStr;
    }

    /**
     * 预选: 构建提交 keys
     */
    private String buildCommitKeys(ArrayList<Gregory> courseList) {
        LogUtil3.log(logTag, "commitGregorys SIZE =" + courseList.size());
        String keysStr = "";
        // No deduplication here. A course with a Skbz gives one record per entry, and a course
        // without one gives a single record with an empty jsdm. Each record has eight fields:
        // kcid, jsdm, kclb1, kclb2, khfsid, yxtj, xf, kcmc. Example: a course with teachers T01
        // and T02 gives two records differing only in the second field.
        for (Gregory course : courseList) {
            Skbz classRoom = course.getSkbjClass();
            if (classRoom != null) {
                for (int j = 0; j < classRoom.getSkbjs().size(); j++) {
                    String jsdm = classRoom.getSkbjs().get(j).getJsdm();
                    // A null jsdm is sent as an empty field, the same shape as a course without
                    // any teacher.
                    if (jsdm == null) {
                        jsdm = "";
                    }
                    // yxtj is sent as "0" only when stored as "0"; any other value, the empty
                    // string included, becomes "1".
                    String yxtj = course.getYxtj().equals("0") ? "0" : "1";
                    keysStr += course.getKcid() + "|" + jsdm + "|"
                            + course.getKclb1() + "|" + course.getKclb2() + "|"
                            + course.getKhfsid() + "|" + yxtj + "|"
                            + course.getXf() + "|" + course.getKcmc() + "*";
                }
            } else {
                String yxtj = course.getYxtj().equals("0") ? "0" : "1";
                keysStr += course.getKcid() + "||"
                        + course.getKclb1() + "|" + course.getKclb2() + "|"
                        + course.getKhfsid() + "|" + yxtj + "|"
                        + course.getXf() + "|" + course.getKcmc() + "*";
            }
        }
        return keysStr;
    }

    /**
     * 处于对应类型的选课时段内时改用直连地址并转换参数（结果中带 url），否则 url 置空
     */
	public static Map<String, String> resolveRequestParams(Context context, Map<String, String> params, String usertype, String urlPartial){
	    // Reads the mode from a fresh LocalStore on every call, so this static method needs only a
	    // Context and the caller's parameters.
	    LocalStore store = new LocalStore(context);

	    // Only mode "0" can switch to a direct URL; any other mode returns the caller's map with
	    // url set to "" and nothing else changed.
	    if (store.getXkMode().equals("0")) {
	        List<CourseSelectionCache.TimeSlotList.TimeSlot> sjdmpList = null;
			try {
				// If the cache has no slot list, the exception is logged, the list stays null and
				// the map comes back with no url key at all; callers treat a null url like an
				// empty one.
				sjdmpList = CourseSelectionCache.getSlots().getTimeSlots();
			}catch (Exception e){
				e.printStackTrace();
			}

			if (sjdmpList != null) {
	            for (int i = 0; i < sjdmpList.size(); i++) {
	                CourseSelectionCache.TimeSlotList.TimeSlot t = sjdmpList.get(i);
	                // A slot applies when its type equals the caller's uType. A matching slot
	                // outside its time range puts url "" and the loop goes on, so a later slot of
	                // the same type can still win.
	                if (t.getType().equals(usertype)) {

	                    // Only use the URL if it's within the time period on the corresponding button
	                    if (isInTimeRange(t.getStart(), t.getEnd())) {
	                        // The direct URL is the cached jwUrl, a '/', the caller's partial
	                        // path, then the cached jwType.
	                        String killUrl = CourseSelectionCache.getJwUrl() + "/" + urlPartial +
	                                CourseSelectionCache.getJwType();

	                        // params must contain "step", since its value is dereferenced. For
	                        // step jsjl the jsdm value moves to jsid, and for step kcxq the kcdm
	                        // value moves to kcid.
	                        if (params.get("step").equals("jsjl")) {
	                            params.put("jsid", params.get("jsdm"));
	                            params.remove("jsdm");
	                        }
	                        if (params.get("step").equals("kcxq")) {
	                            params.put("kcid", params.get("kcdm"));
	                            params.remove("kcdm");
	                        }
	                        // These removals and renames change the caller's own map in place,
	                        // before it is signed.
	                        params.remove("action");
	                        params.remove("step");
	                        params.remove("usertype");

	                        // The remaining parameters are signed with the cached encrypt value,
	                        // and url is added to the signed map that is returned; every caller
	                        // reads url and then removes it before sending.
	                        Map<String, String> params2 = RequestSigner.signUserParams(params,
	                                CourseSelectionCache.getEncrypt(), context);
	                        params2.put("url", killUrl);
	                        return params2;
	                    } else
	                        params.put("url", "");
	                }
	            }
	        }
	    } else {
			params.put("url", "");
		}
	    // Returns the caller's own map, carrying url "" or, when no slot list could be read, no
	    // url key.
	    return params;
	}

}
