/*
 * Lets a teacher choose an exercise from another class of the same course and go on to question
 * selection. onCreate reads the class, term, course and lesson-time extras, shows "[class
 * code]course name" and calls loadOtherClasses. That method fills the parallel lists qtbjBeans and
 * skbjNames, builds the class picker and loads the first class's exercises into the list adapter
 * through loadTeacherKtlx. Tapping the class row reloads the classes, opens the picker or reports
 * that there is no other class, depending on how many classes were loaded. The Next text button
 * sends the selected exercise plus the launching extras to XztmActivity. A KtlxEvent with status
 * "1" posted on EventBus closes this screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.KtlxEvent;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.ReturnTeaKtlxBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.TeaKtlxBean;
import com.dorlalia.activity_kb_common.bean.skqd.bean.QtbjBean;
import com.dorlalia.activity_kb_common.ui.activity.ktlx.adapter.KtlxTmxzAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import app.menu.ProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * 选择其他班级的课堂练习
 */
public class SelectByOthActivity extends ValvotorBtnActivity implements KtlxTmxzAdapter.TmxzListener {


    @Bind(R.id.activity_tea_ktlx_kcmc)
    TextView mActivityTeaKtlxKcmc;
    @Bind(R.id.activity_tea_ktlx_kclb)
    ListView mActivityTeaKtlxKclb;
    @Bind(R.id.activity_tea_ktlx)
    LinearLayout mActivityTeaKtlx;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;

    /**
     * List adapter for the current class's exercises; it also holds the selection that is read
     * when Next is tapped.
     */
    private KtlxTmxzAdapter adapter;

    private Context context;
    private Intent intent;
    /**
     * Class picker, built only when at least one class is loaded; onClick opens it only when more
     * than one is loaded.
     */
    private ListPickerDialog courseAdapter;
    /**
     * Values from the launching intent; each keeps "" when its extra is missing or null. skbjdm
     * and kcmc are forwarded unchanged to XztmActivity, whichever class was picked.
     */
    private String skbjdm = "";
    private String xnxq = "";
    private String kcmc = "";
    private String kcdm = "";
    private String rs = "";
    private String jc = "";
    private String zc = "";
    private String xq = "";
    private String rq = "";
    private String kcyhdm = "";
    private View emptyView = null;
    private ProgressHelper loadingDialog = null;
    private List<QtbjBean> qtbjBeans = new ArrayList<>();//班级下拉选择的数据
    /**
     * Display names kept in the same order as qtbjBeans, so one picker position indexes both
     * lists; the two lists are always cleared and filled together.
     */
    private List<String> skbjNames = new ArrayList<>();

