package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 教师详情 dialog of the course-selection screens (HYDX, zghydx wsxk), twin of CourseDetailDialog: one teacher
 * (code rkjsdm, name rkjsxm). The request for a teacher's details is not named anywhere in the code (see
 * loadTeacher), so the dialog shows the name it was handed and its empty state.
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

    /**
     * Shows the teacher's name the caller handed in. The request for one teacher's details (jsdm) is not named
     * anywhere in the code (oriHd_ggym names getCddw, getxq and getWdxfcx_hd), so nothing is sent and the dialog
     * shows the name and its empty state.
     */
    public void loadTeacher(Activity activity, String jsdm, String jsxm) {
        nameView.setText(jsxm);
        rowsLayout.removeAllViews();
        TextView emptyView = new TextView(activity);
        emptyView.setTextColor(Color.DKGRAY);
        emptyView.setText("暂无教师信息");
        rowsLayout.addView(emptyView);
    }
}
