/*
 * Binds the JxpjWjs children of one outer group, one row per child, and decides for each row which
 * label the action button carries. getZt "0" gives 评价 in mode "0" or 未评 in mode "1"; any other
 * getZt, including null, gives 查看. The click handler then reads that label. 评价 while flag is false
 * opens a non-cancelable dialog, 未评 does nothing, and any other label is passed to the
 * OnCourseClickListener set through setListener.
 */
package app.evaluation.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zspj.bean.JxpjWjs;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.List;

import config.ColorUtil;
import config.DrawableUtil;
import config.AppConfig;

public class InnerCourseAdapter extends BaseAdapter {
    private Context context;
    private List<JxpjWjs> items;
    /**
     * Index of the outer row this list belongs to, stored from the constructor; getView's
     * parameter of the same name shadows it.
     */
    private Integer position;
    private LayoutInflater inflater;
    private OnCourseClickListener listener;
    private String mode;
    /**
     * True when the current time fell strictly inside the outer group's window; fixed for the life
     * of this adapter.
     */
    boolean flag;

    public InnerCourseAdapter(Context context, Integer position, boolean flag, String mode, List<JxpjWjs> items) {
        this.flag = flag;
        this.position = position;
        this.context = context;
        this.items = items;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Must be called before any click reaches the listener branch, because the click handler calls
     * it directly.
     */
    public void setListener(OnCourseClickListener listener) {
        this.listener = listener;
        notifyDataSetChanged();
    }

    class InnerCourseHolder {
        TextView evaluatorView;
        TextView evalTypeView;
        TextView courseTypeView;
        TextView courseNameView;
        TextView classCodeView;
        TextView classCodeTitleView;
        TextView actionView;
        LinearLayout layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InnerCourseHolder holder = null;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.jxpj_inner_item_text, parent, false);
            holder = new InnerCourseHolder();

            holder.classCodeView = (TextView) convertView.findViewById(R.id.text_skbjdm);
            holder.classCodeTitleView = (TextView) convertView.findViewById(R.id.text_skbjdm_title);
            holder.courseNameView = (TextView) convertView.findViewById(R.id.text_kcmc);
            holder.courseTypeView = (TextView) convertView.findViewById(R.id.text_kclb);
            holder.evalTypeView = (TextView) convertView.findViewById(R.id.text_pjlb);
            holder.evaluatorView = (TextView) convertView.findViewById(R.id.text_pjr);
            holder.actionView = (TextView) convertView.findViewById(R.id.btn_pj);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.text_layout);

            convertView.setTag(holder);
        } else {
            holder = (InnerCourseHolder) convertView.getTag();
        }

        final JxpjWjs course = items.get(position);
        // Course name followed by getXf in parentheses.
        holder.courseNameView.setText(course.getKcmc() + "(" + course.getXf() + ")");
        holder.courseTypeView.setText(course.getPjlxmc());
        // Only a current user whose usertype is "TEA" sees getPjztmc; other users get an empty
        // string, so a recycled row never keeps the old text.
        if(AppConfig.currentUser.usertype.equals("TEA")){
            holder.evalTypeView.setText(course.getPjztmc());
        }else{
            holder.evalTypeView.setText("");
        }
        // The class code and its title show only when getPjfs is "skbj" and getSkbjdm has
        // non-blank text; the code is trimmed before display. getPjfs is copied in from the parent
        // group by CourseEvalAdapter.
        if(course.getPjfs()!=null&&course.getPjfs().equals("skbj") && course.getSkbjdm()!=null &&course.getSkbjdm().trim().length()>0) {
            holder.classCodeTitleView.setVisibility(View.VISIBLE);
            holder.classCodeView.setVisibility(View.VISIBLE);
            holder.classCodeView.setText(course.getSkbjdm().trim());
        } else {
            holder.classCodeView.setVisibility(View.GONE);
            holder.classCodeTitleView.setVisibility(View.GONE);
        }
        holder.evaluatorView.setText(course.getJsmc());
        if(course.getZt()!=null && course.getZt().equals("0")) {
            if(mode.equals("0")) {
                holder.actionView.setText("评价");
                holder.actionView.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                holder.actionView.setTextColor(Color.parseColor("#ffffff"));
            } else if(mode.equals("1")) {
                holder.actionView.setText("未评");
                // Mode "1" shows 未评 as red text with no button background.
                holder.actionView.setBackground(null);
                holder.actionView.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
            }
        } else {
            holder.actionView.setText("查看");
            holder.actionView.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
            holder.actionView.setTextColor(Color.parseColor("#ffffff"));
        }
        // Read once per bind, so the click handler tests the label this row was given at bind
        // time.
        String text = holder.actionView.getText().toString();
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: when flag is false and the label is 评价, the dialog is shown; when flag
                // is true and the label is 评价, or when the label is 查看, onCourseClick is called.
                // 未评 is never forwarded.
                if(!flag && text.equals("评价")) {
                    CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
                    CustomDialog customDialog = builder.setTitle("不在可评教的时间范围内！").setPositiveButton("确定",new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
                    // Non-cancelable, so only the 确定 button closes it.
                    customDialog.setCancelable(false);
                    customDialog.show();
                } else if(!text.equals("未评")) {
                    listener.onCourseClick(course);
                }
            }
        });

        return convertView;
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
        // Every row reports id 0.
        return 0;
    }

    /**
     * Package-private; CourseEvalAdapter supplies an instance that forwards the clicked child
     * together with its parent group.
     */
    interface OnCourseClickListener {
        void onCourseClick(JxpjWjs course);
    }
}
