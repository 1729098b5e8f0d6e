/*
 * Lets the user pick items from a remote question bank and hands the checked ones back over
 * EventBus. Picker dialogs, each filled by a server call, choose a course (getKcDate), then a
 * chapter (getZjDate), then optionally a section (getSsjc), and the search button fetches items
 * with loadTmList. The fetched items stay in mAllTmList. mFilteredTmList holds the subset whose
 * getTg contains mSearchKeyword, and that subset is what the adapter shows. Each item's isSelect
 * string drives the selected count, the select-all toggle and the confirm step. A chapter must be
 * picked before a section or a search, which the tab placeholder text enforces.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KtlxSsjcBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.KcBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.KtlxEvent;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.ReturnKcBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.ReturnTmBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.ReturnZjBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.TmBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.ZjBean;
import com.dorlalia.activity_kb_common.ui.activity.ktlx.adapter.TjtmAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.Mita_edit;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.StorageConfig;
import config.Logger;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

import network.HttpRequest;

public class TjtmActivity extends ValvotorBtnActivity implements Mita_edit.ClearListener, TjtmAdapter.TjtmListener {
    /**
     * 返回按钮
     */
    @Bind(R.id.activity_tjtm_edit_fh)
    ImageView mActivityTjtmEditFh;
    /**
     * 搜索框
     */
    @Bind(R.id.activity_tjtm_edit_kc)
    Mita_edit mActivityTjtmEditKc;
    @Bind(R.id.activity_tjtm_layout_ztl)
    LinearLayout mActivityTjtmLayoutZtl;
    /**
     * 选中题目数量
     */
    @Bind(R.id.activity_tjtm_text_count)
    TextView mActivityTjtmTextCount;
    /**
     * 确定按钮
     */
    @Bind(R.id.activity_tjtm_text_qd)
    TextView mActivityTjtmTextQd;
    /**
     * 显示所选课程名称
     */
    @Bind(R.id.activity_tjtm_tab_kcmc)
    TextView mActivityTjtmTabKcmc;
    /**
     * 显示所选章名称
     */
    @Bind(R.id.activity_tjtm_tab_zj)
    TextView mActivityTjtmTabZj;
    /**
     * 显示所选节名称
     */
    @Bind(R.id.activity_tjtm_tab_jc)
    TextView mActivityTjtmTabJc;
    /**
     * 全选/全不选
     */
    @Bind(R.id.activity_tjtm_text_qx)
    TextView mActivityTjtmTextQx;
    /**
     * 题目列表
     */
    @Bind(R.id.activity_tjtm_list)
    ListView mActivityTjtmList;
    @Bind(R.id.activity_tjtm_layout)
    LinearLayout mActivityTjtmLayout;

    /**
     * Row holding the course, chapter and section tabs; it stays hidden until the course request
     * returns at least one course.
     */
    @Bind(R.id.tablayout_kcmc)
    LinearLayout mTagLayout;
    /**
     *404界面
     */
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    /**
     * 404界面文字提示
     */
    @Bind(R.id.zggrxx_tv_kong)
    TextView mText404;
    @Bind(R.id.title_kemc)
    TextView title_kemc;//课程标题
    @Bind(R.id.title_kezj)
    TextView title_kezj;//章标题
    @Bind(R.id.title_kejc)
    TextView title_kejc;//节标题

    /**
     * 检索按钮
     */
    @Bind(R.id.jxgc_ktlx_dt)
    TextView jxgc_ktlx_dt;
    /**
     * Launch intent, read once in onCreate for the tmlist, kcmc, kcdm, kcyhdm and xnxq extras.
     */
    private Intent mIntent;
    /**
     * Set to this in onCreate and used for requests, dialogs and toasts, and as the object passed
     * to EventBus.unregister in onDestroy.
     */
    private Context mContext;
    private TjtmAdapter mAdapter;
    /**
     * Title bar supplied by the base layout; onCreate hides its parent view.
     */
    private LinearLayout mTitleLayout;
    /**
     * 当前选择的课程代码、章节代码和节次代码
     */
    private  String mCurKcbdm;
    /**
     * Set by the chapter picker and sent as zjdm when searching.
     */
    private  String mCurZjdm;
    /**
     * Reset to "" whenever a chapter is picked and set by the section picker, so a section picked
     * for an earlier chapter is not sent with a new chapter's code.
     */
    private  String mCurJcdm;
    private int mCurrentIndex = -1;
    /**
     * 课程列表
     */
    private List<KcBean> mKcList = new ArrayList<>();
    /**
     * 章节列表
     */
    private List<ZjBean> mZjList = new ArrayList<>();
    /**
     * 课程名称列表
     */
    private List<String> mKcNames = new ArrayList<>();
    /**
     * 章节名称列表
     */
    private List<String> mZjNames = new ArrayList<>();
    /**
     * 节次名称列表
     */
    private List<String> mJcNames = new ArrayList<>();

    /**
     * 选择课程的索引
     */
    private int mKcPosition = 0;
    /**
     * 选择课程的弹出框
     */
    private ListPickerDialog mKcSelector;
    /**
     * 选择章节的弹出框
     */
    private ListPickerDialog mZjSelector;
    /**
     * 选择节次的弹出框
     */
    private ListPickerDialog mJcSelector;
    /**
     * 保存从服务器返回的题目列表原始数据
     */
    private List<TmBean> mAllTmList = new ArrayList<>();
    /**
     * 保存从服务器返回的题目列表搜索过滤后的数据
     */
    private List<TmBean> mFilteredTmList = new ArrayList<>();
    /**
     * 保存已选择的题目列表
     */
    private List<TmBean> mCheckedTmList = new ArrayList<>();
    /**
     * 搜索关键字
     */
    private String mSearchKeyword = "";
    /**
     * 传入已选的题的参数
     */
    private String mTmListArg = "";
    /**
     * intent传入的参数
     */
    private String mIntentKcmc = "";
    /**
     * mIntentKcdm preselects a course on the startup load, mIntentKcyhdm is sent with the chapter
     * and section requests, and mXnxq is sent with the course and section requests.
     */
    private String mIntentKcdm = "";
    private String mIntentKcyhdm = "";
    private String mXnxq = "";
    /**
     * Last section response. The section picker indexes its getKtlx() list by the same position as
     * mJcNames, which is valid because both are built in the same order.
     */
    private KtlxSsjcBean mSsjcBean;

    /**
     * Ids from the comma-separated tmlist extra. After each item load, items whose getXtdm is in
     * this list get isSelect "-1".
     */
    private List<String> mExcludedTmIds = new ArrayList<>();
    /**
     * 获取课程数据
     */
    private void getKcDate(int flag) {
        // flag 0 is the startup load: it may preselect the course whose getKcbdm equals the kcdm
        // extra, and it does not open the picker. flag 1 comes from tapping the course tab and
        // opens the picker once the list is non-empty.
        String url = AppConfig.currentUser.serviceUrl+ "/wap/wapController.jsp";
        Map<String,String> maps = new HashMap<String, String>();
        maps.put("userId",AppConfig.currentUser.userid);
        maps.put("usertype",AppConfig.currentUser.usertype);
        maps.put("action","oriKtlx");
        maps.put("step","tea_kc");
        maps.put("xnxq",mXnxq);
        maps.put("xxdm",AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest postRequest = new HttpRequest(mContext);
        postRequest.setUrl(url);
        postRequest.setParams(maps);
        postRequest.setMethod("GET");
        postRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.d(response);
                try {
                    // Cleared before parsing so that tapping the course tab again replaces the
                    // list rather than appending to it.
                    mKcList.clear();
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnKcBean returnKcBean = gson.fromJson(response,ReturnKcBean.class);
                    mKcList.addAll(returnKcBean.getKtlx());
                    if(mKcList.size()>0){
                        mTagLayout.setVisibility(View.VISIBLE);
                        mActivityTjtmTextQd.setVisibility(View.VISIBLE);
                        mKcNames.clear();
                        for (int i = 0; i < mKcList.size(); i++) {
                            mKcNames.add(mKcList.get(i).getKcmc()) ;
                        }
                        mZjList.clear();
                        mZjNames.clear();
                        mJcNames.clear();
                        for(int j = 0; j < mKcList.size(); j++){
                            KcBean kcBean = mKcList.get(j);

                            // The match only applies when flag is 0. It sets mCurKcbdm so the
                            // chapter tab works without a manual course pick. If no course
                            // matches, mCurKcbdm is left as it was, and if several match, the last
                            // one wins.
                            if (mIntentKcdm != null && mIntentKcdm.trim().length() > 0 && mIntentKcdm.equals(kcBean.getKcbdm()) && flag == 0){
                                mCurKcbdm = kcBean.getKcbdm();
                                mActivityTjtmTabKcmc.setText(kcBean.getKcmc());
                            }

                        }

                        // Visibility of the course tab follows the first course's name, whichever
                        // course was preselected.
                        if (mKcList.get(0).getKcmc() != null && mKcList.get(0).getKcmc().trim().length() > 0) {
                            mActivityTjtmTabKcmc.setVisibility(View.VISIBLE);
                        } else {
                            mActivityTjtmTabKcmc.setVisibility(View.INVISIBLE);
                        }
                        // Picking a course empties the item list and puts the "请选择章" and "请选择节"
                        // placeholders back. mCurZjdm and mCurJcdm keep their old values, but the
                        // placeholder blocks searching and section picking until a new chapter is
                        // chosen.
                        mKcSelector = new ListPickerDialog(mKcNames, mContext, new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                mKcPosition = position;
                                mZjList.clear();
                                mZjNames.clear();
                                mFilteredTmList.clear();
                                // The adapter is handed the just-emptied filtered list before
                                // clear(), so both its data and the backing list are empty.
                                mAdapter.setData(mFilteredTmList);
                                mActivityTjtmTextQx.setVisibility(View.GONE);
                                mAdapter.clear();

                                mActivityTjtmTabZj.setText("请选择章");
                                mActivityTjtmTabZj.setVisibility(View.VISIBLE);
                                mActivityTjtmTabJc.setText("请选择节");
                                mActivityTjtmTabJc.setVisibility(View.VISIBLE);
                                // 设置课程代码
                                mCurKcbdm = mKcList.get(position).getKcbdm();

                                // 在Tab上面显示课程名称
                                mActivityTjtmTabKcmc.setText((mKcList.get(position).getKcmc()));

                                if (mKcList.get(position).getKcmc() != null && mKcList.get(position).getKcmc().trim().length() > 0) {
                                    mActivityTjtmTabKcmc.setVisibility(View.VISIBLE);
                                } else {
                                    mActivityTjtmTabKcmc.setVisibility(View.INVISIBLE);
                                }
                            }
                        },1,"");
                        if(flag ==1){
                            mKcSelector.show();
                        }


                    }else {

                        // With no courses, the tab row and the confirm button are hidden and the
                        // 404 panel is shown. Its message uses StorageConfig.website when that
                        // value is non-blank and falls back to a fixed text otherwise.
                        mActivityTjtmTextQd.setVisibility(View.GONE);
                        mTagLayout.setVisibility(View.GONE);
                        mLayout404.setVisibility(View.VISIBLE);
                        if(StorageConfig.website != null && StorageConfig.website.trim().length()>0){
                            mText404.setText("题库中暂无任何练习题，请登录官网(" + StorageConfig.website.trim() + ")维护题库!");
                        }else{
                            mText404.setText("题库中暂无任何练习题，请登录示例官网(www.portal.example)维护题库!");
                        }
                    }
                }catch (Exception e){
                    // Any failure while parsing or filling the lists, for example a response
                    // without the expected list, is printed and leaves the screen in whatever
                    // state it had reached.
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Every request in this class reports errors the same way: a JSONException gives a
                // "no data" toast, and any other error gives a network toast.
                if (error instanceof JSONException) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String s) {
                return false;
            }
        });
        postRequest.execute(mContext, "ktlx", mode);
    }

    /**
     * Uses step getJcListByZjdm and sends the course code as kcdm together with the chapter code,
     * xnxq and kcyhdm. A non-empty result opens the section picker at once.
     */
    private void getSsjc(String kcdm,String zjdm) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> maps = new HashMap<String, String>();

        maps.put("userId", AppConfig.currentUser.userid);
        maps.put("usertype", AppConfig.currentUser.usertype);
        maps.put("action", "oriKtlx");
        maps.put("step", "getJcListByZjdm");
        maps.put("kcdm",kcdm);
        maps.put("xnxq",mXnxq);
        maps.put("zjdm", zjdm);
        maps.put("kcyhdm", mIntentKcyhdm);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest postRequest = new HttpRequest(mContext);
        postRequest.setUrl(url);
        postRequest.setParams(maps);
        postRequest.setMethod("GET");
        postRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String response) {

                // setLenient lets the parser accept loosely formed JSON. The remaining builder
                // options affect only serialization, not this fromJson call.
                Gson gson = new GsonBuilder().setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create();

                mSsjcBean = gson.fromJson(response, KtlxSsjcBean.class);
                mJcNames.clear();

                // mJcNames is rebuilt in the order of getKtlx(), so a picker position maps
                // straight back to the matching entry in mSsjcBean.
                for (int i = 0; i < mSsjcBean.getKtlx().size(); i++) {
                    KtlxSsjcBean.KtlxBean kcBean = mSsjcBean.getKtlx().get(i);
                    mJcNames.add(kcBean.getJcmc());
                }

                if(mJcNames.size() > 0)
                {
                    mJcSelector = new ListPickerDialog(mJcNames,mContext, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Picking a section empties the shown items and the select-all toggle,
                            // because they were fetched for the earlier filter. A new search is
                            // needed.
                            mAdapter.clear();
                            mActivityTjtmTextQx.setVisibility(View.GONE);

                            // 在Tab上面显示节次名称
                            String jcmc = mJcNames.get(position);
                            mActivityTjtmTabJc.setText(jcmc);
                            //设置节次代码
                            mCurJcdm =mSsjcBean.getKtlx().get(position).getJcdm();

                        }
                    },1,"",true);
                    mJcSelector.show();
                }
                else
                {
                    // An empty section list shows a dismissible dialog instead of the picker, and
                    // mCurJcdm keeps its previous value.
                    CustomDialog Fwhidedialog =
                            new CustomDialog.Builder(mContext).setMessage("本章节未设置节次").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    })
                                    .create();
                    Fwhidedialog.setCancelable(true);
                    Fwhidedialog.show();
                    mLayout404.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String string) {
                return false;
            }

        });
        postRequest.execute(mContext, "ktlx", mode);
    }

    /**
     * 获取章节数据
     */
    private void getZjDate(String kcbdm) {
        // Uses step tea_zj for the given course code, normally mCurKcbdm, together with kcyhdm. A
        // non-empty result opens the chapter picker immediately.
        String url = AppConfig.currentUser.serviceUrl+ "/wap/wapController.jsp";
        Map<String,String> maps = new HashMap<String, String>();
        maps.put("userId",AppConfig.currentUser.userid);
        maps.put("usertype",AppConfig.currentUser.usertype);
        maps.put("action","oriKtlx");
        maps.put("step","tea_zj");
        maps.put("kcbdm",kcbdm);
        maps.put("kcyhdm",mIntentKcyhdm);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest postRequest = new HttpRequest(mContext);
        postRequest.setUrl(url);
        postRequest.setParams(maps);
        postRequest.setMethod("GET");
        postRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.d(response);
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnZjBean returnZjBean = gson.fromJson(response,ReturnZjBean.class);
                    mZjList.clear();
                    mZjList.addAll(returnZjBean.getKtlx());
                    if(mZjList.size()>0){
                        mLayout404.setVisibility(View.GONE);
                        mActivityTjtmTabZj.setVisibility(View.VISIBLE);
                        mZjNames.clear();
                        for (int i = 0; i < mZjList.size(); i++) {
                            // 取出章节名称
                            mZjNames.add(mZjList.get(i).getZjmc()) ;
                        }
                        // The visibility of the chapter tab follows the first chapter's name until
                        // a chapter is picked.
                        if (mZjList.get(0).getZjmc() != null && mZjList.get(0).getZjmc().trim().length() > 0) {
                            mActivityTjtmTabZj.setVisibility(View.VISIBLE);
                        } else {
                            mActivityTjtmTabZj.setVisibility(View.INVISIBLE);
                        }
                        mZjSelector = new ListPickerDialog(mZjNames,
                                mContext, new OnItemClickListener() {

                            @Override
                            public void onItemClick(int position) {
                                // 设置章节代码
                                mCurZjdm = mZjList.get(position).getZjdm();
                                // Clearing the section code here goes together with resetting the
                                // section tab text to its placeholder just below.
                                mCurJcdm="";
                                // 在Tab上面显示章节名称
                                String zjmc = mZjList.get(position).getZjmc();
                                mActivityTjtmTabZj.setText(zjmc);

                                mActivityTjtmTabJc.setText("请选择节");
                                mActivityTjtmTabJc.setVisibility(View.VISIBLE);

                                // Items from the previous chapter are dropped, so the list stays
                                // empty until the search button is pressed again.
                                mAdapter.clear();
                                mActivityTjtmTextQx.setVisibility(View.GONE);

                                if (mZjList.get(position).getZjmc() != null && mZjList.get(position).getZjmc().trim().length() > 0)
                                {
                                    mActivityTjtmTabZj.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    mActivityTjtmTabZj.setVisibility(View.INVISIBLE);
                                }

                            }
                        },1,"");

                        mZjSelector.show();
                    }else
                    {
                        // A course without chapters shows a dismissible dialog and the 404 panel.
                        // mZjList is already empty at this point.
                        CustomDialog Fwhidedialog = new CustomDialog.Builder(mContext).setMessage("本课程未设置章节").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .create();
                        Fwhidedialog.setCancelable(true);
                        Fwhidedialog.show();
                        mLayout404.setVisibility(View.VISIBLE);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String s) {
                return false;
            }
        });
        postRequest.execute(mContext, "ktlx", mode);
    }

    /**
     * 获取题目列表数据
     */
    private void loadTmList(String zjdm,String jcdm) {
        // Uses step tea_xt and sends only zjdm and jcdm; the course code is not part of this
        // request.
        String url = AppConfig.currentUser.serviceUrl+ "/wap/wapController.jsp";
        Map<String,String> maps = new HashMap<String, String>();
        maps.put("userId",AppConfig.currentUser.userid);
        maps.put("usertype",AppConfig.currentUser.usertype);
        maps.put("action","oriKtlx");
        maps.put("step","tea_xt");
        maps.put("zjdm",zjdm);
        maps.put("jcdm",jcdm);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest postRequest = new HttpRequest(mContext);
        postRequest.setUrl(url);
        postRequest.setParams(maps);
        postRequest.setMethod("GET");
        postRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.d(response);
                // The list is emptied and the 404 panel shown before parsing, so if parsing fails
                // the screen is left empty rather than showing stale items.
                mActivityTjtmTextQx.setVisibility(View.GONE);
                mAdapter.clear();
                mLayout404.setVisibility(View.VISIBLE);
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnTmBean tmBean = gson.fromJson(response, ReturnTmBean.class);
                    mAllTmList.clear();
                    mAllTmList.addAll(tmBean.getKtlx());
                    mFilteredTmList.clear();
                    // Marks the items passed in through tmlist with "-1". The select-all toggle,
                    // the count and the confirm step only test for "0" and "1", so they skip these
                    // marked items.
                    if (mExcludedTmIds != null  && mExcludedTmIds.size() > 0  && mAllTmList != null  && mAllTmList.size() > 0){
                        for (TmBean tmBean1 : mAllTmList){
                          if (mExcludedTmIds.contains(tmBean1.getXtdm())){
                              tmBean1.setIsSelect("-1");
                          }
                        }
                    }

                    // Applies the current search keyword to the fresh list. An empty keyword keeps
                    // every item, since contains("") is true; with keyword "ab", a getTg of "xabc"
                    // is kept and "xyz" is dropped.
                    for (TmBean tmBean1 : mAllTmList){
                        if(tmBean1.getTg().contains(mSearchKeyword))
                        {
                            mFilteredTmList.add(tmBean1);
                        }
                    }

                    if (mFilteredTmList != null && mFilteredTmList.size() > 0) {
                        mActivityTjtmTextQx.setVisibility(View.VISIBLE);
                        mLayout404.setVisibility(View.GONE);
                        mAdapter.setData(mFilteredTmList);
                    } else{
                        mActivityTjtmTextQx.setVisibility(View.GONE);
                        mAdapter.clear();
                        mLayout404.setVisibility(View.VISIBLE);
                    }

                    // 更新选择的题目的数量
                    updateSelectedCount();

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String s) {
                return false;
            }
        });
        postRequest.execute(mContext, "ktlx", mode);
    }

    /**
     * Shared handler for the search button, the back arrow, confirm and the three tabs; the binder
     * calls it with the tapped view.
     */
    @OnClick({R.id.jxgc_ktlx_dt,R.id.activity_tjtm_edit_fh,R.id.activity_tjtm_text_qd,R.id.activity_tjtm_tablayout_kcmc,R.id.activity_tjtm_tablayout_zj,R.id.activity_tjtm_tablayout_jc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jxgc_ktlx_dt:
                // Search needs a chapter. The tab still showing "请选择章" means none has been picked
                // since startup or since the last course change.
                if(mActivityTjtmTabZj.getText().equals("请选择章"))
                {
                    CustomDialog Fwhidedialog =
                            new CustomDialog.Builder(mContext).setMessage("请先选择所属章节").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    })
                                    .create();
                    Fwhidedialog.setCancelable(true);
                    Fwhidedialog.show();
                    return;
                }
                // mCurJcdm may still be null here if no section was ever picked, or "" after a
                // chapter change.
                loadTmList(mCurZjdm,mCurJcdm);
                break;
            case R.id.activity_tjtm_edit_fh:
                onBackPressed();
                break;
            case R.id.activity_tjtm_tablayout_kcmc:
                // Flag 1 refetches the courses from the server on every tap and opens the picker
                // when some are returned.
                getKcDate(1);
                break;
            case R.id.activity_tjtm_tablayout_zj:
                // mCurKcbdm is set only by the course picker or by the kcdm-extra match at
                // startup.
                getZjDate(mCurKcbdm);
                break;
            case R.id.activity_tjtm_tablayout_jc:
                // Same chapter guard as for search, since sections are requested per chapter.
                if(mActivityTjtmTabZj.getText().toString().equals("请选择章"))
                {
                    CustomDialog Fwhidedialog =
                            new CustomDialog.Builder(mContext).setMessage("请先选择所属章节").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    })
                                    .create();
                    Fwhidedialog.setCancelable(true);
                    Fwhidedialog.show();
                    return;
                }
                getSsjc(mCurKcbdm,mCurZjdm);
                break;

            case R.id.activity_tjtm_text_qd:
                // The checked list is rebuilt from the filtered items only, so a checked item
                // hidden by the current keyword is not returned.
                mCheckedTmList.clear();
                for (TmBean tmBean : mFilteredTmList){
                    if (tmBean.getIsSelect().equals("1")){
                        mCheckedTmList.add(tmBean);
                    }
                }

                if (mCheckedTmList == null  || mCheckedTmList.size() <=  0){
                    ToastUtil.show(mContext,"请先选择题目");
                } else{
                    // The list itself is posted as the event object, so a subscriber has to accept
                    // a List. The screen then closes.
                    EventBus.getDefault().post(mCheckedTmList);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tjtm);
        // Must run before any field access below, since ButterKnife fills the view fields here.
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive KtlxEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mActivityTjtmTextCount.setVisibility(View.INVISIBLE);
        mContext = this;
        mLayout404.setVisibility(View.GONE);
        mIntent = getIntent();
        mActivityTjtmTextQx.setVisibility(View.GONE);
        mTagLayout.setVisibility(View.GONE);
        mActivityTjtmTextQd.setVisibility(View.GONE);
        title_kemc.setText("课程");
        title_kezj.setText("　章");
        title_kejc.setText("　节");
        // The guards in onClick compare the chapter tab against this exact text, so changing the
        // placeholder means changing those comparisons too.
        mActivityTjtmTabZj.setText("请选择章");
        mActivityTjtmTabJc.setText("请选择节");
        jxgc_ktlx_dt.setText("检 索");
        // The tmlist extra is split on commas into mExcludedTmIds. "a,b" gives [a, b] and "a"
        // gives [a]. String.split drops trailing empty pieces, so "a,b," also gives [a, b].
        if (mIntent != null){
            if (mIntent.hasExtra("tmlist")){
                if (getIntent().getStringExtra("tmlist") != null){
                    mTmListArg = getIntent().getStringExtra("tmlist");
                    // 开始拆分传入的题目的参数，放到一个列表中
                    if (mTmListArg != null && mTmListArg.length() > 0){
                        if (mTmListArg.contains(",")){
                            String[] arr = mTmListArg.split(",");
                            for (String str : arr){
                                mExcludedTmIds.add(str);
                            }
                        }else{
                            mExcludedTmIds.add(mTmListArg);
                        }
                    }
                }
            }

            if (mIntent.hasExtra("kcmc")){
                mIntentKcmc = mIntent.getStringExtra("kcmc");
            }

            if (mIntent.hasExtra("kcdm")){
                mIntentKcdm = mIntent.getStringExtra("kcdm");
            }

            if (mIntent.hasExtra("kcyhdm")){
                mIntentKcyhdm = mIntent.getStringExtra("kcyhdm");
            }

            if (mIntent.hasExtra("xnxq")){
                mXnxq = getIntent().getStringExtra("xnxq");
            }

        }
        // Passing this as the listener means the adapter's selection changes call back into
        // onSelectChanged.
        mAdapter = new TjtmAdapter(mContext,this);
        mActivityTjtmList.setAdapter(mAdapter);
        HideRight1AreaBtn();
        HideRightAreaBtn();
        // The base activity's title bar is looked up by id, and its parent is hidden so this
        // screen's own header replaces it.
        mTitleLayout = (LinearLayout)findViewById(R.id.title_layout);
        ((View) mTitleLayout.getParent()).setVisibility(View.GONE);

        mActivityTjtmEditKc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refiltering runs only when the text differs from the stored keyword. The count
                // and the select-all and 404 visibility below are refreshed on every change.
                if (s != null && !s.toString().equals(mSearchKeyword)) {
                    mSearchKeyword = s.toString();
                    mFilteredTmList.clear();
                    for (TmBean tmBean : mAllTmList){
                        if(tmBean.getTg().contains(mSearchKeyword))
                        {
                            mFilteredTmList.add(tmBean);
                        }
                    }
                    if (mFilteredTmList != null){
                        mAdapter.setData(mFilteredTmList);
                    }
                }

                // 更新已选的题目数量
                updateSelectedCount();

                // An empty filtered result, including before any search, hides select-all and
                // shows the 404 panel.
                if (mFilteredTmList.size() == 0){
                    mActivityTjtmTextQx.setVisibility(View.GONE);
                    mLayout404.setVisibility(View.VISIBLE);
                }else {
                    mActivityTjtmTextQx.setVisibility(View.VISIBLE);
                    mLayout404.setVisibility(View.GONE);
                }

            }
        });

        // Startup course load without opening the picker; it may preselect the course given by the
        // kcdm extra.
        getKcDate(0);

    }

    @Override
    protected void onDestroy() {
        // mContext is this activity, the same object registered in onCreate.
        EventBus.getDefault().unregister(mContext);
        super.onDestroy();
    }

    /**
     * @Description 接收事件消息
     */
    public void onEventMainThread(KtlxEvent event){
        // greenrobot EventBus delivers KtlxEvent here on the main thread, matched by the method
        // name. A status of "1" closes this screen.
        if (event != null){
           String statues = event.getStatues();
           if (statues.equals("1")){
               finish();
           }
        }
    }

    @Override
    public void onClear() {

    }

    /**
     * 修改选择的题目数量
     */
    public void updateSelectedCount() {
        // Counts the filtered items whose isSelect is "1" and shows that number, or hides the
        // counter when the count is zero. Matching items are also appended to mCheckedTmList; the
        // confirm handler clears and rebuilds that list before using it.
        int i = 0;
        for (TmBean tmBean : mFilteredTmList){
            if (tmBean.getIsSelect().equals("1")){
                mCheckedTmList.add(tmBean);
                i++;
            }
        }

        if (i != 0){
            mActivityTjtmTextCount.setText(i + "");
            mActivityTjtmTextCount.setVisibility(View.VISIBLE);
        } else{
            mActivityTjtmTextCount.setText("　");
            mActivityTjtmTextCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onItemClick8(TmBean bean) {

    }

    /**
     * Called by the adapter whenever an item's selection changes, so the counter tracks the
     * checkboxes.
     */
    @Override
    public void onSelectChanged() {
        updateSelectedCount();

    }


    @OnClick(R.id.activity_tjtm_text_qx)
    public void onClick() {
        // Select-all toggle over the filtered items. The first pass turns every "0" into "1". Only
        // if nothing changed does the second pass turn every "1" back into "0". For states [0, 1,
        // -1] one press gives [1, 1, -1] and the next press gives [0, 0, -1].
        int i = 0;
        if (mFilteredTmList != null && mFilteredTmList.size() > 0){
            for (TmBean tmBean : mFilteredTmList){
                if (  tmBean.getIsSelect().equals("0")){
                    tmBean.setIsSelect("1");
                    i++;
                }
            }

            if (i == 0){
                for (TmBean tmBean : mFilteredTmList){
                    if (  tmBean.getIsSelect().equals("1")){
                        tmBean.setIsSelect("0");
                    }
                }
            }
            // The adapter is redrawn because the item objects were changed in place, then the
            // counter is refreshed.
            mAdapter.notifyDataSetChanged();
        }
        updateSelectedCount();
    }
}
