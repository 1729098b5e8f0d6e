/*
 * Lists options with a checkbox each and keeps the checked state per option code (getDm) in
 * selectedMap, as "1" or "0". selectFromDelimited seeds the map from a joined string, and getView
 * paints each row from it. A tap on a row's text or box flips its entry and swaps the icon in
 * place, with no redraw or callback. Callers read the result through getSelectedMap.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import config.DrawableUtil;

public class OptionMultiAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<KpFieldOptionsBean> options;
    private Context context;
    public OptionMultiAdapter(Context context) {
        this.context = context;
        options = new ArrayList<>();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Copies the items into the adapter's own list; a null argument throws when the loop starts.
     */
    public void setOptions(List<KpFieldOptionsBean> options) {
        if (!this.options.isEmpty()) {
            this.options.clear();
        }
        for (KpFieldOptionsBean item : options) {
            this.options.add(item);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return this.options.size();
    }
    @Override
    public Object getItem(int position) {
        return this.options.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Taps never remove entries; they only set them to "0", so readers must check for "1" rather
     * than for the key.
     */
    private HashMap<String,String> selectedMap=new HashMap<>();
    /**
     * Clears the map first, so null or blank input leaves nothing selected. Example: "A,B" with
     * "," gives A and B set to "1", and "A" alone gives only A.
     */
    public void selectFromDelimited(String delimitedStr,String delimited){
        selectedMap.clear();
        if(delimitedStr!=null&&delimitedStr.trim().length()>0){
            if(delimitedStr.trim().contains(delimited)){
                // String.split treats delimited as a regular expression and drops trailing empty
                // pieces.
                String item_arr[]=delimitedStr.split(delimited);
                for (int i=0;i<item_arr.length;i++){
                    selectedMap.put(item_arr[i],"1");
                }
            }else{
                // Without the delimiter, the whole untrimmed string becomes the single key.
                selectedMap.put(delimitedStr,"1");
            }
        }
    }
    /**
     * Returns the live map, so later taps keep changing what the caller holds.
     */
    public HashMap<String,String> getSelectedMap(){
        return this.selectedMap;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OptionMultiAdapter.MultiOptionViewHolder holder;
        if (convertView != null) {
            holder = (OptionMultiAdapter.MultiOptionViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.adapter_dxqz_text,
                    parent, false);
            holder = new OptionMultiAdapter.MultiOptionViewHolder();
            holder.text = (TextView) convertView
                    .findViewById(R.id.text_dxqz_mc);
            holder.check = (ImageView) convertView
                    .findViewById(R.id.image_dxqz_gou);
            convertView.setTag(holder);
        }
        final KpFieldOptionsBean option=options.get(position);
        // A row shows as checked only when its code maps to "1"; a missing key, "0" or a null code
        // shows as unchecked.
        if(option.getDm()!=null&&selectedMap.containsKey(option.getDm())&&selectedMap.get(option.getDm())!=null
        &&selectedMap.get(option.getDm()).equals("1")){
            holder.check.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.checkbox_on));
        }else{
            holder.check.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.checkbox_off));
        }
        holder.text.setText(option.getMc());
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners run the same toggle, so tapping either the text or the box flips
                // the row. The icon is set directly on the holder, so no redraw is needed.
                if(selectedMap.containsKey(option.getDm())&&selectedMap.get(option.getDm()).equals("1")){
                    selectedMap.put(option.getDm(),"0");
                    holder.check.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.checkbox_off));
                }else{
                    selectedMap.put(option.getDm(),"1");
                    holder.check.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.checkbox_on));
                }
            }
        });
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedMap.containsKey(option.getDm())&&selectedMap.get(option.getDm()).equals("1")){
                    selectedMap.put(option.getDm(),"0");
                    holder.check.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.checkbox_off));
                }else{
                    selectedMap.put(option.getDm(),"1");
                    holder.check.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.checkbox_on));
                }
            }
        });
        return convertView;
    }
    private class MultiOptionViewHolder {
        TextView text;
        ImageView check;
    }
}
