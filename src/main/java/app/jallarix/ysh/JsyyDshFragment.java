/*
 * Shows a filterable, paged list fetched from wapController.jsp (step qryClassRoomApplyL_sh, shzt
 * 0) and opens JsyyShActivity for a tapped row. The header holds four filters: a term picker
 * filled from the host JsyyTabActivity, two option pickers built from a second request for the
 * chosen term, and a keyword field. Changing a filter clears the list and bumps requestSeq, while
 * the search button and refresh() start a fresh page-1 load. Scrolling to the footer while idle
 * loads the next page of ten. The scroll listener, filter handlers and response callbacks share
 * loading, noMoreData and requestSeq, which decide whether a request may start and whether a late
 * response is dropped.
 */
package app.jallarix.ysh;

import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.SxtjBean;
import com.dorlalia.activity_kb_common.bean.jsyy.bean.JsyyShBean;
import com.dorlalia.activity_kb_common.bean.jsyy.bean.ReturnJsyyBeans;
import com.dorlalia.activity_kb_common.ui.activity.jsyy.JsyyShActivity;
import com.dorlalia.activity_kb_common.ui.activity.jsyy.JsyyTabActivity;
import com.dorlalia.activity_kb_common.ui.activity.jsyy.adapter.JsyyDshAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.InputPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import picker.ListPickerDialog;
import picker.OnItemClickListener;
import network.HttpRequest;
import config.Logger;
import config.ParamEncoder;
import config.AppConfig;

public class JsyyDshFragment extends Fragment implements JsyyDshAdapter.OnDetailListener {
    private RelativeLayout rootLayout;
    /**
     * Next page number to request; reset to 1 on every filter change, search or refresh, and
     * advanced only after a page that brought at least one row.
     */
    public int pageNum = 1;
    /**
     * Generation counter: loadApplyList takes ++requestSeq as its own id and its callbacks drop
     * any result whose id is no longer current, so filter changes, which also increment it,
     * discard answers still in flight.
     */
    private int requestSeq = 0;
    /**
     * Row count from the last onScroll as ListView reports it, header and footer included;
     * compared with lastVisibleItem to tell that the footer is on screen.
     */
    public int totalItemCount;
    /**
     * Index one past the last visible row (firstVisibleItem + visibleItemCount); it equals
     * totalItemCount exactly when the last row, the footer, is visible. Example: first 3, 8
     * visible, 11 total gives 11, so a load may start.
     */
    public int lastVisibleItem;
    /**
     * True while a page request is running, and also set after a filter change that sends no
     * request, so scroll paging stays blocked until the search button or refresh() starts a new
     * load.
     */
    public boolean loading = false;
    /**
     * Set once a page comes back empty, shorter than ten rows, blank or not JSON; cleared only by
     * the search button and refresh().
     */
    public boolean noMoreData = false;
    private ListView listView;
    private JsyyDshAdapter adapter;

    private View headerView;
    private View loadMoreView;
    private LinearLayout emptyLayout;
    private LinearLayout loadMoreLayout;
    private TextView loadMoreText;
    private ProgressBar loadMoreProgress;
    private Context context;

    private SxtjBean termInfo;
    private LinearLayout xnxqLayout, jybmLayout, hdlxLayout;
    private TextView xnxqText, jybmText, hdlxText, hdmcText, jsText;
    /**
     * Filter values sent with each request; an empty string means that filter is not set. xnxqCode
     * starts as the host's current term id.
     */
    private String xnxqCode = "", jybmCode = "", hdlxCode = "", hdmcKeyword = "";

    /**
     * Option rows from the last loadFilterOptions response; a picker position indexes both these
     * lists and the name lists built from them.
     */
    private List<SxtjBean.JybmBean> jybmList = new ArrayList<>();
    private List<SxtjBean.HdlxBean> hdlxList = new ArrayList<>();
    private List<String> xnxqNames = new ArrayList<>();
    private List<String> jybmNames = new ArrayList<>();
    private List<String> hdlxNames = new ArrayList<>();

