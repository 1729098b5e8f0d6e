/*
 * Shows the application form for one course chosen on the list screen. onCreate inflates the
 * layout, binds fifteen text views, two check boxes and a clickable text view, sets the title and
 * hides the inherited title-bar icons. It then reads the course passed under "bean". Clicks on the
 * check boxes and the clickable text view reach onViewClicked through the generated binder, which
 * switches on the view id.
 */
package com.dorlalia.activity_kb_common.ui.activity.knjzyxk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bksq.bean.BksqKcBean;
import com.dorlalia.activity_kb_common.ui.activity.knjzyxk.adapter.KnjzyAdapter;

import model.CourseList;

import java.util.ArrayList;
import java.util.List;

public class StuKnjxkSqActivity extends ValvotorBtnActivityRe implements KnjzyAdapter.KnjzyActionListener {

    @Bind(R.id.grxx_text_xm)
    TextView grxxTextXm;
    @Bind(R.id.grxx_text_xb)
    TextView grxxTextXb;
    @Bind(R.id.grxx_text_xh)
    TextView grxxTextXh;
    @Bind(R.id.grxx_text_lxdh)
    TextView grxxTextLxdh;
    @Bind(R.id.grxx_text_nj)
    TextView grxxTextNj;
    @Bind(R.id.grxx_text_email)
    TextView grxxTextEmail;
    @Bind(R.id.grxx_text_yxb)
    TextView grxxTextYxb;
    @Bind(R.id.grxx_text_zy)
    TextView grxxTextZy;
    @Bind(R.id.knjzy_text_yxb)
    TextView knjzyTextYxb;
    @Bind(R.id.knjzy_text_zy)
    TextView knjzyTextZy;
    @Bind(R.id.knjzy_text_nj)
    TextView knjzyTextNj;
    @Bind(R.id.knjzy_text_kcmc)
    TextView knjzyTextKcmc;
    @Bind(R.id.knjzy_text_skjs)
    TextView knjzyTextSkjs;
    @Bind(R.id.knjzy_text_hbxx)
    TextView knjzyTextHbxx;
    @Bind(R.id.knjzy_text_xxyxkx)
    TextView knjzyTextXxyxkx;
    @Bind(R.id.check_zx)
    CheckBox checkZx;
    @Bind(R.id.check_fx)
    CheckBox checkFx;
    @Bind(R.id.knjzy_button_sq)
    TextView knjzyButtonSq;
    private int pageIndex = 1;
    private int pageSize = 10;
    private Activity activity;
    private KnjzyAdapter adapter;
    private List<BksqKcBean> courses = new ArrayList<>();
    private CourseList.Course course;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knjxk_sq);
        // This must come after setContentView, because the binder looks up each required view in
        // the inflated layout and attaches the click listeners at the same time.
        ButterKnife.bind(this);

        //初始化页面
        titleText.setText("选课申请");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);

        activity = this;

        //获取传递过来的数据
        Bundle bundle = getIntent().getExtras();
        // The list screen stores a CourseList.Course under "bean". A different key leaves this
        // null, and a different type makes the cast throw.
        course = (CourseList.Course) bundle.getSerializable("bean");

        adapter = new KnjzyAdapter(activity, this);
    }

    //列表item的进入申请事件
    @Override
    public void onApply(CourseList.Course course) {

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

    /**
     * The ids listed here must match the three the binder registers. Each case is reached only by
     * a click on that view that gets past the debounce filter.
     */
    @OnClick({R.id.check_zx, R.id.check_fx, R.id.knjzy_button_sq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_zx:
                break;
            case R.id.check_fx:
                break;
            case R.id.knjzy_button_sq:
                break;
        }
    }
}