    /**
     * Fetches the classes of course kcdm in term xnxq, sending skbj as the class code. The reply
     * must be a JSON array of objects that each carry skbjmc and skbj.
     */
    private void loadOtherClasses(final String skbj) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKtlx");
        params.put("step", "tea_other_bj");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("kcdm", kcdm);//课程代码
        params.put("xnxq", xnxq); //学期
        params.put("skbjdm", skbj);//授课班级代码
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String s) {
                Logger.d(s);
                try {
                    JSONArray array = new JSONArray(s);
                    // Both lists are cleared only once the reply parses as an array; an unparsable
                    // reply goes to the catch, which clears them as well.
                    qtbjBeans.clear();
                    skbjNames.clear();
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            QtbjBean bean = new QtbjBean(obj.getString("skbjmc"), obj.getString("skbj"));
                            skbjNames.add(obj.getString("skbjmc"));
                            qtbjBeans.add(bean);
                        }
                    }
                    // An empty array leaves the picker unbuilt and shows the empty-state layout,
                    // and the exercise list is not cleared on this path.
                    if(qtbjBeans.size()>0){
                        /**设置控件界面展示内容*/
                        mActivityTeaKtlxKcmc.setText("[" + qtbjBeans.get(0).getSkbj() + "]" + qtbjBeans.get(0).getSkbjmc());
                        /**填充班级选择列表的数据*/
                        courseAdapter = new ListPickerDialog(skbjNames, context, new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Choosing a class relabels the row and reloads its exercises; for
                                // example, skbj "B02" with skbjmc "Class 2" shows "[B02]Class 2".
                                mActivityTeaKtlxKcmc.setText("[" + qtbjBeans.get(position).getSkbj() + "]" + qtbjBeans.get(position).getSkbjmc());
                                loadTeacherKtlx(qtbjBeans.get(position).getSkbj());
                            }
                        }, 1, qtbjBeans.get(0).getSkbjmc());
                        // The first class's exercises load at once, so the list fills without the
                        // picker being opened.
                        loadTeacherKtlx(qtbjBeans.get(0).getSkbj());
                    }else{
                        mLayout404.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any failure while reading the reply, including a missing key, empties both
                    // class lists and the exercise list and shows the empty-state layout. A later
                    // tap on the class row then retries, because qtbjBeans is empty.
                    e.printStackTrace();
                    qtbjBeans.clear();
                    skbjNames.clear();
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    adapter.clearItems();
                    mLayout404.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException from the request layer is handled like an empty reply; other
                // errors only show the network toast and leave the current lists unchanged.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    adapter.clearItems();
                    mLayout404.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String s) {
                return false;
            }
        });
        request.execute(context, "ktlx", mode);
    }

    /**
     * Loads the exercises of class skbj for term xnxq into the adapter, or shows the empty-state
     * layout when none come back.
     */
    private void loadTeacherKtlx(final String skbj) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKtlx");
        params.put("step", "tea_home");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("skbjdm", skbj);//授课班级代码
        params.put("xnxq", xnxq); //學年學期
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String s) {
                Logger.d(s);
                try {
                    // The reply is parsed with Gson using the project's type adapter factory; a
                    // malformed reply throws and lands in the catch.
                    ReturnTeaKtlxBean bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<ReturnTeaKtlxBean>()).create().fromJson(s, ReturnTeaKtlxBean.class);
                    // The list and its selection are reset before the new items are set, so an
                    // exercise picked in the previous class cannot be sent with Next.
                    adapter.clearItems();
                    adapter.setSelectedPosition("");
                    if (bean!=null&&bean.getKtlx() != null && bean.getKtlx().size()>0) {
                        adapter.replaceItems(bean.getKtlx());
                        // Hides the empty-state layout that an earlier class with no exercises may
                        // have shown.
                        mLayout404.setVisibility(View.GONE);
                    } else {
                        mLayout404.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    adapter.clearItems();
                    adapter.setSelectedPosition("");
                    mLayout404.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    adapter.clearItems();
                    adapter.setSelectedPosition("");
                    mLayout404.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String s) {
                return false;
            }
        });
        request.execute(context, "ktlx", mode);
    }



    /**
     * Tapping the class row has three outcomes. With no classes loaded, it retries
     * loadOtherClasses with the intent's class code. With more than one, it opens the picker. With
     * exactly one, it only shows a toast.
     */
    @OnClick(R.id.activity_tea_ktlx_kcmc_layout)
    public void onClick() {
        if (qtbjBeans.size() < 1) {
            loadOtherClasses(skbjdm);
        } else if (qtbjBeans.size() > 1) {
            courseAdapter.show();
        } else {
            ToastUtil.show(context, "暂无更多课程选择");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_by_oth);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; context is this activity, so both calls
        // use the same subscriber.
        EventBus.getDefault().register(this);
        context = this;
        tvTitle.setText("选择其他班级课堂练习");
        HideRight1AreaBtn();
        // Passes this activity as the TmxzListener; the selection itself is read back from the
        // adapter when Next is tapped.
        adapter = new KtlxTmxzAdapter(context, this);
        mActivityTeaKtlxKclb.setAdapter(adapter);
        imgRight.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next proceeds only when the adapter reports a non-empty selected position and a
                // non-null selected item.
                if (adapter.getSelectedPosition() != null && adapter.getSelectedPosition().length() > 0&&adapter.getSelectedItem()!=null) {
                    Intent intent1 = new Intent(context, XztmActivity.class);
                    intent1.putExtra("kcyhdm", kcyhdm);
                    intent1.putExtra("type", "0");
                    intent1.putExtra("skbjdm", skbjdm);
                    intent1.putExtra("kcmc", kcmc);
                    intent1.putExtra("lxdm", adapter.getSelectedItem().getLxdm());
                    intent1.putExtra("lxmc", adapter.getSelectedItem().getLxbt());
                    intent1.putExtra("txsj", adapter.getSelectedItem().getTxsj());
                    intent1.putExtra("sffz", adapter.getSelectedItem().getIsfz());
                    intent1.putExtra("dtsj", adapter.getSelectedItem().getDtsj());
                    intent1.putExtra("rs", rs);
                    intent1.putExtra("xnxq", xnxq);
                    intent1.putExtra("jc", jc);
                    intent1.putExtra("zc", zc);
                    intent1.putExtra("xq", xq);
                    intent1.putExtra("rq", rq);
                    startActivity(intent1);
                } else {
                    ToastUtil.show(context, "请先选择练习");
                }
            }
        });
        tv_right.setText("下一步");
        // Extras are read before the row label and the class request, both of which depend on
        // them.
        intent = getIntent();
        if (intent != null) {
            // Each extra replaces its "" default only when it is present and non-null.
            if (intent.hasExtra("skbjdm") && intent.getStringExtra("skbjdm") != null) {
                skbjdm = intent.getStringExtra("skbjdm");//授课班级代码
            }
            if (intent.hasExtra("xnxq") && intent.getStringExtra("xnxq") != null) {
                xnxq = intent.getStringExtra("xnxq");
            }
            if (intent.hasExtra("kcmc") && intent.getStringExtra("kcmc") != null) {
                kcmc = intent.getStringExtra("kcmc");
            }
            if (intent.hasExtra("kcdm") && intent.getStringExtra("kcdm") != null) {
                kcdm = intent.getStringExtra("kcdm");
            }
            if (intent.hasExtra("kcyhdm") && intent.getStringExtra("kcyhdm") != null) {
                kcyhdm = intent.getStringExtra("kcyhdm");
            }
            if (intent.hasExtra("rs") && intent.getStringExtra("rs") != null) {
                rs = intent.getStringExtra("rs");
            }
            if (intent.hasExtra("jc") && intent.getStringExtra("jc") != null) {
                jc = intent.getStringExtra("jc");
            }
            if (intent.hasExtra("zc") && intent.getStringExtra("zc") != null) {
                zc = intent.getStringExtra("zc");
            }
            if (intent.hasExtra("xq") && intent.getStringExtra("xq") != null) {
                xq = intent.getStringExtra("xq");
            }
            if (intent.hasExtra("rq") && intent.getStringExtra("rq") != null) {
                rq = intent.getStringExtra("rq");
            }
        }
        // Shows the launching class until loadOtherClasses relabels the row with the first loaded
        // class.
        mActivityTeaKtlxKcmc.setText("[" + skbjdm + "]" + kcmc);
        loadOtherClasses(skbjdm);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the same object that was registered in onCreate, before the superclass
        // teardown.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * Required by KtlxTmxzAdapter.TmxzListener and left empty, because Next reads the selection
     * from the adapter instead.
     */
    @Override
    public void onItemClick7(TeaKtlxBean bean) {
    }

    /**
     * EventBus calls onEventMainThread on the main thread for each posted KtlxEvent; status "1"
     * finishes this screen, and any other status is ignored.
     */
    public void onEventMainThread(KtlxEvent ktlxEvent) {
        if (ktlxEvent != null) {
            if (ktlxEvent.getStatues().equals("1")) {
                this.finish();
            }
        }
    }
}
