/*
 * Shows a list of CourseBean items in a horizontally scrolling RecyclerView inside a dialog.
 * PullDownAdapter renders the items with an initially selected index and reports clicks back
 * through this dialog, which acts as its OnItemClickListener. An item click forwards the position
 * to the caller's CourseSelectListener and then closes the dialog. A tap on the root layout closes
 * it without any selection. SpacingDecoration adds fixed gaps around the items according to the
 * layout manager's orientation.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;

import java.util.ArrayList;

import app.adapter.PullDownAdapter;
import config.DensityUtil;

public class CourseListDialog extends Dialog implements PullDownAdapter.OnItemClickListener {

    RecyclerView recyclerView;
    LinearLayout rootLayout;
    private Context context;
    private ArrayList<CourseBean> courses;
    private CourseSelectListener listener;
    private int selectedIndex;
    private PullDownAdapter adapter;
    private String title;

    /**
     * Only stores the arguments; the views are built later in onCreate. listener must be non-null
     * because onItemClick calls it without a check.
     */
    public CourseListDialog(Context context, String title, CourseSelectListener listener, ArrayList<CourseBean> courses, int selectedIndex) {
        super(context);
        this.context = context;
        this.courses = courses;
        this.title = title;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kebiao_dialog);
        setTitle("课程列表");

        recyclerView = findViewById(R.id.my_recycler_view);
        rootLayout = findViewById(R.id.myLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Horizontal orientation is what sends SpacingDecoration into its else branch below.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Both gaps come from the same 10f passed through DensityUtil.dp2px, so the spacing is
        // equal along both axes.
        int spacingHorizontal = DensityUtil.dp2px(context, 10f);
        int spacingVertical = DensityUtil.dp2px(context, 10f);
        recyclerView.addItemDecoration(new SpacingDecoration(spacingHorizontal, spacingVertical));
        adapter = new PullDownAdapter(courses, this, selectedIndex);
        recyclerView.setAdapter(adapter);
        // A tap on the root layout outside the list items closes the dialog without notifying the
        // listener.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * This path only dismisses; unlike onItemClick it never calls the CourseSelectListener.
     */
    @Override
    public void onCourseSelected(int position){
        dismiss();
    }

    /**
     * The listener receives the position before dismiss runs, so its code executes while the
     * dialog is still showing.
     */
    @Override
    public void onItemClick(int position) {
        // 处理点击事件
        listener.onCourseSelected(position);
        dismiss();
    }

    /**
     * Each item gets a leading gap plus gaps on the cross axis, and only the last item also gets a
     * trailing gap, so neighbours share a single gap instead of a doubled one. Example: three
     * horizontal items with spacing 10 each get left 10, top 10 and bottom 10, and only position 2
     * also gets right 10.
     */
    public static class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int horizontalSpacing;
        private int verticalSpacing;

        public SpacingDecoration(int horizontalSpacing, int verticalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The cast requires a LinearLayoutManager; any other layout manager throws
            // ClassCastException here.
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            int orientation = layoutManager.getOrientation();
            int totalItemCount = layoutManager.getItemCount();
            // 1 is the value of RecyclerView.VERTICAL; HORIZONTAL is 0 and takes the else branch.
            if (orientation == 1) { // vertical
                if (parent.getChildAdapterPosition(view) == totalItemCount - 1) {
                    outRect.bottom = verticalSpacing;
                }
                outRect.top = verticalSpacing;
                outRect.left = outRect.right = horizontalSpacing;
            } else { // horizontal
                if (parent.getChildAdapterPosition(view) == totalItemCount - 1) { // 横向滑动
                    outRect.right = horizontalSpacing;
                }
                outRect.top = verticalSpacing;
                outRect.left = horizontalSpacing;
                outRect.bottom = verticalSpacing;
            }
        }
    }

    public interface CourseSelectListener {
        void onCourseSelected(int index);
    }
}
