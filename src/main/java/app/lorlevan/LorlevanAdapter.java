/*
 * Configures GenericTemplateAdapter for JkapNewBean rows. It hands the adapter an ItemBinder that
 * names the row layout, creates a LorlevanItemViewHolder as each row's tag, fills the holder from
 * the inflated view and binds a row's data to it. initView and bindView cast the holder to
 * LorlevanItemViewHolder, the type createTag returns. A row shows the getKssj() time. It hides the
 * getKsdd() and getKcmc() sections when those are null or empty, and picks the course label string
 * by whether getDm() has non-blank text.
 */
package app.lorlevan;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jkap.bean.JkapNewBean;

import app.adapter2.GenericTemplateAdapter;

public class LorlevanAdapter extends GenericTemplateAdapter<JkapNewBean> {
    /**
     * Built in the constructor and registered through setBinder once it is complete.
     */
    ItemBinder viewBinder;
    Context context;
    public LorlevanAdapter(Context context){
        super(context);
        this.context=context;
        viewBinder =new ItemBinder() {
            // 初始化view
            @Override
            public void initView(View view, Object holder) {
                // Any holder other than a LorlevanItemViewHolder throws ClassCastException here.
                LorlevanItemViewHolder itemHolder = (LorlevanItemViewHolder) holder;
                itemHolder.startTime = (TextView) view.findViewById(R.id.jkap_jksj);
                itemHolder.venueTip = (TextView) view.findViewById(R.id.jkap_ksdd_tip);
                itemHolder.venue = (TextView) view.findViewById(R.id.jkap_ksdd);
                itemHolder.courseTip = (TextView) view.findViewById(R.id.jkap_jkkc_tip);
                itemHolder.course = (TextView) view.findViewById(R.id.jkap_jkkc);
                itemHolder.root=(LinearLayout) view.findViewById(R.id.jkap_ll);
                itemHolder.venueLayout=(LinearLayout) view.findViewById(R.id.jkap_ksdd_layout);
                itemHolder.courseLayout=(LinearLayout) view.findViewById(R.id.jkap_jkkc_layout);
            }

            @Override
            public void bindView(Object holder, int position) {
                try {
                    // getItem comes from the generic base class and returns the row as a
                    // JkapNewBean, so no cast is needed.
                    JkapNewBean item = getItem(position);
                    ((LorlevanItemViewHolder) holder).startTime.setText(item.getKssj());
                    ((LorlevanItemViewHolder) holder).venue.setText(item.getKsdd());
                    // The null check comes first so that length() is never called on null; null
                    // and empty both hide the venue section.
                    if(item.getKsdd()!=null && item.getKsdd().length()>0) {
                        ((LorlevanItemViewHolder) holder).venueLayout.setVisibility(View.VISIBLE);
                    }else{
                        ((LorlevanItemViewHolder) holder).venueLayout.setVisibility(View.GONE);
                    }
                    // 监考课程名称，考试名称
                    if(item.getDm()!=null && item.getDm().trim().length()>0) {//自建
                        ((LorlevanItemViewHolder) holder).courseTip.setText(context.getResources().getString(R.string.tab_ksmc));
                    }else {//系统
                        ((LorlevanItemViewHolder) holder).courseTip.setText(context.getResources().getString(R.string.tab_jkkc));
                    }
                    ((LorlevanItemViewHolder) holder).course.setText(item.getKcmc());
                    // Unlike the getDm() check above, this test does not trim, so a course text of
                    // only spaces still shows its section.
                    if(item.getKcmc() != null && item.getKcmc().length()>0){
                        ((LorlevanItemViewHolder) holder).courseLayout.setVisibility(View.VISIBLE);
                    }else {
                        ((LorlevanItemViewHolder) holder).courseLayout.setVisibility(View.GONE);
                    }
                    ((LorlevanItemViewHolder) holder).root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }catch (Exception e){
                    // Any exception thrown while binding is caught and printed, so the row keeps
                    // whatever was set before the failure and the list keeps working.
                    e.printStackTrace();
                }
            }

            // 获取布局Id
            @Override
            public int getLayoutId() {
                // Layout inflated for each new row; the ids looked up in initView must exist in
                // it.
                return R.layout.adapter_jkap_item;
            }

            @Override
            public Object createTag() {
                // A fresh holder per inflated row, which initView then fills.
                return new LorlevanItemViewHolder();
            }
        };
        // Called last in the constructor, after context and viewBinder are assigned, so the
        // binder's callbacks can use both.
        setBinder(viewBinder);
    }
    /**
     * Static, so it holds no reference to the adapter; each field is assigned in initView.
     */
    static class LorlevanItemViewHolder{
        public TextView startTime;
        public TextView venueTip;
        public TextView venue;
        public TextView courseTip;
        public TextView course;
        public LinearLayout root;
        public LinearLayout venueLayout;
        public LinearLayout courseLayout;
    }
}
