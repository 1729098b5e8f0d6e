/*
 * A LinearLayout that inflates one fixed layout into itself and hands out its child views as
 * public fields and through getters. It looks up the same eight views by the same ids as
 * DynHdLayout, plus one more text view, nrJs. All lookups happen once in the constructor, so the
 * fields keep pointing at the views from that inflation.
 */
package app.zalvirex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class DynLsHdLayout extends LinearLayout {

    private Context context;

    public RelativeLayout bjdxLay;
    public LinearLayout daqzdgLayoutDate;//活动所场地
    public RelativeLayout xsLay;
    public TextView nrXs;
    public RelativeLayout ssllLay;
    public LinearLayout ssldxLayoutDate;//宿舍地点（楼栋）
    public RelativeLayout ssLay;
    public LinearLayout ssdxLayoutDate;//宿舍地点（宿舍）
    public TextView nrJs;


    public DynLsHdLayout(Context context) {
        super(context);
        this.context = context;
        // Because of the null parent, the root layout parameters in the XML are ignored, and
        // addView then gives the inflated view default parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_dyn_ls_hd,null);
        addView(view);

        // Searching from this layout reaches the same views as searching from the inflated child,
        // since that child is its only content.
        bjdxLay=(RelativeLayout)findViewById(R.id.bjdx_lay);


        daqzdgLayoutDate=(LinearLayout)findViewById(R.id.daqzdg_layout_date);
        xsLay=(RelativeLayout)findViewById(R.id.xs_lay);
        nrXs=(TextView)findViewById(R.id.nr_xs);
        //宿舍楼栋
        ssllLay=(RelativeLayout)findViewById(R.id.ssl_lay);
        ssldxLayoutDate=(LinearLayout) view.findViewById(R.id.ssldx_layout_date);
        //宿舍
        ssLay=(RelativeLayout)view.findViewById(R.id.ss_lay);
        ssdxLayoutDate=(LinearLayout)view.findViewById(R.id.ssdx_layout_date);
        // nrJs is looked up by the text_js id; if the inflated layout has no such id, both the
        // field and its getter return null.
        nrJs=(TextView)findViewById(R.id.text_js);
    }

    /**
     * Each getter returns the same object as the matching public field.
     */
    public RelativeLayout getbjdxLay() {
        return bjdxLay;
    }
    public LinearLayout getdaqzdgLayoutDate(){
        return daqzdgLayoutDate;
    }
    public RelativeLayout getxsLay() {
        return xsLay;
    }

    public TextView getnrXs() {
        return nrXs;
    }
    public RelativeLayout getssllay() {
        return ssllLay;
    }
    public LinearLayout getssldxLayoutDate() {
        return ssldxLayoutDate;
    }
    public RelativeLayout getssLay() {
        return ssLay;
    }
    public LinearLayout getssdxLayoutDate() {
        return ssdxLayoutDate;
    }
    public TextView getnrJs() {
        return nrJs;
    }


}
