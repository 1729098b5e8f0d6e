/*
 * Renders each ValuePair as one line: the week, the weekday, the teaching-class name in full-width
 * brackets, and the formatted periods. Row 0 doubles as a "请选择" prompt when its class name and
 * period code are both empty.
 */
package app.lorbelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;

import config.PeriodFormatter;
import config.PeriodUtils;
import model.pair.ValuePair;

/**
 * 显示周次、星期、教学班与节次的文本列表适配器
 */
public class TextItemAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ValuePair> items;
    private LayoutInflater inflater;

    public TextItemAdapter(Context context) {
        this.context = context;
        items = new ArrayList<ValuePair>();
        inflater = LayoutInflater.from(context);

    }
    public void setItems(ArrayList l){
        items.clear();
        items.addAll(l);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {

        view = inflater.inflate(R.layout.adapter_item_text, null);
        TextView textValue = (TextView) view.findViewById(R.id.itemText);
        ValuePair valuePair = items.get(position);
        String jxbmc = valuePair.getFirstValue();
        String jcdm = valuePair.getSecondValue();
        String zcms = valuePair.getThirdValue();
        String xq = valuePair.getFourthValue();
        String[] weeks = new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"};
        String zc = "第"+zcms+"周";
        // The weekday must be "1" to "7"; it is parsed before the prompt check, so even the prompt
        // row needs a valid weekday or parseInt and the array lookup throw.
        String xqmc = weeks[Integer.parseInt(xq)-1];
        String jxbmcXs = "（"+jxbmc+"）";
        String jcxsMc = PeriodFormatter.format(context, PeriodUtils.duplicateWithDash(jcdm)) + "节";
        // For example, week "5", weekday "3" and class "A" give "第5周星期三（A）" followed by the
        // formatted periods and "节".
        String result = zc + xqmc +jxbmcXs+jcxsMc;
        textValue.setText(result);
        // Only the first row can become the prompt; an empty row at any other position shows its
        // formatted text.
        if(position==0&&jxbmc.isEmpty()&&jcdm.isEmpty()){
            textValue.setText("请选择");
        }
        return view;
    }
}
