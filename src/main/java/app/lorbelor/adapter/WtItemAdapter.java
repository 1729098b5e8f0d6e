/*
 * Renders each WtItem as a question row whose layout follows its type code: the choice types list
 * their options with unchecked icons, and the others hide that block. The title joins a type tag,
 * the question text and a smaller grey sequence-number suffix. Three buttons per row send forbid,
 * delete and update requests with the row position to OnActionListener. An item whose status is
 * not "0" is drawn dimmed, with its forbid button relabelled.
 */
package app.lorbelor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.stfk.module.WtItem;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.TjXxOption;

import java.util.ArrayList;

import config.DrawableUtil;

public class WtItemAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<WtItem> items;

    private OnActionListener listener;

    public WtItemAdapter(Context ctx, OnActionListener l) {
        context = ctx;
        listener = l;

        items = new ArrayList<WtItem>();
        inflater = LayoutInflater.from(context);
    }
    /**
     * Copies into the adapter's own list, so later changes to the passed list are not seen;
     * elements are cast to WtItem only when drawn.
     */
    public void setItems(ArrayList datas) {
        items.clear();
        items.addAll(datas);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        // A new row is inflated on every call and convertView is ignored, so nothing set on an
        // earlier row carries over.
        View m = inflater.inflate(R.layout.adapter_stfk_szkc, null);

        WtItem item = items.get(position);

        TextView wtTitleView =  m.findViewById(R.id.wt_title);
        TextView wtTitle1View =  m.findViewById(R.id.wt1_title);
        LinearLayout selection =  m.findViewById(R.id.banner_selection);
        LinearLayout dfx =  m.findViewById(R.id.dfx);
        LinearLayout wd =  m.findViewById(R.id.wd);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout wtForbidView =  null;
        LinearLayout wtDeleteView =  null;
        LinearLayout wtUpdateView =  null;

        String title = "[]";

        // Codes "0" and "1" hide wd and take their buttons from the wt_ ids; "2" and any other
        // code hide dfx and use the wt1_ ids. The three button variables are set in every branch,
        // which the listeners below rely on.
        switch (item.getWtlx()) {
            case "0":
                wd.setVisibility(View.GONE);
                wtForbidView =  m.findViewById(R.id.wt_forbid);
                wtDeleteView =  m.findViewById(R.id.wt_delete);
                wtUpdateView =  m.findViewById(R.id.wt_update);
                title = "[单选]";
                // Choice types write the title into wt_title, because the later setText goes to
                // wtTitle1View.
                wtTitle1View = wtTitleView;

                selection.removeAllViews();

                // Options are one string separated by "||", so "A||B||C" gives three option rows.
                // The bars are escaped because split takes a regex, and getXx must not be null.
                String[] xxs = item.getXx().split("\\|\\|");
                for (String xx: xxs) {
                    TjXxOption tjXxOption = new TjXxOption(context);
                    tjXxOption.getTextView().setText(xx);
                    ImageView imageView = tjXxOption.getImageView();
                    imageView.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.round_check_box_normal));

                    selection.addView(tjXxOption);
                }
                break;
            case "1":
                wd.setVisibility(View.GONE);
                wtForbidView =  m.findViewById(R.id.wt_forbid);
                wtDeleteView =  m.findViewById(R.id.wt_delete);
                wtUpdateView =  m.findViewById(R.id.wt_update);
                title = "[多选]";
                wtTitle1View = wtTitleView;

                selection.removeAllViews();

                xxs = item.getXx().split("\\|\\|");
                for (String xx: xxs) {
                    TjXxOption tjXxOption = new TjXxOption(context);
                    tjXxOption.getTextView().setText(xx);
                    ImageView imageView = tjXxOption.getImageView();
                    imageView.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_off));

                    selection.addView(tjXxOption);
                }
                break;
            case "2":
                dfx.setVisibility(View.GONE);
                wtForbidView =  m.findViewById(R.id.wt1_forbid);
                wtDeleteView =  m.findViewById(R.id.wt1_delete);
                wtUpdateView =  m.findViewById(R.id.wt1_update);
                title = "[问答]";

                break;
            // Unknown codes get the wt1_ buttons but keep the "[]" tag.
            default:
                dfx.setVisibility(View.GONE);
                wtForbidView =  m.findViewById(R.id.wt1_forbid);
                wtDeleteView =  m.findViewById(R.id.wt1_delete);
                wtUpdateView =  m.findViewById(R.id.wt1_update);
                break;
        }

        int wtTitleLen = item.getWtms().length();

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(title);
        builder.append(item.getWtms());
        builder.append("（顺序号：");
        builder.append(item.getSxh());
        builder.append(")");

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);

        // 题型前缀如“[单选]”占4个字符
        int _start = wtTitleLen + 4;
        // With the four-character tag "[单选]" and question text "abc", the builder holds 4 + 3
        // characters before the suffix. That makes _start 7, so both spans cover exactly "（顺序号：…)"
        // and draw it grey at 12dp.
        builder.setSpan(colorSpan, _start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(absoluteSizeSpan, _start, builder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        wtTitle1View.setText(builder);

        // Any status other than "0", null included, counts as disabled: the forbid button is
        // relabelled "启用", and the title and options drop to half opacity. This needs the button's
        // first child to be an ImageView and its second a TextView.
        if (!"0".equals(item.getZt())) {
            ImageView wtFori = (ImageView) wtForbidView.getChildAt(0);
            wtFori.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.stfk_used));
            TextView wtForName = (TextView) wtForbidView.getChildAt(1);
            wtForName.setText("启用");
            wtTitle1View.setAlpha(0.5f);
            selection.setAlpha(0.5f);
        }

        // Action codes sent to the listener are "0" for forbid, "1" for delete and "2" for update.
        // The position is captured final, so each click names its own row.
        wtForbidView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAction(position, "0");
            }
        });

        wtDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAction(position, "1");
            }
        });

        wtUpdateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAction(position, "2");
            }
        });

        return m;
    }


    /**
     * Called with the row position and one of the action codes "0", "1" or "2".
     */
    public interface OnActionListener {
        void onAction(int pos, String action);
    }
}
