package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.JsxqBean;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import config.Logger;
import network.HttpRequest;

/**
 * 教师详情 dialog of the course-selection screens (HYDX, zghydx wsxk), twin of CourseDetailDialog: one teacher
 * (code rkjsdm, name rkjsxm), asked of the common pages' action (oriHd_ggym step getJsxq, bean JsxqBean) and
 * shown as a row per detail.
 */
public class TeacherDialog extends Dialog {
    private final TextView nameView;
    private final LinearLayout rowsLayout;

    public TeacherDialog(Activity context, int theme) {
        super(context, theme);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        nameView.setTextColor(Color.BLACK);
        root.addView(nameView);
        rowsLayout = new LinearLayout(context);
        rowsLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(rowsLayout);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(root);
        setContentView(scrollView);
    }

    public void loadTeacher(final Activity activity, String jsdm, String jsxm) {
        nameView.setText(jsxm);
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_ggym");
        params.put("step", "getJsxq");
        params.put("jsdm", jsdm);
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                rowsLayout.removeAllViews();
                try {
                    JsxqBean bean = new Gson().fromJson(result, JsxqBean.class);
                    if (bean != null && bean.getResultSet() != null && bean.getResultSet().size() > 0) {
                        JsxqBean.ResultSetBean t = bean.getResultSet().get(0);
                        if (t.getXm() != null) nameView.setText(t.getXm());
                        String[][] rows = {{"性别", t.getXb()}, {"民族", t.getMz()}, {"出生日期", t.getCsrq()}, {"年龄", t.getNl()},
                                {"籍贯", t.getJg()}, {"职称", t.getZc()}, {"岗位", t.getGw()}, {"学历", t.getXl()}, {"学位", t.getXw()},
                                {"电话", t.getDh()}, {"邮箱", t.getYx()}, {"是否在岗", t.getSfzg()}};
                        for (String[] row : rows) {
                            if (row[1] != null && row[1].trim().length() > 0) addRow(activity, row[0] + "：" + row[1]);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                addRow(activity, "暂无教师信息");
            }

            @Override
            public void callbackError(Exception e) {
                rowsLayout.removeAllViews();
                addRow(activity, "暂无教师信息");
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.execute(activity, "grxx", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    private void addRow(Activity activity, String text) {
        TextView row = new TextView(activity);
        row.setTextColor(Color.DKGRAY);
        row.setPadding(0, 8, 0, 8);
        row.setText(text);
        rowsLayout.addView(row);
    }
}
