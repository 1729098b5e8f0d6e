package adapters;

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
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnQtfyBeanList;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.renmenex.activity_online.image.ImageActivity;
import com.renmenex.wegit.AlertDialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Editable rows of the other-fee list (其它费用明细, QtfyActivity): fee note, fee and one attached
 * image per row. Save, delete and image picking go to the Callback.
 */
public class ItemAdapter extends BaseAdapter {

    private Context context;
    private List<ReturnQtfyBeanList.QtfyBean> items = new ArrayList<>();
    private Callback callback;

    public ItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ReturnQtfyBeanList.QtfyBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public List<ReturnQtfyBeanList.QtfyBean> getData() {
        return items;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_qtfy, null);
            holder = new ViewHolder();
            holder.fysm = (EditText) convertView.findViewById(R.id.text_fysm);
            holder.fy = (EditText) convertView.findViewById(R.id.text_fy);
            holder.attachText = (TextView) convertView.findViewById(R.id.text_scfj);
            holder.deleteText = (TextView) convertView.findViewById(R.id.text_sc);
            holder.saveText = (TextView) convertView.findViewById(R.id.text_bc);
            holder.attachImage = (ImageView) convertView.findViewById(R.id.image_scfj);
            holder.deleteImage = (ImageView) convertView.findViewById(R.id.image_sc);
            convertView.setTag(holder);
        }
        final ReturnQtfyBeanList.QtfyBean bean = items.get(position);
        holder.fysm.setText(bean.getFysm());
        holder.fy.setText(bean.getFy());
        showAttachment(holder, bean.getImageUrl(), bean.getIsWebUrl());

        holder.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setFysm(holder.fysm.getText().toString().trim());
                bean.setFy(holder.fy.getText().toString().trim());
                callback.save(bean);
            }
        });
        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.confirmDelete(bean);
            }
        });
        holder.attachText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.pickImage(position);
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

    public interface Callback {
        void confirmDelete(ReturnQtfyBeanList.QtfyBean item);

        void save(ReturnQtfyBeanList.QtfyBean item);

        void pickImage(int position);
    }

    static class ViewHolder {
        EditText fysm;
        EditText fy;
        TextView attachText;
        TextView deleteText;
        TextView saveText;
        ImageView attachImage;
        ImageView deleteImage;
    }
}
