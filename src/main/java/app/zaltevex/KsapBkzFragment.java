/*
 * Shows one list of exam arrangements in a fragment whose host must be KsapNewActivity, because
 * context is cast to it. The host hands data in with setCourses, pushes it to the ExamListAdapter
 * with refresh, and switches between the list and the empty view with showList and showNoData. A
 * tap starts KsapAddActivity with extras from the item, through the host under request code 2. A
 * long press on an entry whose iszdy is not "0" asks for confirmation and posts a delete. On
 * success the host reloads and a broadcast is sent.
 */
package app.zaltevex;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KsapItemNewBean;
import com.dorlalia.activity_kb_common.ui.activity.ksapNew.KsapAddActivity;
import com.dorlalia.activity_kb_common.ui.activity.ksapNew.KsapNewActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;
import app.ui.exam.ExamListAdapter;
import config.AppConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KsapBkzFragment extends Fragment implements ExamListAdapter.ItemClickListener {
    private   ExamListAdapter adapter;
    private ListView  listView;
    private LinearLayout noDataView;
    private Context context;
    /**
     * Package-private and set by the host. Both tap handlers index it by adapter position, so it
     * must match, entry for entry, what the adapter was last given.
     */
    List<KsapItemNewBean> courses;


    public KsapBkzFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    /**
     * Builds the adapter and wires both tap handlers. context is assigned here, so onItemClick and
     * deleteKsap rely on the view having been created first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
          // Inflate the layout for this fragment
           View view= inflater.inflate(R.layout.fragment_ksap_bkz, container, false);
           listView=(ListView)view.findViewById(R.id.ksap_bkz_lv);
           noDataView=(LinearLayout)view.findViewById(R.id.ksap_bkz_nodata);
           context=getActivity();
           adapter=new ExamListAdapter(context);
           adapter.setItemClickListener(this);
            listView.setAdapter(adapter);
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // courses is read here, so setCourses must have run before rows can be
                    // long-pressed.
                    final KsapItemNewBean item=courses.get(position);
                    // The literal is the receiver of equals, so a null iszdy counts as deletable
                    // and opens the dialog instead of throwing.
                    if("0".equals(item.getIszdy())){
                        ToastUtil.show(context,"非自己添加的考试安排，暂不支持删除");
                    }else {
                        CustomDialog    dialog = new CustomDialog.CustomDialogBuilder(context).setTitle("确定删除该门考试吗？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        deleteKsap(item.getDm());

                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        // Not cancelable, so only the two buttons close the dialog; the back key
                        // does not.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                    // Returning false tells the ListView that the long press was not consumed.
                    return false;
                }
            });
        return  view;
    }
    /**
     * Only stores the list; nothing on screen changes until refresh is called.
     */
    public void setCourses(List<KsapItemNewBean> courses) {
       this.courses=courses;


    }
    /**
     * Copies seven fields of the tapped entry into extras. Starting through the host means the
     * result arrives in the host's onActivityResult with request code 2.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent=new Intent(context,KsapAddActivity.class);
        KsapItemNewBean item=courses.get(position);
        intent.putExtra("dm",item.getDm());
        intent.putExtra("ksmc",item.getKcmc());
        intent.putExtra("xnxqdm",item.getXnxq());
        intent.putExtra("xnxq",item.getXnxqname());
        intent.putExtra("qssj",item.getKssjqs());
        intent.putExtra("jssj",item.getKssjjs());
        intent.putExtra("ksdd",item.getKsdd());
        ((KsapNewActivity)context).startActivityForResult(intent,2);
    }
    public void refresh(){


        adapter.setItems(courses);
    }


    void deleteKsap(String dm)
    {
        // AppConfig.currentUser must already be filled in, or building the request fails here.
        String url= AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";
        // The entry's dm is sent under both the dm and the code keys.
        Map<String,String> params=new HashMap<>();
        params.put("action","oriKsap");
        params.put("step","delCustomer");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("dm", dm);
        params.put("code",dm);
        HttpRequest.HttpMode httpType=HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request=new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setHttpMethod("POST");
        request.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {

                return true;
            }

            @Override
            public void callback(String response) {
                try {
                    // A "state" of "1" means success; any other value shows the server's "msg".
                    // Invalid JSON or a missing key is printed, reported to the user and followed
                    // by a reload.
                    JSONObject data=new JSONObject(response);
                    if(data.getString("state").equals("1")){
                        ToastUtil.show(context,"删除成功");
                        ((KsapNewActivity)context).loadExamData();
                        // Sent after the host has reloaded, through the application's shared
                        // broadcast manager, with the action string as its only content.
                        Intent intent=new Intent("com.set.ksdjs");
                        BaseApplication.broadcastManager.sendBroadcast(intent);
                    }
                    else{
                        ToastUtil.show(context,data.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(context,"删除失败");
                    ((KsapNewActivity)context).loadExamData();
                }

            }

            @Override
            public void callbackError(Exception e) {
                // Unlike a JSON failure, a transport error only shows a message and does not
                // reload the list.
                ToastUtil.show(context,"删除失败，请检查网络后重试");
            }
        });
        request.load(context,"ksap",httpType);

    }
 /**
  * The host chooses between showList and showNoData; each makes one view visible and removes the
  * other from layout with GONE.
  */
 public  void showList(){
        listView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);

 }
 public  void showNoData(){
     listView.setVisibility(View.GONE);
     noDataView.setVisibility(View.VISIBLE);
 }
}
