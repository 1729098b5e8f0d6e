/*
 * Shows a list of Stxx records taken from the host activity's stored JSON response, and lets each
 * row send an apply request whose success flips that row's cz value between "0" and "1".
 * onCreateView builds the list, the empty-state layout and a StxxAdapter in type "1" mode, with
 * this fragment receiving the row button clicks through onApplyClick. loadData then parses the
 * response with Gson and fills the adapter. submitApply sends a GET request carrying the current
 * user's identity and the row's stid and cz. Its callback changes the adapter's list in place and
 * redraws it.
 */
package com.dorlalia.activity_kb_common.ui.activity.stxx;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.JsonStxx;
import com.dorlalia.activity_kb_common.bean.ReturnStxxJson;
import com.dorlalia.activity_kb_common.bean.Stxx;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import network.HttpRequest;
import config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class KjrstFragment extends Fragment implements StxxAdapter.OnApplyClickListener {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ArrayList<Stxx> items;
    private StxxAdapter adapter;
    private Context context;
    private RelativeLayout emptyLayout;

    /**
     * Call only after onCreateView, which creates items, adapter and emptyLayout. The host
     * activity must be a TorleDexXingXiActivity. Element 0 of the result set supplies this list.
     */
    public void loadData(){
        // Clearing first means a repeated load replaces the rows instead of appending to them.
        // setItems below copies this list into the adapter's own list.
        items.clear();
        String json=((TorleDexXingXiActivity) context).getResponse();
        Gson mGson = new GsonBuilder()
                .registerTypeAdapterFactory(new GsonTypeAdapterFactory<ReturnStxxJson>())
                .create();
        ReturnStxxJson bean = mGson.fromJson(
                json, ReturnStxxJson.class);

        // This fragment's records come from getKjrdst of result-set element 0, which must
        // deserialize as a JsonStxx for the cast to hold.
        items.addAll(((JsonStxx) bean.getResultSet().get(0)).getKjrdst());
        adapter.setItems(items);
        // The empty-state layout is shown instead of blank space when the parsed list has no
        // records.
        if (items.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void onApplyClick(int position) {
        submitApply(position);
    }

    /**
     * Reads the row from the adapter's list, not this fragment's items. The callback edits that
     * same adapter list, so the change is what gets drawn. The result arrives asynchronously,
     * after this method returns.
     */
    public void submitApply(final int position){
        context.getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS);
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<String, String>();

        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "stxx");
        params.put("step", "tj");
        // stid and cz identify the row and its current state. The server gets the state as it was
        // before the toggle below.
        params.put("stid",adapter.getItems().get(position).getStid());
        params.put("cz",adapter.getItems().get(position).getCz());

        HttpRequest.HttpMode method = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callbackError(Exception e) {
                //失败回调
                Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void callback(String data) {
                //成功回调

                Log.v("TEST",data);
                // A non-null reply shorter than five characters counts as failure; for example, a
                // three-character reply shows the failure toast and nothing is parsed.
                if (data != null && data.length() < 5) {
                    Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                } else {

                    try {
                        JSONObject obj = new JSONObject(data);

                        // getString throws when a key is missing, so a reply without flag
                        // ends in the catch below with no toast. A missing reason reads as null.
                        String flag =obj.getString("flag");
                        String reason=obj.optString("reason", null);
                        // Only flag "1" counts as success. Any other flag leaves the row
                        // unchanged.
                        if(flag!=null && flag.equals("1")){
                            Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                            // Toggles cz so the button label follows the new state: "0" becomes
                            // "1" and "1" becomes "0". Any other value is left as it is.
                            // notifyDataSetChanged rebinds every row to show the change.
                            if(adapter.getItems().get(position).getCz().equals("0"))
                                adapter.getItems().get(position).setCz("1");
                            else if(adapter.getItems().get(position).getCz().equals("1")){
                                adapter.getItems().get(position).setCz("0");
                            }
                            adapter.notifyDataSetChanged();

                        }else{
                            // Without a reason in the reply, a failure shows no toast at all.
                            if(reason!=null)
                                Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        // Malformed JSON or a missing flag is only printed, so the user sees no
                        // message and the row stays unchanged.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public boolean validate(String data) {
                // Returns true for any reply, so this step rejects nothing.
                return true;
            }


        });
        // Starts the request with the tag "stxx" and the default mode; the toasts and the toggle
        // happen later, in the callback.
        request.execute(context,"stxx",method);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context=getActivity();
        // items and adapter are created here, so they are fresh each time the view is rebuilt, and
        // loadData must run again to refill them.
        items=new ArrayList<>();
        View view = inflater.inflate(R.layout.fragment_kebaomin_torledex ,container, false);
        recyclerView = (RecyclerView)view.findViewById(R.id.my_recycler_ke_view);
        emptyLayout=(RelativeLayout)view.findViewById(R.id.layout_404);
        layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // Type "1" makes each row show the action button and hide the join-time row. Passing this
        // fragment routes button clicks to submitApply.
        adapter=new StxxAdapter(context,"1",this);
        recyclerView.setAdapter(adapter);
        return view;
    }

}
