/*
 * Binds a text button, an arrow image button and an anchor view to a ListPopup, so that tapping
 * any of the three drops the popup below the anchor. The constructor does all the wiring. It shows
 * the item at selectIndex on the button. When a popup row is picked, it rewrites the button text
 * and, if a listener is set, stores the picked item as the selection and tells the listener. The
 * listener is told once during construction with isInitialing true, then with false on each pick.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;

import com.dorlalia.activity_kb_common.ui.view.new_view.ListPopup;

import java.util.List;

import config.DebugLog;

public class DropdownList {
    private List<Object> m_list;
    private Button m_button_info;
    private ImageButton m_imgbtn_arrow;
    private ListPopup m_popList;
    private Object m_selectObject;
    private int m_selectIndex;
    private IDropDownValueChangeListener m_listener = null;

    public DropdownList(Button m_button_info, ImageButton m_imgbtn_arrow,
            ListPopup m_popList, final View anch, List<Object> list,
            int selectIndex, IDropDownValueChangeListener listener) {
        this.m_button_info = m_button_info;
        this.m_imgbtn_arrow = m_imgbtn_arrow;
        this.m_popList = m_popList;
        this.m_list = list;
        this.m_selectIndex = selectIndex;
        if (m_list.size() > 0) {
            this.m_button_info.setText(m_list.get(m_selectIndex).toString());
            // The same handler body is attached to the button, the anchor and the arrow, so any
            // change to how the popup opens must be made in all three.
            this.m_button_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_popList.setWidth(-1);
                    m_popList.showAsDropDown(anch);
                }
            });
            anch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_popList.setWidth(-1);
                    m_popList.showAsDropDown(anch);
                }
            });
            m_imgbtn_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_popList.setWidth(-1);
                    m_popList.showAsDropDown(anch);
                }
            });
            // whichButton is the row position. The button text comes from m_list at that position,
            // while the stored and reported value comes from the adapter through
            // getItemAtPosition, so both must hold items in the same order.
            m_popList.setItemClickListener(new ListPopup.ItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int whichButton, long arg3) {
                    m_button_info.setText(m_list.get(whichButton).toString());
                    if (m_listener != null) {
                        setSelectedItem(arg0.getItemAtPosition(whichButton));
                        m_listener.notify(arg0.getItemAtPosition(whichButton),
                                false);
                    }
                }
            });
            // The listener is stored before the initial notify so the caller receives the starting
            // value with isInitialing true; with selectIndex 2 it gets m_list.get(2).
            setOnDropDownValueChangeListener(listener);
            if (m_listener != null) {
                setSelectedItem(m_list.get(m_selectIndex));
                m_listener.notify(m_list.get(m_selectIndex), true);
            }
        } else {
            DebugLog.log("DropdownList", "list is empty");
        }
    }

    /**
     * Null until setSelectedItem runs, which the constructor and the row handler do only while a
     * listener is set.
     */
    public Object getSelectedItem() {
        return m_selectObject;
    }

    /**
     * Replacing the listener affects only later row picks; the initial notify has already been
     * sent during construction.
     */
    public void setOnDropDownValueChangeListener(
            IDropDownValueChangeListener listener) {
        m_listener = listener;
    }

    public void setSelectedItem(Object selectedValue) {
        this.m_selectObject = selectedValue;
    }

    public interface IDropDownValueChangeListener {
        /**
         * 当修改下拉列表选项时触发
         *
         * @param newValue
         *            新选定的值
         * @param isInitialing
         *            是否为初始化选择
         */
        void notify(Object newValue, boolean isInitialing);
    }
}