    /**
     * xnxqPicker is built once in initView; the other two are rebuilt on each loadFilterOptions
     * response.
     */
    private ListPickerDialog xnxqPicker, jybmPicker, hdlxPicker;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ysh, container, false);
        // Kept for all later calls; initView casts it to JsyyTabActivity, so the fragment must be
        // hosted by that activity.
        context = getActivity();
        initView(view);
        return view;
    }

    private void initView(View view) {
        rootLayout = view.findViewById(R.id.ysh_root);

        listView = view.findViewById(R.id.list_ysh);
        emptyLayout = view.findViewById(R.id.ysh_nodata);

        LayoutInflater inflater2 = getLayoutInflater();
        headerView = inflater2.inflate(R.layout.heart_jsyy_dsh, null);

        xnxqText = headerView.findViewById(R.id.jsyy_heart_dsh_xnxq);

        jybmText = headerView.findViewById(R.id.jsyy_heart_dsh_jybm);
        hdlxText = headerView.findViewById(R.id.jsyy_heart_dsh_hdlx);
        hdmcText = headerView.findViewById(R.id.jsyy_heart_dsh_hdmc);
        jsText = headerView.findViewById(R.id.heart_dsh_js);

        xnxqLayout = headerView.findViewById(R.id.jsyy_heart_dsh_xnxq_layout);

        jybmLayout = headerView.findViewById(R.id.jsyy_heart_dsh_jybm_layout);
        hdlxLayout = headerView.findViewById(R.id.jsyy_heart_dsh_hdlx_layout);

        // xnxq选择器
        xnxqText.setText(((JsyyTabActivity) context).currentTermName);
        // 设置默认值
        xnxqCode = ((JsyyTabActivity) context).currentTermId;
        // Display names and ids come from the same termItems list, so a picker position maps back
        // to its id by index, as the selection handler below does.
        xnxqNames = new ArrayList<>();
        for (int i = 0; i < ((JsyyTabActivity) context).termItems.size(); i++) {
            xnxqNames.add(((JsyyTabActivity) context).termItems.get(i).getValue());
        }
        xnxqPicker = new ListPickerDialog(xnxqNames, context,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A new term invalidates both option lists and the keyword; clearing the
                        // name lists makes the next tap on those fields fetch options for this
                        // term through loadFilterOptions.
                        xnxqCode = ((JsyyTabActivity) context).termItems.get(position).getId();
                        // 清空选项
                        jybmList.clear();
                        hdlxList.clear();

                        jybmNames.clear();
                        hdlxNames.clear();

                        // 设置默认值
                        xnxqText.setText(xnxqNames.get(position));
                        jybmText.setText("");
                        hdlxText.setText("");
                        hdmcText.setText("");

                        jybmCode = "";
                        hdlxCode = "";
                        hdmcKeyword = "";

                        // The handler also uses loadMoreLayout and adapter, which initView assigns
                        // further down; both are set before initView returns and so before any tap
                        // can arrive.
                        loadMoreLayout.setVisibility(View.GONE);
                        loadMoreProgress.setVisibility(View.GONE);

                        // Resets paging without sending a request: loading stays true, so the list
                        // stays empty and scroll paging is blocked until search or refresh loads
                        // page 1 for the new term, while requestSeq++ drops any page still in
                        // flight.
                        pageNum = 1;
                        requestSeq++;
                        adapter.clearData();
                        loading = true;
                    }
                }, 1, xnxqText.getText().toString());
        xnxqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without term names no filter can be applied, so every header action is refused
                // with the same toast.
                if (xnxqNames != null && xnxqNames.size() > 0 && xnxqPicker != null) {
                    xnxqPicker.show();
                } else {
                    ToastUtil.show(context, "暂无学年学期数据");
                }
            }
        });

        jybmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xnxqNames != null && xnxqNames.size() > 0) {
                    // Options are fetched on the first tap for the current term and reused
                    // afterwards; loadFilterOptions opens the picker itself once they arrive.
                    if (jybmNames != null && jybmNames.size() > 0 && jybmPicker != null) {
                        jybmPicker.show();
                    } else {
                        loadFilterOptions("jybm");
                    }
                } else {
                    ToastUtil.show(context, "暂无学年学期数据");
                }
            }
        });
        hdlxText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xnxqNames != null && xnxqNames.size() > 0) {
                    if (hdlxNames != null && hdlxNames.size() > 0 && hdlxPicker != null) {
                        hdlxPicker.show();
                    } else {
                        // The type string must match the literal that loadFilterOptions checks,
                        // including its capital H.
                        loadFilterOptions("Hdlx");
                    }
                } else {
                    ToastUtil.show(context, "暂无学年学期数据");
                }
            }
        });

        jsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xnxqNames != null && xnxqNames.size() > 0) {
                    // Hiding the keyboard may throw; the finally block still starts the page-1
                    // search, which clears noMoreData so paging can resume after an earlier end of
                    // data.
                    try {
                        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(hdmcText.getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        loadMoreProgress.setVisibility(View.VISIBLE);
                        loadMoreText.setText("正在加载");
                        pageNum = 1;
                        adapter.clearData();
                        loading = true;
                        noMoreData = false;
                        loadApplyList();
                    }
                } else {
                    ToastUtil.show(context, "暂无学年学期数据");
                }
            }
        });
        // Edits the keyword in an InputPopup seeded with the field's hint and current text; the
        // chosen text reaches hdmcKeyword through the TextWatcher below.
        hdmcText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建一个CommentPopup实例
                InputPopup popup = new InputPopup(context, hdmcText.getHint().toString(), hdmcText.getText().toString());
                // 设置监听器
                popup.setItemSelectListener(new InputPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelect(String selectedItem) {
                        // setText fires the TextWatcher, which copies the text into hdmcKeyword;
                        // like the pickers, the reset below clears the list without loading.
                        hdmcText.setText(selectedItem);
                        loadMoreLayout.setVisibility(View.GONE);
                        loadMoreProgress.setVisibility(View.GONE);

                        pageNum = 1;
                        adapter.clearData();
                        loading = true;
                        requestSeq++;
                        popup.dismiss();
                    }
                });
                popup.setMode(1);
                popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // 显示弹窗
                popup.showAt(hdmcText);

                // Forces the soft keyboard open 100 ms after showAt is called.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(
                                context.INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                    }
                }, 100);
            }
        });
        hdmcText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps hdmcKeyword equal to the field text on every change, including the empty
                // text set on a term change, so loadApplyList sends what is shown.
                hdmcKeyword = s.toString();
            }
        });

        /**
         * 加载更多
         */
        loadMoreView = inflater2.inflate(R.layout.loaderview, null);
        // loadMoreLayout inside the footer is what gets shown or hidden to report loading, end of
        // data or nothing found; the footer view itself stays in the list.
        loadMoreLayout = loadMoreView.findViewById(R.id.loadmore);
        loadMoreProgress = loadMoreView.findViewById(R.id.loadmore_Progress);
        loadMoreText = loadMoreView.findViewById(R.id.loadmore_TextView);

        // Header and footer are added before setAdapter, as older ListView versions require.
        listView.addFooterView(loadMoreView);
        listView.addHeaderView(headerView, null, true);
        adapter = new JsyyDshAdapter(context);
        // Row taps in the adapter come back through openDetail.
        adapter.setOnDetailListener(this);

        listView.setAdapter(adapter);

        /**
         * 初始状态下 loadMoreLayout 隐藏
         * */
        loadMoreLayout.setVisibility(View.GONE);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView listView, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Only records positions; whether to load is decided once scrolling settles, in
                // onScrollStateChanged.
                lastVisibleItem = firstVisibleItem + visibleItemCount;
                JsyyDshFragment.this.totalItemCount = totalItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only when the list rests with the footer in view, no request
                // is running and the end has not been reached; setting loading first stops a
                // second idle event from starting a duplicate request.
                if (lastVisibleItem == totalItemCount
                        && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (!loading) {
                        if (!noMoreData) {
                            loading = true;
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.VISIBLE);
                            loadMoreText.setText("正在加载");
                            loadApplyList();
                        }
                    }
                }
            }
        });
    }

    private void loadFilterOptions(String type) {
        // Fetches the option lists for the selected term (step qryClassRoomApplyL_info) and builds
        // both option pickers from them; type, "jybm" or "Hdlx", says which picker to open
        // afterwards.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriJsjy");
        params.put("step", "qryClassRoomApplyL_info");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xnxq", xnxqCode);

        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(context);
        apiRequest.setUrl(url);
        apiRequest.setParams(params);
        apiRequest.setHttpMethod("GET");

        apiRequest.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getXnxqBean result = "
                        + result);
                Gson gson = new GsonBuilder().setLenient()
                        .enableComplexMapKeySerialization().serializeNulls()
                        .setPrettyPrinting().create();

                // A null parse result, as Gson gives for an empty body, only toasts and leaves the
                // earlier lists and pickers in place.
                termInfo = gson.fromJson(result, SxtjBean.class);
                if (termInfo == null) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                jybmList = termInfo.getJybm();
                hdlxList = termInfo.getHdlx();
                termInfo.getJslx();

                jybmNames = new ArrayList<>();
                for (int i = 0; i < jybmList.size(); i++) {
                    jybmNames.add(jybmList.get(i).getMc());
                }

                jybmPicker = new ListPickerDialog(jybmNames, context, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Maps the picker position back through the option list to its code; the
                        // same index addresses jybmNames because both come from one loop.
                        jybmCode = jybmList.get(position).getDm();
                        jybmText.setText(jybmNames.get(position));

                        // Like the other filter changes, this clears the list and blocks paging
                        // until search or refresh.
                        loadMoreLayout.setVisibility(View.GONE);
                        loadMoreProgress.setVisibility(View.GONE);
                        pageNum = 1;
                        adapter.clearData();
                        loading = true;
                        requestSeq++;
                    }
                }, 1, jybmText.getText().toString());

                hdlxNames = new ArrayList<>();
                for (int i = 0; i < hdlxList.size(); i++) {
                    hdlxNames.add(hdlxList.get(i).getMc());
                }
                hdlxPicker = new ListPickerDialog(hdlxNames, context, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        hdlxCode = hdlxList.get(position).getDm();
                        hdlxText.setText(hdlxNames.get(position));

                        loadMoreLayout.setVisibility(View.GONE);
                        loadMoreProgress.setVisibility(View.GONE);
                        pageNum = 1;
                        adapter.clearData();
                        loading = true;
                        requestSeq++;
                    }
                }, 1, hdlxText.getText().toString());

                // Opens the picker that matches type when it has entries; an empty option list for
                // the requested type only toasts.
                if (type.equals("jybm") && jybmNames != null && jybmNames.size() > 0 && jybmPicker != null) {
                    jybmPicker.show();
                } else if (type.equals("Hdlx") && hdlxNames != null && hdlxNames.size() > 0 && hdlxPicker != null) {
                    hdlxPicker.show();
                } else {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as no data, anything else as a network problem;
                // nothing is rebuilt, so while the names stay empty the next tap asks again.
                if (e instanceof JSONException) {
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
        apiRequest.send(context, "jsyy", httpType, false);
    }

    //获取数据
    void loadApplyList() {
        // Requests page pageNum of ten rows with the current filters; the keyword goes through
        // ParamEncoder, and shzt and hqxsq are fixed at 0. Callers set loading and the footer
        // before calling.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map params = new HashMap();
        // Each call takes a new sequence number; the callbacks compare it with requestSeq so only
        // the latest request may touch the list.
        final int seq = ++requestSeq;
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("action", "oriJsjy");
        params.put("step", "qryClassRoomApplyL_sh");
        params.put("xnxq", xnxqCode);
        params.put("pageSize", "10");
        params.put("pageNum", pageNum + "");
        params.put("jybm", jybmCode);
        params.put("hdlx", hdlxCode);
        params.put("hdmc", ParamEncoder.encode(hdmcKeyword));
        params.put("shzt", "0");
        params.put("hqxsq", "0");

        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(context);
        apiRequest.setUrl(url);
        apiRequest.setParams(params);
        apiRequest.setHttpMethod("GET");

        apiRequest.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                if (seq != requestSeq) {
                    return;
                }
                try {
                    // A blank body means nothing more can be loaded: the footer shows the no-data
                    // text and noMoreData stops scroll paging, while loading is left as it was.
                    if (result.trim().equals("")) {
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        loadMoreProgress.setVisibility(View.GONE);
                        loadMoreText.setText("暂时没有数据");

                        noMoreData = true;
                        return;
                    }

                    ReturnJsyyBeans bean = (new Gson()).fromJson(result, ReturnJsyyBeans.class);

                    // An empty page ends paging; on page 1 the footer says nothing was found, on a
                    // later page it says the end was reached.
                    if (bean.getDATA().size() == 0) {
                        noMoreData = true;
                        if (pageNum == 1) {
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("暂时没有数据");
                        } else {
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("没有更多数据了");

                            loading = false;
                        }
                    } else {
                        listView.setVisibility(View.VISIBLE);

                        // Both branches append; page 1 starts from a list the caller has already
                        // cleared.
                        if (pageNum == 1) {
                            adapter.addData(bean.getDATA());
                        } else {
                            adapter.addData(bean.getDATA());
                        }
                        // pageNum moves on only after rows arrive, so after an error the same page
                        // is requested again.
                        pageNum++;

                        loading = false;
                        // 每页个数
                        if (bean.getDATA().size() < 10) {
                            noMoreData = true;
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("没有更多数据了");
                        }
                    }
                } catch (Exception e) {
                    // A parse or UI failure hides the footer and clears loading without advancing
                    // pageNum, so the next idle scroll at the bottom retries the same page.
                    loadMoreProgress.setVisibility(View.GONE);
                    loadMoreLayout.setVisibility(View.GONE);
                    loading = false;
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception e) {
                // Errors from superseded requests are ignored just like their results.
                if (seq != requestSeq) {
                    return;
                }
                if (e instanceof JSONException) {
                    // A body that cannot be parsed as JSON is treated as the end of the data.
                    // Other errors show a toast and clear loading so the same page can be retried.
                    noMoreData = true;
                    loadMoreLayout.setVisibility(View.VISIBLE);
                    loadMoreProgress.setVisibility(View.GONE);
                    loadMoreText.setText("没有更多数据了");

                    loading = false;
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                    loadMoreProgress.setVisibility(View.GONE);
                    loadMoreLayout.setVisibility(View.GONE);
                    loading = false;
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        apiRequest.query(context, "ktzb", httpType);
    }

    /**
     * Public entry for a full reload from page 1 with the current filters; it does the same as the
     * search button, including clearing noMoreData.
     */
    public void refresh() {
        if (xnxqNames != null && xnxqNames.size() > 0) {
            try {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(hdmcText.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                loadMoreLayout.setVisibility(View.VISIBLE);
                loadMoreProgress.setVisibility(View.VISIBLE);
                loadMoreText.setText("正在加载");
                pageNum = 1;
                adapter.clearData();
                loading = true;
                noMoreData = false;
                loadApplyList();
            }
        } else {
            ToastUtil.show(context, "暂无学年学期数据");
        }
    }

    @Override
    public void openDetail(JsyyShBean bean) {
        Intent intent = new Intent(context, JsyyShActivity.class);
        Gson gson = new GsonBuilder()
                .setLenient()
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .setPrettyPrinting()
                .create();
        String json = gson.toJson(bean);
        intent.putExtra("date", json);
        intent.putExtra("xnxq", xnxqText.getText().toString());

        startActivity(intent);
    }
}
