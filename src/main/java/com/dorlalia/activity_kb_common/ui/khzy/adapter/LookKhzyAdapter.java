/*
 * Binds one list row per homework question: the question itself (text with a list of attached file
 * names, or a single image), the student's answer (text plus attachment images) and, when a score
 * exists, the grading block (stars, comment text, comment images). getView fills a recycled row
 * through a ViewHolder and then gives the row's inner lists fresh nested adapters, which share the
 * outer adapter's mContext and khzydm and its setImgHeight sizing. The nested image adapters also
 * read the static LookKhzyActivity.zytjdm, so that value must be set before the list is shown. The
 * context must be an Activity, because setImgHeight casts it to read the screen width.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.other.MyListView;
import com.dorlalia.activity_kb_common.ui.khzy.BigImageActivity;
import com.dorlalia.activity_kb_common.ui.khzy.LookKhzyActivity;
import com.dorlalia.activity_kb_common.ui.khzy.bean.StuKhzyDetailBean;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import util.AttachmentUtil;
import util.StarRatingUtil;

import config.StorageConfig;
import config.DensityUtil;
import config.DebugLog;

public class LookKhzyAdapter extends BaseAdapter {

    /**
     * Used for inflating, starting BigImageActivity, AttachmentUtil calls and the Activity cast in
     * setImgHeight, including from the nested adapters.
     */
    private Context mContext;
    private ArrayList<StuKhzyDetailBean.DATABean.HomeworkDetailBean> mList;
    /**
     * Reassigned on every text-type bind, so it holds only the most recently bound row's subjects;
     * each SubmitLvAdapter keeps its own reference to the list it was given.
     */
    ArrayList<StuKhzyDetailBean.DATABean.HomeworkDetailBean.SubjectsBean> fjList;
    /**
     * Appended as the khzydm query parameter to every answer and grading image URL built by the
     * nested adapters.
     */
    private String khzydm;

    public LookKhzyAdapter(Context mContext, ArrayList<StuKhzyDetailBean.DATABean.HomeworkDetailBean> mList, String khzydm) {
        this.mContext = mContext;
        this.mList = mList;
        this.khzydm = khzydm;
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
        // The position doubles as the id, so ids are only stable while mList is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // The inner views are looked up once per inflated row and cached in the tag. A reused row
        // keeps whatever visibility and adapters it had before, which is why the steps below set
        // them again on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_look_khzy, parent, false);
            vh = new ViewHolder();
            vh.tv_number = convertView.findViewById(R.id.tv_number);
            vh.ll_khzy = convertView.findViewById(R.id.ll_khzy);
            vh.tv_zysm = convertView.findViewById(R.id.tv_zysm);
            vh.lv_fj = convertView.findViewById(R.id.lv_fj);
            vh.ll_img_khzy = convertView.findViewById(R.id.ll_img_khzy);
            vh.iv_question_khzy = convertView.findViewById(R.id.iv_question_khzy);
            vh.ll_my_answer = convertView.findViewById(R.id.ll_my_answer);
            vh.tv_my_zysm = convertView.findViewById(R.id.tv_my_zysm);
            vh.lv_my_khzy = convertView.findViewById(R.id.lv_my_khzy);
            vh.ll_py_khzy = convertView.findViewById(R.id.ll_py_khzy);
            vh.star1 = convertView.findViewById(R.id.star1);
            vh.star2 = convertView.findViewById(R.id.star2);
            vh.star3 = convertView.findViewById(R.id.star3);
            vh.star4 = convertView.findViewById(R.id.star4);
            vh.star5 = convertView.findViewById(R.id.star5);
            vh.ll_pyyj = convertView.findViewById(R.id.ll_pyyj);
            vh.lv_py_khzy = convertView.findViewById(R.id.lv_py_khzy);
            vh.tv_pyyj = convertView.findViewById(R.id.tv_pyyj);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        StuKhzyDetailBean.DATABean.HomeworkDetailBean homeworkDetailBean = mList.get(position);

        // Numbering is 1-based: position 0 shows "No.1".
        vh.tv_number.setText("No."+(position+1));

        // Only "1" (text answer) and "0" (image answer) are handled. Any other value changes
        // neither container, so a recycled row keeps the layout of the row it last showed.
        if (homeworkDetailBean.getZytlx().equals("1")) { //作业类型：1文本答案，0图片答案

            //文本答案
            vh.ll_khzy.setVisibility(View.VISIBLE);
            vh.ll_img_khzy.setVisibility(View.GONE);

            vh.tv_zysm.setText(homeworkDetailBean.getZytms());

            //加载适配器
            fjList = new ArrayList<>();
            // Both branches set an adapter, so a question without subjects still replaces the
            // recycled row's old file list with an empty one.
            if(homeworkDetailBean.getSubjects().size()>0){
                fjList.addAll(homeworkDetailBean.getSubjects());
                SubmitLvAdapter fjLvAdapter = new SubmitLvAdapter(fjList);
                vh.lv_fj.setAdapter(fjLvAdapter);
            } else {
                vh.lv_fj.setAdapter(new SubmitLvAdapter(fjList));
            }

        } else if (homeworkDetailBean.getZytlx().equals("0")) {

            vh.ll_khzy.setVisibility(View.GONE);
            vh.ll_img_khzy.setVisibility(View.VISIBLE);
            // The image question uses only subject 0, so this branch needs at least one subject.
            // Its picId and the question's zytdm go into the download URL.
            String urlPath = StorageConfig.baseUrl + "downloadSource/selectXiQueHomeworkSubJPG.action?source=mobile&id=" + homeworkDetailBean.getZytdm() + "&picId=" + homeworkDetailBean.getSubjects().get(0).getPicId(); //原作业图片
            DebugLog.log("urlPath", urlPath);

            int picWidth = homeworkDetailBean.getSubjects().get(0).getPicWidth();
            int picHeight = homeworkDetailBean.getSubjects().get(0).getPicHeight();
            // Sizing from the stored picture dimensions runs before Picasso starts. The
            // placeholder and the loaded image therefore occupy the final height, and the row does
            // not jump when the image arrives.
            setImgHeight(vh.iv_question_khzy,picWidth,picHeight);

            Picasso.get().load(urlPath).placeholder(R.drawable.preload).into(vh.iv_question_khzy);
            // The listener captures this row's urlPath, so a tap enlarges the same image that was
            // loaded. A recycled row overwrites the listener on its next image-type bind.
            vh.iv_question_khzy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BigImageActivity.class);
                    intent.putExtra("imageUrl", urlPath);
                    intent.putExtra("flag", "1");
                    mContext.startActivity(intent);
                }
            });
        }

        //设置我的答案
        StuKhzyDetailBean.DATABean.HomeworkDetailBean.StuSubDataBean stuSubDataBean = mList.get(position).getStuSubData();
        // The answer block is always shown; only its text and its image list are toggled. The text
        // is hidden when it is null or empty.
        vh.ll_my_answer.setVisibility(View.VISIBLE);
        if (stuSubDataBean.getStuzyms() != null && !stuSubDataBean.getStuzyms().equals("")) {
            vh.tv_my_zysm.setVisibility(View.VISIBLE);
            vh.tv_my_zysm.setText(stuSubDataBean.getStuzyms());
        } else {
            vh.tv_my_zysm.setVisibility(View.GONE);
        }
        ArrayList<StuKhzyDetailBean.DATABean.HomeworkDetailBean.StuSubDataBean.StuAttachmentBean> answerList = new ArrayList<>();
        answerList.clear();
        // A null or empty attachment list hides the image list. Otherwise the attachments are
        // copied into a new list, and the adapter uses the answer's own zytdm rather than the
        // question's.
        if (stuSubDataBean.getStuAttachment() != null && stuSubDataBean.getStuAttachment().size() > 0) {
            vh.lv_my_khzy.setVisibility(View.VISIBLE);
            answerList.addAll(stuSubDataBean.getStuAttachment());
            LookAnswerLvAdapter answerLvAdapter = new LookAnswerLvAdapter(answerList, stuSubDataBean.getZytdm());
            vh.lv_my_khzy.setAdapter(answerLvAdapter);
        } else {
            vh.lv_my_khzy.setVisibility(View.GONE);
        }


        //设置评审信息
        StuKhzyDetailBean.DATABean.HomeworkDetailBean.PgxxBean pgxxBean = mList.get(position).getPgxx();
        // A score of 0 hides the whole grading block. showStar maps scores 1–5 to stars.
        if (pgxxBean.getPydf() != 0) {
            vh.ll_py_khzy.setVisibility(View.VISIBLE);
            showStar(pgxxBean.getPydf(), vh.star1, vh.star2, vh.star3, vh.star4, vh.star5);

            // There are four cases, keyed on whether the comment text is empty and whether the
            // comment-image list is empty: both empty hides the comment area; both present shows
            // text and images; only text; only images. getPyyj and getPyfj must be non-null for
            // these checks.
            if (pgxxBean.getPyyj().equals("") && pgxxBean.getPyfj().size() == 0) {
                vh.ll_pyyj.setVisibility(View.GONE);
            } else if (!pgxxBean.getPyyj().equals("") && pgxxBean.getPyfj().size() > 0) {
                vh.ll_pyyj.setVisibility(View.VISIBLE);
                vh.tv_pyyj.setVisibility(View.VISIBLE);
                vh.lv_py_khzy.setVisibility(View.VISIBLE);
                vh.tv_pyyj.setText(pgxxBean.getPyyj());
                ArrayList<StuKhzyDetailBean.DATABean.HomeworkDetailBean.PgxxBean.PyfjBean> pyfjList = new ArrayList<>();
                pyfjList.clear();
                pyfjList.addAll(pgxxBean.getPyfj());
                LookPyxxLvAdapter pyxxLvAdapter = new LookPyxxLvAdapter(pyfjList, pgxxBean.getZytdm());
                vh.lv_py_khzy.setAdapter(pyxxLvAdapter);
            } else if (!pgxxBean.getPyyj().equals("")) {
                vh.ll_pyyj.setVisibility(View.VISIBLE);
                vh.tv_pyyj.setVisibility(View.VISIBLE);
                vh.lv_py_khzy.setVisibility(View.GONE);
                vh.tv_pyyj.setText(pgxxBean.getPyyj());
            } else if (pgxxBean.getPyfj().size() > 0) {
                vh.ll_pyyj.setVisibility(View.VISIBLE);
                vh.tv_pyyj.setVisibility(View.GONE);
                vh.lv_py_khzy.setVisibility(View.VISIBLE);
                ArrayList<StuKhzyDetailBean.DATABean.HomeworkDetailBean.PgxxBean.PyfjBean> pyfjList = new ArrayList<>();
                pyfjList.clear();
                pyfjList.addAll(pgxxBean.getPyfj());
                LookPyxxLvAdapter pyxxLvAdapter = new LookPyxxLvAdapter(pyfjList, pgxxBean.getZytdm());
                vh.lv_py_khzy.setAdapter(pyxxLvAdapter);
            }


        } else {
            vh.ll_py_khzy.setVisibility(View.GONE);
        }


        //作业附件item点击监听
        vh.lv_fj.setTag(position);
        vh.lv_fj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int selected = (int) parent.getTag();
                DebugLog.log("selected", ""+selected);
                String picId = mList.get(selected).getSubjects().get(position).getPicId();
                // The local name is picId plus the extension: a picId of 42 with file type pdf
                // gives "42.pdf".
                String fileName = picId+"."+mList.get(selected).getSubjects().get(position).getFileType();//设置下载的文件名称
                String urlPath = StorageConfig.baseUrl + "downloadSource/selectXiQueHomeworkSubJPG.action?source=mobile&id=" + mList.get(selected).getZytdm() + "&picId=" + picId; //选中文件的url

                //假如每个picId都不一样，可作为文件名
                File file = new File(StorageConfig.rootDir+"/xiqueer/",fileName);
                if(file.exists()){
                    AttachmentUtil.openFile(mContext,file);
                } else {
                    AttachmentUtil.download(mContext,urlPath,fileName);
                }


            }
        });


        return convertView;
    }

    /**
     * Caches the row's inner views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        TextView tv_number;
        LinearLayout ll_khzy;
        TextView tv_zysm;
        MyListView lv_fj;
        LinearLayout ll_img_khzy;
        ImageView iv_question_khzy;

        LinearLayout ll_my_answer;
        TextView tv_my_zysm;
        MyListView lv_my_khzy;

        LinearLayout ll_py_khzy; //评审信息模块
        ImageView star1, star2, star3, star4, star5;
        LinearLayout ll_pyyj;
        MyListView lv_py_khzy;
        TextView tv_pyyj;

    }

    /**
     * Lists the file names of a text question's attachments. Taps are handled by the listener the
     * outer getView sets on lv_fj, not here.
     */
    class SubmitLvAdapter extends BaseAdapter {

        ArrayList<StuKhzyDetailBean.DATABean.HomeworkDetailBean.SubjectsBean> mArrayList;

        SubmitLvAdapter(ArrayList<StuKhzyDetailBean.DATABean.HomeworkDetailBean.SubjectsBean> arrayList) {
            this.mArrayList = arrayList;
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
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new view is inflated on every call and convertView is ignored. Each row therefore
            // has freshly built views, with no state carried over.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_submit_khzy, parent, false);

            TextView tv_fj_name = convertView.findViewById(R.id.tv_fj_name);
            tv_fj_name.setText(mArrayList.get(position).getFileName());

            return convertView;
        }
    }

    /**
     * Shows each of the student's answer images at screen-fitted size; tapping one opens it in
     * BigImageActivity.
     */
    class LookAnswerLvAdapter extends BaseAdapter {

        ArrayList<StuKhzyDetailBean.DATABean.HomeworkDetailBean.StuSubDataBean.StuAttachmentBean> mArrayList;
        String zytdm;

        LookAnswerLvAdapter(ArrayList<StuKhzyDetailBean.DATABean.HomeworkDetailBean.StuSubDataBean.StuAttachmentBean> arrayList, String zytdm) {
            this.mArrayList = arrayList;
            this.zytdm = zytdm;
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
        public View getView(int position, View convertView, ViewGroup parent) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_look_khzy, parent, false);

            ImageView imageView = convertView.findViewById(R.id.iv_my_khzy);
            // The URL combines this adapter's zytdm, the attachment's picId, the outer khzydm and
            // the static LookKhzyActivity.zytjdm. The static must already be set when this runs.
            String urlPath = StorageConfig.baseUrl + "downloadSource/getAttachmentPicture.action?source=mobile&zytdm=" + zytdm + "&picId=" + mArrayList.get(position).getPicId() + "&khzydm=" + khzydm + "&zytjdm=" + LookKhzyActivity.zytjdm;
            DebugLog.log("urlPath", urlPath);

            int picWidth = mArrayList.get(position).getPicWidth();
            int picHeight = mArrayList.get(position).getPicHeight();
            // Same sizing as the question image, so each answer image is as wide as the outer
            // row's image area and keeps its stored aspect ratio.
            setImgHeight(imageView,picWidth,picHeight);

            Picasso.get().load(urlPath).placeholder(R.drawable.preload).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BigImageActivity.class);
                    intent.putExtra("imageUrl", urlPath);
                    intent.putExtra("flag", "1");
                    mContext.startActivity(intent);
                }
            });

            return convertView;
        }
    }

    /**
     * Shows the grader's comment images. It differs from LookAnswerLvAdapter only in the download
     * endpoint and in attaching no click listener.
     */
    class LookPyxxLvAdapter extends BaseAdapter {

        ArrayList<StuKhzyDetailBean.DATABean.HomeworkDetailBean.PgxxBean.PyfjBean> mArrayList;
        String zytdm;

        LookPyxxLvAdapter(ArrayList<StuKhzyDetailBean.DATABean.HomeworkDetailBean.PgxxBean.PyfjBean> arrayList, String zytdm) {
            this.mArrayList = arrayList;
            this.zytdm = zytdm;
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
        public View getView(int position, View convertView, ViewGroup parent) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_look_khzy, parent, false);

            ImageView imageView = convertView.findViewById(R.id.iv_my_khzy);
            String urlPath = StorageConfig.baseUrl + "downloadSource/getCorrectAttachment.action?source=mobile&zytdm=" + zytdm + "&picId=" + mArrayList.get(position).getPicId() + "&khzydm=" + khzydm + "&zytjdm=" + LookKhzyActivity.zytjdm;
            DebugLog.log("urlPath", urlPath);

            int picWidth = mArrayList.get(position).getPicWidth();
            int picHeight = mArrayList.get(position).getPicHeight();
            setImgHeight(imageView,picWidth,picHeight);

            Picasso.get().load(urlPath).placeholder(R.drawable.preload).into(imageView);

            return convertView;
        }
    }

    //评分亮星
    private void showStar(int pydf, ImageView mStar1, ImageView mStar2, ImageView mStar3, ImageView mStar4, ImageView mStar5) {
        // The score is doubled before being passed to StarRatingUtil: pydf 3 passes 6. Values
        // outside 1–5 make no call, so the stars keep whatever state the recycled row had.
        switch (pydf) {
            case 1:
                StarRatingUtil.showStars(2, mStar1, mStar2, mStar3, mStar4, mStar5);
                break;
            case 2:
                StarRatingUtil.showStars(4, mStar1, mStar2, mStar3, mStar4, mStar5);
                break;
            case 3:
                StarRatingUtil.showStars(6, mStar1, mStar2, mStar3, mStar4, mStar5);
                break;
            case 4:
                StarRatingUtil.showStars(8, mStar1, mStar2, mStar3, mStar4, mStar5);
                break;
            case 5:
                StarRatingUtil.showStars(10, mStar1, mStar2, mStar3, mStar4, mStar5);
                break;
        }
    }

    /**
     * Fits the image to the screen width minus 56dp and scales the height by the stored aspect
     * ratio. For example, if 56dp converts to 168px on a 1080px screen, the new width is 912; an
     * 800×600 picture then gets 600 × 912 / 800 = 684px of height. This requires a nonzero width
     * and an Activity context.
     */
    private void setImgHeight(ImageView imageView, int width, int height) {
        int witdth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth(); //全屏的宽度
        int newWitdth = witdth - DensityUtil.dp2px(mContext,56.0F);

        // The multiplication happens before the division in int arithmetic, so the result is
        // truncated only once. Reversing the order would lose precision, because height / width is
        // often 0 or 1 in integer math.
        int newHeight = (int) (height * newWitdth / width);

        // Setting the layout params again makes the view request a new layout with the changed
        // size; the params come from the layout the view was inflated into.
        ViewGroup.LayoutParams layoutParam = imageView.getLayoutParams();
        layoutParam.width = newWitdth;
        layoutParam.height = newHeight;
        imageView.setLayoutParams(layoutParam);
        DebugLog.log("picture",newWitdth+"/"+newHeight);
    }

}
