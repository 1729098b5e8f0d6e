package com.qianmo.dragrecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the draggable "my services" grid: each Subject shows its icon and menu name in the
 * service cell layout item_drag_grid. It shows the caller's own list, so a screen that reorders
 * that list (drag) only has to notify the move.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    private List<Subject> list;
    private final Context context;

    public MyAdapter(Context context) {
        this(new ArrayList<Subject>(), context);
    }

    public MyAdapter(List<Subject> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Shows the given list (kept by reference, not copied) in place of the current one.
     */
    public void addAll(List<Subject> subjects) {
        this.list = subjects != null ? subjects : new ArrayList<Subject>();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_drag_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Subject subject = list.get(position);
        if (subject.getImg() != 0) {
            holder.img.setImageResource(subject.getImg());
        } else {
            holder.img.setImageDrawable(null);
        }
        holder.title.setText(subject.getMenuname());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
