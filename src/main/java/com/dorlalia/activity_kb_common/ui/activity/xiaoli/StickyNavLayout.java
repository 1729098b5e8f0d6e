/*
 * A vertical LinearLayout that slides its top view out of sight before an inner RecyclerView
 * scrolls. It does this by moving its own scrollY between 0 and maxScrollY, which is the top
 * view's measured height. onMeasure sizes the list to this layout's height minus the bottom view,
 * so with the top view scrolled away the bottom view and list fill the layout. Nested pre-scrolls
 * from the list are absorbed here first, and nested flings end with a ValueAnimator that snaps
 * fully open or fully collapsed. Direct touches drag, or fling through the OverScroller that
 * computeScroll advances, and every move passes through the clamping scrollTo.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlalia.activity_kb_common.R;

import config.Logger;

public class StickyNavLayout extends LinearLayout {
    private View topView;
    private View bottomView;
    private RecyclerView listView;
    /**
     * Adapter position that the list's first visible child must exceed for a negative-velocity
     * nested fling to count as consumed by the list.
     */
    private int stickyChildPosition = 3;

    /**
     * Drives flings started by direct touch; computeScroll reads its position on each frame.
     */
    private OverScroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Created on the first animateScroll call and reused after that; each new run cancels the
     * previous one.
     */
    private ValueAnimator scrollAnimator;
    private Interpolator interpolator;
    private int touchSlop;
    private int maxFlingVelocity, minFlingVelocity;
    /**
     * Upper bound for scrollY, taken from the top view's measured height in onSizeChanged; it
     * stays 0 until the first size change.
     */
    private int maxScrollY;
    /**
     * Set once a move's delta exceeds touchSlop and cleared on up or cancel; only while it is set
     * do moves scroll the layout.
     */
    private boolean isDragging;
    /**
     * Y of the previous touch event in this view's coordinates, used to get each move's delta.
     */
    private float lastTouchY;

    /**
     * Orientation is forced to vertical so the children stack top to bottom; the slop and fling
     * limits come from ViewConfiguration, scaled for the screen density.
     */
    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        scroller = new OverScroller(context);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /**
     * 根据速度方向，以动画滚动到顶部视图底端或回到顶部
     */
    private void animateScroll(float velocityY, int duration, boolean consumed) {
        int currentY = getScrollY();
        int topViewHeight = topView.getHeight();

        // The animator and its listener are built only once; later calls cancel any running
        // animation before reusing it, so two animations never fight over scrollY.
        if (null == scrollAnimator) {
            scrollAnimator = new ValueAnimator();
            scrollAnimator.setInterpolator(interpolator);
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Object value = animation.getAnimatedValue();
                    if (null != value && value instanceof Integer) {
                        scrollTo(0, (Integer) value);
                    }
                }
            });
        } else {
            scrollAnimator.cancel();
        }

        // Durations are capped at 600 ms, e.g. 1500 from computeAnimDuration becomes 600.
        scrollAnimator.setDuration(Math.min(duration, 600));
        // 根据滚动方向，执行滚动
        if (velocityY >= 0) {
            // Zero or positive velocity animates to the top view's height, hiding it completely.
            scrollAnimator.setIntValues(currentY, topViewHeight);
            scrollAnimator.start();
        } else {
            // Negative velocity reopens the top view to 0 only when the list did not consume the
            // fling; otherwise the position is left as it is.
            if (!consumed) {
                scrollAnimator.setIntValues(currentY, 0);
                scrollAnimator.start();
            }
        }
    }

    /**
     * 计算滚动时长
     */
    private int computeAnimDuration(float velocityY) {
        // Distance is what remains to travel. For positive velocity it is the top view's height
        // minus scrollY. Otherwise abs(h - (h - scrollY)) reduces to scrollY, the distance back to
        // 0. With h 300 and scrollY 120, that gives 180 and 120.
        int distance;
        if (velocityY > 0) { // 向上滑动
            distance = Math.abs(topView.getHeight() - getScrollY());
        } else {
            distance = Math.abs(topView.getHeight() - (topView.getHeight() - getScrollY()));
        }

        final float velocity = Math.abs(velocityY);
        // With a velocity in px/s the time is distance / velocity seconds, in ms, tripled, e.g.
        // 180 px at 900 px/s gives 3 * round(200) = 600 ms.
        if (velocity > 0) {
            return 3 * Math.round(1000 * (distance / velocity));
        } else {
            // Without a velocity the result is 150 ms plus 150 times the distance as a fraction of
            // this layout's height, e.g. 120 px in a 600 px layout gives 1.2 * 150 = 180 ms.
            final float distanceRatio = (float) distance / getHeight();
            return (int) ((distanceRatio + 1) * 150);
        }
    }

    /**
     * Obtains a tracker only if none is held, so one tracker serves a whole gesture until
     * recycleVelocityTracker releases it.
     */
    private void initVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Returns the tracker to its pool and clears the field, so the next event obtains a fresh one.
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Starts an OverScroller fling from the current scrollY, bounded to 0..maxScrollY with x fixed
     * at 0. A positive velocity raises scrollY. invalidate requests the redraw whose computeScroll
     * steps the fling.
     */
    public void fling(int velocityY) {
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, maxScrollY);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each draw during a fling scrolls to the scroller's current Y and invalidates again for
        // the next frame, stopping once computeScrollOffset returns false.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The three views are found by id anywhere below this layout; the cast requires the
        // id_view view to be a RecyclerView.
        topView = findViewById(R.id.id_top);
        bottomView = findViewById(R.id.id_bottom);
        listView = (RecyclerView) findViewById(R.id.id_view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures all children first, so the measured sizes read below are already set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The first child is measured again with an unspecified height so it takes its full
        // content height.
        View indicator = getChildAt(0);
        indicator.measure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // The list's layout height is set to this layout's height minus the bottom view. It takes
        // effect the next time the list is measured, while the total below uses the list's current
        // measured height.
        ViewGroup.LayoutParams lp = listView.getLayoutParams();
        lp.height = getMeasuredHeight() - bottomView.getMeasuredHeight();
        // 重新计算父控件高度
        setMeasuredDimension(getMeasuredWidth(), topView.getMeasuredHeight() +
                bottomView.getMeasuredHeight() + listView.getMeasuredHeight());
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {

        // For a negative-velocity fling from a RecyclerView, consumed is recomputed: it is true
        // only when the first visible child's adapter position exceeds stickyChildPosition, e.g.
        // position 5 gives true and 2 gives false.
        if (target instanceof RecyclerView && velocityY < 0) {
            RecyclerView recyclerView = (RecyclerView) target;
            int firstPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
            consumed = firstPosition > stickyChildPosition;
        }

        // Unconsumed flings get a duration from distance alone, consumed ones from their velocity;
        // returning true tells the child this layout reacted to the fling.
        if (!consumed)
            animateScroll(velocityY, computeAnimDuration(0), consumed);
        else
            animateScroll(velocityY, computeAnimDuration(velocityY), consumed);

        return true;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        Logger.e("StickyNavLayout", "onNestedPreScroll");
        // Only the distance actually moved is reported consumed, e.g. scrollY 290, maxScrollY
        // 300 and dy 40 move only 10 px. The target gets the rest.
        boolean movedUp = dy > 0 && getScrollY() < maxScrollY;
        // Upward content moves (dy > 0) go into this layout until maxScrollY. Downward moves are
        // taken only when the target cannot scroll further toward its top, so the list returns to
        // its start before the top view reappears.
        boolean movedDown = dy < 0 && getScrollY() >= 0 && !ViewCompat.canScrollVertically(target, -1);
        if (movedUp || movedDown) {
            int startY = getScrollY();
            scrollBy(0, dy);
            consumed[1] = getScrollY() - startY;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputed on every size change of this layout; it bounds both scrollTo and fling.
        maxScrollY = topView.getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event is fed to the tracker so ACTION_UP can compute a release velocity.
        initVelocityTracker();
        velocityTracker.addMovement(ev);
        final int action = ev.getAction();
        final float y = ev.getY();
        Logger.d("TESTevent=" + action);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling and records the start Y.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchY = y;
                // 消费按下事件，以便接收后续的事件
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = y - lastTouchY; // y - lastTouchY>0代表是向下滑动
                // lastTouchY is updated on every move, so the slop test applies to a single move's
                // delta, not the total travel. Scrolling by the negated delta means a finger
                // moving down 20 px lowers scrollY by 20.
                if (!isDragging && Math.abs(dy) > touchSlop) {
                    isDragging = true;
                }

                if (isDragging) {
                    scrollBy(0, (int) -dy);
                }

                lastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:

                isDragging = false;
                // Velocity is measured in px per second and capped at maxFlingVelocity. Above
                // minFlingVelocity it is flung with its sign flipped, since a downward finger
                // gives positive velocity but must lower scrollY.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                final int velocityY = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocityY) > minFlingVelocity) {
                    fling(-velocityY);
                }
                recycleVelocityTracker();

                break;
            case MotionEvent.ACTION_CANCEL:
                // 结束拖动
                isDragging = false;
                recycleVelocityTracker();

                // 重置滚动状态
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
            default:
                break;
        }

        // Down has already returned true; every other action returns the inherited handler's
        // result.
        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps y into 0..maxScrollY, e.g. -15 becomes 0 and 350 becomes 300 when maxScrollY is
        // 300; scrollBy, fling steps and the animator all pass through here.
        if (y < 0) {
            y = 0;
        }
        if (y > maxScrollY) {
            y = maxScrollY;
        }
        // super is skipped when the position is unchanged, so no scroll change is dispatched.
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    @Override
    public int getNestedScrollAxes() {
        Logger.e("StickyNavLayout", "getNestedScrollAxes");
        return 0;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Returning false leaves the fling to the child, which then reports it through
        // onNestedFling with its own consumed flag.
        return false;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        Logger.e("StickyNavLayout", "onNestedScroll");
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        Logger.e("StickyNavLayout", "onNestedScrollAccepted");
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        Logger.e("StickyNavLayout", "onStartNestedScroll");

        // Accepts every nested scroll on any axis, so the pre-scroll and fling callbacks above are
        // delivered.
        return true;
    }

    @Override
    public void onStopNestedScroll(View child) {
        Logger.e("StickyNavLayout", "onStopNestedScroll");

    }
}
