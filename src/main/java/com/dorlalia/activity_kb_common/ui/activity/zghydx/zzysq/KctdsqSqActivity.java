/*
 * A form screen whose two clickable views each open another activity for a result. Each uses its
 * own request code, so returning results can be told apart. The other bound views are only held as
 * fields here.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;

public class KctdsqSqActivity extends ValvotorBtnActivity {

    @Bind(R.id.kctdsq_text_xf)
    TextView mKctdsqTextXf;
    @Bind(R.id.kctdsq_text_qdcj)
    TextView mKctdsqTextQdcj;
    @Bind(R.id.kctdsq_text_cj)
    TextView mKctdsqTextCj;
    @Bind(R.id.kctdsq_text_kclb)
    TextView mKctdsqTextKclb;
    @Bind(R.id.kctdsq_text_ntdkc)
    TextView mKctdsqTextNtdkc;
    @Bind(R.id.kctdsq_layout_ntdkc)
    LinearLayout mKctdsqLayoutNtdkc;
    @Bind(R.id.kctdsq_text_yxb)
    TextView mKctdsqTextYxb;
    @Bind(R.id.kctdsq_text_zy)
    TextView mKctdsqTextZy;
    @Bind(R.id.kctdsq_text_xf_ntdkc)
    TextView mKctdsqTextXfNtdkc;
    @Bind(R.id.kctdsq_text_kclb_ntdkc)
    TextView mKctdsqTextKclbNtdkc;
    @Bind(R.id.kctdsq_text_tj)
    TextView mKctdsqTextTj;
    @Bind(R.id.activity_kctdsq_sq)
    LinearLayout mActivityKctdsqSq;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kctdsq_sq);
        // Must come after setContentView so the binder finds the ids in the inflated layout and
        // installs the click listeners.
        ButterKnife.bind(this);
        context=this;

    }

    @OnClick({R.id.kctdsq_layout_ntdkc, R.id.kctdsq_text_tj})
    public void onClick(View view) {
        Intent intent;
        // One handler serves both views, and an id matching neither case does nothing. Request
        // code 1 marks a return from XzkcActivity and 2 one from XzbtdkcActivity, as delivered to
        // onActivityResult.
        switch (view.getId()) {
            case R.id.kctdsq_layout_ntdkc:
                intent = new Intent(context, XzkcActivity.class);
                startActivityForResult(intent,1);
                break;
            case R.id.kctdsq_text_tj:
                intent = new Intent(context, XzbtdkcActivity.class);
                startActivityForResult(intent,2);
                break;
        }
    }

}
