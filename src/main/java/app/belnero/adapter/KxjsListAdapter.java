/*
 * Shows a RecyclerView list of KxjsDate rows. addAll replaces the contents with the input
 * regrouped by jslxdm. onBindViewHolder then fills each row with its name, its jsrl count in
 * parentheses, and a jslxmc header shown only where jslxdm changes from the previous row. Each row
 * also gets a strip of cells built from its sfkx value, which may be comma-separated. Binding
 * reads items by position, so the grouped order set by addAll is what lets the header logic show
 * one header per group. Only addAll calls notifyDataSetChanged, so other changes to the public
 * items list are not announced by this class.
 */
package app.belnero.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KxjsDate;
import com.dorlalia.activity_kb_common.ui.view.new_view.SquareTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import config.DrawableUtil;
import com.dorlalia.util.StringCompare;

public class KxjsListAdapter extends RecyclerView.Adapter<KxjsListAdapter.KxjsHolder> {
    /**
     * Used to build the cell views and drawables in onBindViewHolder and for the dp2px
     * conversions.
     */
    private Context context;
    /**
     * Bound directly by position. addAll clears and refills this same list object in place rather
     * than replacing it.
     */
    public List<KxjsDate> items = null;

    public KxjsListAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    /**
     * Looks up the six row views by id once per inflated row, so each bind only sets text,
     * visibility and child views.
     */
    public static class KxjsHolder extends RecyclerView.ViewHolder {
        public TextView countView;
        public TextView nameView;
        public LinearLayout customLayout;
        public TextView typeView;
        public LinearLayout convertLayout;
        public LinearLayout noticeLayout;
        public KxjsHolder(View itemView) {
            super(itemView);
            countView = (TextView) itemView.findViewById(R.id.adapter_kxjs_text_rs);
            nameView = (TextView) itemView.findViewById(R.id.adapter_kxjs_text_jiaoshi);
            customLayout = (LinearLayout)itemView.findViewById(R.id.adapter_kxjs_layout_zdy);
            typeView = (TextView) itemView.findViewById(R.id.kxjs_jslx);
            convertLayout = (LinearLayout)itemView.findViewById(R.id.kxjs_convert);
            noticeLayout = (LinearLayout)itemView.findViewById(R.id.kxjs_notice);
        }
    }

