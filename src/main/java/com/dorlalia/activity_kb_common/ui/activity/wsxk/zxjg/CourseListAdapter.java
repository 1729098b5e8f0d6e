/*
 * Supplies list rows from Zxxq items, using one of two row layouts chosen by mode ("" or "yx").
 * setCourses fills the adapter's own list. getView inflates a row for the current mode and hands
 * it to bindRow, which writes texts, colours and icons and attaches click handlers. A row click
 * flips the chosen flag on the clicked item and on every item that shares its non-empty
 * getSkbzdm(), then reports the position through ItemActionListener. getSelectedCount later reads
 * those same flags, so the list entries are the state shared by rendering, clicks and counting.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsxk.zxjg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Zxxq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.Logger;
import config.ColorUtil;
import config.DrawableUtil;
import app.util.NoOpHelper;

/**
 * 课程列表适配器，按 mode 渲染两种行布局：
 * mode 为 "" 时为在线选课模式（zxxq_text），mode 为 "yx" 时为已选课程模式（yxxq_text）。
 * 行内的选中切换及同一授课班组课程的联动在本地数据集上处理，
 * 其它点击通过 {@link ItemActionListener} 交给外部处理。
 */
public class CourseListAdapter extends BaseAdapter {
    /**
     * setCourses refills this list in place and getCourses returns it by reference, so callers see
     * the chosen flags that row clicks write.
     */
    private ArrayList<Zxxq> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Stays "" with the two-argument constructor. getView and bindRow compare it on every call,
     * and getSelectedCount chooses its filter from it.
     */
    private String mode="";
    /**
     * The click handlers call this without a null check, so a non-null listener must be passed to
     * either constructor.
     */
    private ItemActionListener listener;
    /** 为 false 时在线选课模式下不允许点击选中/取消 */
    private boolean selectable=true;

    /**
     * 课程项的统一类型，兼具两种模式
     */
    static class ViewHolder{
        //课程名称--两种模式共用
        public TextView courseName;
        //学分标签（仅在线选课模式）
        public TextView creditLabel;
        //学分(仅选课模式)
        public TextView credit;
        // 教师标签--两种模式共用
        public TextView teacherLabel;
        //教师--两种模式共用
        public TextView teacher;
        // 上课班级标签（仅在线选课模式）
        public TextView classInfoLabel;
        //上课班级（仅在线选课模式）
        public TextView classInfo;
        /**
         * Filled with getLb() and shown only on the first row of each run of equal categories; see
         * bindRow.
         */
        public TextView categoryLabel;
        /**
         * bindRow hides this view on every row in both modes.
         */
        public TextView categoryTop;
        //详情--仅在线选课模式
        public TextView detailButton;
        //课程是否被选中--两种不同模式
        private ImageView checkIcon;
        //Item点击区域--两种模式共用
        private LinearLayout rowLayout;
        private LinearLayout qtLayout;

	    //--------------------------------已选课程模式需要---------------//
        //已选标签（仅已选课程模式）
        public TextView chosenLabel;
        //已选课程数量--(仅已选课程模式)
        public TextView chosenCount;
        //可选标签（仅已选课程模式）
        public TextView availableLabel;
        //可选课程数量--(仅已选课程模式)
        public TextView available;
        //推荐课程复选框--(仅已选课程模式)
        public CheckBox tjCheckBox;

    }

    /**
     * 行级交互事件回调接口
     */
    public interface ItemActionListener {
        /** 课程行的选中状态被切换后回调（两种模式） */
        void onItemClick(int position);
        /** 点击详情按钮 */
        void onDetailClick(int position);
        /** 点击教师姓名（两种模式） */
        void onTeacherClick(int position);
        /** 点击课程名称（两种模式） */
        void onCourseClick(int position);
    }

