/*
 * Feeds a grid of FuJianBean attachments. Flag "1" marks an image file shown as a downsampled
 * thumbnail, and flag "2" marks an audio file shown with a play icon. The last list entry is drawn
 * as the add tile rather than as an attachment. Each other tile has a delete button that removes
 * its entry and refreshes the grid. The hosting screen sets position_flag and player to switch one
 * audio tile to the playing icon.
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

import config.ImageScaler;

public class PictureAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so removals here and in addAllandClean change the caller's
     * list.
     */
    ArrayList<FuJianBean> list;
    Context context;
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

    public PictureAdapter(ArrayList<FuJianBean> list, Context context) {
        this.list = list;
        this.context = context;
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
     * Replaces the contents with the given entries and redraws the grid.
     */
    public void addAllandClean(ArrayList<FuJianBean> list) {
        if (!this.list.isEmpty()) {
            this.list.clear();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup arg2) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_picture, null);
        }

        SquareImageView iv = (SquareImageView) convertView.findViewById(R.id.iv_tijiaorizhi);
        final ImageView delete = (ImageView) convertView.findViewById(R.id.delete);
        RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.layout_image);
        layout.setVisibility(View.VISIBLE);
        iv.setVisibility(View.VISIBLE);
        SquareImageView player_yu_ying = (SquareImageView) convertView.findViewById(R.id.player_yu_ying);
        // The last entry is the add tile. When it sits at index 9, so that nine entries precede
        // it, the tile and its frame are hidden; otherwise it shows the plus image and no delete
        // or play icon.
        if (index == list.size() - 1) {
            if (index == 9) {
                iv.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
            } else {
                iv.setImageResource(R.drawable.plus_image);
            }
            delete.setVisibility(View.GONE);
            player_yu_ying.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.VISIBLE);
            if (list.get(index).getFlag().equals("1")) {
                player_yu_ying.setVisibility(View.GONE);
                File file1 = new File(list.get(index).getPath());
                // Both branches pass a file path with a requested size of 480x800. Before Android
                // N the path is first turned into a file Uri and read back.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    iv.setImageBitmap(ImageScaler.decodeSampledBitmap(list.get(index).getPath(), 480, 800));
                } else {
                    Uri uri = Uri.fromFile(file1);
                    iv.setImageBitmap(ImageScaler.decodeSampledBitmap(uri.getPath(), 480, 800));
                }
            } else if (list.get(index).getFlag().equals("2")) {

                if (index==position_flag&&player){
                    player_yu_ying.setImageResource(R.drawable.playing);
                }else {
                    player_yu_ying.setImageResource(R.drawable.player);
                }
                player_yu_ying.setVisibility(View.VISIBLE);
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.drawable.logo_four);

            }
        }

        // The listener captures index, so it acts on whatever entry is at that position when
        // tapped.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For audio, the file on disk is deleted too and the activity's outputAudio is
                // reset. The context must then be a PlusProblemActivity or the cast throws.
                if (list.get(index).getFlag().equals("2")) {
                    deleteAudio(list.get(index).getPath());
                    ((PlusProblemActivity) context).outputAudio = "";
                }
                // remove(Object) drops the first entry equal to the one at index.
                list.remove(list.get(index));
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just the positions.
        return position;
    }


}
