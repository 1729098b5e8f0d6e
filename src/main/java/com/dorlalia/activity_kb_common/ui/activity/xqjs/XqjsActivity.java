/*
 * Fills one screen from a single server request. onCreate binds the views, prepares a shared
 * popup, and calls requestData, whose callback hands the JSON text to parseResponse. parseResponse
 * fills up to three sections (xyyj, the major xdqk and the minor xdqk_fx), each with its own
 * adapter, and hides any section whose array is absent or empty. It shows the 404 layout when all
 * three sections are hidden or parsing fails. Tapping a course group in either course list
 * rebuilds the shared mSelectedCourses list and popup adapter from that group's hxxdkc entries,
 * then opens the popup.
 */
package com.dorlalia.activity_kb_common.ui.activity.xqjs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.Zxtjjg;
import com.dorlalia.activity_kb_common.bean.xqjs.bean.HxxdkcBean;
import com.dorlalia.activity_kb_common.bean.xqjs.bean.XqjsBean;
import com.dorlalia.activity_kb_common.bean.xqjs.bean.XyyjBean;
import com.dorlalia.activity_kb_common.ui.activity.xqjs.adapter.XqjsKcxxAdapter;
import com.dorlalia.activity_kb_common.ui.activity.xqjs.adapter.XyyjAdapter;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;

import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.ZxtjjgAdapter;

/**
 * tvTitle is inherited from ValvotorActivity; onCreate writes to it after setContentView and
 * binding.
 */
public class XqjsActivity extends ValvotorActivity{
    @Bind(R.id.xqjs_layout_xyyj)
    LinearLayout mXqjsLayoutXyyj;
    @Bind(R.id.xqjs_list_xyyj)
    MyListview mXqjsListXyyj;
    @Bind(R.id.xqjs_layout_zxxx)
    LinearLayout mXqjsLayoutZxxx;
    @Bind(R.id.xqjs_text_zxnjzy)
    TextView mXqjsTextZxnjzy;
    @Bind(R.id.xqjs_layout_byxx_zx)
    LinearLayout mXqjsLayoutByxxZx;
    @Bind(R.id.xqjs_text_zxbynj)
    TextView mXqjsTextZxbynj;
    @Bind(R.id.xqjs_text_zxbyrq)
    TextView mXqjsTextZxbyrq;
    @Bind(R.id.xqjs_text_zxbyjl)
    TextView mXqjsTextZxbyjl;
    @Bind(R.id.xqjs_list_zxxx)
    MyListview mXqjsListZxxx;
    @Bind(R.id.xqjs_layout_fxxx)
    LinearLayout mXqjsLayoutFxxx;
    @Bind(R.id.xqjs_text_fxnjzy)
    TextView mXqjsTextFxnjzy;
    @Bind(R.id.xqjs_layout_byxx_fx)
    LinearLayout mXqjsLayoutByxxFx;
    @Bind(R.id.xqjs_text_fxbynj)
    TextView mXqjsTextFxbynj;
    @Bind(R.id.xqjs_text_fxbyrq)
    TextView mXqjsTextFxbyrq;
    @Bind(R.id.xqjs_text_fxbyjl)
    TextView mXqjsTextFxbyjl;
    @Bind(R.id.xqjs_list_fxxx)
    MyListview mXqjsListFxxx;
    @Bind(R.id.activity_lsbx)
    LinearLayout mActivityLsbx;
    /**
     * The popup list holds mPopAdapter; the popup container is opened by either course adapter's
     * listener and closed by tapping it.
     */
    @Bind(R.id.gregory_view_pop_list)
    ListView mGregoryViewPopList;
    @Bind(R.id.gregory_view_pop)
    CustomPopup mGregoryViewPop;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    /**
     * Made visible on a request error, on a missing result object, on any parse exception, or when
     * all three sections are hidden; nothing in this class hides it again.
     */
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;

