/*
 * Drives a RecyclerView whose position 0 is a header filled from a PRHeadBean and today's date,
 * followed by one editable row per entry in a ProvinceEditBean result set, so adapter position i
 * shows result index i-1. Each row shows a name, a remark EditText and a spinner whose options
 * come from the bean's dftx set, preselected by matching getXjnrjg against each option's
 * getDftxdm. User edits go to the EditChangeListener as EditMessageBean values, type 0 carrying
 * remark text and type 1 carrying the chosen spinner index. setEditBean must be called before the
 * first layout, because getItemCount dereferences editBean; setHeadBean and setListener must also
 * come before rows are bound or edited.
 */
package app.province;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xjdj.bean.EditMessageBean;
import com.dorlalia.activity_kb_common.bean.xjdj.bean.PRHeadBean;
import com.dorlalia.activity_kb_common.bean.xjdj.bean.ProvinceEditBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import config.DateUtil;

public class SpeedAdapter extends RecyclerView.Adapter{

    private Context context;
    private ProvinceEditBean editBean;
    private LayoutInflater inflater;
    private PRHeadBean headBean;
    /**
     * Holds the view most recently inflated in onCreateViewHolder.
     */
    View the;
    /**
     * Called without a null check from the text watcher and the spinner callback, so it must be
     * set before the user can edit.
     */
    public EditChangeListener listener;

    public SpeedAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setHeadBean(PRHeadBean headBean){
        this.headBean = headBean;
    }

    /**
     * Redraws the whole list; setHeadBean does not notify, so the header data must be set before
     * this call or before the first layout.
     */
    public void setEditBean(ProvinceEditBean editBean) {
        this.editBean = editBean;
         notifyDataSetChanged();
    }

    public void setListener(EditChangeListener listener){
        this.listener=listener;
    }



    /**
     * postion is the result-set index, which is the adapter position minus one for the header.
     */
    public interface EditChangeListener {
        void onEditChanged(EditMessageBean editMessageBean, int postion);
    }

