/*
 * Shows a user's finished evaluations for one chosen xnxq, narrowed by a search keyword. Startup
 * only requests the xnxq list; picking an entry in the resulting dialog sets currentXnxq and calls
 * loadJxpjList, which refills allPjItems from the server. filterPjList then copies the matches
 * into filteredPjItems, the list the adapter displays, and the search button reruns that filter.
 * layout_404 is shown whenever the filtered list is empty or a request fails. Tapping a course
 * hands its fields to ZspjPjActivity.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj;

import android.content.Context;
import android.content.Intent;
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.bean.zspj.bean.JxpjWjs;
import com.dorlalia.activity_kb_common.bean.zspj.bean.ListJxpjWjs;
import com.dorlalia.activity_kb_common.bean.zspj.bean.ReturnJxpjWjs;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.NoMenuEditText;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.HttpRequest;

import app.evaluation.adapter.CourseEvalAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

public class ZspjLsActivity extends ValvotorActivity implements CourseEvalAdapter.OnCourseSelectedListener {
    @Bind(R.id.iv_base_message)
    ImageView mIvBaseMessage;
    @Bind(R.id.list_zspj)
    ListView mListZspj;
    @Bind(R.id.activity_zspj)
    LinearLayout mActivityZspj;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    @Bind(R.id.zspj_search_text)
    NoMenuEditText mEditZspj;
    @Bind(R.id.zspj_search_btn)
    TextView mTextZspj;
    @Bind(R.id.text_zspj_xnxq)
    TextView mTextZspjXnxq;
    @Bind(R.id.layout_zspj_xnxq)
    LinearLayout mLayoutZspjXnxq;
    private Context context;
    /**
     * Unfiltered, sorted server result for currentXnxq; it is cleared on each new load, so it
     * never mixes results from two xnxq values.
     */
    private List<ListJxpjWjs> allPjItems = new ArrayList<ListJxpjWjs>();
    /**
     * The very instance given to the adapter, so it is always cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<ListJxpjWjs> filteredPjItems = new ArrayList<ListJxpjWjs>();
    private CourseEvalAdapter pjAdapter;
    /**
     * Parallel to xnxqNames: a picker position indexes both, since both are filled in the same
     * loop order.
     */
    private List<SelectItem> xnxqItems;
    private List<String> xnxqNames;
    /**
     * Null until a picker entry is chosen; it is sent as the xnxq parameter and forwarded to
     * ZspjPjActivity.
     */
    private String currentXnxq;
    /**
     * Null until the xnxq list has loaded with at least one entry, which is why onClick checks it
     * before showing.
     */
    private ListPickerDialog xnxqAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zspj_ls);
        ButterKnife.bind(this);
        context = this;
        xnxqNames = new ArrayList<String>();
        // The activity passes itself as the course-selection listener, so row taps arrive in
        // onCourseSelected.
        pjAdapter = new CourseEvalAdapter(context, this, "1", filteredPjItems);
        mListZspj.setAdapter(pjAdapter);
        tvTitle.setText("已结束的教学评价");
        //点击事件
        mTextZspj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPjList();
                // Filtering always runs, but the list refresh and the empty-state toggle happen
                // only once mTextZspjXnxq holds text.
                if (!mTextZspjXnxq.getText().toString().isEmpty()) {
                    if (pjAdapter != null) {
                        pjAdapter.notifyDataSetChanged();
                    }
                    if (filteredPjItems.size() > 0) {
                        mLayout404.setVisibility(View.GONE);
                    } else {
                        mLayout404.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        //学年学期
        loadXnxqList();
    }

    /**
     * 加载教学评价列表
     */
    private void loadJxpjList() {
        allPjItems.clear();
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZspjJava");
        params.put("step", "getJxpj_yjs");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xnxq", currentXnxq);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    // Any failure from here on (malformed JSON, a missing result set, a sort
                    // error) lands in the catch, which empties the adapter and shows layout_404.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnJxpjWjs returnJxpjWjs = gson.fromJson(result, ReturnJxpjWjs.class);
                    // Sorting relies on the natural ordering of ListJxpjWjs and happens before
                    // filtering, so filtered results keep that order.
                    Collections.sort(returnJxpjWjs.getResultSet());
                    allPjItems.addAll(returnJxpjWjs.getResultSet());
                    filterPjList();
                    pjAdapter.notifyDataSetChanged();
                    // Here the empty-state view follows the filtered list, as the search button
                    // does.
                    if (filteredPjItems.size() > 0) {
                        mLayout404.setVisibility(View.GONE);
                    } else {
                        mLayout404.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    pjAdapter.clearCourses();
                    mLayout404.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void callbackError(Exception arg0) {
                //判断是否是JSON异常， 可能是没有数据了
                if (arg0 instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
                pjAdapter.clearCourses();
                mLayout404.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.execute(context, "jxpj", mode);
    }

    @Override
    public void onCourseSelected(JxpjWjs jxpj, ListJxpjWjs list) {
        Intent intent = new Intent(context, ZspjPjActivity.class);
        intent.putExtra("ZT", jxpj.getZt());
        if (AppConfig.currentUser.usertype.equals("TEA")) {
            intent.putExtra("PJZT", jxpj.getXf() + "学分　" + jxpj.getPjlxmc() + "　" + jxpj.getPjztmc() + "　" + jxpj.getJsmc());
        } else {
            intent.putExtra("PJZT", jxpj.getXf() + "学分　" + jxpj.getPjlxmc() + "　" + jxpj.getJsmc());
        }
        intent.putExtra("xnxq", currentXnxq);
        intent.putExtra("pjlcdm", list.getPjlcdm());
        intent.putExtra("kcdm", jxpj.getKcdm());
        intent.putExtra("jsdm", jxpj.getJsdm());
        intent.putExtra("pjlxdm", jxpj.getPjlxdm());
        intent.putExtra("pjztdm", jxpj.getPjztdm());
        intent.putExtra("kcmc", jxpj.getKcmc());
        intent.putExtra("skbjdm", jxpj.getSkbjdm());
        startActivity(intent);
    }

    /**
     * 使用搜索关键字过滤
     */
    public void filterPjList() {

        // The keyword is not trimmed, so a lone space counts as a keyword and filters the list.
        String keyword = mEditZspj.getText().toString();

        filteredPjItems.clear();

        if (!keyword.isEmpty()) {
            for (ListJxpjWjs item : allPjItems) {
                // The value returned by getNewSelect, not the item itself, is what gets added; a
                // null return means the item is left out.
                if (item.getNewSelect(keyword) != null) {
                    filteredPjItems.add(item.getNewSelect(keyword));
                }
            }
        } else {
            // With an empty keyword every loaded item is shown, in the same sorted order.
            filteredPjItems.addAll(allPjItems);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 获取学年学期列表
     */
    public void loadXnxqList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm",AppConfig.currentUser.xxdm);
        params.put("action", "oriZspjJava");
        params.put("step", "getxnxq_xl");
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callbackError(Exception arg0) {
                mLayoutZspjXnxq.setVisibility(View.GONE);
            }

            @Override
            public void callback(String arg0) {
                //将每个学年学期id和名称存在两个列表中
                xnxqItems = new ArrayList<SelectItem>();
                try {
                    JSONObject result = new JSONObject(arg0);
                    JSONArray xnxqList = result.getJSONArray("xnxq");
                    for (int i = 0; i < xnxqList.length(); i++) {
                        JSONObject xnxqObj = xnxqList.getJSONObject(i);
                        // A missing dm or mc key throws, so the catch hides the selector row.
                        String id = xnxqObj.get("dm").toString().trim();
                        String name = xnxqObj.get("mc").toString().trim();
                        SelectItem xnxqItem = new SelectItem(id, name);
                        // Entries without dqxq get "0" instead.
                        if (xnxqObj.has("dqxq")) {
                            xnxqItem.setDqxq(xnxqObj.get("dqxq").toString().trim());
                        } else {
                            xnxqItem.setDqxq("0");
                        }
                        xnxqNames.add(name);
                        xnxqItems.add(xnxqItem);
                    }
                    // The picker is only created when at least one entry was parsed; otherwise the
                    // selector row stays hidden and onClick does nothing.
                    if (xnxqItems.size() > 0) {
                        mLayoutZspjXnxq.setVisibility(View.VISIBLE);
                        // The picker is given the text mTextZspjXnxq shows at the moment of
                        // creation, not the text after a later pick.
                        xnxqAdapter = new ListPickerDialog(xnxqNames, context, new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // position is valid for xnxqItems because the names the picker
                                // shows were added in the same order.
                                currentXnxq = xnxqItems.get(position).getId();
                                mTextZspjXnxq.setText(xnxqItems.get(position).getValue());
                                //根据学年学期加载教学评价
                                loadJxpjList();
                            }
                        }, 1, mTextZspjXnxq.getText().toString());

                    } else {
                        mLayoutZspjXnxq.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    mLayoutZspjXnxq.setVisibility(View.GONE);
                    ex.printStackTrace();
                }
            }

            @Override
            public boolean validate(String arg0) {
                return true;
            }
        });
        request.execute(context, "HOME_XNXQ", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    /**
     * 选择学年学期
     */
    @OnClick(R.id.layout_zspj_xnxq)
    public void onClick() {
        // Clicks that arrive before the xnxq list has loaded, or after loading failed or returned
        // nothing, are ignored rather than showing an empty picker.
        if (xnxqAdapter != null && xnxqNames != null && xnxqNames.size() > 0) {
            xnxqAdapter.show();
        }
    }
}
