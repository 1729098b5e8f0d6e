/*
 * Shows a calendar of month blocks for one xnxq entry, with the entries for the selected day in a
 * bottom list and a grid of ywlx types to jump to. loadData fetches the xnxq list, fills the title
 * picker and calls loadRliDatas for the first entry. Each detail response rebuilds ywlxs, all and
 * major, fills the calendar adapter, starts checkSemesterRange on a worker thread and ends in
 * indexBzData, which spreads every dated range into per-day lists and reapplies mClickDay. Day
 * taps, grid taps and the today button move the selection and scroll through scrollToDate, and
 * String messages on EventBus pass requests between this screen and the others.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.RbzBean;
import com.dorlalia.activity_kb_common.bean.RbzsjBean;
import com.dorlalia.activity_kb_common.bean.Rlbzxx;
import com.dorlalia.activity_kb_common.bean.XiaoLiReturn;
import com.dorlalia.activity_kb_common.bean.XnxqItemList;
import com.dorlalia.activity_kb_common.bean.YhbzBean;
import com.dorlalia.activity_kb_common.bean.YhbzsjBean;
import com.dorlalia.activity_kb_common.bean.YwlxBean;
import com.dorlalia.activity_kb_common.bean.YwlxkssjBean;
import com.dorlalia.activity_kb_common.ui.activity.xiaoli.new_adapter.Xiao_li_newAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import storage.LocalStore;

import config.AppConfig;
import config.DateUtil;
import config.DrawableUtil;
import config.Logger;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;

import network.HttpRequest;

/**
 * The three listener interfaces are answered by onDateClick, onItemClick and onBzClick below. The
 * adapters receive this activity as their listener in initViews.
 */
public class RiliActivity extends ValvotorBtnActivity implements Xiao_li_newAdapter.OnDateClickListener, XlGrivAdapter.OnItemClickListener, RiliBottomAdapter.OnItemClickListener {
    private Context context;
    private ListView main_lv;
    private ListView bottom_lv;
    private Xiao_li_newAdapter calendarAdapter;
    private RiliBottomAdapter riliBottomAdapter;
    private XlGrivAdapter mrilGirdadapter;
    private RelativeLayout lv_bottom_empty;
    /**
     * Inflated in onCreate and added as the list header, so it takes list position 0 ahead of
     * every calendar row.
     */
    private View headerView;
    /**
     * Rebuilt on each detail response in the same order as the grid items. Index n corresponds to
     * grid position n + 1, because grid position 0 means that no ywlx item is selected.
     */
    private ArrayList<YwlxBean> ywlxs;
    /**
     * Set before a fresh detail request so that its callback selects and scrolls to today. The
     * callback clears it again, so later reloads of the same entry keep the current selection.
     */
    private boolean isToday = false;
    /**
     * Today in yyyy.MM.dd form, written only by the detail callback while isToday is set.
     */
    private String mToday = "";
    /**
     * The selected day in dashed form. It is empty until the first detail response, is reapplied
     * by indexBzData after each re-index, and is passed to the add screen.
     */
    private String mClickDay = "";
    /**
     * scrollToDate sets this to 0 when it jumps into a later row. The next scroll event then
     * forces ll_bottom visible once and raises the value to 1.
     */
    private int flag = 1;
    /**
     * Lies outside the list and is shown or hidden by the scroll listener in initViews.
     */
    private LinearLayout ll_bottom;
    @Bind(R.id.grid_rili)
    GridView mGridRl;
    @Bind(R.id.week_1)
    TextView mWeek1;
    @Bind(R.id.week_2)
    TextView mWeek2;
    @Bind(R.id.week_3)
    TextView mWeek3;
    @Bind(R.id.week_4)
    TextView mWeek4;
    @Bind(R.id.week_5)
    TextView mWeek5;
    @Bind(R.id.week_6)
    TextView mWeek6;
    @Bind(R.id.week_7)
    TextView mWeek7;
    @Bind(R.id.image_tuday)
    ImageView mImageTuday;
    @Bind(R.id.text_404)
    TextView mText404;
    private LinearLayout my_heart_layout;
    private LinearLayout ll_top;
    /**
     * The latest parsed detail response. scrollToDate reads it, and so does the worker thread in
     * checkSemesterRange.
     */
    private XiaoLiReturn xlr;
    /**
     * One merged entry per key made of bzlx + "_" + code, holding every time range of that code.
     * The first occurrence of a key wins, and later duplicates only add to major.
     */
    private Map<String, Rlbzxx> all = new HashMap<>();
    /**
     * Per-day lists keyed by the first ten characters of a time value, or by each date that
     * DateUtil.getDatesBetween returns. Each element is a separate copy of its entry that carries
     * only the one range that placed it there.
     */
    private Map<String, ArrayList<Rlbzxx>> major = new HashMap<>();
    private Rlbzxx mCurrentBz;
    private LocalStore localStore;
    /**
     * mTextBz and the mHeartWeek views live inside headerView and are looked up in onCreate, not
     * bound by ButterKnife.
     */
    TextView mTextBz, mHeartWeek1, mHeartWeek2, mHeartWeek3, mHeartWeek4, mHeartWeek5, mHeartWeek6, mHeartWeek7;
    private XnxqItemList mXnxqs;
    /**
     * Holds the display names of mXnxqs in the same order, so a picker index is also an index into
     * mXnxqs.getXnxq().
     */
    private ArrayList<String> mxnxqs;
    /**
     * Index of the xnxq entry on display; an RLBZSC message reloads this entry.
     */
    private int selectedXnxqp = 0;
    /**
     * Stays null until the loadData callback builds it, so the title tap handler checks for null.
     */
    private ListPickerDialog popup;
    /**
     * Written by the worker thread in checkSemesterRange, and read on the main thread by the today
     * button.
     */
    private boolean mIsWithinSemester = false;
    /**
     * The first and last dated cells found by checkSemesterRange, in the form year-MM.dd (dash,
     * then dot). onItemClick compares ywlx dates against them after changing the dots to dashes.
     */
    private String mKS = "";
    private String mJS = "";

