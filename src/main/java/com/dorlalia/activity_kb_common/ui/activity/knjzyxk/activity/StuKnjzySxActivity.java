/*
 * Lets a student narrow a course search by degree level, grade, department and major, then shows
 * the matching courses. On create, a fixed degree list is built locally, and the grade, department
 * and major lists are fetched one after another behind a single loading dialog, each request
 * starting from the previous one's success callback. Tapping a row fills one shared popup list
 * with the matching data. A tapped entry comes back with its list type and row position, its code
 * and name are stored, and the row text updates. The search button sends the stored codes plus two
 * typed keywords, then opens the result list, or shows a dialog when nothing matches.
 */
package com.dorlalia.activity_kb_common.ui.activity.knjzyxk.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

import course.MultiSourceAdapter;

import model.CourseList;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.Cddwbean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.GetYxBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.GetNJBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.GetzyBean;

import app.menu.ProgressHelper;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Filter screen for cross-grade major course selection. Each option list opens in one shared
 * popup, and the chosen entry comes back through onPickerItemClick.
 */
public class StuKnjzySxActivity extends ValvotorBtnActivityRe implements MultiSourceAdapter.OnRowClickListener {
    @Bind(R.id.kxcc)
    TextView kxcc;
    @Bind(R.id.kxcc_lay)
    RelativeLayout kxcc_lay;
    @Bind(R.id.nj)
    TextView nj;
    @Bind(R.id.nj_lay)
    RelativeLayout nj_lay;
    @Bind(R.id.yx)
    TextView yx;
    @Bind(R.id.yx_lay)
    RelativeLayout yx_lay;
    @Bind(R.id.zy)
    TextView zy;
    @Bind(R.id.zy_lay)
    RelativeLayout zy_lay;
    @Bind(R.id.cddw)
    TextView cddw;
    @Bind(R.id.cddw_lay)
    RelativeLayout cddw_lay;
    @Bind(R.id.kclb)
    TextView kclb;
    @Bind(R.id.kclb_lay)
    RelativeLayout kclb_lay;
    @Bind(R.id.kclb2)
    TextView kclb2;
    @Bind(R.id.kclb2_lay)
    RelativeLayout kclb2_lay;
    @Bind(R.id.js)
    EditText js;
    @Bind(R.id.kc)
    EditText kc;
    @Bind(R.id.login_tv)
    TextView login_tv;
    @Bind(R.id.thsm)
    TextView thsm;
    @Bind(R.id.thsmnr)
    ListView thsmnr;
    @Bind(R.id.screen_tuihui_popup)
    CustomPopup screen_tuihui_popup;
    @Bind(R.id.rootView)
    FrameLayout rootView;
    /**
     * Rebuilt on every list open, so it holds only the one data set last shown in the popup.
     */
    private MultiSourceAdapter selectAdapter;
    /**
     * Always this activity; it is set in onCreate before any request or dialog uses it.
     */
    private Context context;

    /**
     * Filled from the launching Intent's "qxgz" extra in onCreate; getStringExtra gives null when
     * the extra is absent, replacing this empty default.
     */
    private String qxgz = "";
    //跨选层次
    private Cddwbean degreeBean;
    //年级
    private GetNJBean gradeBean;
    //院系
    private GetYxBean departmentBean;
    //专业
    private GetzyBean kcbBean;
    //检索结果
    private CourseList courseListBean;

