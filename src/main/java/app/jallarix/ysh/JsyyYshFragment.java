/*
 * Shows a paged list inside a host JsyyTabActivity, with a header of filters above it and a footer
 * that reports loading state. The filters are the term, jybm, hdlx, the hdmc text and the hqxsq
 * checkbox. Term entries come from the host activity. The jybm and hdlx choices are fetched on
 * first tap by loadOptions for the current term and turned into picker dialogs. Changing any
 * filter clears the list, resets pageNum and bumps requestSeq so replies to older requests are
 * dropped; rows are fetched only when the tv_js label is tapped or refreshList is called, and
 * later pages come from loadYshPage when the list is scrolled to its end. The isLoading and
 * isHaveNoData flags, shared by the scroll listener and the response callbacks, stop scroll loads
 * while one is running and after the last page.
 */
package app.jallarix.ysh;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import picker.ListPickerDialog;
import picker.OnItemClickListener;
import network.HttpRequest;
import config.Logger;
import config.ParamEncoder;
import config.AppConfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.SxtjBean;
import com.dorlalia.activity_kb_common.bean.jsyy.bean.ReturnJsyyBeans;
import com.dorlalia.activity_kb_common.ui.activity.jsyy.JsyyTabActivity;
import com.dorlalia.activity_kb_common.ui.activity.jsyy.adapter.JsyyYshAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.InputPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Must be attached to a JsyyTabActivity: onCreateView stores the activity as context and initView
 * casts it to read the term data.
 */
public class JsyyYshFragment extends Fragment {

    /**
     * The hosting activity, set in onCreateView before initView runs; initView and the pickers
     * cast it to JsyyTabActivity.
     */
    private Context context;
    private RelativeLayout rootLayout;
    private ListView listView;
    private LinearLayout noDataLayout;

    private TextView xnxqTextView;
    private TextView jybmTextView;
    private TextView hdlxTextView;
    private TextView hdmcTextView;
    private TextView tv_js;
    private CheckBox hqxsqCheckBox;

    private LinearLayout xnxqlayout;
    private LinearLayout jybmLayout;
    private LinearLayout hdlxlayout;

    private View headView;
    private View loaderView;
    private TextView loadMoreTextView;
    private ProgressBar loadMoreProgressBar;
    private LinearLayout loaderviewll;

    private ListPickerDialog AlertView_xnxq;
    private ListPickerDialog AlertView_jybm;
    private ListPickerDialog AlertView_hdlx;

    private String xnxq = "";//当前学年学期
    /**
     * Code (getDm) of the picked jybm entry; it stays empty until one is chosen and is sent as the
     * jybm parameter as is.
     */
    private String jybmdm = "";
    private String hdlxdm = "";//活动类型
    /**
     * Kept in step with hdmcTextView by the TextWatcher, and passed through ParamEncoder before it
     * is sent.
     */
    private String hdmc = "";//活动名称
    /**
     * Page number the next loadYshPage call asks for. It is reset to 1 on every filter change or
     * new search and raised by one only after a page with rows arrives.
     */
    public int pageNum = 1; //列表当前页码
    /**
     * Generation counter for list requests. loadYshPage takes a new value for each request, and
     * its callbacks ignore a reply whose value no longer matches. A filter change, which also
     * increments it, or a newer request therefore makes older replies drop.
     */
    private int requestSeq = 0;

    /**
     * Last parsed options reply from loadOptions.
     */
    private SxtjBean sxtjBean;

    /**
     * Option beans and their display names are parallel lists: the position picked in a dialog
     * indexes both, the name list for the label and the bean list for the code.
     */
    private List<SxtjBean.JybmBean> jybmList = new ArrayList<>();
    private List<SxtjBean.HdlxBean> hdlxList = new ArrayList<>();//活动类型List

    //选择框显示的选项文字
    private List<String> xnxqList = new ArrayList<>();//学年学期
    /**
     * Empty name lists make the jybm and hdlx labels call loadOptions again instead of opening
     * their dialogs; the term picker clears them so options are refetched for the new term.
     */
    private List<String> jybmStrList = new ArrayList<>();
    private List<String> hdlxStrList = new ArrayList<>();

    private JsyyYshAdapter jsyyYshAdapter;

    /**
     * Filled by onScroll: the index just past the last visible row, and the total row count with
     * header and footer included. When they are equal the footer is on screen, e.g. first 5 + 7
     * visible = 12 of 12 rows.
     */
    public int scrollEdge;
    public int totalItems;
    /**
     * Also set true on every filter reset, so after a filter change scrolling cannot start a load
     * until a search runs.
     */
    public boolean isLoading = false;//用来判断数据是不是正在加载
    public boolean isHaveNoData = false;//用来判断数据是不是已经为空

