/*
 * Header row view that inflates its layout and then forces the root container to the full physical
 * screen width with a fixed height.
 */
package ui.course.view;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorlalia.activity_kb_common.R;

public class CreditHeaderView extends LinearLayout
{
    private LinearLayout lay_root;
    private Activity mActivity;
    public CreditHeaderView(Activity activity)
    {
        super(activity);
        mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_xfyqh,null);
        addView(view);
        lay_root = findViewById(R.id.lay_root);

        DisplayMetrics outMetrics = new DisplayMetrics();
        // getRealMetrics measures the whole display, including system bar areas, so this width can
        // exceed the app window's width.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
        final int deviceWidth= outMetrics.widthPixels;

        // Both values are raw pixels, so the 56 height does not scale with screen density.
        lay_root.setLayoutParams(new LinearLayout.LayoutParams(deviceWidth, 56));
    }
}
