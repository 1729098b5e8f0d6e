/*
 * Shows a list of courses handed over by the caller and opens the application screen for the
 * chosen one. onCreate inflates the layout, binds the views and hides the inherited title-bar
 * icons. It then reads a CourseList from the intent extras and gives its courses to a
 * KnjzyAdapter, which reports row actions back to this activity. onApply, one of those callbacks,
 * packs the selected course into an intent for StuKnjxkSqActivity.
 */
package com.dorlalia.activity_kb_common.ui.activity.knjzyxk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bksq.bean.BksqKcBean;
import com.dorlalia.activity_kb_common.ui.activity.knjzyxk.adapter.KnjzyAdapter;

import model.CourseList;

import java.util.ArrayList;
import java.util.List;

public class StuKnjxkListActivity extends ValvotorBtnActivityRe implements KnjzyAdapter.KnjzyActionListener {

    @Bind(R.id.knjxk_list)
    ListView mKnjxkList;
    @Bind(R.id.image_wai)
    ImageView mImageWai;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    @Bind(R.id.activity_bksq)
    LinearLayout mActivityBksq;

    private int pageIndex = 1;
    private int pageSize = 10;
    private Activity activity;
    private KnjzyAdapter adapter;
    private List<BksqKcBean> courses = new ArrayList<>();
    private CourseList courseList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knjxk);
        // Binding must follow setContentView, because the required views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        //初始化页面
        titleText.setText("申请列表");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);
        activity = this;

        //获取传递过来的数据
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry a serializable CourseList under the key "list".
        courseList = (CourseList) bundle.getSerializable("list");

        // Passing this as the listener routes the adapter's row actions to onApply, onCheck and
        // onCancel below.
        adapter = new KnjzyAdapter(activity, this);
        mKnjxkList.setAdapter(adapter);

        // 在适配器里关联数据
        adapter.setItems(courseList.getCourses());
    }

    //列表item的进入申请事件
    @Override
    public void onApply(CourseList.Course course) {
        //跳转到申请页面
        Intent intent = new Intent(activity, StuKnjxkSqActivity.class);
        //进行数据传递
        Bundle bundle = new Bundle();
        // The key "bean" must match the one StuKnjxkSqActivity reads back in its onCreate.
        bundle.putSerializable("bean",course);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void onCheck(CourseList.Course course) {

    }

    @Override
    public void onCancel(CourseList.Course course) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
