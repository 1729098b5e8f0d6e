/*
 * A bottom sheet or dialog-like PopupWindow holding one text field and a confirm button, inflated
 * from a layout and sized to the full screen width. The constructors set up focus, outside-touch
 * behaviour and the hint and starting text, and cache the screen size. showAt places the window in
 * one of several ways chosen by mode. onClick hands the typed text to the registered listener and
 * clears the field. Inside showAt the order matters: anchorRect is written first, then positionAt
 * stores the side in above, then updateAnimationStyle reads both to pick an animation.
 */
package com.dorlalia.activity_kb_common.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dorlalia.activity_kb_common.R;
import ui.imagegrid.ScreenMetrics;

/**
 * 带输入框和确定按钮的评论弹出窗口
 */

public class CommentPopupWindow extends PopupWindow implements View.OnClickListener{
    private Context context;
    private EditText commentEdit;
    private Button sendButton;
    private int screenWidth;
    private int screenHeight;
    /**
     * Set only through setAbove from positionAt; true means the window sits above its anchor, and
     * updateAnimationStyle uses it to choose a PopUp or PopDown style.
     */
    private boolean showing;
    private boolean above;
    private int defaultOffset=10;
    /**
     * Pixel margin that positionAt applies when it works out where the window lands, copied from
     * defaultOffset in both constructors.
     */
    private int offset;
    private String hint;
    private String initialText;
    /**
     * Starts at 0, so showAt takes the anchor-based path unless setMode is called; 1, 2 and 3 each
     * pick a fixed screen position instead.
     */
    private int mode;

    /**
     * 在屏幕低端显示
     */
    public static final int MODE_BASE=1;
    /**
     * 在屏幕正中央显示
     */
    public static final int MODE_CENTER=2;

    /**
     * Reused on every showAt call; its centerX decides which horizontal animation variant is used.
     */
    private Rect anchorRect=new Rect();

