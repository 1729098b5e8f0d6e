/*
 * Shows a list of DATABean entries as numbered rows. Entries whose getZytlx() is "1", "2" or "3"
 * show their text and a nested list of attached file names; any other value shows a picture that
 * Picasso loads from the server. Tapping a nested file opens a local copy, downloads it, or shows
 * a toast. The delete icon asks for confirmation and then removes the entry from the list given to
 * the constructor. Because that list object is shared with the caller, the caller sees the removal
 * too.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.content.Context;
import android.content.DialogInterface;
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
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.bean.SelectProblemBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import util.AttachmentUtil;

import config.StorageConfig;
import config.DebugLog;

public class ArrangementKhzyAdapter extends BaseAdapter {
    Context context;
    /**
     * Kept by reference and never copied. getCount reads its size on each call, so a removal by
     * the delete button shows up after notifyDataSetChanged.
     */
    ArrayList<SelectProblemBean.DATABean> list;

    public ArrangementKhzyAdapter(Context context, ArrayList<SelectProblemBean.DATABean> list){
        this.context = context;
        this.list=list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int index, View view, ViewGroup viewGroup) {
        // View-holder pattern: findViewById runs only when a row is first inflated, and recycled
        // rows reuse the Holder stored in the tag. Every binding below must therefore be set again
        // on each call, or a recycled row keeps the state of an older entry.
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_arrangment_khzy, null);
            holder.ll=view.findViewById(R.id.ll);
            holder.imageView = view.findViewById(R.id.iv_question_khzy);
            holder.content = view.findViewById(R.id.content);
            holder.xuhao = view.findViewById(R.id.xuhao);
            holder.delete = view.findViewById(R.id.delete);
            holder.listView = view.findViewById(R.id.file_listview);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Positions start at zero, so index 0 is shown as "1、".
        holder.xuhao.setText((index + 1) + "、");
        //区分图片和其他类型
        if (list.get(index).getZytlx().equals("1")||list.get(index).getZytlx().equals("2")||list.get(index).getZytlx().equals("3")){
            holder.content.setText(list.get(index).getZytms());
            holder.imageView.setVisibility(View.GONE);
            holder.ll.setVisibility(View.VISIBLE);
            // A new nested adapter is built on every bind, wrapping this entry's subjects list.
            SubmitLvAdapter adapter = new SubmitLvAdapter(list.get(index).getSubjects(), context);
            holder.listView.setAdapter(adapter);
        }else{
            holder.ll.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            // Uses the zytdm of the entry and the picId of its first subject. For these types the
            // subjects list must therefore hold at least one element.
            String url = StorageConfig.baseUrl+"downloadSource/selectXiQueHomeworkSubJPG.action?source=mobile&id="+list.get(index).getZytdm()+"&picId="+list.get(index).getSubjects().get(0).getPicId();
            Picasso.get().load(url).placeholder(R.drawable.preload).error(R.drawable.preload).into(holder.imageView);
        }
        // The row index is stored on the nested list's tag, and the listener reads it back from
        // adapterView. The tag is reset on every bind, so a click on a recycled row maps to the
        // entry currently shown.
        holder.listView.setTag(index);
        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // selected is the row in the outer list; i is the position inside that row's
                // subjects.
                int selected =(int)adapterView.getTag();
                DebugLog.log("selected",""+selected+"");
                if(list.get(selected).getZytlx().equals("1")){
                    String picId=list.get(selected).getSubjects().get(i).getPicId();
                    // The local name is picId, a dot, then fileType. For example, picId p with
                    // fileType pdf gives p.pdf, looked for under rootDir + "/xiqueer/".
                    String filename=picId+"."+list.get(selected).getSubjects().get(i).getFileType();
                    String url = StorageConfig.baseUrl+"downloadSource/selectXiQueHomeworkSubJPG.action?source=mobile&id="+list.get(selected).getZytdm()+"&picId="+picId;
                    String path=StorageConfig.rootDir+"/xiqueer/";
                    File file=new File(path,filename);
                    // If a cached copy exists it is opened directly. Otherwise the server URL and
                    // file name go to AttachmentUtil.download.
                    if(file.exists()){
                        AttachmentUtil.openFile(context,file);
                    }else{
                        AttachmentUtil.download(context,url,filename);
                    }
                }else{

                    // For types other than "1", picId is used as a local file path. If that path
                    // is missing, no download is tried and the user gets a toast instead.
                    File file=new File(list.get(selected).getSubjects().get(i).getPicId());
                    if(file.exists()){
                        AttachmentUtil.openFile(context, file);
                    }else{
                        ToastUtil.show(context,"文件不存在,请删除该条数据");
                    }
                }

            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog dialog = new CustomDialog.Builder(context)
                        .setMessage("确定删除吗？")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // index is the position captured when this row was bound.
                                // notifyDataSetChanged then rebinds all rows, so the numbers of
                                // the following entries shift down by one.
                                list.remove(index);
                                notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("不删除",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                // Both buttons cancel the dialog in their own handlers.
                dialog.setCancelable(false);
                dialog.show();
            }
        });
        return view;
    }
    /**
     * Lists the file name of each subject of one entry. It keeps its own reference to the subjects
     * list.
     */
    class SubmitLvAdapter extends BaseAdapter {

        ArrayList<SelectProblemBean.DATABean.SubjectsBean> mArrayList;
        Context context;

        SubmitLvAdapter(ArrayList<SelectProblemBean.DATABean.SubjectsBean> mArrayList, Context context) {
            this.mArrayList = mArrayList;
            this.context = context;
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh view on every call without reusing convertView. Passing the parent
            // with attachToRoot false lets the row take layout params from the list.
            View view1 = LayoutInflater.from(context).inflate(R.layout.item_lv_submit_khzy, viewGroup, false);
            TextView tv_fj_name = view1.findViewById(R.id.tv_fj_name);
            tv_fj_name.setText(mArrayList.get(i).getFileName());
            return view1;
        }
    }
    /**
     * Caches the child views of one outer row so rebinding skips the view lookups.
     */
    class Holder {
        TextView xuhao;
        TextView content;
        MyListView listView;
        ImageView delete;
        ImageView imageView;
        LinearLayout ll;
    }

}
