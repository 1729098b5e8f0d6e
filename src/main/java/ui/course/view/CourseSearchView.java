/*
 * Compound search bar that inflates its layout into itself and exposes the inner widgets as public
 * fields, so callers can attach listeners to them directly. The setters write display text into
 * those widgets, and getKcmc reads whatever the user has typed into the edit box.
 */
package ui.course.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class CourseSearchView extends LinearLayout
{
    private Context mContext;
    public RelativeLayout cddw_lay;
    public TextView cddw;
    public EditText kcmc;
    public RelativeLayout kclb_lay;
    public TextView jiansuo;
    public TextView kclb;
    public TextView totle;
    public CourseSearchView(Context context)
    {
        super(context);
        mContext = context;
        // The layout is inflated with no parent and then added as this LinearLayout's only child,
        // so the findViewById calls below search that child.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_tyyykh,null);
        addView(view);

        cddw_lay = view.findViewById(R.id.cddw_lay);
        kclb_lay = view.findViewById(R.id.kclb_lay);
        cddw = view.findViewById(R.id.cddw);
        kcmc = view.findViewById(R.id.kcmc);
        kclb = view.findViewById(R.id.kclb);
        jiansuo = view.findViewById(R.id.jiansuo);
        totle = view.findViewById(R.id.totle);
    }

    public void setcddw(String str)
    {
        cddw.setText(str);
    }

    public String getKcmc()
    {
        return kcmc.getText().toString();
    }

    public void setKclb(String str)
    {
        kclb.setText(str);
    }

    public void setTotle(String str)
    {
        // The count is wrapped in a fixed template, e.g. "12" becomes "(共12门)".
        totle.setText("(共" + str + "门)");
    }

    public void setKcmc(String str)
    {
        // This sets only the hint, so the placeholder changes while getKcmc still returns the
        // typed text, which may be empty.
        kcmc.setHint(str);
    }
}
