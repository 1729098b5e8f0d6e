/*
 * Presents a second list of exam arrangements, inside a KsapNewActivity host that every cast of
 * context assumes. Data arrives from the host through setCourses and reaches the ExamListAdapter
 * only when refresh runs. showList and showNoData switch between the list and the empty view.
 * Tapping a row opens KsapAddActivity with the entry's fields, started by the host under request
 * code 2. Long-pressing an entry whose iszdy is not "0" confirms and then posts a delete request.
 * A success triggers a host reload and a broadcast.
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

public class KsapYjsFragment extends Fragment implements ExamListAdapter.ItemClickListener {
    private ExamListAdapter adapter;
    private ListView  listView;
    private LinearLayout noDataView;
    private Context context;
    /**
     * Left package-private for the host. Positions from both handlers index into it, so it has to
     * match the entries last given to the adapter.
     */
    List<KsapItemNewBean> courses;


    public KsapYjsFragment() {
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
     * Creates the adapter and the two handlers. Because context is only set here, the tap and
     * delete paths assume this method has already run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_ksap_yjs, container, false);
        listView=(ListView)view.findViewById(R.id.ksap_yjs_lv);
        noDataView=(LinearLayout)view.findViewById(R.id.ksap_yjs_nodata);
        context=getActivity();
        adapter=new ExamListAdapter(context);
        adapter.setItemClickListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // Depends on setCourses having been called before any row can be long-pressed.
                final KsapItemNewBean item=courses.get(position);
                // With the literal as receiver, a null iszdy does not throw and is treated as a
                // deletable entry.
                if("0".equals(item.getIszdy())){
                    ToastUtil.show(context,"非自己添加的考试安排，暂不支持删除");
                }else {
                    CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context).setTitle("确定删除该门考试吗？")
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
                    // Back-key dismissal is off, so the dialog closes only through its two
                    // buttons.
                    dialog.setCancelable(false);
                    dialog.show();
                }
                // The long press is reported as not consumed to the ListView.
                return false;
            }
        });
        return  view;
    }
    /**
     * Stores the reference only; the adapter is updated by refresh.
     */
    public void setCourses(List<KsapItemNewBean> courses) {
        this.courses=courses;

    }
    /**
     * Hands the stored list to the adapter. It must follow setCourses so that positions seen by
     * the handlers match courses.
     */
    public void refresh(){


        adapter.setItems(courses);
    }
    /**
     * Seven fields of the entry become extras. Because the host starts the activity, the result
     * goes to the host's onActivityResult under request code 2.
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


    void deleteKsap(String dm)
    {
        // Needs AppConfig.currentUser to be set before this runs.
        String url= AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";
        Map<String,String> params=new HashMap<>();
        params.put("action","oriKsap");
        params.put("step","delCustomer");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        // The same dm value is posted under the dm key and the code key.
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

                // Every response passes here, and callback decides the outcome.
                return true;
            }

            @Override
            public void callback(String response) {
                try {
                    JSONObject data=new JSONObject(response);
                    // "state" equal to "1" means deleted; otherwise the server's "msg" is shown. A
                    // JSONException is printed, reported to the user and followed by a reload.
                    if(data.getString("state").equals("1")){
                        ToastUtil.show(context,"删除成功");
                        ((KsapNewActivity)context).loadExamData();
                        // The host reload happens first, then this broadcast goes out through the
                        // application-wide broadcast manager.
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
                // A transport error shows a message only; unlike a JSON failure, it does not
                // reload.
                ToastUtil.show(context,"删除失败，请检查网络后重试");
            }
        });
        request.load(context,"ksap",httpType);

    }
    /**
     * The host calls this or showNoData. Each makes one view visible and sets the other to GONE so
     * it takes no space.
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
