/*
 * Binds editable rows into a list widget. Each row has text fields, a spinner of nine transport
 * options, two time fields set through a picker, and one optional image attachment. getView fills
 * recycled views from a JtfBean and wires handlers for that row. The spinner writes its choice
 * into the bean at once, while Save copies the other fields in before handing the bean to the
 * JtfListener. Deleting the row and adding an attachment go to the listener; removing the image is
 * confirmed in a dialog and handled here.
 */
package ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.adapters.MyDateAdapter;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.JtfBean;
import com.dorlalia.activity_kb_common.bean.MyDate;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.renmenex.activity_online.image.ImageActivity;
import com.renmenex.wegit.AlertDialogHelper;
import config.DateUtil2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JtfAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list owned by the adapter. setItems replaces its contents, and getItems returns this
     * same object.
     */
    private List<JtfBean> items;

    public JtfAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Clears the rows, then copies in the caller's elements from a raw List, so later changes to
     * the caller's list are not seen. notifyDataSetChanged triggers a rebind, and an empty list
     * leaves zero rows.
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
        // Every row reports id 0, so rows are told apart only by position and bean.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the holder stored in a recycled view's tag, or inflates a row and caches its
        // views once.
        JtfViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (JtfViewHolder)convertView.getTag();
        } else {
            viewHolder = new JtfViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_jtf, null);
            viewHolder.remainder = (EditText) convertView.findViewById(R.id.text_sy);
            viewHolder.transport = (TextView) convertView.findViewById(R.id.text_jtgj);
            viewHolder.fee = (EditText) convertView.findViewById(R.id.text_pmfy);
            viewHolder.kbxFee = (EditText) convertView.findViewById(R.id.text_kbxfy);
            viewHolder.transportType = (EditText) convertView.findViewById(R.id.text_jtlx);
            viewHolder.departTime = (TextView) convertView.findViewById(R.id.text_cfsj);
            viewHolder.arriveTime = (TextView) convertView.findViewById(R.id.text_ddsj);
            viewHolder.departPlace = (EditText) convertView.findViewById(R.id.text_cfdd);
            viewHolder.arrivePlace = (EditText) convertView.findViewById(R.id.text_dddd);
            viewHolder.attachText = (TextView) convertView.findViewById(R.id.text_scfj);
            viewHolder.deleteText = (TextView) convertView.findViewById(R.id.text_sc);
            viewHolder.saveText = (TextView) convertView.findViewById(R.id.text_bc);
            viewHolder.attachImage = (ImageView) convertView.findViewById(R.id.image_scfj);
            viewHolder.deleteImage = (ImageView) convertView.findViewById(R.id.image_sc);
            viewHolder.transportSpinner = (Spinner) convertView.findViewById(R.id.spinner_jtgj);
            convertView.setTag(viewHolder);
        }
        // Every field is rewritten from the bean on each bind, so unsaved typing is lost when the
        // view is recycled or the list refreshes. The transport TextView only displays the stored
        // name. Save does not read it, because the spinner writes name and code into the bean
        // directly.
        final JtfBean bean = items.get(position);
        viewHolder.remainder.setText(bean.getSy());
        viewHolder.transport.setText(bean.getJtgj());
        viewHolder.fee.setText(bean.getFy());
        viewHolder.transportType.setText(bean.getJtfsms());
        viewHolder.departTime.setText(bean.getCfsj());
        viewHolder.arriveTime.setText(bean.getDdsj());
        viewHolder.departPlace.setText(bean.getCfdd());
        viewHolder.arrivePlace.setText(bean.getDddd());

        // A fresh option adapter is built on every bind, listing codes "01" to "09" in order. The
        // order matters because the code is turned into a spinner position just below.
        final MyDateAdapter adapter = new MyDateAdapter(context);

        adapter.add(new MyDate("01","火车"));
        adapter.add(new MyDate("02","飞机"));
        adapter.add(new MyDate("03","长途汽车"));
        adapter.add(new MyDate("04","轮船"));
        adapter.add(new MyDate("05","公交"));
        adapter.add(new MyDate("06","地铁"));
        adapter.add(new MyDate("07","的士"));
        adapter.add(new MyDate("08","摩托车"));
        adapter.add(new MyDate("09","自驾"));

        viewHolder.transportSpinner.setAdapter(adapter);
        // transport codes start at "01", spinner positions at 0
        if(bean.getJtgjdm()!=null&&bean.getJtgjdm().trim().length()>0){
            // For example, code "03" parses to 3 and selects position 2, the third option added
            // above. A null or blank code skips this step.
            viewHolder.transportSpinner.setSelection(Integer.parseInt(bean.getJtgjdm().trim())-1);
        }
        // Choosing an option writes both its display name and its code into the bean at once. This
        // does not wait for Save and does not call the listener.
        viewHolder.transportSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                bean.setJtgj(adapter.getItems().get(i).getMc());
                bean.setJtgjdm(adapter.getItems().get(i).getDm());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.v("TEST", "LXRspinner2");
            }
        });
        // A null or whitespace-only URL means no attachment, so the thumbnail and delete icon are
        // hidden and the attach prompt is shown. Both branches set all three visibilities because
        // a recycled view may be in the opposite state.
        if (bean.getImageUrl() != null && bean.getImageUrl().trim().length() > 0) {
            viewHolder.attachImage.setVisibility(View.VISIBLE);
            viewHolder.deleteImage.setVisibility(View.VISIBLE);
            viewHolder.attachText.setVisibility(View.GONE);
            // isWebUrl "1" loads the trimmed value as a network URL; any other value loads it as a
            // local file. NO_CACHE skips Picasso's memory-cache lookup, so the image is fetched
            // again on every bind.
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
        // Final copies of this row's views, so the listeners below read and write this row,
        // including the two time fields that the pickers and Save share.
        final TextView departTime = viewHolder.departTime;
        final TextView arriveTime = viewHolder.arriveTime;
        final ImageView attachImage = viewHolder.attachImage;
        final ImageView deleteImage = viewHolder.deleteImage;
        final TextView attachText = viewHolder.attachText;
        final EditText remainder = viewHolder.remainder;
        final EditText fee = viewHolder.fee;
        final EditText transportType = viewHolder.transportType;
        final EditText departPlace = viewHolder.departPlace;
        final EditText arrivePlace = viewHolder.arrivePlace;
        // All listeners are reattached on each bind, so a recycled view acts on the bean currently
        // at this position.
        viewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(bean);
            }
        });
        // Save trims and writes seven text values into the bean, then passes that same bean to
        // onSave. These include the two time fields, whose text is read from the TextViews. The
        // transport name and code were already written by the spinner.
        viewHolder.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setDddd(arrivePlace.getText().toString().trim());
                bean.setSy(remainder.getText().toString().trim());
                bean.setFy(fee.getText().toString().trim());
                bean.setJtfsms(transportType.getText().toString().trim());
                bean.setCfdd(departPlace.getText().toString().trim());
                bean.setDdsj(arriveTime.getText().toString().trim());
                bean.setCfsj(departTime.getText().toString().trim());
                listener.onSave(bean);
            }
        });
        // The confirmation cannot be dismissed except by its buttons. Confirming empties the
        // bean's URL, so the next bind shows the attach prompt, and updates the three views at
        // once without calling the listener.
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
        // The host gets only the row position, not the bean, when an attachment is requested.
        viewHolder.attachText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAttach(position);
            }
        });
        // Each time field opens DateUtil2's picker, seeded with the field's current text and given
        // the TextView itself along with "1" and null. The bean takes the field's text only when
        // Save is tapped.
        viewHolder.departTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateUtil2.showDatePicker(context, departTime.getText().toString(), "1", departTime, null);
            }
        });
        viewHolder.arriveTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateUtil2.showDatePicker(context, arriveTime.getText().toString(), "1", arriveTime, null);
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
     * Must be set before any row button is tapped, because the handlers call it directly.
     */
    private JtfListener listener;

    public void setListener(JtfListener listener) {
        this.listener = listener;
    }

    /**
     * Row callbacks. onSave and onDelete receive the bean; onAttach receives the position.
     */
    public interface JtfListener {
        void onSave(JtfBean bean);

        void onDelete(JtfBean bean);

        void onAttach(int position);
    }

    class JtfViewHolder {
        public EditText remainder;
        public TextView transport;
        public EditText fee;
        public EditText kbxFee;
        public EditText transportType;
        public TextView departTime;
        public TextView arriveTime;
        public EditText departPlace;
        public EditText arrivePlace;
        public TextView attachText;
        public TextView deleteText;
        public TextView saveText;
        public Spinner transportSpinner;
        public ImageView attachImage;
        public ImageView deleteImage;
    }
}
