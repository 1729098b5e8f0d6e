/*
 * Wraps one inflated row layout in a LinearLayout and fills its three text views from a fee bean
 * in setNr.
 */
package app.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jfxx.bean.XsjfxxBean;

public class TuitionFeeItemView extends LinearLayout {

    private Context context;

    public RelativeLayout semesterLayout;
    public TextView payableView;
    public TextView paidView;
    public TextView owedView;


    public TuitionFeeItemView(Context context) {
        super(context);
        this.context = context;

        // Inflated with no parent, so layout parameters on that layout's root are dropped when it
        // is added.
        View v = LayoutInflater.from(context).inflate(R.layout.activity_xsjfxxf, null);
        addView(v);

        semesterLayout = findViewById(R.id.xueqi_lay);
        payableView = v.findViewById(R.id.nr);
        paidView = v.findViewById(R.id.nr1);
        owedView = v.findViewById(R.id.nr2);
    }
    /**
     * The three getters map in order to payableView, paidView and owedView, matching the nr, nr1
     * and nr2 ids.
     */
    public void setNr(XsjfxxBean.JfxxBean jfxxBean) {
        payableView.setText(jfxxBean.getYjje());
        paidView.setText(jfxxBean.getSjje());
        owedView.setText(jfxxBean.getQjje());

    }

}