    /**
     * viewType 0 comes from getItemViewType only for position 0 and builds the header; every other
     * type builds an editable row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==0){
            the = inflater.inflate(R.layout.speed_adapter_head,parent, false);
            return new SpeedHeadViewHolder(the);
        }
       the=inflater.inflate(R.layout.item_speedhour_layout,parent, false);
        return new SpeedHourViewHolder(the);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        if (holder instanceof SpeedHeadViewHolder){
            SpeedHeadViewHolder spHolder = (SpeedHeadViewHolder)holder;
            spHolder.sectionView.setText(headBean.getJc());
            spHolder.classView.setText(headBean.getZymc());
            spHolder.courseView.setText(headBean.getKcmc());
            spHolder.dayView.setText(DateUtil.getToday());
        }else if (holder instanceof SpeedHourViewHolder){
            final SpeedHourViewHolder speedHourHolder = (SpeedHourViewHolder)holder;
            // The old watcher is detached before setText so that filling a recycled row is not
            // reported as a user edit for the row it showed before.
            if (speedHourHolder.watcher != null) {
                speedHourHolder.remarkEdit.removeTextChangedListener(speedHourHolder.watcher);
            }
            // The header occupies position 0, so adapter position i maps to result index i-1; for
            // example, position 3 binds result 2.
            ProvinceEditBean.ResultSetBean re = editBean.getResultSet().get(i-1);
            if (re != null) {
                speedHourHolder.nameView.setText( re.getXjnrmc());
               // An empty getXjnrmc clears the remark field; otherwise the field shows getXjnrbz.
               String text = re.getXjnrmc().equals("") ? null : re.getXjnrbz();
                speedHourHolder.remarkEdit.setText(text);
                bindSpinner(speedHourHolder,i - 1);
                speedHourHolder.nameView.setTag(i-1);
                speedHourHolder.remarkEdit.setTag(i-1);
                speedHourHolder.spinner.setTag(i-1);
            }
            // A fresh watcher bound to the new index is attached only while the field has focus,
            // so only typing reports changes and programmatic text does not.
            final RemarkTextWatcher watcher = new RemarkTextWatcher(speedHourHolder,i-1);
            speedHourHolder.watcher = watcher;
            // A row rebound while it already has focus gets no focus-change event, so the watcher
            // is attached here directly.
            if (speedHourHolder.remarkEdit.hasFocus()) {
                speedHourHolder.remarkEdit.addTextChangedListener(watcher);
            }
            // setOnFocusChangeListener replaces the listener set on an earlier bind, so only the
            // current watcher is added or removed.
            speedHourHolder.remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b){
                        speedHourHolder.remarkEdit.addTextChangedListener(watcher);
                    }else {
                        speedHourHolder.remarkEdit.removeTextChangedListener(watcher);
                    }
                }
            });

            speedHourHolder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i1, long l) {

                    // Type 1 reports the chosen option index i1, which equals the dftx set index
                    // because buildSpinnerData keeps that order.
                    EditMessageBean editMessage = new EditMessageBean(1, i1, null);

                    listener.onEditChanged(editMessage, i - 1);
                    // After the listener runs, the selection is reapplied from getXjnrjg, so the
                    // spinner shows whatever the data now holds.
                    restoreSpinnerSelection(speedHourHolder,i - 1);

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // setFilters replaces all of the field's filters, so repeated binds do not stack
            // filters.
            addInputFilter(speedHourHolder.remarkEdit);
        }
    }
    /**
     * Sends the full current remark text as a type 0 message for one result index; a single
     * keystroke reports twice, once from onTextChanged and once from afterTextChanged while
     * focused.
     */
    class RemarkTextWatcher implements TextWatcher{
        private SpeedHourViewHolder speedHolder;
        private int position;
        public RemarkTextWatcher(SpeedHourViewHolder speedHolder, int position){
            this.speedHolder = speedHolder;
            this.position = position;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * s already holds the new text here, so the message carries the text as it stands after
         * the edit.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            listener.onEditChanged(new EditMessageBean(0, position, s.toString()),position);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (speedHolder.remarkEdit.hasFocus()){
                listener.onEditChanged(new EditMessageBean(0, position, s.toString()),position);
            }
        }
    }
    private void addInputFilter(EditText et){
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // If the inserted text contains | or #, the whole insertion is dropped; pasting
                // "ab#c" inserts nothing, and returning null keeps the input as typed.
                Pattern pa = Pattern.compile("[|#]");
                Matcher m = pa.matcher(source.toString());
                if (m.find()) {
                    return "";//不允许输入 | 和 #
                }
                return null;

            }
        };
        et.setFilters(new InputFilter[]{filter});
    }

    /**
     * Rebuilds the spinner adapter on every bind from the current data, then selects the option
     * matching the row's stored value.
     */
    private void bindSpinner(SpeedHourViewHolder holder, int i) {
        List<Map<String, Object>> dataList = buildSpinnerData(i);
        SimpleAdapter adapter = new SimpleAdapter(context,
                dataList,
                R.layout.item_spinner,
                new String[]{"applicationName", "ivLogo"},
                new int[]{R.id.textview, R.id.imageview}
        );
        // The drop-down list uses its own layout, separate from item_spinner, which shows the
        // closed spinner.
        adapter.setDropDownViewResource(R.layout.dropdown_stytle);
        holder.spinner.setAdapter(adapter);
        restoreSpinnerSelection(holder, i);
    }

    /**
     * Selects the option whose getDftxdm equals the row's getXjnrjg; if several match the last one
     * wins, and if none match the current selection is left as it is.
     */
    private void restoreSpinnerSelection(SpeedHourViewHolder holder, int i) {
        for (int j = 0; j < editBean.getDftxSet().size(); j++) {
            ProvinceEditBean.ResultSetBean re = editBean.getResultSet().get(i);
            ProvinceEditBean.DftxSetBean dftx = editBean.getDftxSet().get(j);
            if (re.getXjnrjg().equals(dftx.getDftxdm())) {
                holder.spinner.setSelection(j, true);
            }
        }
    }


    /**
     * Builds one map per dftx option in set order, so list index j matches option j; with options
     * A, B and C and the row's getXjnrjg equal to B's code, only the map at index 1 gets the
     * ivLogo icon.
     */
    public List<Map<String, Object>> buildSpinnerData(int i) {
        ProvinceEditBean.ResultSetBean re = editBean.getResultSet().get(i);
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map;
        for (ProvinceEditBean.DftxSetBean dftxBean : editBean.getDftxSet()) {
            map = new HashMap<String, Object>();
            map.put("applicationName", dftxBean.getDftxmc());
            //选中
            if (re.getXjnrjg().equals(dftxBean.getDftxdm())) {
                map.put("ivLogo", R.drawable.ic_arr_botton);
            }
            list.add(map);
        }
        return list;
    }

    /**
     * One extra item for the header row.
     */
    @Override
    public int getItemCount() {
        return getResultCount()+1;
    }

    /**
     * Position 0 is the header type and every other position is a row type, matching the branch in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        int count = getResultCount();
        if (position ==0){
            return 0;
        }else {
            return 1;
        }

    }
    public int getResultCount(){
        return editBean.getResultSet().size() ;
    }



    private class SpeedHeadViewHolder extends RecyclerView.ViewHolder{
        TextView sectionView;
        TextView classView;
        TextView courseView;
        TextView dayView;
        public SpeedHeadViewHolder(View view) {
            super(view);
            sectionView= (TextView) itemView.findViewById(R.id.section_num);
            classView= (TextView) itemView.findViewById(R.id.tv_class);
            courseView= (TextView) itemView.findViewById(R.id.tv_curriculum);
            dayView= (TextView) itemView.findViewById(R.id.tv_day);
        }
    }
    /**
     * Row holder; watcher keeps the RemarkTextWatcher last attached so the next bind can detach
     * it.
     */
    private class SpeedHourViewHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        EditText remarkEdit;
        Spinner spinner;
        RemarkTextWatcher watcher;
        public SpeedHourViewHolder(View view) {
            super(view);
            // The holder is also stored in the view's tag.
            view.setTag(this);
            nameView = (TextView) itemView.findViewById(R.id.speed_name);
            remarkEdit = (EditText) itemView.findViewById(R.id.remarks_ed);
            spinner = (Spinner) itemView.findViewById(R.id.speed_butt);
        }
    }

}
