package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.KcxqCopyBean;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.view.CourseDetailView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import course.KcxqCopyAdapter;
import network.HttpRequest;

/**
 * 课程详情 dialog of the course-selection screens (HYDX, zghydx wsxk): loads one course by its code and shows it in
 * HYDX.view.CourseDetailView, with its 参考教材 (ckjcset) listed below it by course.KcxqCopyAdapter.
 * The server step is not named anywhere in the code: action "oriHd_ggym", step "getKcxq_hd" with "kcdm" are this
 * class's own names (the family's common-data action, the reply bean's name), to be checked against the server.
 */
public class CourseDetailDialog extends Dialog {
    private final ListView listView;
    private final CourseDetailView headerView;

    public CourseDetailDialog(Activity context, int theme) {
        super(context, theme);
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        headerView = new CourseDetailView(context);
        listView.addHeaderView(headerView, null, false);
        setContentView(listView);
    }

    /** Asks the server for the course kcdm and fills the dialog with the reply; no course closes it with a hint. */
    public void loadCourse(final Activity activity, String kcdm) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_ggym");
        params.put("step", "getKcxq_hd");
        params.put("xh", AppConfig.getXh());
        params.put("kcdm", kcdm);
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                KcxqCopyBean bean = null;
                try {
                    bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<KcxqCopyBean>())
                            .create().fromJson(result, KcxqCopyBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean == null || bean.getResultSet() == null || bean.getResultSet().isEmpty()) {
                    ToastUtil.show(activity, "暂无课程详情");
                    dismiss();
                    return;
                }
                headerView.setView(bean);
                if (bean.getResultSet().get(0).getCkjcset() != null && !bean.getResultSet().get(0).getCkjcset().isEmpty()) {
                    listView.setAdapter(new KcxqCopyAdapter(activity, bean));
                } else {
                    listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>()));
                }
            }

            @Override
            public void callbackError(Exception e) {
                ToastUtil.show(activity, "网络链接失败");
                dismiss();
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.send(activity, "zghydx", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
