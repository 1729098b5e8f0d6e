/*
 * Shows a list of Skbj records in one of two row layouts, fixed at construction by viewType: a
 * detail row with class, count, mode and time/place texts when viewType is "", or a compact
 * teacher row otherwise. getView inflates or reuses a row, caches its views in a ViewHolder and
 * passes it to the matching binder. The binders draw each item from its isChoosed flag and its
 * neighbours. They also attach click handlers that rewrite the isChoosed flags across the shared
 * items list before reporting the position to ItemListener. Choice is grouped: detail rows with
 * the same non-empty skbzdm are chosen and framed together, and compact rows are chosen by equal
 * rkls.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsxk.zx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Skbj;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;
import config.DrawableUtil;

public class SkbjAdapter extends BaseAdapter {
    private Context context;
    /**
     * An empty value selects the skbj_text layout and bindSkbjItem; any other value selects
     * skbjyx_text and bindYxItem. It is only set in the constructor, which keeps each recycled
     * row's holder matching the binder that reads it.
     */
    private String viewType = "";
    private ItemListener listener;
    private LayoutInflater inflater;
    /**
     * With the default "0", the check image stays visible on unchosen rows of the detail layout;
     * any other value hides it there.
     */
    private String checkMode = "0";
    /**
     * The adapter's own list. getItems hands out this same list, and the click handlers change the
     * isChoosed flags of its elements in place.
     */
    private List<Skbj> items;

    /**
     * Uses viewType "", the detail layout.
     */
    public SkbjAdapter(Context context, ItemListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<Skbj>();
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public SkbjAdapter(Context context, ItemListener listener, String viewType) {
        this.context = context;
        this.viewType = viewType;
        this.listener = listener;
        items = new ArrayList<Skbj>();
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends without clearing, so calling it twice with the same records shows them twice. A null
     * list throws NullPointerException in the for-each loop.
     */
    public void addItems(List<Skbj> list) {
        for (Skbj item : list) {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            if (viewType.equals("")) {
                convertView = inflater.inflate(R.layout.skbj_text, null);
                holder.rklsText = (TextView) convertView
                        .findViewById(R.id.skbj_text_rkls_text);
                // The layout's own text colours are saved once per row, so the binders can restore
                // them when a reused row that was coloured for 男 or 女 shows a teacher with another
                // value.
                holder.rklsDefaultColors = holder.rklsText.getTextColors();
                holder.skbjText = (TextView) convertView
                        .findViewById(R.id.skbj_text_skbj_text);
                holder.yixText = (TextView) convertView
                        .findViewById(R.id.skbj_text_yix_text);
                holder.yixTitle = (TextView) convertView
                        .findViewById(R.id.skbj_text_yix_title);
                holder.kexText = (TextView) convertView
                        .findViewById(R.id.skbj_text_kex_text);
                holder.sksjSkddText = (TextView) convertView
                        .findViewById(R.id.skbj_text_sksj_skdd_text);
                holder.choiceLayout = (LinearLayout) convertView
                        .findViewById(R.id.skbj_text_layout);
                holder.skbzText = (TextView) convertView
                        .findViewById(R.id.skbj_text_skbz_text);
                holder.choosedImage = (ImageView) convertView
                        .findViewById(R.id.skbj_text_is_choosed_image);
                holder.skfsText = (TextView) convertView
                        .findViewById(R.id.skbj_text_skfs_text);
                convertView.setTag(holder);
            } else {
                convertView = inflater.inflate(R.layout.skbjyx_text, null);
                holder.rklsText = (TextView) convertView
                        .findViewById(R.id.skbj_text_rkls_text);
                holder.rklsDefaultColors = holder.rklsText.getTextColors();
                holder.choosedImage = (ImageView) convertView
                        .findViewById(R.id.skbj_text_is_choosed_image);
                holder.rklsLayout = (LinearLayout) convertView
                        .findViewById(R.id.skbj_text_rkls_layout);
                convertView.setTag(holder);
            }
        }
        bindItem(holder, position);
        return convertView;
    }

    private void bindItem(ViewHolder holder, int position) {
        if (viewType.equals("")) {
            bindSkbjItem(holder, position);
        } else {
            bindYxItem(holder, position);
        }
    }

    @SuppressLint("NewApi")
    private void bindSkbjItem(final ViewHolder holder, final int position) {
        final Skbj item = items.get(position);
        // Made visible again on every bind, because an unchosen row under a non-"0" checkMode sets
        // it to GONE and the view may be reused for a chosen item.
        holder.choosedImage.setVisibility(View.VISIBLE);
        if (item.isChoosed()) {
            holder.choosedImage.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_check_zdy_on_oned));
            // Chosen items sharing the same skbzdm are framed together as one block
            if (item.getSkbzdm().isEmpty()) {
                holder.choiceLayout.setBackgroundResource(R.drawable.bg_blue_border);
            }else{
                // The border depends only on the skbzdm of neighbouring items, not on whether they
                // are chosen. For skbzdm values A, A, A, B with all rows chosen, row 0 gets the
                // top piece, row 1 the left-right piece and row 2 the bottom piece. Row 3 gets a
                // full border because it differs from row 2.
                if(items.size() == 1){
                    holder.choiceLayout.setBackgroundResource(R.drawable.bg_blue_border);
                }else{
                    if(position == 0){
                        if(item.getSkbzdm().equals(items.get(position+1).getSkbzdm())){
                            holder.choiceLayout.setBackgroundResource(R.drawable.bg_blue_border_top_left_right);
                        }else{
                            holder.choiceLayout.setBackgroundResource(R.drawable.bg_blue_border);
                        }
                    }else if(position == items.size()-1){
                        if(item.getSkbzdm().equals(items.get(position-1).getSkbzdm())){
                            holder.choiceLayout.setBackgroundResource(R.drawable.bg_blue_border_bottom_left_right);
                        }else{
                            holder.choiceLayout.setBackgroundResource(R.drawable.bg_blue_border);
                        }
                    }else{
                        if(!item.getSkbzdm().equals(items.get(position-1).getSkbzdm())){
                            if(item.getSkbzdm().equals(items.get(position+1).getSkbzdm())){
                                holder.choiceLayout.setBackgroundResource(R.drawable.bg_blue_border_top_left_right);
                            }else{
                                holder.choiceLayout.setBackgroundResource(R.drawable.bg_blue_border);
                            }
                        }else{
                            // The previous row shares skbzdm here, so this row is a middle piece
                            // when the next row matches too and a bottom piece when it does not.
                            if(item.getSkbzdm().equals(items.get(position-1).getSkbzdm())){
                                if(item.getSkbzdm().equals(items.get(position+1).getSkbzdm())){
                                    holder.choiceLayout.setBackgroundResource(R.drawable.bg_blue_border_left_right);
                                }else{
                                    holder.choiceLayout.setBackgroundResource(R.drawable.bg_blue_border_bottom_left_right);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if(!checkMode.equals("0")){
                holder.choosedImage.setVisibility(View.GONE);
            }
            holder.choosedImage.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_check_zdy_off_oned));
            // Resource id 0 removes the background, clearing any border left from an earlier bind
            // of this view.
            holder.choiceLayout.setBackgroundResource(0);
        }

        // The skbz header is only shown on the first item of a run with the same skbz
        if (item.getSkbz().isEmpty()){
            holder.skbzText.setVisibility(View.GONE);
        }else{
            // For skbz values X, X, Y, the header shows at rows 0 and 2 and is hidden at row 1.
            if (position == 0){
                holder.skbzText.setVisibility(View.VISIBLE);
                holder.skbzText.setText(item.getSkbz());
            }else{
                if (item.getSkbz().equals(items.get(position-1).getSkbz())){
                    holder.skbzText.setVisibility(View.GONE);
                }else{
                    holder.skbzText.setVisibility(View.VISIBLE);
                    holder.skbzText.setText(item.getSkbz());
                }
            }
        }
        // The text is set again whatever the visibility, so a hidden header still holds its item's
        // skbz.
        holder.skbzText.setText(item.getSkbz());

        // A null jsxb is treated as empty. Values other than 男 or 女 use the layout's default
        // text colour.
        if("男".equals(item.getJsxb()==null?"":item.getJsxb().trim())){
            holder.rklsText.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
        }else if("女".equals(item.getJsxb()==null?"":item.getJsxb().trim())){
            holder.rklsText.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
        }else{
            holder.rklsText.setTextColor(holder.rklsDefaultColors);
        }
        holder.rklsText.setText(item.getRkls());
        String sksj = item.getSksj();
        String skdd = item.getSkdd();
        String skbj = item.getSkbj();
        String skbjmc;
        // A non-blank bjmc is trimmed and appended after a space, so skbj "K1" with bjmc " M "
        // gives "K1 M". A null skbj appears as "null" through string concatenation.
        if (item.getBjmc() != null && item.getBjmc().trim().length()>0){
            skbjmc = skbj +" "+item.getBjmc().trim();
        }else{
            skbjmc=skbj;
        }
        SpannableStringBuilder spannableStr = new SpannableStringBuilder("上课班级：" + skbjmc);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(ColorUtil.getColor(context, R.color.textcol));
        // The label "上课班级：" is five characters, so offsets 0 to 5 take the textcol colour and the
        // rest, up to skbjmc's length plus 5, takes the textbtcol colour. These offsets must
        // change if the label does.
        spannableStr.setSpan(blackSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(ColorUtil.getColor(context, R.color.textbtcol));
        spannableStr.setSpan(redSpan, 5, skbjmc.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.skbjText.setText(spannableStr);
        holder.yixText.setText(item.getYix());
        // A yix containing "/" switches the title to the two-part 已选/免听 form. A null yix, or one
        // with no slash, gives the plain title padded with ideographic spaces.
        if (item.getYix()!=null && item.getYix().contains("/")){
            holder.yixTitle.setText("已选/免听：");
        }else{
            holder.yixTitle.setText("已\u3000\u3000选：");
        }
        // A blank but non-null kex is shown as "0"; a null kex goes to the else branch and is
        // passed to setText as it is.
        if (item.getKex() != null && item.getKex().trim().equals("")) {
            holder.kexText.setVisibility(View.VISIBLE);
            holder.kexText.setText("0");
        } else{
            holder.kexText.setVisibility(View.VISIBLE);
            holder.kexText.setText(item.getKex());
        }

        // A blank or null skfs shows as empty text, which also clears text left from a reused row.
        if (item.getSkfs() != null && item.getSkfs().trim().length()>0){
            holder.skfsText.setText(item.getSkfs().trim());
        }else{
            holder.skfsText.setText("");
        }

        // The label "上课时间/地点：" is eight characters, hence offset 8. A null sksj or skdd shows as
        // "null" through string concatenation.
        String sksjsdd = sksj +" "+skdd;
        SpannableStringBuilder sksjsddSpannableStr = new SpannableStringBuilder("上课时间/地点：" + sksjsdd);
        ForegroundColorSpan blackSpan1 = new ForegroundColorSpan(ColorUtil.getColor(context, R.color.textcol));
        sksjsddSpannableStr.setSpan(blackSpan1, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan redSpan1 = new ForegroundColorSpan(ColorUtil.getColor(context, R.color.textbtcol));
        sksjsddSpannableStr.setSpan(redSpan1, 8, sksjsdd.length() + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.sksjSkddText.setText(sksjsddSpannableStr);
        // Row tap. Without skbzdm, it toggles this item alone, and choosing it first clears every
        // other item, so only this one ends up chosen. With skbzdm, it chooses every item in the
        // list with the same code, or clears all if this one was chosen; for codes A, B, A, a tap
        // on row 0 chooses rows 0 and 2. Flags change before onItemClick runs, and nothing here
        // calls notifyDataSetChanged.
        holder.choiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.getSkbzdm().isEmpty()){
                    if (item.isChoosed()) {
                        item.setChoosed(false);
                    } else {
                        for (Skbj i : items ) {
                            i.setChoosed(false);
                        }
                        item.setChoosed(true);
                    }
                }else{
                    if (item.isChoosed()){
                        for (Skbj i : items ) {
                            i.setChoosed(false);
                        }
                    }else{
                        for (Skbj i : items ) {
                            i.setChoosed(false);
                        }
                        for (int i = 0;i<items.size();i++){
                            if (item.getSkbzdm().equals(items.get(i).getSkbzdm())){
                                items.get(i).setChoosed(true);
                            }
                        }
                    }
                }
                listener.onItemClick(position);
            }
        });
        // Header tap. It works like a group row tap but scans only from this position to the end,
        // so items above it with the same skbzdm stay unchosen. The header is shown only at the
        // start of an skbz run, while matching uses skbzdm. An empty skbzdm matches every later
        // item whose skbzdm is also empty.
        holder.skbzText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isChoosed()){
                    for (Skbj i : items ) {
                        i.setChoosed(false);
                    }
                }else{
                    for (Skbj i : items ) {
                        i.setChoosed(false);
                    }
                    for (int i = position;i<items.size();i++){
                        if (item.getSkbzdm().equals(items.get(i).getSkbzdm())){
                            items.get(i).setChoosed(true);
                        }
                    }
                }
                listener.onGroupToggle(position);
            }
        });
        // Reports the teacher-name tap without changing any flag.
        holder.rklsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTextClick(position);
            }
        });
    }

    /**
     * Binds one compact row: only the check image, the teacher colour and name, and two click
     * handlers. checkMode has no effect here.
     */
    private void bindYxItem(final ViewHolder holder, final int position){
        final Skbj item = items.get(position);
        if (item.isChoosed()){
            holder.choosedImage.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_check_zdy_on_oned));
        }else {
            holder.choosedImage.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_check_zdy_off_oned));
        }

        if("男".equals(item.getJsxb()==null?"":item.getJsxb().trim())){
            holder.rklsText.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
        }else if("女".equals(item.getJsxb()==null?"":item.getJsxb().trim())){
            holder.rklsText.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
        }else{
            holder.rklsText.setTextColor(holder.rklsDefaultColors);
        }
        holder.rklsText.setText(item.getRkls());
        // Chooses every item from this position to the end whose rkls equals this item's, or
        // clears all if this one was chosen. A null rkls on the tapped item throws
        // NullPointerException from equals.
        holder.rklsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isChoosed()) {
                    for (Skbj i : items ) {
                        i.setChoosed(false);
                    }
                } else {
                    for (Skbj i : items ) {
                        i.setChoosed(false);
                    }
                    for (int i = position;i<items.size();i++){
                        if (item.getRkls().equals(items.get(i).getRkls())){
                            items.get(i).setChoosed(true);
                        }
                    }
                }
                listener.onGroupToggle(position);
            }
        });
        holder.rklsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTextClick(position);
            }
        });
    }

    /**
     * One holder per inflated row, kept as the row's tag. The compact layout fills only rklsText,
     * rklsDefaultColors, choosedImage and rklsLayout and leaves the other views null, so
     * bindSkbjItem must only run on detail rows.
     */
    static class ViewHolder {
        public TextView rklsText;
        public TextView skbjText;
        public TextView yixText;
        public TextView yixTitle;
        public TextView kexText;
        public TextView sksjSkddText;
        public LinearLayout choiceLayout;
        public TextView skbzText;
        public LinearLayout rklsLayout;
        public ImageView choosedImage;
        public TextView skfsText;
        public ColorStateList rklsDefaultColors;
    }

    /**
     * Callbacks run after the handlers have updated isChoosed. onItemClick follows a row tap,
     * onGroupToggle follows a header or teacher-row tap, and onTextClick follows a teacher-name
     * tap, which changes no flag.
     */
    public interface ItemListener {
        void onItemClick(int position);
        void onTextClick(int position);
        void onGroupToggle(int position);
    }

    /**
     * Returns the live list rather than a copy, so edits made through it show after
     * notifyDataSetChanged.
     */
    public List<Skbj> getItems(){
        return items;
    }

    /**
     * Takes effect at the next bind; this method does not call notifyDataSetChanged.
     */
    public void setCheckMode(String checkMode) {
        this.checkMode = checkMode;
    }
}
