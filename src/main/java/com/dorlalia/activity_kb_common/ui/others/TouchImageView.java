/*
 * Image view that maps taps to rectangular hotspots. Each entry in examInfos holds bounds
 * HotX1..HotX2 and HotY1..HotY2 in bitmap pixels. On ACTION_UP the tap's view-relative position is
 * compared with each bound scaled by displayWidth/bitmapWidth and displayHeight/bitmapHeight. Each
 * hotspot that contains the tap is reported with its index to the listener set by setOnViewClick.
 * Nothing in this class assigns examInfos or the four size fields.
 */
package com.dorlalia.activity_kb_common.ui.others;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorlalia.activity_kb_common.bean.other.bean.ExerciseTP_ZB;

import config.DensityUtil;

import java.util.ArrayList;

import config.Logger;

public class TouchImageView extends androidx.appcompat.widget.AppCompatImageView {
    private int downRawX;
    private int downRawY;
    Context context;
    ArrayList<ExerciseTP_ZB.DATABean.ExamInfoBean> examInfos;
    private HotspotClickListener hotspotListener;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Keeps the listener in clickListener instead of handing it to View; taps are delivered
     * through HotspotClickListener instead.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener=l;
    }
    private OnClickListener clickListener;
    /**
     * If bitmapWidth or bitmapHeight is still 0, the scaled bounds become infinite or NaN and no
     * hotspot can match.
     */
    float bitmapWidth;
    float bitmapHeight;
    float displayHeight;
    float displayWidth;
    int currentIndex = 0;
    int scaleStep = 1;

    /**
     * Returns true for every event without calling super, so the view receives the whole gesture
     * through ACTION_UP.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //注意 event.getX event.getRawX的区别
        int x = (int) event.getX();
        int y = (int) event.getY();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = rawX;
                downRawY = rawY;
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_UP:

                Logger.e("haha", "" + x);
                Logger.e("haha", "" + y);
                Logger.e("width", "" + getWidth());
                Logger.e("height", "" + getHeight());
                Logger.e("width", "" + bitmapWidth);
                Logger.e("height", "" + bitmapHeight);
                // These logs read examInfos.get(0), so they run only when examInfos is non-null
                // and non-empty.
                if (examInfos != null && !examInfos.isEmpty()) {
                    Logger.e("hahax1", "" + DensityUtil.pxToDp(context, examInfos.get(0).getHotX1() * displayWidth / bitmapWidth));
                    Logger.e("hahax2", "" + DensityUtil.pxToDp(context, examInfos.get(0).getHotX2() * displayWidth / bitmapWidth));
                    Logger.e("hahay1", "" + DensityUtil.pxToDp(context, examInfos.get(0).getHotY1() * displayHeight / bitmapHeight));
                    Logger.e("hahay2", "" + DensityUtil.pxToDp(context, examInfos.get(0).getHotY2() * displayHeight / bitmapHeight));
                }
                if (examInfos != null) {
                    Logger.e("哈哈", "我是点击监听里面1");
                    for (int i = 0; i < examInfos.size(); i++) {
                        //判断有嫌疑的范围
                        if ((x < examInfos.get(i).getHotX2() * displayWidth / bitmapWidth) && (x > examInfos.get(i).getHotX1() * displayWidth / bitmapWidth)) {
                            if ((y < examInfos.get(i).getHotY2() * displayHeight / bitmapHeight) && (y > examInfos.get(i).getHotY1() * displayHeight / bitmapHeight)) {
                                // Called without a null check, so setOnViewClick must have been
                                // called before any tap that hits a hotspot.
                                hotspotListener.onHotspotClick(examInfos.get(i), i);
                                Logger.e("x左======1", examInfos.get(i).getHotX1() * displayWidth / bitmapWidth + "");
                                Logger.e("x右======1", examInfos.get(i).getHotX2() * displayWidth / bitmapWidth + "");
                                Logger.e("y上======1", examInfos.get(i).getHotY1() * displayHeight / bitmapHeight + "");
                                Logger.e("y下======1", examInfos.get(i).getHotY2() * displayHeight / bitmapHeight + "");

                            }
                        }
                    }
                }
                break;

            default:
                break;
        }
        return true;
    }

    public void setOnViewClick(HotspotClickListener listenr) {
        this.hotspotListener = listenr;
    }

    public interface HotspotClickListener {
        void onHotspotClick(ExerciseTP_ZB.DATABean.ExamInfoBean info, int index);
    }
}
