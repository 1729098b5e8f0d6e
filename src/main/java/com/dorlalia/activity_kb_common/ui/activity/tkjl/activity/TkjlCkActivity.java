/*
 * Lets the user pick an evaluation round, fetched from the server, and a search type, then enter a
 * course and/or teacher and fetch matching records into a paged list. A tapped row opens
 * TkjlTjActivity with that row and the round's year and term. The searching flag marks that the
 * list shows results for the current criteria. Changing the round, the type, the course text or
 * the teacher text clears the list and resets that flag. Scrolling to the footer while searching
 * requests the next page, with loadingMore preventing overlapping loads. The searchKey value ties
 * each response to the most recent request, so late replies are dropped.
 */
package com.dorlalia.activity_kb_common.ui.activity.tkjl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.tkjl.bean.ReturnTkjlLbList;
import com.dorlalia.activity_kb_common.bean.tkjl.bean.ReturnTkjlLcList;
import com.dorlalia.activity_kb_common.bean.tkjl.bean.TkjlLbBean;
import com.dorlalia.activity_kb_common.bean.tkjl.bean.TkjlLcBean;
import com.dorlalia.activity_kb_common.ui.activity.tkjl.adapter.TkjlLbAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import network.HttpRequest;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import config.ParamEncoder;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

public class TkjlCkActivity extends ValvotorActivity implements TkjlLbAdapter.LbItemListener {

