/*
 * Lets the user choose a grade, a college and a major through chained picker dialogs, optionally
 * enter a course name and tick a checkbox, then search and page through matching courses and pass
 * the ticked ones to TjsqkctdActivity. Each picker's options are fetched from wapController.jsp on
 * first open and cached in parallel item and name lists. Any filter change empties the adapter and
 * sets reloadNeeded, which blocks scroll loading until the search button calls loadCourses.
 * loadCourses fetches 10-row pages, and loadFinished stops paging once a page comes back short or
 * empty. context must be set before initView runs.
 */
package app.course.select;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean.XdntdkcListBean;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.SxtjBean;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq.TjsqkctdActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq.XdntdkcTabActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq.adapter.BzyAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.InputPopup;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import picker.ListPickerDialog;
import picker.OnItemClickListener;
import network.HttpRequest;
import config.Logger;
import config.ParamEncoder;
import config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with BzyAdapter as its listener in initView; the adapter holds the course rows
 * and the ticked selection that the submit button reads.
 */
public class OtherMajorCourseFragment extends Fragment implements BzyAdapter.BzyListener {
    private TextView courseEdit, searchButton, gradeText, collegeText, majorText, submitButton, loadText;
    private ProgressBar loadProgress;
    private LinearLayout gradeLayout, collegeLayout, majorLayout, loadLayout, emptyLayout, rootLayout;
    private View headerView, footerView;
    private BzyAdapter adapter;
    private ListPickerDialog gradeAdapter, collegeAdapter, majorAdapter;
    private ListView listView;
    private CheckBox checkTsjyk;

    private String lastKeyword = "", lastGrade = "", lastCollege = "", lastMajor = "";
    private List<SxtjBean.JybmBean> jybmList = new ArrayList<>();
    private List<SxtjBean.HdlxBean> hdlxList = new ArrayList<>();
    private List<String> cachedGradeNames = new ArrayList<>();
    private List<String> cachedCollegeNames = new ArrayList<>();
    /**
     * Item lists and name lists are parallel: index i of gradeNames is the label of gradeItems[i],
     * so a picker position indexes both. Each pair is cleared and refilled together on every
     * successful response.
     */
    private List<SelectItem> gradeItems = new ArrayList<>();
    private List<SelectItem> majorItems = new ArrayList<>();
    private List<SelectItem> collegeItems = new ArrayList<>();
    private List<String> gradeNames = new ArrayList<>();
    private List<String> majorNames = new ArrayList<>();
    private List<String> collegeNames = new ArrayList<>();
    private Context context;
    InputMethodManager inputManager;
    /**
     * Codes of the current picks; an empty string means "not chosen yet", which the search,
     * college and major click handlers test with trim().equals("").
     */
    private String gradeCode = "", majorCode = "", collegeCode = "";
    /**
     * pageNumber is the next page to request and starts at 1. scrollEnd and totalItems are copied
     * from the last onScroll call so that onScrollStateChanged can tell whether the footer row has
     * been reached.
     */
    public int scrollEnd, pageNumber = 1, totalItems;
    /**
     * reloadNeeded is true while a page request is in flight or after a filter change; it keeps
     * the scroll listener from firing. loadFinished is true once the server has signalled that no
     * more pages exist.
     */
    public boolean reloadNeeded = false, loadFinished = false;


