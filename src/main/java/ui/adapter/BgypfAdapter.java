/*
 * Binds editable rows, each with five text fields and one optional image attachment, into a list
 * widget. The host loads rows with setItems and registers a BgypfListener. getView copies each
 * bean into recycled views and wires click handlers for that row. Edits stay in the text fields
 * until Save writes the trimmed text back into the bean and passes it to onSave. Row deletion and
 * adding an attachment are handed to the listener, while removing the image happens here after a
 * confirmation dialog.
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
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnBgypfBeanList;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.renmenex.activity_online.image.ImageActivity;
import com.renmenex.wegit.AlertDialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BgypfAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list owned by the adapter. setItems replaces its contents, not the reference, so
     * getItems returns the same object across reloads.
     */
    private List<ReturnBgypfBeanList.BgypfBean> items;

    public BgypfAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Takes a raw List, clears the current rows and copies the new elements in, so later changes
     * to the caller's list are not seen. notifyDataSetChanged makes the widget call getView again.
     * An empty list leaves zero rows.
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
        // Every row reports id 0, so ids cannot tell rows apart. Rows are handled by position and
        // by bean instead.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the holder kept in a recycled view's tag. Otherwise it inflates a new row and
        // caches its child views, so findViewById runs once per row view rather than on every
        // bind.
        BgypfViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (BgypfViewHolder)convertView.getTag();
        } else {
            viewHolder = new BgypfViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_bgypf, null);
            viewHolder.nameEdit = (EditText) convertView.findViewById(R.id.text_mc);
            viewHolder.quantityEdit = (EditText) convertView.findViewById(R.id.text_sl);
            viewHolder.priceEdit = (EditText) convertView.findViewById(R.id.text_dj);
            viewHolder.purposeEdit = (EditText) convertView.findViewById(R.id.text_yt);
            viewHolder.feeEdit = (EditText) convertView.findViewById(R.id.text_fy);
            viewHolder.attachText = (TextView) convertView.findViewById(R.id.text_scfj);
            viewHolder.deleteText = (TextView) convertView.findViewById(R.id.text_sc);
            viewHolder.saveText = (TextView) convertView.findViewById(R.id.text_bc);
            viewHolder.deleteImage = (ImageView) convertView.findViewById(R.id.image_sc);
            viewHolder.attachImage = (ImageView) convertView.findViewById(R.id.image_scfj);
            convertView.setTag(viewHolder);
        }
        // All fields are overwritten from the bean on every bind. Text typed into a row but not
        // saved is therefore replaced by the bean's values when the view is recycled or the list
        // is refreshed.
        final ReturnBgypfBeanList.BgypfBean bean = items.get(position);
        viewHolder.nameEdit.setText(bean.getMc());
        viewHolder.quantityEdit.setText(bean.getSl());
        viewHolder.priceEdit.setText(bean.getDj());
        viewHolder.purposeEdit.setText(bean.getYt());
        viewHolder.feeEdit.setText(bean.getFy());
        // A URL that is null or only whitespace counts as no attachment, which hides the thumbnail
        // and delete icon and shows the attach prompt. Both branches set all three visibilities
        // because a recycled view may still be in the other state.
        if (bean.getImageUrl() != null && bean.getImageUrl().trim().length() > 0) {
            viewHolder.attachImage.setVisibility(View.VISIBLE);
            viewHolder.deleteImage.setVisibility(View.VISIBLE);
            viewHolder.attachText.setVisibility(View.GONE);
            // isWebUrl "1" loads the trimmed value as a network URL; any other value loads it as a
            // local file path. NO_CACHE makes Picasso skip its memory-cache lookup, so the image
            // is fetched again on each bind.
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
            viewHolder.deleteImage.setVisibility(View.GONE);
            viewHolder.attachImage.setVisibility(View.GONE);
            viewHolder.attachText.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind, so a recycled view's buttons act on the bean now
        // at this position, not the bean it showed before.
        viewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(bean);
            }
        });
        // Final copies of this row's views, so the anonymous listeners below can reach them.
        final ImageView attachImage = viewHolder.attachImage;
        final ImageView deleteImage = viewHolder.deleteImage;
        final TextView attachText = viewHolder.attachText;
        final EditText nameEdit = viewHolder.nameEdit;
        final EditText quantityEdit = viewHolder.quantityEdit;
        final EditText priceEdit = viewHolder.priceEdit;
        final EditText purposeEdit = viewHolder.purposeEdit;
        final EditText feeEdit = viewHolder.feeEdit;
        // Save is the only path from the edit fields into the bean. It trims all five values,
        // writes them into the bean in place, then passes that same bean to onSave.
        viewHolder.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setMc(nameEdit.getText().toString().trim());
                bean.setSl(quantityEdit.getText().toString().trim());
                bean.setDj(priceEdit.getText().toString().trim());
                bean.setYt(purposeEdit.getText().toString().trim());
                bean.setFy(feeEdit.getText().toString().trim());
                listener.onSave(bean);
            }
        });
        // Removing the picture asks for confirmation first, and setCancelable(false) means only
        // the two buttons close the dialog. Confirming sets the bean's URL to an empty string,
        // which the check above treats as no attachment on the next bind. It then flips the
        // visibilities directly, without telling the listener.
        viewHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
Dialog dialog = new AlertDialogHelper.Builder(context).setTitle("确定将删除图片吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                bean.setImageUrl("");
                                attachImage.setVisibility(View.GONE);
                                deleteImage.setVisibility(View.GONE);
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
        // Tapping the thumbnail opens ImageActivity. It passes "net" or "file" under "type", the
        // untrimmed URL under "json", and "0" under "Position".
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
        // Attaching is left to the host, which receives only the row position, not the bean.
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
     * before they appear.
     */
    public List getItems() {
        return items;
    }

    /**
     * Must be set before any row button is tapped, because the click handlers call it directly.
     */
    private BgypfListener listener;

    public void setListener(BgypfListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the three row actions. onSave and onDelete receive the bean itself; onAttach
     * receives the row position.
     */
    public interface BgypfListener {
        void onSave(ReturnBgypfBeanList.BgypfBean bean);

        void onAttach(int position);

        void onDelete(ReturnBgypfBeanList.BgypfBean bean);
    }

    class BgypfViewHolder {
        public EditText nameEdit;
        public EditText quantityEdit;
        public EditText priceEdit;
        public EditText purposeEdit;
        public EditText feeEdit;
        public TextView attachText;
        public TextView deleteText;
        public TextView saveText;
        public ImageView attachImage;
        public ImageView deleteImage;
    }
}
