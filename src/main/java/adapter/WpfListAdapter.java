package adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnWpfBeanList;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.renmenex.activity_online.image.ImageActivity;
import com.renmenex.wegit.AlertDialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Editable rows of the goods-fee list (物品费用明细, WpfActivity): reason, approver, receiver, goods,
 * unit price, quantity, fee and one attached image per row. Save, delete and image picking go to the
 * ItemCallback.
 */
public class WpfListAdapter extends BaseAdapter {

    private Context context;
    private List<ReturnWpfBeanList.WpfBean> items = new ArrayList<>();
    private ItemCallback listener;

    public WpfListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ReturnWpfBeanList.WpfBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public List<ReturnWpfBeanList.WpfBean> getItems() {
        return items;
    }

    public void setCallback(ItemCallback listener) {
        this.listener = listener;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_wpf, null);
            holder = new ViewHolder();
            holder.sy = (EditText) convertView.findViewById(R.id.text_sy);
            holder.pzr = (EditText) convertView.findViewById(R.id.text_pzr);
            holder.jszhzw = (EditText) convertView.findViewById(R.id.text_jsz);
            holder.wp = (EditText) convertView.findViewById(R.id.text_wp);
            holder.dj = (EditText) convertView.findViewById(R.id.text_dj);
            holder.sl = (EditText) convertView.findViewById(R.id.text_sl);
            holder.fy = (EditText) convertView.findViewById(R.id.text_fy);
            holder.attachText = (TextView) convertView.findViewById(R.id.text_scfj);
            holder.deleteText = (TextView) convertView.findViewById(R.id.text_sc);
            holder.saveText = (TextView) convertView.findViewById(R.id.text_bc);
            holder.attachImage = (ImageView) convertView.findViewById(R.id.image_scfj);
            holder.deleteImage = (ImageView) convertView.findViewById(R.id.image_sc);
            convertView.setTag(holder);
        }
        final ReturnWpfBeanList.WpfBean bean = items.get(position);
        holder.sy.setText(bean.getSy());
        holder.pzr.setText(bean.getPzr());
        holder.jszhzw.setText(bean.getJszhzw());
        holder.wp.setText(bean.getWp());
        holder.dj.setText(bean.getDj());
        holder.sl.setText(bean.getSl());
        holder.fy.setText(bean.getFy());
        showAttachment(holder, bean.getImageUrl(), bean.getIsWebUrl());

        holder.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setSy(holder.sy.getText().toString().trim());
                bean.setPzr(holder.pzr.getText().toString().trim());
                bean.setJszhzw(holder.jszhzw.getText().toString().trim());
                bean.setWp(holder.wp.getText().toString().trim());
                bean.setDj(holder.dj.getText().toString().trim());
                bean.setSl(holder.sl.getText().toString().trim());
                bean.setFy(holder.fy.getText().toString().trim());
                listener.onSubmit(bean);
            }
        });
        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(bean);
            }
        });
        holder.attachText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectImage(position);
            }
        });
        holder.attachImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageActivity.class);
                intent.putExtra("type", bean.getIsWebUrl().equals("1") ? "net" : "file");
                intent.putExtra("json", bean.getImageUrl());
                intent.putExtra("Position", "0");
                context.startActivity(intent);
            }
        });
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new AlertDialogHelper.Builder(context).setMessage("确定将删除图片吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                bean.setImageUrl("");
                                showAttachment(holder, "", bean.getIsWebUrl());
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                dialog.setCancelable(false);
                dialog.show();
            }
        });
        return convertView;
    }

    /** A server image ("1") loads by URL, a picked one from its file; no image shows the upload label. */
    private void showAttachment(ViewHolder holder, String url, String isWebUrl) {
        if (url != null && url.trim().length() > 0) {
            holder.attachImage.setVisibility(View.VISIBLE);
            holder.deleteImage.setVisibility(View.VISIBLE);
            holder.attachText.setVisibility(View.GONE);
            if ("1".equals(isWebUrl)) {
                Picasso.get().load(url.trim()).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.attachImage);
            } else {
                Picasso.get().load(new File(url.trim())).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.attachImage);
            }
        } else {
            holder.attachImage.setVisibility(View.GONE);
            holder.deleteImage.setVisibility(View.GONE);
            holder.attachText.setVisibility(View.VISIBLE);
        }
    }

    public interface ItemCallback {
        void onSelectImage(int position);

        void onDelete(ReturnWpfBeanList.WpfBean item);

        void onSubmit(ReturnWpfBeanList.WpfBean item);
    }

    static class ViewHolder {
        EditText sy;
        EditText pzr;
        EditText jszhzw;
        EditText wp;
        EditText dj;
        EditText sl;
        EditText fy;
        TextView attachText;
        TextView deleteText;
        TextView saveText;
        ImageView attachImage;
        ImageView deleteImage;
    }
}
