/*
 * Binds a text button, an arrow button and an anchor view to a PopupListWindow, so that tapping
 * any of them toggles the popup. A tap on a popup item becomes a new button label, a stored
 * selection and a listener call. The constructor does all the wiring once, and the click handlers
 * share the list, start index and popup through fields.
 */
package com.dorlalia.activity_kb_common.bean;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;

import com.dorlalia.activity_kb_common.ui.view.new_view.PopupListWindow;

import java.util.List;

import config.DebugLog;

/**
 * 带下拉的
 */
public class DropdownListSeacher {
    //需要显示的文字
    private Button m_button_info;
    private ImageButton m_imgbtn_arrow;

    /**
     * Every read casts the element to ListBean, so an element of any other type throws
     * ClassCastException when it is used.
     */
    private List<Object> m_list;

    //选择的索引
    private int m_selectIndex;

    //当前选中的项
    private Object m_selectObject;

    //值发变化触发事件
    private IDropDownValueChangeListener m_listener = null;

    private PopupListWindow m_popList;

    /**
     * Wires a dropdown around popList. m_list must hold ListBean items, and m_selectIndex must be
     * a valid index into it, or the initial get or cast throws. The listener argument is
     * stored in m_listener; setOnDropDownValueChangeListener can replace it.
     */
    public DropdownListSeacher(final Button m_button_info, final ImageButton m_imgbtn_arrow, final PopupListWindow popList, final View anch, final List<Object> m_list, final int m_selectIndex, IDropDownValueChangeListener listener) {
        this.m_button_info = m_button_info;
        this.m_imgbtn_arrow = m_imgbtn_arrow;
        this.m_list = m_list;
        this.m_selectIndex = m_selectIndex;
        this.m_popList = popList;
        this.m_listener = listener;

        // With an empty list the constructor stops here: the label keeps its text, no click
        // handlers are set and the popup gets no item handler.
        if (m_list.size() <= 0) {
            DebugLog.log("DropdownList", "list is empty");
            return;
        }

        this.m_button_info.setText(((ListBean) this.m_list.get(m_selectIndex)).getContent());

        // The button, the anchor and the arrow share one toggle: hide the popup if it is showing,
        // else show it anchored at anch with m_selectIndex, the index given to the constructor.
        m_button_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_popList.isShowing()) {
                    m_popList.hide();
                } else {
                    m_popList.showPopupListWindow(anch, m_selectIndex);
                }
            }
        });
        anch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_popList.isShowing()) {
                    m_popList.hide();
                } else {
                    m_popList.showPopupListWindow(anch, m_selectIndex);
                }
            }
        });
        m_imgbtn_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_popList.isShowing()) {
                    m_popList.hide();
                } else {
                    m_popList.showPopupListWindow(anch, m_selectIndex);
                }
            }
        });

        AdapterView.OnItemClickListener OnClickListener_ListTree = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

                DebugLog.log("DropdownListSeacher", "m_list.size()=" + m_list.size());
                // The tapped row's getOrder value, not its position, picks the entry used below.
                // If position 2 holds an item whose order is 5, the label shows the content of
                // m_list.get(5). An order at or past m_list.size() throws.
                Integer index_integer = ((ListBean) m_list.get(index)).getOrder();
                DebugLog.log("DropdownListSeacher", "index=" + index_integer + "--position=" + index);
                m_button_info.setText(((ListBean) m_list.get(index_integer)).getContent());
                // The stored selection and the notify call happen only when a listener is set;
                // notify is sent with committed false.
                if (m_listener != null) {
                    setSelectedItem((ListBean) m_list.get(index_integer));
                    m_listener.notify((ListBean) m_list.get(index_integer), false);
                }

            }
        };
        // Hands the handler to the popup through its public field; the code above runs only when
        // the popup invokes it.
        m_popList.OnClickListener_Tree = OnClickListener_ListTree;
    }

    /**
     * 獲取當前選擇的值。
     */
    public Object getSelectedItem() {
        return m_selectObject;
    }

    //事件监听
    public void setOnDropDownValueChangeListener(IDropDownValueChangeListener lister) {
        m_listener = lister;
    }

    /**
     * Only stores the object: the button text is not changed and no listener is told.
     */
    public void setSelectedItem(Object name) {
        m_selectObject = name;
    }

    public interface IDropDownValueChangeListener {
        /**
         * @param item
         * @param committed 如果committed为true标识此改动已经被确定。
         *                  如果committed 为false，标识改动时未确定的。
         */
        public void notify(Object item, boolean committed);
    }
}
