package fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean.XdntdkcListBean;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq.TjsqkctdActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq.XdntdkcTabActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq.adapter.BzyAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;
import network.HttpRequest;

/**
 * Tab 本专业培养方案课程 of XdntdkcTabActivity (申请课程替代), beside app.course.select.OtherMajorCourseFragment
 * (其它专业, step getKctd_ntdkclist_other_hd of oriHd_kctd): the courses of the student's own major's plan (step
 * getKctd_ntdkclist_hd), ticked in BzyAdapter; 提交 passes the ticked ones on to TjsqkctdActivity as the other tab does.
 */
public class FirstTabFragment extends Fragment implements BzyAdapter.BzyListener {

    private Context context;
    private BzyAdapter adapter;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_info_list, container, false);
        context = getActivity();
        view.findViewById(R.id.info_list_head).setVisibility(View.GONE);
        emptyView = view.findViewById(R.id.info_list_empty);
        adapter = new BzyAdapter(context, this);
        ((ListView) view.findViewById(R.id.info_list_view)).setAdapter(adapter);
        Button submitButton = (Button) view.findViewById(R.id.info_list_button);
        submitButton.setText("提交");
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getSelectedItems().size() > 0) {
                    Intent intent = new Intent(context, TjsqkctdActivity.class);
                    intent.putExtra("json1", ((XdntdkcTabActivity) context).courseCode);
                    intent.putExtra("json2", new Gson().toJson(adapter.getSelectedItems()));
                    startActivity(intent);
                } else {
                    ToastUtil.show(context, "请先选择课程");
                }
            }
        });
        loadCourses();
        return view;
    }

    private void loadCourses() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_kctd");
        params.put("step", "getKctd_ntdkclist_hd");
        params.put("xh", AppConfig.getXh());
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    XdntdkcListBean list = new Gson().fromJson(result, XdntdkcListBean.class);
                    if (list != null && list.getResultset() != null && list.getResultset().size() > 0) {
                        adapter.addItems(list.getResultset());
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    emptyView.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                emptyView.setVisibility(View.VISIBLE);
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        httpRequest.send(context, "hydx", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
