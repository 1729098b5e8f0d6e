/*
 * Lets the user choose a college, a grade and a major, then fetches a course plan for that choice
 * and shows its courses and requirement rows in two lists sized to show every row. onCreate calls
 * initView, which calls loadUserInfo; that callback seeds nj, zydm and YXBDM from the user's
 * profile and then starts loadXnxqList to find the current term code. Tapping a selector runs
 * loadGradeList, loadCollegeList or loadMajorList, and each fills the one shared popup with a
 * MultiSourceAdapter tagged by a picker code. onPickerItemClick writes the chosen value back,
 * clears dependent choices and hides old results. Tapping search runs loadPyfa, whose callback
 * hands the parsed bean to showPyfaList.
 */
package com.dorlalia.activity_kb_common.ui.activity.HYDX.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.GetNJBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.GetpyfaBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.GetzyBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.ItemBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.UserInfoBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.XnxqListBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.GetYxBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import config.AppConfig;
import config.Logger;

import network.HttpRequest;

import course.PlanHeadAdapter;
import course.PlanItemAdapter;
import course.MultiSourceAdapter;

import app.menu.ProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class CkpyfaActivity extends ValvotorBtnActivityRe  implements PlanItemAdapter.PlanClickListener, View.OnClickListener, MultiSourceAdapter.OnRowClickListener{
    private Context context;
    private TextView titleText3;
    private String keyword = "";
    private UserInfoBean userInfoBean;
    private GetpyfaBean pyfaBean;
    private ListView courseListView;
    private PlanItemAdapter itemAdapter;
    /**
     * Flattened course rows built by showPyfaList; each call replaces the list with a new one
     * instead of clearing it.
     */
    private List<ItemBean> itemBeans = new ArrayList<>();
    private ListView byxfyqListView;
    private PlanHeadAdapter byxfyqAdapter;

    /**
     * One popup, list and tip text are shared by all three pickers; whichever load callback ran
     * last decides what the popup holds.
     */
    private CustomPopup pickerPopup;
    private TextView tipText;
    private ListView pickerListView;
    private MultiSourceAdapter pickerAdapter;

    public RelativeLayout timeLayout;
    public RelativeLayout majorLayout;
    public RelativeLayout collegeLayout;
    public TextView timeText;
    public TextView majorText;
    public TextView searchText;
    public TextView collegeText;
    public RelativeLayout titleBarLayout;
    private LinearLayout buttonLayout;

    /**
     * Grade sent with the major and plan requests; set first from the user profile and later by
     * the grade picker.
     */
    private String nj;
    /**
     * Major code; the empty string means no major is chosen, and search refuses both null and
     * empty.
     */
    private String zydm;
    private GetzyBean zyBean;
    private ProgressHelper loadingHelper;
    private GetYxBean yxBean;
    /**
     * College code; stays null until the user profile or the college picker sets it, and the major
     * picker refuses to open while it is null.
     */
    private String YXBDM;
    private XnxqListBean xnxqListBean;
    /**
     * Code of the term flagged as current in loadXnxqList; loadGradeList sends it, so it is null
     * if the grade picker opens before that list has arrived.
     */
    private String xnxqCode;
    private String xnxqName;
    /**
     * Picker data sets; onPickerItemClick indexes into these with the row tag, so each must still
     * be the set the popup was built from.
     */
    private GetNJBean njBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there reads from it.
        setContentView(com.dorlalia.activity_kb_common.R.layout.activity_ckpyfa);
        context = CkpyfaActivity.this;
        initView();
    }

    private void initView() {
        // titleText and the other title views are not declared here, so they come from
        // ValvotorBtnActivityRe.
        titleText.setText("查看培养方案");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);
        titleText3 = findViewById(R.id.title_1);

        courseListView = findViewById(R.id.listView);
        byxfyqListView = findViewById(R.id.listxf);

        pickerPopup = findViewById(R.id.screen_tuihui_popup);
        tipText = findViewById(R.id.thsm);
        pickerListView = findViewById(R.id.thsmnr);

        timeLayout = findViewById(R.id.shijian_lay);
        majorLayout = findViewById(R.id.zhuanye_lay);
        collegeLayout = findViewById(R.id.yuanxi_lay);
        timeText = findViewById(R.id.shijian);
        majorText = findViewById(R.id.zhuanye);
        searchText = findViewById(R.id.jiansuo);
        collegeText = findViewById(R.id.yuanxi);
        titleBarLayout = findViewById(R.id.lay_title);
        buttonLayout = findViewById(R.id.button);
        loadingHelper = new ProgressHelper();

        collegeLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        majorLayout.setOnClickListener(this);
        searchText.setOnClickListener(this);
        // A tap on the popup itself closes it, so the user can back out of a picker without
        // choosing.
        pickerPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerPopup.dismiss();
            }
        });

        // The header and button rows start GONE and appear only when a plan with requirement rows
        // comes back.
        titleBarLayout.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);

        // Called last because its callback writes into the text views found above.
        loadUserInfo();
    }

    /**
     * Needs a non-null pyfaBean with a result set; it is called only from the loadPyfa callback,
     * after the bean has been parsed.
     */
    private void showPyfaList() {
        Logger.e("CkpyfaListAdapter", "userInfoBean.getRxnj() = " + (userInfoBean != null ? userInfoBean.getRxnj() : null) + " userInfoBean.getZy() = " + (userInfoBean != null ? userInfoBean.getZy() : null));
        itemBeans = new ArrayList<>();
        Logger.e("CkpyfaListAdapter", "000resultSet.getResultSet().getLlkc().size() " + pyfaBean.getResultSet().getLlkc().size());
        // Flattens the groups into one row list and copies each group's getXq value onto every
        // course in it; for example, groups holding 3 and 2 courses give 5 ItemBeans.
        for (int i = 0; i < pyfaBean.getResultSet().getLlkc().size(); i++) {
            Logger.e("CkpyfaListAdapter", "resultSet.getResultSet().getLlkc().size() " + pyfaBean.getResultSet().getLlkc().size());
            String xq = pyfaBean.getResultSet().getLlkc().get(i).getXq();
            for (int j = 0; j < pyfaBean.getResultSet().getLlkc().get(i).getKc().size(); j++) {
                Logger.e("CkpyfaListAdapter", "resultSet.getResultSet().getLlkc().get(i).getKc().size() " + pyfaBean.getResultSet().getLlkc().get(i).getKc().size());
                GetpyfaBean.ResultSetBean.LlkcBean.KcBean bean = pyfaBean.getResultSet().getLlkc().get(i).getKc().get(j);
                ItemBean itemBean = new ItemBean(xq, bean.getKcmc(), bean.getXf(), bean.getKclb(), bean.getKhfs(),
                        bean.getZxs(), bean.getZhxs(), bean.getJs(), bean.getSy(), bean.getSj(), bean.getQt());
                Logger.e("CkpyfaListAdapter", "itemBean" + itemBean.toString());
                itemBeans.add(itemBean);
            }
        }
        // The requirement list decides whether the header, buttons and top list show. INVISIBLE
        // keeps their space, unlike the GONE set in initView.
        if (pyfaBean.getResultSet().getByxfyq().size() > 0) {
            titleBarLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            byxfyqListView.setVisibility(View.VISIBLE);
            byxfyqAdapter = new PlanHeadAdapter(this, pyfaBean.getResultSet().getByxfyq());
            byxfyqListView.setAdapter(byxfyqAdapter);
            // The height is set after the adapter is attached, because setListViewHeight reads the
            // row count and views from the adapter.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setListViewHeight(byxfyqListView);
                    byxfyqAdapter.notifyDataSetChanged(); // 更新ListView
                }

            });

        } else {
            titleBarLayout.setVisibility(View.INVISIBLE);
            buttonLayout.setVisibility(View.INVISIBLE);
            byxfyqListView.setVisibility(View.INVISIBLE);
        }

        // Visibility follows the number of groups, not itemBeans, so groups that hold no courses
        // still show an empty visible list.
        if (pyfaBean.getResultSet().getLlkc().size() > 0) {
            courseListView.setVisibility(View.VISIBLE);
            itemAdapter = new PlanItemAdapter(this, itemBeans, this);
            courseListView.setAdapter(itemAdapter);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setListViewHeight(courseListView);
                    itemAdapter.notifyDataSetChanged(); // 更新ListView
                }

            });
        }else{
            courseListView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void clickListener(View v) {

    }

    @Override
    public void onPickerItemClick(View pickerView, int position) {
        // position here is the picker code passed to MultiSourceAdapter (2 grade, 3 major, 7 college),
        // not a row index. The chosen row's index is read from the view's tag, so picker rows must
        // carry an Integer tag.
        if (position == 2) {
            // The tag gives the row index in njBean's result set; a tag that is not an Integer
            // throws ClassCastException here.
            nj = njBean.getResultSet().get((Integer) pickerView.getTag()).getNj();
            timeText.setText(njBean.getResultSet().get((Integer) pickerView.getTag()).getNj());
            pickerPopup.dismiss();
            // The major list depends on the grade, so the old major is cleared and search stays
            // blocked until a new major is picked.
            zydm = "";
            majorText.setText("请选择专业");
            // Old results are hidden so the screen never shows a plan that does not match the
            // current selection.
            courseListView.setVisibility(View.INVISIBLE);
            byxfyqListView.setVisibility(View.INVISIBLE);
            titleBarLayout.setVisibility(View.INVISIBLE);
            buttonLayout.setVisibility(View.INVISIBLE);

        } else if (position == 3) {
            // zydm takes the code (getDm) and the label takes the display name (getMc); only the
            // code is sent to the server.
            zydm = zyBean.getResultSet().get((Integer) pickerView.getTag()).getDm();
            majorText.setText(zyBean.getResultSet().get((Integer) pickerView.getTag()).getMc());
            pickerPopup.dismiss();
            courseListView.setVisibility(View.INVISIBLE);
            byxfyqListView.setVisibility(View.INVISIBLE);
            titleBarLayout.setVisibility(View.INVISIBLE);
            buttonLayout.setVisibility(View.INVISIBLE);
        }
        // A plain if rather than else-if, but the codes 2, 3 and 7 cannot both match, so only one
        // branch ever runs.
        if (position == 7) {
            YXBDM = yxBean.getResultSet().get((Integer) pickerView.getTag()).getDm();
            collegeText.setText(yxBean.getResultSet().get((Integer) pickerView.getTag()).getMc());
            pickerPopup.dismiss();
            // Changing the college also resets the major, because loadMajorList filters by YXBDM.
            zydm = "";
            majorText.setText("请选择专业");
            courseListView.setVisibility(View.INVISIBLE);
            byxfyqListView.setVisibility(View.INVISIBLE);
            titleBarLayout.setVisibility(View.INVISIBLE);
            buttonLayout.setVisibility(View.INVISIBLE);
        }

    }

    public void onItemClick(View view, int position) {
        // item clicks share the picker's selection handling
        onPickerItemClick(view, position);
    }

    @Override
    public void onClick(View v) {
        Logger.e("KcbCxActivity", "v.getId()");
        //收起软键盘
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        switch (v.getId()){
            case R.id.shijian_lay:
                tipText.setText("请选择年级");
                loadGradeList();
                break;
            case R.id.zhuanye_lay:
                // Only YXBDM is tested here; nj has already been set from the user profile or the
                // grade picker by this point.
                if(YXBDM == null){
                    CustomDialog customDialog = new CustomDialog.Builder(context).setMessage("请先选择院系和年级").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
                    // Not cancelable, so the dialog can only be closed with its button.
                    customDialog.setCancelable(false);
                    customDialog.show();;
                }else {
                    tipText.setText("请选择专业");
                    loadMajorList();
                }
                break;
            case R.id.jiansuo:
                if(zydm == null || zydm.equals("")){
                    CustomDialog customDialog = new CustomDialog.Builder(context).setMessage("请先选择专业").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
                    customDialog.setCancelable(false);
                    customDialog.show();;
                }else {
                    // Cleared before the request, so only the new response's callback sets it
                    // again before showPyfaList reads it.
                    pyfaBean=null;
                    loadPyfa();
                }
                break;
            case R.id.yuanxi_lay:
                tipText.setText("请选择院系");
                loadCollegeList();
                break;
        }

    }
    //加载部分

    //UserInfo
    private void loadUserInfo() {
        // GET request to the base info servlet with the user id and type; the response drives the
        // initial selection state.
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/baseInfoServlet";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(serviceUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            public void callback(String result) {
                Logger.e("KcbCxActivity", "getUserInfo result = " + result);
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();

                // The JSON is parsed without a null check, so the lines after it need getDminfo to
                // be present in the response.
                userInfoBean = gson.fromJson(result, UserInfoBean.class);
                // Prefers getXznj when it is non-null and non-empty and falls back to getRxnj
                // otherwise; for example, Xznj "" and Rxnj "A" give nj = "A".
                nj=userInfoBean.getXznj()!=null&&!userInfoBean.getXznj().isEmpty()?userInfoBean.getXznj():userInfoBean.getRxnj();
                zydm = userInfoBean.getDminfo().getZydm();
                // Starts the term lookup only after the profile has arrived; it runs in the
                // background while the labels below are filled in.
                loadXnxqList();
                // The title and grade label always show getXznj, even when nj fell back to
                // getRxnj.
                titleText3.setText("年级/专业：" + userInfoBean.getXznj() + "/" + userInfoBean.getZy());
                timeText.setText(userInfoBean.getXznj());
                nj=userInfoBean.getXznj()!=null&&!userInfoBean.getXznj().isEmpty()?userInfoBean.getXznj():userInfoBean.getRxnj();
                collegeText.setText(userInfoBean.getYx());
                // The college and major codes from the profile let the user search at once without
                // opening any picker.
                YXBDM=userInfoBean.getDminfo().getYxbdm();
                zydm = userInfoBean.getDminfo().getZydm();
                majorText.setText(userInfoBean.getZy());
            }

            public boolean validate(String result) {
                return false;
            }

            // A JSONException means the response did not parse, so it shows a no-data toast; every
            // other error shows the network toast.
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, "ksap", mode);
    }

    //XnxqList
    private void loadXnxqList() {
        // Fetches the term list; only the current term's code and name are kept, and no UI is
        // shown.
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZspjJava");
        params.put("step", "getxnxq_xl");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(serviceUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getXnxqBean result = " + result);
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                xnxqListBean = gson.fromJson(result, XnxqListBean.class);
                // Scans every term and keeps the last one whose getDqxq equals "1"; if none
                // matches, xnxqCode and xnxqName keep their earlier values.
                for (int i=0;i<xnxqListBean.getXnxq().size();i++) {
                    if (xnxqListBean.getXnxq().get(i).getDqxq().equals("1")) {
                        xnxqCode=xnxqListBean.getXnxq().get(i).getDm();
                        xnxqName=xnxqListBean.getXnxq().get(i).getMc();
                    }
                }

            }

            public boolean validate(String result) {
                return false;
            }

            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, "ksap", mode,false);
    }
    //GetNJ
    private void loadGradeList() {
        // Fetches the grades for the current term and opens them in the shared popup under picker
        // code 2.
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getnj");
        // Sends xnxqCode, which is filled in by loadXnxqList's callback.
        params.put("xnxq", xnxqCode);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(serviceUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getGetnjBean result = " + result);
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                njBean=null;
                njBean = gson.fromJson(result, GetNJBean.class);
                // The last argument is the picker code that comes back as position in
                // onPickerItemClick. The adapter and that handler must agree on 2, 3 and 7.
                pickerAdapter = new MultiSourceAdapter(context, null,null,njBean, null,null, null, null, null, CkpyfaActivity.this, 2);
                // Replacing the adapter on the shared list drops whatever rows the previous picker
                // showed.
                pickerListView.setAdapter(pickerAdapter);
                pickerAdapter.notifyDataSetChanged();
                pickerPopup.show();
            }

            public boolean validate(String result) {
                return false;
            }

            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, "ksap", mode,false);
    }
    //GetYX
    private void loadCollegeList() {
        // Fetches the colleges and opens them under picker code 7; no term or grade is sent.
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getyx");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(serviceUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getYxData result = " + result);
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                yxBean=null;
                yxBean = gson.fromJson(result, GetYxBean.class);
                // njBean is passed along with yxBean, but picker code 7 is what makes
                // onPickerItemClick read from yxBean.
                pickerAdapter = new MultiSourceAdapter(context, null,null,njBean, null,null, null, null, yxBean, CkpyfaActivity.this, 7);
                pickerListView.setAdapter(pickerAdapter);
                pickerAdapter.notifyDataSetChanged();
                pickerPopup.show();
            }

            public boolean validate(String result) {
                return true;
            }

            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, "mt_yx", mode,false);
    }

    //GetMajor
    private void loadMajorList() {
        // Fetches the majors for the current grade and college and opens them under picker code 3.
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getzy");
        // nj and YXBDM are both sent, which is why the grade and college pickers reset the chosen
        // major.
        params.put("nj", nj);
        params.put("yx", YXBDM);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(serviceUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getGetzyBean result = " + result);
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();

                zyBean = gson.fromJson(result, GetzyBean.class);
                pickerAdapter = new MultiSourceAdapter(context, null,null,null, zyBean,null, null, null, null, CkpyfaActivity.this, 3);
                pickerListView.setAdapter(pickerAdapter);
                pickerAdapter.notifyDataSetChanged();
                pickerPopup.show();
            }

            public boolean validate(String result) {
                return false;
            }

            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, "ksap", mode,false);
    }

    //GetPyfa
    private void loadPyfa() {
        // Requests the plan for the current college code, grade and major code, then renders it
        // through showPyfaList.
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_tsjyk");
        params.put("step", "getPyfa");
        params.put("yxbdm", YXBDM);
        params.put("nj", nj);
        params.put("zydm ", zydm);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(serviceUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            public void callback(String result) {
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                pyfaBean = gson.fromJson(result, GetpyfaBean.class);

                Logger.e("CkpyfaListAdapter", "userInfoBean.getRxnj() = " + (userInfoBean != null ? userInfoBean.getRxnj() : null) + " userInfoBean.getZy() = " + (userInfoBean != null ? userInfoBean.getZy() : null));
                // showPyfaList reads the pyfaBean just assigned above, so the order of these two
                // steps matters.
                showPyfaList();
            }

            public boolean validate(String result) {
                return false;
            }

            // Same error mapping as the other loaders; on failure pyfaBean stays null from the
            // search tap and nothing is rendered.
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, "ksap", mode);
    }

    /**
     * Sets the list's height to fit every row, so the list shows all rows without scrolling inside
     * itself.
     */
    public void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        BaseAdapter listAdapter = (BaseAdapter) listView.getAdapter();

        // With no adapter there is nothing to measure, so the height is left unchanged.
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        // Each row view is created fresh and measured with a zero spec, which in MeasureSpec
        // encoding is UNSPECIFIED, so each row reports its natural height.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight()+2;
        }

        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        layoutParams.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() + 1));
        // The layout params must be set again for the new height to trigger a re-layout.
        listView.setLayoutParams(layoutParams);
    }
}
