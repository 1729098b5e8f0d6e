package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.KcxqCopyBean;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.view.CourseDetailView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import config.Logger;
import course.KcxqCopyAdapter;
import network.HttpRequest;

/**
 * 课程详情 dialog of the course-selection screens (HYDX, zghydx wsxk): one course, by its code, asked of
 * the common pages' action (oriHd_ggym step getKcxq), shown in HYDX.view.CourseDetailView over the list of
 * its reference books (KcxqCopyAdapter).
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

    public void loadCourse(final Activity activity, String kcdm) {
        headerView.nameText.setText("课程详情：[" + kcdm + "]");
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>()));
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_ggym");
        params.put("step", "getKcxq");
        params.put("kcdm", kcdm);
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    KcxqCopyBean bean = new Gson().fromJson(result, KcxqCopyBean.class);
                    if (bean != null && bean.getResultSet() != null && bean.getResultSet().size() > 0) {
                        headerView.setView(bean);
                        if (bean.getResultSet().get(0).getCkjcset() != null) {
                            listView.setAdapter(new KcxqCopyAdapter(activity, bean));
                        }
                    } else {
                        headerView.introText.setText("暂无课程详情");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    headerView.introText.setText("暂无课程详情");
                }
            }

            @Override
            public void callbackError(Exception e) {
                headerView.introText.setText("暂无课程详情");
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.execute(activity, "grxx", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
