/*
 * Binds each homework item to a row showing its description, its pending and reviewed counts, an
 * average star rating, and either an attachment list or a single question image, chosen by zytlx.
 * getView reuses rows through ViewHolder tags but sets new listeners on every call, so clicks act
 * on the index currently shown. Attachment rows list subject file names through the inner
 * SubmitLvAdapter; tapping one opens a local copy or downloads it. The submit button packs the
 * chosen item's subjects and the zytdm and counts of the whole list into an Intent, then starts
 * CheckingToProActivity for a result.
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
import com.dorlalia.activity_kb_common.ui.khzy.bean.UnCheckProBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.ViewCountBean;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import util.AttachmentUtil;
import util.StarRatingUtil;

import config.StorageConfig;

/**
 * 老师查看学生的全部作业
 */

public class TeaUnCheckToProAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and to start activities; the submit click casts it to
     * CheckToProActivity, so it must be that activity for the button to work.
     */
    private Context mContext;
    private ArrayList<UnCheckProBean.DATABean.ListBean> mList;


    public TeaUnCheckToProAdapter(Context mContext, ArrayList<UnCheckProBean.DATABean.ListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Caches the row's child views, so findViewById runs only when a row is first inflated and not
     * each time a recycled row is rebound.
     */
    class ViewHolder {
        LinearLayout ll_more_fj,ll_only_image,ll_star;
        MyListView lv_fj;
        Button bt_submit;
        TextView tv_zysm,number,tv_un_correct_number,tv_correct_number;
        ImageView star1, star2, star3, star4, star5,iv_question_khzy;
    }

    @Override
    public View getView(final int index, View convertview, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        // A null convertview means no recycled row is available, so a new one is inflated and its
        // views are looked up once and stored as the tag.
        if (convertview == null) {
            //获取视图布局
            LayoutInflater lif = LayoutInflater.from(mContext);
            convertview = lif.inflate(R.layout.item_tea_un_check_to_pro, parent, false);
            //实例化控件对象
            mViewHolder = new ViewHolder();
            //实例化控件对象
            mViewHolder.ll_more_fj= (LinearLayout) convertview.findViewById(R.id.ll_more_fj);
            mViewHolder.lv_fj= (MyListView) convertview.findViewById(R.id.lv_fj);
            mViewHolder.ll_only_image= (LinearLayout) convertview.findViewById(R.id.ll_only_image);
            mViewHolder.ll_star= (LinearLayout) convertview.findViewById(R.id.ll_star);
            mViewHolder.bt_submit= (Button) convertview.findViewById(R.id.bt_submit);
            mViewHolder.tv_zysm= (TextView) convertview.findViewById(R.id.tv_zysm);
            mViewHolder.tv_un_correct_number= (TextView) convertview.findViewById(R.id.tv_un_correct_number);
            mViewHolder.tv_correct_number= (TextView) convertview.findViewById(R.id.tv_correct_number);
            mViewHolder.star1=convertview.findViewById(R.id.star1);
            mViewHolder.star2=convertview.findViewById(R.id.star2);
            mViewHolder.star3=convertview.findViewById(R.id.star3);
            mViewHolder.star4=convertview.findViewById(R.id.star4);
            mViewHolder.star5=convertview.findViewById(R.id.star5);
            mViewHolder.iv_question_khzy=convertview.findViewById(R.id.iv_question_khzy);
            mViewHolder.number=convertview.findViewById(R.id.number);
            //设置标签
            convertview.setTag(mViewHolder);
        } else {
            //不为空则从中获取
            mViewHolder = (ViewHolder) convertview.getTag();
        }

        //将数据填充到每一行
        //获取数据对应的控件，进行赋值并且设置点击监听事件（点击跳转到详情）

        mViewHolder.tv_zysm.setText(mList.get(index).getZytms());
        // The pending count comes from countY and the reviewed count from countU; the same two
        // fields are sent as n and y when the submit button opens the review screen.
        mViewHolder.tv_un_correct_number.setText("待批阅"+mList.get(index).getViewCount().getCountY()+"人");
        mViewHolder.tv_correct_number.setText("已批阅"+mList.get(index).getViewCount().getCountU()+"人");
        // With countU 0 the star row is hidden, otherwise shown; it is set both ways because a
        // recycled row may carry the other state.
        if (mList.get(index).getViewCount().getCountU()==0){
            mViewHolder.ll_star.setVisibility(View.GONE);
        }else {
            mViewHolder.ll_star.setVisibility(View.VISIBLE);
        }
        // Rows are numbered from one, so index 0 shows "1、".
        mViewHolder.number.setText((index+1)+"、");
        // The average is cast to float and mapped onto the five star images; this runs even while
        // the star row is hidden.
        StarRatingUtil.showStars(StarRatingUtil.toStars((float) mList.get(index).getViewCount().getAverage()),
                mViewHolder.star1,mViewHolder.star2,mViewHolder.star3,mViewHolder.star4,mViewHolder.star5);

        // zytlx "1" selects the attachment list; any other value shows only the first subject's
        // picture. equals is called on getZytlx(), so it must not be null.
        if (mList.get(index).getZytlx().equals("1")){
            mViewHolder.ll_more_fj.setVisibility(View.VISIBLE);
            // A new inner adapter is built on each bind, since the recycled list view may still
            // hold another item's subjects.
            SubmitLvAdapter mSubmitLvAdapter = new SubmitLvAdapter((ArrayList<UnCheckProBean.DATABean.ListBean.SubjectsBean>) mList.get(index).getSubjects());
            mViewHolder.lv_fj.setAdapter(mSubmitLvAdapter);
            mViewHolder.lv_fj.setVisibility(View.VISIBLE);
            mViewHolder.ll_only_image.setVisibility(View.GONE);
        }else {
            mViewHolder.ll_more_fj.setVisibility(View.GONE);
            mViewHolder.ll_only_image.setVisibility(View.VISIBLE);
            mViewHolder.lv_fj.setVisibility(View.GONE);
            // The URL joins the item's zytdm with the first subject's picId, so this branch needs
            // at least one subject; an empty subjects list throws IndexOutOfBoundsException.
            final String url=StorageConfig.baseUrl+"downloadSource/selectXiQueHomeworkSubJPG.action?source=mobile&id="+
                    mList.get(index).getZytdm()+"&picId="+ mList.get(index).getSubjects().get(0).getPicId();
            // Shows the preload drawable while the image loads and also if loading fails.
            Picasso.get()
                    .load(url)
                    .placeholder(R.drawable.preload )
                    .error(R.drawable.preload )
                    .into(mViewHolder.iv_question_khzy);
            // url is final so the click handler can hand the same address to BigImageActivity,
            // with flag "1".
            mViewHolder.iv_question_khzy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, BigImageActivity.class);
                    intent.putExtra("imageUrl", url);
                    intent.putExtra("flag", "1");
                    mContext.startActivity(intent);
                }
            });
        }
        // Set in both branches; it reads the index captured in this bind, so after recycling it
        // follows the row now shown.
        mViewHolder.lv_fj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //根据url下载附件
                if (mList.get(index).getZytlx().equals("1")){
                    String picId = mList.get(index).getSubjects().get(position).getPicId();
                    String file_name = mList.get(index).getSubjects().get(position).getPicId() + "." + mList.get(index).getSubjects().get(position).getFileType();
                    String url = StorageConfig.baseUrl+"downloadSource/selectXiQueHomeworkSubJPG.action?source=mobile&id="+
                            mList.get(index).getZytdm()+"&picId="+picId;
                    String fileSavePath = StorageConfig.rootDir + "/xiqueer/" ;
                    //判断文件是否存在，存在，直接打开，不存在，下载
                    File file=new File(fileSavePath,file_name);
                    if (file.exists()){
                        AttachmentUtil.openFile(mContext,file);
                    }else {
                        AttachmentUtil.download(mContext,url,file_name);
                    }

                }else {
                    // For other types picId is used as a local file path; if no file exists there,
                    // a toast asks the user to delete the entry.
                    File file=new File(mList.get(index).getSubjects().get(position).getPicId());
                    if (file.exists()){
                        AttachmentUtil.openFile(mContext,file);
                    }else {
                        ToastUtil.show(mContext,"文件不存在,请删除该条数据");
                    }
                }
            }
        });
        mViewHolder.bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three per-subject lists are filled in the same loop, so entry i of pic_list,
                // file_name and file_type describes the same subject.
                ArrayList<String> pic_list = new ArrayList<>();
                ArrayList<String> file_name_list = new ArrayList<>();
                ArrayList<String> file_type_list = new ArrayList<>();
                ArrayList<String> zytdm_list = new ArrayList<>();
                ArrayList<ViewCountBean> viewCountView = new ArrayList<>();

                for (int i = 0; i < mList.get(index).getSubjects().size(); i++) {
                    pic_list.add(mList.get(index).getSubjects().get(i).getPicId());
                    file_name_list.add(mList.get(index).getSubjects().get(i).getFileName());
                    file_type_list.add(mList.get(index).getSubjects().get(i).getFileType());
                }

                // Together the two loops add every item from 0 to size-1 in order. With 3 items
                // and index 1, zytdm_list holds the zytdm of items 0, 1 and 2, and position 1
                // points at the chosen item; viewCountView stays aligned with it.
                for (int i = 0; i < index; i++) {
                    zytdm_list.add(mList.get(i).getZytdm());
                    viewCountView.add(new ViewCountBean(mList.get(i).getViewCount().getCountY(),
                            mList.get(i).getViewCount().getCountN(), mList.get(i).getViewCount().getAverage(),mList.get(i).getViewCount().getCountU()));
                }

                for (int i = index; i < mList.size(); i++) {
                    zytdm_list.add(mList.get(i).getZytdm());
                    viewCountView.add(new ViewCountBean(mList.get(i).getViewCount().getCountY(),
                            mList.get(i).getViewCount().getCountN(), mList.get(i).getViewCount().getAverage(),mList.get(i).getViewCount().getCountU()));
                }

                // correctState is fixed at "0", and the counts and average are sent as strings.
                // The cast below throws ClassCastException unless mContext is a
                // CheckToProActivity, and request code 0 returns the result to that activity.
                Intent intent = new Intent(mContext, CheckingToProActivity.class);
                intent.putExtra("position", index);
                intent.putExtra("zytdm", mList.get(index).getZytdm());
                intent.putExtra("correctState", "0");
                intent.putExtra("zytms", mList.get(index).getZytms());
                intent.putExtra("n", mList.get(index).getViewCount().getCountY()+"");
                intent.putExtra("y", mList.get(index).getViewCount().getCountU()+"");
                intent.putExtra("average", mList.get(index).getViewCount().getAverage()+"");
                intent.putExtra("zytlx", mList.get(index).getZytlx());
                intent.putStringArrayListExtra("pic_list", pic_list);
                intent.putStringArrayListExtra("file_name", file_name_list);
                intent.putStringArrayListExtra("file_type", file_type_list);
                intent.putStringArrayListExtra("zytdm_list", zytdm_list);
                intent.putExtra("viewCountView", viewCountView);
                ((CheckToProActivity) mContext).startActivityForResult(intent, 0);
            }
        });
        return convertview;
    }


    /**
     * Lists the file names of one item's subjects inside the row's MyListView, inflating with the
     * outer adapter's mContext.
     */
    class SubmitLvAdapter extends BaseAdapter {
        ArrayList<UnCheckProBean.DATABean.ListBean.SubjectsBean> mArrayList;

        SubmitLvAdapter(ArrayList<UnCheckProBean.DATABean.ListBean.SubjectsBean> mArrayList) {
            this.mArrayList = mArrayList;
        }

        class Holder {
            TextView name;
        }


        @Override
        public int getCount() {
            return mArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return mArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertview, ViewGroup viewGroup) {
            Holder mHolder = null;
            if (convertview == null ){
                //获取视图布局
                LayoutInflater inflater = LayoutInflater.from(mContext);
                convertview = inflater.inflate(R.layout.item_lv_submit_khzy,viewGroup,false);
                //实例化控件对象
                mHolder = new Holder();
                //设置成员对象
                mHolder.name = convertview.findViewById(R.id.tv_fj_name);
                //设置标签
                convertview.setTag(mHolder);

            }else {
                mHolder = (Holder) convertview.getTag();
            }

            // Only fileName is shown; the outer click listener reads picId and fileType for the
            // same position.
            mHolder.name.setText(mArrayList.get(i).getFileName());
            return convertview;
        }
    }
}
