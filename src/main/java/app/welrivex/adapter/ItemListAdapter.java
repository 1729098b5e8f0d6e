package app.welrivex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.XxhdItem;

import java.util.ArrayList;

import config.ParamEncoder;

/**
 * Backs a list of XxhdItem rows. setData replaces the contents and refreshes the list. For each
 * row, getView fills five text views: the name, the state, the decoded hdjj text, zzdw, and a
 * start-to-end time range. The hdjj text starts with two invisible characters, which indent its
 * first line.
 */
public class ItemListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<XxhdItem> items;
    private LayoutInflater inflater;

    public ItemListAdapter(Context ctx){
        super();
        this.context = ctx;
        items = new ArrayList<XxhdItem>();
        inflater = LayoutInflater.from(this.context);
    }


    /**
     * Copies the given elements into this adapter's own list, so later changes to the caller's
     * list don't reach the adapter until setData is called again.
     */
    public void setData(ArrayList items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        XxhdItem item = items.get(i);
        // A new row is inflated on every call; the passed-in view is not reused.
        view = inflater.inflate(R.layout.adapter_xxhd_lb, null);
        TextView tvMc = (TextView) view.findViewById(R.id.xxhd_mc);
        TextView tvState = (TextView) view.findViewById(R.id.time_count);
        TextView tvHdjj = (TextView) view.findViewById(R.id.xxhd_hdjj);
        TextView tvZzdw = (TextView) view.findViewById(R.id.xxhd_zzdw);
        TextView tvHdsj = (TextView) view.findViewById(R.id.xxhd_hdsj);

        tvMc.setText(item.getHdmc());
        tvState.setText(item.getState());
        // hdjj goes through ParamEncoder.decode before display, unlike the other fields.
        tvHdjj.setText(ParamEncoder.decode(item.getHdjj()));
        tvZzdw.setText(item.getZzdw());
        // Joins start and end times with the localized "zhi" string resource between them.
        tvHdsj.setText(item.getHdkssj() + context.getResources().getString(R.string.zhi) + item.getHdjssj());

        // The text is read back from tvHdjj, so the builder holds the decoded hdjj after the
        // two-character prefix.
        SpannableStringBuilder builder = new SpannableStringBuilder("缩进" + tvHdjj.getText());
        // 前两个字设为透明, 起到首行缩进的作用
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
        // The span covers indices 0 to 2, which are exactly the two prefix characters, so the real
        // text stays visible.
        builder.setSpan(foregroundColorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvHdjj.setText(builder);

        return view;
    }
}
