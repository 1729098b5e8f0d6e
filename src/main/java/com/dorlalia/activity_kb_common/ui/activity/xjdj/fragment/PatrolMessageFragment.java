/*
 * Shows the server's patrol registration list for djzt "2" in the message_fragment layout,
 * refiltered whenever a SearchBean is posted on EventBus. A tap on a row opens
 * PatrolRegisterEditActivity with that row's details. Each load runs loadList, then the HTTP
 * callback, then parseList and showList. That sequence replaces data and the adapter together, and
 * clickListener relies on them staying paired. The stored searchBean is sent again on each
 * onStart, so a search persists while the user moves away and back.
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

public class PatrolMessageFragment extends Fragment implements ProvinceAdapter.ButtonClickListener {
    private Context context;
    private View rootView;
    ProvinceAdapter adapter;
    /**
     * Parsed result of the latest successful load; it is only assigned in parseList, right before
     * the adapter is rebuilt from it.
     */
    ProvinceBeanRe data;
    ListView listView;
    /**
     * Filter from the last EventBus post; null means loadList adds neither rkjsxm nor bjmc.
     */
    SearchBean searchBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.message_fragment, container, false);
        context = getActivity();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here and not in onPause keeps search events reloading the list while the
        // fragment is stopped but still alive.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread for every posted SearchBean, stores it, and reloads immediately with
     * it.
     */
    public void onEventMainThread(SearchBean bean) {
        searchBean = bean;
        loadList(searchBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus refuses a duplicate register, so the check keeps repeated resumes from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start reloads with the saved filter, so returning to this screen refreshes it.
        loadList(searchBean);
    }

    private void notifyAdapter() {
        if (getActivity() == null) {
            return;
        }
        // Called from a background thread in showList, so the notify is posted to the UI thread; a
        // detached fragment has no activity and is skipped.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showList(ProvinceBeanRe bean) {
        // Looked up through the activity rather than rootView, which requires rv_content_message
        // to be in the activity's current hierarchy.
        listView = getActivity().findViewById(R.id.rv_content_message);

        // A null bean or a null result set hides the list without clearing the adapter it already
        // shows.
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
        // Gson is rebuilt per response; only setLenient changes how fromJson reads, and a parse
        // failure propagates to the callback's catch block.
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
        params.put("djzt", "2");
        // The edited text filters rkjsxm when state is 0 and bjmc when state is 1; other state
        // values add no filter at all.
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
                    // Parsing and list binding share one catch, so any runtime error in them shows
                    // the no-data toast instead of crashing.
                    parseList(content);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // Transport failures show the network-error toast; only a JSONException is treated
                // as having no data.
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
        // view.getTag() must hold an Integer row index set by the adapter; it selects the entry in
        // data's result set.
        ProvinceBeanRe.ResultSetBean bean = data.getResultSet().get((int) view.getTag());
        Intent intent = new Intent(context, PatrolRegisterEditActivity.class);
        // Extras are formatted for the edit screen: Zymc "A" and Bjmc "B" become "A-B", and Kcmc
        // "C" with Rkjsxm "D" becomes "C(D)".
        intent.putExtra("Zymc", bean.getZymc() + "-" + bean.getBjmc());
        intent.putExtra("Kcmc", bean.getKcmc() + "(" + bean.getRkjsxm() + ")");
        intent.putExtra("Kbid", bean.getKbid());
        intent.putExtra("Jc", bean.getJc());
        intent.putExtra("Djzt", bean.getDjzt());
        startActivity(intent);
    }

}