    /**
     * Set to this activity in onCreate before requestData runs, and passed to HttpRequest, the
     * course adapters and the toasts.
     */
    private Context mContext;
    /**
     * Each adapter is replaced with a new one on every parseResponse pass that has data for its
     * section, and stays null until then.
     */
    private XyyjAdapter mXyyjAdapter;
    private XqjsKcxxAdapter mZxxxAdapter;
    private XqjsKcxxAdapter mFxxxAdapter;
    /**
     * Created once in onCreate and shared by the major and minor listeners, so the popup shows
     * whichever group was tapped last.
     */
    private ZxtjjgAdapter mPopAdapter;
    /**
     * Scratch list reused by both listeners: it is cleared and refilled on every tap before being
     * handed to mPopAdapter.
     */
    private ArrayList<Zxtjjg> mSelectedCourses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because binding looks up the ids in
        // this layout; the title write also needs the inherited tvTitle to exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xqjs);
        ButterKnife.bind(this);
        this.tvTitle.setText("学情警示");
        mContext = XqjsActivity.this;
        // Tapping the popup itself closes it; the isShown check skips dismiss when the popup is
        // already hidden.
        mGregoryViewPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mGregoryViewPop.isShown()) {
                    mGregoryViewPop.dismiss();
                }
            }
        });
        // The adapter is attached before any data arrives, so the listeners later only clear and
        // add items instead of setting a new adapter.
        mPopAdapter = new ZxtjjgAdapter(XqjsActivity.this);
        mGregoryViewPopList.setAdapter(mPopAdapter);

        // The request fires last, once the views and popup adapter exist, because its callback
        // writes to them.
        requestData();

    }

    /**
     * 网络请求
     * */
    private void requestData() {
        // The endpoint path is appended to the current user's serviceUrl. AppConfig.currentUser
        // must already be set, since its serviceUrl, userid and usertype are all read here.
        String Url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        // action and step are fixed values, so every call asks for the same operation and only the
        // two user parameters vary.
        params.put("action", "oriXqjs");
        params.put("step", "getXqjs");

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mHttpRequest = new HttpRequest(mContext);
        mHttpRequest.setUrl(Url);
        mHttpRequest.setParams(params);
        mHttpRequest.setMethod("GET");
        mHttpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                // parseResponse already catches its own exceptions; this outer catch is a second
                // guard that also shows the 404 layout.
                try {
                    parseResponse(json);
                }catch (Exception e){
                    mLayout404.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception exception) {
                mLayout404.setVisibility(View.VISIBLE);
                if(exception instanceof JSONException){
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String json) {
                return false;
            }
        });
        mHttpRequest.execute(XqjsActivity.this, "xqjs", mode);
    }

    /**
     * 数据解析
     *
     * */
    private void parseResponse(String json) {
        // i counts how many of the three sections came back absent or empty; each else branch adds
        // one, and 3 means there is nothing to show. Example: xyyj missing, xdqk with two rows and
        // xdqk_fx empty gives i = 2, so the 404 layout is left as it was.
        int i = 0;
        // Null or blank text returns without touching any view, so neither the sections nor the
        // 404 layout change.
        if(json == null || json.trim().length()<=0){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Everything below reads from the result object; when it is missing, the else branch
            // shows the 404 layout.
            if(jsonObject.has("result") && jsonObject.getJSONObject("result") != null) {
                jsonObject = jsonObject.getJSONObject("result");
                /**学业预警*/
                if(jsonObject.has("xyyj") && jsonObject.getJSONArray("xyyj")!= null&&
                        jsonObject.getJSONArray("xyyj").length()>0) {
                    // The section shows only when xyyj is a non-empty array. A value that is
                    // present but is not an array makes getJSONArray throw, which lands in the
                    // catch and shows the 404 layout; views already changed keep their state.
                    mXqjsLayoutXyyj.setVisibility(View.VISIBLE);
                    // A fresh adapter is created on each pass and set on the list before rows are
                    // added, so rows from an earlier pass are not kept.
                    mXyyjAdapter = new XyyjAdapter(XqjsActivity.this);
                    mXqjsListXyyj.setAdapter(mXyyjAdapter);
                    for(int a=0;a<jsonObject.getJSONArray("xyyj").length();a++) {
                        // Each field defaults to an empty string when its key is missing, so the
                        // bean never receives null from an absent key.
                        String xnxq = "";
                        String ydlb = "";
                        String yjsm = "";
                        if (jsonObject.getJSONArray("xyyj").getJSONObject(a).has("xnxq") &&
                                jsonObject.getJSONArray("xyyj").getJSONObject(a).getString("xnxq") != null) {
                            xnxq = jsonObject.getJSONArray("xyyj").getJSONObject(a).getString("xnxq") ;
                        }
                        if (jsonObject.getJSONArray("xyyj").getJSONObject(a).has("ydlb")&&
                                jsonObject.getJSONArray("xyyj").getJSONObject(a).getString("ydlb") != null){
                            ydlb = jsonObject.getJSONArray("xyyj").getJSONObject(a).getString("ydlb") ;
                        }
                        if (jsonObject.getJSONArray("xyyj").getJSONObject(a).has("yjsm")&&
                                jsonObject.getJSONArray("xyyj").getJSONObject(a).getString("yjsm") != null) {
                            yjsm = jsonObject.getJSONArray("xyyj").getJSONObject(a).getString("yjsm") ;
                        }
                        XyyjBean xyyjBean = new XyyjBean();
                        xyyjBean.setXnxq(xnxq);
                        xyyjBean.setYdlb(ydlb);
                        xyyjBean.setYjsm(yjsm);
                        mXyyjAdapter.addBean(xyyjBean);
                    }

                } else {
                    // An absent or empty xyyj counts toward the all-empty check and hides its
                    // section.
                    i++;
                    mXqjsLayoutXyyj.setVisibility(View.GONE);
                }
                /**主修修读情况*/
                if(jsonObject.has("xdqk") && jsonObject.getJSONArray("xdqk")!= null&&
                        jsonObject.getJSONArray("xdqk").length()>0) {
                    mXqjsLayoutZxxx.setVisibility(View.VISIBLE);
                    // The year/major line is set only when zxnj and zxzy are both non-blank after
                    // trimming; otherwise the TextView keeps whatever text it already had.
                    if (jsonObject.has("zxnj") && jsonObject.getString("zxnj") != null
                            && jsonObject.getString("zxnj").trim().length()>0 &&
                            jsonObject.has("zxzy") && jsonObject.getString("zxzy")!=null
                            && jsonObject.getString("zxzy").trim().length()>0) {
                        mXqjsTextZxnjzy.setText("主修年级专业：" + jsonObject.getString("zxnj") +
                                "/" + jsonObject.getString("zxzy"));
                    }
                    // bynj gates the whole graduation block. byrq and byjl are then shown or
                    // hidden one by one, so the block can show the year alone.
                    if(jsonObject.has("bynj") && jsonObject.getString("bynj") != null
                            && jsonObject.getString("bynj").trim().length()>0) {
                        mXqjsLayoutByxxZx.setVisibility(View.VISIBLE);
                        mXqjsTextZxbynj.setText("毕业年届：" + jsonObject.getString("bynj"));
                        if(jsonObject.has("byrq") && jsonObject.getString("byrq") != null
                                && jsonObject.getString("byrq").trim().length()>0) {
                            mXqjsTextZxbyrq.setVisibility(View.VISIBLE);
                            mXqjsTextZxbyrq.setText("毕业日期：" + jsonObject.getString("byrq"));
                        } else {
                            mXqjsTextZxbyrq.setVisibility(View.GONE);
                        }
                        if(jsonObject.has("byjl") && jsonObject.getString("byjl") != null
                                && jsonObject.getString("byjl").trim().length()>0) {
                            mXqjsTextZxbyjl.setVisibility(View.VISIBLE);
                            mXqjsTextZxbyjl.setText("毕业结论：" +jsonObject.getString("byjl"));
                        } else {
                            mXqjsTextZxbyjl.setVisibility(View.GONE);
                        }
                    } else {
                        // Without bynj the block is hidden, whatever byrq and byjl contain.
                        mXqjsLayoutByxxZx.setVisibility(View.GONE);
                    }
                    mZxxxAdapter = new XqjsKcxxAdapter(mContext);
                    // Each tap maps the tapped group's HxxdkcBean list to popup rows: the name
                    // comes from kcmc, the flag is "1", and xf is wrapped in parentheses as the
                    // reason, so xf "3" gives "(3)".
                    mZxxxAdapter.setListener(new XqjsKcxxAdapter.HxxdkcClickListener() {
                        @Override
                        public void onHxxdkcClick(List<HxxdkcBean> list) {
                            /**
                             * 列表详情
                             * */
                            mSelectedCourses.clear();
                            // The shared list and the adapter are both emptied first so rows from
                            // an earlier tap do not pile up; an empty group opens an empty popup.
                            mPopAdapter.clearItems();
                            for(int i = 0; i<list.size();i++){
                                Zxtjjg zxtjjg = new Zxtjjg();
                                zxtjjg.setKcmc(list.get(i).getKcmc());
                                zxtjjg.setZxjgflag("1");
                                zxtjjg.setReason("("+list.get(i).getXf()+")");
                                mSelectedCourses.add(zxtjjg);
                            }
                            mPopAdapter.addItems(mSelectedCourses);
                            // show comes after addItems so the popup opens with the new rows
                            // already in place.
                            mGregoryViewPop.show();
                        }
                    });
                    mXqjsListZxxx.setAdapter(mZxxxAdapter);
                    for(int b=0;b<jsonObject.getJSONArray("xdqk").length();b++) {
                        // Row fields default to empty strings when their keys are missing, as in
                        // the xyyj loop.
                        String lb = "";
                        String kchjs = "";
                        String dqyxxf = "";
                        String dqyhxf = "";
                        String dqwhxf = "";
                        if (jsonObject.getJSONArray("xdqk").getJSONObject(b).has("lb") &&
                                jsonObject.getJSONArray("xdqk").getJSONObject(b).getString("lb") != null) {
                            lb = jsonObject.getJSONArray("xdqk").getJSONObject(b).getString("lb") ;
                        }
                        if (jsonObject.getJSONArray("xdqk").getJSONObject(b).has("kchjs")&&
                                jsonObject.getJSONArray("xdqk").getJSONObject(b).getString("kchjs") != null){
                            kchjs = jsonObject.getJSONArray("xdqk").getJSONObject(b).getString("kchjs") ;
                        }
                        if (jsonObject.getJSONArray("xdqk").getJSONObject(b).has("dqyxxf")&&
                                jsonObject.getJSONArray("xdqk").getJSONObject(b).getString("dqyxxf") != null) {
                            dqyxxf = jsonObject.getJSONArray("xdqk").getJSONObject(b).getString("dqyxxf") ;
                        }
                        if (jsonObject.getJSONArray("xdqk").getJSONObject(b).has("dqyhxf")&&
                                jsonObject.getJSONArray("xdqk").getJSONObject(b).getString("dqyhxf") != null) {
                            dqyhxf = jsonObject.getJSONArray("xdqk").getJSONObject(b).getString("dqyhxf") ;
                        }
                        if (jsonObject.getJSONArray("xdqk").getJSONObject(b).has("dqwhxf")&&
                                jsonObject.getJSONArray("xdqk").getJSONObject(b).getString("dqwhxf") != null) {
                            dqwhxf = jsonObject.getJSONArray("xdqk").getJSONObject(b).getString("dqwhxf") ;
                        }
                        XqjsBean xqjsBean = new XqjsBean();
                        xqjsBean.setLb(lb);
                        xqjsBean.setDqwhxf(dqwhxf);
                        xqjsBean.setDqyhxf(dqyhxf);
                        xqjsBean.setDqyxxf(dqyxxf);
                        xqjsBean.setKchjs(kchjs);
                        // The course list is always created, even when empty, so setHxxdkc never
                        // receives null and the tap listener can iterate it.
                        List<HxxdkcBean> list = new ArrayList<HxxdkcBean>();
                        if(jsonObject.getJSONArray("xdqk").getJSONObject(b).has("hxxdkc")
                                && jsonObject.getJSONArray("xdqk").getJSONObject(b).getJSONArray("hxxdkc") != null
                                && jsonObject.getJSONArray("xdqk").getJSONObject(b).getJSONArray("hxxdkc").length()>0) {
                            for(int j = 0;j<jsonObject.getJSONArray("xdqk").getJSONObject(b).getJSONArray("hxxdkc").length();j++) {
                                // kcmc and xf are set only when present; a bean missing either one
                                // keeps the HxxdkcBean default for that field.
                                HxxdkcBean bean = new HxxdkcBean();
                                if(jsonObject.getJSONArray("xdqk").getJSONObject(b).getJSONArray("hxxdkc").
                                        getJSONObject(j).has("kcmc") && jsonObject.getJSONArray("xdqk").
                                                getJSONObject(b).getJSONArray("hxxdkc").getJSONObject(j).getString("kcmc")!=null) {
                                    bean.setKcmc(jsonObject.getJSONArray("xdqk").
                                            getJSONObject(b).getJSONArray("hxxdkc").getJSONObject(j).getString("kcmc"));
                                }
                                if(jsonObject.getJSONArray("xdqk").getJSONObject(b).getJSONArray("hxxdkc").
                                        getJSONObject(j).has("xf") && jsonObject.getJSONArray("xdqk").
                                        getJSONObject(b).getJSONArray("hxxdkc").getJSONObject(j).getString("xf")!=null){
                                    bean.setXf(jsonObject.getJSONArray("xdqk").
                                            getJSONObject(b).getJSONArray("hxxdkc").getJSONObject(j).getString("xf"));
                                }
                                list.add(bean);
                            }
                        }
                        xqjsBean.setHxxdkc(list);
                        mZxxxAdapter.addBean(xqjsBean);
                    }
                } else {
                    // Counts toward the all-empty check in the same way as the xyyj branch.
                    i++;
                    mXqjsLayoutZxxx.setVisibility(View.GONE);
                }
                /**辅修课程*/
                if(jsonObject.has("xdqk_fx") && jsonObject.getJSONArray("xdqk_fx")!= null&&
                        jsonObject.getJSONArray("xdqk_fx").length()>0) {
                    // Mirrors the major section with the minor keys: fxnj and fxzy for the header
                    // line, and bynj_fx, byrq_fx and byjl_fx for the graduation block, with the
                    // same gating rules.
                    mXqjsLayoutFxxx.setVisibility(View.VISIBLE);
                    if (jsonObject.has("fxnj") && jsonObject.getString("fxnj") != null
                            && jsonObject.getString("fxnj").trim().length()>0 &&
                            jsonObject.has("fxzy") && jsonObject.getString("fxzy")!=null
                            && jsonObject.getString("fxzy").trim().length()>0) {
                        mXqjsTextFxnjzy.setText("辅修年级专业：" + jsonObject.getString("fxnj") +
                                "/" + jsonObject.getString("fxzy"));
                    }
                    if(jsonObject.has("bynj_fx") && jsonObject.getString("bynj_fx") != null
                            && jsonObject.getString("bynj_fx").trim().length()>0) {
                        mXqjsLayoutByxxFx.setVisibility(View.VISIBLE);
                        mXqjsTextFxbynj.setText("毕业年届：" + jsonObject.getString("bynj_fx"));
                        if(jsonObject.has("byrq_fx") && jsonObject.getString("byrq_fx") != null
                                && jsonObject.getString("byrq_fx").trim().length()>0) {
                            mXqjsTextFxbyrq.setVisibility(View.VISIBLE);
                            mXqjsTextFxbyrq.setText("毕业日期：" + jsonObject.getString("byrq_fx"));
                        } else {
                            mXqjsTextFxbyrq.setVisibility(View.GONE);
                        }
                        if(jsonObject.has("byjl_fx") && jsonObject.getString("byjl_fx") != null
                                && jsonObject.getString("byjl_fx").trim().length()>0) {
                            mXqjsTextFxbyjl.setVisibility(View.VISIBLE);
                            mXqjsTextFxbyjl.setText("毕业结论：" +jsonObject.getString("byjl_fx"));
                        } else {
                            mXqjsTextFxbyjl.setVisibility(View.GONE);
                        }
                    } else {
                        mXqjsLayoutByxxFx.setVisibility(View.GONE);
                    }
                    // This is a separate adapter, but its listener fills the same mSelectedCourses
                    // and mPopAdapter, so the popup shows whichever list was tapped last.
                    mFxxxAdapter = new XqjsKcxxAdapter(mContext);
                    mFxxxAdapter.setListener(new XqjsKcxxAdapter.HxxdkcClickListener() {
                        @Override
                        public void onHxxdkcClick(List<HxxdkcBean> list) {
                            /**
                             * 列表详情
                             * */
                            mSelectedCourses.clear();
                            mPopAdapter.clearItems();
                            for(int i = 0; i<list.size();i++){
                                Zxtjjg zxtjjg = new Zxtjjg();
                                zxtjjg.setKcmc(list.get(i).getKcmc());
                                zxtjjg.setZxjgflag("1");
                                zxtjjg.setReason("("+list.get(i).getXf()+")");
                                mSelectedCourses.add(zxtjjg);
                            }
                            mPopAdapter.addItems(mSelectedCourses);
                            mGregoryViewPop.show();
                        }
                    });
                    mXqjsListFxxx.setAdapter(mFxxxAdapter);
                    // Rows and their hxxdkc courses are read exactly as for xdqk, with the same
                    // empty-string defaults and a never-null course list.
                    for(int c=0;c<jsonObject.getJSONArray("xdqk_fx").length();c++) {
                        String lb = "";
                        String kchjs = "";
                        String dqyxxf = "";
                        String dqyhxf = "";
                        String dqwhxf = "";
                        if (jsonObject.getJSONArray("xdqk_fx").getJSONObject(c).has("lb") &&
                                jsonObject.getJSONArray("xdqk_fx").getJSONObject(c).getString("lb") != null) {
                            lb = jsonObject.getJSONArray("xdqk_fx").getJSONObject(c).getString("lb") ;
                        }
                        if (jsonObject.getJSONArray("xdqk_fx").getJSONObject(c).has("kchjs")&&
                                jsonObject.getJSONArray("xdqk_fx").getJSONObject(c).getString("kchjs") != null){
                            kchjs = jsonObject.getJSONArray("xdqk_fx").getJSONObject(c).getString("kchjs") ;
                        }
                        if (jsonObject.getJSONArray("xdqk_fx").getJSONObject(c).has("dqyxxf")&&
                                jsonObject.getJSONArray("xdqk_fx").getJSONObject(c).getString("dqyxxf") != null) {
                            dqyxxf = jsonObject.getJSONArray("xdqk_fx").getJSONObject(c).getString("dqyxxf") ;
                        }
                        if (jsonObject.getJSONArray("xdqk_fx").getJSONObject(c).has("dqyhxf")&&
                                jsonObject.getJSONArray("xdqk_fx").getJSONObject(c).getString("dqyhxf") != null) {
                            dqyhxf = jsonObject.getJSONArray("xdqk_fx").getJSONObject(c).getString("dqyhxf") ;
                        }
                        if (jsonObject.getJSONArray("xdqk_fx").getJSONObject(c).has("dqwhxf")&&
                                jsonObject.getJSONArray("xdqk_fx").getJSONObject(c).getString("dqwhxf") != null) {
                            dqwhxf = jsonObject.getJSONArray("xdqk_fx").getJSONObject(c).getString("dqwhxf") ;
                        }
                        XqjsBean xqjsBean = new XqjsBean();
                        xqjsBean.setLb(lb);
                        xqjsBean.setDqwhxf(dqwhxf);
                        xqjsBean.setDqyhxf(dqyhxf);
                        xqjsBean.setDqyxxf(dqyxxf);
                        xqjsBean.setKchjs(kchjs);
                        List<HxxdkcBean> list = new ArrayList<HxxdkcBean>();
                        if(jsonObject.getJSONArray("xdqk_fx").getJSONObject(c).has("hxxdkc")
                                && jsonObject.getJSONArray("xdqk_fx").getJSONObject(c).getJSONArray("hxxdkc") != null
                                && jsonObject.getJSONArray("xdqk_fx").getJSONObject(c).getJSONArray("hxxdkc").length()>0) {
                            for(int j = 0;j<jsonObject.getJSONArray("xdqk_fx").getJSONObject(c).getJSONArray("hxxdkc").length();j++) {
                                HxxdkcBean bean = new HxxdkcBean();
                                if(jsonObject.getJSONArray("xdqk_fx").getJSONObject(c).getJSONArray("hxxdkc").
                                        getJSONObject(j).has("kcmc") && jsonObject.getJSONArray("xdqk_fx").
                                        getJSONObject(c).getJSONArray("hxxdkc").getJSONObject(j).getString("kcmc")!=null) {
                                    bean.setKcmc(jsonObject.getJSONArray("xdqk_fx").
                                            getJSONObject(c).getJSONArray("hxxdkc").getJSONObject(j).getString("kcmc"));
                                }
                                if(jsonObject.getJSONArray("xdqk_fx").getJSONObject(c).getJSONArray("hxxdkc").
                                        getJSONObject(j).has("xf") && jsonObject.getJSONArray("xdqk_fx").
                                        getJSONObject(c).getJSONArray("hxxdkc").getJSONObject(j).getString("xf")!=null){
                                    bean.setXf(jsonObject.getJSONArray("xdqk_fx").
                                            getJSONObject(c).getJSONArray("hxxdkc").getJSONObject(j).getString("xf"));
                                }
                                list.add(bean);
                            }
                        }
                        xqjsBean.setHxxdkc(list);
                        mFxxxAdapter.addBean(xqjsBean);
                    }
                } else {
                    // This is the third counted case; i reaches 3 only when all three sections
                    // take their else branch.
                    i++;
                    mXqjsLayoutFxxx.setVisibility(View.GONE);
                }
                // The 404 layout is shown only when no section had data; a single non-empty
                // section leaves it untouched.
                if(i == 3) {
                    mLayout404.setVisibility(View.VISIBLE);
                }

            } else {
                    // With result missing, no section is parsed, so only the 404 layout changes.
                    mLayout404.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any exception, such as a value that is not the expected object or array, ends
            // parsing here; sections filled or hidden before the failure keep that state.
            mLayout404.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }

    }
}
