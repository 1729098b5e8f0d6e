/*
 * A ViewPager whose touch interception survives two exceptions from the framework's own handling.
 */
package com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.dorlalia.util.LogUtil3;

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }


    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // An IllegalArgumentException or ArrayIndexOutOfBoundsException from super is logged and
        // answered with false, so the pager does not take the event and the gesture goes on to its
        // children.
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            LogUtil3.log("HackyViewPager","hacky viewpager error1");
            return false;
        }catch (ArrayIndexOutOfBoundsException e){
            LogUtil3.log("HackyViewPager","hacky viewpager error2");
            return false;
        }

    }


}
