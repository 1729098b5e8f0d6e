/*
 * Lists patrol registration records from the server, optionally filtered by a search that arrives
 * over EventBus, and opens an edit screen for a tapped row. loadList sends a GET request with the
 * current user and a fixed djzt of "0". Its callback passes the raw body to parseList, which
 * stores a ProvinceBeanRe in data. showList then binds that to the ListView through a new
 * ProvinceAdapter. The last SearchBean received is kept so every onStart repeats the same filter,
 * and clickListener reads rows back from data by the position stored in each view's tag.
 */
package com.dorlalia.activity_kb_common.ui.activity.xjdj.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xjdj.bean.ProvinceBeanRe;
import com.dorlalia.activity_kb_common.bean.xjdj.bean.SearchBean;
import com.dorlalia.activity_kb_common.ui.activity.xjdj.PatrolRegisterEditActivity;
import app.province.ProvinceAdapter;
import config.ParamEncoder;
import config.AppConfig;
import network.HttpRequest;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class PatrolHomeFragment extends Fragment implements ProvinceAdapter.ButtonClickListener {

    private View rootView;
    private Context context;
    ProvinceAdapter adapter;
    /**
     * Last parsed response; clickListener indexes its result set, and showList builds the adapter
     * from this same object, so row positions line up.
     */
    ProvinceBeanRe data;
    ListView listView;
    /**
     * Most recent search; stays null until the first event, and then loadList sends no filter
     * parameter.
     */
    SearchBean searchBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_fragment, container, false);
        context = getActivity();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts through pause and stop and is only dropped here, so a search posted
        // while the fragment is stopped still triggers a reload.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus calls this on the main thread for each posted SearchBean; the bean is stored first
     * so later onStart calls reuse the same filter.
     */
    public void onEventMainThread(SearchBean bean) {
        searchBean = bean;
        loadList(searchBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard avoids registering again on every resume, because EventBus rejects a second
        // register for a subscriber it already holds.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        loadList(searchBean);
    }

    private void notifyAdapter() {
        if (getActivity() == null) {
            return;
        }
        // showList's worker thread calls this, so the refresh is posted back to the UI thread; the
        // null check drops it once the fragment is detached.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showList(ProvinceBeanRe bean) {
        // The list is found in the activity's view tree rather than rootView, so the layout
        // holding rv_content_home must be attached when the response arrives.
        listView = getActivity().findViewById(R.id.rv_content_home);
        // A null bean, such as the result of an empty response body, or a missing result set hides
        // the list but leaves the previous adapter attached.
        if (bean != null && bean.getResultSet() != null) {
            listView.setVisibility(View.VISIBLE);
            adapter = new ProvinceAdapter(context, bean, this);
            listView.setAdapter(adapter);
            new Thread() {
                public void run() {
                    super.run();
                    notifyAdapter();
                }
            }.start();
        } else {
            listView.setVisibility(View.INVISIBLE);
        }
    }

    private void parseList(String content) {
        // Only the lenient setting affects fromJson; the other options apply to serializing.
        // Malformed JSON throws here and is caught in loadList's callback.
        Gson gson = new GsonBuilder()
                .setLenient()
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .setPrettyPrinting()
                .create();
        data = gson.fromJson(content, ProvinceBeanRe.class);
        showList(data);
    }

    protected void loadList(SearchBean searchBean) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXjdj");
        params.put("step", "getXjdj_list");
        params.put("djzt", "0");
        // State 0 filters by rkjsxm and state 1 by bjmc, using the same typed text. Any other
        // state sends no filter, so state 2 with text "abc" loads the unfiltered list.
        if (searchBean != null && searchBean.getState() == 0) {
            params.put("rkjsxm", ParamEncoder.encode(searchBean.getEditString()));
        } else if (searchBean != null && searchBean.getState() == 1) {
            params.put("bjmc", ParamEncoder.encode(searchBean.getEditString()));
        }
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest wapi = new HttpRequest(context);
        wapi.setUrl(url);
        wapi.setParams(params);
        wapi.setRequestType("GET");
        wapi.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String content) {
                try {
                    // Any exception from parsing or binding lands here, not only JSON errors, and
                    // shows the no-data toast.
                    parseList(content);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException gets the no-data message; every other failure is reported as a
                // network error.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String s) {
                return false;
            }
        });
        wapi.request(context, "ksap", mode);
    }

    @Override
    public void clickListener(View view) {
        // The tag must be the row's Integer position; it is unboxed and used to index the result
        // set the adapter displays.
        ProvinceBeanRe.ResultSetBean bean = data.getResultSet().get((int) view.getTag());
        Intent intent = new Intent(context, PatrolRegisterEditActivity.class);
        // Zymc "A" with Bjmc "B" gives "A-B", and Kcmc "C" with Rkjsxm "D" gives "C(D)"; a null
        // part is written as the text null.
        intent.putExtra("Zymc", bean.getZymc() + "-" + bean.getBjmc());
        intent.putExtra("Kcmc", bean.getKcmc() + "(" + bean.getRkjsxm() + ")");
        intent.putExtra("Kbid", bean.getKbid());
        intent.putExtra("Jc", bean.getJc());
        intent.putExtra("Djzt", bean.getDjzt());
        startActivity(intent);
    }
}
