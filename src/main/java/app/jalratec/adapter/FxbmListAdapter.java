/*
 * Shows a list of rows, each built from a KbmxxBean, with three texts and a checkbox. Rows that
 * repeat the previous row's getYxbmc value hide that text, so it acts as a group header. Checked
 * state is read from each bean every time a row is bound; nothing in this adapter changes it.
 * Clicks on the row layout and checkbox (only when selectionMode is 1) and on the getNjzymc text
 * go through onClick to the ItemClickListener. The row position is stored as the clicked view's
 * tag.
 */
package app.jalratec.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.FXBM.bean.FxbmBean;

import java.util.List;

import config.Logger;

public class FxbmListAdapter extends BaseAdapter implements View.OnClickListener{
    private Activity activity;
    private FxbmListAdapter.ItemClickListener listener;
    private LayoutInflater inflater;
    private List<FxbmBean.ResultsetBean.KbmxxBean> items;
    /**
     * A value of 1 shows each row's checkbox and makes the row layout and checkbox clickable; any
     * other value hides the checkbox and leaves only the getNjzymc text clickable.
     */
    private int selectionMode;

    public FxbmListAdapter(Activity activity, List<FxbmBean.ResultsetBean.KbmxxBean> items,
                           FxbmListAdapter.ItemClickListener listener, int selectionMode) {
        this.activity =activity;
        this.inflater = LayoutInflater.from(activity);
        this.listener = listener;
        this.items=items;
        this.selectionMode = selectionMode;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A row is inflated, and its child views cached in a ViewHolder kept as the row's tag,
        // only when no recycled view is passed in, so every value below must be set on each call.
        FxbmListAdapter.ViewHolder holder = null;
        if (view == null) {
            holder = new FxbmListAdapter.ViewHolder();
            view = inflater.inflate(R.layout.itme_fxbmlist, null);
            holder.itemLayout =view.findViewById(R.id.kchlay);
            holder.collegeName= (TextView) view.findViewById(R.id.title);
            holder.majorName=view.findViewById(R.id.kcmc);
            holder.subjectName=view.findViewById(R.id.title_zy);
            holder.checkBox=view.findViewById(R.id.check_box_rl);
            view.setTag(holder);
        } else {
            holder = (FxbmListAdapter.ViewHolder) view.getTag();
        }
        FxbmBean.ResultsetBean.KbmxxBean bean=items.get(i);
        holder.collegeName.setText(bean.getYxbmc());
        holder.majorName.setText(bean.getNjzymc());
        holder.subjectName.setText(bean.getSsxkmc());
        // Only adjacent equal values are merged: values A, A, B show the text on rows 0 and 2 and
        // hide it on row 1.
        if (i>0&&items.get(i).getYxbmc().equals(items.get(i-1).getYxbmc())){
            holder.collegeName.setVisibility(View.GONE);
        } else {
            holder.collegeName.setVisibility(View.VISIBLE);
        }
        // Both branches are needed because a recycled row still shows the previous item's checkbox
        // state.
        if (items.get(i).isChecked()){
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);

        }
        //判断是否为多选模式
        if (selectionMode==1){
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.itemLayout.setOnClickListener(this);
            holder.checkBox.setOnClickListener(this);
            // The position is stored as the tag so the listener can map the clicked view back to
            // an index in items through getTag.
            holder.itemLayout.setTag(i);
            holder.checkBox.setTag(i);
        } else { //为单选模式
            holder.checkBox.setVisibility(View.GONE);
        }
        // The getNjzymc text is clickable in both selection modes.
        holder.majorName.setOnClickListener(this);
        holder.majorName.setTag(i);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Each of the three handled ids is passed to the listener unchanged; clicks from any other
        // view are ignored.
        switch (view.getId()){
            case R.id.kchlay:
                Logger.e("onClick","kchlay");
                listener.clickListener(view);
                break;
            case R.id.check_box_rl:
                Logger.e("onClick","kchlay");
                listener.clickListener(view);
                break;
            case R.id.kcmc:
                Logger.e("onClick","kcmc");
                listener.clickListener(view);
                break;
        }
    }

    /**
     * Receives the clicked view; its tag holds the row position as an Integer.
     */
    public interface ItemClickListener {
        void clickListener(View view);
    }

    /**
     * Caches a row's child views so findViewById runs only when that row is first inflated.
     */
    public final class ViewHolder {
        public TextView collegeName;
        public TextView subjectName;
        public TextView majorName;
        public RelativeLayout itemLayout;
        public CheckBox checkBox;


    }
}
