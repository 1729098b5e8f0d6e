package com.dorlalia.activity_kb_common.ui.activity.jsyy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jsyy.bean.JsyyShBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 待审核 classroom-borrowing applications (JsyyDshFragment): one application per row in the module's
 * application row (jsyy_ysq_list_view_text); 查看 opens the application for review through the
 * OnDetailListener. The cancel button of that row belongs to the applicant's own list and is hidden.
 */
public class JsyyDshAdapter extends BaseAdapter {
    protected Context context;
    private LayoutInflater inflater;
    private List<JsyyShBean> items = new ArrayList<>();
    private OnDetailListener listener;

    public JsyyDshAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnDetailListener(OnDetailListener listener) {
        this.listener = listener;
    }

    public void addData(List<JsyyShBean> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        items.clear();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.jsyy_ysq_list_view_text, parent, false);
        }
        final JsyyShBean bean = items.get(position);
        ((TextView) convertView.findViewById(R.id.jsyy_text_sqsj)).setText(bean.getSqsj());
        ((TextView) convertView.findViewById(R.id.jsyy_text_hdsj)).setText(bean.getStimezc() + "周 星期" + bean.getXingqi() + " " + bean.getJcinfo());
        ((TextView) convertView.findViewById(R.id.jsyy_text_kssj)).setText(bean.getHdrq());
        ((TextView) convertView.findViewById(R.id.jsyy_text_jssj)).setText(bean.getHdsj());
        ((TextView) convertView.findViewById(R.id.jsyy_text_hdmc)).setText(bean.getHdbt());
        ((TextView) convertView.findViewById(R.id.jsyy_text_hdnr)).setText(bean.getHdnr());
        ((TextView) convertView.findViewById(R.id.jsyy_text_hddd)).setText(bean.getJsmValue());
        ((TextView) convertView.findViewById(R.id.jsyy_text_xdmtsb)).setText(bean.getSxsbValue());
        ((TextView) convertView.findViewById(R.id.jsyy_text_bm)).setText(bean.getBmMc());
        ((TextView) convertView.findViewById(R.id.jsyy_text_rssx)).setText(bean.getRs1());
        ((TextView) convertView.findViewById(R.id.jsyy_text_lxr)).setText(bean.getLxr() + " " + bean.getLxfs());
        ((TextView) convertView.findViewById(R.id.jsyy_text_shzt)).setText(bean.getShFlagValue());
        ((TextView) convertView.findViewById(R.id.jsyy_text_shyj)).setText(bean.getSh_memo());
        convertView.findViewById(R.id.jsyy_text_qx).setVisibility(View.GONE);
        View detailButton = convertView.findViewById(R.id.jsyy_text_ck);
        if (listener != null) {
            detailButton.setVisibility(View.VISIBLE);
            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.openDetail(bean);
                }
            });
        } else {
            detailButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    public interface OnDetailListener {
        void openDetail(JsyyShBean bean);
    }
}
