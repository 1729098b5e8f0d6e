/*
 * Shows a full-width popup with one text field and a confirm button, and passes the typed text to
 * an ItemSelectListener when the button is tapped. Each constructor inflates the same layout,
 * reads the display size, and may restrict input by data-type code, raw input type or length cap
 * before filling in the hint and text. showAt picks a placement: modes 1, 2 and 3 from setMode use
 * fixed screen spots, and other values place the popup against an anchor view. measureAndPosition
 * decides the above-or-below side first, and applyAnimationStyle then reads that side to choose an
 * animation.
 */
package com.dorlalia.activity_kb_common.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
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
import ui.input.DecimalInputFilter;
import ui.input.EditTextNumberWatcher;

public class InputPopup extends PopupWindow implements View.OnClickListener {
    private Context context;
    private EditText editText;
    private Button sendButton;
    private ItemSelectListener listener;
    private String hint;
    private String text;
    private boolean keyboardShown;
    private boolean pendingFlag;
    /**
     * Written only by setOffset; true when measureAndPosition found more room above the anchor
     * than below it.
     */
    private boolean above;
    /**
     * Screen rectangle of the anchor, reused across showAt calls and filled in before each
     * measureAndPosition call.
     */
    private Rect anchorRect = new Rect();
    private int margin;

    /**
     * Stays 0 unless setMode is called, so by default showAt takes the anchor-based path.
     */
    private int animationType;

    private int screenHeight;
    private int screenWidth;
    private int offset;

    /**
     * Character sets returned by the DigitsKeyListener subclasses in the data-type constructor;
     * digitChars has no '.', so it allows whole numbers only.
     */
    String letters = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
    String decimalChars = ".1234567890";
    String digitChars = "1234567890";
    private int defaultMargin = 10;

    /**
     * Plain text entry: no filter or input type is set, so the layout's own field settings apply.
     */
    public InputPopup(Context context, String hint, String text) {
        super(context);
        this.context = context;
        this.hint = hint;
        this.text = text;
        inflateLayout(R.layout.pull_popwidget_down);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        final View contentView = getContentView();
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // Focusable so the EditText can take keyboard input; outside-touchable lets taps beyond
        // the popup reach its touch handling.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        // Display size is read once here and kept in fields for the popup's whole life;
        // measureAndPosition and applyAnimationStyle both use it.
        WindowManager winManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        this.screenWidth = winManager.getDefaultDisplay().getWidth();
        this.screenHeight = winManager.getDefaultDisplay().getHeight();
        margin = defaultMargin;


        editText = (EditText) contentView.findViewById(R.id.edit_comment);
        editText.requestFocus();
        // A null, empty or whitespace-only hint is skipped, leaving the layout's own hint.
        if (this.hint != null && !this.hint.trim().equals(""))
            editText.setHint(hint);


        if (this.text != null && !this.text.trim().equals("")) {
            editText.setText(this.text);
            // Places the caret after the prefilled text so that typing appends to it.
            editText.setSelection(editText.getText().toString().length());
        }
        sendButton = (Button) contentView.findViewById(R.id.send_comment);
        sendButton.setText("确定");
        sendButton.setOnClickListener(this);

        // A non-null background lets PopupWindow dismiss on outside touches and the back key on
        // older platform releases.
        setBackgroundDrawable(new BitmapDrawable());
    }

    @SuppressWarnings("deprecation")
    private void measureAndPosition(Rect anchorRect, View contentView) {
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.measure(View.MeasureSpec.makeMeasureSpec(getScreenWidth(), View.MeasureSpec.EXACTLY), ViewGroup.LayoutParams.WRAP_CONTENT);
        int contentViewHeight = contentView.getMeasuredHeight();
        int margin = getMargin();
        // True when the space above the anchor (its top) is greater than the space below it
        // (screen height minus its bottom).
        boolean findViewTraverseViews = anchorRect.top > getScreenHeight() - anchorRect.bottom;
        int offset = findViewTraverseViews ? anchorRect.top - contentViewHeight + margin : anchorRect.bottom - margin;
        setOffset(offset, findViewTraverseViews);
    }

    /**
     * Picks the animation by the anchor's horizontal centre. Example: width 1080 gives left for a
     * centre of 270 or less, right for 810 or more, and centre otherwise. The up or down variant
     * follows the above flag, so measureAndPosition must run first.
     */
    private void applyAnimationStyle() {
        int screenWidth = this.screenWidth;
        boolean onTop = above;
        int anchorCenter = anchorRect.centerX();
        if (anchorCenter <= screenWidth / 4) {
            setAnimationStyle(onTop ? R.style.GreenDroid_Animation_PopUp_Left : R.style.GreenDroid_Animation_PopDown_Left);
        } else if (anchorCenter >= screenWidth * 3 / 4) {
            setAnimationStyle(onTop ? R.style.GreenDroid_Animation_PopUp_Right : R.style.GreenDroid_Animation_PopDown_Right);
        } else {
            setAnimationStyle(onTop ? R.style.GreenDroid_Animation_PopUp_Center : R.style.GreenDroid_Animation_PopDown_Center);
        }
    }

