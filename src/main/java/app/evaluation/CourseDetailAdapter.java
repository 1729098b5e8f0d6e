/*
 * Binds a flat list of ItemXqBean rows to list rows and groups consecutive rows under a shared
 * header, and it passes taps on each row's button to a listener supplied by the caller. getView
 * reuses recycled rows through the CourseDetailViewHolder kept as the view's tag and fills five
 * text fields from the bean. It shows or hides the header by comparing the row's getYjzbmc value
 * with the value on the row above. The row position is stored on the button as its tag, so the
 * listener can tell which row was tapped.
 */
package app.evaluation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.pjjg.bean.ItemXqBean;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list. getCount, getItem and
     * getView all read that list by index.
     */
    private List<ItemXqBean> items = new ArrayList<>();
    /**
     * Receives every tap on a row's button and is set once in the constructor.
     */
    private OnDetailClickListener itemListener;

    public CourseDetailAdapter(Context context,
                               List<ItemXqBean> itemsBeen,
                               OnDetailClickListener itemButtonClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemListener = itemButtonClickListener;
        this.items = itemsBeen;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewTemp = null;
        CourseDetailViewHolder viewHolder = null;
        // A null convertView means no recycled row is available. The layout is inflated, its child
        // views are looked up once, and they are cached in a holder set as the view's tag, so
        // recycled rows skip these lookups.
        if (convertView == null) {
            viewHolder = new CourseDetailViewHolder();
            viewTemp = inflater.inflate(R.layout.itme_ckpjjg_three_list, null);
            viewHolder.categoryName = (TextView) viewTemp.findViewById(R.id.yjzbmc);
            viewHolder.subcategoryName = (TextView) viewTemp.findViewById(R.id.nr_ejzbmc);
            viewHolder.cprsText = (TextView) viewTemp.findViewById(R.id.nr_cprs);
            viewHolder.pjdfText = (TextView) viewTemp.findViewById(R.id.nr_pjdf);
            viewHolder.pjiadfText = (TextView) viewTemp.findViewById(R.id.nr_pjiadf);
            viewHolder.titleLayout = (RelativeLayout) viewTemp.findViewById(R.id.title);
            viewHolder.buttonLayout = (RelativeLayout) viewTemp.findViewById(R.id.button);
            viewTemp.setTag(viewHolder);
        } else {
            viewTemp = convertView;
            viewHolder = (CourseDetailViewHolder) convertView.getTag();
        }
        // With a null or empty list the row is returned without binding any data.
        if (items != null && items.size() > 0) {
            ItemXqBean _Bean = items.get(position);

            viewHolder.categoryName.setText(_Bean.getYjzbmc());
            viewHolder.subcategoryName.setText(_Bean.getEjzbmc());
            viewHolder.cprsText.setText(_Bean.getCprs());
            viewHolder.pjdfText.setText(_Bean.getPjdf());
            viewHolder.pjiadfText.setText(_Bean.getPjiadf());
            // The title block shows on the first row and on any row whose getYjzbmc differs from
            // the row above, and it is hidden otherwise. For getYjzbmc values A, A, B the titles
            // are visible, gone, visible. Both branches set visibility, so a recycled row never
            // keeps the header state of the row it last showed.
            if (position == 0) {
                viewHolder.titleLayout.setVisibility(View.VISIBLE);
            } else {
                if (position > 0 && items.get(position).getYjzbmc().equals(items.get(position - 1).getYjzbmc())) {
                    viewHolder.titleLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.titleLayout.setVisibility(View.VISIBLE);
                }
            }

            // The position is written to the button's tag on every bind, so a recycled row's
            // button reports its current row and not the row it was created for.
            viewHolder.buttonLayout.setOnClickListener(this);
            viewHolder.buttonLayout.setTag(position);
        }
        return viewTemp;
    }

    @Override
    public void onClick(View v) {
        // Only taps from the view with id R.id.button are passed on. The listener gets the button
        // itself and can read the row position from its tag.
        switch (v.getId()) {
            case R.id.button:
                itemListener.clickListener(v);
                break;
        }
    }

    public interface OnDetailClickListener {
        void clickListener(View v);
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

    /**
     * Holds the row's child views, so getView looks them up only when a row is first inflated.
     */
    public final class CourseDetailViewHolder {
        public TextView pjdfText;
        public TextView cprsText;
        public TextView categoryName;
        public TextView subcategoryName;
        public TextView pjiadfText;
        public RelativeLayout titleLayout;
        public RelativeLayout buttonLayout;
    }
}
