/*
 * Shows a ZdyKjView built from one hard-coded field definition, so the custom form view can be
 * viewed without a server. onCreate binds the layout and sets context before loadTestData, because
 * the view is created with context and added to myLayout.
 */
package com.dorlalia.activity_kb_common.ui.activity.TestActivity;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewBean;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TestZdyViewActivity extends ValvotorBtnActivity {

    private Context context;
    @Bind(R.id.my_layout)
    LinearLayout myLayout;


    /**
     * Builds a one-element field list and adds the resulting form view to myLayout.
     */
    private void loadTestData() {
        List<ZdyViewBean> list = new ArrayList<>();

        ZdyViewBean bean1 = new ZdyViewBean();
        bean1.setField_value("四川省,广元市,旺苍县;1000022,1002337,1002341");
        bean1.setField_ctr("77");
        bean1.setField_lable("地理位置选择");
        bean1.setField_ywid("dlwzxz");
        bean1.setField_need("0");
        bean1.setField_editflag("1");
        list.add(bean1);

        // "#" is passed as the view's separator argument; Test3Activity passes the server's
        // multisep in the same position.
        kjView = new ZdyKjView(context, list,"#");
        kjView.setLcid("sddj_xz");
        kjView.setSystemsource("zs");
        myLayout.addView(kjView);

    }

    ZdyKjView kjView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_zdy_view);
        ButterKnife.bind(this);
        context = this;
        tvTitle.setText("自定义界面查看");
        // Any exception while building the view is shown as a parameter error rather than crashing
        // onCreate.
        try {
            loadTestData();
        } catch (Exception e) {
            ToastUtil.show(context,"参数异常");
            e.printStackTrace();
        }

    }

}
