/*
 * Shows one title/value pair, optionally with an image, as a reusable row; LwsyTabOption and
 * XshyTabOption create one per list entry. Both data constructors copy their arguments into fields
 * and then call initViews, which inflates kycg_option_layout and writes those fields into the
 * views, so the fields must be assigned before that call. A non-blank style string is handed to
 * TextStyleUtil for both text views.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import com.dorlalia.activity_kb_common.ui.activity.zdyView.style.TextStyleUtil;

/**
 * 描述：标题加值的参数域
 */
public class KycgTitleToValueOption extends LinearLayout {
    private String title = "";
    private String value = "";
    private boolean showImage = false;
    private String style = "";//设置显示的样式

    private TextView titleView, valueView;
    private LinearLayout partLayout;
    private ImageView partImage;
    /**
     * Kept so initViews can pass it to TextStyleUtil.
     */
    private Context context;


    public KycgTitleToValueOption(Context context, String title, String value, boolean showImage) {
        super(context);
        this.context = context;
        this.title = title;
        this.value = value;
        this.showImage = showImage;
        // The four-argument form sets style to empty, so initViews skips TextStyleUtil and the
        // layout's own text appearance stays.
        this.style = "";
        initViews(context);
    }

    public KycgTitleToValueOption(Context context, String title, String value, boolean showImage, String style) {
        super(context);
        this.context = context;
        this.title = title;
        this.value = value;
        this.showImage = showImage;
        this.style = style;
        initViews(context);
    }

    /**
     * Neither AttributeSet constructor calls initViews. Nothing is inflated and every view field
     * stays null.
     */
    public KycgTitleToValueOption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KycgTitleToValueOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.kycg_option_layout, this, true);

        titleView = (TextView) view
                .findViewById(R.id.kycg_part_text_title);
        valueView = (TextView) view
                .findViewById(R.id.kycg_part_text_value);
        partImage = (ImageView) view.findViewById(R.id.kycg_part_image);
        partLayout = (LinearLayout) view.findViewById(R.id.kycg_part_layout);
        //设置样式
        if (style != null && style.trim().length() > 0) {
            TextStyleUtil.applySizeAndWeight(this.context, titleView, style);
            TextStyleUtil.applyStyle(this.context, valueView, style);
        }
        titleView.setText(title);
        valueView.setText(value);

        // Visibility is set in both branches, so the result never depends on the layout default.
        if (showImage)
            partImage.setVisibility(VISIBLE);
        else
            partImage.setVisibility(GONE);
    }
}