    //跨选层次
    private String degreeCode="",degreeName="";
    //年级
    private String gradeName="",gradeCode="";
    //院系
    private String departmentName = "", departmentCode = "";
    //专业
    private String majorName = "", majorCode = "";
    /**
     * One ProgressHelper shared by the three loaders: shown at the start of loadGrades and
     * dismissed when loadMajors finishes or any step fails.
     */
    private ProgressHelper loadingDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knjzy_sx);
        // Binding must follow setContentView, since every bound view is required and is looked up
        // in the layout just set.
        ButterKnife.bind(this);
        // Set before initViews because the loaders started from there pass context to HttpRequest
        // and ProgressHelper.
        context = this;
        qxgz = getIntent().getStringExtra("qxgz");

        initViews();
    }


    @OnClick({R.id.kxcc_lay, R.id.nj_lay, R.id.cddw_lay, R.id.yx_lay, R.id.login_tv,R.id.zy_lay,
    R.id.kclb_lay,R.id.kclb2_lay})
    public void onViewClicked(View view) {
        // Each list case builds a fresh MultiSourceAdapter with only one bean non-null. The final int
        // (5, 2, 7, 3: the adapter modes of these beans) is the index handed back to onPickerItemClick, so it must match the cases there.
        switch (view.getId()) {
            case R.id.kxcc_lay://跨选层次
                thsm.setText("请选择跨选层次");
               // degreeBean is built in initViews, so this list is ready at once; the grade,
               // department and major beans stay null until their requests have returned.
               selectAdapter = new MultiSourceAdapter(context, null, null, null, null, null, degreeBean, null, null, StuKnjzySxActivity.this, 5);
                thsmnr.setAdapter(selectAdapter);
                selectAdapter.notifyDataSetChanged();
                screen_tuihui_popup.show();
                break;
            case R.id.nj_lay://年级
                thsm.setText("请选择年级");
                selectAdapter = new MultiSourceAdapter(context, null, null, gradeBean, null, null, null, null, null, StuKnjzySxActivity.this, 2);
                thsmnr.setAdapter(selectAdapter);
                selectAdapter.notifyDataSetChanged();
                screen_tuihui_popup.show();
                break;
            case R.id.yx_lay://院系
                thsm.setText("请选择院系");
                selectAdapter = new MultiSourceAdapter(context, null, null, null, null, null, null, null, departmentBean, StuKnjzySxActivity.this, 7);
                thsmnr.setAdapter(selectAdapter);
                selectAdapter.notifyDataSetChanged();
                screen_tuihui_popup.show();
                break;
            case R.id.zy_lay://专业
                thsm.setText("请选择专业");
                selectAdapter = new MultiSourceAdapter(context, null, null, null, kcbBean, null, null, null, null, StuKnjzySxActivity.this, 3);
                thsmnr.setAdapter(selectAdapter);
                selectAdapter.notifyDataSetChanged();
                screen_tuihui_popup.show();
                break;
            case R.id.login_tv://搜索
                search();
                break;
            default:
                break;
        }
    }

    private void search() {
        // All requests go to the same endpoint on the current user's server; the action and step
        // parameters pick the server operation.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params2 = new HashMap<>();
        params2.put("userId", AppConfig.currentUser.userid);
        params2.put("usertype", AppConfig.currentUser.usertype);

        params2.put("action","oriZxbx");
        params2.put("step","bxlist");
        // The student id comes from AppConfig, and the three filter codes are whatever
        // onPickerItemClick last stored. For example, kxcc is "2" after the third degree row was
        // picked.
        params2.put("xh", AppConfig.getStudentId());
        // A filter never picked goes out as the empty string its code field starts with.
        params2.put("kxcc", degreeCode);
        params2.put("nj", gradeCode);
        params2.put("yx", departmentCode);
        // Only the two typed keywords pass through ParamEncoder.encode; the codes are sent
        // unchanged.
        params2.put("js", ParamEncoder.encode(js.getText().toString()));
        params2.put("kc", ParamEncoder.encode(kc.getText().toString()));

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params2);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d(result);
                Gson gson = new GsonBuilder()
                        .setLenient()// json宽松
                        .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                        .serializeNulls() //序列化null值
                        .setPrettyPrinting()// 格式化输出
                        .create();
                try {
                    // Lenient Gson parse. Text it cannot parse throws and falls to the catch
                    // below, which shows the no-data toast.
                    courseListBean = gson.fromJson(result, CourseList.class);
                    // A null result, a null course list and an empty list all count as no match,
                    // and get a dialog instead of navigation.
                    if (courseListBean == null || courseListBean.getCourses() == null || courseListBean.getCourses().size() <= 0) {
                        CustomDialog mCustomDialog = new CustomDialog.Builder(context)
                                .setMessage("当前检索条件暂无课程信息")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .create();
                        // Not cancelable, so the back key does not close it; the OK button's
                        // cancel does.
                        mCustomDialog.setCancelable(false);
                        mCustomDialog.show();
                        return;
                    }

                    Intent intent = new Intent(context, StuKnjxkListActivity.class);
                    Bundle bundle = new Bundle();
                    // putSerializable requires CourseList to be Serializable; the whole parsed
                    // result travels to the list screen under the key "list".
                    bundle.putSerializable("list", courseListBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as no data; any other failure is reported as a
                // network problem.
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
        request.send(context, "bksq", mode, false);
    }

    //获取专业
    private void loadMajors() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params2 = new HashMap<>();
        params2.put("userId", AppConfig.currentUser.userid);
        params2.put("usertype", AppConfig.currentUser.usertype);

        params2.put("action","getMt");
        params2.put("step","getzy");
        // Sends whatever grade and department codes are stored when this runs. In the chain
        // started from initViews nothing is chosen yet, so both go out as empty strings. Appending
        // "" would turn a null code into the text "null".
        params2.put("nj", gradeCode+"");
        params2.put("yx", departmentCode+"");

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params2);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getGetKcbBean result = " + result);
                Gson gson = new GsonBuilder()
                        .setLenient()// json宽松
                        .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                        .serializeNulls() //序列化null值
                        .setPrettyPrinting()// 格式化输出
                        .create();
                // Storing kcbBean and dismissing the dialog ends the load chain; unlike the two
                // earlier steps, this one starts no further request.
                kcbBean = gson.fromJson(result, GetzyBean.class);
                loadingDialog.dismiss();
            }

            @Override
            public void callbackError(Exception error) {
                // Dismissing here as well keeps the dialog from staying up when the last step
                // fails.
                loadingDialog.dismiss();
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
        request.send(context, "ksap", mode, false);
    }

    //获取年级
    private void loadGrades() {
        // Needs loadingDialog, which initViews creates just before calling this.
        loadingDialog.show(context);

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params2 = new HashMap<>();
        params2.put("userId", AppConfig.currentUser.userid);
        params2.put("usertype", AppConfig.currentUser.usertype);

        params2.put("action","getMt");
        // Grades and departments are requested with no filter parameters, only the user identity.
        params2.put("step","getnj");


        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params2);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getXnxqBean result = " + result);
                Gson gson = new GsonBuilder()
                        .setLenient()// json宽松
                        .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                        .serializeNulls() //序列化null值
                        .setPrettyPrinting()// 格式化输出
                        .create();
                gradeBean = gson.fromJson(result, GetNJBean.class);
                // The department request starts only after grades parse. Because callbackError
                // does not go on, a failed grade load stops the chain and the later lists stay
                // null.
                loadDepartments();
            }

            @Override
            public void callbackError(Exception error) {
                loadingDialog.dismiss();
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                // Dismisses the dialog and returns false for any result; the chain moves on only
                // through callback.
                loadingDialog.dismiss();
                return false;
            }
        });
        request.send(context, "ksap", mode, false);
    }

    //获取院系
    private void loadDepartments() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params2 = new HashMap<>();
        params2.put("userId", AppConfig.currentUser.userid);
        params2.put("usertype", AppConfig.currentUser.usertype);

        params2.put("action","getMt");
        params2.put("step","getyx");


        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params2);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getXnxqBean result = " + result);
                Gson gson = new GsonBuilder()
                        .setLenient()// json宽松
                        .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                        .serializeNulls() //序列化null值
                        .setPrettyPrinting()// 格式化输出
                        .create();
                departmentBean = gson.fromJson(result, GetYxBean.class);
                // Same pattern as the grade step: success stores the list and moves to loadMajors,
                // while failure dismisses the dialog and stops.
                loadMajors();
            }

            @Override
            public void callbackError(Exception error) {
                loadingDialog.dismiss();
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                loadingDialog.dismiss();
                return false;
            }
        });
        request.send(context, "ksap", mode, false);
    }



    private void initViews() {
        // The right-side header controls are set INVISIBLE rather than GONE, so they are hidden
        // but still take up their space.
        titleText.setText("跨年级专业选课");
        rightButton.setVisibility(View.INVISIBLE);
        rightTitleIcon.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);

        // The degree list is fixed in code: five entries whose codes "0" to "4" equal their row
        // positions, so the row at position 3 yields code "3". This code is what search sends as
        // kxcc.
        degreeBean = new Cddwbean();
        Cddwbean.ResultSetBean xnbsz = new Cddwbean.ResultSetBean("0", "博士研究生");
        Cddwbean.ResultSetBean xn = new Cddwbean.ResultSetBean("1", "硕士研究生");
        Cddwbean.ResultSetBean xb = new Cddwbean.ResultSetBean("2", "本科");
        Cddwbean.ResultSetBean xbsz = new Cddwbean.ResultSetBean("3", "专科");
        Cddwbean.ResultSetBean xbsb = new Cddwbean.ResultSetBean("4", "专升本");
        List<Cddwbean.ResultSetBean> items = new ArrayList<Cddwbean.ResultSetBean>();
        items.add(xnbsz);
        items.add(xn);
        items.add(xb);
        items.add(xbsz);
        items.add(xbsb);
        degreeBean.setResultSet(items);





        // Looks the popup up again by the same id that was bound, then makes a tap on the popup
        // close it.
        screen_tuihui_popup = (CustomPopup) findViewById(R.id.screen_tuihui_popup);
        screen_tuihui_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screen_tuihui_popup.dismiss();

            }
        });

        // Must exist before loadGrades, whose first step shows it.
        loadingDialog = new ProgressHelper();
        loadGrades();
    }

    //index 为列表类型，v 的 tag 为所选条目的位置
    @Override
    public void onPickerItemClick(View v, int index) {
        // An index that matches none of the four cases falls through the switch and changes
        // nothing, leaving the popup open.
        switch (index) {
            case 5://跨选层次
                // The Integer tag unboxes to the row position. Example: tapping the third degree
                // row gives tag 2 and entry ("2", name), so degreeCode becomes "2" and the row
                // shows that name.
                degreeName = degreeBean.getResultSet().get((Integer) v.getTag()).getMc();
                degreeCode = degreeBean.getResultSet().get((Integer) v.getTag()).getDm();
                kxcc.setText(degreeName);
                screen_tuihui_popup.dismiss();
                // Changing degree, grade or department clears any chosen major and resets its
                // prompt, so a major picked under an earlier combination is not kept.
                majorName = "";
                majorCode = "";
                zy.setText("请选择专业");
                break;
            case 2://年级
                // Grade entries are read through getNj alone, so the same value serves as both the
                // shown name and the code sent to the server.
                gradeName = gradeBean.getResultSet().get((Integer) v.getTag()).getNj();
                gradeCode = gradeBean.getResultSet().get((Integer) v.getTag()).getNj();
                nj.setText(gradeName);
                screen_tuihui_popup.dismiss();
                majorName = "";
                majorCode = "";
                zy.setText("请选择专业");
                break;
            case 7://院系
                departmentName =  departmentBean.getResultSet().get((Integer) v.getTag()).getMc();
                departmentCode =  departmentBean.getResultSet().get((Integer) v.getTag()).getDm();
                yx.setText(departmentName);
                screen_tuihui_popup.dismiss();
                majorName = "";
                majorCode = "";
                zy.setText("请选择专业");
                break;
            case 3://专业
                // Only this case leaves the other choices untouched, storing just the major's own
                // name and code.
                majorName = kcbBean.getResultSet().get((Integer) v.getTag()).getMc();
                majorCode = kcbBean.getResultSet().get((Integer) v.getTag()).getDm();
                zy.setText(majorName);
                screen_tuihui_popup.dismiss();
                break;
        }
    }
}
