/*
 * Connects a button, an arrow image button and an anchor view to a ListPopup. Clicking any of the
 * three opens the list, and picking a row writes its text into the button, records the selection
 * and calls an IDropDownValueChangeListener. The first constructor opens the list as a drop-down
 * under the anchor. The second goes through setBgAndArrow, which dims the window, flips the arrow
 * up and shows the list at the bottom; popListView calls the same method. With a non-empty list,
 * both constructors report the starting item to the listener right after setup.
 */
package com.dorlalia.activity_kb_common.bean;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.ListPopup;

import java.util.List;

import config.DrawableUtil;
import config.Logger;

public class DropdownList {
	private Button m_button_info;
	private ImageButton m_imgbtn_arrow;
	private ListPopup m_popList;
	private List<Object> m_list;
	private IDropDownValueChangeListener m_listener = null;
	/**
	 * Written at construction and on row clicks only when a listener is attached. Without a
	 * listener, getSelectedItem returns null unless setSelectedItem is called directly.
	 */
	private Object m_selectObject;
	/**
	 * For a non-empty list this must lie within 0 to size-1, or the constructor's m_list.get
	 * throws IndexOutOfBoundsException.
	 */
	private int m_selectIndex;
	private View m_anch;
	
	public DropdownList(Button button_info, ImageButton imgbtn_arrow,
			ListPopup popList,
			final View anch,List<Object> list,int selectIndex, 
			IDropDownValueChangeListener listener){
		m_button_info = button_info;
		m_imgbtn_arrow = imgbtn_arrow;
		m_popList = popList;
		m_list = list;
		m_selectIndex = selectIndex;
		m_anch = anch;
		// With an empty list, no click handlers are installed and the listener is neither stored
		// nor notified; only an error is logged.
		if(m_list.size()>0){
			m_button_info.setText(m_list.get(m_selectIndex).toString());
			m_button_info.setOnClickListener(new View.OnClickListener() {
	
	            @Override
	            public void onClick(View view) {
	            	// The width is reset to match-parent on every open, so each of the three views
	            	// opens the same full-width drop-down under anch.
	            	m_popList.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
	            	m_popList.showAsDropDown(anch);
	            }
	        });
			anch.setOnClickListener(new View.OnClickListener() {
	            
	            @Override
	            public void onClick(View view) {
	            	m_popList.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
	            	m_popList.showAsDropDown(anch);
	            }
	        });
			m_imgbtn_arrow.setOnClickListener(new View.OnClickListener() {
	
	            @Override
	            public void onClick(View view) {
	            	m_popList.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
	            	m_popList.showAsDropDown(anch);
	            }
	        });
			
			// The button text comes from m_list by position, but the stored and reported item
			// comes from the adapter through getItemAtPosition. The two agree only if the popup
			// shows the same items in the same order.
			m_popList.setItemClickListener(new ListPopup.ItemClickListener() {

	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	                m_button_info.setText(m_list.get(position).toString());
	                if(m_listener != null){
	                	setSelectedItem(parent.getItemAtPosition(position));
	                	m_listener.notify(parent.getItemAtPosition(position),false);
	                }
	            }
	        });
	        // The click handlers read m_listener at click time, so storing the listener after
	        // installing them still works.
	        setOnDropDownValueChangeListener(listener);
	        if(m_listener != null){
	        	setSelectedItem(m_list.get(m_selectIndex));
	        	// The initial report passes reload true, while row clicks in this constructor pass
	        	// false.
	        	m_listener.notify(m_list.get(m_selectIndex),true);
	        }
		}else{
			Logger.e("DropdownList", "list is empty");
		}
	}
	
	public DropdownList(Button button_info, ImageButton imgbtn_arrow,
			ListPopup popList,
			final View anch,List<Object> list,int selectIndex, 
			IDropDownValueChangeListener listener,
			final View target,String type,final Context context){
		m_button_info = button_info;
		m_imgbtn_arrow = imgbtn_arrow;
		m_popList = popList;
		m_list = list;
		m_selectIndex = selectIndex;
		
		// Both constructors store the anchor, and popListView depends on it.
		m_anch = anch;
		// Unlike the first constructor, an empty list here still stores the listener and reports a
		// new ListBean to it.
		if(m_list.size()>0){
			m_button_info.setText(m_list.get(m_selectIndex).toString());
			m_button_info.setOnClickListener(new View.OnClickListener() {
	
	            @Override
	            public void onClick(View view) {
	            	Logger.e("DropdownList", "dropempty1");
	            	// Every open goes through setBgAndArrow, which shows the list at the bottom of
	            	// the window rather than as a drop-down.
	            	setBgAndArrow(context, anch);
	            }
	        });
			anch.setOnClickListener(new View.OnClickListener() {
	            
	            @Override
	            public void onClick(View view) {
	            	Logger.e("DropdownList", "dropempty1");
	            	setBgAndArrow(context, anch);
	            }
	        });
			m_imgbtn_arrow.setOnClickListener(new View.OnClickListener() {
	
	            @Override
	            public void onClick(View view) {
	            	Logger.e("DropdownList", "dropempty3");
	            	setBgAndArrow(context, anch);
	            }
	        });
			
			m_popList.setItemClickListener(new ListPopup.ItemClickListener() {

	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	                m_button_info.setText(m_list.get(position).toString());
	                Logger.e("DropdownList", "dropempty4");
	                if(m_listener != null){
	                	setSelectedItem(parent.getItemAtPosition(position));
	                	// The flags are the reverse of the first constructor: here row clicks pass
	                	// true and the initial report passes false.
	                	m_listener.notify(parent.getItemAtPosition(position),true);
	                }
	            }
	        });
	        setOnDropDownValueChangeListener(listener);
	        if(m_listener != null){
	        	setSelectedItem(m_list.get(m_selectIndex));
	        	Logger.e("DropdownList", "dropempty5");
	        	m_listener.notify(m_list.get(m_selectIndex),false);
	        }
		}else{
			Logger.e("DropdownList", "dropempty");
			setOnDropDownValueChangeListener(listener);
			if(m_listener != null){
				m_listener.notify(new ListBean(),false);
			}
		}
	}
	
	/**
	 * The caller passes the anchor here; showAtLocation uses it only to find the window the popup
	 * is placed in.
	 */
	private void setBgAndArrow(Context context,View target) {
		// An empty list opens nothing; it reports an empty ListBean instead, which matches the
		// second constructor's empty case.
		if(m_list.size()<=0){
			if(m_listener != null){
				m_listener.notify(new ListBean(),false);
			}
		}else{
			// 弹出时调暗窗口并切换箭头方向
			Activity activity = (Activity) context;
	        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
	        // Sets the whole window's opacity to 80% while the list is opening.
	        lp.alpha = 0.8f;
	        activity.getWindow().setAttributes(lp);
	        m_imgbtn_arrow.setImageDrawable(DrawableUtil.getDrawable(context,
	        		R.drawable.arr_up));
	        m_popList.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
	        m_popList.showAtLocation(target,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
		}
	}

	public Object getSelectedItem() {
        return m_selectObject;
    }
	
	/**
	 * Opens the list the same way a click does, using the anchor saved by the constructor.
	 */
	public void popListView(Context context){
		// Even for an instance built with the first constructor, this uses the dim-and-bottom
		// display rather than the drop-down that its clicks use.
		setBgAndArrow(context,m_anch);
	}
	
	public void setOnDropDownValueChangeListener(IDropDownValueChangeListener listener) {
        m_listener = listener;
    }
	
	/**
	 * Only records the item; it does not change the button text or notify the listener.
	 */
	public void setSelectedItem(Object item) {
        this.m_selectObject = item;
    }
	
	/**
	 * obj is the chosen item, or a new ListBean when the second constructor's list is empty. Which
	 * value reload gets depends on the constructor and the path that made the call.
	 */
	public interface IDropDownValueChangeListener {
        void notify(Object obj,boolean reload);
    }
}
