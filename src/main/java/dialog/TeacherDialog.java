package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.JsxqBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import network.HttpRequest;

/**
 * 教师详情 dialog of the course-selection screens (HYDX, zghydx wsxk), twin of CourseDetailDialog: loads a
 * teacher by code (rkjsdm) and shows the JsxqBean fields (photo, name, title, post, degree, contacts…).
 * The server step is not named anywhere in the code: action "oriHd_ggym", step "getJsxq_hd" with "jsdm" are this
 * class's own names (as CourseDetailDialog's), to be checked against the server.
 */
public class TeacherDialog extends Dialog {
    private final ImageView photoView;
    private final TextView nameView;
    private final LinearLayout rowsLayout;

    public TeacherDialog(Activity context, int theme) {
        super(context, theme);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        photoView = new ImageView(context);
        photoView.setVisibility(View.GONE);
        root.addView(photoView, new LinearLayout.LayoutParams(pad * 4, pad * 4));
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

    /** Shows the name at once, then asks the server for the teacher jsdm and fills in the reply. */
    public void loadTeacher(final Activity activity, String jsdm, String jsxm) {
        nameView.setText(jsxm);
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_ggym");
        params.put("step", "getJsxq_hd");
        params.put("jsdm", jsdm);
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                JsxqBean bean = null;
                try {
                    bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<JsxqBean>())
                            .create().fromJson(result, JsxqBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean == null || bean.getResultSet() == null || bean.getResultSet().isEmpty()) {
                    ToastUtil.show(activity, "暂无教师信息");
                    dismiss();
                    return;
                }
                show(activity, bean.getResultSet().get(0));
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

    private void show(Activity activity, JsxqBean.ResultSetBean info) {
        if (info.getImg() != null && !info.getImg().trim().isEmpty()) {
            photoView.setVisibility(View.VISIBLE);
            Picasso.get().load(info.getImg().trim()).into(photoView);
        }
        if (info.getXm() != null && !info.getXm().isEmpty()) {
            nameView.setText(info.getXm());
        }
        rowsLayout.removeAllViews();
        addRow(activity, "性别", info.getXb());
        addRow(activity, "民族", info.getMz());
        addRow(activity, "出生日期", info.getCsrq());
        addRow(activity, "年龄", info.getNl());
        addRow(activity, "籍贯", info.getJg());
        addRow(activity, "入学年份", info.getRxnf());
        addRow(activity, "学历", info.getXl());
        addRow(activity, "学位", info.getXw());
        addRow(activity, "职称", info.getZc());
        addRow(activity, "岗位", info.getGw());
        addRow(activity, "是否在岗", info.getSfzg());
        addRow(activity, "电话", info.getDh());
        addRow(activity, "邮箱", info.getYx());
        addRow(activity, "身份证号", info.getSfzh());
    }

    /** One "label：value" line; an empty value is left out. */
    private void addRow(Activity activity, String label, String value) {
        if (value == null || value.trim().isEmpty()) {
            return;
        }
        TextView row = new TextView(activity);
        row.setTextColor(Color.DKGRAY);
        row.setText(label + "：" + value);
        rowsLayout.addView(row);
    }
}
