/*
 * Lists the textbooks (Jcbean) of one course group: name, ISBN, edition, publisher, author, an
 * optional price with two decimals, date, type and a selected icon. In mode "0" a tap on a row's
 * text area changes its "xzzt" in place and reports the group index and row as a Pospos to
 * OnItemSelectListener. In mode "1" rows are read-only, and setItems drops entries whose "xzzt" is
 * "0". A price mode of "0" hides the price. The mode is fixed in the constructor, and setListener
 * must come before any tap.
 */
package textbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Jcbean;
import com.dorlalia.activity_kb_common.bean.Pospos;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TextbookItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Jcbean> items;
    private Integer groupIndex;
    private Context context;
    private OnItemSelectListener listener;

    /**
     * The default "0" is always overwritten by the constructor argument; a null argument makes
     * getView and setItems throw at mode.equals.
     */
    private String mode = "0";
    private String priceMode;
    /**
     * Gives at least one integer digit and exactly two decimals: "12.5" shows as "12.50" and ".5"
     * as "0.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    public TextbookItemAdapter(Context context, Integer groupIndex, String modeTemp) {
        this.mode = modeTemp;
        this.groupIndex = groupIndex;
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.jclb_inner_item_text, parent, false);
            holder = new ItemViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.jcdm_jcmc);
            holder.isbnView = (TextView) convertView.findViewById(R.id.ISBN);
            holder.editionView = (TextView) convertView.findViewById(R.id.bb);
            holder.publisherView = (TextView) convertView.findViewById(R.id.bk);
            holder.authorView = (TextView) convertView.findViewById(R.id.zz);
            holder.priceView = (TextView) convertView.findViewById(R.id.dj);
            holder.dateView = (TextView) convertView.findViewById(R.id.cbny);
            holder.typeView = (TextView) convertView.findViewById(R.id.jclb);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.xzzt);
            holder.textLayout = (LinearLayout) convertView.findViewById(R.id.text_layout);
            holder.priceLayout = (LinearLayout) convertView.findViewById(R.id.dj_layout);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        final Jcbean item = items.get(position);
        holder.nameView.setText(item.getJcmc());
        holder.isbnView.setText(item.getISBN());
        holder.editionView.setText(item.getBb());
        holder.publisherView.setText(item.getBk());
        holder.authorView.setText(item.getZz());

        /**
         *   显示价格
         */
        if (priceMode != null && priceMode.equals("0")) {
            holder.priceLayout.setVisibility(View.GONE);
        } else {
            holder.priceLayout.setVisibility(View.VISIBLE);
            // An empty or null price shows no text. A non-numeric price throws
            // NumberFormatException, which is not caught.
            if (item.getDj() != null && item.getDj().length() > 0) {
                holder.priceView.setText(df.format(Double.parseDouble(item.getDj())));
            } else {
                holder.priceView.setText("");
            }
        }
        holder.dateView.setText(item.getCbny());
        holder.typeView.setText(item.getJclb());
        // Mode "0" with "xzzt" "1" shows the text and the icon, and with "0" shows the text only.
        // Mode "1" with "1" shows the text only, and with "0" hides the whole text area. Any other
        // mode or "xzzt" value, null included, matches no branch, so a recycled row keeps its last
        // visibility.
        if (item.getXzzt() != null && item.getXzzt().equals("1") && mode.equals("0")) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.textLayout.setVisibility(View.VISIBLE);
        } else if (item.getXzzt() != null && item.getXzzt().equals("0") && mode.equals("0")) {
            holder.statusIcon.setVisibility(View.GONE);
            holder.textLayout.setVisibility(View.VISIBLE);
        } else if (item.getXzzt() != null && item.getXzzt().equals("1") && mode.equals("1")) {
            holder.statusIcon.setVisibility(View.GONE);
            holder.textLayout.setVisibility(View.VISIBLE);
        } else if (item.getXzzt() != null && item.getXzzt().equals("0") && mode.equals("1")) {
            holder.statusIcon.setVisibility(View.GONE);
            holder.textLayout.setVisibility(View.GONE);
        }

        if (mode.equals("0")) {
            holder.textLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When "sfzctx" is "1", a tap can only select an item that is not yet
                    // selected; tapping a selected one shows a toast that it can't be deselected,
                    // and nothing is reported. Otherwise "1" and "0" swap on each tap. A null
                    // "sfzctx" throws here.
                    if (item.getSfzctx().equals("1")) {
                        if (item.getXzzt() != null && item.getXzzt().equals("0")) {
                            // The Jcbean is an element of the list given to setItems, so the
                            // change is seen by whoever holds that list, such as the group's
                            // course object.
                            item.setXzzt("1");
                            notifyDataSetChanged();
                            // The listener is called without a null check, so setListener must
                            // come before the first tap.
                            listener.onItemSelect(new Pospos(groupIndex, position));
                        } else {
                            ToastUtil.show(context, "本教材不支持退选！");
                        }
                    } else {
                        if (item.getXzzt() != null && item.getXzzt().equals("1")) {
                            item.setXzzt("0");
                        } else if (item.getXzzt() != null && item.getXzzt().equals("0")) {
                            item.setXzzt("1");
                        }
                        // In the toggling branch the refresh and the report happen even when
                        // "xzzt" is neither "0" nor "1" and nothing changed.
                        notifyDataSetChanged();
                        listener.onItemSelect(new Pospos(groupIndex, position));
                    }
                }
            });
        }

        return convertView;
    }

    private class ItemViewHolder {
        TextView nameView;
        TextView isbnView;
        TextView editionView;
        TextView publisherView;
        TextView authorView;
        TextView priceView;
        TextView dateView;
        TextView typeView;
        ImageView statusIcon;
        LinearLayout textLayout;
        LinearLayout priceLayout;
    }

    /**
     * The caller's list is kept and, in mode "1", edited in place. Walking from the end means a
     * removal never shifts an index that is still to be checked. A null "xzzt" throws here.
     */
    public void setItems(List<Jcbean> items) {
        this.items = items;
        if (mode.equals("1")) {
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i).getXzzt().equals("0")) {
                    items.remove(items.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
        // Also refreshes the list, so rows bound before the listener was set are bound again.
        notifyDataSetChanged();
    }

    interface OnItemSelectListener {
        void onItemSelect(Pospos p);
    }

    /**
     * Only stored: rows bound after this use it, and rows already shown change only after a
     * refresh.
     */
    public void setPriceMode(String priceMode) {
        this.priceMode = priceMode;
    }
}
