/*
 * A focusable popup window whose content is a ViewGroup of menu items. Each direct child gets a
 * touch listener that shows pressColor while pressed and restores normalColor on release or
 * cancel. On release it reports the child to the MenuItemListener. After reporting, the window
 * dismisses itself unless the child's id is one of four listed ids. The background is set to a
 * transparent ColorDrawable.
 */
package popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dorlalia.activity_kb_common.R;

public class ActionPopupWindow extends PopupWindow {
    private ViewGroup container;
    private int normalColor = Color.WHITE;
    private int pressColor = 0xFFEDECED;
    private MenuItemListener listener;
    private Object tag;

    /**
     * The touch listeners read the colour fields each time an event arrives, so changing them
     * after construction also changes items that are already bound.
     */
    public void setNormalColor(int color){
        this.normalColor = color;
    }
    public void setPressColor(int color){
        this.pressColor = color;
    }

    public void setMenuListener(MenuItemListener listener) {
        this.listener = listener;
    }

    public ActionPopupWindow(final ViewGroup container) {
        // The last argument makes the window focusable, so it takes key and touch focus while
        // shown.
        super(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);

        this.container = container;
        bindTouchListeners();
        this.setBackgroundDrawable(new ColorDrawable(0)); //使窗口背景透明
    }

    public ActionPopupWindow(final ViewGroup container, String none) {   //不绑定触摸监听
        super(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);

        this.container = container;
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    public ActionPopupWindow(final ViewGroup container, final int iW, final int iH) {
        super(container, iW, iH,true);
        this.container = container;
        bindTouchListeners();
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * The container becomes the window's content, but the layout is stored in the container field,
     * so the touch listeners go on the layout's children.
     */
    public ActionPopupWindow(final ViewGroup container, final LinearLayout layout) {   // 触摸监听绑定在layout的子View上
        super(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        this.container = layout;
        bindTouchListeners();
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Only the children present at construction get listeners, and only direct children;
     * grandchildren and children added later get none.
     */
    private void bindTouchListeners(){
        int childCount = container.getChildCount();
        for(int i=0;i<childCount;i++){
            View v = container.getChildAt(i);
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action){
                        case MotionEvent.ACTION_DOWN: //按下
                            v.setBackgroundColor(pressColor);

                            break;
                        case MotionEvent.ACTION_UP:     //释放
                            v.setBackgroundColor(normalColor);
                            // With no listener set, releasing an item neither reports it nor
                            // closes the window.
                            if(listener != null){
                                listener.onMenuItemSelected(v);
                                if(v.getId() == R.id.ssj_pop_sj_all ||    // 这些菜单项选择后不关闭窗口
                                        v.getId() == R.id.ssj_pop_sj_kssj ||
                                        v.getId() == R.id.ssj_pop_sj_jssj ||
                                        v.getId() == R.id.ssj_pop_bk_xbycj){

                                }else {
                                    dismiss();
                                }
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            v.setBackgroundColor(normalColor);
                            break;
                    }
                    // Returning true consumes every touch event, so the item's own click listeners
                    // never fire; selection reaches callers only through MenuItemListener.
                    return true;
                }
            });
        }
    }

    /**
     * Holds any object the caller attaches to the window; nothing in this class reads it.
     */
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public interface MenuItemListener{
        void onMenuItemSelected(View v);
    }

    /**
     * Shows the window below the anchor view, moved by xoff and yoff pixels.
     */
    public void showBelowAnchor(View achorView,int xoff,int yoff){
        super.showAsDropDown(achorView,xoff,yoff);
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }
}
