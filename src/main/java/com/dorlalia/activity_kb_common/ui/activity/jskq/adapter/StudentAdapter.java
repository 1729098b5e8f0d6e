/*
 * Lists student beans, each row showing number, name, class name and one label/value block per
 * entry of the bean's getKqycxx list. The name colour depends on whether getXb equals "女". The
 * click listener is fixed in the constructor. setStudents copies the given elements into the
 * adapter's own list and refreshes. getView reuses a StudentHolder and rebuilds the per-entry
 * blocks on each bind. Every returned row forwards clicks to the listener with its position.
 */
package com.dorlalia.activity_kb_common.ui.activity.jskq.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.JskqXsBean;
import com.dorlalia.activity_kb_common.ui.activity.jskq.MyLayout.AutoNextLineLinearlayout;
import config.ColorUtil;
import config.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class StudentAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter; setStudents refills this same list instead of replacing it.
     */
    private List<JskqXsBean> students;// 存要显示的数据

    /**
     * 构造方法，传入点击监听器
     */
    public StudentAdapter( Context context, OnStudentClickListener listener ) {
        this.context = context;
        // There is no setter, so the listener passed here serves for the adapter's whole life.
        this.listener = listener;
        students = new ArrayList<JskqXsBean>();
        inflater = LayoutInflater.from( context );
    }

    @Override
    public int getCount() {
        return students.size();
    }

    /**
     * 得到要显示的item
     */
    @Override
    public View getView( final int position, View convertView, ViewGroup parent ) {
        StudentHolder holder = null;
        View view = null;
        if ( convertView == null ) {
            holder = new StudentHolder();
            view = inflater.inflate( R.layout.adapter_jskq_nr, null );
            holder.numberView = (TextView) view.findViewById( R.id.jskq_adap_nr_xh );
            holder.nameView = (TextView) view.findViewById( R.id.jskq_adap_nr_xm );
            holder.classView = (TextView) view.findViewById( R.id.jskq_adap_nr_bj );
            holder.container = (AutoNextLineLinearlayout) view.findViewById( R.id.jskq_adap_nr_container );
            view.setTag( holder );
        } else {
            holder = (StudentHolder) convertView.getTag();
            // Entry blocks are built at runtime, so those left by the row's previous position must
            // be cleared; otherwise they would pile up on each reuse.
            holder.container.removeAllViews();
            view = convertView;
        }
        try {
            JskqXsBean bean = students.get( position );
            holder.numberView.setText( bean.getXh() );
            holder.nameView.setText( bean.getXm() );
            // "女" selects name_orange_text and any other value selects button_selected. The colour
            // is set in both branches because a reused row keeps its old colour.
            if ( bean.getXb().equals( "女" ) ) {
                holder.nameView.setTextColor( ColorUtil.getColor( context, R.color.name_orange_text ) );
            } else {
                holder.nameView.setTextColor( ColorUtil.getColor( context, R.color.button_selected ) );
            }
            holder.classView.setText( bean.getXzbjmc() );

            List<JskqXsBean.KqycxxBean> yc_array = bean.getKqycxx();
            // One horizontal block is added per entry; an empty list leaves the container empty.
            for ( int i = 0; i < yc_array.size(); i++ ) {
                JskqXsBean.KqycxxBean yc = yc_array.get( i );
                LinearLayout layout = new LinearLayout( context );
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( 0, LinearLayout.LayoutParams.WRAP_CONTENT, 1 );
                layout.setLayoutParams( layoutParams );
                // Padding values pass through DensityUtil.dp2px as 10, 5, 20 and 5 for left, top,
                // right and bottom.
                layout.setPadding( DensityUtil.dp2px( context, 10 ), DensityUtil.dp2px( context, 5 ),
                        DensityUtil.dp2px( context, 20 ), DensityUtil.dp2px( context, 5 ) );

                TextView lable = new TextView( context );
                lable.setTextColor( ColorUtil.getColor( context, R.color.select_course_teacher ) );
                lable.setTextSize( TypedValue.COMPLEX_UNIT_SP, 14 );
                // Label and value sit side by side, e.g. getYclx "X" and getYccs "2" show "X："
                // followed by "2".
                lable.setText( yc.getYclx() + "：" );
                TextView value = new TextView( context );
                value.setTextColor( ColorUtil.getColor( context, R.color.select_course_teacher ) );
                value.setTextSize( TypedValue.COMPLEX_UNIT_SP, 14 );
                value.setText( yc.getYccs() );
                layout.addView( lable );
                layout.addView( value );
                holder.container.addView( layout );
            }

        } catch ( Exception e ) {
            e.printStackTrace();
        }
        // Set outside the try, so every returned row gets a click listener even when binding
        // fails. Each bind captures the position it shows now.
        view.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                listener.onStudentClick( position );
            }
        } );
        return view;
    }

    /**
     * 传递数据
     */
    public void setStudents( List students ) {
        // Clear then addAll keeps the same list object. The raw List parameter means element types
        // are not checked here.
        this.students.clear();
        this.students.addAll( students );
        notifyDataSetChanged();
    }

    @Override
    public Object getItem( int arg0 ) {
        // Always returns null, so callers look items up in their own data by position.
        return null;
    }

    @Override
    public long getItemId( int arg0 ) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * 视图持有类
     */
    static class StudentHolder {
        private TextView numberView;// 学号控件
        private TextView nameView; // 姓名控件
        private TextView classView; // 班级
        private AutoNextLineLinearlayout container;
    }

    public interface OnStudentClickListener {
        void onStudentClick( int position );
    }

    private OnStudentClickListener listener;
}
