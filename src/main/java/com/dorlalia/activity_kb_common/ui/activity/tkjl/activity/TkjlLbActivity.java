/*
 * Lets the user choose a round from a list loaded from the server, enter a course and/or teacher,
 * search for matching records, and open one in TkjlTjActivity. onCreate binds the views, registers
 * on EventBus and loads the round list, which builds the picker; choosing a round stores
 * selectedLc, shows its time text and colours that text by its prohibit flag. The search button
 * validates the input, sets searchPending and requests the list; the response fills the adapter
 * only if searchPending is still set. Editing either field or choosing a round clears the results
 * and resets the flag, so a late response is dropped. A submit event from TkjlTjActivity runs the
 * search again.
 */
package com.dorlalia.activity_kb_common.ui.activity.tkjl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.dorlalia.activity_kb_common.bean.tkjl.bean.TkjlPassBean;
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

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

public class TkjlLbActivity extends ValvotorActivity implements TkjlLbAdapter.LbItemListener {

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

    /**
     * The same object as this, set in onCreate; it is used for requests, toasts, the picker and
     * EventBus unregistering.
     */
    private Context context;

    private TkjlLbAdapter adapter;
    /**
     * lcNames and lcBeans are refilled together, so the same index refers to the same round;
     * picker positions index into both.
     */
    private ArrayList<String> lcNames = new ArrayList<>();//轮次名称
    private ArrayList<TkjlLcBean> lcBeans = new ArrayList<>();//轮次
    /**
     * Null until a picker item is chosen; searchLessons and onLbClick read its code, year and
     * term.
     */
    private TkjlLcBean selectedLc;
    private ArrayList<TkjlLcBean> cachedLcs = new ArrayList<>();

    private ListPickerDialog picker;

