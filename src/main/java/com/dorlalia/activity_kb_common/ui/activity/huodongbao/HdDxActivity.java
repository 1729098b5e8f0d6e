/*
 * Lets the user choose whether an activity targets everyone (type "0") or a chosen subset (type
 * "1"), picking the subset in HdDxBfssActivity. selectType tracks the current choice, and lastType
 * keeps the prior value while the subset screen is open. onActivityResult settles the type from
 * what that screen returns. The done button returns "xzType" and "dxList" with result code 1, and
 * a back press asks for confirmation when the list holds entries.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.HdZzrBeab;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;

public class HdDxActivity extends ValvotorBtnActivity implements View.OnClickListener {
    // 临时上下文
    private Context context;
    // 全体对象选项
    private LinearLayout clearLayout;
    // 部分对象选项
    private LinearLayout selectLayout;
    // 全体对象选中标记
    private ImageView clearIcon;
    // 部分对象选中标记
    private ImageView selectIcon;
    // 活动对象选择结果
    private String selectType = "0";
    /**
     * Copied back into selectType by onActivityResult for any result of request 1 other than code
     * 3 with data.
     */
    private String lastType = "0";
    // 活动对象名单
    private ArrayList<HdZzrBeab> selectedList;



    // 重写onClick()方法
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hddx_bfss:
                // The type is set to "1" before the list screen opens. If it returns no data, the
                // type falls back to lastType, the type held before the list screen opened.
                lastType = selectType;
                selectType = "1";
                // 跳转到部分对象选择界面
                Intent intent = new Intent(context, HdDxBfssActivity.class);
                // The current list is sent so the subset screen starts from the existing
                // selection; request code 1 ties its answer to onActivityResult.
                intent.putParcelableArrayListExtra("hddx", selectedList);
                startActivityForResult(intent, 1);
                break;
            case R.id.hddx_qxss:
                // Choosing everyone changes only the icons and the type; selectedList keeps its
                // entries and is still returned as dxList.
                clearIcon.setVisibility(View.VISIBLE);
                selectIcon.setVisibility(View.GONE);
                selectType = "0";
                break;
            default: break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only request 1 with result code 3 is handled. Any other result for request 1 restores
        // lastType.
        if (requestCode == 1 && resultCode == 3) {
            // 返回部分对象选择结果，更新选中状态
            if (data != null) {
                // The list is refilled in place rather than replaced, so the field keeps pointing
                // at the same object.
                ArrayList<HdZzrBeab> result = data.getParcelableArrayListExtra("zzrArr");
                selectedList.clear();
                selectedList.addAll(result);
                // An empty subset is treated as everyone: the icons and the type go back to "0",
                // so an empty return reports type "0".
                if (selectedList.size() > 0) {
                    // 有活动对象
                    clearIcon.setVisibility(View.GONE);
                    selectIcon.setVisibility(View.VISIBLE);
                    selectType = "1";
                } else {
                    // 活动对象为空
                    clearIcon.setVisibility(View.VISIBLE);
                    selectIcon.setVisibility(View.GONE);
                    selectType = "0";
                }
            } else {
                selectType = lastType;
            }
        } else if (requestCode == 1) {
            selectType = lastType;
        }
    }


    @Override
    public void onBackPressed() {
        // Whether to confirm depends only on the list being non-empty, not on selectType;
        // confirming finishes without setting a result.
        if (selectedList.size() > 0) {
            // 退出时二次确认
            CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
            builder.setMessage("放弃本次编辑吗？")
                    .setPositiveButton(context.getResources()
                                    .getString(R.string.queren),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    finish();
                                }
                            });

            builder.setNegativeButton(context.getResources()
                            .getString(R.string.cancel_qx),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            CustomDialog dialog = builder.create();
            dialog.show();
        } else {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hd_dx);

        context = this;

        // 对象选项
        clearLayout = findViewById(R.id.hddx_qxss);
        selectLayout = findViewById(R.id.hddx_bfss);
        // 选中标记
        clearIcon = findViewById(R.id.hddx_qxss_icon);
        selectIcon = findViewById(R.id.hddx_bfss_icon);

        // 顶部文字、按钮
        HideRight1AreaBtn();
        tvTitle.setText("活动对象");
        imgRight.setImageResource(R.drawable.fabiao_ok);

        // 解析传来的Intent，对选择内容进行填充
        selectedList = getIntent().getParcelableArrayListExtra("hddx");
        // The starting type and icons follow the incoming list: entries mean "1", none mean "0".
        if (selectedList.size() > 0) {
            clearIcon.setVisibility(View.GONE);
            selectIcon.setVisibility(View.VISIBLE);
            selectType = "1";
        } else {
            clearIcon.setVisibility(View.VISIBLE);
            selectIcon.setVisibility(View.GONE);
            selectType = "0";
        }

        // 完成
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Example: after choosing everyone the result carries xzType "0"; after a
                // non-empty subset returns, it carries "1" with that list.
                intent.putExtra("xzType", selectType);
                intent.putParcelableArrayListExtra("dxList", selectedList);
                setResult(1, intent);
                finish();
            }
        });

        // 全体对象
        clearLayout.setOnClickListener(this);
        // 部分对象
        selectLayout.setOnClickListener(this);
    }
}
