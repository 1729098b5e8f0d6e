package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ShrOption;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The chosen approvers of ZdyShrActivity (draggable list list_select_shr), one row of layout adapter_selected_shr
 * each: the row's displayField value; a tap opens or closes (the row's "open" flag, "1"/"0") its labelled values as
 * ShrOption key/value lines. In edit mode a row shows a delete mark that takes it out of the list; the count, the
 * 编辑 button and the search bar follow. It shows the caller's own list (kept by reference), so the screen's drag
 * only has to notify the move.
 */
public class SelectedShrAdapter extends RecyclerView.Adapter<SelectedShrAdapter.ViewHolder> {
    private final Context context;
    private List<JSONObject> items = new ArrayList<>();
    private String displayField = "";
    private String idField = "";
    private Map<String, String> labelMap;
    private boolean editMode = false;
    private TextView countView;
    private TextView editButton;
    private View searchLayout;

    public SelectedShrAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<JSONObject> list) {
        this.items = list != null ? list : new ArrayList<JSONObject>();
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setDisplayField(String displayField) {
        this.displayField = displayField;
        notifyDataSetChanged();
    }

    public void setIdField(String idField) {
        this.idField = idField;
    }

    public void setLabelMap(Map<String, String> labelMap) {
        this.labelMap = labelMap;
        notifyDataSetChanged();
    }

    public void setCountView(TextView countView) {
        this.countView = countView;
    }

    public void setEditButton(TextView editButton) {
        this.editButton = editButton;
    }

    public void setSearchLayout(View searchLayout) {
        this.searchLayout = searchLayout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_selected_shr, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final JSONObject item = items.get(position);
        holder.nameText.setText(item.optString(displayField));
        holder.deleteImage.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.optionLayout.removeAllViews();
        if ("1".equals(item.optString("open")) && labelMap != null) {
            Iterator<String> keys = item.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (labelMap.containsKey(key)) {
                    holder.optionLayout.addView(new ShrOption(context, labelMap.get(key) + "：", item.optString(key)));
                }
            }
        }
        holder.optionLayout.setVisibility(holder.optionLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    item.put("open", "1".equals(item.optString("open")) ? "0" : "1");
                } catch (Exception ignored) {
                }
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    notifyItemChanged(index);
                }
            }
        });
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                items.remove(index);
                notifyItemRemoved(index);
                if (countView != null) {
                    countView.setText(items.size() + "");
                }
                if (items.isEmpty()) {
                    editMode = false;
                    if (editButton != null) {
                        editButton.setText("编辑");
                        editButton.setVisibility(View.GONE);
                    }
                    if (searchLayout != null) {
                        searchLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final ImageView deleteImage;
        final LinearLayout optionLayout;

        ViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.text_shr_name);
            deleteImage = (ImageView) itemView.findViewById(R.id.image_shr_delete);
            optionLayout = (LinearLayout) itemView.findViewById(R.id.layout_shr_option);
        }
    }
}
