/*
 * Shows a slide-in panel over the current Activity by adding a full-screen root view to its
 * content frame, with the panel container pinned to the bottom. show adds the root and plays the
 * in-animation. dismiss plays the out-animation, and once it ends, onDismissed removes the root,
 * clears both state flags and tells the dismiss listener. Subclasses inflate their own layout into
 * contentContainer and look views up with findViewById2. The constructor runs initViews, initAnims
 * and initEvents in that order, so any override of these hooks runs before the subclass's own
 * fields are initialized.
 */
package app.picker2;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.dorlalia.activity_kb_common.R;

import pickerview.OnDismissListener;
import alertview.AnimRes;

public class BasePickerView {
    private Context context;
    protected ViewGroup contentContainer;
    private Animation inAnim;
    private Animation outAnim;
    private ViewGroup decorView;
    private ViewGroup rootView;
    /**
     * Full width, own height, pinned to the bottom.
     */
    private final FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    private boolean isShowing;
    private OnDismissListener dismissListener;
    /**
     * Matches contentParams; it selects the animation resources.
     */
    private int gravity = Gravity.BOTTOM;
    private boolean isDismissing;
    /**
     * Closes the picker on the first touch-down outside the panel, and returns false so the touch
     * is not consumed.
     */
    private final View.OnTouchListener outsideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            return false;
        }
    };

    public BasePickerView(Context context) {
        this.context = context;
        initViews();
        initAnims();
        initEvents();
    }

    private void showView(View v) {
        decorView.addView(v);
        contentContainer.startAnimation(inAnim);
    }

    /**
     * isDismissing turns repeat calls into no-ops while the out-animation runs; only onDismissed
     * clears it.
     */
    public void dismiss() {
        if (isDismissing)
            return;
        isDismissing = true;
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Removal is posted to the UI thread's queue rather than done inside the animation
                // callback itself.
                decorView.post(new Runnable() {

                    public void run() {
                        onDismissed();
                    }
                });
            }
        });
        contentContainer.startAnimation(outAnim);
    }

    public void onDismissed() {
        decorView.removeView(rootView);

        isShowing = false;
        isDismissing = false;
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }

    public Animation createInAnim() {
        int res = AnimRes.getAnimationResource(gravity, true);
        return AnimationUtils.loadAnimation(context, res);
    }

    public Animation createOutAnim() {
        int res = AnimRes.getAnimationResource(gravity, false);
        return AnimationUtils.loadAnimation(context, res);
    }

    protected void initAnims() {
        inAnim = createInAnim();
        outAnim = createOutAnim();
    }

    //加载xml文件
    protected void initViews() {
        // The Context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        // Inflated with the content frame as parent only to resolve layout params; attachToRoot is
        // false, and showView adds the view later.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_basepickerview, decorView, false);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
        contentContainer.setLayoutParams(contentParams);
    }

    public BasePickerView setOutsideTouchable(boolean cancelable) {
        View outmost = rootView.findViewById(R.id.outmost_container);
        if (cancelable) {
            outmost.setOnTouchListener(outsideTouchListener);
        } else {
            outmost.setOnTouchListener(null);
        }
        return this;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        isShowing = true;
        showView(rootView);
    }

    public View findViewById2(int id) {
        return contentContainer.findViewById(id);
    }

    protected void initEvents() {
    }

    /**
     * The flag covers the moment before the root is attached, and the parent check covers the
     * out-animation, while the root is still attached, so show during a dismissal returns early.
     */
    public boolean isShowing() {
        return (rootView.getParent() != null) || isShowing;
    }
}
