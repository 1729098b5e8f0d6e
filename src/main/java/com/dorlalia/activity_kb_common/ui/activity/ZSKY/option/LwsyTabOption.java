/*
 * Renders a DisplayBean as a vertical block of KycgTitleToValueOption rows, one per entry of
 * display.getList(), each styled with display.getStyle(). The constructor stores display and
 * showImage before initViews reads them. initViews inflates option_lwsy_tab and fills its inner
 * list container.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.DisplayBean;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.XsjlxqBean.ResultsetBean.DisplayBean.ListBean;

public class LwsyTabOption extends LinearLayout {

    private LinearLayout listLayout;
    private ImageView imageView;
    private boolean showImage = false;

    private DisplayBean display;//设置显示的样式

    private Context context;


    public LwsyTabOption(Context context, DisplayBean display, boolean showImage) {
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


        // With a null display or a null list, no rows are added and the image keeps its
        // layout-defined visibility.
        if (display != null && display.getList() != null) {
            // Clears any children already in the inflated container so that only the generated
            // rows remain.
            listLayout.removeAllViews();
            for (ListBean item : display.getList()) {
                // Each row gets false for its own image, so only this view's image can appear.
                KycgTitleToValueOption option = new KycgTitleToValueOption(this.context, item.getLable(), item.getValue(), false, display.getStyle());
                listLayout.addView(option);
            }
            if (showImage)
                imageView.setVisibility(VISIBLE);
            else
                imageView.setVisibility(GONE);
        }
    }

    /**
     * Neither AttributeSet constructor calls initViews. No rows are built and the view fields stay
     * null.
     */
    public LwsyTabOption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LwsyTabOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
