/*
 * Lists candidate homework questions from SelectProblemBean.DATABean for use inside
 * SelectProblemActivity, with a selection icon on each row. Depending on the item's zytlx, a row
 * shows either text with a nested list of attachment names or an image loaded from the server.
 * Selection state lives in the integers list, one 0 or 1 per row, and the count field tracks how
 * many rows were ticked through this adapter. Each toggle rewrites the host activity's title.
 * Tapping an attachment opens a local copy if one exists, otherwise it starts a download through
 * AttachmentUtil.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.other.MyListView;
import com.dorlalia.activity_kb_common.ui.khzy.SelectProblemActivity;
import com.dorlalia.activity_kb_common.ui.khzy.bean.SelectProblemBean;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import util.AttachmentUtil;

import config.StorageConfig;
import config.DebugLog;

public class SelectProblemAdapter extends BaseAdapter {
    String TAG = "SelectProblemAdapter";
    Context context;
    ArrayList<SelectProblemBean.DATABean> list;
    // 每项的选中状态：0 未选中，1 已选中
    ArrayList<Integer> integers;

    /**
     * Returns the same list object that the icon clicks modify, so a caller can read which
     * positions hold 1 once selection is done.
     */
    public ArrayList<Integer> getIntegers() {
        return integers;
    }

    public void setIntegers(ArrayList<Integer> integers) {
        this.integers = integers;
    }

    /**
     * integers needs an entry for every position of list, because getView and the click handler
     * read it by index. Both lists are held by reference and are not copied.
     */
    public SelectProblemAdapter(Context context, ArrayList<SelectProblemBean.DATABean> list, ArrayList<Integer> integers) {
        this.context = context;
        this.list = list;
        this.integers = integers;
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

    /**
     * Number of rows ticked through icon clicks on this adapter. It starts at 0, changes only in
     * the click handler, and drives the title text.
     */
    int count = 0;

    /**
     * Empties the list passed to the constructor, since it is held by reference, then refreshes.
     * integers and count are left unchanged.
     */
    public void clean() {
        list.clear();
        notifyDataSetChanged();
    }

    private WebSettings mWebSettings;

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final Holder holder;
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_select_problem, null);
            holder.ll = (LinearLayout) view.findViewById(R.id.ll);
            holder.imageView = (ImageView) view.findViewById(R.id.image);
            holder.content = (TextView) view.findViewById(R.id.content);
            holder.xuhao = (TextView) view.findViewById(R.id.xuhao);
            holder.selected = (ImageView) view.findViewById(R.id.selected);
            holder.lv_fj = (MyListView) view.findViewById(R.id.lv_fj);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Row numbers are 1-based, so position 0 shows "1、".
        holder.xuhao.setText((i + 1) + "、");
        // Type "1" rows show text and, when there are subjects, a nested list of attachment names.
        // Every other type hides that block and shows an image instead.
        if (list.get(i).getZytlx().equals("1")) {
            holder.content.setText(list.get(i).getZytms());
            holder.imageView.setVisibility(View.GONE);
            holder.ll.setVisibility(View.VISIBLE);
            holder.lv_fj.setVisibility(View.GONE);
            // A new SubmitLvAdapter is made on each bind so a recycled row never shows another
            // row's attachments. With no subjects the nested list stays hidden.
            if (list.get(i).getSubjects().size() > 0) {
                holder.lv_fj.setVisibility(View.VISIBLE);
                SubmitLvAdapter mSubmitLvAdapter = new SubmitLvAdapter(list.get(i).getSubjects(), context);
                holder.lv_fj.setAdapter(mSubmitLvAdapter);
            }

        } else {
            holder.ll.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            // The image URL joins zytdm with the first subject's picId, so this branch needs at
            // least one subject. Picasso shows the preload drawable if loading fails.
            String imgLoad = StorageConfig.baseUrl + "downloadSource/selectXiQueHomeworkSubJPG.action?source=mobile&id=" + list.get(i).getZytdm() + "&picId=" +
                    list.get(i).getSubjects().get(0).getPicId();
            DebugLog.log(TAG, "URL==" + imgLoad);
            Picasso.get().load(imgLoad).error(R.drawable.preload).into(holder.imageView);
        }
        // Any value other than 0 counts as selected. The icon is set on every bind because the
        // view may be recycled from another row.
        if (integers.get(i) == 0) {
            holder.selected.setImageResource(R.drawable.pro_un_selected);
        } else {
            holder.selected.setImageResource(R.drawable.pro_selected);
        }

        // The row position is stored on the nested list so its item listener can find the parent
        // row; the nested position picks the attachment within that row.
        holder.lv_fj.setTag(i);
        holder.lv_fj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int selected = (int) parent.getTag();
                DebugLog.log("selected", "" + selected);
                // For picId "p1" and fileType "pdf" the local name is "p1.pdf" under rootDir plus
                // "/xiqueer/". An existing file is opened; otherwise the URL is handed to
                // AttachmentUtil.download together with that name.
                String picId_zip = list.get(selected).getSubjects().get(position).getPicId();
                String name_picId = picId_zip + "." + list.get(selected).getSubjects().get(position).getFileType();
                String url = StorageConfig.baseUrl + "downloadSource/selectXiQueHomeworkSubJPG.action?source=mobile&id=" + list.get(selected).getZytdm() + "&picId=" +
                        picId_zip;
                String pathDir = StorageConfig.rootDir + "/xiqueer/";
                File file = new File(pathDir, name_picId);
                if (file.exists()) {
                    AttachmentUtil.openFile(context, file);
                } else {
                    AttachmentUtil.download(context, url, name_picId);
                }
            }
        });
        holder.selected.setTag(i);

        holder.selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position from the icon's tag, which was set to this row's index at
                // bind time.
                int position = (int) holder.selected.getTag();
                // Flips the row's 0/1 flag and its icon directly, without notifyDataSetChanged.
                // For example, going from 0 to 1 ticked row shows "已选择(1题)", and dropping back to
                // 0 restores the plain title. The casts require the context to be a
                // SelectProblemActivity.
                if (integers.get(position) == 0) {
                    integers.set(position, 1);
                    count++;
                    ((SelectProblemActivity) context).getTvTitle().setText("已选择(" + count + "题)");
                    holder.selected.setImageResource(R.drawable.pro_selected);
                } else {
                    integers.set(position, 0);
                    count--;
                    if (count == 0) {
                        ((SelectProblemActivity) context).getTvTitle().setText("选择作业题");
                    } else {

                        ((SelectProblemActivity) context).getTvTitle().setText("已选择(" + count + "题)");
                    }
                    holder.selected.setImageResource(R.drawable.pro_un_selected);
                }

            }
        });
        return view;
    }

    class Holder {
        ImageView imageView, selected;
        TextView content, xuhao;
        LinearLayout ll;
        MyListView lv_fj;
    }

    /**
     * Shows only the attachment file names. It inflates a fresh view on every call and keeps no
     * holder or view reuse.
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
        public Object getItem(int position) {
            return mArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_lv_submit_khzy, viewGroup, false);
            ((TextView) v.findViewById(R.id.tv_fj_name)).setText(mArrayList.get(i).getFileName());
            return v;
        }
    }
}
