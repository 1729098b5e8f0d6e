/*
 * Shows the same attachment grid as PictureAdapter, but keeps a ViewHolder as each row's tag so
 * recycled rows skip the view lookups. Flag "1" entries show a downsampled image. Flag "2" entries
 * show an audio placeholder whose icon switches to playing when position_flag and player select
 * it. The last entry is always the add tile. Delete buttons remove their entry by position and
 * refresh, and getDate exposes the backing list itself.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.other.SquareImageView;
import com.dorlalia.activity_kb_common.ui.khzy.PlusProblemActivity;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FuJianBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import config.ImageScaler;

public class PictureAdapterNew extends BaseAdapter {
    /**
     * Held by reference, so edits here change the caller's list.
     */
    ArrayList<FuJianBean> list;
    Context m_context;
    /**
     * Index of the audio entry being played; -1 matches no row.
     */
    int position_flag = -1;
    boolean player = false;
    public int getPosition_flag() {
        return position_flag;
    }

    public void setPosition_flag(int position_flag) {
        this.position_flag = position_flag;
    }

    public void setPlayer(boolean player) {
        this.player = player;
    }

    public PictureAdapterNew(ArrayList<FuJianBean> list, Context context) {
        this.list = list;
        this.m_context = context;
    }


    /**
     * 删除音频文件
     */
    private void deleteAudio(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Replaces the contents with datalist and redraws; addAllandClean does the same for an
     * ArrayList.
     */
    public void addAll(List<FuJianBean> datalist) {
        list.clear();
        list.addAll(datalist);
        notifyDataSetChanged();
    }


    public void addAllandClean(ArrayList<FuJianBean> list) {
        if (!this.list.isEmpty()) {
            this.list.clear();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Caches the four child views of one row, so getView looks them up once per inflated view.
     */
    class ViewHolder{
        public SquareImageView iv_tijiaorizhi;
        public SquareImageView player_yu_ying;
        public ImageView delete;
        public RelativeLayout layout;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup arg2) {

        ViewHolder viewHolder;
        // A recycled view already carries the holder that the inflate branch set as its tag.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(m_context).inflate(R.layout.item_picture, null);
            viewHolder.iv_tijiaorizhi = (SquareImageView) convertView.findViewById(R.id.iv_tijiaorizhi);
            viewHolder.player_yu_ying = (SquareImageView) convertView.findViewById(R.id.player_yu_ying);
            viewHolder.delete = (ImageView) convertView.findViewById(R.id.delete);
            viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.layout_image);
            convertView.setTag(viewHolder);
        }
        FuJianBean fuJianBean = list.get(index);

        // Visibility is reset on every bind because a recycled row may have been hidden earlier as
        // the add tile.
        viewHolder.layout.setVisibility(View.VISIBLE);
        viewHolder.iv_tijiaorizhi.setVisibility(View.VISIBLE);
        // The last entry is the add tile. At index 9, with nine entries before it, the tile and
        // its frame are hidden.
        if (index == list.size() - 1) {
            if (index == 9) {
                viewHolder.iv_tijiaorizhi.setVisibility(View.GONE);
                viewHolder.layout.setVisibility(View.GONE);
            } else {
                viewHolder.iv_tijiaorizhi.setVisibility(View.VISIBLE);
                viewHolder.iv_tijiaorizhi.setImageResource(R.drawable.plus_image);
            }
            viewHolder.delete.setVisibility(View.GONE);
            viewHolder.player_yu_ying.setVisibility(View.GONE);
        } else {
            viewHolder.delete.setVisibility(View.VISIBLE);
            viewHolder.iv_tijiaorizhi.setVisibility(View.VISIBLE);
            if (list.get(index).getFlag().equals("1")) {
                viewHolder.player_yu_ying.setVisibility(View.GONE);
                File file1 = new File(list.get(index).getPath());
                // Both branches decode from a file path at a requested 480x800.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    viewHolder.iv_tijiaorizhi.setImageBitmap(ImageScaler.decodeSampledBitmap(list.get(index).getPath(), 480, 800));
                } else {
                    Uri uri = Uri.fromFile(file1);
                    viewHolder.iv_tijiaorizhi.setImageBitmap(ImageScaler.decodeSampledBitmap(uri.getPath(), 480, 800));
                }
            } else if (list.get(index).getFlag().equals("2")) {

                if (index==position_flag&&player){
                    viewHolder.player_yu_ying.setImageResource(R.drawable.playing);
                }else {
                    viewHolder.player_yu_ying.setImageResource(R.drawable.player);
                }
                viewHolder.player_yu_ying.setVisibility(View.VISIBLE);
                viewHolder.iv_tijiaorizhi.setImageResource(R.drawable.logo_four);
            }
        }

        // The listener captures index, the row's position when it was bound.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For audio, the file on disk is also deleted and the activity's outputAudio is
                // reset. This requires the context to be a PlusProblemActivity.
                if (list.get(index).getFlag().equals("2")) {
                    deleteAudio(list.get(index).getPath());
                    ((PlusProblemActivity) m_context).outputAudio = "";
                }
                // remove(int) drops by position, so equal entries elsewhere in the list are
                // untouched.
                list.remove(index);
                notifyDataSetChanged();
            }
        });

        return convertView;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    public List<FuJianBean> getDate(){
        return list;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }


}