    /**
     * Converts each element with toString. The keys passed in here are never null, because
     * groupByType maps a null jslxdm to "0".
     */
    private String[] toStringArray(Object[] args) {
        String[] strArray = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strArray[i] = args[i].toString();
        }
        return strArray;
    }
    /**
     * Groups rows by jslxdm (null counts as "0") and joins the groups in key order from
     * StringCompare.compare; rows keep their input order within a group. Example: codes 2, 1, 2 give
     * group "1" with the second row and group "2" with the first and third. Empty input gives an
     * empty list.
     */
    private List<KxjsDate> groupByType(List<KxjsDate> list) {
        HashMap<String, ArrayList<KxjsDate>> groupMap = new HashMap<>();
        for(int i = 0;i<list.size();i++){
            KxjsDate date = list.get(i);
            // Null codes are folded into key "0", so they sort and appear together with rows whose
            // code is literally "0".
            String type = date.getJslxdm() == null?"0":date.getJslxdm();
            // The first row of a code creates its group list, and later rows with that code are
            // appended to it.
            if(groupMap.get(type)==null){
                ArrayList<KxjsDate> tempList = new ArrayList<>();
                tempList.add(date);
                groupMap.put(type, tempList);
            }else{
                groupMap.get(type).add(date);
                groupMap.put(type, groupMap.get(type));
            }
        }
        // HashMap key order is arbitrary, so the keys are copied out and sorted below before the
        // result is built.
        String[] jslxdmArray = toStringArray(groupMap.keySet().toArray());
        //对jslxdmArray排序
        for (int i = 0; i < jslxdmArray.length; i++) {
            // Bubble sort: adjacent keys swap when StringCompare.compare returns 1, so after pass i
            // the last i+1 keys are in place.
            for (int j = 0; j < jslxdmArray.length - 1 - i; j++) {
                if(StringCompare.compare(jslxdmArray[j],jslxdmArray[j+1])==1){
                    String temp = jslxdmArray[j];
                    jslxdmArray[j] = jslxdmArray[j + 1];
                    jslxdmArray[j + 1] = temp;
                }
            }
            ArrayList<KxjsDate> group = groupMap.get(jslxdmArray[i]);
        }
        List<KxjsDate> newList = new ArrayList<>();
        // Concatenates the groups in sorted key order. Every key came from groupMap, so get never
        // returns null here.
        for (String s : jslxdmArray) {
            newList.addAll(groupMap.get(s));
        }
        return newList;
    }
    /**
     * Replaces rather than appends: it empties items, adds the grouped copy of list, then redraws
     * every row.
     */
    public void addAll(List<KxjsDate> list) {
        if(!items.isEmpty())items.clear();
        items.addAll(groupByType(list));
        notifyDataSetChanged();
    }


    @Override
    public KxjsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_kxjs_list_item, parent, false);
        return new KxjsHolder(view);
    }
    /**
     * Converts dp to pixels using the display density, rounding to the nearest pixel by adding 0.5
     * before truncating. Example: 3 dp at density 2.75 gives 8.25 + 0.5 = 8.75, which truncates to
     * 8.
     */
    public static int dp2px(Context ctx,float dpvalue) {
        float scale = ctx.getResources().getDisplayMetrics().density; return (int) (dpvalue * scale + 0.5f);
    }

    @Override
    public void onBindViewHolder(KxjsHolder holder, int position) {
        // Only the first row shows the notice. The else branch resets recycled holders that were
        // once bound at position 0.
        if(position == 0)
            holder.noticeLayout.setVisibility(View.VISIBLE);
        else
            holder.noticeLayout.setVisibility(View.GONE);

        holder.nameView.setText(items.get(position).getJsmc());
        if(items.get(position).getJslxmc()!=null) {
            holder.typeView.setText(items.get(position).getJslxmc());
            try{
                // A header shows where the code differs from the previous row's code, so codes 1,
                // 1, 2 show headers at positions 0 and 2. TextUtils.equals treats two null codes
                // as equal.
                if(position !=0&&TextUtils.equals(items.get(position).getJslxdm(), items.get(position-1).getJslxdm())){
                    holder.typeView.setVisibility(View.GONE);
                }else{
                    holder.typeView.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }else{
            holder.typeView.setVisibility(View.GONE);
        }
        // Shows capacity such as "(60座)" only for a non-empty jsrl. Otherwise the text is cleared
        // so a recycled row does not keep an old value.
        if(items.get(position).getJsrl()!=null&&items.get(position).getJsrl().length()>0){
            holder.countView.setText("(" + items.get(position).getJsrl() + "座)");
        }else{
            holder.countView.setText("");
        }
        // Recycled holders still carry the previous row's cells, so they are removed first. A null
        // or empty sfkx leaves the strip empty.
        holder.customLayout.removeAllViews();
        if(items.get(position).getSfkx()!=null&&items.get(position).getSfkx().length()>0) {
            // A value containing a comma is a list of status codes drawn as one cell each. A value
            // without a comma, even a single code, takes the single-cell branch below.
            if (items.get(position).getSfkx().contains(",")) {
                String[] kxList = items.get(position).getSfkx().split(",");
                holder.customLayout.removeAllViews();
                // At most 14 cells are drawn and any further codes are ignored; for example, 16
                // codes draw only the first 14.
                int lengthCount = kxList.length > 14 ? 14 : kxList.length;
                for (int i = 1; i <= lengthCount; i++) {
                    // Each wrapper has width 0 and weight 1, so the cells share the strip width
                    // equally.
                    LinearLayout layout = new LinearLayout(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                    layout.setLayoutParams(params);
                    TextView view = new SquareTextView(context);
                    view.setGravity(Gravity.CENTER);
                    // Codes "0" and "2" get the same drawable, "1", "3" and "4" each get their
                    // own, and any other code gets only the #333333 background color.
                    if (kxList[i-1].equals("0")) {
                        view.setBackgroundColor(Color.parseColor("#dedede"));
                        view.setBackground(DrawableUtil.getDrawable(context, R.drawable.ic_kxjs_hui));
                    } else if(kxList[i-1].equals("1")) {
                        view.setBackgroundColor(Color.parseColor("#44e37D"));
                        view.setBackground(DrawableUtil.getDrawable(context, R.drawable.ic_kxjs_lv));
                    }else if(kxList[i-1].equals("2")) {
                        view.setBackgroundColor(Color.parseColor("#dedede"));
                        view.setBackground(DrawableUtil.getDrawable(context, R.drawable.ic_kxjs_hui));
                    }else if(kxList[i-1].equals("3")) {
                        view.setBackgroundColor(Color.parseColor("#dedede"));
                        view.setBackground(DrawableUtil.getDrawable(context, R.drawable.ic_kxjs_ls));
                    }else if(kxList[i-1].equals("4")) {
                        view.setBackgroundColor(Color.parseColor("#dedede"));
                        view.setBackground(DrawableUtil.getDrawable(context, R.drawable.ic_kxjs_ct));
                    } else {
                        view.setBackgroundColor(Color.parseColor("#333333"));
                    }
                    // The inner cell also takes weight 1 inside its wrapper, with 3 dp side
                    // margins, and is centered vertically.
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    params1.setMargins(dp2px(context,3f), 0, dp2px(context,3f), 0);
                    params1.gravity = Gravity.CENTER_VERTICAL;
                    view.setLayoutParams(params1);
                    layout.addView(view);
                    holder.customLayout.addView(layout);
                }
            } else {
                // Draws one 10 dp square whose color depends on the value: "0" and "1" get
                // distinct colors, and anything else gets #333333.
                LinearLayout layout = new LinearLayout(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                layout.setLayoutParams(params);
                layout.setOrientation(LinearLayout.VERTICAL);
                TextView view = new TextView(context);
                if (items.get(position).getSfkx().equals("0")) {
                    view.setBackgroundColor(Color.parseColor("#ffa2d317"));
                } else if (items.get(position).getSfkx().equals("1")) {
                    view.setBackgroundColor(Color.parseColor("#868181"));
                } else {
                    view.setBackgroundColor(Color.parseColor("#333333"));
                }
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(dp2px(context,10f), dp2px(context,10f));
                params.setMargins(0, dp2px(context,3f), 0, 0);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                view.setLayoutParams(params1);
                layout.addView(view);
                holder.customLayout.addView(layout);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
