/*
 * Screen for adding a task, built from a form definition. onCreate sets the layout and title,
 * hides the right-hand header controls, and reads the questionnaire id and name from the intent,
 * then initView puts a ZdyKjView into the container. initView parses an inline JSON string with
 * Gson into a ZdyViewReturn. A flag of "0" with a non-empty dataset fills the form and shows the
 * buttons; otherwise the 404 layout is shown together with any message. onDestroy releases the
 * form view and unregisters from EventBus before the superclass teardown.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjsjxx.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewReturn;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import de.greenrobot.event.EventBus;

public class FbtjrwbListActivity extends ValvotorBtnActivity implements View.OnClickListener {
    LinearLayout layoutContainer;
    LinearLayout buttonLayout;
    TextView messageView;
    TextView jpView;
    /**
     * From the intent extra "wjid"; getStringExtra gives null when the extra is absent, and
     * likewise for "wjmc" below.
     */
    String questionnaireId;
    String questionnaireName;
    private Context context;
    private ZdyKjView kjView;
    ZdyViewReturn viewReturn;
    public LinearLayout layout404;
    private String extraId = "";
    private String extraName = "";

    /**
     * Depends on setContentView having run and on context being set, because every view here is
     * looked up in activity_dyn_xstjrw and ZdyKjView is built from context.
     */
    public void initView() {
        layoutContainer = (LinearLayout) findViewById(R.id.my_layout);
        messageView = (TextView) findViewById(R.id.myTextview);
        jpView = (TextView) findViewById(R.id.text_jp);
        buttonLayout = (LinearLayout) findViewById(R.id.button_lay);
        layout404 = (LinearLayout) findViewById(R.id.layout_404);
        jpView.setOnClickListener(this);
        kjView = new ZdyKjView(context);
        // Clears whatever the layout placed in the container, so the dynamic form view ends up as
        // its only child.
        layoutContainer.removeAllViews();
        layoutContainer.addView(kjView);

        // Six field definitions, each with a label, a field_ywid key and flags. Two have choices
        // in field_options, with one and three entries, and one has an empty options list.
        // multisep "#" is passed to setData together with the dataset.
        String json = "{\n" +
                "    \"flag\":\"0\",\n" +
                "    \"dataset\":[\n" +
                "        {\n" +
                "            \"field_ctr\":\"74\",\n" +
                "            \"style\":\"\",\n" +
                "            \"field_v_style\":\"\",\n" +
                "            \"field_lable\":\"开始时间~结束时间\",\n" +
                "            \"field_need\":\"1\",\n" +
                "            \"field_ywid\":\"szsj\",\n" +
                "            \"field_value\":\"\",\n" +
                "            \"field_editflag\":\"1\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"field_ctr\":\"2\",\n" +
                "            \"style\":\"\",\n" +
                "            \"field_v_style\":\"\",\n" +
                "            \"field_lable\":\"设置收集人员范围\",\n" +
                "            \"field_need\":\"1\",\n" +
                "            \"field_ywid\":\"szsjryfw\",\n" +
                "            \"field_value\":\"\",\n" +
                "            \"field_editflag\":\"1\",\n" +
                "            \"field_options\":[\n" +
                "                {\n" +
                "                    \"mc\":\"XX班级\",\n" +
                "                    \"dm\":\"01\"\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"field_ctr\":\"30\",\n" +
                "            \"style\":\"\",\n" +
                "            \"field_v_style\":\"\",\n" +
                "            \"field_lable\":\"设置问卷\",\n" +
                "            \"field_need\":\"1\",\n" +
                "            \"field_ywid\":\"szwj\",\n" +
                "            \"field_value\":\"\",\n" +
                "            \"field_editflag\":\"1\",\n" +
                "            \"field_options\":[\n" +
                "\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"field_ctr\":\"4\",\n" +
                "            \"style\":\"normal|normal|color2\",\n" +
                "            \"field_v_style\":\"normal|normal|color2\",\n" +
                "            \"field_lable\":\"注意，一旦发布任务就不可更改问卷内容，请确认好问卷内容\",\n" +
                "            \"field_need\":\"\",\n" +
                "            \"field_ywid\":\"ts\",\n" +
                "            \"field_value\":\"\",\n" +
                "            \"field_editflag\":\"1\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"field_ctr\":\"2\",\n" +
                "            \"style\":\"\",\n" +
                "            \"field_v_style\":\"\",\n" +
                "            \"field_lable\":\"APP推送时间\",\n" +
                "            \"field_need\":\"0\",\n" +
                "            \"field_ywid\":\"tssj\",\n" +
                "            \"field_value\":\"\",\n" +
                "            \"field_editflag\":\"1\",\n" +
                "            \"field_options\":[\n" +
                "                {\n" +
                "                    \"mc\":\"立即推送\",\n" +
                "                    \"dm\":\"01\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"mc\":\"中午12点以后推送\",\n" +
                "                    \"dm\":\"02\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"mc\":\"上午7点以后推送\",\n" +
                "                    \"dm\":\"03\"\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"field_ctr\":\"11\",\n" +
                "            \"style\":\"\",\n" +
                "            \"field_v_style\":\"\",\n" +
                "            \"field_lable\":\"感谢信息\",\n" +
                "            \"field_need\":\"1\",\n" +
                "            \"field_ywid\":\"multibz\",\n" +
                "            \"field_value\":\"\",\n" +
                "            \"field_editflag\":\"1\"\n" +
                "        }\n" +
                "    ],\n" +
                "    \"multisep\":\"#\",\n" +
                "    \"msg\":\"\"\n" +
                "}";
        // Parsing goes through a Gson instance with GsonTypeAdapterFactory registered, so adapters
        // supplied by that factory take part in building ZdyViewReturn.
        viewReturn = new GsonBuilder()
                .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                .create()
                .fromJson(json, ZdyViewReturn.class);
        // Success needs a parsed object, a non-null flag equal to "0" and a non-empty dataset.
        // With the inline JSON, flag is "0" and the dataset holds six entries, so this branch is
        // taken.
        if (viewReturn != null && viewReturn.getFlag() != null && viewReturn.getFlag().equals("0")
                && viewReturn.getDataset() != null && viewReturn.getDataset().size() > 0) {
            layout404.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.VISIBLE);
            // The dataset goes to the form view along with the separator from the same response.
            kjView.setData(viewReturn.getDataset(), viewReturn.getMultisep());
        } else {
            // The message text changes only when msg has non-whitespace content. Here msg is "",
            // so the layout's own text would remain.
            if (viewReturn != null && viewReturn.getMsg() != null && viewReturn.getMsg().trim().length() > 0) {
                messageView.setText(viewReturn.getMsg());
            }
            // Failure hides the action buttons and shows the 404 layout instead of the form.
            layout404.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 销毁时解除绑定
     */
    @Override
    protected void onDestroy() {
        // Guards the case where the activity is destroyed before initView created the form view.
        if (kjView != null) {
            kjView.release();
        }
        EventBus.getDefault().unregister(this);
        // Cleanup runs before super.onDestroy, while the form view and the activity are still
        // intact.
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, whose findViewById calls search this layout.
        setContentView(R.layout.activity_dyn_xstjrw);
        tvTitle.setText("添加任务");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.INVISIBLE);
        // Assigned before initView because the form view is constructed from it.
        context = this;
        questionnaireId = getIntent().getStringExtra("wjid");
        questionnaireName = getIntent().getStringExtra("wjmc");
        initView();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