    //加载年级列表
    private void loadGrades() {
        // The grade list needs only the user identity plus step getnj; xnxq is sent empty.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getnj");
        params.put("xnxq", "");
        HttpRequest.HttpMode type = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(context);
        apiRequest.setUrl(url);
        apiRequest.setParams(params);
        apiRequest.setHttpMethod("GET");
        apiRequest.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    // Cleared before parsing, so a failed parse leaves both lists empty and
                    // gradeLayout's next click fetches again instead of showing stale data.
                    gradeItems.clear();
                    gradeNames.clear();
                    JSONObject jsonObject = new JSONObject(result);
                    // The resultSet field holds a JSON array as a string, so it is parsed a second
                    // time; any parse failure lands in the catch below and shows a toast.
                    String resultSet = jsonObject.getString("resultSet") == null ? "" : jsonObject.getString("resultSet").trim();
                    JSONArray jsonArray = new JSONArray(resultSet);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // Both the id and the label come from the nj field, so the grade code sent
                        // later is the displayed grade text itself.
                        String dm = jsonObject1.get("nj").toString().trim();
                        String mc = jsonObject1.get("nj").toString().trim();
                        SelectItem selectItem = new SelectItem(dm, mc);
                        gradeItems.add(selectItem);
                        gradeNames.add(mc);
                    }
                    // Rebuilt on every successful fetch. Choosing a grade clears the major lists,
                    // so majorLayout's next click reloads majors for the new grade.
                    gradeAdapter = new ListPickerDialog(gradeNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            gradeCode = gradeItems.get(position).getId();
                            gradeText.setText(gradeNames.get(position));
                            majorNames.clear();
                            majorItems.clear();
                            majorText.setText("");
                            majorCode = "";
                            // The college text and code are reset, but collegeItems and
                            // collegeNames stay filled, so the next college click reuses the
                            // cached list without refetching.
                            collegeText.setText("");
                            collegeCode = "";
                            loadLayout.setVisibility(View.GONE);
                            loadProgress.setVisibility(View.GONE);
                            // Resetting to page 1 and emptying the adapter means old rows never
                            // mix with results for the new filter. reloadNeeded stays true until
                            // the search button loads again.
                            pageNumber = 1;
                            adapter.clearItems();
                            reloadNeeded = true;
                        }
                    }, 1, "", true);
                    // The picker opens only when the response produced at least one grade.
                    // Otherwise the user sees a non-cancelable "no grade information" dialog that
                    // only its OK button closes.
                    if (gradeItems != null && gradeItems.size() > 0 && gradeNames!= null && gradeNames.size() > 0) {
                        gradeAdapter.show();
                    } else {
                        CustomDialog dialog = new CustomDialog.CustomDialogBuilder(
                                context).setTitle("暂无年级信息！").setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                    // Hides any open keyboard once the picker or dialog is up; a failure here is
                    // only logged so the dialog stays usable.
                    if (inputManager != null) {
                        try {
                            inputManager.hideSoftInputFromWindow(gradeText.getWindowToken(), 0);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "年级信息获取失败！");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as "no grade information" rather than as a fetch
                // failure; every other error shows the failure dialog.
                if (error instanceof JSONException) {
                    CustomDialog dialog = new CustomDialog.CustomDialogBuilder(
                            context).setTitle("暂无年级信息！").setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    CustomDialog dialog = new CustomDialog.CustomDialogBuilder(
                            context).setTitle("年级信息获取失败！").setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }

            // Always accepts the response, so callback receives every body and does its own
            // parsing.
            public boolean validate(String result) {
                return true;

            }
        });
        apiRequest.query(context, "mt_nj", type);
    }

    //加载院系列表
    private void loadColleges() {
        // Sends no grade or major, so the college list is the same whatever grade is chosen; the
        // rule that a grade comes first is enforced only by collegeLayout's click handler.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getyx");
        HttpRequest.HttpMode type = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(context);
        apiRequest.setUrl(url);
        apiRequest.setParams(params);
        apiRequest.setHttpMethod("GET");
        apiRequest.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    collegeItems.clear();
                    collegeNames.clear();
                    JSONObject jsonObject = new JSONObject(result);
                    String resultSet = jsonObject.getString("resultSet") == null ? "" : jsonObject.getString("resultSet").trim();
                    JSONArray jsonArray = new JSONArray(resultSet);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String dm = jsonObject1.get("dm").toString().trim();
                        String mc = jsonObject1.get("mc").toString().trim();
                        SelectItem selectItem = new SelectItem(dm, mc);
                        collegeItems.add(selectItem);
                        collegeNames.add(mc);
                    }
                    // Choosing a college wipes the chosen major and the cached major lists,
                    // because majors are fetched per grade and college in loadMajors.
                    collegeAdapter = new ListPickerDialog(collegeNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            collegeCode = collegeItems.get(position).getId();
                            collegeText.setText(collegeNames.get(position));
                            majorCode = "";
                            majorText.setText("");
                            majorNames.clear();
                            majorItems.clear();
                            loadLayout.setVisibility(View.GONE);
                            loadProgress.setVisibility(View.GONE);
                            pageNumber = 1;
                            adapter.clearItems();
                            reloadNeeded = true;
                            loadLayout.setVisibility(View.GONE);
                        }
                    }, 1, "", true);
                    // Only the name list is checked here; an empty result shows a non-cancelable
                    // "no college information" dialog instead of the picker.
                    if (collegeNames.size() > 0) {
                        collegeAdapter.show();
                    } else {
                        CustomDialog dialog = new CustomDialog.CustomDialogBuilder(
                                context).setTitle("暂无院系信息！").setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                    if (inputManager != null) {
                        try {
                            inputManager.hideSoftInputFromWindow(collegeText.getWindowToken(), 0);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "院系信息获取失败！");
                }
            }

            @Override
            public void callbackError(Exception error) {
                ToastUtil.show(context, "院系信息获取失败！");
            }

            public boolean validate(String result) {
                return true;

            }
        });
        apiRequest.query(context, "mt_yx", type);
    }

    //加载专业列表
    private void loadMajors() {
        // The major list depends on both earlier picks: nj carries gradeCode and yx carries
        // collegeCode, as they stand when this is called.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getzy");
        params.put("nj", gradeCode);
        params.put("yx", collegeCode);
        HttpRequest.HttpMode type = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(context);
        apiRequest.setUrl(url);
        apiRequest.setParams(params);
        apiRequest.setHttpMethod("GET");
        apiRequest.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    majorItems.clear();
                    majorNames.clear();
                    JSONObject jsonObject = new JSONObject(result);
                    String resultSet = jsonObject.getString("resultSet") == null ? "" : jsonObject.getString("resultSet").trim();
                    JSONArray jsonArray = new JSONArray(resultSet);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String dm = jsonObject1.get("dm").toString().trim();
                        String mc = jsonObject1.get("mc").toString().trim();
                        SelectItem selectItem = new SelectItem(dm, mc);
                        majorItems.add(selectItem);
                        majorNames.add(mc);
                    }
                    // Choosing a major changes only majorCode and resets the course list; grade
                    // and college stay as they are.
                    majorAdapter = new ListPickerDialog(majorNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            majorCode = majorItems.get(position).getId();
                            majorText.setText(majorNames.get(position));
                            loadLayout.setVisibility(View.GONE);
                            loadProgress.setVisibility(View.GONE);
                            pageNumber = 1;
                            adapter.clearItems();
                            reloadNeeded = true;
                            loadLayout.setVisibility(View.GONE);
                        }
                    }, 1, "", true);
                    if (majorNames.size() > 0) {
                        majorAdapter.show();
                    } else {
                        CustomDialog dialog = new CustomDialog.CustomDialogBuilder(
                                context).setTitle("暂无专业信息！").setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                    if (inputManager != null) {
                        try {
                            inputManager.hideSoftInputFromWindow(majorText.getWindowToken(), 0);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "专业信息获取失败！");
                }
            }

            @Override
            public void callbackError(Exception error) {
                ToastUtil.show(context, "专业信息获取失败！");
            }

            public boolean validate(String result) {
                return true;

            }
        });
        apiRequest.query(context, "mt_zy", type);
    }

    private void initView(View view) {
        // Cached for the keyboard hiding done after each picker response; initView needs context
        // already set by onCreateView.
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        rootLayout = (LinearLayout)view.findViewById(R.id.ysh_root);
        listView = (ListView)view.findViewById(R.id.list_ysh);
        emptyLayout = (LinearLayout)view.findViewById(R.id.ysh_nodata);
        submitButton = (TextView)view.findViewById(R.id.xdntdkc_tj);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting needs at least one ticked course. The host activity must be
                // XdntdkcTabActivity, since its courseCode is read through a cast, and the ticked
                // rows are sent as a Gson JSON string under json2.
                if (adapter.getSelectedItems().size() > 0){
                    Intent intent = new Intent(context, TjsqkctdActivity.class);
                    intent.putExtra("json1", ((XdntdkcTabActivity) context).courseCode);
                    intent.putExtra("json2", new Gson().toJson(adapter.getSelectedItems()));
                    startActivity(intent);
                } else {
                    ToastUtil.show(context, "请先选择课程");
                }
            }
        });
        //加载header
        LayoutInflater inflater = getLayoutInflater();
        // The header holds the filter controls and scrolls with the list, so its views are looked
        // up on headerView, not on the fragment layout.
        headerView = inflater.inflate(R.layout.heart_ntdke_qtzy, null);
        gradeLayout = (LinearLayout)headerView.findViewById(R.id.ntdke_heart_qtzy_layout_nj);
        collegeLayout = (LinearLayout)headerView.findViewById(R.id.ntdke_heart_qtzy_layout_yxb);
        majorLayout = (LinearLayout)headerView.findViewById(R.id.ntdke_heart_qtzy_layout_zy);
        gradeText = (TextView)headerView.findViewById(R.id.ntdke_heart_qtzy_text_nj);
        collegeText = (TextView)headerView.findViewById(R.id.ntdke_heart_qtzy_text_yxb);
        majorText = (TextView)headerView.findViewById(R.id.ntdke_heart_qtzy_text_zy);
        searchButton = (TextView)headerView.findViewById(R.id.ntdke_heart_qtzy_text_js);
        courseEdit = (TextView)headerView.findViewById(R.id.ntdke_heart_qtzy_edit_kc);
        checkTsjyk = (CheckBox)headerView.findViewById(R.id.ntdke_heart_qtzy_check_tsjyk);
        courseEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edits the course name in an InputPopup seeded with the field's hint and current
                // text. Confirming writes the text back and resets the list, but a new search must
                // still be started with the search button.
                final InputPopup popup = new InputPopup(context, courseEdit.getHint().toString(), courseEdit.getText().toString());
                popup.setItemSelectListener(new InputPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelect(String content) {
                        courseEdit.setText(content);
                        loadLayout.setVisibility(View.GONE);
                        loadProgress.setVisibility(View.GONE);
                        pageNumber = 1;
                        adapter.clearItems();
                        reloadNeeded = true;
                        popup.dismiss();
                    }
                });
                popup.setMode(1);
                popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popup.showAt(courseEdit);
                // After a 100 ms delay the keyboard is forced open for the popup's input. The
                // delay gives the popup time to show before the soft input is requested.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                    }
                }, 100);
            }
        });
        // Toggling the checkbox changes the istsjyk filter, so the loaded rows are dropped.
        // loadFinished is left as it was; the search button resets it.
        checkTsjyk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                loadLayout.setVisibility(View.GONE);
                loadProgress.setVisibility(View.GONE);
                pageNumber = 1;
                adapter.clearItems();
                reloadNeeded = true;
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keyboard hiding is wrapped so that its failure cannot skip the checks. The
                // checks sit in finally, and their return ends onClick before any load starts.
                try {
                    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(courseEdit.getWindowToken(), 0);
                } catch (Exception exception) {
                    exception.printStackTrace();
                } finally{
                    // Checked in selection order, so the toast always names the earliest missing
                    // choice.
                    if (gradeCode.trim().equals("")) {
                        ToastUtil.show(context, "请先选择年级");
                        return;
                    } else if (collegeCode.trim().equals("")) {
                        ToastUtil.show(context, "请先选择院系部");
                        return;
                    } else if (majorCode.trim().equals("")) {
                        ToastUtil.show(context, "请先选择专业");
                        return;
                    }
                }
                    // A fresh search starts at page 1 with an empty adapter. reloadNeeded is set
                    // to block scroll loads while this request runs, and loadFinished is cleared
                    // so paging can resume.
                    loadLayout.setVisibility(View.VISIBLE);
                    loadProgress.setVisibility(View.VISIBLE);
                    loadText.setText("正在加载");
                    pageNumber = 1;
                    adapter.clearItems();
                    reloadNeeded = true;
                    loadFinished = false;
                    loadCourses();
            }
        });
        gradeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the cached picker when grades are already loaded; otherwise fetches them,
                // and loadGrades opens the picker itself on success.
                if (gradeNames != null && gradeAdapter != null && gradeNames.size()>0) {
                    gradeAdapter.show();
                } else {
                    loadGrades();
                }
            }
        });
        majorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cached major picker is shown even without checking the college. With no cache,
                // a college is required first, because loadMajors sends collegeCode.
                if (majorNames != null && majorAdapter != null && majorNames.size() > 0){
                    majorAdapter.show();
                } else if (collegeCode.trim().equals("")) {
                    ToastUtil.show(context,"请先选择院系部");
                } else{
                    loadMajors();
                }
            }
        });
        collegeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cached college list is shown directly; only a fresh fetch requires a grade to
                // be picked first.
                if (collegeNames != null && collegeAdapter != null && collegeNames.size()>0) {
                    collegeAdapter.show();
                } else if (gradeCode.trim().equals("")) {
                    ToastUtil.show(context, "请先选择年级");
                } else{
                    loadColleges();
                }
            }
        });
        //加载footer
        footerView = inflater.inflate(R.layout.loaderview, null);
        loadLayout = (LinearLayout)footerView.findViewById(R.id.loadmore);
        loadProgress = (ProgressBar)footerView.findViewById(R.id.loadmore_Progress);
        loadText = (TextView)footerView.findViewById(R.id.loadmore_TextView);
        // The footer is added before the adapter is set, and it stays hidden until a load starts.
        // It shows the spinner and status text for paging.
        listView.addFooterView(footerView);
        // The header is added as a selectable row, so ListView positions are shifted by one
        // relative to the adapter's items.
        listView.addHeaderView(headerView, null, true);
        adapter = new BzyAdapter(context, this);
        listView.setAdapter(adapter);
        loadLayout.setVisibility(View.GONE);
        //监听滑动状态
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the header and footer rows. For example, 10 courses plus
                // those 2 rows gives 12, and the end is reached when firstVisibleItem 5 plus 7
                // visible rows gives 12.
                scrollEnd = firstVisibleItem + visibleItemCount;
                totalItems = totalItemCount;
            }
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // State 0 is SCROLL_STATE_IDLE, so the next page is requested only after scrolling
                // stops at the end. Neither a request in flight (or a pending filter change) nor a
                // finished list may be set.
                if (scrollEnd == totalItems && scrollState == 0 && !reloadNeeded && !loadFinished) {
                    // Set before the request so further idle events at the end cannot start a
                    // second load for the same page.
                    reloadNeeded = true;
                    loadLayout.setVisibility(View.VISIBLE);
                    loadProgress.setVisibility(View.VISIBLE);
                    loadText.setText("正在加载");
                    loadCourses();
                }
            }
        });
    }

    void loadCourses() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("action", "oriHd_kctd");
        params.put("step", "getKctd_ntdkclist_other_hd");
        params.put("xh", AppConfig.getXh());
        // Page size is fixed at 10, and the callback's short-page check compares against that same
        // number.
        params.put("pagenum", "10");
        params.put("page", pageNumber+"");
        // The course-name filter is passed through ParamEncoder before sending, while the three
        // codes are sent as they are.
        params.put("kcmc", ParamEncoder.encode(courseEdit.getText().toString().trim()));
        params.put("istsjyk", checkTsjyk.isChecked()?"1":"0");
        params.put("nj", gradeCode);
        params.put("yxbdm", collegeCode);
        params.put("zydm", majorCode);
        //执行操作
        HttpRequest.HttpMode type = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(context);
        apiRequest.setUrl(url);
        apiRequest.setParams(params);
        apiRequest.setHttpMethod("GET");
        apiRequest.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                // Unlike the picker requests, this callback returns false.
                return false;
            }
            @Override
            public void callback(String result) {
                try {
                    // An empty body ends paging with the "no data for now" footer. reloadNeeded is
                    // left as it was, and loadFinished alone stops further scroll loads.
                    if (result.trim().equals("")){
                        loadLayout.setVisibility(View.VISIBLE);
                        loadProgress.setVisibility(View.GONE);
                        loadText.setText("暂时没有数据");
                        loadFinished = true;
                        return;
                    }
                    Gson gson = new Gson();
                    XdntdkcListBean xdntdkcListBean = gson.fromJson(result, XdntdkcListBean.class);
                    // An empty page on page 1 means the search found nothing. On a later page it
                    // means the previous page was exactly the last, and the "no more data" footer
                    // is shown.
                    if(xdntdkcListBean.getResultset().size() == 0) {
                        loadFinished = true;
                        if (pageNumber == 1) {
                            loadLayout.setVisibility(View.VISIBLE);
                            loadProgress.setVisibility(View.GONE);
                            loadText.setText("暂时没有数据");
                        } else {
                            loadLayout.setVisibility(View.VISIBLE);
                            loadProgress.setVisibility(View.GONE);
                            loadText.setText("没有更多数据了");
                            reloadNeeded = false;
                        }
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        adapter.addItems(xdntdkcListBean.getResultset());
                        // pageNumber moves only when rows arrive, so a failed or empty request
                        // retries the same page on the next load.
                        pageNumber++;
                        reloadNeeded = false;
                        // A short page is the last one. For example, page 3 returning 4 rows adds
                        // them, sets pageNumber to 4, sets loadFinished and shows "no more data";
                        // a full page of 10 leaves paging open.
                        if(xdntdkcListBean.getResultset().size() < 10){
                            loadFinished = true;
                            loadLayout.setVisibility(View.VISIBLE);
                            loadProgress.setVisibility(View.GONE);
                            loadText.setText("没有更多数据了");
                        }
                    }
                } catch (Exception e) {
                    // On a parse failure only the spinner is hidden. reloadNeeded stays true, so
                    // scroll loading stays blocked until the next search resets it.
                    loadProgress.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
            @Override
            public void callbackError(Exception error) {
                // A JSONException is taken as the end of the data. On later pages it shows "no
                // more data" and releases reloadNeeded; on page 1 only loadFinished is set. Other
                // errors show a network toast and leave the paging flags unchanged.
                if (error instanceof JSONException) {
                    loadFinished = true;
                    if (pageNumber != 1) {
                        loadLayout.setVisibility(View.VISIBLE);
                        loadProgress.setVisibility(View.GONE);
                        loadText.setText("没有更多数据了");
                        reloadNeeded = false;
                    }
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        apiRequest.query(context,"ktzb", type);
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qtzy, container, false);
        // context must be assigned before initView, because initView uses it for the keyboard
        // service, the adapter and every request.
        context = getActivity();
        initView(view);
        return view;
    }
}
