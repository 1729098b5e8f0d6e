/*
 * Renders each display group as one row whose inner LinearLayout is rebuilt from that group's
 * label/value pairs on every getView call. Each pair becomes a RelativeLayout holding a label
 * TextView and a single-line value TextView placed to its right. The group's style string is
 * applied to both views through TextStyleUtil. After layout, a posted check makes the value
 * clickable only when its text was ellipsized, and a click then opens a CustomDialog showing the
 * full value. getItem and getItemId return null and 0 regardless of position.
 */
package app.adapter3;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.dyn.bean.SqjlNewBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import com.dorlalia.activity_kb_common.ui.activity.zdyView.style.TextStyleUtil;

public class DisplayItemAdapter extends BaseAdapter {

    Context context;
    /**
     * The empty list is replaced by the constructor argument; a null argument would make getCount
     * throw, since it calls size() directly.
     */
    List<SqjlNewBean.SqlistBean.DisplayBean> displays = new ArrayList<>();

    public DisplayItemAdapter(Context context,List<SqjlNewBean.SqlistBean.DisplayBean> displays) {

        this.context = context;
        this.displays = displays;
    }


    @Override
    public int getCount() {
        return displays.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView ==null){
            holder = new ViewHolder();
            // Inflated without a parent, so layout_ attributes on the root of this layout are not
            // applied from the XML.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dyn_midlle_item,null);
            holder.titleView = (TextView) convertView.findViewById(R.id.button);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.item_1);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }


            // getList must not return null, because the loop below reads items.size().
            List<SqjlNewBean.SqlistBean.DisplayBean.ListBean> items = displays.get(position).getList();

            final String style = displays.get(position).getStyle();

            // A recycled row still holds the pair views of the position it showed before, so they
            // are cleared first; without this, pairs would pile up on every rebind.
            holder.contentLayout.removeAllViews();
            for (int it = 0; it < items.size(); it++) {
                SqjlNewBean.SqlistBean.DisplayBean.ListBean message = items.get(it);

                 final RelativeLayout layout = new RelativeLayout(context);

                // Zero width with weight 1 gives every pair an equal share of the space when
                // contentLayout lays out horizontally; for example, three pairs each get a third,
                // less their margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,  ViewGroup.LayoutParams.WRAP_CONTENT,1);
                // Margins are 12dp on the left and 6dp on the right; at density 2.0, dpToPx turns
                // them into 24px and 12px.
                layoutParams.setMargins(dpToPx(context,12),0, dpToPx(context,6),0);

                layout.setLayoutParams(layoutParams);


                final TextView textView1 = new TextView(context);
                textView1.setText(message.getLabel());
                textView1.setTextColor(context.getResources().getColor(R.color.Grey3));
                // The fixed id lets lp2 anchor the value with RIGHT_OF. Every pair reuses the same
                // id, and this resolves correctly because each pair has its own RelativeLayout.
                textView1.setId(R.id.dyn_xq_text);
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                textView1.setLayoutParams(lp1);


                final TextView textView2 = new TextView(context);
                textView2.setTextColor(context.getResources().getColor(R.color.Grey1));

                textView2.setText(message.getValue());

                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp2.addRule(RelativeLayout.RIGHT_OF, R.id.dyn_xq_text);                            //显示在id是R.id.dyn_xq_text的右边
                lp2.setMargins(dpToPx(context,3),0,0,0);
                textView2.setLayoutParams(lp2);
                // Single-line text with END ellipsizing cuts a long value with a trailing
                // ellipsis; the posted check below depends on this to detect truncation.
                textView2.setSingleLine(true);
                textView2.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                // Both views of the pair receive the same group style. It runs after the colors
                // above are set, so any color it sets takes precedence.
                TextStyleUtil.applyStyleToPair(context,textView1,textView2,style);

                layout.addView(textView1);
                layout.addView(textView2);




                holder.contentLayout.addView(layout);
                // Setting a listener also makes the view clickable; the posted Runnable below then
                // decides clickability from the real layout.
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getText returns the complete text rather than the ellipsized display, so
                        // the dialog shows the whole value.
                        CustomDialog builder = new CustomDialog.CustomDialogBuilder(context)

                                .setMessage(textView2.getText().toString())
                                .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The only button just cancels the dialog; setCancelable
                                        // below also lets the back key dismiss it.
                                        dialog.cancel();
                                    }
                                }).create();
                        builder.setCancelable(true);
                        builder.show();
                    }
                });
                // Posted so that it runs after layout. getLayout is null before that, which is the
                // case the null check skips.
                textView2.post(new Runnable() {
                    @Override
                    public void run() {

                        Layout textViewLayout = textView2.getLayout();
                        if (textViewLayout != null) {
                            int lines = textViewLayout.getLineCount();
                            int ellipsisCount = textViewLayout.getEllipsisCount(lines - 1);
                            if (ellipsisCount > 0){
                                textView2.setClickable(true);                            //可点击
                            }else {
                                textView2.setClickable(false);                               //不可点击
                            }
                        }
                    }
                });
            }

        return convertView;
    }


    public static int dpToPx(Context context,float dpValue) {
        // Uses density, which excludes the font scale. Example: 12dp at 2.0 gives 24.5,
        // truncated to 24; the +0.5 rounds.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Stored in the row's tag so that recycled rows skip the findViewById lookups.
     */
    class  ViewHolder{
        TextView titleView;
        LinearLayout contentLayout ;
    }
}
