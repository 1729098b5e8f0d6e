/*
 * Shows a filter form built from JSON handed over by the launching activity and returns the user's
 * choice as a result with code 2. onCreate reads the JSON, lcid, system source and separator from
 * the intent. showFilterView then either adds a ZdyKjView and shows the next button, or shows the
 * 404 layout. Confirming through onClick returns js "1" with the collected values as JSON in
 * template; back returns js "0" with an empty template.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewReturn;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.util.Map;

/**
 * 过滤条件Activity
 * */
public class FdybsdtGlqActivity extends ValvotorActivity {
    private Context context;//上下文
    private Intent intent;
    String allFilterJson = "";//过滤条件数据
    String separator = ",";//分隔符
    private String lcid = "";//lcid
    private String systemSource = "";

    private ZdyKjView zdyKjView;
    @Bind(R.id.my_layout)
    LinearLayout mMyLayout;
    @Bind(R.id.myTextview_image)
    ImageView mMyTextviewImage;
    @Bind(R.id.myTextview)
    TextView mMyTextview;
    @Bind(R.id.layout_404)
    LinearLayout mLayout404;
    @Bind(R.id.text_xyb)
    TextView mTextXyb;

    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fdybsdt_glq);
        ButterKnife.bind(this);
        tvTitle.setText("过滤条件");
        context = this;
        intent = getIntent();
        if (intent != null) {
            allFilterJson = intent.getStringExtra("all");
            systemSource = intent.getStringExtra("systemsource");
            lcid = intent.getStringExtra("lcid");
            separator = intent.getStringExtra("multisep");
        }
        // The button stays hidden until showFilterView has built a form, so it cannot be tapped
        // while no form exists.
        mTextXyb.setVisibility(View.GONE);//消失
        showFilterView();
    }

    /**
     * 过滤条件视图初始化
     */
    private void showFilterView() {
        ZdyViewReturn zvr = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(allFilterJson, ZdyViewReturn.class);
        if (zvr != null && zvr.getFlag() != null && zvr.getFlag().trim().equals("0") && zvr.getDataset() != null && zvr.getDataset().size() > 0) {
            mLayout404.setVisibility(View.GONE);
            mTextXyb.setVisibility(View.VISIBLE);
            // The separator comes from the multisep extra, not from the parsed data. The detail
            // screen differs here: it uses the response's own multisep.
            zdyKjView = new ZdyKjView(context, zvr.getDataset(), separator);
            zdyKjView.setLcid(lcid);
            zdyKjView.setSystemsource(systemSource);
            mMyLayout.addView(zdyKjView);
        } else {
            if (zvr != null && zvr.getMsg() != null && zvr.getMsg().trim().length() > 0) {
                mMyTextview.setText(zvr.getMsg());
            }
            mLayout404.setVisibility(View.VISIBLE);
            mTextXyb.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        i.putExtra("js", "0");
        i.putExtra("template", "");
        // onClick uses the same result code 2, so the caller tells cancel from confirm by js,
        // which is "0" here.
        setResult(2, i);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (zdyKjView != null) {
            // release is called only when a form was built; with unusable JSON, zdyKjView stays
            // null.
            zdyKjView.release();
        }
        super.onDestroy();
    }

    @OnClick(R.id.text_xyb)
    public void onClick() {
        // When no form exists or validateInput rejects the input, nothing happens and the screen
        // stays open.
        if (zdyKjView != null && zdyKjView.validateInput()) {
            final Intent intent = new Intent();
            intent.putExtra("js", "1");
            zdyKjView.collectData(new ZdyKjView.OnSubmitListener() {
                @Override
                public void onSubmit(Map<String, String> map) {
                    // The collected field map is serialized with Gson into the template extra; for
                    // example, a map {a=1} becomes {"a":"1"}.
                    intent.putExtra("template", gson.toJson(map));
                }
            });
            setResult(2, intent);
            finish();
        }
    }
}
