/*
 * Binds a shared list of checked homework items to list rows. Each row shows the item's 1-based
 * number, its description and a five-star average. Items of type "1" also show a nested list of
 * attachment names; any other type shows one picture fetched from the server with Picasso. Tapping
 * an attachment opens a cached copy or starts a download, and tapping the picture opens
 * BigImageActivity. The row button starts CheckingToProActivity for a result, sending the tapped
 * item's files and the ids and view counts of every item, reordered so the tapped item comes
 * first.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.other.MyListView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.BigImageActivity;
import com.dorlalia.activity_kb_common.ui.khzy.CheckToProActivity;
import com.dorlalia.activity_kb_common.ui.khzy.CheckingToProActivity;
import com.dorlalia.activity_kb_common.ui.khzy.bean.CheckToProBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.ViewCountBean;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import util.AttachmentUtil;
import util.StarRatingUtil;

import config.StorageConfig;

/**
 * The adapter keeps the caller's list by reference and reads it on every call, so edits to that
 * list show in the rows on the next redraw.
 */
public class TeaCheckedToProAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<CheckToProBean.DATABean.ListBean> mList;

    public TeaCheckedToProAdapter(Context context, ArrayList<CheckToProBean.DATABean.ListBean> list){
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable if the list is reordered.
        return position;
    }

    /**
     * The holder caches the row's looked-up views and is stored as the row's tag, so a recycled
     * row skips the findViewById calls.
     */
    class ViewHolder{
        LinearLayout ll_more_fj,ll_only_image;
        MyListView lv_fj;
        ImageView iv_question_khzy;
        TextView tv_zysm;
        Button bt_submit;
        ImageView star1, star2, star3, star4, star5;

        TextView number;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tea_checked_to_pro, parent, false);
            mViewHolder = new ViewHolder();
            mViewHolder.ll_more_fj = convertView.findViewById(R.id.ll_more_fj);
            mViewHolder.lv_fj = convertView.findViewById(R.id.lv_fj);
            mViewHolder.ll_only_image = convertView.findViewById(R.id.ll_only_image);
            mViewHolder.bt_submit = convertView.findViewById(R.id.bt_submit);
            mViewHolder.tv_zysm = convertView.findViewById(R.id.tv_zysm);
            mViewHolder.star1 = convertView.findViewById(R.id.star1);
            mViewHolder.star2 = convertView.findViewById(R.id.star2);
            mViewHolder.star3 = convertView.findViewById(R.id.star3);
            mViewHolder.star4 = convertView.findViewById(R.id.star4);
            mViewHolder.star5 = convertView.findViewById(R.id.star5);
            mViewHolder.number = convertView.findViewById(R.id.number);
            mViewHolder.iv_question_khzy = convertView.findViewById(R.id.iv_question_khzy);
            convertView.setTag(mViewHolder);
        }else{
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // The index is 0-based, so row 0 shows "1、".
        mViewHolder.number.setText((index + 1) + "、");
        // The type decides the row mode: "1" shows the attachment list and anything else shows the
        // single picture. A null type throws NullPointerException here.
        if (mList.get(index).getZytlx().equals("1")){
            // A new nested adapter is built on every bind, because a recycled row may still hold
            // the attachments of a different item.
            SubmitLvAdapter submitLvAdapter = new SubmitLvAdapter((ArrayList<CheckToProBean.DATABean.ListBean.SubjectsBean>) mList.get(index).getSubjects());
            mViewHolder.lv_fj.setAdapter(submitLvAdapter);
            mViewHolder.lv_fj.setVisibility(View.VISIBLE);
            mViewHolder.ll_only_image.setVisibility(View.GONE);
            mViewHolder.ll_more_fj.setVisibility(View.VISIBLE);
        }else {
            mViewHolder.ll_only_image.setVisibility(View.VISIBLE);
            mViewHolder.ll_more_fj.setVisibility(View.GONE);
            mViewHolder.lv_fj.setVisibility(View.GONE);
            // The URL combines the item code with the first subject's picId, so this mode requires
            // a non-empty subjects list or get(0) throws.
            String url = StorageConfig.baseUrl + "downloadSource/selectXiQueHomeworkSubJPG.action?source=mobile&id="+ mList.get(index).getZytdm() + "&picId=" + mList.get(index).getSubjects().get(0).getPicId();
            // The preload drawable is shown both while the picture loads and if loading fails.
            Picasso.get().load(url).placeholder(R.drawable.preload).error(R.drawable.preload).into(mViewHolder.iv_question_khzy);
            mViewHolder.iv_question_khzy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BigImageActivity.class);
                    intent.putExtra("imageUrl", url);
                    intent.putExtra("flag", "1");
                    mContext.startActivity(intent);
                }
            });
        }
        // The listener is set again on every bind, so the captured index always matches the item
        // now shown in this recycled row.
        mViewHolder.lv_fj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mList.get(index).getZytlx().equals("1")){
                    String picId = mList.get(index).getSubjects().get(position).getPicId();
                    // The cache name is picId plus the file type. For example, picId "a7" with
                    // type "pdf" gives "a7.pdf" under rootDir/xiqueer/.
                    String fileName = picId + "." + mList.get(index).getSubjects().get(position).getFileType();
                    String urlPath = StorageConfig.baseUrl + "downloadSource/selectXiQueHomeworkSubJPG.action?source=mobile&id="+mList.get(index).getZytdm()+"&picId="+picId;
                    String savDir = StorageConfig.rootDir+"/xiqueer/";
                    File fileSvd = new File(savDir, fileName);
                    // If the cached copy exists it is opened directly. Otherwise the URL and cache
                    // name are passed to AttachmentUtil.download.
                    if(fileSvd.exists()) {
                        AttachmentUtil.openFile(mContext, fileSvd);
                    }else {
                        AttachmentUtil.download(mContext, urlPath, fileName);
                    }
                }else {
                    // For items not of type "1", the picId itself is treated as a local file path.
                    // A missing file only raises a toast.
                    File fileSvd = new File(mList.get(index).getSubjects().get(position).getPicId());
                    if(fileSvd.exists()) {
                        AttachmentUtil.openFile(mContext, fileSvd);
                    }else {
                        ToastUtil.show(mContext, "文件不存在,请删除该条数据");
                    }
                }
            }
        });
        // The average is cast to float, turned into a star value by StarRatingUtil.toStars, and
        // then applied to the five star views.
        StarRatingUtil.setStars(StarRatingUtil.toStars((float) mList.get(index).getViewCount().getAverage()), mViewHolder.star1,
                mViewHolder.star2, mViewHolder.star3, mViewHolder.star4, mViewHolder.star5);
        mViewHolder.tv_zysm.setText(mList.get(index).getZytms());
        mViewHolder.bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These three lists are filled in step from the tapped item's subjects, so entry j
                // of each list describes the same attachment.
                ArrayList<String> pic_list = new ArrayList<>();
                ArrayList<String> file_name = new ArrayList<>();
                ArrayList<String> file_type = new ArrayList<>();
                ArrayList<String> zytdm_lists = new ArrayList<>();
                ArrayList<ViewCountBean> viewCountBeans = new ArrayList<>();
                for (int j = 0; j < mList.get(index).getSubjects().size(); j++) {
                    pic_list.add(mList.get(index).getSubjects().get(j).getPicId());
                    file_name.add(mList.get(index).getSubjects().get(j).getFileName());
                    file_type.add(mList.get(index).getSubjects().get(j).getFileType());
                }
                // Items from the clicked one to the end, then wrap around to the beginning
                for (int j = index; j < mList.size(); j++){
                    // For example, with 5 items and index 2 the ids are added in the order 2, 3,
                    // 4, 0, 1, so the tapped item is always first and every item appears once.
                    zytdm_lists.add(mList.get(j).getZytdm());
                    // The ViewCountBean arguments are countY, countN, average and countU, in that
                    // order. The viewCountBeans list stays aligned with zytdm_lists.
                    viewCountBeans.add(new ViewCountBean(mList.get(j).getViewCount().getCountY(), mList.get(j).getViewCount().getCountN(), mList.get(j).getViewCount().getAverage(), mList.get(j).getViewCount().getCountU()));
                }
                for (int j = 0; j < index; j++) {
                    zytdm_lists.add(mList.get(j).getZytdm());
                    ViewCountBean viewCountBean = new ViewCountBean(mList.get(j).getViewCount().getCountY(), mList.get(j).getViewCount().getCountN(), mList.get(j).getViewCount().getAverage(), mList.get(j).getViewCount().getCountU());
                    viewCountBeans.add(viewCountBean);
                }
                // The intent is started through CheckToProActivity.startActivityForResult with
                // request code 1. The context must therefore be that activity, or the cast throws
                // ClassCastException.
                Intent intent = new Intent(mContext, CheckingToProActivity.class);
                intent.putExtra("zytdm", mList.get(index).getZytdm());
                intent.putExtra("correctState", "1");
                intent.putExtra("zytms", mList.get(index).getZytms());
                // The counts and the average are sent as strings made by concatenating them with
                // an empty string.
                intent.putExtra("n", mList.get(index).getViewCount().getCountY() + "");
                intent.putExtra("y", mList.get(index).getViewCount().getCountU() + "");
                intent.putExtra("average", mList.get(index).getViewCount().getAverage() + "");
                intent.putExtra("zytlx", mList.get(index).getZytlx());
                intent.putStringArrayListExtra("pic_list", pic_list);
                intent.putStringArrayListExtra("file_name", file_name);
                intent.putStringArrayListExtra("file_type", file_type);
                intent.putStringArrayListExtra("zytdm_list", zytdm_lists);
                // The list is sent as a Serializable extra, so every ViewCountBean in it must be
                // serializable when the intent is sent.
                intent.putExtra("viewCountView", viewCountBeans);
                ((CheckToProActivity)mContext).startActivityForResult(intent, 1);
            }
        });
        return convertView;
    }

    /**
     * The nested adapter only shows each subject's file name. Taps on its rows are handled by the
     * item-click listener that the outer getView sets on lv_fj.
     */
    class SubmitLvAdapter extends BaseAdapter{

        ArrayList<CheckToProBean.DATABean.ListBean.SubjectsBean> mArrayList;

        SubmitLvAdapter(ArrayList<CheckToProBean.DATABean.ListBean.SubjectsBean> arrayList){
            mArrayList = arrayList;
        }

        @Override
        public int getCount() {
            return mArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return mArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class Holder{
            TextView name;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The holder follows the same recycling pattern as the outer rows: it is created on
            // inflation and read back from the tag afterwards.
            Holder mHolder = null;
            if(convertView == null){
                mHolder = new Holder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_submit_khzy, parent, false);
                mHolder.name = convertView.findViewById(R.id.tv_fj_name);
                convertView.setTag(mHolder);
            }else{
                mHolder = (Holder) convertView.getTag();
            }
            mHolder.name.setText(mArrayList.get(position).getFileName());
            return convertView;
        }


    }

}
