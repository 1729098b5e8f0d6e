/*
 * Renders one option card: a title from the bean's mc, rows of HighlightLabelView built from its
 * subitems, and a check image whose drawable depends on whether type is "dx".
 * setKpFieldOptionsBean stores the bean and inflates everything through render, so it must run
 * before setOnClickListener or setXz, which both touch checkImage. The checked flag is shared by
 * render, setXz and the root click handler. A click flips it and reports the bean and the new
 * value to the SelectionListener, and without a listener an unchecked option hides its check
 * image.
 */
package app.labelview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;

import config.DrawableUtil;

public class KpOptionView extends LinearLayout {
    /**
     * 当选择项改变时的事件
     */
    public interface SelectionListener {
        public void onSelectionChanged(KpFieldOptionsBean kpFieldOptionsBean, boolean checked);
    }

    private Context context;
    private KpFieldOptionsBean optionsBean;
    private LinearLayout dateLayout,tabLayout;
    TextView titleView;
    ImageView checkImage;
    /**
     * Compared against "dx" to choose the square checkbox drawables; the default empty string,
     * kept by the one-argument constructor, selects the round drawables.
     */
    String type="";
    private RelativeLayout rootLayout;
    private SelectionListener listener;
    public KpOptionView(Context context){
        super(context);

        this.context=context;
    }
    public   KpOptionView(Context context,String type){
        super(context);
        this.context=context;
        this.type=type;
    }
    /**
     * Inflates layout_zdy_kpview into this view and fills it from optionsBean, so optionsBean must
     * already be set; setKpFieldOptionsBean does both in that order.
     */
    public void render(Context context) {
        View.inflate(context, R.layout.layout_zdy_kpview, this);
        rootLayout = (RelativeLayout) this.findViewById(R.id.myLayout);
        dateLayout = (LinearLayout) this.findViewById(R.id.kp_layout_date);
        tabLayout = (LinearLayout) this.findViewById(R.id.kp_layout_tab);
        titleView = (TextView) this.findViewById(R.id.kp_text_title);
        checkImage = (ImageView) this.findViewById(R.id.kp_image_gou);
        dateLayout.setVisibility(VISIBLE);

        titleView.setText(optionsBean.getMc());

        // Clearing first keeps label rows from piling up when render runs again.
        tabLayout.removeAllViews();
        if(optionsBean.getSubitem()!=null&& optionsBean.getSubitem().size()>0) {
            for (int i = 0; i < optionsBean.getSubitem().size(); i++) {
                // A subitem whose trimmed num parses above 1 puts all its list entries side by
                // side in one horizontal row, so num "3" with three entries gives three equal
                // columns. Otherwise, if its list is non-empty, each entry is stacked directly in
                // tabLayout.
                if (optionsBean.getSubitem().get(i).getNum().trim().length() > 0 && Integer.parseInt(optionsBean.getSubitem().get(i).getNum().trim()) > 1) {
                    LinearLayout ll = new LinearLayout(context);
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    for (int m = 0; m < optionsBean.getSubitem().get(i).getList().size(); m++) {
                        HighlightLabelView labelView = new HighlightLabelView(context, optionsBean.getSubitem().get(i).getList().get(m), optionsBean.getSubitem().get(i).getStyle());
                        // Width 0 with weight 1 splits the row evenly between the labels.
                        labelView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        ll.addView(labelView);
                    }
                    tabLayout.addView(ll);
                } else if (optionsBean.getSubitem().get(i).getList() != null && optionsBean.getSubitem().get(i).getList().size() > 0) {
                    for (int m = 0; m < optionsBean.getSubitem().get(i).getList().size(); m++) {
                        HighlightLabelView labelView = new HighlightLabelView(context, optionsBean.getSubitem().get(i).getList().get(m), optionsBean.getSubitem().get(i).getStyle());
                        tabLayout.addView(labelView);
                    }
                }
            }
        }
        // Uses the same drawable choice as setXz, so a freshly rendered view matches the current
        // checked value.
        if(checked) {
            // 已选中
            if(type.equals("dx")){
                checkImage.setImageDrawable(DrawableUtil.getDrawable(this.context, R.drawable.checkbox_on));
            }else{
                checkImage.setImageDrawable(DrawableUtil.getDrawable(this.context, R.drawable.round_check_box_checked));
            }


        } else {
            // 未选中
            if(type.equals("dx")){
                checkImage.setImageDrawable(DrawableUtil.getDrawable(this.context, R.drawable.checkbox_off));
            }else{
                checkImage.setImageDrawable(DrawableUtil.getDrawable(this.context, R.drawable.round_check_box_normal));
            }

            // Hidden only when unchecked and no listener is attached; setOnClickListener makes it
            // visible again.
            if(listener==null) {
                checkImage.setVisibility(View.GONE);
            }
        }

        // Toggles the shared checked flag and passes the bean and its new value to the listener,
        // if one is set.
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checked = !checked;
                if(listener!=null) {
                    listener.onSelectionChanged(optionsBean, checked);
                }
            }
        });
    }

    public void setKpFieldOptionsBean(KpFieldOptionsBean kpFieldOptionsBean){
        this.optionsBean=kpFieldOptionsBean;
        render(context);
    }

    public KpFieldOptionsBean getKpFieldOptionsBean(){return optionsBean;}
    public SelectionListener getOnClickListener(){return listener;}

    /**
     * Overloads rather than overrides View.setOnClickListener because it takes a
     * SelectionListener; it uses checkImage directly, so render must have run first.
     */
    public void setOnClickListener(SelectionListener listener){
        this.listener=listener;
        checkImage.setVisibility(VISIBLE);


    }
    /**
     * Starts false, so a view rendered before any setXz call shows as unchecked.
     */
    private boolean checked = false;


    /**
     * 设置当前选项
     * @param checked 是否选中
     */
    public void setXz(boolean checked) {
        this.checked=checked;
        if(checked) {
            // Unlike the unchecked branch, a checked state always makes the image visible, even
            // with no listener.
            checkImage.setVisibility(VISIBLE);
            // 已选中
            if(type.equals("dx")){
                checkImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_on));
            }else{
                checkImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.round_check_box_checked));
            }


        } else {
            // 未选中
            if(type.equals("dx")){
                checkImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_off));
            }else{
                checkImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.round_check_box_normal));
            }

            if(listener==null) {
                checkImage.setVisibility(View.GONE);
            }
        }
    }
}
