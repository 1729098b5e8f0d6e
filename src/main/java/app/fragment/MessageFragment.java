/*
 * Shows one list of records fetched from the server's wapController.jsp with action oriXjdj, step
 * getXjdj_list and djzt "2", and opens PatrolRegisterEditActivity when a row button is tapped.
 * onStart loads with the last stored search. SearchBean events arriving through EventBus store a
 * new search and reload; registration happens in onResume and unregistration in onDestroy. Gson
 * parses the response into ProvinceBeanRe, which is kept in data and bound to a new
 * ProvinceAdapter whose button clicks return to clickListener with a row index. Parse failures are
 * only printed.
 */
package app.fragment;

import android.app.Activity;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import network.HttpRequest;
import app.province.ProvinceAdapter;
import config.ParamEncoder;
import config.AppConfig;
import de.greenrobot.event.EventBus;

/**
 * Description:  消息碎片
 */
public class MessageFragment extends Fragment implements ProvinceAdapter.ButtonClickListener{
    private View rootView;
    private Context context;
    ListView listView;
    ProvinceAdapter adapter;
    ProvinceBeanRe data;
    /**
     * The last search event; it stays null until one arrives, so the first onStart loads without a
     * filter.
     */
    SearchBean searchBean;

    //解析回来的数据
    private void parseResponse(String response) {
        // setLenient lets the parser accept relaxed JSON. Exceptions raised here or in showList
        // reach the callback's catch block.
        Gson gson = new GsonBuilder()
                .setLenient()
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .setPrettyPrinting()
                .create();
        // data is replaced even when the result is null, so clickListener always reads the latest
        // response.
        data = gson.fromJson(response, ProvinceBeanRe.class);
        showList(data);
    }

    private void showList(ProvinceBeanRe data) {
        // Looked up through the activity on every response, which needs the fragment to be
        // attached.
        listView =  getActivity().findViewById(R.id.rv_content_message);
        // A null or empty response gives null data, which hides the list like an empty result
        // set.
        if(data!=null && data.getResultSet()!=null) {
            listView.setVisibility(View.VISIBLE);
            // A new adapter is built for each response around the whole bean.
            adapter = new ProvinceAdapter(context,  data,this);
            listView.setAdapter(adapter);
            // The thread only calls refreshAdapter, which posts notifyDataSetChanged to the UI
            // thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    refreshAdapter();
                }
            }.start();
        }else{
            listView.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void clickListener(View v) {
        // The view tag holds the row index as an Integer, which selects the entry in the current
        // result set.
        ProvinceBeanRe.ResultSetBean resultSetBean = data.getResultSet().get((Integer) v.getTag());
        Intent intent = new Intent(context, PatrolRegisterEditActivity.class);
        // A zymc of "A" and a bjmc of "B" give the extra "A-B".
        intent.putExtra("Zymc", resultSetBean.getZymc()+"-"+resultSetBean.getBjmc());
        // A kcmc of "X" and an rkjsxm of "Y" give the extra "X(Y)".
        intent.putExtra("Kcmc", resultSetBean.getKcmc()+"("+resultSetBean.getRkjsxm()+")");
        intent.putExtra("Kbid",resultSetBean.getKbid());
        intent.putExtra("Jc",resultSetBean.getJc());
        intent.putExtra("Djzt",resultSetBean.getDjzt());
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.message_fragment, container, false);
        // Set before onStart runs, so loadData and the toasts have a context.
        context = this.getActivity();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
    // This will be called when a message is posted
    public void onEventMainThread(final SearchBean message) {
        // Storing the event makes the next onStart repeat this filtered query.
        searchBean=message;
        loadData(searchBean);
    }
    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground; the check avoids a second registration
        // of this fragment.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, using the stored search if one was received.
        loadData(searchBean);
    }

    protected void loadData(SearchBean message) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> parmars = new HashMap<String, String>();
        parmars.put("userId", AppConfig.currentUser.userid);
        parmars.put("usertype", AppConfig.currentUser.usertype);
        parmars.put("action", "oriXjdj");
        parmars.put("step", "getXjdj_list");
        // Only this djzt value differs from the sibling fragments' requests.
        parmars.put("djzt", "2");
        // State 0 filters by rkjsxm and state 1 by bjmc, using the typed text; a null event or any
        // other state sends no filter.
        if(message!=null && message.getState()==0){
            parmars.put("rkjsxm", ParamEncoder.encode(message.getEditString()));
        }else if(message!=null && message.getState()==1){
            parmars.put("bjmc", ParamEncoder.encode(message.getEditString()));
        }

        HttpRequest.HttpMode ht = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(context);
        apiRequest.setUrl(url);
        apiRequest.setParams(parmars);
        apiRequest.setHttpMethod("GET");
        apiRequest.setResultCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String responseStr) {
                return false;
            }

            @Override
            public void callback(String responseStr) {
                // A parse failure only prints the stack trace, and the list already on screen
                // stays as it was.
                try {
                    parseResponse(responseStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as no data; any other error is reported as the
                // network being unavailable.
                if (error instanceof JSONException) {
                    Toast.makeText(context,
                            "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context,
                            "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        apiRequest.query(context, "ksap", ht);
    }
    private void refreshAdapter(){
        // getActivity() returns null once the fragment is detached, so the refresh is skipped
        // then.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The runnable reads the adapter field on the UI thread, so it notifies whichever adapter
        // is current at that moment.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
