/*
 * Shows one selectable grade row. It inflates a layout holding a title and a status image. `bind`
 * keeps the given `DjsetBean`, shows its name, and picks the image from the mode and the bean's
 * `isxz` flag. `getOptionBean` returns that bean so the parent row can compare codes between
 * siblings and mark one as selected.
 */
package com.dorlalia.activity_kb_common.ui.activity.bzrpj.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bzrpj.bean.DjsetBean;

public class BzrpjDxOption extends LinearLayout {
    private TextView titleView;
    private LinearLayout optionLayout;
    private ImageView statusImage;
    private DjsetBean optionBean;

    public BzrpjDxOption(Context context) {
        super(context);
        initViews(context);
    }

    public BzrpjDxOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BzrpjDxOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this view.
     * They are then looked up by id and kept in fields for `bind` to update.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.zspj_dx_option, this, true);
        titleView = view.findViewById(R.id.zspj_dx_option_tmmc);
        optionLayout = view.findViewById(R.id.zspj_dx_option_layout);
        statusImage = view.findViewById(R.id.zspj_dx_option_image);
    }

    /**
     * Modes "0" and "1" each have their own pair of images. Any other mode, including null, leaves
     * the image as it was. An `isxz` of null or anything but "1" counts as unselected.
     */
    public void bind(DjsetBean bean, String mode) {
        this.optionBean = bean;
        titleView.setText(bean.getDjmc());
        if (mode != null && mode.equals("0")) {
            if (bean.getIsxz() != null && bean.getIsxz().equals("1")) {
                statusImage.setImageResource(R.drawable.ktbx_qy);
            } else {
                statusImage.setImageResource(R.drawable.ktbx_jy);
            }
        } else if (mode != null && mode.equals("1")) {
            if (bean.getIsxz() != null && bean.getIsxz().equals("1")) {
                statusImage.setImageResource(R.drawable.jjfxq_qy);
            } else {
                statusImage.setImageResource(R.drawable.jjfxq_jy);
            }
        }
    }

    /**
     * Returns null until `bind` has been called.
     */
    public DjsetBean getOptionBean() {
        return optionBean;
    }
}
