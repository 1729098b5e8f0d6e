/*
 * Builds a row of equal-width tabs, one per page of a ViewPager's adapter, and keeps their
 * selected state, icon fraction and text color in step with the pager. setTabConfig and setTabIds
 * must be called before setupWithViewPager, because populateTabs reads the layout, view ids,
 * titles, icon resources and colors as it inflates each tab. A PageListener added to the pager
 * records the scroll position and offset, and onDraw uses them to blend the current tab with the
 * one to its right during a swipe. onPageSelected then snaps every tab to its final state. Tab
 * clicks move the pager directly, and every pager event is passed on to an optional outside
 * listener.
 */
package com.dorlalia.activity_kb_common.ui.activity.XSCJFB.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorlalia.activity_kb_common.ui.activity.xjdj.view.TabIconView;

import config.AppConfig;

public class TabContainerView extends LinearLayout {
    /**
     * Page index and fraction from the last scroll event; onDraw blends the tab at
     * selectedPosition with the one after it by selectionOffset, while lastPosition only moves
     * when the offset is exactly zero, that is, when the pager rests on a page.
     */
    private int selectedPosition, lastPosition;
    private float selectionOffset;
    /**
     * When false, onDraw skips the swipe-time blending and tabs change only in onPageSelected.
     */
    private boolean showTransitionColor = true;
    /**
     * Resolved color values, not resource ids; setTabConfig fills them.
     */
    private int textNormalColor, textSelectedColor;

    private int layoutRes;
    /**
     * Each id enables its part of a tab only when greater than zero; with zero the tab is built
     * and updated without that view.
     */
    private int textViewId;
    private int iconViewId;
    private int imageViewId;
    /**
     * Indexed per tab: iconRes[i][0] and iconRes[i][1] go to that tab's icon init, so when an icon
     * id is set it needs at least as many rows as the adapter has pages.
     */
    private int[][] iconRes;
    private int iconWidth, iconHeight;

    /**
     * One inflated container per adapter page, in the same order as the children added to this
     * layout; onPageSelected reaches tab parts through it by child index.
     */
    private View[] tabView;
    private String[] titles;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public TabContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Interpolates each ARGB channel between the two colors by the given fraction.
    public Object evaluateColor(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;

        int endInt = (Integer) endValue;
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = endInt & 0xff;

        // Each channel moves by a truncated share of its distance: with start red 200, end red 0
        // and fraction 0.3, red becomes 200 + (int)(-60) = 140; fraction 0 gives the start color
        // and 1 the end color.
        return ((startA + (int) (fraction * (endA - startA))) << 24) |
                ((startR + (int) (fraction * (endR - startR))) << 16) |
                ((startG + (int) (fraction * (endG - startG))) << 8) |
                ((startB + (int) (fraction * (endB - startB))));
    }

    /**
     * textColor holds two color resource ids, normal at index 0 and selected at index 1, resolved
     * once here into color values.
     */
    public void setTabConfig(String[] titles, int[][] iconRes, int[] textColor, boolean hasColorTrans) {
        this.titles = titles;
        this.iconRes = iconRes;
        this.textNormalColor = getResources().getColor(textColor[0]);
        this.textSelectedColor = getResources().getColor(textColor[1]);
        this.showTransitionColor = hasColorTrans;
    }

    /**
     * Stores the tab layout and the ids of the views inside it that populateTabs, onDraw and the
     * listener look up; iconWidth and iconHeight are passed unchanged to each icon's init.
     */
    public void setTabIds(int layoutId, int iconId, int textId, int imageId, int iconWidth, int iconHeight) {
        this.layoutRes = layoutId;
        this.textViewId = textId;
        this.iconViewId = iconId;
        this.imageViewId = imageId;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
    }

    /**
     * Bridges pager events into the tab bar; without it registered on the pager, neither the swipe
     * blending nor the selection updates happen.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            updateScrollPosition(position, positionOffset);
            if (pageChangeListener != null)
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Kept so onPageSelected can tell whether a drag or settle is still running.
            scrollState = state;
            if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageSelected(int position) {
            // Snaps every tab to its end state: the chosen tab gets icon fraction 0 and the
            // selected color, the others fraction 1 and the normal color, overwriting any
            // half-blended values left by onDraw.
            for (int i = 0; i < getChildCount(); i++) {
                if (iconViewId > 0) {
                    TabIconView tabIcon = (TabIconView) tabView[i].findViewById(iconViewId);
                    tabIcon.setFraction(position == i ? 0f : 1f);
                }
                if (textViewId > 0) {
                    TextView tabText = (TextView) tabView[i].findViewById(textViewId);
                    tabText.setTextColor(position == i ? textSelectedColor : textNormalColor);
                }
            }
            // While a swipe still settles, the scroll callbacks keep the offset current; once
            // idle, setting the offset to zero makes onDraw skip blending so it cannot undo the
            // colors just set.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                updateScrollPosition(position, 0);
            }
            for (int j = 0; j < getChildCount(); j++) {
                getChildAt(j).setSelected(position == j);
            }
            // The outside listener hears the selection only after the tabs have been updated.
            if (pageChangeListener != null) pageChangeListener.onPageSelected(position);
        }
    }

    /**
     * flag only affects the badge image on the second tab.
     */
    private void populateTabs(int flag) {
        final PagerAdapter adapter = viewPager.getAdapter();
        tabView = new View[adapter.getCount()];
        for (int i = 0, j = adapter.getCount(); i < j; i++) {
            // Inflating against this layout without attaching gives LinearLayout layout params,
            // which the cast below relies on; the view is attached by addView at the end of the
            // loop.
            View container = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
            tabView[i] = container;
            final TabIconView tabIcon = iconViewId > 0 ? (TabIconView) container.findViewById(iconViewId) : null;
            if (iconViewId > 0)
                tabIcon.init(iconRes[i][0], iconRes[i][1], iconWidth, iconHeight);
            final ImageView tabImage = imageViewId > 0 ? (ImageView) container.findViewById(imageViewId) : null;
            final TextView tabText = textViewId > 0 ? (TextView) container.findViewById(textViewId) : null;
            if (textViewId > 0) tabText.setText(titles[i]);
            LayoutParams params = (LayoutParams) container.getLayoutParams();
            // Width 0 with weight 1 splits the row equally, so with four pages each tab gets a
            // quarter.
            params.width = 0;
            params.weight = 1;
            final int position = i;
            bindTabClick(container, position);
            // Only the pager's current page starts in the selected look; the other tabs keep
            // whatever their inflated layout defines.
            if (i == viewPager.getCurrentItem()) {
                if (tabIcon != null) {
                    tabIcon.setFraction(0f);
                }
                container.setSelected(true);
                if (tabText != null) {
                    tabText.setTextColor(textSelectedColor);
                }
            }
            // The badge image is only shown on the second tab for students when the flag is set
            if (tabImage != null && i == 1) {
                if (AppConfig.currentUser.usertype.equals("STU")) {
                    if (flag == 0) {
                        tabImage.setVisibility(GONE);
                    } else {
                        tabImage.setVisibility(VISIBLE);
                    }
                } else {
                    tabImage.setVisibility(GONE);
                }
            } else if (tabImage != null) {
                tabImage.setVisibility(GONE);
            }
            addView(container);
        }
    }

