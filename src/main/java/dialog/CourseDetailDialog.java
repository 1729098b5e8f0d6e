package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.ui.activity.HYDX.view.CourseDetailView;

import java.util.ArrayList;

/**
 * 课程详情 dialog of the course-selection screens (HYDX, zghydx wsxk): one course, by its code, in
 * HYDX.view.CourseDetailView over a list. The request for a course's details is not named anywhere in the code
 * (see loadCourse), so the dialog shows the code it was handed and its empty state.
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

    /**
     * Shows the course code kcdm the caller handed in. The request for one course's details is not named anywhere
     * in the code (oriHd_ggym names getCddw, getxq and getWdxfcx_hd; oriHd_wsxk's getKcxq_xkh_hd looks courses up
     * by 选课号), so nothing is sent and the dialog shows the code and its empty state.
     */
    public void loadCourse(Activity activity, String kcdm) {
        headerView.nameText.setText("课程详情：[" + kcdm + "]");
        headerView.introText.setText("暂无课程详情");
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>()));
    }
}