    /**
     * EventBus calls this on the main thread for each posted String. BZADD asks for the entry
     * behind the last tapped item, RLBZSC reloads the current xnxq entry, and RILIW and RILIY come
     * from checkSemesterRange to set or clear the mText404 text.
     */
    public void onEventMainThread(String msg) {
        Logger.e("TEST", "mtest=" + msg);
        if (msg != null && msg.equals("BZADD")) {
            // Type "01" is posted as the clicked copy. Other types post the full entry from "all"
            // with all their ranges when one exists. yhbz notes are never in "all", so they fall
            // back to the copy. mCurrentBz is set in onBzClick and must be non-null when BZADD
            // arrives.
            if (mCurrentBz.getBzlx().equals("01")) {
                EventBus.getDefault().post(mCurrentBz);
            } else {
                if (all.containsKey(mCurrentBz.getBzlx() + "_" + mCurrentBz.getYhbzdm())) {
                    EventBus.getDefault().post(all.get(mCurrentBz.getBzlx() + "_" + mCurrentBz.getYhbzdm()));
                } else {
                    EventBus.getDefault().post(mCurrentBz);
                }
            }
        } else if (msg != null && msg.equals("RLBZSC")) {
            // Needs mXnxqs to be loaded already. The reload rebuilds all and major from scratch
            // and keeps mClickDay as the selection.
            loadRliDatas(mXnxqs.getXnxq().get(selectedXnxqp).getDm());
        } else if (msg != null && msg.equals("RILIW")) {
            if (mText404 != null) {
                mText404.setText("无备注");
            }
        } else if (msg != null && msg.equals("RILIY")) {
            if (mText404 != null) {
                mText404.setText("");
            }
        }
    }

