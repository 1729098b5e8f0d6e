/*
 * Shows a dialog that lists courses from a YxkcsetBean list in a ListView through MyRecyXkAdapter,
 * and hands the tapped row index back to the caller. The constructor only stores its arguments.
 * onCreate inflates the layout and builds the adapter with this dialog as its click listener, so
 * adapter item taps arrive in onItemClick, while other taps just close the dialog.
 */
package app.course.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.YxkcsetBean;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter.MyRecyXkAdapter;

import java.util.List;

public class CourseListDialog extends Dialog implements MyRecyXkAdapter.ItemClickListener {
    ListView listView;
    private Context context;
    private MyRecyXkAdapter adapter;
    private List<YxkcsetBean> yxkcset;
    private String kcmc;
    /**
     * Passed unchanged to the adapter when onCreate builds it.
     */
    private int position;
    private CourseListDialog.OnCourseSelectedListener listener;

    public CourseListDialog(Context context, String kcmc, CourseListDialog.OnCourseSelectedListener listener, List<YxkcsetBean> yxkcset, int position) {
        super(context);
        this.context = context;
        this.yxkcset = yxkcset;
        this.kcmc = kcmc;
        this.position = position;
        this.listener = listener;
    }

    LinearLayout container;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置对话框的布局
        setContentView(R.layout.kebiaoxk_dialog);
        setTitle("课程列表");
        listView = (ListView) findViewById(R.id.my_recycler_view);
        container = (LinearLayout) findViewById(R.id.myLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MyRecyXkAdapter(context, yxkcset, this, position);
        listView.setAdapter(adapter);
        // A tap on the outer layout closes the dialog without reporting any course.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * Forwards the adapter's row index as it is, then closes. The listener is used without a null
     * check, so a null listener throws here.
     */
    @Override
    public void onItemClick(int p) {
        listener.onCourseSelected(p);
        dismiss();
    }

    @Override
    public void onLayoutClick(int p) {
        dismiss();
    }

    public interface OnCourseSelectedListener {
        void onCourseSelected(int position);
    }
}
