/*
 * A full-size vertical panel with the theme's semi-transparent background, centred children and no
 * padding, shown and hidden through its own visibility. isShown is overridden to check only this
 * view's own visibility. It therefore reports true even when an ancestor is hidden or the view is
 * not attached.
 */
package com.renmenex.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dorlalia.activity_kb_common.R;

public class CustomPopupNoPadding extends LinearLayout {


    public CustomPopupNoPadding(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    public CustomPopupNoPadding(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public void initLayout(Context context) {

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);

        setOrientation(LinearLayout.VERTICAL);

        float padding = getResources().getDimension(R.dimen.double_spacing);
        int paddingInt = Math.round(padding);
        setPadding(0, 0, 0, 0);

        setBackgroundColor(getResources().getColor(R.color.theme_semi_transparent));

        setGravity(Gravity.CENTER);

    }

    public void hidePopup() {
        setVisibility(View.GONE);
    }

    public void showPopup() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isShown() {
        return getVisibility() == View.VISIBLE;
    }

}
