/*
 * Shows a sectioned list where each entry of tags is a section: the header shows the entry's
 * source, and the children are the entry's menus, placed through SectionedRecyclerAdapter's
 * position index. Only menus whose state is "0" are shown and clickable. A click builds a Subject
 * from the section source and the menu's code and name, and passes it to the hosting
 * ServerEditPageActivity. expandedStates holds one flag per section; the header's open view flips
 * it, and the flag picks that view's caption.
 */
package app.message;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.DescHolder;
import com.dorlalia.activity_kb_common.bean.HeaderHolder;
import com.dorlalia.activity_kb_common.bean.HotelEntity;
import com.dorlalia.activity_kb_common.ui.activity.frame.ServerEditPage2Activity;
import com.dorlalia.activity_kb_common.ui.activity.frame.ServerEditPageActivity;
import com.qianmo.dragrecyclerview.Subject;

import java.util.ArrayList;

import config.DensityUtil;

public class HotelTagAdapter extends SectionedRecyclerAdapter<HeaderHolder, DescHolder, RecyclerView.ViewHolder> {
    public ArrayList<HotelEntity.TagsEntity> tags;
    private Context context;
    private LayoutInflater inflater;
    /**
     * One flag per section, keyed by section index. A section that was never clicked reads as
     * false, so its caption starts as the one onBindHeaderViewHolder picks for false.
     */
    private SparseBooleanArray expandedStates;

    public HotelTagAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.expandedStates = new SparseBooleanArray();
    }

    public void setTags(ArrayList<HotelEntity.TagsEntity> tags) {
        this.tags = tags;
        // notifyDataSetChanged reaches the base class's data observer, which rebuilds the position
        // index from the new list. Without it the item count would stay at the old list's size.
        notifyDataSetChanged();
    }


    @Override
    protected int getGroupCount() {
        return DensityUtil.isEmpty(tags) ? 0 : tags.size();
    }

    @Override
    protected int getChildCount(int section) {
        // Counts every menu, including those whose state is not "0". Those still take a position
        // and are bound as GONE rows.
        int result = DensityUtil.isEmpty(tags.get(section).menus) ? 0 : tags.get(section).menus.size();
        return result;
    }

    @Override
    protected boolean hasFooter(int section) {
        // No section has a footer, so the footer view type is never produced and the null footer
        // holder is never requested.
        return false;
    }

    @Override
    protected HeaderHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new HeaderHolder(inflater.inflate(R.layout.hotel_title_item, parent, false));
    }

    @Override
    protected DescHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new DescHolder(inflater.inflate(R.layout.hotel_desc_item, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup viewGroup, int viewType) {
        return null;
    }

    @Override
    protected void onBindHeaderViewHolder(final HeaderHolder headerHolder, final int section) {
        headerHolder.openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caption is chosen from the state before the flip, which gives the same
                // caption the bind step picks for the new state. notifyDataSetChanged then rebinds
                // every row.
                boolean isExpanded = expandedStates.get(section);
                String caption = isExpanded ? "展开" : "关闭";
                expandedStates.put(section, !isExpanded);
                headerHolder.openView.setText(caption);
                notifyDataSetChanged();
            }
        });
        // The open view is hidden on every bind, though its listener and caption are still set.
        headerHolder.openView.setVisibility(View.GONE);
        headerHolder.titleView.setText(tags.get(section).source);

        String openCaption = expandedStates.get(section) ? "关闭" : "展开";
        headerHolder.openView.setText(openCaption);
    }

    @Override
    protected void onBindChildViewHolder(final DescHolder descHolder, int section, final int i) {
        if(tags.get(section).menus.get(i).state!= null  && tags.get(section).menus.get(i).state.equals("0")){
            descHolder.descView.setVisibility(View.VISIBLE);
            descHolder.descView.setText(tags.get(section).menus.get(i).menuName);
            final String menuCode = tags.get(section).menus.get(i).menuCode;
            final String menuName = tags.get(section).menus.get(i).menuName;
            final String source = tags.get(section).source;
            try {
                // getIdentifier returns 0 when no string resource is named after menuCode, and
                // setText(0) then throws Resources.NotFoundException. The catch leaves menuName as
                // the text.
                if(BaseApplication.multiLanguage.equals("1")){
                    int name = context.getResources().getIdentifier(tags.get(section).menus.get(i).menuCode, "string", context.getPackageName());
                    descHolder.descView.setText(name);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Code, name and source are captured at bind time, so a click reports the values of
            // the row as it was last bound.
            descHolder.descView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Subject subject = new Subject("",source,menuCode,menuName);
                    if (context instanceof ServerEditPageActivity) {
                        ((ServerEditPageActivity)context).onSubjectClicked(subject);
                    }else if (context instanceof ServerEditPage2Activity) {

                    }
                }
            });
        }else{
            descHolder.descView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder viewHolder, int section) {

    }
}
