/*
 * EditText that passes the release of the Back key, which it receives before the input method
 * handles it, to a registered listener. The listener is called directly, so it must be set through
 * setOnKeyBoardHideListener before the user can press Back.
 */
package com.dorlalia.activity_kb_common.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {


    OnKeyBoardHideListener keyBoardHideListener;
    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of Back is reported; the press (ACTION_DOWN) and every other key return
        // the superclass result unchanged.
        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_UP){
            // The superclass still sees the event, but its result is dropped and false is
            // returned, so the event goes on to the input method as well.
            super.onKeyPreIme(keyCode, event);
            keyBoardHideListener.onKeyBoardHide(keyCode,event);
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setOnKeyBoardHideListener(OnKeyBoardHideListener listener){
        keyBoardHideListener=listener;
    }
    public interface  OnKeyBoardHideListener{
        void onKeyBoardHide(int keyCode, KeyEvent event);
    }
}
