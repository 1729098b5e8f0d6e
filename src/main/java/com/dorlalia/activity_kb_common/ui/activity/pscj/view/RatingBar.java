package com.dorlalia.activity_kb_common.ui.activity.pscj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlalia.activity_kb_common.R;

/**
 * A row of stars (作业评分): setStarCount stars, of which setStar fills whole ones and a half one
 * for a fraction of .5 or more (the star images StarRatingUtil uses).
 */
public class RatingBar extends LinearLayout {

    private int starCount = 5;
    private float star = 0;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        showStars();
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
        showStars();
    }

    public void setStar(float star) {
        this.star = star;
        showStars();
    }

    private void showStars() {
        removeAllViews();
        for (int i = 0; i < starCount; i++) {
            ImageView image = new ImageView(getContext());
            if (star >= i + 1) {
                image.setImageResource(R.drawable.all_star);
            } else if (star >= i + 0.5f) {
                image.setImageResource(R.drawable.half_star);
            } else {
                image.setImageResource(R.drawable.null_star);
            }
            addView(image);
        }
    }
}
