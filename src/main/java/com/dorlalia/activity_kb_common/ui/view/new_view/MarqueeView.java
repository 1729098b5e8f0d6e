/*
 * Cycles through a list of notice titles in a ViewFlipper, one TextView per title, sliding between
 * them. Styling, flip interval and the animation pair come from XML attributes read once in the
 * constructor. setNoticesAndStart, or startWithList, rebuilds the flipper from the first notice.
 * Each time a flip's in-animation ends, a listener advances currentIndex and fills the next child
 * slot with the next title, reusing a ring of at most three TextViews. Each view carries its
 * notice index as a tag, which getPosition reads back for click callbacks.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.StyleableAttrs;
import com.dorlalia.activity_kb_common.bean.PtzxDate;

import java.util.ArrayList;
import java.util.List;

import config.DensityUtil;

@SuppressWarnings({"FieldCanBeLocal", "ConstantConditions", "Convert2Lambda", "AnonymousInnerClassMayBeStatic"})
public class MarqueeView extends ViewFlipper {
    private int flipInterval = 3000;
    // True only when the XML set a duration; otherwise each animation keeps the duration from its
    // resource.
    private boolean hasCustomDuration = false;
    private int animDuration = 1000;
    private int textSize = 14;
    private int textColor = Color.WHITE;
    private boolean singleLine = false;
    private List<PtzxDate> notices;
    private OnItemClickListener itemClickListener;
    private int gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
    private boolean hasAnimation = false;
    private int animationType = 0;
    private int inAnimRes = R.anim.anim_bottom_in;
    private int outAnimRes = R.anim.anim_top_out;
    // Index into notices of the title most recently placed in a view; it wraps to 0 past the end.
    private int currentIndex;

    public interface OnItemClickListener {
        void onItemClick(int loc);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        notices = new ArrayList<>();
        readAttributes(context, attrs, 0);
    }

    private TextView createTextView(CharSequence text) {
        // Reuses the child after the displayed one in a ring of three slots, so displayed child 2
        // reuses child 0. A new, styled TextView is made only while that slot does not exist yet.
        TextView textView = (TextView) getChildAt((getDisplayedChild() + 1) % 3);
        if (textView == null) {
            textView = new TextView(getContext());
            textView.setGravity(gravity);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            textView.setSingleLine(singleLine);
        }
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the index of the currently displayed view, not a value captured when
                // this view was made.
                if (itemClickListener != null) itemClickListener.onItemClick(getPosition());
            }
        });
        textView.setText(text);
        textView.setTag(currentIndex);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Applied to every view, reused or new, after the singleLine setting, so titles always end
        // up on one ellipsized line.
        textView.setSingleLine(true);
        return textView;
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Attribute indices follow StyleableAttrs.marqueeViewAttrs: 0 duration, 1 animation type,
        // 2 gravity, 3 flip interval, 4 single line, 5 text color, 6 text size.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.marqueeViewAttrs, defStyle, 0);

        flipInterval = a.getInteger(3, flipInterval);
        hasCustomDuration = a.hasValue(0);
        animDuration = a.getInteger(0, animDuration);
        singleLine = a.getBoolean(4, false);
        if (a.hasValue(6)) {
            textSize = (int) a.getDimension(6, textSize);
            // The size is read as a dimension, converted through DensityUtil.px2sp, and later
            // applied in dip units by createTextView.
            textSize = DensityUtil.px2sp(context, textSize);
        }
        textColor = a.getColor(5, textColor);
        // Values other than 0 to 2 keep the left-aligned default.
        switch (a.getInt(2, 0)) {
            case 0:
                gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
        }
        hasAnimation = a.hasValue(1);
        animationType = a.getInt(1, animationType);
        // Types 0 to 3 each pick an enter/exit pair. Other values keep the bottom-in, top-out
        // default set by the field initializers.
        if (hasAnimation)
            switch (animationType) {
                case 0:
                    inAnimRes = R.anim.anim_bottom_in;
                    outAnimRes = R.anim.anim_top_out;
                    break;
                case 1:
                    inAnimRes = R.anim.anim_top_in;
                    outAnimRes = R.anim.anim_bottom_out;
                    break;
                case 2:
                    inAnimRes = R.anim.anim_right_in;
                    outAnimRes = R.anim.anim_left_out;
                    break;
                case 3:
                    inAnimRes = R.anim.anim_left_in;
                    outAnimRes = R.anim.anim_right_out;
                    break;
            }
        else {
            inAnimRes = R.anim.anim_bottom_in;
            outAnimRes = R.anim.anim_top_out;
        }
        a.recycle();
        setFlipInterval(flipInterval);
    }

    private void setAnimations(int anim_in, int anim_out) {
        Animation in = AnimationUtils.loadAnimation(getContext(), anim_in);
        if (hasCustomDuration) in.setDuration(animDuration);
        setInAnimation(in);
        Animation out = AnimationUtils.loadAnimation(getContext(), anim_out);
        if (hasCustomDuration) out.setDuration(animDuration);
        setOutAnimation(out);
    }

    private boolean setupFlipper(int anim_in, int anim_out) {
        // Starting from an empty flipper makes the first notice child 0 with tag 0 and drops the
        // views of any earlier list.
        removeAllViews(); // clear any views
        clearAnimation();
        currentIndex = 0; // reset index
        addView(createTextView(notices.get(0).getTitle()));
        if (notices.size() > 1) {
            setAnimations(anim_in, anim_out);
            startFlipping();
        } else {
            stopFlipping();
            if (getInAnimation() != null) getInAnimation().setAnimationListener(null);
            setInAnimation(null);
            setOutAnimation(null);
        }
        // With a single notice the in-animation is cleared, so getInAnimation() is null.
        // The exception is printed and no listener is attached.
        try {
            getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    currentIndex++;
                    // Wraps around: with 5 notices, index 4 becomes 5 and resets to 0.
                    if (currentIndex >= notices.size()) currentIndex = 0;
                    final View view = createTextView(notices.get(currentIndex).getTitle());
                    // A reused slot already has this flipper as parent. Only a freshly created
                    // view is added, which is how the child count grows to three.
                    if (null == view.getParent()) {
                        addView(view);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * @param notices:      the notice list
     * @param anim_in_res:  anim in resource
     * @param anim_out_res: anim out resource
     */
    public void setNoticesAndStart(List<PtzxDate> notices, int anim_in_res, int anim_out_res) {
        // Returning early also keeps setupFlipper from calling notices.get(0) on an empty list.
        if (DensityUtil.isEmpty(notices))
            return;
        setNotices(notices);
        setupFlipper(anim_in_res, anim_out_res);
    }

    public List<PtzxDate> getNotices() {
        return notices;
    }

    /**
     * @return index of the currently shown notice
     */
    public int getPosition() {
        // The tag is the Integer set in createTextView; reading it assumes a view is displayed.
        return (Integer) getCurrentView().getTag();
    }

    public void start() {
        startFlipping();
    }

    public void startWithList(List<PtzxDate> notices) {
        setNoticesAndStart(notices, inAnimRes, outAnimRes);
    }

    public void stop() {
        stopFlipping();
    }

    public void setNotices(List<PtzxDate> notices) {
        // Stores the caller's list itself, so later changes to it show up when the next title is
        // fetched; the views are not rebuilt.
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
