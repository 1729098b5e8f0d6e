/*
 * Fills a popup's list with SelectItem rows and, by the type string, sends a tap to the hosting
 * activity. The "bjkb-" types pick a term or grade on the class-timetable screens; the "jskb-"
 * types pick a term or building on JskbActivity. Each handler writes the row's text to the label
 * and dismisses the popup before calling into the activity. It checks the runtime class of context
 * on each tap and casts it there, so the activity fields set in the constructor are overwritten at
 * click time.
 */
package app.adapter2;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.ui.activity.newBjkb.NewBjkbActivity;
import com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao.BjkbActivity;
import com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao.JskbActivity;

import java.util.List;

import app.util.NoOpHelper;

public class SelectItemAdapter extends BaseAdapter {

    private List<SelectItem> items;
    Context context;
    LayoutInflater inflater;
    TextView label;
    PopupWindow popup;

    BjkbActivity bjkbActivity;
    NewBjkbActivity newBjkbActivity;
    JskbActivity jskbActivity;

    String type = "";

    public SelectItemAdapter(List<SelectItem> items, Context context, PopupWindow popup, TextView label, String type) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.label = label;
        this.popup = popup;

        if (context instanceof BjkbActivity) {
            bjkbActivity = ((BjkbActivity) context);
        }else if (context instanceof BjkbActivity) {
            jskbActivity = ((JskbActivity) context);
        }else if (context instanceof NewBjkbActivity) {
            newBjkbActivity = ((NewBjkbActivity) context);
        }

        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are not reached for it.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public SelectItem getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {

        // A new row is inflated on every call; the recycled view parameter is ignored.
        View rowView = inflater.inflate(R.layout.bjkb_xnxq_adapter_layout_two, null);
        TextView text = rowView.findViewById(R.id.wenti);
        text.setText(getItem(i).getValue());
        // id and value are copied into finals so the click handlers below can use them after
        // getView returns.
        final String value = getItem(i).getValue();
        final String id = getItem(i).getId();

        // Building rows show info, a space, then value, left-aligned. Info "A" and value "101"
        // read "A 101". The label gets the same text on tap.
        if (type.equals("jskb-building")) {
            text.setGravity(Gravity.LEFT);
            text.setText(getItem(i).getInfo() + " " + getItem(i).getValue());
        }

        // Only the four type strings below attach a click handler. A row of any other type is
        // displayed but does nothing when tapped.
        if (type.equals("bjkb-xnxq")) {
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    label.setText(value);
                    dismissPopup();
                    if (context instanceof BjkbActivity){
                        bjkbActivity = (BjkbActivity) context;
                        NoOpHelper.noOp("Bjkb_xnxq_Adapter", "xnxq=" + id);
                        // The grade list is reset with the new term's id and name before the term
                        // id and name are stored on the activity.
                        bjkbActivity.resetNjList(id,value);
                        bjkbActivity.setXnxq(id);
                        bjkbActivity.setXnxqName(value);
                    }else if (context instanceof NewBjkbActivity){
                        newBjkbActivity = (NewBjkbActivity) context;
                        NoOpHelper.noOp("Bjkb_xnxq_Adapter", "xnxq=" + id);
                        newBjkbActivity.getGradeFragment().resetNjItems(id,value);
                        newBjkbActivity.selectXnxq(id);
                        newBjkbActivity.setXnxqValue(value);
                    }

                }
            });
        } else if (type.equals("bjkb-nj")) {
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    label.setText(value);
                    dismissPopup();
                    NoOpHelper.noOp("Bjkb_xnxq_Adapter", "Bjkb_xnxq_Adapter onclick nj");
                    if (context instanceof BjkbActivity){
                        bjkbActivity = (BjkbActivity) context;
                        bjkbActivity.setNj(id);
                        bjkbActivity.setNjName(value);
                        // The first grade shows the back arrow disabled and the last shows the
                        // forward arrow disabled. With one item both checks run and the second
                        // wins: back enabled, forward disabled. Middle positions leave both icons
                        // unchanged.
                        if (i == 0) {
                            bjkbActivity.preImageView.setImageResource(R.drawable.ic_btn_web_back_no);
                            bjkbActivity.nextImageView.setImageResource(R.drawable.ic_btn_web_forward);
                        }
                        if (i == items.size() - 1) {
                            bjkbActivity.preImageView.setImageResource(R.drawable.ic_btn_web_back);
                            bjkbActivity.nextImageView.setImageResource(R.drawable.ic_btn_web_forward_no);
                        }
                        // The class list reloads only after the grade id and name have been
                        // stored.
                        bjkbActivity.loadClassList(context);
                    }else if (context instanceof NewBjkbActivity){
                        newBjkbActivity = (NewBjkbActivity) context;
                        newBjkbActivity.getGradeFragment().setNjId(id);
                        newBjkbActivity.getGradeFragment().setNjValue(value);
                        if (i == 0) {
                            newBjkbActivity.prevButton.setImageResource(R.drawable.ic_btn_web_back_no);
                            newBjkbActivity.nextButton.setImageResource(R.drawable.ic_btn_web_forward);
                        }
                        if (i == items.size() - 1) {
                            newBjkbActivity.prevButton.setImageResource(R.drawable.ic_btn_web_back);
                            newBjkbActivity.nextButton.setImageResource(R.drawable.ic_btn_web_forward_no);
                        }
                        newBjkbActivity.getGradeFragment().loadBjList(context);
                    }
                }
            });
        } else if (type.equals("jskb-xnxq")) {
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    label.setText(value);
                    dismissPopup();

                    // Only a JskbActivity host is notified. Under any other context the tap just
                    // updates the label and closes the popup.
                    if (context instanceof JskbActivity){
                        jskbActivity = (JskbActivity) context;
                        jskbActivity.onXnxqSelected(id,value);
                        // A new term clears the chosen building, as onXnxqSelected clears its label.
                        jskbActivity.setBuilding("");
                        jskbActivity.setExtraFilter("");
                    }
                }
            });
        } else if (type.equals("jskb-building")) {
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    label.setText(getItem(i).getInfo() + " " + value);
                    dismissPopup();

                    if (context instanceof JskbActivity){
                        jskbActivity = (JskbActivity) context;
                        // The building id and its display value are stored before
                        // loadBjkbByBuilding runs.
                        jskbActivity.setBuilding(id);
                        jskbActivity.setExtraFilter(value);

                        jskbActivity.loadBjkbByBuilding(context);
                    }
                }
            });
        }

        return rowView;
    }

    /**
     * Every click handler calls this, so popup must be non-null by the first tap. setPopup can
     * replace it after construction.
     */
    public void dismissPopup() {
        popup.dismiss();
    }

    public void setPopup(PopupWindow popup) {
        this.popup = popup;
    }
}
