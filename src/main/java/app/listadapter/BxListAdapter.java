/*
 * Fills list rows with repair records and reuses each row's child views through a holder stored as
 * the row's tag. The mode passed to the constructor decides which times are shown and whether the
 * rating bar appears: 0 pending, 1 in progress, 2 finished, 3 evaluated. Every row's button area
 * uses this adapter as its click handler. The adapter passes the clicked view to the caller's
 * ItemClickListener, and the view's tag holds the row position so the caller can find the record.
 */
package app.listadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxListBean;
import com.dorlalia.activity_kb_common.ui.view.RatingbarStr;

import java.util.List;

import config.DateUtil;

public class BxListAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;

    private LayoutInflater inflater;

    private ItemClickListener clickListener;

    /**
     * Display mode fixed at construction; a value outside 0 to 3 sets no times, so a recycled row
     * keeps whatever time texts and visibility it showed before.
     */
    private int mode;

    private List<BxListBean.BxdBean> bxList;

    public BxListAdapter(Context context, List<BxListBean.BxdBean> bxList, ItemClickListener clicklistener, int mode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.clickListener = clicklistener;
        this.mode = mode;
        this.bxList = bxList;
    }

    /**
     * Only swaps the list reference; the list view redraws with the new data only after
     * notifyDataSetChanged is called.
     */
    public void setBxList(List<BxListBean.BxdBean> bxList){
        this.bxList = bxList;
    }

    @Override
    public int getCount() {
        // The list must be non-null before the adapter is attached to a list view.
        return bxList.size();
    }

    @Override
    public Object getItem(int position) {
        return bxList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its child views are looked up once; a recycled row gets them
        // back from the holder in its tag.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.itme_bxlist,null);
            holder.buttonLayout = (RelativeLayout) convertView.findViewById(R.id.button);
            holder.bxIdText = (TextView) convertView.findViewById(R.id.bxid);
            holder.typeText = (TextView) convertView.findViewById(R.id.ddlb);
            holder.ratingBar = (RatingbarStr) convertView.findViewById(R.id.mRating);
            holder.roleText = (TextView) convertView.findViewById(R.id.role);
            holder.nameText = (TextView)convertView.findViewById(R.id.name);
            holder.time1Text = (TextView)convertView.findViewById(R.id.time1);
            holder.time2Text = (TextView)convertView.findViewById(R.id.time2);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        //数据展示
        BxListBean.BxdBean bean = bxList.get(position);
        holder.bxIdText.setText(bean.getBxdh()+"：");
        holder.typeText.setText(bean.getBxdd()+" "+bean.getLbmc()+" "+bean.getBxms());
        // Every row starts with a rating of 4 that cannot be clicked, and only mode 3 replaces it
        // with the stored result.
        holder.ratingBar.setRating(4);
        holder.ratingBar.setOnclick(false);
        // Only the exact string TEA shows the teacher label; any other value shows the student
        // label.
        holder.roleText.setText(bean.getBxrsf().equals("TEA")?"教师":"学生");
        holder.nameText.setText(bean.getBxrxm());

        bxList.size();

        //mode = 0 说明是待处理，显示报修时间，如果是其他模式则根据实际情况显示具体时间
        if(mode == 0){
            // Keeps the first 16 characters, which for a yyyy-MM-dd HH:mm:ss value stops at the
            // minute; a shorter string throws.
            holder.time1Text.setText(bean.getBxsj().substring(0,16));
            holder.time2Text.setVisibility(View.GONE);
            holder.ratingBar.setVisibility(View.GONE);
        }else if(mode == 1){//处理中，有预计处理时间
            holder.time1Text.setText("报修时间："+bean.getBxsj().substring(0,16));
            holder.time2Text.setVisibility(View.VISIBLE);
            holder.time2Text.setText("预计处理时间："+bean.getYjclsj());
            // Text color is set on both branches because a recycled row may still carry the red
            // overdue color from an earlier position.
            if(bean.getYjclsj().equals("")){
                holder.time2Text.setText("处理时间无法预计");
                holder.time2Text.setTextColor(Color.parseColor("#333333"));
            }else{
                holder.time2Text.setText("预计处理时间："+bean.getYjclsj().substring(0,16));
                //判断是否超时
                long zjsj = Long.parseLong(DateUtil.toTimestamp(bean.getYjclsj()));
                long currtime = System.currentTimeMillis();
                String color = "";
                if(zjsj>=currtime){
                    color = "#333333";
                }else if(zjsj<currtime){
                    color = "#FF3333";
                }
                holder.time2Text.setTextColor(Color.parseColor(color));
            }

            holder.ratingBar.setVisibility(View.GONE);
        }else if(mode  == 2){
            //已完成，显示处理完成时间
            holder.time1Text.setText("报修时间："+bean.getBxsj().substring(0,16));
            holder.time2Text.setVisibility(View.VISIBLE);
            holder.time2Text.setText("处理完成时间："+bean.getWcsj().substring(0,16));
            holder.time2Text.setTextColor(context.getResources().getColor(R.color.note_date));
            holder.ratingBar.setVisibility(View.GONE);
        }else if(mode == 3){
            //已评论，显示评价时间和是评价结果
            holder.time1Text.setText("报修时间："+bean.getBxsj().substring(0,16));
            holder.time2Text.setVisibility(View.VISIBLE);
            holder.time2Text.setText("评价时间："+bean.getPjsj().substring(0,16));
            holder.time2Text.setTextColor(context.getResources().getColor(R.color.note_date));
            holder.ratingBar.setVisibility(View.VISIBLE);
            // The stored evaluation result must be an integer string, and it sets the rating, so
            // "3" sets a rating of 3.
            holder.ratingBar.setRating(Integer.parseInt(bean.getPjjg()));
            holder.ratingBar.setOnclick(false);
        }

        // The position tag is rewritten on every bind because a recycled row now stands for a
        // different position, and the shared onClick has only this tag to tell rows apart.
        holder.buttonLayout.setOnClickListener(this);
        holder.buttonLayout.setTag(position);
        return convertView;
    }

    /**
     * Caches one row's child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    public final class ViewHolder{

        public RelativeLayout buttonLayout;

        public TextView bxIdText,typeText,roleText,nameText,time1Text,time2Text;

        public RatingbarStr ratingBar;


    }

    @Override
    public void onClick(View view) {
        // Passes on the clicked button view unchanged; the listener reads the row position from
        // its tag.
        clickListener.clickListener(view);
    }

    /**
     * Callback the hosting screen implements to receive row button clicks.
     */
    public interface ItemClickListener{
        public void clickListener(View view);
    }

}