    /**
     * Leaves mode at "", so rows use the online-selection layout.
     */
    public CourseListAdapter(Context ctx,ItemActionListener listener) {
        this.context = ctx;
        this.listener = listener;
        this.items = new ArrayList<Zxxq>();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * mode should be "" or "yx", because those are the only values getView builds a row layout
     * for.
     */
    public CourseListAdapter(Context ctx, ItemActionListener listener,String mode) {
        this.context = ctx;
        this.mode=mode;
        this.listener = listener;
        this.items = new ArrayList<Zxxq>();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    /**
     * Replaces the contents rather than the list object, so a list previously returned by
     * getCourses sees the new items. The argument must not be null because it is iterated
     * directly. notifyDataSetChanged runs once, after every item has been added.
     */
    public void setCourses(List<Zxxq> items) {
        if (this.items != null) {
            this.items.clear();
        }
        for (Zxxq zxxq : items) {
            this.items.add(zxxq);
        }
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

    /**
     * Ids are plain positions, so they change whenever setCourses reorders or replaces the data.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the live list, not a copy. Changes made through it are not shown until something
     * calls notifyDataSetChanged.
     */
    public ArrayList<Zxxq> getCourses() {
        return items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row for the current mode instead of reusing convertView, so the
        // holder stored as the tag always matches the layout that was just inflated.
        ViewHolder holder = new ViewHolder();
        View view = convertView;
        // Both layouts share view ids such as zxxq_text_kcmc_text and zxxq_text_layout. Holder
        // fields that belong only to the other mode stay null.
        if (mode.equals("")){
            view = inflater.inflate(R.layout.zxxq_text, null);
            //课程名称
            holder.courseName = (TextView) view.findViewById(R.id.zxxq_text_kcmc_text);
            //学分标签
            holder.creditLabel = (TextView) view.findViewById(R.id.zxxq_text_xf_text);
            //学分
            holder.credit = (TextView) view.findViewById(R.id.zxxq_text_xf);
            //教师标签
            holder.teacherLabel = (TextView) view.findViewById(R.id.zxxq_text_js_text);
            //教师
            holder.teacher = (TextView) view.findViewById(R.id.zxxq_text_js);
            //上课班级标签
            holder.classInfoLabel = (TextView) view.findViewById(R.id.zxxq_text_skbj_text);
            //上课班级
            holder.classInfo = (TextView) view.findViewById(R.id.zxxq_text_skbj);
            //课程类别标签
            holder.categoryLabel = (TextView) view.findViewById(R.id.zxxq_text_lb_text);
            //课程类别
            holder.categoryTop = (TextView) view.findViewById(R.id.zxxq_text_lb_top);
            holder.qtLayout= (LinearLayout) view.findViewById(R.id.ll_qt_layout);
            //详情按钮
            holder.detailButton = (TextView) view.findViewById(R.id.zxxq_text_xq);
            //课程是否被选中
            holder.checkIcon = (ImageView) view.findViewById(R.id.zxxq_text_is_choosed_image);
            //Item点击按钮
            holder.rowLayout = (LinearLayout) view.findViewById(R.id.zxxq_text_layout);

            view.setTag(holder);
        }else if(mode.equals("yx")){
            // The "yx" layout has no credit, class or detail views. Those holder fields stay null
            // here, and bindRow's "yx" branch never touches them.
            view = inflater.inflate(R.layout.yxxq_text, null);
            //课程名称
            holder.courseName = (TextView) view.findViewById(R.id.zxxq_text_kcmc_text);
            //教师标签
            holder.teacherLabel = (TextView) view.findViewById(R.id.zxxq_text_js_text);
            //教师
            holder.teacher = (TextView) view.findViewById(R.id.zxxq_text_js);
            //可选课程标签
            holder.availableLabel = (TextView) view.findViewById(R.id.zxxq_text_kexuan_text);
            //可选课程
            holder.available = (TextView) view.findViewById(R.id.zxxq_text_kexuan);
            //已选课程标签
            holder.chosenLabel = (TextView) view.findViewById(R.id.zxxq_text_yixuan_text);
            //已选课程
            holder.chosenCount = (TextView) view.findViewById(R.id.zxxq_text_yixuan);
            //是否推荐课程
            holder.tjCheckBox = (CheckBox) view.findViewById(R.id.yxxq_text_yxtj_cb);
            holder.qtLayout= (LinearLayout) view.findViewById(R.id.ll_qt_layout);
            //课程类别
            holder.categoryTop = (TextView) view.findViewById(R.id.zxxq_text_lb_top);
            //课程类别标签
            holder.categoryLabel = (TextView) view.findViewById(R.id.zxxq_text_lb_text);
            //课程是否被选中
            holder.checkIcon = (ImageView) view.findViewById(R.id.zxxq_text_is_choosed_image);
            //Item点击按钮
            holder.rowLayout = (LinearLayout) view.findViewById(R.id.zxxq_text_layout);

            view.setTag(holder);
        }
        // bindRow treats any mode other than "yx" as online mode.
        bindRow(holder,position,mode);

        return view;
    }

    /**
     * 将课程数据绑定到行，并设置行内各控件的点击处理
     * @param mode "yx" 为已选课程模式，其它为在线选课模式
     */
    private void bindRow(ViewHolder holder, final int position, String mode) {

        // The click handlers below capture this object rather than reading the list by position
        // again, so a toggle acts on the item this row was bound to.
        final Zxxq item = (Zxxq)this.items.get(position);
        if(mode.equals("yx")){
            // This branch needs getYxtj(), getLb() and getXuand() to be non-null, because equals
            // is called on each of them.
            holder.courseName.setText(item.getKcmc());
            holder.teacher.setText(item.getJs());
            holder.categoryLabel.setText(item.getLb());
            holder.available.setText(item.getKex());
            holder.chosenCount.setText(item.getYixuan());

            if(item.getYxtj().equals("1")){//是否为推荐课程
                holder.tjCheckBox.setChecked(true);
            }else{
                holder.tjCheckBox.setChecked(false);
            }
            // The checkbox only displays getYxtj(), and disabling it stops the user from toggling
            // it.
            holder.tjCheckBox.setClickable(false);
            holder.tjCheckBox.setEnabled(false);

            //同一类别的连续条目只在第一条显示类别
            if(position==0){
                holder.categoryLabel.setVisibility(View.VISIBLE);
                holder.categoryTop.setVisibility(View.GONE);
            }else{
                holder.categoryTop.setVisibility(View.GONE);
                // Only the previous item is compared, so equal categories that are not adjacent
                // each get their own label. For getLb() values A, A, B, A, the label shows on rows
                // 0, 2 and 3 and is hidden on row 1.
                if (item.getLb().equals(((Zxxq)this.items.get(position-1)).getLb())){
                    holder.categoryLabel.setVisibility(View.GONE);
                }else {
                    holder.categoryLabel.setVisibility(View.VISIBLE);
                }
            }
            NoOpHelper.noOp("","fillValutoToHolderYx mZxxq.getXuand()"+item.getXuand()+" position--"+position);
            // Rows whose getXuand() is "0" are drawn with the offed icon and no border. Binding
            // also clears their chosen flag, so they drop out of getSelectedCount even if they
            // were chosen before.
            if (item.getXuand().equals("0")){
                holder.courseName.setTextColor(ColorUtil.getColor(this.context, R.color.theme_mint_blue));
                holder.teacherLabel.setTextColor(ColorUtil.getColor(this.context, R.color.text_hint));
                holder.teacher.setTextColor(ColorUtil.getColor(this.context, R.color.theme_mint_blue));
                item.setChoosed(false);
                // Resource id 0 removes the row background, including any blue border left from an
                // earlier binding.
                holder.rowLayout.setBackgroundResource(0);
                holder.checkIcon.setImageDrawable(DrawableUtil.getDrawable(this.context,R.drawable.ic_check_zdy_on_offed ));
            }else{
                holder.courseName.setTextColor(ColorUtil.getColor(this.context, R.color.theme_mint_blue));
                holder.teacherLabel.setTextColor(ColorUtil.getColor(this.context, R.color.tv_dark_duck));
                holder.teacher.setTextColor(ColorUtil.getColor(this.context, R.color.theme_mint_blue));
                if (item.isChoosed()){
                    holder.checkIcon.setImageDrawable(DrawableUtil.getDrawable(this.context,R.drawable.ic_check_zdy_on_oned ));
                    holder.rowLayout.setBackgroundResource(R.drawable.bg_blue_border);
                }else{
                    holder.checkIcon.setImageDrawable(DrawableUtil.getDrawable(this.context,R.drawable.ic_check_zdy_off_oned));
                    holder.rowLayout.setBackgroundResource(0);
                }
            }
            holder.rowLayout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    Logger.e("TEST","Adapter");
                    // A row whose getXuand() is "0" ignores the click entirely, and no listener
                    // call follows.
                    if (!item.getXuand().equals("0")){
                        if (item.isChoosed()){
                            item.setChoosed(false);
                            // In this mode both branches write "1" to getXuand() of the item and
                            // its group, which keeps them clickable on the next tap. The selection
                            // itself lives only in the chosen flag.
                            item.setXuand("1");
                            /** 同一授课班组的课程一并取消选中 */
                            if(item.getSkbzdm()!=null&&item.getSkbzdm().length()>0){
                                for(Zxxq it:CourseListAdapter.this.items){
                                    if(it.getSkbzdm()!=null&&it.getSkbzdm().equals(item.getSkbzdm())){
                                        it.setChoosed(false);
                                        it.setXuand("1");
                                    }
                                }
                            }
                        }else{
                            item.setChoosed(true);
                            item.setXuand("1");
                            /** 同一授课班组的课程一并选中 */
                            if(item.getSkbzdm()!=null&&item.getSkbzdm().length()>0){
                                for(Zxxq it:CourseListAdapter.this.items){
                                    if(it.getSkbzdm()!=null&&it.getSkbzdm().equals(item.getSkbzdm())){
                                        it.setChoosed(true);
                                        it.setXuand("1");
                                    }
                                }
                            }
                        }
                        // Only the clicked position is reported, after the group update. The
                        // adapter does not call notifyDataSetChanged here, so other rows of the
                        // group are redrawn only when the list is refreshed.
                        listener.onItemClick(position);

                    }

                }
            });

            // Clicks on the teacher and the course name only forward the position and change no
            // flags.
            holder.teacher.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {
                    listener.onTeacherClick(position);

                }

            });