    private void bindTabClick(View view, final int position) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // false switches pages without a smooth scroll.
                viewPager.setCurrentItem(position, false);
            }
        });
    }

    public void setupWithViewPager(ViewPager pager, int flag) {
        // Clears tabs from any earlier call; a null pager or one without an adapter leaves the bar
        // empty, and each call with a usable pager adds one more PageListener to it.
        removeAllViews();
        viewPager = pager;
        if (pager != null && pager.getAdapter() != null) {
            pager.addOnPageChangeListener(new PageListener());
            populateTabs(flag);
        }
    }

    private void updateScrollPosition(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;

        // An offset of zero means the pager rests exactly on position.
        if (positionOffset == 0f && lastPosition != position) {
            lastPosition = position;
        }

        // Requests a redraw so onDraw applies the new blend.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing to blend with no tabs, a zero offset, or when the left page is the last tab,
        // since no tab lies to its right.
        if (getChildCount() <= 0 || selectionOffset <= 0f || selectedPosition >= getChildCount() - 1)
            return;

        if (!showTransitionColor) return;

        View selectedView = getChildAt(selectedPosition);
        View nextView = getChildAt(selectedPosition + 1);
        View view;

        if (iconViewId > 0) {
            View selectedIconView = selectedView.findViewById(iconViewId);
            View nextIconView = nextView.findViewById(iconViewId);
            view = selectedIconView;
            // Icons move in opposite directions: at offset 0.25 the left tab gets 0.25 and the
            // right tab 0.75.
            if (view instanceof TabIconView && nextIconView instanceof TabIconView) {
                ((TabIconView) view).setFraction(selectionOffset);
                ((TabIconView) nextIconView).setFraction(1f - selectionOffset);
            }
        }
        if (textViewId > 0) {
            View selectedTextView = selectedView.findViewById(textViewId);
            View nextTextView = nextView.findViewById(textViewId);
            view = selectedTextView;
            // At offset 0.3 the left tab's color is 30% of the way from selected toward normal and
            // the right tab's 70% of the way, i.e. 30% toward selected; at 1.0 they have fully
            // swapped.
            Integer selectColor = (Integer) evaluateColor(selectionOffset, textSelectedColor, textNormalColor);
            Integer defaultColor = (Integer) evaluateColor((1f - selectionOffset), textSelectedColor, textNormalColor);
            if (view instanceof TextView && nextTextView instanceof TextView) {
                ((TextView) view).setTextColor(selectColor);
                ((TextView) nextTextView).setTextColor(defaultColor);
            }
        }
    }


    public int[][] getIconRes() {
        return iconRes;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public float getSelectionOffset() {
        return selectionOffset;
    }

    public View[] getTabView() {
        return tabView;
    }

    public int getTextNormalColor() {
        return textNormalColor;
    }

    public int getTextSelectedColor() {
        return textSelectedColor;
    }

    public String[] getTitles() {
        return titles;
    }

    public void setIconRes(int[][] iconRes) {
        this.iconRes = iconRes;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * Receives every pager event after the tab bar has handled it; may be null.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Does not redraw; the value is used on the next draw and replaced by the next scroll event.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setSelectionOffset(float selectionOffset) {
        this.selectionOffset = selectionOffset;
    }

    public void setShowTransitionColor(boolean showTransitionColor) {
        this.showTransitionColor = showTransitionColor;
    }

    /**
     * onPageSelected indexes this array by child index, so a replacement needs an entry for every
     * tab.
     */
    public void setTabView(View[] tabView) {
        this.tabView = tabView;
    }

    public void setTextNormalColor(int textNormalColor) {
        this.textNormalColor = textNormalColor;
    }

    public void setTextSelectedColor(int textSelectedColor) {
        this.textSelectedColor = textSelectedColor;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }
}