    /**
     * 获取指定学年学期日历信息
     *
     * @param xnxqdm
     */
    private void loadRliDatas(String xnxqdm) {
        // Same endpoint and action as loadData, but with step detail and the chosen xnxq code. The
        // response replaces all of the calendar state.
        final String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXlcx");
        params.put("step", "detail");
        params.put("xnxq", xnxqdm);
        HttpRequest.HttpMode method = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                // The collections are reset before parsing, so a response that fails leaves them
                // empty rather than holding the data of the previous entry.
                ywlxs = new ArrayList<>();
                all.clear();
                major.clear();
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    xlr = gson.fromJson(response, XiaoLiReturn.class);
                    // The raw response is cached through LocalStore before any view is updated.
                    localStore.saveRiliJson(response);
                    // Only on the first response after a new selection: today is formatted as
                    // yyyy.MM.dd and stored in mToday. Its dashed form becomes mClickDay, so that
                    // indexBzData selects today and the list scrolls to it. The today button is
                    // shown only from this point on.
                    if (isToday) {
                        isToday = false;
                        Date date = new Date();// 取时间
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
                        String dateString = formatter.format(date);
                        mToday = dateString;
                        mClickDay = mToday.replace(".", "-");
                        scrollToDate(mToday.replace(".", "-"));
                        mImageTuday.setVisibility(View.VISIBLE);
                        mText404.setText("");
                    }
                    // Non-blank header text shows ll_top in the list header and fills mTextBz;
                    // blank text hides ll_top, which leaves mTextBz at zero height for the scroll
                    // listener.
                    if (xlr.getBz().trim().length() > 0) {
                        ll_top.setVisibility(View.VISIBLE);
                        mTextBz.setText(xlr.getBz().trim());
                    } else {
                        ll_top.setVisibility(View.GONE);
                    }
                    // The month blocks go to the adapter before the per-day map is built, and
                    // indexBzData later adds the map and the selection to the same adapter.
                    calendarAdapter.addDates(xlr.getResultSet());
                    if (xlr.getYwlx() != null) {
                        mrilGirdadapter.setItems(xlr.getYwlx());
                        ywlxs.addAll(xlr.getYwlx());
                    }
                    // Runs on its own thread, so mIsWithinSemester, mKS and mJS change after this
                    // callback returns.
                    checkSemesterRange();
                    setWeekTitles(xlr.getXqmb());
                    // Runs last because it finishes by applying mClickDay, which may have been set
                    // just above, to the filled adapter and the bottom list.
                    indexBzData(xlr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception ex) {
                // A JSONException gets the no-data toast; every other error gets the network
                // toast.
                if (ex instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }
        });
        // Uses the same request tag as loadData.
        httpRequest.send(context, "rlxnxq", method);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // Sets up the first detail response to jump to today. The button stays hidden until that
        // response makes it visible.
        isToday = true;
        mImageTuday.setVisibility(View.GONE);
        mImageTuday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mIsWithinSemester comes from checkSemesterRange, so until that thread finishes a
                // tap only shows the toast.
                if (mIsWithinSemester) {
                    try {
                        calendarAdapter.setSelectedDate(mToday.replace("-", "."));
                        showBzForDate(mToday.replace(".", "-"));
                        calendarAdapter.notifyDataSetChanged();
                        // With a grid item selected (position p maps to ywlxs index p - 1), the
                        // method returns after scrolling if today falls in one of that item's
                        // ranges, keeping the grid selection. Otherwise the grid is reset to
                        // position 0 before the scroll.
                        if (mrilGirdadapter.getSelectedPosition() != 0) {
                            for (YwlxkssjBean ss : ywlxs.get(mrilGirdadapter.getSelectedPosition() - 1).getYwlxsj()) {
                                List<String> pp = DateUtil.getDatesBetween(ss.getYwlxkssj().substring(0, 10), ss.getYwlxjssj().substring(0, 10));
                                for (String yy : pp) {
                                    if (yy.trim().equals(mToday.replace(".", "-").trim())) {
                                        scrollToDate(mToday.replace(".", "-"));
                                        return;
                                    }
                                }
                            }
                            mrilGirdadapter.setSelectedPosition(0);
                        }
                        scrollToDate(mToday.replace(".", "-"));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else {

                    Toast.makeText(context, "今天不在该学年学期中", Toast.LENGTH_SHORT).show();
                }
            }
        });
        main_lv = (ListView) findViewById(R.id.id_view);
        bottom_lv = (ListView) findViewById(R.id.list_bottom);
        lv_bottom_empty = (RelativeLayout) findViewById(R.id.layout_404);
        riliBottomAdapter = new RiliBottomAdapter(context, this);
        bottom_lv.setAdapter(riliBottomAdapter);
        // ListView shows layout_404 in place of bottom_lv whenever riliBottomAdapter reports no
        // items.
        bottom_lv.setEmptyView(lv_bottom_empty);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The grid adapter receives the screen width in pixels from the default display.
        mrilGirdadapter = new XlGrivAdapter(this, this, dm.widthPixels);
        mGridRl.setAdapter(mrilGirdadapter);

        calendarAdapter = new Xiao_li_newAdapter(context, this);
        //获取listView的隐藏部分的高度
        main_lv.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int hideHeight = Math.abs(headerView.getTop());
                if (mTextBz.getHeight() != 0) {
                    if (hideHeight <= mTextBz.getHeight()) {
                        if (getListScrollY() <= mTextBz.getHeight()) {
                            ll_bottom.setVisibility(View.GONE);
                        } else {
                            ll_bottom.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ll_bottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (getListScrollY() <= mTextBz.getHeight()) {
                        ll_bottom.setVisibility(View.GONE);
                    } else {
                        ll_bottom.setVisibility(View.VISIBLE);
                    }
                }
                // flag 0 comes from scrollToDate. The first scroll event after a jump forces
                // ll_bottom visible whatever the checks above decided, and later events follow
                // those checks again.
                if (flag == 0) {
                    flag++;
                    ll_bottom.setVisibility(View.VISIBLE);
                }
            }
        });
        // The header is added before setAdapter. Because it takes position 0, adapter row i sits
        // at list position i + 1, which scrollToDate relies on.
        main_lv.addHeaderView(headerView, null, true);
        main_lv.setAdapter(calendarAdapter);
        //获取数据
        loadData();
    }

    /**
     * 获取日历接口
     */
    private void loadData() {
        // Step xnxq asks for the list of entries. Its callback then requests the details of the
        // first entry, so the detail request follows the list request.
        final String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXlcx");
        params.put("step", "xnxq");
        HttpRequest.HttpMode method = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    mXnxqs = gson.fromJson(response, XnxqItemList.class);
                    mxnxqs = new ArrayList<>();
                    for (int i = 0; i < mXnxqs.getXnxq().size(); i++) {
                        mxnxqs.add(mXnxqs.getXnxq().get(i).getMc());
                    }
                    // The first entry is taken as the default. An empty list throws here and is
                    // caught below, which leaves the picker null and loads no details.
                    tvTitle.setText(mxnxqs.get(0));
                    // Picking an entry updates the title, records its index, sets up the jump to
                    // today again, clears the grid selection and reloads the details.
                    popup = new ListPickerDialog(mxnxqs, context, new picker.OnItemClickListener() {

                        @Override
                        public void onItemClick(int which) {
                            tvTitle.setText(mxnxqs.get(which));
                            selectedXnxqp = which;
                            isToday = true;
                            mrilGirdadapter.setSelectedPosition(0);
                            loadRliDatas(mXnxqs.getXnxq().get(selectedXnxqp).getDm());
                        }
                    }, 1, tvTitle.getText().toString());
                    // Position 0 leaves no ywlx item selected for the default entry.
                    mrilGirdadapter.setSelectedPosition(0);
                    loadRliDatas(mXnxqs.getXnxq().get(0).getDm());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception ex) {
                if (ex instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }
        });
        httpRequest.send(context, "rlxnxq", method);
    }

    /**
     * The key must use dashes to match the keys of major. A day with no list clears the bottom
     * adapter, which makes the empty view show.
     */
    private void showBzForDate(String key) {
        if (major != null && major.containsKey(key)) {
            riliBottomAdapter.setKeyword(key);
            riliBottomAdapter.setItems(major.get(key));
        } else {
            riliBottomAdapter.clearItems();
        }
    }

    /**
     * 格式化学习周日期数据
     */
    private void indexBzData(XiaoLiReturn xlr) {
        // Built in three passes: rbz entries, then ywlx entries, then yhbz entries. Each per-day
        // list therefore holds entries in that order. Duplicate ranges add duplicate copies to a
        // day, while all keeps only one entry per key.
        if (xlr.getRbz() != null && xlr.getRbz().size() > 0) {
            for (RbzBean rbz : xlr.getRbz()) {
                if (!all.containsKey(rbz.getBzlx() + "_" + rbz.getRbzdm())) {
                    Rlbzxx rlbzxx = new Rlbzxx(rbz.getRbzdm(), rbz.getBzlx(), rbz.getRbznr(), rbz.getYwlxtx());
                    ArrayList<Rlbzxx.BzsjBean> bzsjBeans = new ArrayList<>();
                    for (RbzsjBean rbzsj : rbz.getRbzsj()) {
                        bzsjBeans.add(new Rlbzxx.BzsjBean(rbzsj.getRbzkssj(), rbzsj.getRbzjssj()));
                    }
                    rlbzxx.setBzsjs(bzsjBeans);
                    all.put(rbz.getBzlx() + "_" + rbz.getRbzdm(), rlbzxx);
                }
                // Each range is placed by its date part when both values are at least ten
                // characters long. The same prefix gives one key; different prefixes give one key
                // per date that DateUtil.getDatesBetween returns for the pair. Shorter values are
                // kept only when start and end are identical, keyed by the whole value. Differing
                // short values are dropped.
                for (RbzsjBean rbzsj : rbz.getRbzsj()) {
                    if (rbzsj.getRbzjssj().length() > 9 && rbzsj.getRbzkssj().length() > 9) {
                        if (rbzsj.getRbzjssj().substring(0, 10).equals(rbzsj.getRbzkssj().substring(0, 10))) {
                            // The list taken from the map is appended in place, so the put that
                            // follows stores the same list again under the same key.
                            if (major.containsKey(rbzsj.getRbzjssj().substring(0, 10))) {
                                ArrayList<Rlbzxx> mlist = major.get(rbzsj.getRbzjssj().substring(0, 10));
                                Rlbzxx rlbzxx = new Rlbzxx(rbz.getRbzdm(), rbz.getBzlx(), rbz.getRbznr(), rbz.getYwlxtx());
                                rlbzxx.setBzsj(new Rlbzxx.BzsjBean(rbzsj.getRbzkssj(), rbzsj.getRbzjssj()));
                                mlist.add(rlbzxx);
                                major.put(rbzsj.getRbzjssj().substring(0, 10), mlist);
                            } else {
                                ArrayList<Rlbzxx> mlist = new ArrayList<>();
                                Rlbzxx rlbzxx = new Rlbzxx(rbz.getRbzdm(), rbz.getBzlx(), rbz.getRbznr(), rbz.getYwlxtx());
                                rlbzxx.setBzsj(new Rlbzxx.BzsjBean(rbzsj.getRbzkssj(), rbzsj.getRbzjssj()));
                                mlist.add(rlbzxx);
                                major.put(rbzsj.getRbzjssj().substring(0, 10), mlist);
                            }
                        } else {
                            List<String> days = DateUtil.getDatesBetween(rbzsj.getRbzkssj().substring(0, 10), rbzsj.getRbzjssj().substring(0, 10));
                            for (String data : days) {
                                Logger.d(data);
                                if (major.containsKey(data)) {
                                    ArrayList<Rlbzxx> mlist = major.get(data);
                                    Rlbzxx rlbzxx = new Rlbzxx(rbz.getRbzdm(), rbz.getBzlx(), rbz.getRbznr(), rbz.getYwlxtx());
                                    rlbzxx.setBzsj(new Rlbzxx.BzsjBean(rbzsj.getRbzkssj(), rbzsj.getRbzjssj()));
                                    mlist.add(rlbzxx);
                                    major.put(data, mlist);
                                } else {
                                    ArrayList<Rlbzxx> mlist = new ArrayList<>();
                                    Rlbzxx rlbzxx = new Rlbzxx(rbz.getRbzdm(), rbz.getBzlx(), rbz.getRbznr(), rbz.getYwlxtx());
                                    rlbzxx.setBzsj(new Rlbzxx.BzsjBean(rbzsj.getRbzkssj(), rbzsj.getRbzjssj()));
                                    mlist.add(rlbzxx);
                                    major.put(data, mlist);
                                }
                            }
                        }
                    } else {
                        if (rbzsj.getRbzjssj().equals(rbzsj.getRbzkssj())) {
                            if (major.containsKey(rbzsj.getRbzjssj())) {
                                ArrayList<Rlbzxx> mlist = major.get(rbzsj.getRbzjssj());
                                Rlbzxx rlbzxx = new Rlbzxx(rbz.getRbzdm(), rbz.getBzlx(), rbz.getRbznr(), rbz.getYwlxtx());
                                rlbzxx.setBzsj(new Rlbzxx.BzsjBean(rbzsj.getRbzkssj(), rbzsj.getRbzjssj()));
                                mlist.add(rlbzxx);
                                major.put(rbzsj.getRbzjssj(), mlist);
                            } else {
                                ArrayList<Rlbzxx> mlist = new ArrayList<>();
                                Rlbzxx rlbzxx = new Rlbzxx(rbz.getRbzdm(), rbz.getBzlx(), rbz.getRbznr(), rbz.getYwlxtx());
                                rlbzxx.setBzsj(new Rlbzxx.BzsjBean(rbzsj.getRbzkssj(), rbzsj.getRbzjssj()));
                                mlist.add(rlbzxx);
                                major.put(rbzsj.getRbzjssj(), mlist);
                            }
                        }
                    }
                }
            }
        }
        // ywlx entries follow the same pattern, with ywlxdm as the code, ywlxmc as the text and
        // the ywlxsj ranges as times. A null ywlxsj list would throw, and the exception would end
        // up in the detail callback's catch.
        if (xlr.getYwlx() != null && xlr.getYwlx().size() > 0) {
            for (YwlxBean ywlx1 : xlr.getYwlx()) {
                if (!all.containsKey(ywlx1.getBzlx() + "_" + ywlx1.getYwlxdm())) {
                    Rlbzxx rlbzxx = new Rlbzxx(ywlx1.getYwlxdm(), ywlx1.getBzlx(), ywlx1.getYwlxmc(), ywlx1.getYwlxtx());
                    ArrayList<Rlbzxx.BzsjBean> mlist = new ArrayList<>();
                    for (YwlxkssjBean ywlxkssj1 : ywlx1.getYwlxsj()) {
                        mlist.add(new Rlbzxx.BzsjBean(ywlxkssj1.getYwlxkssj(), ywlxkssj1.getYwlxjssj()));
                    }
                    rlbzxx.setBzsjs(mlist);
                    all.put(ywlx1.getBzlx() + "_" + ywlx1.getYwlxdm(), rlbzxx);
                }

                for (YwlxkssjBean ywlxkssj1 : ywlx1.getYwlxsj()) {
                    if (ywlxkssj1.getYwlxkssj().length() > 9 && ywlxkssj1.getYwlxjssj().length() > 9) {
                        if (ywlxkssj1.getYwlxkssj().substring(0, 10).equals(ywlxkssj1.getYwlxjssj().substring(0, 10))) {
                            if (major.containsKey(ywlxkssj1.getYwlxkssj().substring(0, 10))) {
                                ArrayList<Rlbzxx> mlist = major.get(ywlxkssj1.getYwlxkssj().substring(0, 10));
                                Rlbzxx rlbzxx = new Rlbzxx(ywlx1.getYwlxdm(), ywlx1.getBzlx(), ywlx1.getYwlxmc(), ywlx1.getYwlxtx());
                                rlbzxx.setBzsj(new Rlbzxx.BzsjBean(ywlxkssj1.getYwlxkssj(), ywlxkssj1.getYwlxjssj()));
                                mlist.add(rlbzxx);
                                major.put(ywlxkssj1.getYwlxkssj().substring(0, 10), mlist);
                            } else {
                                ArrayList<Rlbzxx> mlist = new ArrayList<>();
                                Rlbzxx rlbzxx = new Rlbzxx(ywlx1.getYwlxdm(), ywlx1.getBzlx(), ywlx1.getYwlxmc(), ywlx1.getYwlxtx());
                                rlbzxx.setBzsj(new Rlbzxx.BzsjBean(ywlxkssj1.getYwlxkssj(), ywlxkssj1.getYwlxjssj()));
                                mlist.add(rlbzxx);
                                major.put(ywlxkssj1.getYwlxkssj().substring(0, 10), mlist);
                            }
                        } else {
                            List<String> days = DateUtil.getDatesBetween(ywlxkssj1.getYwlxkssj().substring(0, 10), ywlxkssj1.getYwlxjssj().substring(0, 10));
                            for (String data : days) {
                                Logger.d(data);
                                if (major.containsKey(data)) {
                                    ArrayList<Rlbzxx> mlist = major.get(data);
                                    Rlbzxx rlbzxx = new Rlbzxx(ywlx1.getYwlxdm(), ywlx1.getBzlx(), ywlx1.getYwlxmc(), ywlx1.getYwlxtx());
                                    rlbzxx.setBzsj(new Rlbzxx.BzsjBean(ywlxkssj1.getYwlxkssj(), ywlxkssj1.getYwlxjssj()));
                                    mlist.add(rlbzxx);
                                    major.put(data, mlist);
                                } else {
                                    ArrayList<Rlbzxx> mlist = new ArrayList<>();
                                    Rlbzxx rlbzxx = new Rlbzxx(ywlx1.getYwlxdm(), ywlx1.getBzlx(), ywlx1.getYwlxmc(), ywlx1.getYwlxtx());
                                    rlbzxx.setBzsj(new Rlbzxx.BzsjBean(ywlxkssj1.getYwlxkssj(), ywlxkssj1.getYwlxjssj()));
                                    mlist.add(rlbzxx);
                                    major.put(data, mlist);
                                }
                            }
                        }
                    } else {
                        if (ywlxkssj1.getYwlxkssj().equals(ywlxkssj1.getYwlxjssj())) {
                            if (major.containsKey(ywlxkssj1.getYwlxkssj())) {
                                ArrayList<Rlbzxx> mlist = major.get(ywlxkssj1.getYwlxkssj());
                                Rlbzxx rlbzxx = new Rlbzxx(ywlx1.getYwlxdm(), ywlx1.getBzlx(), ywlx1.getYwlxmc(), ywlx1.getYwlxtx());
                                rlbzxx.setBzsj(new Rlbzxx.BzsjBean(ywlxkssj1.getYwlxkssj(), ywlxkssj1.getYwlxjssj()));
                                mlist.add(rlbzxx);
                                major.put(ywlxkssj1.getYwlxkssj(), mlist);
                            } else {
                                ArrayList<Rlbzxx> mlist = new ArrayList<>();
                                Rlbzxx rlbzxx = new Rlbzxx(ywlx1.getYwlxdm(), ywlx1.getBzlx(), ywlx1.getYwlxmc(), ywlx1.getYwlxtx());
                                rlbzxx.setBzsj(new Rlbzxx.BzsjBean(ywlxkssj1.getYwlxkssj(), ywlxkssj1.getYwlxjssj()));
                                mlist.add(rlbzxx);
                                major.put(ywlxkssj1.getYwlxkssj(), mlist);
                            }
                        }
                    }
                }
            }
        }


        // yhbz entries only go into major, using the same placement per range with yhbzdm and
        // yhbznr.
        if (xlr.getYhbz() != null && xlr.getYhbz().size() > 0) {
            for (YhbzBean yhbz : xlr.getYhbz()) {
                for (YhbzsjBean yhbzsj : yhbz.getYhbzsj()) {
                    if (yhbzsj.getYhbzjssj().length() > 9 && yhbzsj.getYhbzkssj().length() > 9) {
                        if (yhbzsj.getYhbzjssj().substring(0, 10).equals(yhbzsj.getYhbzkssj().substring(0, 10))) {
                            if (major.containsKey(yhbzsj.getYhbzkssj().substring(0, 10))) {
                                ArrayList<Rlbzxx> mlist = major.get(yhbzsj.getYhbzkssj().substring(0, 10));
                                Rlbzxx rlbzxx = new Rlbzxx(yhbz.getYhbzdm(), yhbz.getBzlx(), yhbz.getYhbznr(), yhbz.getYwlxtx());
                                rlbzxx.setBzsj(new Rlbzxx.BzsjBean(yhbzsj.getYhbzkssj(), yhbzsj.getYhbzjssj()));
                                mlist.add(rlbzxx);
                                major.put(yhbzsj.getYhbzkssj().substring(0, 10), mlist);
                            } else {
                                ArrayList<Rlbzxx> mlist = new ArrayList<>();
                                Rlbzxx rlbzxx = new Rlbzxx(yhbz.getYhbzdm(), yhbz.getBzlx(), yhbz.getYhbznr(), yhbz.getYwlxtx());
                                rlbzxx.setBzsj(new Rlbzxx.BzsjBean(yhbzsj.getYhbzkssj(), yhbzsj.getYhbzjssj()));
                                mlist.add(rlbzxx);
                                // In this branch the two ten-character prefixes are equal, so
                                // keying by the end prefix matches the containsKey check made on
                                // the start prefix.
                                major.put(yhbzsj.getYhbzjssj().substring(0, 10), mlist);
                            }
                        } else {
                            List<String> days = DateUtil.getDatesBetween(yhbzsj.getYhbzkssj().substring(0, 10), yhbzsj.getYhbzjssj().substring(0, 10));
                            for (String data : days) {
                                Logger.d(data);
                                if (major.containsKey(data)) {
                                    ArrayList<Rlbzxx> mlist = major.get(data);
                                    Rlbzxx rlbzxx = new Rlbzxx(yhbz.getYhbzdm(), yhbz.getBzlx(), yhbz.getYhbznr(), yhbz.getYwlxtx());
                                    rlbzxx.setBzsj(new Rlbzxx.BzsjBean(yhbzsj.getYhbzkssj(), yhbzsj.getYhbzjssj()));
                                    mlist.add(rlbzxx);
                                    major.put(data, mlist);
                                } else {
                                    ArrayList<Rlbzxx> mlist = new ArrayList<>();
                                    Rlbzxx rlbzxx = new Rlbzxx(yhbz.getYhbzdm(), yhbz.getBzlx(), yhbz.getYhbznr(), yhbz.getYwlxtx());
                                    rlbzxx.setBzsj(new Rlbzxx.BzsjBean(yhbzsj.getYhbzkssj(), yhbzsj.getYhbzjssj()));
                                    mlist.add(rlbzxx);
                                    major.put(data, mlist);
                                }
                            }
                        }
                    } else {
                        if (yhbzsj.getYhbzjssj().equals(yhbzsj.getYhbzkssj())) {
                            if (major.containsKey(yhbzsj.getYhbzkssj())) {
                                ArrayList<Rlbzxx> mlist = major.get(yhbzsj.getYhbzkssj());
                                Rlbzxx rlbzxx = new Rlbzxx(yhbz.getYhbzdm(), yhbz.getBzlx(), yhbz.getYhbznr(), yhbz.getYwlxtx());
                                rlbzxx.setBzsj(new Rlbzxx.BzsjBean(yhbzsj.getYhbzkssj(), yhbzsj.getYhbzjssj()));
                                mlist.add(rlbzxx);
                                major.put(yhbzsj.getYhbzkssj(), mlist);
                            } else {
                                ArrayList<Rlbzxx> mlist = new ArrayList<>();
                                Rlbzxx rlbzxx = new Rlbzxx(yhbz.getYhbzdm(), yhbz.getBzlx(), yhbz.getYhbznr(), yhbz.getYwlxtx());
                                rlbzxx.setBzsj(new Rlbzxx.BzsjBean(yhbzsj.getYhbzkssj(), yhbzsj.getYhbzjssj()));
                                mlist.add(rlbzxx);
                                major.put(yhbzsj.getYhbzkssj(), mlist);
                            }
                        }
                    }
                }
            }
        }
        // The finished map goes to the calendar adapter. Then mClickDay is applied with dots for
        // the adapter's selection and with dashes for the major lookup of the bottom list.
        calendarAdapter.setBzMap(major);   //设置日期备注
        Logger.d(major.toString());
        calendarAdapter.setSelectedDate(mClickDay.replace("-", "."));  //设置选中日期
        calendarAdapter.notifyDataSetChanged();
        showBzForDate(mClickDay.replace(".", "-"));  //获取对应日期的格式化备注
    }

    /**
     * Needs at least seven labels. A shorter list leaves every title unchanged, and setZmPos is
     * not called.
     */
    private void setWeekTitles(List<String> xqmb) {
        if (xqmb.size() < 7)
            return;

        mWeek1.setText(xqmb.get(0));
        mWeek2.setText(xqmb.get(1));
        mWeek3.setText(xqmb.get(2));
        mWeek4.setText(xqmb.get(3));
        mWeek5.setText(xqmb.get(4));
        mWeek6.setText(xqmb.get(5));
        mWeek7.setText(xqmb.get(6));

        // The week row inside headerView gets the same labels as the week row outside the list.
        mHeartWeek1.setText(xqmb.get(0));
        mHeartWeek2.setText(xqmb.get(1));
        mHeartWeek3.setText(xqmb.get(2));
        mHeartWeek4.setText(xqmb.get(3));
        mHeartWeek5.setText(xqmb.get(4));
        mHeartWeek6.setText(xqmb.get(5));
        mHeartWeek7.setText(xqmb.get(6));
        // Positions are 1-based, with defaults of 6 and 7 when no label matches. For example, the
        // labels 日,一,二,三,四,五,六 give su = 1 at j = 0 and st = 7 at j = 6. A later match overwrites
        // an earlier one.
        int st = 6, su = 7;
        for (int j = 0; j < 7; j++) {
            if (xqmb.get(j).equals("六") | xqmb.get(j).equals("6")) {
                st = j + 1;
            } else if (xqmb.get(j).equals("日")) {
                su = j + 1;
            }
        }
        calendarAdapter.setZmPos(st, su);
    }

    /**
     * Drops the last character, splits on 年, and pads a one-character month with 0. A value ending
     * in 年9月 becomes year-09, while 年12月 keeps 12. If a step throws, the value reached so far is
     * returned: the input unchanged when it is empty, or the input without its last character when
     * no 年 is present.
     */
    public String toDashDate(String date) {
        try {
            date = date.substring(0, date.length() - 1);
            String[] dates = date.split("年");
            date = dates[0] + "-" + (dates[1].trim().length() > 1 ? dates[1] : "0" + dates[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 计算列表已滚动的距离
     */
    public int getListScrollY() {
        // Estimates the scroll distance by assuming every row is as tall as the first visible one:
        // the hidden part of that row plus all whole rows above it. For example, position 3,
        // height 200 and top -50 give 50 + 600 = 650. Before any row is laid out it returns 0.
        View firstChild = main_lv.getChildAt(0);
        if (firstChild == null) {
            return 0;
        }
        int firstVisiblePosition = main_lv.getFirstVisiblePosition();
        int top = -firstChild.getTop() + firstVisiblePosition * firstChild.getHeight();
        return top;
    }


    //判断当前日期是否在该学年学期的日期范围内
    public void checkSemesterRange() {
        // Starts a new thread on every call. The thread reads xlr, so a new response arriving
        // meanwhile can change what it scans.
        new Thread() {
            @Override
            public void run() {
                String start = "", end = "";
                for (int i = 0; i < xlr.getResultSet().size(); i++) {
                    for (int k = 0; k < xlr.getResultSet().get(i).getData().size(); k++) {
                        for (int j = 0; j < 7; j++) {
                            // Pads one-character day text with 0 and assumes every rq list holds
                            // seven cells. Blank cells stay empty, so the built text is eight
                            // characters long and the length check below skips it.
                            String day = xlr.getResultSet().get(i).getData().get(k).getRq().get(j).trim().length() == 1 ? "0" + xlr.getResultSet().get(i).getData().get(k).getRq().get(j).trim() : xlr.getResultSet().get(i).getData().get(k).getRq().get(j).trim();
                            // For month text ending in 年9月 and day 5, the cell becomes year-09.05,
                            // which has ten characters.
                            String cellDate = toDashDate(xlr.getResultSet().get(i).getNy()) + "." + day;
                            // Only ten-character cells count. start keeps the first one found, and
                            // each later one overwrites end, so the order of the data sets the
                            // range.
                            if (cellDate.length() == 10) {
                                if (start.equals(""))
                                    start = cellDate;
                                end = cellDate;
                            }
                        }
                    }
                }
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                    // Dashes are changed to dots to fit the yyyy.MM.dd pattern. An empty start or
                    // end fails to parse, and the catch then marks today as outside.
                    Date startDate = format.parse(start.replace("-", "."));
                    Date endDate = format.parse(end.replace("-", "."));
                    if (DateUtil.isTodayInRange(startDate, endDate)) {
                        mIsWithinSemester = true;
                    } else {
                        mIsWithinSemester = false;
                        // The Toast is shown on the main thread; this worker goes on to post RILIY.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(context, "今天不在该学年学期中");
                            }
                        });
                    }
                } catch (Exception e) {
                    mIsWithinSemester = false;
                    e.printStackTrace();
                }
                // Set whether or not the check succeeded. They stay empty when no cell qualified.
                mKS = start;
                mJS = end;
                // The result reaches mText404 through onEventMainThread, because this method runs
                // off the main thread.
                if (mIsWithinSemester) {
                    EventBus.getDefault().post("RILIW");
                } else {
                    EventBus.getDefault().post("RILIY");
                }
            }
        }.start();
    }


    /**
     * dateText must be dashed with the day at characters 8 and 9. Every month block whose dashed
     * year-month is contained in dateText is handled, with no break, so when several match, the
     * last one's selection stands. The day is searched in the first week row as a number without
     * padding, so 05 is looked up as 5.
     */
    public void scrollToDate(String dateText) {
        if (xlr.getResultSet() != null && xlr.getResultSet().size() > 0) {
            for (int i = 0; i < xlr.getResultSet().size(); i++) {
                if (xlr.getResultSet().get(i).getNy().trim().length() > 0 && dateText.contains(toDashDate(xlr.getResultSet().get(i).getNy()))) {
                    try {
                        if (i == 0) {
                            // Block 0: if the day is in its first row, the list shows the header
                            // at position 0. Otherwise it jumps to position 1, and sets flag only
                            // when there is no header text, because then nothing scrolls ll_bottom
                            // into view.
                            if (xlr.getResultSet().get(i).getData().get(0).getRq().contains(Integer.parseInt(dateText.substring(8, 10)) + "")) {
                                main_lv.setAdapter(calendarAdapter);
                                calendarAdapter.notifyDataSetChanged();
                                main_lv.setSelection(0);
                            } else {
                                if (xlr.getBz() == null || xlr.getBz().trim().length() <= 0)
                                    flag = 0;
                                main_lv.setAdapter(calendarAdapter);
                                calendarAdapter.notifyDataSetChanged();
                                main_lv.setSelection(i + 1);
                            }
                        } else {
                            // A later block whose first row holds the day selects position i, the
                            // row just before the block. Otherwise it selects i + 1, the block
                            // itself, and sets flag.
                            if (xlr.getResultSet().get(i).getData().get(0).getRq().contains(Integer.parseInt(dateText.substring(8, 10)) + "")) {
                                main_lv.setAdapter(calendarAdapter);
                                calendarAdapter.notifyDataSetChanged();
                                main_lv.setSelection(i);
                            } else {
                                flag = 0;
                                main_lv.setAdapter(calendarAdapter);
                                calendarAdapter.notifyDataSetChanged();
                                main_lv.setSelection(i + 1);
                            }
                        }
                    } catch (Exception e) {
                        // When the day cannot be read or the first row is missing, the block's own
                        // position i + 1 is selected.
                        main_lv.setAdapter(calendarAdapter);
                        calendarAdapter.notifyDataSetChanged();
                        main_lv.setSelection(i + 1);
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(int whichRow) {
        try {
            mrilGirdadapter.setSelectedPosition(whichRow + 1);
            String isIn = "";
            // For each range, a start inside mKS..mJS (as tested with DateUtil.isOnOrAfter)
            // selects that start date. Failing that, an end inside the span selects mKS, the first
            // cell of the calendar. The first hit ends the loop.
            for (int i = 0; i < ywlxs.get(whichRow).getYwlxsj().size(); i++) {
                Logger.d(ywlxs.get(whichRow).getYwlxsj().get(i).getYwlxkssj().substring(0, 10).replace(".", "-"));
                if (DateUtil.isOnOrAfter(ywlxs.get(whichRow).getYwlxsj().get(i).getYwlxkssj().substring(0, 10).replace(".", "-"), mKS.replace(".", "-"))
                        && DateUtil.isOnOrAfter(mJS.replace(".", "-"), ywlxs.get(whichRow).getYwlxsj().get(i).getYwlxkssj().substring(0, 10).replace(".", "-"))) {
                    isIn = ywlxs.get(whichRow).getYwlxsj().get(i).getYwlxkssj().substring(0, 10);
                } else if (DateUtil.isOnOrAfter(ywlxs.get(whichRow).getYwlxsj().get(i).getYwlxjssj().substring(0, 10).replace(".", "-"), mKS.replace(".", "-"))
                        && DateUtil.isOnOrAfter(mJS.replace(".", "-"), ywlxs.get(whichRow).getYwlxsj().get(i).getYwlxjssj().substring(0, 10).replace(".", "-"))) {
                    isIn = mKS.replace(".", "-");
                }
                if (!isIn.equals("")) {
                    Logger.d("break");
                    break;
                }
            }
            Logger.d("chulai");
            if (!isIn.equals("")) {
                // The target is dotted for the adapter and dashed for the map lookup and the
                // scroll. It is stored as mClickDay only after the list has moved.
                calendarAdapter.setSelectedDate(isIn.replace("-", "."));
                calendarAdapter.notifyDataSetChanged();
                showBzForDate(isIn);
                scrollToDate(isIn);
                mClickDay = isIn;
                mText404.setText("无备注");
            } else {
                // Neither the start nor the end of any range of this type falls within the
                // calendar on display.
                ToastUtil.show(context, ywlxs.get(whichRow).getYwlxmc() + "时间不在当前校历范围内");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBzClick(Rlbzxx bzxx) {
        Intent intent = new Intent(this, XlbzxqActivity.class);
        mCurrentBz = bzxx;
        startActivity(intent);
    }

    @Override
    public void onDateClick(String dateText) {
        try {
            calendarAdapter.setSelectedDate(dateText.replace("-", "."));
            showBzForDate(dateText.replace(".", "-"));
            if (mrilGirdadapter.getSelectedPosition() != 0) {
                for (YwlxkssjBean ss : ywlxs.get(mrilGirdadapter.getSelectedPosition() - 1).getYwlxsj()) {
                    List<String> pp = DateUtil.getDatesBetween(ss.getYwlxkssj().substring(0, 10), ss.getYwlxjssj().substring(0, 10));
                    for (String yy : pp) {
                        if (yy.trim().equals(dateText.replace(".", "-").trim())) {
                            return;
                        }
                    }
                }
                mrilGirdadapter.setSelectedPosition(0);
            }
            mClickDay = dateText.replace(".", "-");
            mText404.setText("无备注");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rili);
        // Must follow setContentView so that the fields with the Bind annotation resolve against
        // this layout.
        ButterKnife.bind(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        tvTitle.setText(R.string.xl_title);
        context = this;
        localStore = new LocalStore(this);
        HideRight1AreaBtn();
        headerView = layoutInflater.inflate(R.layout.ri_li_adapter_heart, null);
        my_heart_layout = (LinearLayout) headerView.findViewById(R.id.my_heart_layout);
        ll_top = (LinearLayout) headerView.findViewById(R.id.id_top);
        ll_top.setVisibility(View.GONE);
        mTextBz = (TextView) headerView.findViewById(R.id.textView1);
        mHeartWeek1 = (TextView) headerView.findViewById(R.id.heart_week1);
        mHeartWeek2 = (TextView) headerView.findViewById(R.id.heart_week2);
        mHeartWeek3 = (TextView) headerView.findViewById(R.id.heart_week3);
        mHeartWeek4 = (TextView) headerView.findViewById(R.id.heart_week4);
        mHeartWeek5 = (TextView) headerView.findViewById(R.id.heart_week5);
        mHeartWeek6 = (TextView) headerView.findViewById(R.id.heart_week6);
        mHeartWeek7 = (TextView) headerView.findViewById(R.id.heart_week7);
        ll_bottom = (LinearLayout) findViewById(R.id.id_bottom);
        // headerView, its children and ll_bottom must exist before this call, because initViews
        // adds the header and sets up the scroll listener that uses them.
        initViews();
        // Holds until the loadData callback replaces it with the name of the first entry.
        tvTitle.setText("标题");
        Drawable drawable = DrawableUtil.getDrawable(context, R.drawable.ic_arr_botton);
        // setCompoundDrawables draws the drawable only with bounds set, here 36 by 36 pixels.
        drawable.setBounds(0, 0, 36, 36);
        tvTitle.setCompoundDrawables(null, null, drawable, null);//只放右边
        tvTitle.setCompoundDrawablePadding(3);

        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker exists only after the loadData callback succeeds, so taps before that
                // do nothing.
                if (popup != null) {
                    if (mxnxqs != null && mxnxqs.size() > 0) {
                        popup.show();
                    }
                }
            }
        });
        imgRight.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.titlebar_add));
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, XlbzzjActivity.class);
                // Passes the dashed selected day, which is empty until a detail response or a tap
                // has set it.
                intent.putExtra("date", mClickDay);
                startActivity(intent);
            }
        });
        // Registered after the views it updates have been created; onEventMainThread then receives
        // the String messages.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // context was set to this activity in onCreate, so this unregisters the same subscriber
        // that was registered there.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }
}