            holder.courseName.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {
                    listener.onCourseClick(position);
                }
            });
        }else{
            // Online mode also reads getXf() and getSkbj(). getLb() and getXuand() must be
            // non-null for the equals calls below.
            holder.courseName.setText(item.getKcmc());
            holder.credit.setText(item.getXf());
            holder.teacher.setText(item.getJs());
            holder.classInfo.setText(item.getSkbj());
            holder.categoryLabel.setText(item.getLb());

            // This uses the same category-run rule as the "yx" branch: the label shows at position
            // 0 or when getLb() differs from the previous item.
            if(position==0){
                holder.categoryLabel.setVisibility(View.VISIBLE);
                holder.categoryTop.setVisibility(View.GONE);
            }else{
                holder.categoryTop.setVisibility(View.GONE);
                if (item.getLb().equals(((Zxxq)this.items.get(position-1)).getLb())){
                    holder.categoryLabel.setVisibility(View.GONE);
                }else {
                    holder.categoryLabel.setVisibility(View.VISIBLE);
                }
            }
            // Here "1" is the locking value, whereas in the "yx" branch "0" locks a row. Binding
            // clears the chosen flag of a locked row.
            if (item.getXuand().equals("1")){
                holder.checkIcon.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_check_zdy_on_offed));
                holder.courseName.setTextColor(ColorUtil.getColor(context, R.color .theme_mint_blue));
                // Hint colours on the labels and values mark a locked row.
                holder.creditLabel.setTextColor(ColorUtil.getColor(context, R.color .hintcol));
                holder.credit.setTextColor(ColorUtil.getColor(context, R.color .hintcol));
                holder.teacherLabel.setTextColor(ColorUtil.getColor(context, R.color .hintcol));
                holder.teacher.setTextColor(ColorUtil.getColor(context, R.color .theme_mint_blue));
                holder.classInfoLabel.setTextColor(ColorUtil.getColor(context, R.color .hintcol));
                holder.classInfo.setTextColor(ColorUtil.getColor(context, R.color .hintcol));
                //不可选状态
                item.setChoosed(false);
                holder.rowLayout.setBackgroundResource(0);

            }else{
                holder.checkIcon.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_check_zdy_on_oned));
                holder.courseName.setTextColor(ColorUtil.getColor(context, R.color .theme_mint_blue));
                holder.creditLabel.setTextColor(ColorUtil.getColor(context, R.color .textcol));
                holder.credit.setTextColor(ColorUtil.getColor(context, R.color .textcol));
                holder.teacherLabel.setTextColor(ColorUtil.getColor(context, R.color .textcol));
                holder.teacher.setTextColor(ColorUtil.getColor(context, R.color .theme_mint_blue));
                holder.classInfoLabel.setTextColor(ColorUtil.getColor(context, R.color .textcol));
                holder.classInfo.setTextColor(ColorUtil.getColor(context, R.color .textcol));
                // The icon set just above is replaced here according to the chosen flag.
                if (item.isChoosed()){
                    holder.checkIcon.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_check_zdy_on_oned));
                    holder.rowLayout.setBackgroundResource(R.drawable.bg_blue_border);
                }else{
                    holder.checkIcon.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_check_zdy_off_oned));
                    holder.rowLayout.setBackgroundResource(0);
                }
            }

            holder.detailButton.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {
                    listener.onDetailClick(position);

                }

            });
            holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /** 不可选的课程或禁止选择时不处理点击 */
                    if (item.getXuand().equals("1") || !CourseListAdapter.this.selectable) {

                    } else {
                        // Unlike the "yx" branch, toggling here leaves getXuand() untouched. It
                        // flips only the chosen flag of the item and of items that share its
                        // non-empty getSkbzdm().
                        if (item.isChoosed()) {
                            item.setChoosed(false);
                            /** 同一授课班组的课程一并取消选中 */
                            if (item.getSkbzdm() != null && item.getSkbzdm().length() > 0) {
                                for (Zxxq it : CourseListAdapter.this.items) {
                                    if (it.getSkbzdm() != null && it.getSkbzdm().equals(item.getSkbzdm())) {
                                        it.setChoosed(false);
                                    }
                                }
                            }
                        } else{
                            item.setChoosed(true);
                            //同一授课班组的课程一并选中
                            if (item.getSkbzdm() != null && item.getSkbzdm().length() > 0) {
                                for (Zxxq it : CourseListAdapter.this.items) {
                                    if (it.getSkbzdm() != null && it.getSkbzdm().equals(item.getSkbzdm())) {
                                        it.setChoosed(true);
                                    }
                                }
                            }
                        }
                        // onItemClick fires only when a toggle has happened. Locked rows, and
                        // clicks while selectable is false, return silently.
                        listener.onItemClick(position);
                    }
                }
            });

            holder.teacher.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {
                    listener.onTeacherClick(position);

                }

            });

            holder.courseName.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    listener.onCourseClick(position);
                }
            });
            holder.classInfo.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * 计算当前已选课程中有效课程数(按课程id去重)
     */
    public int getSelectedCount() {
        // The map is keyed by getKcid(), so several chosen items with the same id count once.
        // Chosen items with ids K1, K1 and K2 give 2. A null id is also a valid HashMap key and
        // counts once.
        Map<String,String> sKcdm=new HashMap<String, String>();
        // The exclusion mirrors bindRow: "0" rows are skipped in "yx" mode and "1" rows in every
        // other mode, which are exactly the rows whose clicks are ignored.
        if(mode.equals("yx")) {
            for (int i = 0; i < items.size(); i++) {
                // Xuand 为 "0" 的课程不计入
                if (!items.get(i).getXuand().equals("0")) {
                    if (items.get(i).isChoosed() == true) {
                        sKcdm.put(items.get(i).getKcid(), items.get(i).getKcid());
                    }
                }
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                // Xuand 为 "1" 的课程不计入
                if (!items.get(i).getXuand().equals("1")) {
                    if (items.get(i).isChoosed() == true) {
                        sKcdm.put(items.get(i).getKcid(), items.get(i).getKcid());
                    }
                }
            }
        }
        // An empty list, or a list with nothing chosen, gives 0.
        return sKcdm.size();
    }

	/**
	 * Only the online-mode row handler reads this flag, and it reads it when the click happens. A
	 * change therefore applies from the next tap without rebinding, and "yx" rows stay clickable
	 * whatever the flag holds.
	 */
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}
}