    /**
     * Records the placement result; applyAnimationStyle reads the above flag.
     */
    protected void setOffset(int offset, boolean above) {
        this.offset = offset;
        this.above = above;
    }

    public void showAt(View anchor) {


        final View contentView = getContentView();


        // Installed again on each showAt call, replacing the previous listener.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Coordinates are relative to the content view, so a down press with x or y
                // outside 0..width or 0..height is outside the popup and dismisses it.
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN && (x < 0 || x >= v.getWidth() || y < 0 || y >= v.getHeight())) {
                    dismiss();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                } else {
                    // Other events go to the content view's own touch handling.
                    return contentView.onTouchEvent(event);
                }
            }
        });
        // Types 1, 2 and 3 show at a fixed screen position and return. Any other value uses only
        // the anchor-based steps below.
        if (getAnimationType() == 1) {
            int screenHeight = new ScreenMetrics(context).getScreenHeight();
            // The rect has left and right 0, so centerX is 0 and a Left animation is chosen. If
            // the ScreenMetrics height equals the stored display height, the above test is false
            // and PopDown_Left is used.
            anchorRect.set(0, screenHeight, 0, 0);
            setBackgroundDrawable(new ColorDrawable(0));
            setBackgroundDrawable(null);
            measureAndPosition(anchorRect, contentView);
            applyAnimationStyle();
            showAtLocation(contentView, Gravity.BOTTOM, 0, -screenHeight);
            return;
        } else if (getAnimationType() == 3) {
            int screenHeight = new ScreenMetrics(context).getScreenHeight();
            anchorRect.set(0, screenHeight, 0, 0);
            setBackgroundDrawable(new ColorDrawable(0));
            setBackgroundDrawable(null);
            measureAndPosition(anchorRect, contentView);
            applyAnimationStyle();
            showAtLocation(contentView, Gravity.BOTTOM, 0, screenHeight);
            return;
        } else if (getAnimationType() == 2) {
            int screenHeight = new ScreenMetrics(context).getScreenHeight();
            // Top is half the screen height with bottom 0, so the above test is normally false and
            // PopDown_Left is used, while the popup itself is centred on screen.
            anchorRect.set(0, screenHeight / 2, 0, 0);
            setBackgroundDrawable(new ColorDrawable(0));
            setBackgroundDrawable(null);
            measureAndPosition(anchorRect, contentView);
            applyAnimationStyle();
            showAtLocation(contentView, Gravity.CENTER, 0, 0);
            return;
        }


        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Anchor rectangle in screen coordinates, built from the anchor's on-screen position and
        // size.
        anchorRect.set(location[0], location[1] + 55, location[0] + anchor.getWidth(), location[1] + anchor.getHeight());


        int[] p = new int[2];
        anchor.getLocationOnScreen(p);
        if (keyboardShown) {
            pendingFlag = true;
        }

        setBackgroundDrawable(new ColorDrawable(0));
        setBackgroundDrawable(null);
        measureAndPosition(anchorRect, contentView);
        refreshContent();
        applyAnimationStyle();
        // Shown with top-right gravity. Example: an anchor at screen (200, 800) gives x = -100 and
        // y = 805.
        showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, -p[0] / 2, p[1] + 5);


    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.send_comment) {
            String comment = editText.getText().toString();
            editText.setText("");
            if (!comment.equals("")) {
                if (listener != null)
                    listener.onItemSelect(comment);
            } else {
                if (listener != null)
                    listener.onItemSelect("");
            }
        }

    }

    /**
     * Inflated with no parent, so the root's layout params from XML are not applied;
     * measureAndPosition sets its own params before measuring.
     */
    private void inflateLayout(int viewResourceId) {
        LayoutInflater factory = LayoutInflater.from(context);
        View view = factory.inflate(viewResourceId, null);
        setContentView(view);
    }

    private void refreshContent() {
        View contentView = getContentView();
    }

    public int getAnimationType() {
        return animationType;
    }

    public int getMargin() {
        return margin;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Must be called before showAt to take effect; values other than 1, 2 and 3 select anchor
     * placement.
     */
    public void setMode(int animationType) {
        this.animationType = animationType;
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the field's text each time the confirm button is tapped, including an empty string.
     */
    public interface ItemSelectListener {
        void onItemSelect(String comment);//点击返回
    }


    /**
     * Configures input by string codes: "0" numeric, "1" masked password, "2" decimal, "3" letters
     * and digits. Any other code leaves the field unrestricted. For codes "0" and "2", decimal and
     * decimalType must parse as integers, or Integer.parseInt throws NumberFormatException.
     */
    public InputPopup(Context context, String hint, String text, final String dataType, final String decimal, final String decimalType) {
        super(context);
        this.context = context;
        this.hint = hint;
        this.text = text;
        inflateLayout(R.layout.pull_popwidget_down);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        final View contentView = getContentView();
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        WindowManager winManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        this.screenWidth = winManager.getDefaultDisplay().getWidth();
        this.screenHeight = winManager.getDefaultDisplay().getHeight();
        margin = defaultMargin;


        editText = (EditText) contentView.findViewById(R.id.edit_comment);
        editText.requestFocus();


        if (dataType.equals("0")) {//数字
            // setFilters replaces any filters from the layout with the single DecimalInputFilter.
            editText.setFilters(new InputFilter[]{new DecimalInputFilter()});
            editText.addTextChangedListener(new EditTextNumberWatcher(editText, Integer.parseInt(decimal), Integer.parseInt(decimalType)));
            editText.setKeyListener(new DigitsKeyListener() {
                                        @Override
                                        protected char[] getAcceptedChars() {
                                            // decimalType "0" allows digits only; any other value
                                            // also allows '.'.
                                            if (decimalType.equals("0")) {
                                                return digitChars.toCharArray();
                                            } else {
                                                return decimalChars.toCharArray();
                                            }
                                        }
                                    }
            );
        } else if (dataType.equals("1")) {//密码
            // The keyboard gets the visible-password variation, while PasswordTransformationMethod
            // masks the characters shown in the field.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else if (dataType.equals("2")) {
            //小数
            editText.addTextChangedListener(new EditTextNumberWatcher(editText, Integer.parseInt(decimal), Integer.parseInt(decimalType)));
            // Unlike code "0", no DecimalInputFilter is installed here, and '.' is always
            // accepted.
            editText.setKeyListener(new DigitsKeyListener() {
                                        @Override
                                        protected char[] getAcceptedChars() {
                                            return decimalChars.toCharArray();
                                        }
                                    }
            );
        } else if (dataType.equals("3")) {
            // Limits keys to ASCII letters and digits, and reports the visible-password variation
            // as the input type.
            editText.setKeyListener(new DigitsKeyListener() {
                @Override
                protected char[] getAcceptedChars() {
                    return letters.toCharArray();
                }

                @Override
                public int getInputType() {
                    return InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                }
            });
        }

        // Hint and text are applied after the input restrictions, so the prefilled text is set on
        // an already restricted field.
        if (this.hint != null && !this.hint.trim().equals(""))
            editText.setHint(hint);


        if (this.text != null && !this.text.trim().equals("")) {
            editText.setText(this.text);
            editText.setSelection(editText.getText().toString().length());
        }
        sendButton = (Button) contentView.findViewById(R.id.send_comment);
        sendButton.setText("确定");
        sendButton.setOnClickListener(this);

        setBackgroundDrawable(new BitmapDrawable());
    }


    //设置输入法类型
    public InputPopup(Context context, String hint, String text, int type) {
        super(context);
        this.context = context;
        this.hint = hint;
        this.text = text;
        inflateLayout(R.layout.pull_popwidget_down);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        final View contentView = getContentView();
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        WindowManager winManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        this.screenWidth = winManager.getDefaultDisplay().getWidth();
        this.screenHeight = winManager.getDefaultDisplay().getHeight();
        margin = defaultMargin;


        editText = (EditText) contentView.findViewById(R.id.edit_comment);

        if (type!=0){
            editText.setInputType(type);
        }


        editText.requestFocus();


        if (this.hint != null && !this.hint.trim().equals(""))
            editText.setHint(hint);


        if (this.text != null && !this.text.trim().equals("")) {
            editText.setText(this.text);
            editText.setSelection(editText.getText().toString().length());
        }
        sendButton = (Button) contentView.findViewById(R.id.send_comment);
        sendButton.setText("确定");
        sendButton.setOnClickListener(this);

        setBackgroundDrawable(new BitmapDrawable());
    }


    //限制文本长度+设置输入法类型
    public InputPopup(Context context, String hint, String text, int maxLength, int type) {
        super(context);
        this.context = context;
        this.hint = hint;
        this.text = text;
        inflateLayout(R.layout.pull_popwidget_down);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        final View contentView = getContentView();
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        WindowManager winManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        this.screenWidth = winManager.getDefaultDisplay().getWidth();
        this.screenHeight = winManager.getDefaultDisplay().getHeight();
        margin = defaultMargin;


        editText = (EditText) contentView.findViewById(R.id.edit_comment);
        editText.requestFocus();

        if (maxLength!= 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        if (type!=0){
            editText.setInputType(type);
        }



        if (this.hint != null && !this.hint.trim().equals(""))
            editText.setHint(hint);

        if (this.hint != null && !this.hint.trim().equals(""))
            editText.setHint(hint);

        if (this.text != null && !this.text.trim().equals("")) {
            editText.setText(this.text);
            editText.setSelection(editText.getText().toString().length());
        }
        sendButton = (Button) contentView.findViewById(R.id.send_comment);
        sendButton.setText("确定");
        sendButton.setOnClickListener(this);

        setBackgroundDrawable(new BitmapDrawable());
    }


}
