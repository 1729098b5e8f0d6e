/*
 * Credit summary card. The constructor inflates the layout, binds five text fields and sizes the
 * root to the full display width by 150 pixels. setView then fills those fields from the first
 * result of a credit bean, so it can only be called after construction.
 */
package ui.course.view;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.XfyqBean;

public class CreditProgressView extends LinearLayout
{
    private RelativeLayout laytou_root;
    private Activity mActivity;
    public TextView ywmc,hdxf,cddw,sftg,sfddfxtj;
    public CreditProgressView(Activity activity)
    {
        super(activity);
        mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_xfyqf,null);
        addView(view);

        laytou_root = findViewById(R.id.laytou_root);
        ywmc = findViewById(R.id.ywmc);
        hdxf = findViewById(R.id.hdxf);
        cddw = findViewById(R.id.cddw);
        sftg = findViewById(R.id.sftg);
        sfddfxtj = view.findViewById(R.id.sfddfxtj);


        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
        final int deviceWidth= outMetrics.widthPixels;

        // The width comes from getRealMetrics and covers the full display; both numbers are
        // pixels, not density-independent units.
        laytou_root.setLayoutParams(new LinearLayout.LayoutParams(deviceWidth, 150));
    }

    public void setView(XfyqBean bean)
    {
        // Only the first result row is shown; an empty result list makes get(0) throw
        // IndexOutOfBoundsException.
        XfyqBean.ResultsetBean bean1 = bean.getResultset().get(0);
        ywmc.setText("总学分：" + bean1.getZxf());
        hdxf.setText("获得学分：" + bean1.getHdxf());
        cddw.setText("学业完成度：" + bean1.getXywcd());
        // Only the string "0" maps to 否; any other value, such as "1", shows 是, and a null value
        // throws NullPointerException.
        sftg.setText("是否通过：" + (bean1.getSftg().equals("0") ? "否" : "是"));
        sfddfxtj.setText("是否达到辅修条件：" + bean1.getSfddfx());
    }
}
