/*
 * Shows the details of one Zxxq record passed in as JSON under the intent extra "json". onCreate
 * binds the views, parses the JSON with Gson and copies the fields into the text views, colouring
 * labels with textcol and values with textbtcol. Optional parts, the skbjmc row and the list of
 * extra key/value rows, appear only when the parsed object carries them. After the content is
 * filled, it sets the title and hides both right-hand header buttons through the base activity.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsxk.zxjg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Zxxq;
import com.dorlalia.activity_kb_common.bean.Zxxqitem;
import com.dorlalia.activity_kb_common.ui.activity.score.ExOption;

import app.util.HtmlUtils;
import config.ColorUtil;

public class KcxqActivity extends ValvotorBtnActivity {

    private Context context;

    private ImageView choosedImage;

    private LinearLayout contentLayout;

    private LinearLayout chooseLayout;

    public TextView courseNameLabel;
    public TextView creditLabel;
    public TextView creditText;

    public TextView teacherLabel;
    public TextView teacherText;

    public TextView classLabel;
    public TextView classText;

    public LinearLayout classNameLayout;
    public TextView classNameLabel;
    public TextView classNameText;

    public TextView categoryText;
    public TextView categoryTopText;

    public TextView detailText;
    public TextView scheduleText;
    public TextView capacityText;

    private LinearLayout extraLayout;

    /**
     * Hides both right-side header buttons provided by ValvotorBtnActivity; it is called at the
     * end of onCreate, once the content is in place.
     */
    private void initView() {
        HideRight1AreaBtn();
        HideRight2AreaBtn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kcxq);
        context = this;
        courseNameLabel = findViewById(R.id.zxxq_text_kcmc_text);
        creditLabel = findViewById(R.id.zxxq_text_xf_text);
        creditText = findViewById(R.id.zxxq_text_xf);
        teacherLabel = findViewById(R.id.zxxq_text_js_text);
        teacherText = findViewById(R.id.zxxq_text_js);
        classLabel = findViewById(R.id.zxxq_text_skbj_text);
        classText = findViewById(R.id.zxxq_text_skbj);

        categoryText = findViewById(R.id.zxxq_text_lb_text);
        categoryTopText = findViewById(R.id.zxxq_text_lb_top);
        extraLayout = findViewById(R.id.ll_qt_layout);
        detailText = findViewById(R.id.zxxq_text_xq);
        scheduleText = findViewById(R.id.zxjg_view_bjxx_pop_sksjdd);
        capacityText = findViewById(R.id.zxjg_view_bjxx_pop_xxyxkx);
        choosedImage = findViewById(R.id.zxxq_text_is_choosed_image);
        contentLayout = findViewById(R.id.zxxq_text_layout);
        chooseLayout = findViewById(R.id.zxxq_text_choose_layout);

        classNameLayout = findViewById(R.id.zxxq_text_skbjmc_layout);
        classNameLabel = findViewById(R.id.zxxq_text_skbjmc_text);
        classNameText = findViewById(R.id.zxxq_text_skbjmc);

        // Defaults to an empty JSON object, so Gson still returns a Zxxq with its fields unset
        // when no extra was passed.
        String json = "{}";
        if (getIntent().hasExtra("json")) {
            json = getIntent().getStringExtra("json");
        }
        Zxxq xq = new Gson().fromJson(json, Zxxq.class);

        courseNameLabel.setText(xq.getKcmc());
        creditText.setText(xq.getXf());
        teacherText.setText(xq.getJs());
        classText.setText(xq.getSkbj());
        categoryText.setText(xq.getLb());
        // The category is shown in its regular position and the top variant is hidden.
        categoryText.setVisibility(View.VISIBLE);
        categoryTopText.setVisibility(View.GONE);
        courseNameLabel.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        creditLabel.setTextColor(ColorUtil.getColor(context, R.color.textcol));
        creditText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        teacherLabel.setTextColor(ColorUtil.getColor(context, R.color.textcol));
        teacherText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        classLabel.setTextColor(ColorUtil.getColor(context, R.color.textcol));
        classText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        classNameLabel.setTextColor(ColorUtil.getColor(context, R.color.textcol));
        classNameText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));

        // This field is converted with HtmlUtils.fromHtml, so markup in it is rendered rather than
        // shown as raw text.
        scheduleText.setText(HtmlUtils.fromHtml(xq.getSksjdd()));
        // Three values joined by slashes in the order xianx, yixuan, kex; for 50, 32 and 18 the
        // text is "50/32/18".
        capacityText.setText(xq.getXianx() + "/" + xq.getYixuan() + "/" + xq.getKex());
        // The skbjmc row appears only when the value is non-null and non-empty; otherwise its
        // visibility stays as set in the layout.
        if (xq.getSkbjmc() != null && !xq.getSkbjmc().isEmpty()) {
            classNameText.setText(xq.getSkbjmc());
            classNameLayout.setVisibility(View.VISIBLE);
        }
        if (xq.getExtend() != null && xq.getExtend().size() > 0) {
            extraLayout.setVisibility(View.VISIBLE);
            // Cleared before filling, so the container holds exactly one row per list entry.
            extraLayout.removeAllViews();
            for (int i = 0; i < xq.getExtend().size(); i++) {
                // Each entry becomes an ExOption row showing its key and value in label and value
                // colours. An entry that throws is skipped and the loop goes on, so one bad entry
                // drops only its own row.
                try {
                    Zxxqitem extendItem = xq.getExtend().get(i);
                    String key = extendItem.getKey();
                    String value = extendItem.getValue();
                    ExOption option = new ExOption(context, key, value, R.color.textcol, R.color.textbtcol);
                    extraLayout.addView(option);
                } catch (Exception e) {

                }
            }

        } else {
            // With a null or empty list, the whole extra area is hidden.
            extraLayout.setVisibility(View.GONE);
        }
        // Set after the content is filled; tvTitle comes from the base activity.
        tvTitle.setText("详情");
        initView();//按钮初始化
    }
}
