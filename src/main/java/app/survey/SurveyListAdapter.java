/*
 * Binds survey or exam designs to rows with a name, time, status text, level, publish and delete
 * buttons and three action areas, and routes each tap to one SurveyItemListener as an action code.
 * getView reuses a cached SurveyViewHolder and fills the texts from the item. It sets colours, the
 * publish label and the clickability of the level views from the publish status fbzt, and picks
 * the first two labels from kind. It then tags every clickable view with the position. onClick
 * maps the view id to a code from 0 to 4 and finds the item through that tag. The exception is
 * action area 3 when the item's dj is "0": it opens a dialog itself instead of calling the
 * listener.
 */
package app.survey;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.SqeListBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.List;

public class SurveyListAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater ;
    private Context context;
    private List<SqeListBean.ListBean> items;
    private SurveyItemListener listener;
    private int mode;
    /**
     * Compared with two literals in getView to choose the wording of labels 1 and 2.
     */
    private String kind;

    public interface SurveyItemListener {
        public void onItemAction(View view, SqeListBean.ListBean item, int mode);
    }

    public SurveyListAdapter(Context context, List<SqeListBean.ListBean> items, SurveyItemListener listener, int mode, String kind) {
        this.context=context;
        inflater = LayoutInflater.from(context);
        this.listener=listener;
        this.mode=mode;
        this.items=items;
        this.kind=kind;
    }



    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Always reports not empty, even with zero items, so a ListView's empty view is never shown
     * for this adapter.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SurveyViewHolder holder = null;

        if (convertView == null) {

            holder = new SurveyViewHolder();
            convertView = inflater.inflate(R.layout.itme_dynsqelist, null);
            holder.fileName = (TextView) convertView.findViewById(R.id.wjmc);
            holder.time = (TextView) convertView.findViewById(R.id.nr_sj);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.sc);
            holder.publishButton = (TextView) convertView.findViewById(R.id.button_fb);
            holder.statusView = (TextView) convertView.findViewById(R.id.title_zt);
            holder.levelView = (TextView) convertView.findViewById(R.id.nr_dj);

            holder.button1Layout = (RelativeLayout) convertView.findViewById(R.id.buttin_1);
            holder.button2Layout = (RelativeLayout) convertView.findViewById(R.id.buttin_2);
            holder.button3Layout = (RelativeLayout) convertView.findViewById(R.id.buttin_3);
            holder.icon1 = (ImageView) convertView.findViewById(R.id.icon_1);
            holder.icon2 = (ImageView) convertView.findViewById(R.id.icon_2);
            holder.icon3 = (ImageView) convertView.findViewById(R.id.icon_3);

            holder.levelTitle = (TextView) convertView.findViewById(R.id.title_dj);

            holder.label1 = (TextView) convertView.findViewById(R.id.text_1);
            holder.label2 = (TextView) convertView.findViewById(R.id.text_2);
            holder.label3 = (TextView) convertView.findViewById(R.id.text_3);

            convertView.setTag(holder);

        } else {
            holder = (SurveyViewHolder) convertView.getTag();
        }

        if(items!=null&&items.size()>0){
            SqeListBean.ListBean item = items.get(position);

            holder.fileName.setText(item.getWjmc());
            holder.time.setText(item.getTime());
            holder.statusView.setText(item.getWjzt());
            holder.levelView.setText(item.getDj());

            // Listeners for these five views are set again on every bind. The level views get
            // theirs only in the status branches below.
            holder.button1Layout.setOnClickListener(this);
            holder.button2Layout.setOnClickListener(this);
            holder.button3Layout.setOnClickListener(this);

            holder.publishButton.setOnClickListener(this);
            holder.deleteButton.setOnClickListener(this);


            // getFbzt(), getDj() and kind are all dereferenced, so none may be null. A status
            // outside 0, 1 and 2 keeps whatever text, colours and clickability the recycled row
            // last had.
            if(item.getFbzt().equals("0")){
                holder.publishButton.setText("发布");

                holder.statusView.setTextColor(context.getResources().getColor(R.color.text_zynr));
                holder.levelTitle.setTextColor(context.getResources().getColor(R.color.text_zynr));
                holder.levelView.setTextColor(context.getResources().getColor(R.color.text_zynr));

                holder.publishButton.setVisibility(View.VISIBLE);
                // Needed for recycled rows: a listener attached while the row showed status 1 or 2
                // stays on these views, but a view that is not clickable never runs it on a tap.
                holder.levelTitle.setClickable(false);
                holder.levelView.setClickable(false);
            }
            else if(item.getFbzt().equals("1")){
                holder.publishButton.setText("停止");

                holder.statusView.setTextColor(context.getResources().getColor(R.color.color_zspj_4));
                holder.levelTitle.setTextColor(context.getResources().getColor(R.color.generay_titlebar_bg));
                holder.levelView.setTextColor(context.getResources().getColor(R.color.generay_titlebar_bg));


                holder.publishButton.setVisibility(View.VISIBLE);
                // setOnClickListener also turns clickability on. Together with the setClickable
                // calls, this makes a row that previously showed status 0 tappable again.
                holder.levelTitle.setOnClickListener(this);
                holder.levelView.setOnClickListener(this);
                holder.levelTitle.setClickable(true);
                holder.levelView.setClickable(true);
            }
            else if(item.getFbzt().equals("2")){
                // For status 2 the button's text is the status value itself. INVISIBLE hides the
                // button but keeps its space in the layout, unlike GONE.
                holder.publishButton.setText(item.getFbzt());

                holder.statusView.setTextColor(context.getResources().getColor(R.color.color_xmxg_1));
                holder.levelTitle.setTextColor(context.getResources().getColor(R.color.generay_titlebar_bg));
                holder.levelView.setTextColor(context.getResources().getColor(R.color.generay_titlebar_bg));


                holder.publishButton.setVisibility(View.INVISIBLE);
                holder.levelTitle.setOnClickListener(this);
                holder.levelView.setOnClickListener(this);
                holder.levelTitle.setClickable(true);
                holder.levelView.setClickable(true);
            }
            // Only these two kind values change labels 1 and 2. Any other kind leaves the text
            // from the layout or from the row's previous bind.
            if(kind.equals("考卷设计")){
                holder.label1.setText("设计考卷");
                holder.label2.setText("发送考卷");

            }
            else if(kind.equals("问卷设计")){
                holder.label1.setText("设计问卷");
                holder.label2.setText("发送问卷");
            }

            // Runs after button3Layout got the adapter as its listener, so for dj "0" the
            // anonymous listener replaces it and a tap shows the dialog without reaching the
            // SurveyItemListener. The else branch restores the adapter as listener for rows reused
            // from a dj "0" item.
            if(item.getDj().equals("0")){
                holder.button3Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new dialog is built on each tap. It can be dismissed with the back key
                        // because of setCancelable(true), and its single button cancels it.
                        CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context).setTitle("无人答题，暂时无法进行分析。")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();

                                    }
                                })
                                .create();
                        dialog.setCancelable(true);
                        dialog.show();
                    }
                });;
                holder.icon3.setBackgroundResource(R.drawable.ic_sys_gray);
                holder.label3.setTextColor(context.getResources().getColor(R.color.Grey3));
            }
            else{
                holder.button3Layout.setOnClickListener(this);
                holder.icon3.setBackgroundResource(R.drawable.khzy);
                holder.label3.setTextColor(context.getResources().getColor(R.color.Grey2));
            }


            // Every view that onClick can receive is tagged, because onClick casts getTag() to
            // Integer.
            holder.button1Layout.setTag(position);
            holder.button2Layout.setTag(position);
            holder.button3Layout.setTag(position);

            holder.publishButton.setTag(position);
            holder.deleteButton.setTag(position);

            holder.levelTitle.setTag(position);
            holder.levelView.setTag(position);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The code comes from the view id only, never from the mode field. Area 1 gives 0, area 2
        // gives 1, area 3 gives 2, publish gives 3, and delete, the level value and the level
        // title all give 4. For example, tapping delete on row 5 calls onItemAction(v,
        // items.get(5), 4).
        switch (v.getId()){
            case R.id.buttin_1:
                listener.onItemAction(v,items.get((Integer) v.getTag()),0);
                break;
            case R.id.buttin_2:
                listener.onItemAction(v,items.get((Integer) v.getTag()),1);
                break;
            case R.id.buttin_3:
                listener.onItemAction(v,items.get((Integer) v.getTag()),2);
                break;
            case R.id.button_fb:
                listener.onItemAction(v,items.get((Integer) v.getTag()),3);
                break;
            case R.id.sc:
                listener.onItemAction(v,items.get((Integer) v.getTag()),4);
                break;
            case R.id.nr_dj:
                listener.onItemAction(v,items.get((Integer) v.getTag()),4);
                break;
            case R.id.title_dj:
                listener.onItemAction(v,items.get((Integer) v.getTag()),4);
                break;
        }
    }

    /**
     * Filled once per inflated row and reused through the row's tag. icon1 and icon2 are looked up
     * but never changed by getView.
     */
    public final class SurveyViewHolder {
        public TextView fileName;
        public TextView time;
        public TextView deleteButton;
        public TextView publishButton;
        public TextView statusView;
        public TextView levelView;
        public TextView levelTitle;

        public TextView label1;
        public TextView label2;
        public TextView label3;

        public RelativeLayout button1Layout;
        public RelativeLayout button2Layout;
        public RelativeLayout button3Layout;

        public ImageView icon1;
        public ImageView icon2;
        public ImageView icon3;
    }
}
