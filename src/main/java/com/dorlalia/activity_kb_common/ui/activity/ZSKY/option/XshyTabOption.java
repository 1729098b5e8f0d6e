/*
 * Renders an XsjlxqBean.ResultsetBean.DisplayBean as KycgTitleToValueOption rows, one per
 * getList() entry. It uses the same option_lwsy_tab layout and view ids as LwsyTabOption. Rows are
 * built with the four-argument constructor, so no style string is applied. display and showImage
 * must be stored before initViews reads them.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.XsjlxqBean;

public class XshyTabOption extends LinearLayout {

    private LinearLayout listLayout;
    private ImageView imageView;
    private boolean showImage = false;

    private XsjlxqBean.ResultsetBean.DisplayBean display;

    private Context context;


    public XshyTabOption(Context context, XsjlxqBean.ResultsetBean.DisplayBean display, boolean showImage) {
        super(context);
        this.display = display;
        this.showImage = showImage;
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.option_lwsy_tab, this, true);
        listLayout = (LinearLayout) view.findViewById(R.id.layout_option_lwsy_tab);
        imageView = (ImageView) view.findViewById(R.id.kycg_part_image);


        // A null display or null list adds no rows and leaves the image at its layout-defined
        // visibility.
        if (display != null && display.getList() != null) {
            // Removes any existing children first so that the container holds only the generated
            // rows.
            listLayout.removeAllViews();
            for (XsjlxqBean.ResultsetBean.DisplayBean.ListBean item : display.getList()) {
                KycgTitleToValueOption option = new KycgTitleToValueOption(this.context, item.getLable(), item.getValue(), false);
                listLayout.addView(option);
            }
            if (showImage)
                imageView.setVisibility(VISIBLE);
            else
                imageView.setVisibility(GONE);
        }
    }

    /**
     * Neither AttributeSet constructor calls initViews. Nothing is inflated and every field stays
     * null.
     */
    public XshyTabOption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XshyTabOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
