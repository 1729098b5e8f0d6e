package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;

import java.util.ArrayList;

/**
 * The cards of app.dialog.CourseListDialog (the courses and notes of one timetable slot), in row layout item3 like
 * the course-selection twin MyRecyXkAdapter: name, place, teacher and sections on the course's timetable colour.
 * A tap on the text picks the course (onItemClick), a tap beside it only closes (onCourseSelected).
 * itemWidth: the card width, the timetable's cell width the dialog's caller hands in.
 */
public class PullDownAdapter extends RecyclerView.Adapter<PullDownAdapter.ViewHolder> {
    private final ArrayList<CourseBean> courses;
    private final OnItemClickListener listener;
    private final int itemWidth;

    public PullDownAdapter(ArrayList<CourseBean> courses, OnItemClickListener listener, int itemWidth) {
        this.courses = courses;
        this.listener = listener;
        this.itemWidth = itemWidth;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item3, parent, false);
        if (itemWidth > 0) {
            view.getLayoutParams().width = itemWidth;
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CourseBean course = courses.get(position);
        StringBuilder text = new StringBuilder(course.getKcmc());
        appendLine(text, course.getSkdd().trim().length() > 0 ? "@" + course.getSkdd() : "");
        appendLine(text, course.getRkjs());
        appendLine(text, course.getJcxx().trim().length() > 0 ? "[" + course.getJcxx() + "]" : "");
        holder.myText.setText(text.toString());
        String color = course.getColor();
        holder.myText.setBackgroundColor(color != null && color.startsWith("#") ? Color.parseColor(color) : Color.parseColor("#39C295"));
        final int index = position;
        holder.myText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(index);
            }
        });
        holder.myLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCourseSelected(index);
            }
        });
    }

    private static void appendLine(StringBuilder text, String line) {
        if (line != null && line.trim().length() > 0) {
            text.append("\n").append(line);
        }
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView myText;
        LinearLayout myLayout;

        ViewHolder(View view) {
            super(view);
            myText = view.findViewById(R.id.myText);
            myLayout = view.findViewById(R.id.myLayout);
        }
    }

    public interface OnItemClickListener {
        /** The course at this position is picked. */
        void onItemClick(int position);

        /** A tap beside the course's text. */
        void onCourseSelected(int position);
    }
}
