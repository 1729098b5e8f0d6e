package fc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyDate;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnWyfBeanList;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.renmenex.activity_online.image.ImageActivity;
import com.renmenex.wegit.AlertDialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapters.MyDateAdapter;

/**
 * Editable rows of the print-fee list (文印费用明细, WyfActivity): reason, print type, approver, content,
 * unit price, pages, copies, fee and one attached image per row. Save, delete and image picking go to
 * the ItemActionListener.
 */
public class WyfListAdapter extends BaseAdapter {

    private Context context;
    private List<ReturnWyfBeanList.WyfBean> items = new ArrayList<>();
    private ItemActionListener listener;

    public WyfListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ReturnWyfBeanList.WyfBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public List<ReturnWyfBeanList.WyfBean> getItems() {
        return items;
    }

    public void setItemActionListener(ItemActionListener listener) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_wyf, null);
            holder = new ViewHolder();
            holder.sy = (EditText) convertView.findViewById(R.id.text_sy);
            holder.pzr = (EditText) convertView.findViewById(R.id.text_pzr);
            holder.wynr = (EditText) convertView.findViewById(R.id.text_wynr);
            holder.dj = (EditText) convertView.findViewById(R.id.text_dj);
            holder.ys = (EditText) convertView.findViewById(R.id.text_ys);
            holder.fs = (EditText) convertView.findViewById(R.id.text_fs);
            holder.fy = (EditText) convertView.findViewById(R.id.text_fy);
            holder.typeSpinner = (Spinner) convertView.findViewById(R.id.spinner_wylx);
            holder.attachText = (TextView) convertView.findViewById(R.id.text_scfj);
            holder.deleteText = (TextView) convertView.findViewById(R.id.text_sc);
            holder.saveText = (TextView) convertView.findViewById(R.id.text_bc);
            holder.attachImage = (ImageView) convertView.findViewById(R.id.image_scfj);
            holder.deleteImage = (ImageView) convertView.findViewById(R.id.image_sc);
            convertView.setTag(holder);
        }
        final ReturnWyfBeanList.WyfBean bean = items.get(position);
        holder.sy.setText(bean.getSy());
        holder.pzr.setText(bean.getPzr());
        holder.wynr.setText(bean.getWynr());
        holder.dj.setText(bean.getDj());
        holder.ys.setText(bean.getYs());
        holder.fs.setText(bean.getFs());
        holder.fy.setText(bean.getFy());

        // Print types, as on the add screen (WyfXzActivity); the row's code picks the entry.
        final MyDateAdapter typeAdapter = new MyDateAdapter(context);
        typeAdapter.add(new MyDate("01", "打印"));
        typeAdapter.add(new MyDate("02", "复印"));
        typeAdapter.add(new MyDate("03", "装订"));
        typeAdapter.add(new MyDate("04", "传真"));
        holder.typeSpinner.setAdapter(typeAdapter);
        for (int i = 0; i < typeAdapter.getItems().size(); i++) {
            if (typeAdapter.getItems().get(i).getDm().equals(bean.getWylxdm())) {
                holder.typeSpinner.setSelection(i);
            }
        }
        holder.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                bean.setWylx(typeAdapter.getItems().get(i).getMc());
                bean.setWylxdm(typeAdapter.getItems().get(i).getDm());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        showAttachment(holder, bean.getImageUrl(), bean.getIsWebUrl());

        holder.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setSy(holder.sy.getText().toString().trim());
                bean.setPzr(holder.pzr.getText().toString().trim());
                bean.setWynr(holder.wynr.getText().toString().trim());
                bean.setDj(holder.dj.getText().toString().trim());
                bean.setYs(holder.ys.getText().toString().trim());
                bean.setFs(holder.fs.getText().toString().trim());
                bean.setFy(holder.fy.getText().toString().trim());
                listener.saveItem(bean);
            }
        });
        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.confirmDelete(bean);
            }
        });
        holder.attachText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.pickImage(position);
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

    public interface ItemActionListener {
        void pickImage(int position);

        void saveItem(ReturnWyfBeanList.WyfBean item);

        void confirmDelete(ReturnWyfBeanList.WyfBean item);
    }

    static class ViewHolder {
        EditText sy;
        EditText pzr;
        EditText wynr;
        EditText dj;
        EditText ys;
        EditText fs;
        EditText fy;
        Spinner typeSpinner;
        TextView attachText;
        TextView deleteText;
        TextView saveText;
        ImageView attachImage;
        ImageView deleteImage;
    }
}
