/*
 * Header bar that inflates one selection layout into itself and exposes its rows and value labels
 * as public fields, so the hosting screen can attach click listeners and read them. The five
 * setters only replace the text of the matching label.
 */
package app.ui.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class SelectionHeaderView extends LinearLayout {

    private Context context;
    public RelativeLayout xnxqLayout, hdsjLayout, xqLayout,
            jxlLayout, jslxLayout,llfwLayout;
    public TextView xnxqText, hdsjText, xqText, jxlText, jslxText,searchText;

    public SelectionHeaderView(Context context) {
        super(context);
        this.context = context;

        // Inflated without a parent and then added, so the layout's root becomes this
        // LinearLayout's only child.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_xzjsh, null);
        this.addView(view);
        // 初始化控件
        xnxqLayout = (RelativeLayout) findViewById(R.id.xnxq_lay);
        hdsjLayout = (RelativeLayout) findViewById(R.id.hdsj_lay);
        xqLayout = (RelativeLayout) findViewById(R.id.xq_lay);
        jxlLayout = (RelativeLayout) findViewById(R.id.jxl_lay);
        jslxLayout = (RelativeLayout) findViewById(R.id.jslx_lay);
        llfwLayout = (RelativeLayout) findViewById(R.id.llfw_lay);
        // 初始化Views
        xnxqText = (TextView) view.findViewById(R.id.nr_xnxq);
        hdsjText = (TextView) view.findViewById(R.id.nr_hdsj);
        xqText = (TextView) view.findViewById(R.id.nr_xq);
        jxlText = (TextView) view.findViewById(R.id.nr_jxl);
        jslxText = (TextView) view.findViewById(R.id.nr_jslx);
        // The search label has no setter; callers use the field directly.
        searchText = (TextView) findViewById(R.id.jiansuo);

    }

    public void setHdsj(String hdsj) {
        hdsjText.setText(hdsj);
    }

    public void setJslx(String jslx) {
        jslxText.setText(jslx);
    }

    public void setJxl(String jxl) {
        jxlText.setText(jxl);
    }

    public void setXnxq(String xnxq) {
        xnxqText.setText(xnxq);
    }

    public void setXq(String xq) {
        xqText.setText(xq);
    }
}
