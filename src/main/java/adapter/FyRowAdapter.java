package adapter;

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
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.renmenex.activity_online.image.ImageActivity;
import com.renmenex.wegit.AlertDialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapters.MyDateAdapter;

/**
 * The editable rows of the tjfy expense lists, as the first commit's ui.adapter.KwfAdapter writes its own:
 * one bean a row in the screen's row layout, its fields in EditTexts, written back (trimmed) on 保存 (text_bc);
 * 保存, 删除 (text_sc) and 上传附件 (text_scfj) are handed to the screen; one attached image (image_scfj: a
 * server URL where isWebUrl is "1", else a picked file) opened in ImageActivity on a tap and dropped after a
 * confirm (image_sc). The screens name one adapter each, with its own listener (adapters.ItemAdapter,
 * ui.adapter.WyfListAdapter, ui.adapter.YjfListAdapter, adapter.WpfListAdapter, adapter.TjfyListAdapter): each binds its
 * bean's fields here and hands the row's actions to that listener.
 */
public abstract class FyRowAdapter<T> extends BaseAdapter {

    protected Context context;
    private final int layout;
    private final int[] fieldIds;
    private final List<T> items = new ArrayList<>();

    /** fieldIds: the row's EditTexts, in the order of values and setValues. */
    protected FyRowAdapter(Context context, int layout, int... fieldIds) {
        this.context = context;
        this.layout = layout;
        this.fieldIds = fieldIds;
    }

    public void setItems(List<T> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    protected abstract String[] values(T bean);

    protected abstract void setValues(T bean, String[] values);

    protected abstract String imageUrl(T bean);

    protected abstract String isWebUrl(T bean);

    protected abstract void clearImage(T bean);

    protected abstract void save(T bean);

    protected abstract void delete(T bean);

    protected abstract void pickImage(int position);

    /** Binds what else the row shows (a type spinner); nothing by default. */
    protected void bindMore(View row, T bean) {
    }

    /** A type picked in the row's spinner (see bindTypes). */
    protected void typeChosen(T bean, MyDate type) {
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
            convertView = LayoutInflater.from(context).inflate(layout, null);
            holder = new ViewHolder();
            holder.fields = new EditText[fieldIds.length];
            for (int i = 0; i < fieldIds.length; i++) {
                holder.fields[i] = (EditText) convertView.findViewById(fieldIds[i]);
            }
            holder.attachText = (TextView) convertView.findViewById(R.id.text_scfj);
            holder.deleteText = (TextView) convertView.findViewById(R.id.text_sc);
            holder.saveText = (TextView) convertView.findViewById(R.id.text_bc);
            holder.attachImage = (ImageView) convertView.findViewById(R.id.image_scfj);
            holder.deleteImage = (ImageView) convertView.findViewById(R.id.image_sc);
            convertView.setTag(holder);
        }
        final T bean = items.get(position);
        String[] values = values(bean);
        for (int i = 0; i < values.length; i++) {
            holder.fields[i].setText(values[i]);
        }
        bindMore(convertView, bean);
        showAttachment(holder, imageUrl(bean), isWebUrl(bean));

        holder.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] typed = new String[holder.fields.length];
                for (int i = 0; i < typed.length; i++) {
                    typed[i] = holder.fields[i].getText().toString().trim();
                }
                setValues(bean, typed);
                save(bean);
            }
        });
        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(bean);
            }
        });
        holder.attachText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(position);
            }
        });
        holder.attachImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageActivity.class);
                intent.putExtra("type", isWebUrl(bean).equals("1") ? "net" : "file");
                intent.putExtra("json", imageUrl(bean));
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
                                clearImage(bean);
                                showAttachment(holder, "", isWebUrl(bean));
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

    /**
     * Fills the row's type spinner with code, name pairs, as on the add screen; the bean's code picks
     * the entry, and a pick goes to typeChosen.
     */
    protected void bindTypes(View row, int spinnerId, final T bean, String code, String... pairs) {
        Spinner spinner = (Spinner) row.findViewById(spinnerId);
        final MyDateAdapter types = new MyDateAdapter(context);
        for (int i = 0; i < pairs.length; i += 2) {
            types.add(new MyDate(pairs[i], pairs[i + 1]));
        }
        spinner.setAdapter(types);
        for (int i = 0; i < types.getItems().size(); i++) {
            if (types.getItems().get(i).getDm().equals(code)) {
                spinner.setSelection(i);
            }
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                typeChosen(bean, types.getItems().get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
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

    static class ViewHolder {
        EditText[] fields;
        TextView attachText;
        TextView deleteText;
        TextView saveText;
        ImageView attachImage;
        ImageView deleteImage;
    }
}
