/*
 * Shows YxtwXqBean.QdInfoBean records in adapter_yxtw_jxhd rows: xh as a bracketed index, xm
 * coloured by xb, qdsj, qdjl, and a checkbox drawable chosen by njj. An image grid shows
 * thumbnails and full-size URLs built from each image name, uuid and skqddm. setData copies items
 * into the adapter's own list. Clicks on a row's nameView or statusIcon go straight to the
 * YxtwSignClickListener with only the view, and the row position travels as that view's tag.
 */
package app.teaching.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.YxtwXqBean;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.ImageName;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.NineGridTestLayout;

import java.util.ArrayList;
import java.util.List;

import app.request.sign.RequestSigner;
import config.FileUrlUtil;
import config.AppConfig;

public class YxtwSignAdapter extends BaseAdapter implements View.OnClickListener{
    //定义上下文上下文
    private Context context;
    private List<YxtwXqBean.QdInfoBean> items;
    private YxtwSignClickListener listener;


    //顶一个构造函数
    public YxtwSignAdapter(Context context,YxtwSignClickListener listener) {
        this.listener = listener;
        this.context = context;

        items = new ArrayList<>();
    }

    /**
     * The list is cleared and refilled, so the caller's list can change later without affecting
     * rows. items must be non-null.
     */
    public void setData(List<YxtwXqBean.QdInfoBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View v;
        final YxtwSignViewHolder holder;
        if (convertView != null) {
            v = convertView;
            holder = (YxtwSignViewHolder) v.getTag();
        } else {
            holder = new YxtwSignViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.adapter_yxtw_jxhd,null);
            holder.indexView =  v.findViewById(R.id.xh);
            holder.nameView =  v.findViewById(R.id.njj);
            holder.timeView =  v.findViewById(R.id.xm);
            holder.contentView =  v.findViewById(R.id.sj);
            holder.stateView =  v.findViewById(R.id.twnr);
            holder.statusIcon =  v.findViewById(R.id.clwc);
            holder.itemLayout =  v.findViewById(R.id.ktlx_item);
            holder.picGrid =  v.findViewById(R.id.qjxq_pic);
            holder.picLayout = v.findViewById(R.id.tzsc_ssj_detail_item_gridview_layout);
            v.setTag(holder);
        }

        final YxtwXqBean.QdInfoBean bean = items.get(position);
        // For example, xh "3" is shown as "[3]".
        holder.indexView.setText("["+bean.getXh()+"]");
        holder.timeView.setText(bean.getXm());
        holder.contentView.setText(bean.getQdsj());
        holder.stateView.setText(bean.getQdjl());
        // njj and xb must be non-null. njj "1" gives checkbox_on and anything else gives
        // checkbox_off; the icon is made visible in both cases.
        if(bean.getNjj().equals("1")){
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setBackground(ContextCompat.getDrawable(context,R.drawable.checkbox_on));

        }else{
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setBackground(ContextCompat.getDrawable(context,R.drawable.checkbox_off));
        }
        if(bean.getXb().equals("1")){
            holder.timeView.setTextColor(context.getResources().getColor(R.color.text_question));

        }else{
            holder.timeView.setTextColor(context.getResources().getColor(R.color.Primary));
        }
        // Both views share this adapter as listener, so the receiver tells rows apart by the
        // Integer tag set here. The tag is refreshed on every bind because rows are recycled.
        holder.nameView.setOnClickListener(this);
        holder.statusIcon.setOnClickListener(this);
        holder.nameView.setTag(position);
        holder.statusIcon.setTag(position);

        //附件的展示和处理
        String attList = "";
        //查看签到附件
        if ( null!=bean.getImages() && bean.getImages().size()>0){
            // The image names are joined with commas. Names a.jpg and b.jpg give "a.jpg,b.jpg",
            // which is split back into the same two names below.
            for(ImageName attInfo :bean.getImages() ){
                if(attList.trim().equals("")){
                    attList += attInfo.getName();
                }else{
                    attList += "," + attInfo.getName();
                }
            }
        }
        // The grid shows only when at least one image name was joined and uuid is non-empty.
        // Otherwise the grid and its layout are both hidden, so a recycled row drops its old
        // images.
        if (attList!=null && attList.length()>0 && bean.getUuid()!=null && bean.getUuid().length()>0) {
            holder.picGrid.setVisibility(View.VISIBLE);
            holder.picLayout.setVisibility(View.VISIBLE);
            ArrayList<String> smallUrlList = new ArrayList<>();
            ArrayList<String> bigUrlList = new ArrayList<>();
            ArrayList<String> filename = new ArrayList<>();
            if (attList.contains(",")) {
                String[] attArray = attList.split(",");
                for (int i = 0; i < attArray.length; i++) {
                    filename.add(attArray[i]);
                }
            } else {
                filename.add(attList);
            }
            // For each name, the full-size path is _data/mobile/yxtw/, then the md5SlashPath of
            // uuid, then skqddm, then the name. The thumbnail path adds a small directory before
            // the name. Each path goes through FileUrlUtil.buildUrl with "yxtw" and is prefixed
            // with the current user's serviceUrl, so smallUrlList and bigUrlList stay
            // index-aligned, one entry per file.
            for (int a = 0; a < filename.size(); a++) {
                String file = filename.get(a);
                String filepath = "_data/mobile/yxtw/" + RequestSigner.md5SlashPath(bean.getUuid()) + "/" + bean.getSkqddm()+"/" + file;
                String filepaths = "_data/mobile/yxtw/" + RequestSigner.md5SlashPath(bean.getUuid()) + "/" + bean.getSkqddm()+"/" + "/small/" + file;
                String url = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context,filepath, "yxtw");
                String surl = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context,filepaths, "yxtw");
                bigUrlList.add(url);
                smallUrlList.add(surl);
            }
            holder.picGrid.setIsShowAll(false);
            holder.picGrid.setUrlList(smallUrlList);
            holder.picGrid.setBigUrlList(bigUrlList);
        } else {
            holder.picGrid.setVisibility(View.GONE);
            holder.picLayout.setVisibility(View.GONE);
        }

        return v;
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

    @Override
    public void onClick(View v) {
        // Every click is forwarded with no id check, and the listener reads the position from the
        // view's tag.
        listener.clickListener(v);
    }

    /**
     * Holds the cached child views of one row, reached through the row view's tag. itemLayout is
     * looked up but not otherwise used in getView.
     */
    class YxtwSignViewHolder {
        public TextView indexView;
        public TextView nameView;
        public TextView timeView;
        public TextView contentView;
        public TextView stateView;
        public ImageView statusIcon;
        public RelativeLayout itemLayout;
        public NineGridTestLayout picGrid;
        public RelativeLayout picLayout;
    }

    /**
     * Receives only the clicked view, whose tag holds the row position.
     */
    public interface YxtwSignClickListener {
        void clickListener(View view);
    }
}