    private Context context;
    private TkjlLbAdapter lbAdapter;
    @Bind(R.id.tkjl_text_pjlc)
    TextView mTkjlTextPjlc;
    @Bind(R.id.tkjl_edit_kc)
    EditText mTkjlEditKc;
    @Bind(R.id.tkjl_edit_js)
    EditText mTkjlEditJs;
    @Bind(R.id.tkjl_text_js)
    TextView mTkjlTextJs;
    @Bind(R.id.tkjl_text_sjqd)
    TextView mTkjlTextSjqd;
    @Bind(R.id.tkjl_list_lb)
    ListView mTkjlListLb;
    @Bind(R.id.tkjl_layout_pjlc)
    LinearLayout mTkjlLayoutPjlc;
    @Bind(R.id.nodata_img)
    ImageView mNodataImg;
    @Bind(R.id.nodata_notice)
    TextView mNodataNotice;
    @Bind(R.id.scwd_nodata)
    LinearLayout mScwdNodata;
    @Bind(R.id.tkjl_layout_lx)
    LinearLayout tkjlLayoutLx;
    @Bind(R.id.tkjl_text_lx)
    TextView tkjlTextLx;
    /**
     * Stays null until the round list loads with at least one entry, and onClick falls back to
     * loading it.
     */
    private ListPickerDialog pjlcPicker;
    /**
     * Set only by the round picker. Both loadSearchResults and onLbClick read the round code, year
     * and term from it.
     */
    private TkjlLcBean selectedLc;
    /**
     * A list position plus one gives searchType, so the first entry is "1" and the second is "2".
     */
    private ArrayList<String> lxNames = new ArrayList<>();
    private ArrayList<String> pjlcNames = new ArrayList<>();
    /**
     * Kept index-aligned with pjlcNames, so a picker position selects the matching bean.
     */
    private ArrayList<TkjlLcBean> pjlcBeans = new ArrayList<>();
    private ArrayList<TkjlLcBean> cachedLcBeans = new ArrayList<>();
    /**
     * Set true only by a search tap that passes validation. While it is false, scroll loads are
     * blocked and in-flight replies are ignored.
     */
    private boolean searching = false;//切换条件后关闭
    private ListPickerDialog lxPicker;
    /**
     * Empty until a type is picked, and the search tap refuses to run while it is blank.
     */
    private String searchType = "";
    /**
     * The 1-based page number of the next request. It is reset to 1 for each new search and only
     * advances when a non-empty page arrives.
     */
    private int currentPage = 1;
    private View loadMoreView;
    private LinearLayout loadMoreLayout;
    private ProgressBar loadMoreProgress;
    private TextView loadMoreText;
    /**
     * Both values are copied from onScroll. When they are equal, the last adapter item, the
     * footer, is on screen.
     */
    public int lastVisibleIndex;
    public int totalItemCount;
    /**
     * Blocks a second page load while one is pending. It is cleared when a full page of 10 arrives
     * or a load fails.
     */
    public boolean loadingMore = false;
    /**
     * Holds the parameter string of the latest search request. Callbacks compare their own key
     * with it to detect a newer request.
     */
    private String searchKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkjl_ck);
        ButterKnife.bind(this);
        context = this;
        tvTitle.setText("查看听课记录表");
        // The footer is inflated once and stays attached to the list. Only its inner loadmore
        // layout is shown or hidden.
        loadMoreView = LayoutInflater.from(this).inflate(R.layout.loaderview, null);
        loadMoreLayout = (LinearLayout) loadMoreView.findViewById(R.id.loadmore);
        loadMoreProgress = (ProgressBar) loadMoreView.findViewById(R.id.loadmore_Progress);
        loadMoreText = (TextView) loadMoreView.findViewById(R.id.loadmore_TextView);
        lbAdapter = new TkjlLbAdapter(context, this);
        // Adding the footer before setAdapter keeps it working on older Android versions, which
        // reject footers added after an adapter is set.
        mTkjlListLb.addFooterView(loadMoreView);
        mTkjlListLb.setAdapter(lbAdapter);
        loadMoreLayout.setVisibility(View.GONE);
        mTkjlEditKc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any edit to the course text while results are shown clears them. This way the list
            // never shows results for criteria the field no longer holds.
            @Override
            public void afterTextChanged(Editable s) {
                //条件变化后立即关闭显示
                if (searching) {
                    mScwdNodata.setVisibility(View.GONE);
                    lbAdapter.clearItems();
                    loadMoreLayout.setVisibility(View.GONE);
                    searching = false;
                }
            }
        });
        mTkjlEditJs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The teacher field follows the same rule, so the two fields clear results the same
            // way.
            @Override
            public void afterTextChanged(Editable s) {
                //条件变化后立即关闭显示
                if (searching) {
                    mScwdNodata.setVisibility(View.GONE);
                    lbAdapter.clearItems();
                    loadMoreLayout.setVisibility(View.GONE);
                    searching = false;
                }
            }
        });
        lxNames.add("查看自己听别人的课");
        lxNames.add("查看别人听自己的课");
        lxPicker = new ListPickerDialog(lxNames, context, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Picking the first entry sets searchType to "1", which makes onLbClick send the
                // evaluated teacher's name. The second entry sets "2", which sends the listener's
                // name.
                searchType = "" + (position + 1);//类型按列表位置从1编号
                lbAdapter.setType(searchType);
                tkjlTextLx.setText(lxNames.get(position));
                //条件变化后立即关闭显示
                if (searching) {
                    mScwdNodata.setVisibility(View.GONE);
                    lbAdapter.clearItems();
                    loadMoreLayout.setVisibility(View.GONE);
                    searching = false;
                }
            }
        }, 1, tkjlTextLx.getText().toString());
        mTkjlListLb.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // With 10 rows plus the footer there are 11 items in total. If the first visible
                // item is 3 and 8 are visible, 3 + 8 = 11, so a load fires once scrolling stops.
                if (lastVisibleIndex == totalItemCount && scrollState == SCROLL_STATE_IDLE) {
                    if (!loadingMore && searching) {
                        loadingMore = true;
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        loadMoreProgress.setVisibility(View.VISIBLE);
                        loadMoreText.setText("正在加载");
                        loadSearchResults();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastVisibleIndex = firstVisibleItem + visibleItemCount;
                TkjlCkActivity.this.totalItemCount = totalItemCount;
            }
        });
        // Loads the rounds at startup without opening the picker, so the first tap on the round
        // row can show it at once.
        loadPjlcList(false);
    }

    @OnClick({R.id.tkjl_layout_lx, R.id.tkjl_layout_pjlc, R.id.tkjl_text_js})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tkjl_layout_lx://检索类型
                if (lxPicker != null) {
                    lxPicker.show();
                }
                break;
            case R.id.tkjl_layout_pjlc:
                if (pjlcPicker != null) {
                    pjlcPicker.show();
                } else {
                    // If the rounds never loaded, or came back empty, a tap retries the request
                    // and opens the picker once it arrives.
                    loadPjlcList(true);
                }
                break;
            case R.id.tkjl_text_js://搜索
                // The round is checked by its label text rather than by selectedLc. The checks
                // then require a type, and finally at least one non-blank course or teacher.
                if (mTkjlTextPjlc.getText().toString().trim().length() == 0) {
                    ToastUtil.show(context, "评价轮次不能为空");
                    return;
                }
                if (searchType.trim().length() == 0) {
                    ToastUtil.show(context, "请先选择检索类型");
                    return;
                }
                if (mTkjlEditKc.getText().toString().trim().length() == 0 && mTkjlEditJs.getText().toString().trim().length() == 0) {
                    ToastUtil.show(context, "请先填写检索课程或教师");
                    return;
                }
                // Resets the paging state before the first page: it clears the rows, hides the
                // no-data panel, marks the search active, clears the load guard and starts again
                // at page 1.
                lbAdapter.clearItems();
                mScwdNodata.setVisibility(View.GONE);
                searching = true;
                loadingMore = false;
                currentPage =1;
                loadSearchResults();
                break;
        }
    }

    private void loadSearchResults() {
        // Builds a GET request from the chosen round, the type, both text fields and currentPage,
        // with a fixed page size of 10.
        String serverURL = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "tkjl");
        params.put("step", "getTinkListCk");
        params.put("lcdm", selectedLc.getLcdm());
        params.put("xn", selectedLc.getXn());
        params.put("xq_m", selectedLc.getXq_m());
        // Only the two free-text fields go through ParamEncoder. The other values are sent as they
        // are.
        params.put("jsmc", ParamEncoder.encode(mTkjlEditJs.getText().toString()));
        params.put("kcmc", ParamEncoder.encode(mTkjlEditKc.getText().toString()));
        params.put("pagesize", "10");
        params.put("currentPage", ""+currentPage);
        params.put("sjlx", searchType);
        // Only the reply to the latest request is used; HttpRequest skips an identical one.
        final String key = params.toString();
        searchKey = key;
        HttpRequest.HttpMode mHttpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(serverURL);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    Gson mGson = new GsonBuilder().
                            registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).
                                    create();
                    // Drops the reply if a later request has replaced searchKey or the criteria
                    // changed since it was sent.
                    if (!key.equals(searchKey) || !searching) {
                        return;
                    }
                    ReturnTkjlLbList lbList = mGson.fromJson(response, ReturnTkjlLbList.class);
                    if (lbList != null && lbList.getResultSet() != null && lbList.getResultSet().size() > 0) {
                        // The page number advances only here. A failed or empty load therefore
                        // leaves currentPage pointing at the same page.
                        currentPage =currentPage +1;
                        lbAdapter.appendItems(lbList.getResultSet());
                        // A short page marks the end. For example, with 23 matches, pages 1 and 2
                        // return 10 rows each and clear loadingMore, while page 3 returns 3 and
                        // shows the end text. In that last case loadingMore stays true, so further
                        // scrolling sends nothing.
                        if (lbList.getResultSet().size()<10){
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("没有更多数据了");
                        }else{
                            //重置监控，此处仍有数据
                            loadingMore = false;
                        }
                    } else {
                        // An empty first page shows the no-data panel. An empty later page shows
                        // the end text and leaves loadingMore set.
                        if (currentPage ==1) {
                            loadMoreLayout.setVisibility(View.GONE);
                            mScwdNodata.setVisibility(View.VISIBLE);
                        } else {
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("没有更多数据了");
                        }
                    }
                } catch (Exception e) {
                    // On a parse failure on a later page, the footer is hidden and loadingMore is
                    // cleared. The next scroll to the bottom then retries the same page.
                    if (currentPage ==1) {
                        loadMoreLayout.setVisibility(View.GONE);
                        mScwdNodata.setVisibility(View.VISIBLE);
                    } else {
                        loadMoreLayout.setVisibility(View.GONE);
                        loadingMore = false;
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Only the current request's failure resets the paging state. The toast is shown
                // for every failure, stale or not.
                if (key.equals(searchKey) && searching) {
                    loadingMore = false;
                    loadMoreLayout.setVisibility(View.GONE);
                }
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        httpRequest.execute(context, "tkjl", mHttpMode);
    }

    /**
     * Fetches the rounds, then rebuilds the round picker from them. The showList argument decides
     * whether that picker opens as soon as it is built.
     */
    private void loadPjlcList(final boolean showList) {
        String serverURL = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "tkjl");
        params.put("step", "getTinkLc");
        HttpRequest.HttpMode mHttpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(serverURL);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    Gson mGson = new GsonBuilder().
                            registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).
                                    create();
                    ReturnTkjlLcList lcList = mGson.fromJson(response, ReturnTkjlLcList.class);
                    if (lcList != null) {
                        // An empty result leaves pjlcPicker and both lists unchanged.
                        if (lcList.getResultSet().size() > 0) {
                            // Clearing both lists first lets a reload replace the old entries
                            // instead of adding duplicates.
                            pjlcBeans.clear();
                            pjlcNames.clear();
                            for (TkjlLcBean bean : lcList.getResultSet()) {
                                pjlcBeans.add(bean);//用于可点击
                                pjlcNames.add(bean.getLcmc());
                            }
                            // A new picker is built on every successful load, and it is given the
                            // current round label.
                            pjlcPicker = new ListPickerDialog(pjlcNames, context, new OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Choosing a round stores its bean and shows its name and its
                                    // sjqd text in the two labels.
                                    selectedLc = pjlcBeans.get(position);
                                    mTkjlTextPjlc.setText(pjlcNames.get(position));
                                    mTkjlTextSjqd.setText(pjlcBeans.get(position).getSjqd());
                                    // A prohibit value of "0" shows sjqd in the textbtcol colour.
                                    // Any other value shows it in red_fzs.
                                    if (pjlcBeans.get(position).getProhibit().equals("0")) {
                                        mTkjlTextSjqd.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                                    } else {
                                        mTkjlTextSjqd.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                                    }
                                    if (searching) {
                                        //条件变化后立即关闭显示
                                        mScwdNodata.setVisibility(View.GONE);
                                        lbAdapter.clearItems();
                                        loadMoreLayout.setVisibility(View.GONE);
                                        searching = false;
                                    }
                                    lbAdapter.setClickMode("0");

                                }
                            }, 1, mTkjlTextPjlc.getText().toString());
                            if (showList) {
                                pjlcPicker.show();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse errors only print a stack trace, so the round picker stays as it was
                    // before the load.
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        httpRequest.execute(context, "tkjl", mHttpMode);
    }

    @Override
    public void onLbClick(TkjlLbBean bean) {
        ToastUtil.show(context, bean.getKcmc());
        Intent toTjIntent = new Intent(context, TkjlTjActivity.class);
        toTjIntent.putExtra("bean",new Gson().toJson(bean));
        toTjIntent.putExtra("xn",selectedLc.getXn());
        toTjIntent.putExtra("xq",selectedLc.getXq_m());
        toTjIntent.putExtra("ymlx", "ck");
        // When searchType is "1", jsxm is the evaluated teacher's name (bpjjsxm). Any other type
        // sends the listener's name (tkrjsxm).
        if (searchType.equals("1")){
            toTjIntent.putExtra("jsxm", bean.getBpjjsxm());
        }else{
            toTjIntent.putExtra("jsxm", bean.getTkrjsxm());
        }
        startActivity(toTjIntent);
    }
}
