package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * Data-source picker of the 基本信息 form (ZgjbxxActivity, field types 7 and 8, with "fielddm" and the
 * dependency values "fielddm_sj_value"); a pick returns statue "0", dm and mc with result code 1. The
 * zgjbxx step that lists a field's options is not named anywhere in the code (the module names list,
 * getJtgxDic and tj), so no option can be shown; leaving answers statue "1" (nothing picked), which
 * the form ignores.
 */
public class JsxzActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        tvTitle.setText("数据选择");
        HideRightAreaBtn();
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_button).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
        Intent result = new Intent();
        result.putExtra("statue", "1");
        setResult(0, result);
    }
}