    /**
     * True from a valid search click until a field edit or round change; it gates both the search
     * response and the clearing done by the watchers and the picker.
     */
    private boolean searchPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tkjl_lb);
        // Must follow setContentView so the views exist; the generated binder throws if any
        // required id is missing from the layout.
        ButterKnife.bind(this);

        // Registering is what delivers onEventMainThread; onDestroy undoes it.
        EventBus.getDefault().register(this);

        context = this;

        tvTitle.setText("听课记录表");

        adapter = new TkjlLbAdapter(context, this);
        mTkjlListLb.setAdapter(adapter);

        mTkjlEditKc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears only after a search has run, so typing before any search leaves the list
                // alone; once reset, later keystrokes do nothing until the next search.
                if (searchPending) {
                    mScwdNodata.setVisibility(View.GONE);
                    adapter.clearItems();
                    searchPending = false;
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

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the course field: the first edit after a search clears the results
                // and the no-data panel.
                if (searchPending) {
                    mScwdNodata.setVisibility(View.GONE);
                    adapter.clearItems();
                    searchPending = false;
                }
            }
        });

        //获取评教轮次
        loadLcList(false);
    }

    /**
     * Sends a GET to wapController.jsp with step getTinkLc. isClickSearch is true when a tap on
     * the round layout found no picker yet, so the picker opens once the data arrives; onCreate
     * passes false and the list loads silently.
     */
    private void loadLcList(final boolean isClickSearch) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);// 用户ID
        map.put("usertype", AppConfig.currentUser.usertype);//用户类型
        map.put("action", "tkjl");//api
        map.put("step", "getTinkLc");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest hr = new HttpRequest(context);
        hr.setUrl(url);
        hr.setParams(map);
        hr.setMethod("GET");
        hr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);

                try {

                    //Json解析类
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnTkjlLcList mPjlcList = gson.fromJson(result, ReturnTkjlLcList.class);

                    // With an empty result the previous lists and picker stay as they are, so
                    // picker stays null after an empty first load and the next tap retries; any
                    // exception here is only printed.
                    if (mPjlcList != null && mPjlcList.getResultSet().size() > 0) {
                        // Both lists are cleared before refilling so they keep the same length and
                        // alignment.
                        lcBeans.clear();
                        lcNames.clear();
                        for (TkjlLcBean mlc : mPjlcList.getResultSet()) {
                            lcBeans.add(mlc);
                            lcNames.add(mlc.getLcmc());
                        }

                        // The picker is built over the lcNames list just filled, and is also given
                        // the currently shown round text.
                        picker = new ListPickerDialog(lcNames, context, new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                selectedLc = lcBeans.get(position);
                                mTkjlTextPjlc.setText(lcNames.get(position));
                                mTkjlTextSjqd.setText(lcBeans.get(position).getSjqd());
                                // A prohibit value of "0" uses textbtcol, any other value red_fzs;
                                // the same value goes to adapter.setClickMode below.
                                if (lcBeans.get(position).getProhibit().equals("0"))
                                    mTkjlTextSjqd.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                                else
                                    mTkjlTextSjqd.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));

                                // Results from the previous round are discarded once a different
                                // choice is made.
                                if (searchPending) {
                                    mScwdNodata.setVisibility(View.GONE);
                                    adapter.clearItems();
                                    searchPending = false;
                                }

                                adapter.setClickMode(lcBeans.get(position).getProhibit());
                            }
                        }, 1, mTkjlTextPjlc.getText().toString());
                        if (isClickSearch) {
                            picker.show();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // The error type picks the toast: JSONException gets the no-data message, every
                // other error the network message.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        hr.execute(context, "tkjl", mode);
    }

    @OnClick({R.id.tkjl_text_js, R.id.tkjl_layout_pjlc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tkjl_layout_pjlc:
                // picker exists only after a non-empty round load, so null means no list yet;
                // loadLcList(true) fetches the list and then shows it.
                if (picker != null) {
                    picker.show();
                } else {
                    loadLcList(true);
                }
                break;
            case R.id.tkjl_text_js:
                // Checks the displayed round text rather than selectedLc; the picker callback sets
                // both together.
                if (mTkjlTextPjlc.getText().toString().trim().length() == 0) {
                    ToastUtil.show(context, "评价轮次不能为空");
                    return;
                }
                // At least one field must be non-blank after trimming: for example, an empty
                // course with a teacher of "  " is rejected, while course "Math" with an empty
                // teacher passes.
                if (mTkjlEditKc.getText().toString().trim().length() == 0
                        && mTkjlEditJs.getText().toString().trim().length() == 0) {
                    ToastUtil.show(context, "请先填写检索课程或教师");
                    return;
                }
                // Set before the request so its callback accepts the response; an edit made before
                // the response arrives resets it and the response is ignored.
                searchPending = true;

                searchLessons();
                break;
        }
    }

    /**
     * Builds a GET with step getTinkList, the round fields of selectedLc and the encoded teacher
     * and course text, then replaces the adapter items with the result.
     */
    private void searchLessons() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);// 用户ID
        map.put("usertype", AppConfig.currentUser.usertype);//用户类型
        map.put("action", "tkjl");//api
        map.put("step", "getTinkList");
        map.put("lcdm", selectedLc.getLcdm());//轮次代码
        map.put("xn", selectedLc.getXn());//学年
        map.put("xq_m", selectedLc.getXq_m());//学期
        // The text is sent untrimmed through ParamEncoder; the trimmed check in onClick only
        // decides whether a search may start.
        map.put("jsmc", ParamEncoder.encode(mTkjlEditJs.getText().toString()));//教师
        map.put("kcmc", ParamEncoder.encode(mTkjlEditKc.getText().toString()));//课程名称

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest hr = new HttpRequest(context);
        hr.setUrl(url);
        hr.setParams(map);
        hr.setMethod("GET");
        hr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                // Drops the response if an edit or round change reset searchPending after the
                // request was sent.
                if (!searchPending) {
                    return;
                }

                try {

                    //Json解析类
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnTkjlLbList mTkjlList = gson.fromJson(result, ReturnTkjlLbList.class);

                    // Items are set even when the result set is empty or null, and the no-data
                    // panel then becomes visible.
                    adapter.setItems(mTkjlList.getResultSet());
                    if (mTkjlList.getResultSet() != null && mTkjlList.getResultSet().size() > 0) {
                        mScwdNodata.setVisibility(View.GONE);
                    } else {
                        mScwdNodata.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Unlike loadLcList, a parse failure here clears the list, shows the no-data
                    // panel and toasts.
                    e.printStackTrace();
                    adapter.clearItems();
                    mScwdNodata.setVisibility(View.VISIBLE);
                    ToastUtil.show(context, "服务器无数据返回");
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
            public boolean validate(String result) {
                return true;
            }
        });
        hr.execute(context, "tkjl", mode);
    }

    @Override
    public void onLbClick(TkjlLbBean tkjlLbBean) {
        Intent intent = new Intent(context, TkjlTjActivity.class);
        intent.putExtra("bean", new Gson().toJson(tkjlLbBean));
        intent.putExtra("xn", selectedLc.getXn());
        intent.putExtra("xq", selectedLc.getXq_m());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // context is this, which matches the register call in onCreate.
        EventBus.getDefault().unregister(context);

        super.onDestroy();
    }

    /**
     * 接收提交结果事件
     */
    public void onEventMainThread(TkjlPassBean passStr) {
        // Only events tagged "TkjlTjActivity" reload; searchLessons reuses the current selectedLc
        // and field text, and its result is shown only if searchPending is still true.
        if (passStr != null && passStr.getTag().equals("TkjlTjActivity")) {
            //重新加载列表
            ToastUtil.show(context, "提交成功");
            searchLessons();
        }
    }
}
