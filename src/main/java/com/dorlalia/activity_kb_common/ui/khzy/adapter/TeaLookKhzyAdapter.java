/*
 * Binds a teacher's list of homework items to rows. Each row shows the item's number, its pending
 * and reviewed counts, and a star average that appears only once someone has been reviewed. An
 * item with a non-empty description shows that text and a nested list of attachments. An item with
 * an empty description shows one server picture, sized from its stored dimensions, which opens
 * BigImageActivity when tapped. The detail button sends the whole item and the term value set
 * through setXnxq to TeaLookKhzyDetailActivity. Tapping an attachment first checks storage
 * permission, then opens the cached file or downloads it.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.app.Activity;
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
import com.dorlalia.activity_kb_common.ui.khzy.TeaLookKhzyDetailActivity;
import com.dorlalia.activity_kb_common.ui.khzy.bean.TeaLookPylbBean;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import util.AttachmentUtil;
import util.StarRatingUtil;

import app.util.PermissionUtils;
import config.DebugLog;
import config.DensityUtil;
import config.StorageConfig;

public class TeaLookKhzyAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<TeaLookPylbBean.DATABean.ListBean> mList;
    /**
     * This field stays null until setXnxq is called, and it is read each time the detail button is
     * tapped.
     */
    private String xnxq;

    public TeaLookKhzyAdapter(Context context, ArrayList<TeaLookPylbBean.DATABean.ListBean> list){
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
        return position;
    }

    class ViewHolder{
        LinearLayout ll_more_fj, ll_only_image;
        MyListView lv_fj;
        ImageView iv_question_khzy;
        TextView tv_un_correct_number;   // 等待批阅数
        TextView tv_correct_number;    // 已批阅的人数
        LinearLayout ll_star;
        ImageView star1, star2, star3, star4, star5;
        Button bt_submit;
        TextView number;
        TextView tv_zysm;
    }

    /**
     *
     * @param picWidth    图片宽度
     * @param picHeight     图片高度
     * */
    private void setImgHeight(ImageView iv,int picWidth, int picHeight){
        // The target width is the screen width minus 56 dp, and the height keeps the picture's
        // aspect ratio. For example, a 1080 px screen where 56 dp is 168 px gives a width of 912.
        // A 600×400 picture then gets a height of 400*912/600 = 608.
        int width = ((Activity)mContext).getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dp2px(mContext, 56f);
        // The calculation is integer math, multiplied first and then divided, so the result is
        // truncated. A picWidth of 0 throws ArithmeticException.
        int heights = picHeight*width/picWidth ;

        ViewGroup.LayoutParams para = iv.getLayoutParams();
        para.width = width;
        para.height = heights;
        iv.setLayoutParams(para);
        DebugLog.log("picture", width + "/" + heights);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tea_un_check_to_pro, parent, false);
            mViewHolder = new ViewHolder();
            mViewHolder.ll_more_fj = convertView.findViewById(R.id.ll_more_fj);
            mViewHolder.tv_zysm = convertView.findViewById(R.id.tv_zysm);
            mViewHolder.lv_fj = convertView.findViewById(R.id.lv_fj);
            mViewHolder.ll_only_image = convertView.findViewById(R.id.ll_only_image);
            mViewHolder.iv_question_khzy = convertView.findViewById(R.id.iv_question_khzy);
            mViewHolder.tv_un_correct_number = convertView.findViewById(R.id.tv_un_correct_number);
            mViewHolder.tv_correct_number = convertView.findViewById(R.id.tv_correct_number);
            mViewHolder.ll_star = convertView.findViewById(R.id.ll_star);
            mViewHolder.star1 = convertView.findViewById(R.id.star1);
            mViewHolder.star2 = convertView.findViewById(R.id.star2);
            mViewHolder.star3 = convertView.findViewById(R.id.star3);
            mViewHolder.star4 = convertView.findViewById(R.id.star4);
            mViewHolder.star5 = convertView.findViewById(R.id.star5);
            mViewHolder.bt_submit = convertView.findViewById(R.id.bt_submit);
            mViewHolder.number = convertView.findViewById(R.id.number);
            // The button text is set only at inflation, since every row uses the same label.
            mViewHolder.bt_submit.setText("详 情");
            convertView.setTag(mViewHolder);
        }else{
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // The item is held in a final local so the image click listener can use it.
        final TeaLookPylbBean.DATABean.ListBean studentViewModel = mList.get(position);

        // A non-empty description selects the text-and-attachments mode. A null description throws
        // NullPointerException.
        if (!studentViewModel.getZytms().equals("")){
            mViewHolder.ll_more_fj.setVisibility(View.VISIBLE);
            mViewHolder.ll_only_image.setVisibility(View.GONE);
            mViewHolder.tv_zysm.setText(studentViewModel.getZytms());
            // The subjects are copied into a fresh list. When there are no subjects, the nested
            // list simply binds empty.
            ArrayList<TeaLookPylbBean.DATABean.ListBean.SubjectsBean> _al_01 = new ArrayList<>() ;
            if (studentViewModel.getSubjects().size() > 0){
                _al_01.addAll(studentViewModel.getSubjects());
                // The row position is passed to the nested adapter so its click handler can look
                // the item up again in mList.
                SubmitLvAdapter lvAdapter = new SubmitLvAdapter(_al_01, position);
                mViewHolder.lv_fj.setAdapter(lvAdapter);
            } else {
                mViewHolder.lv_fj.setAdapter(new SubmitLvAdapter(_al_01, position));
            }
            mViewHolder.number.setText((position + 1) + "、");
        }else {
            mViewHolder.number.setText((position + 1) + "、");
            mViewHolder.ll_more_fj.setVisibility(View.GONE);
            mViewHolder.ll_only_image.setVisibility(View.VISIBLE);
            // The picture mode needs at least one subject, because the URL and the size are both
            // taken from get(0).
            final String urlPath = StorageConfig.baseUrl + "downloadSource/selectXiQueHomeworkSubJPG.action?source=mobile&id="+ studentViewModel.getZytdm() + "&picId=" + studentViewModel.getSubjects().get(0).getPicId();
            DebugLog.log("urlPath", urlPath);
            int picWidth = studentViewModel.getSubjects().get(0).getPicWidth();
            int picHeight = studentViewModel.getSubjects().get(0).getPicHeight();
            // The view is sized before Picasso loads, so the placeholder already takes the
            // picture's final space.
            setImgHeight(mViewHolder.iv_question_khzy, picWidth, picHeight);
            Picasso.get().load(urlPath).placeholder(R.drawable.preload).into(mViewHolder.iv_question_khzy);
            mViewHolder.iv_question_khzy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BigImageActivity.class);
                    intent.putExtra("imageUrl", urlPath);
                    intent.putExtra("flag", "1");
                    mContext.startActivity(intent);
                }
            });
        }
        // countY fills the pending label and countU fills the reviewed label.
        mViewHolder.tv_un_correct_number.setText("待批阅"+studentViewModel.getViewCount().getCountY()+"人");
        mViewHolder.tv_correct_number.setText("已批阅"+studentViewModel.getViewCount().getCountU()+"人");
        // The star row shows only when countU is above 0, so an item nobody has been reviewed on
        // shows no stars.
        if (studentViewModel.getViewCount().getCountU() > 0){
            mViewHolder.ll_star.setVisibility(View.VISIBLE);
            StarRatingUtil.setStars(StarRatingUtil.toStars(studentViewModel.getViewCount().getAverage()), mViewHolder.star1,
                    mViewHolder.star2, mViewHolder.star3, mViewHolder.star4, mViewHolder.star5);

        }else {
            mViewHolder.ll_star.setVisibility(View.GONE);
        }
        mViewHolder.bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TeaLookKhzyDetailActivity.class);
                // The item is sent as a Serializable extra, so ListBean must be serializable or
                // the cast throws ClassCastException.
                intent.putExtra("homework", (Serializable) mList.get(position));
                intent.putExtra("xnxq", xnxq);
                mContext.startActivity(intent);
            }
        });
        // The tag stores the row position. The item-click listener below only reads it back and
        // logs it.
        mViewHolder.lv_fj.setTag(position);
        mViewHolder.lv_fj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int go_position, long id) {
                int selected_index = (int) parent.getTag();
                DebugLog.log("selected", "" + selected_index);
            }
        });
        return convertView;
    }

    class SubmitLvAdapter extends BaseAdapter{

        ArrayList<TeaLookPylbBean.DATABean.ListBean.SubjectsBean> mArrayList;
        /**
         * first_index is the outer row position and is used to read file data from mList, not from
         * mArrayList.
         */
        int first_index;
        SubmitLvAdapter(ArrayList<TeaLookPylbBean.DATABean.ListBean.SubjectsBean> arrayList, int position){
            mArrayList = arrayList;
            first_index = position;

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

        @Override
        public View getView(final int index, View convertView, ViewGroup parent) {


            // A new row view is inflated on every call, so recycled views are never reused here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_submit_khzy, parent, false);
            TextView mTextView = convertView.findViewById(R.id.tv_fj_name);
            mTextView.setText(mArrayList.get(index).getFileName());
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without storage permission the tap only shows a toast and returns, before
                    // any file path is built.
                    if(!PermissionUtils.verifyStoragePermissions((Activity) mContext)) {
                        ToastUtil.show(mContext, "请开启内存卡 存储及读取权限后再试");
                        return ;
                    }
                    // mArrayList was filled by addAll from the same subjects list, so index j here
                    // points to the same subject in both lists.
                    String picId = mList.get(first_index).getSubjects().get(index).getPicId();
                    String fileName = picId+"."+mList.get(first_index).getSubjects().get(index).getFileType();
                    String urlPath = StorageConfig.baseUrl + "downloadSource/selectXiQueHomeworkSubJPG.action?source=mobile&id="+mList.get(first_index).getZytdm()+"&picId="+picId;
                    // Cached files live in rootDir/xiqueer/ and are named picId.fileType. An
                    // existing file is opened, and otherwise the URL is handed to
                    // AttachmentUtil.download.
                    String savDir = StorageConfig.rootDir+"/xiqueer/";
                    File fileSvd = new File(savDir, fileName);
                    if(fileSvd.exists()) {
                        AttachmentUtil.openFile(mContext, fileSvd);
                    }else {
                        AttachmentUtil.download(mContext, urlPath, fileName);
                    }
                }
            });
            return convertView;
        }
    }

    public String getXnxq() {
        return xnxq;
    }

    /**
     * This must be called before a detail tap for the term value to reach
     * TeaLookKhzyDetailActivity.
     */
    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }
}
