/*
 * Binds editable rows, each with seven text fields and one optional image attachment, into a list
 * widget. The host loads rows through setItems and registers a KwfListener. getView copies each
 * bean into recycled views and attaches handlers for that row. Typed values reach the bean only
 * when Save copies the trimmed text in and passes the bean to onSave. Row deletion and adding an
 * attachment go to the listener, while removing the image is confirmed in a dialog and applied
 * here.
 */
package ui.adapter;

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
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnKwfBeanList;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.renmenex.activity_online.image.ImageActivity;
import com.renmenex.wegit.AlertDialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class KwfAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list owned by the adapter. Its contents are replaced, never the reference, so
     * getItems always returns this object.
     */
    private List<ReturnKwfBeanList.KwfBean> items;

    public KwfAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Clears the rows and copies in the caller's elements, so later changes to the caller's list
     * have no effect. notifyDataSetChanged then rebinds the visible rows, and an empty list leaves
     * zero rows.
     */
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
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
        // Every row reports id 0, so ids do not identify rows.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Takes the holder from a recycled view's tag, or inflates a row and caches its twelve
        // child views in a new holder.
        KwfViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (KwfViewHolder)convertView.getTag();
        } else {
            viewHolder = new KwfViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_kwf, null);
            viewHolder.remainder = (EditText) convertView.findViewById(R.id.text_sy);
            viewHolder.keeper = (EditText) convertView.findViewById(R.id.text_pzr);
            viewHolder.groupOpinion = (EditText) convertView.findViewById(R.id.text_gscyz);
            viewHolder.projectName = (EditText) convertView.findViewById(R.id.text_xm);
            viewHolder.target = (EditText) convertView.findViewById(R.id.text_dx);
            viewHolder.location = (EditText) convertView.findViewById(R.id.text_dd);
            viewHolder.fee = (EditText) convertView.findViewById(R.id.text_fy);
            viewHolder.attachText = (TextView) convertView.findViewById(R.id.text_scfj);
            viewHolder.deleteText = (TextView) convertView.findViewById(R.id.text_sc);
            viewHolder.saveText = (TextView) convertView.findViewById(R.id.text_bc);
            viewHolder.attachImage = (ImageView) convertView.findViewById(R.id.image_scfj);
            viewHolder.deleteImage = (ImageView) convertView.findViewById(R.id.image_sc);
            convertView.setTag(viewHolder);
        }
        // All seven fields are overwritten from the bean on each bind. Unsaved edits in a row are
        // replaced when its view is recycled or the list is refreshed.
        final ReturnKwfBeanList.KwfBean bean = items.get(position);
        viewHolder.remainder.setText(bean.getSy());
        viewHolder.keeper.setText(bean.getPzr());
        viewHolder.groupOpinion.setText(bean.getGscyz());
        viewHolder.projectName.setText(bean.getXm());
        viewHolder.target.setText(bean.getDxhzw());
        viewHolder.location.setText(bean.getDd());
        viewHolder.fee.setText(bean.getFy());
        // A null or whitespace-only URL counts as no attachment. Both branches set all three
        // visibilities so a recycled view never keeps the other state.
        if (bean.getImageUrl() != null && bean.getImageUrl().trim().length() > 0) {
            viewHolder.attachImage.setVisibility(View.VISIBLE);
            viewHolder.deleteImage.setVisibility(View.VISIBLE);
            viewHolder.attachText.setVisibility(View.GONE);
            // isWebUrl "1" loads the trimmed value as a network URL; any other value loads it as a
            // local file path. NO_CACHE skips Picasso's memory-cache lookup.
            if(bean.getIsWebUrl().equals("1")){
                Picasso.get()
                        .load(bean.getImageUrl().trim())
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(viewHolder.attachImage);

            }else{
                Picasso.get()
                        .load(new File(bean.getImageUrl().trim()))
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(viewHolder.attachImage);
            }
        } else {
            viewHolder.attachImage.setVisibility(View.GONE);
            viewHolder.deleteImage.setVisibility(View.GONE);
            viewHolder.attachText.setVisibility(View.VISIBLE);
        }
        // Handlers are reattached on each bind, so a recycled view's buttons act on the bean now
        // at this position.
        viewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(bean);
            }
        });
        // Final copies of this row's views, for use inside the anonymous listeners below.
        final EditText remainder = viewHolder.remainder;
        final EditText keeper = viewHolder.keeper;
        final EditText groupOpinion = viewHolder.groupOpinion;
        final EditText projectName = viewHolder.projectName;
        final EditText target = viewHolder.target;
        final EditText location = viewHolder.location;
        final EditText fee = viewHolder.fee;
        final ImageView attachImage = viewHolder.attachImage;
        final ImageView deleteImage = viewHolder.deleteImage;
        final TextView attachText = viewHolder.attachText;
        // Save trims all seven fields, writes them into the same bean in place, then passes it to
        // onSave.
        viewHolder.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setSy(remainder.getText().toString().trim());
                bean.setPzr(keeper.getText().toString().trim());
                bean.setGscyz(groupOpinion.getText().toString().trim());
                bean.setXm(projectName.getText().toString().trim());
                bean.setDxhzw(target.getText().toString().trim());
                bean.setDd(location.getText().toString().trim());
                bean.setFy(fee.getText().toString().trim());
                listener.onSave(bean);
            }
        });
        // Asks before removing the picture, and only the two buttons can close the dialog.
        // Confirming empties the bean's URL, which the check above treats as no attachment on the
        // next bind. It then switches the views directly without calling the listener.
        viewHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
Dialog dialog = new AlertDialogHelper.Builder(context).setTitle("确定将删除图片吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                bean.setImageUrl("");
                                deleteImage.setVisibility(View.GONE);
                                attachImage.setVisibility(View.GONE);
                                attachText.setVisibility(View.VISIBLE);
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
        // Opens ImageActivity with "net" or "file" under "type", the untrimmed URL under "json",
        // and "0" under "Position".
        viewHolder.attachImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ImageActivity.class);
                intent.putExtra("type", bean.getIsWebUrl().equals("1")?"net":"file");
                intent.putExtra("json", bean.getImageUrl());
                intent.putExtra("Position","0");
                context.startActivity(intent);
            }
        });
        // Requesting an attachment passes only the row position to the host.
        viewHolder.attachText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAttach(position);
            }
        });
        return convertView;
    }

    /**
     * Returns the live backing list, not a copy. Changes made through it need notifyDataSetChanged
     * before they show.
     */
    public List getItems() {
        return items;
    }

    /**
     * Must be set before any row button is tapped, because every handler calls it directly.
     */
    private KwfListener listener;

    public void setListener(KwfListener listener) {
        this.listener = listener;
    }

    /**
     * Row callbacks. onDelete and onSave receive the bean; onAttach receives the position.
     */
    public interface KwfListener {
        void onDelete(ReturnKwfBeanList.KwfBean bean);

        void onSave(ReturnKwfBeanList.KwfBean bean);

        void onAttach(int position);
    }

    class KwfViewHolder {
        public EditText remainder;
        public EditText keeper;
        public EditText groupOpinion;
        public EditText projectName;
        public EditText target;
        public EditText location;
        public EditText fee;
        public TextView attachText;
        public TextView deleteText;
        public TextView saveText;
        public ImageView attachImage;
        public ImageView deleteImage;
    }
}
