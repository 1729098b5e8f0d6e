/*
 * Lists groups from a JSON array, where each element has a type "yclx" and a "yclist" array of
 * entries. Each row shows the type with its entry count, then one YcxqOption view per entry,
 * filled from "zc", "xq", "jc" and "rq". setData swaps in a new array and refreshes. Rows have no
 * click handling.
 */
package com.dorlalia.activity_kb_common.ui.activity.jskq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.jskq.MyLayout.YcxqOption;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YcDetailAdapter extends BaseAdapter {
    private Context context; /// 上下文
    /**
     * Starts empty so getCount returns 0 before setData.
     */
    private JSONArray data;/// 数据
    public YcDetailAdapter( Context context ) {
        super();
        this.context = context;
        data = new JSONArray();
    }
    public void setData(JSONArray data) {
        // Stores the caller's array itself, not a copy.
        this.data = data;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return data.length();
    }
    @Override
    public Object getItem( int position ) {
        // getItem always returns null and getItemId always returns 0.
        return null;
    }
    @Override
    public long getItemId( int position ) {
        return 0;
    }
    @Override
    public View getView( final int position, View convertView, ViewGroup parent ) {
        DetailHolder holder = null;
        View view = null;
        // An inflater is fetched only when a new row has to be inflated.
        LayoutInflater inflater = null;
        if ( convertView == null ) {
            holder = new DetailHolder();
            inflater = LayoutInflater.from( context );
            view = inflater.inflate( R.layout.adapter_jskq_detail , null );
            holder.typeText = (TextView) view.findViewById( R.id.jskq_adap_detail_lx );
            holder.banner = (LinearLayout) view.findViewById( R.id.jskq_adap_detail_banner );
            view.setTag( holder );
        } else {
            holder = (DetailHolder) convertView.getTag();
            // Option views from the row's previous position are removed before this position's
            // entries are added.
            holder.banner.removeAllViews();
            view = convertView;
        }
        try{
            JSONObject jsonitem = data.getJSONObject( position );
            JSONArray ycxqArray = jsonitem.getJSONArray( "yclist" );
            // The count is the number of entries, e.g. type "X" with three entries shows "X（3次）".
            holder.typeText.setText( jsonitem.getString( "yclx" ) + "（" + ycxqArray.length() + "次）" );
            for( int i = 0 ; i < ycxqArray.length() ; i++ ) {
                JSONObject ycitem = ycxqArray.getJSONObject( i );
                YcxqOption ycxq = new YcxqOption( context );
                // E.g. "zc" "5", "xq" "3" and "jc" "2" show "第5周", "周3" and "第2节"; "rq" is shown
                // unchanged.
                ycxq.getZc().setText( "第" + ycitem.getString( "zc" ) + "周" );
                ycxq.getXq().setText( "周" + ycitem.getString( "xq" ) );
                ycxq.getJc().setText( "第" + ycitem.getString( "jc" ) + "节" );
                ycxq.getRq().setText( ycitem.getString( "rq" ) );
                holder.banner.addView( ycxq );
            }
        } catch( JSONException e ) {
            e.printStackTrace();
        }
        return view;
    }
    static class DetailHolder {
        TextView typeText;
        LinearLayout banner;
    }
}