    /**
     *
     * @param context 需要添加的上下文
     * @param hint  输入框的提示语
     * @param initialText  输入框的初始文字
     */
    public CommentPopupWindow(Context context,String hint,String initialText){
        // A hint or starting text that is null or only whitespace is ignored, so the layout's own
        // values stay in place.
        super(context);
        this.context=context;
        this.hint=hint;
        this.initialText=initialText;
        setContentLayout(R.layout.pull_popwidget_down);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View layout=getContentView();
        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);
        setFocusable(true);
        setTouchable(true);
        // Focusable lets the field get the soft keyboard; outside-touchable lets touches outside
        // the window reach the dismiss logic in showAt.
        setOutsideTouchable(true);
        WindowManager windowManager=((WindowManager)context.getSystemService(Context.WINDOW_SERVICE));
        // Read once here; positionAt and updateAnimationStyle use these cached values rather than
        // measuring again.
        screenWidth=windowManager.getDefaultDisplay().getWidth();
        screenHeight=windowManager.getDefaultDisplay().getHeight();
        offset=defaultOffset;
        commentEdit=(EditText)layout.findViewById(R.id.edit_comment);
        commentEdit.requestFocus();
        if(this.hint!=null && !this.hint.trim().equals("")){
            commentEdit.setHint(this.hint);
        }
        if(this.initialText!=null && !this.initialText.trim().equals("")){
            commentEdit.setText(this.initialText);
            // Places the cursor after the last character so the user keeps typing at the end of
            // the starting text.
            commentEdit.setSelection(commentEdit.getText().toString().length());
        }
        sendButton=(Button)layout.findViewById(R.id.send_comment);
        sendButton.setText("确定");
        sendButton.setOnClickListener(this);
        // A non-null background is what lets a PopupWindow react to outside touches and the back
        // key on older Android releases.
        setBackgroundDrawable(new BitmapDrawable());
    }
    /**
     * Same setup as the first constructor, plus two limits; passing 0 for either keeps the
     * EditText default. For example, maxlenth 20 makes the field reject input beyond 20
     * characters.
     */
    public CommentPopupWindow(Context context, String hint, String initialText,int maxlenth,int inputType){
        super(context);
        this.context=context;
        this.hint=hint;
        this.initialText=initialText;
        setContentLayout(R.layout.pull_popwidget_down);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View layout=getContentView();
        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        WindowManager windowManager=((WindowManager)context.getSystemService(Context.WINDOW_SERVICE));
        screenWidth=windowManager.getDefaultDisplay().getWidth();
        screenHeight=windowManager.getDefaultDisplay().getHeight();
        offset=defaultOffset;
        commentEdit=(EditText)layout.findViewById(R.id.edit_comment);
        commentEdit.requestFocus();
        if(maxlenth!=0)
        {
            commentEdit.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(maxlenth)
            });
        }
        if(inputType!=0)
        {
            commentEdit.setInputType(inputType);
        }
        if(this.hint!=null && !this.hint.trim().equals("")){
            commentEdit.setHint(this.hint);
        }
        if(this.hint!=null && !this.hint.trim().equals("")){
            commentEdit.setHint(this.hint);
        }
        if(this.initialText!=null && !this.initialText.trim().equals("")){
            commentEdit.setText(this.initialText);
            commentEdit.setSelection(commentEdit.getText().toString().length());
        }
        sendButton=(Button)layout.findViewById(R.id.send_comment);
        sendButton.setText("确定");
        sendButton.setOnClickListener(this);
        setBackgroundDrawable(new BitmapDrawable());
    }
    /**
     * Without a listener, pressing confirm still clears the field but the text goes nowhere.
     */
    public void setListener(CommentListener listener){
        this.listener=listener;
    }
    private CommentListener listener;
    public interface CommentListener{
        public void onItemSelect(String action);
    }
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.send_comment){
            // The text is read before the field is cleared, so the listener receives what was
            // typed; an empty field is reported as an empty string.
            String str=commentEdit.getText().toString();
            commentEdit.setText("");
            if(str.equals("") || str==null){
                if(listener!=null){
                    listener.onItemSelect("");
                }
            }else{
                if(listener!=null){
                    listener.onItemSelect(str);
                }
            }
        }
    }

    protected void setAbove(int bgOffset, boolean above) {
        this.above=above;
    }

    public int getOffset() {
        return offset;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * The anchor view is read only in the final branch, where mode is none of 1, 2 or 3.
     */
    public void showAt(View anchor){
        final View contentView=getContentView();
            contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int x=(int)event.getX();
                final int y=(int)event.getY();
                // A touch that starts outside the content view's bounds, such as y = -5 above its
                // top edge, dismisses the window and is consumed; every other event goes to the
                // content view's own handler.
                if((event.getAction()==MotionEvent.ACTION_DOWN)&&((x<0)||(x>=v.getWidth())||(y<0)||(y>=v.getHeight()))){
                    dismiss();
                    return true;
                }else if(event.getAction()==MotionEvent.ACTION_OUTSIDE){
                    dismiss();
                    return true;
                }else{
                    return contentView.onTouchEvent(event);
                }
            }
        });
        if(getMode()==MODE_BASE){
            int screenHeight = new ScreenMetrics(context).getScreenHeight();
            // Left and right are both 0, so centerX is 0 and updateAnimationStyle picks a Left
            // animation.
            anchorRect.set(0, screenHeight, 0, 0);
            setBackgroundDrawable(new ColorDrawable(0));
            setBackgroundDrawable(null);
            positionAt(anchorRect, contentView);
            updateAnimationStyle();
            // The negative y offset is what separates mode 1 from mode 3, which passes the
            // positive screen height.
            showAtLocation(contentView, Gravity.BOTTOM, 0, -screenHeight);
            return;
        }
        // 在屏幕底端显示，向下偏移
        if(getMode()==3){
            int screenHeight = new ScreenMetrics(context).getScreenHeight();
            anchorRect.set(0, screenHeight, 0, 0);
            setBackgroundDrawable(new ColorDrawable(0));
            setBackgroundDrawable(null);
            positionAt(anchorRect, contentView);
            updateAnimationStyle();
            showAtLocation(contentView, Gravity.BOTTOM, 0, screenHeight);
            return;
        }else if(getMode()==MODE_CENTER){
            int screenHeight = new ScreenMetrics(context).getScreenHeight();
            // centerX is again 0, so the centred window also uses a Left animation.
            anchorRect.set(0, screenHeight/2, 0, 0);
            setBackgroundDrawable(new ColorDrawable(0));
            setBackgroundDrawable(null);
            positionAt(anchorRect, contentView);
            updateAnimationStyle();
            showAtLocation(contentView, Gravity.CENTER, 0, 0);
            return;
        }
        int[] local = new int[2];
        anchor.getLocationOnScreen(local);
        // The rect's top is pushed 55 px below the anchor's top. An anchor at (100, 300) measuring
        // 200×80 gives (100, 355, 300, 380), so centerX is 200.
        anchorRect.set(local[0], local[1]+55, local[0]+anchor.getWidth(), local[1]+anchor.getHeight());
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        final boolean wasShowing = showing;
        setBackgroundDrawable(new ColorDrawable(0));
        setBackgroundDrawable(null);
        positionAt(anchorRect, contentView);
        refreshContent();
        updateAnimationStyle();
          // With RIGHT|TOP gravity, x counts in from the right edge. An anchor at x = 100 gives x
          // = -50, and y sits 5 px below the anchor's top.
          showAtLocation(anchor, Gravity.RIGHT|Gravity.TOP, -location[0]/2, location[1]+5);
    }


    /**
     * Measures the content at full screen width, then puts the window above the anchor only when
     * the space above (top) is larger than the space below (screenHeight − bottom). On a 1920 px
     * screen with top 355 and bottom 380, 355 > 1540 is false, so the window goes below. Only that
     * side is kept.
     */
    private void positionAt(Rect anchor,View contentView){
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.measure(View.MeasureSpec.makeMeasureSpec(getScreenWidth(), View.MeasureSpec.EXACTLY), ViewGroup.LayoutParams.WRAP_CONTENT);
        final int contentHeight=contentView.getMeasuredHeight();
        final int offset=getOffset();
        boolean onTop= ((anchor.top)>(getScreenHeight()-anchor.bottom));
        final int whereTo=onTop?(anchor.top-contentHeight+offset):(anchor.bottom-offset);
        setAbove(whereTo, onTop);
    }

    private void setContentLayout(int layoutResId) {
        final LayoutInflater inflater=LayoutInflater.from(context);
        setContentView(inflater.inflate(layoutResId, null));
    }
    /**
     * Splits the screen into quarters by the anchor rect's centre. With width 1080, a centerX of
     * 270 or less gives Left and 810 or more gives Right. Anything between gives Center, and above
     * picks Up or Down.
     */
    private void updateAnimationStyle(){
        final int screenWidth=getScreenWidth();
        final boolean onTop=above;
        int arrowPos=anchorRect.centerX();
        if(arrowPos<=screenWidth/4){
            setAnimationStyle(onTop?R.style.GreenDroid_Animation_PopUp_Left:R.style.GreenDroid_Animation_PopDown_Left);
        }else if(arrowPos>=3*screenWidth/4){
            setAnimationStyle(onTop?R.style.GreenDroid_Animation_PopUp_Right:R.style.GreenDroid_Animation_PopDown_Right);
        }else{
            setAnimationStyle(onTop?R.style.GreenDroid_Animation_PopUp_Center:R.style.GreenDroid_Animation_PopDown_Center);
        }
    }
    private void refreshContent(){
        final View contentView=getContentView();
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