    /**
     * Builds the header and footer, wires every filter control and the scroll listener, and
     * attaches the adapter. The listeners use fields such as loaderviewll that are only assigned
     * further down; this works because none of them runs before initView returns.
     */
    private void initView(View view) {
        rootLayout = view.findViewById(R.id.ysh_root);
        listView = view.findViewById(R.id.list_ysh);
        noDataLayout = view.findViewById(R.id.ysh_nodata);

        //填充头布局
        headView = getLayoutInflater().inflate(R.layout.heart_jsyy_ysh, null);
        xnxqTextView = headView.findViewById(R.id.jsyy_heart_ysh_xnxq);
        jybmTextView = headView.findViewById(R.id.jsyy_heart_ysh_jybm);
        hdlxTextView = headView.findViewById(R.id.jsyy_heart_ysh_hdlx);
        hdmcTextView = headView.findViewById(R.id.jsyy_heart_ysh_hdmc);

        tv_js = headView.findViewById(R.id.heart_ysh_js);

        hqxsqCheckBox = headView.findViewById(R.id.heart_ysh_check);
        xnxqlayout = headView.findViewById(R.id.jsyy_heart_ysh_xnxq_layout);
        jybmLayout = headView.findViewById(R.id.jsyy_heart_ysh_jybm_layout);
        hdlxlayout = headView.findViewById(R.id.jsyy_heart_ysh_hdlx_layout);

        // Starts from the host activity's current term; its id goes into xnxq, which every request
        // sends.
        xnxqTextView.setText(((JsyyTabActivity) context).currentTermName);
        xnxq = ((JsyyTabActivity) context).currentTermId;
        // Display names for the term dialog, index-aligned with the activity's termItems so a
        // picked position maps back to its id.
        xnxqList = new ArrayList<>();
        //获取学年学期
        for (int i = 0; i < ((JsyyTabActivity) context).termItems.size(); i++)
        {
            xnxqList.add(((JsyyTabActivity) context).termItems.get(i).getValue());//获取学年学期数据
        }

        // Term picker: besides storing the new id, it drops the jybm and hdlx options, which
        // depend on the term, and clears every other filter and the list. The new query is not
        // sent here but on the next search.
        AlertView_xnxq = new ListPickerDialog(xnxqList, context, new OnItemClickListener()
        {
            @Override
            public void onItemClick(int position) {
                xnxq = ((JsyyTabActivity) context).termItems.get(position).getId();
                jybmList.clear();
                hdlxList.clear();
                jybmStrList.clear();
                hdlxStrList.clear();
                xnxqTextView.setText(xnxqList.get(position));
                jybmTextView.setText("");
                hdlxTextView.setText("");
                hdmcTextView.setText("");
                jybmdm = "";
                hdlxdm = "";
                hdmc = "";
                loaderviewll.setVisibility(View.GONE);
                loadMoreProgressBar.setVisibility(View.GONE);
                pageNum = 1;
                // Invalidates any list request still in flight so its reply cannot refill the
                // cleared adapter.
                requestSeq++;
                jsyyYshAdapter.clearData();
                // Blocks scroll-triggered loads until tv_js or refreshList starts a fresh query.
                isLoading = true;
            }
        }, 1, xnxqTextView.getText().toString());

        xnxqlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty term list means the host had no terms, so every filter reports that
                // instead of opening a dialog.
                if (xnxqList != null && xnxqList.size() > 0 && AlertView_xnxq != null) {
                    AlertView_xnxq.show();
                } else {
                    ToastUtil.show(context, "暂无学年学期数据");
                }

            }
        });

        jybmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Options are loaded lazily: the first tap, or the first after a term change,
                // fetches them via loadOptions, which then opens this dialog; later taps reuse it.
                if (xnxqList != null && xnxqList.size() > 0) {
                    if (jybmStrList != null && jybmStrList.size() > 0 && AlertView_jybm != null) {
                        AlertView_jybm.show();
                    } else {
                        loadOptions("jybm");
                    }
                } else {
                    ToastUtil.show(context, "暂无学年学期数据");
                }
            }
        });

        hdlxTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (xnxqList != null && xnxqList.size() > 0) {
                    if (hdlxStrList != null && hdlxStrList.size() > 0 && AlertView_hdlx != null) {
                        AlertView_hdlx.show();
                    } else {
                        // The key must match the case checked in loadOptions, "Hdlx" here and
                        // "jybm" above.
                        loadOptions("Hdlx");
                    }
                } else {
                    ToastUtil.show(context, "暂无学年学期数据");
                }
            }
        });

        // Search label: runs the same reset-and-load as refreshList, starting again from page 1
        // with the footer in its loading state.
        tv_js.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (xnxqList != null && xnxqList.size() > 0) {
                    // Hiding the keyboard may throw; the reload sits in finally so it runs either
                    // way.
                    try {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(hdmcTextView.getWindowToken(), 0);
                    } catch (Exception e) {

                        e.printStackTrace();

                    } finally {
                        loaderviewll.setVisibility(View.VISIBLE);
                        loadMoreProgressBar.setVisibility(View.VISIBLE);
                        loadMoreTextView.setText("正在加载");
                        pageNum = 1;
                        jsyyYshAdapter.clearData();
                        isLoading = true;
                        isHaveNoData = false;
                        // This call takes a new requestSeq value, so it replaces the query
                        // invalidated by earlier filter changes.
                        loadYshPage();
                    }
                } else {
                    ToastUtil.show(context, "暂无学年学期数据");
                }


            }
        });

        // Edits the hdmc text in an InputPopup prefilled with the label's hint and current text;
        // confirming a value clears the list like the other filters.
        hdmcTextView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                final InputPopup popup = new InputPopup(context, hdmcTextView.getHint().toString(), hdmcTextView.getText().toString());
                popup.setItemSelectListener(new InputPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelect(String text) {
                        // Setting the label fires the TextWatcher below, which copies the text
                        // into hdmc.
                        hdmcTextView.setText(text);
                        loaderviewll.setVisibility(View.GONE);
                        loadMoreProgressBar.setVisibility(View.GONE);
                        pageNum = 1;
                        jsyyYshAdapter.clearData();
                        isLoading = true;
                        isHaveNoData = false;
                        requestSeq++;
                        popup.dismiss();
                    }
                });
                popup.setMode(1);
                //使键盘弹出并且获取焦点
                popup.setInputMethodMode(InputPopup.INPUT_METHOD_NEEDED);
                //解决popupwindow 遮挡问题
                popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popup.showAt(hdmcTextView);

                // Posted 100 ms later so the keyboard toggle runs after showAt has returned and
                // the popup is on screen.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                    }
                }, 100);
            }
        });

        // Only afterTextChanged is used: it keeps hdmc equal to the label text, including when the
        // term picker clears it.
        hdmcTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                hdmc = editable.toString();
            }
        });
        // Toggling the checkbox only resets the list; its state is read when loadYshPage builds
        // the hqxsq parameter.
        hqxsqCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                loaderviewll.setVisibility(View.GONE);
                loadMoreProgressBar.setVisibility(View.GONE);
                pageNum = 1;
                jsyyYshAdapter.clearData();
                isLoading = true;
                requestSeq++;
            }
        });


        //填充底布局
        loaderView = getLayoutInflater().inflate(R.layout.loaderview, null);
        loaderviewll = loaderView.findViewById(R.id.loadmore);
        loadMoreProgressBar = loaderView.findViewById(R.id.loadmore_Progress);
        loadMoreTextView = loaderView.findViewById(R.id.loadmore_TextView);

        // Footer and header are added before setAdapter, so ListView wraps the adapter with both,
        // and both count in totalItems.
        listView.addFooterView(loaderView);
        listView.addHeaderView(headView, null, true);
        jsyyYshAdapter = new JsyyYshAdapter(context);
        listView.setAdapter(jsyyYshAdapter);
        // The footer stays hidden until a load starts.
        loaderviewll.setVisibility(View.GONE);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only when four things hold: the last row is visible, no
                // earlier reply has marked the end, no load is running, and the list has come to
                // rest. isLoading is set first so further scroll events cannot start a second
                // request.
                if (scrollEdge == totalItems) {
                    if (!isHaveNoData) {
                        if (!isLoading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                            isLoading = true;
                            loaderviewll.setVisibility(View.VISIBLE);
                            loadMoreProgressBar.setVisibility(View.VISIBLE);
                            loadMoreTextView.setText("正在加载");
                            loadYshPage();
                        }
                    }
                }

            }

            // Fires often while scrolling; it only records positions for onScrollStateChanged.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 判断是否滚动到底部
                scrollEdge = firstVisibleItem + visibleItemCount;
                totalItems = totalItemCount;
            }
        });
    }


    /**
     * 通过接口获取查询条件的数据
     */
    private void loadOptions(final String str) {

        // Fetches the filter options for the current xnxq and builds both the jybm and hdlx
        // dialogs from one reply; str tells which of the two to open afterwards.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("action", "oriJsjy");
        param.put("step", "qryClassRoomApplyL_info");
        param.put("xxdm", AppConfig.currentUser.xxdm);
        param.put("xnxq", xnxq);

        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest appRequest = new HttpRequest(context);
        appRequest.setUrl(url);
        appRequest.setParams(param);
        appRequest.setHttpMethod("GET");
        appRequest.setResultCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String data) {
                Logger.e("KcbCxActivity", " getXnxqBean result = " + data);
                // Lenient mode lets Gson accept JSON that is not strictly well-formed; a null
                // result means nothing was parsed and is reported as no data.
                Gson gson = new GsonBuilder()
                        .setLenient()                               // json宽松
                        .enableComplexMapKeySerialization()         //支持Map的key为复杂对象的形式
                        .serializeNulls()                           //序列化null
                        .setPrettyPrinting()                        // 格式化输出
                        .create();
                sxtjBean = gson.fromJson(data, SxtjBean.class);
                if (sxtjBean == null) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                // These replace the lists the term picker cleared, and new name lists are built so
                // each dialog's names line up with these beans.
                jybmList = sxtjBean.getJybm();
                hdlxList = sxtjBean.getHdlx();
                sxtjBean.getJslx();//教室类型
                jybmStrList = new ArrayList<>();
                for (int i = 0; i < jybmList.size(); i++) {
                    jybmStrList.add(jybmList.get(i).getMc());
                }
                // The dialog is passed the label's current text; picking stores the code and
                // clears the list without loading.
                AlertView_jybm = new ListPickerDialog(jybmStrList, context, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        jybmdm = jybmList.get(position).getDm();
                        jybmTextView.setText(jybmStrList.get(position));
                        loaderviewll.setVisibility(View.GONE);
                        loadMoreProgressBar.setVisibility(View.GONE);
                        pageNum = 1;
                        jsyyYshAdapter.clearData();
                        isLoading = true;
                        requestSeq++;
                    }
                }, 1, jybmTextView.getText().toString());


                hdlxStrList = new ArrayList<>();
                for (int i = 0; i < hdlxList.size(); i++) {
                    hdlxStrList.add(hdlxList.get(i).getMc());
                }
                AlertView_hdlx = new ListPickerDialog(hdlxStrList, context, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        hdlxdm = hdlxList.get(position).getDm();
                        hdlxTextView.setText(hdlxStrList.get(position));
                        loaderviewll.setVisibility(View.GONE);
                        loadMoreProgressBar.setVisibility(View.GONE);
                        pageNum = 1;
                        jsyyYshAdapter.clearData();
                        isLoading = true;
                        requestSeq++;
                    }
                }, 1, hdlxTextView.getText().toString());

                // Opens only the dialog that was asked for; if its list came back empty the user
                // gets the no-data toast.
                if (str.equals("jybm") && jybmStrList != null && jybmStrList.size() > 0 && AlertView_jybm != null) {
                    AlertView_jybm.show();
                } else if (str.equals("Hdlx") && hdlxStrList != null && hdlxStrList.size() > 0 && AlertView_hdlx != null) {
                    AlertView_hdlx.show();
                } else {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as no data, any other error as a network problem.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String data) {
                return false;
            }
        });
        appRequest.send(context, "jsyy", httpType, false);

    }

    /**
     * 分页获取列表的数据
     */
    void loadYshPage() {

        // Requests page pageNum of the list, ten rows per page, with every current filter; the
        // callbacks append rows, advance pageNum and set the footer and the two flags.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> param = new HashMap<>();
        // Incrementing here gives this request its own generation, which the callbacks compare
        // against.
        final int seq = ++requestSeq;
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("xxdm", AppConfig.currentUser.xxdm);
        param.put("action", "oriJsjy");
        param.put("step", "qryClassRoomApplyL_sh");
        param.put("xnxq", xnxq);
        // Must match the 10 the callback uses to spot the last page.
        param.put("pageSize", "10");
        param.put("pageNum", "" + pageNum);
        // Empty codes are sent when no jybm or hdlx has been picked.
        param.put("jybm", jybmdm);
        param.put("hdlx", hdlxdm);
        param.put("hdmc", ParamEncoder.encode(hdmc));
        param.put("shzt", "1");
        // The checkbox becomes hqxsq "1" when checked, "0" otherwise.
        if (hqxsqCheckBox.isChecked()) {
            param.put("hqxsq", "1");
        } else {
            param.put("hqxsq", "0");
        }
        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest appRequest = new HttpRequest(context);
        appRequest.setUrl(url);
        appRequest.setParams(param);
        appRequest.setHttpMethod("GET");
        appRequest.setResultCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String data) {
                // A newer request or filter change happened since this one was sent, so the reply
                // is stale and dropped.
                if (seq != requestSeq) {
                    return;
                }
                try {
                    // An empty body ends paging: isHaveNoData stops further scroll loads until a
                    // new search resets it.
                    if (data.trim().equals("")) {
                        isHaveNoData = true;
                        loaderviewll.setVisibility(View.VISIBLE);
                        loadMoreProgressBar.setVisibility(View.GONE);
                        loadMoreTextView.setText("暂时没有数据");
                        return;
                    }
                    Gson g = new Gson();
                    ReturnJsyyBeans returnJsyyBeans = g.fromJson(data, ReturnJsyyBeans.class);// 解析json数据成为一个类

                    // Zero rows on page 1 means the query matched nothing; on a later page it
                    // means the previous page ended exactly at the last row.
                    if (returnJsyyBeans.getDATA().size() == 0) {
                        isHaveNoData = true;
                        if (pageNum == 1) {
                            loaderviewll.setVisibility(View.VISIBLE);
                            loadMoreProgressBar.setVisibility(View.GONE);
                            loadMoreTextView.setText("暂时没有数据");
                        } else {
                            loaderviewll.setVisibility(View.VISIBLE);
                            loadMoreProgressBar.setVisibility(View.GONE);
                            loadMoreTextView.setText("没有更多数据了");
                            isLoading = false;
                        }
                    } else {
                        //有数据的情况下
                        listView.setVisibility(View.VISIBLE);
                        if (pageNum == 1) {
                            jsyyYshAdapter.addData(returnJsyyBeans.getDATA());
                        } else {
                            jsyyYshAdapter.addData(returnJsyyBeans.getDATA());
                        }

                        // pageNum moves on only after rows arrive, so a page that failed is asked
                        // for again on the next scroll.
                        pageNum++;
                        isLoading = false;
                        // A short page is the last one: e.g. 23 matches come as 10, 10 and 3 rows,
                        // and the 3-row page sets isHaveNoData so no fourth request goes out.
                        if (returnJsyyBeans.getDATA().size() < 10) {
                            isHaveNoData = true;
                            loaderviewll.setVisibility(View.VISIBLE);
                            loadMoreProgressBar.setVisibility(View.GONE);
                            loadMoreTextView.setText("没有更多数据了");
                        }
                    }

                } catch (Exception error) {
                    // Parse failures or a null DATA list land here. isHaveNoData is left alone, so
                    // a later scroll can request the same page again.
                    loadMoreProgressBar.setVisibility(View.GONE);
                    loadMoreTextView.setText("暂时没有数据");
                    isLoading = false;
                    error.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (seq != requestSeq) {
                    return;
                }
                // A JSONException ends paging; only on later pages is the footer changed and
                // isLoading cleared.
                if (error instanceof JSONException) {
                    isHaveNoData = true;
                    if (pageNum != 1) {
                        loaderviewll.setVisibility(View.VISIBLE);
                        loadMoreProgressBar.setVisibility(View.GONE);
                        loadMoreTextView.setText("没有更多数据了");
                        isLoading = false;
                    }
                } else {
                    // Any other error hides the footer and clears isLoading so scrolling can retry
                    // the same page.
                    loaderviewll.setVisibility(View.GONE);
                    loadMoreProgressBar.setVisibility(View.GONE);
                    isLoading = false;
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String data) {
                return false;
            }
        });

        appRequest.query(context, "JSYY", httpType);

    }

    /**
     * Reruns the query from page 1 with the current filters, using the same steps as the tv_js
     * label. When there are no terms it only shows a toast.
     */
    public void refreshList() {
        //从第一页重新查询列表
        if (xnxqList != null && xnxqList.size() > 0) {
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(hdmcTextView.getWindowToken(), 0);
            } catch (Exception e) {

                e.printStackTrace();

            } finally {
                loaderviewll.setVisibility(View.VISIBLE);
                loadMoreProgressBar.setVisibility(View.VISIBLE);
                loadMoreTextView.setText("正在加载");
                pageNum = 1;
                jsyyYshAdapter.clearData();
                isLoading = true;
                isHaveNoData = false;
                loadYshPage();
            }
        } else {
            ToastUtil.show(context, "暂无学年学期数据");
        }
    }

    /**
     * context must be set before initView, which casts it to JsyyTabActivity and hands it to the
     * adapter and dialogs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ysh, container, false);
        context = getActivity();
        initView(view);
        return view;
    }

}
