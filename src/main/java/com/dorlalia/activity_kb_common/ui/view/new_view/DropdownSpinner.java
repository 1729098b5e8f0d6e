/*
 * Wraps a dropdown selector built from the spinner_item layout. The constructor inflates that
 * layout, finds its display button, icon and list container, creates a ListPopup over the entities
 * anchored on the icon, and hands everything to a DropdownList. The getters then delegate to those
 * objects, and callers place getSpinnerView() in their own layout rather than this view itself.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.DropdownList;
import com.dorlalia.activity_kb_common.bean.SelectItem;

import java.util.List;

public class DropdownSpinner extends View {
    private Context context;

    private Button displayButton = null;

    /**
     * 下拉图标
     */
    private ImageButton iconButton = null;
    private DropdownList dropdownList;

    private Button extraButton = null;
    /**
     * 下拉列表的视图
     */
    private View listView;
    private View spinnerView;
    private ListPopup adapterHelper;

    /**
     * 选项列表
     */
    private List<SelectItem> selectItems = null;

    /**
     * 额外项
     */
    private List<SelectItem> otherItems = null;

    /**
     * The context must be an Activity, since its layout inflater is used; defaultItem and the
     * "bottom" position are passed to both the ListPopup and the DropdownList.
     */
    public DropdownSpinner(Context context, List<Object> entityList, int defaultItem, DropdownList.IDropDownValueChangeListener listener, View owner) {
        super(context);
        this.context = context;
        spinnerView = ((Activity) context).getLayoutInflater().inflate(R.layout.spinner_item, null);

        displayButton = (Button) spinnerView.findViewById(R.id.xEditDropdownlistListViewDisplay);

        iconButton = ((ImageButton) spinnerView.findViewById(R.id.xEditDropdownlistListViewIcon));
       //构造数据选择
        adapterHelper=new ListPopup(this.context,entityList,defaultItem,"bottom",iconButton);

        listView = (LinearLayout)spinnerView.findViewById(R.id.xRelativeDropdownlistListView);

        // A null listener is replaced by one that does nothing, so DropdownList always receives a
        // non-null listener.
        if(listener==null){
            listener= new DropdownList.IDropDownValueChangeListener() {
                @Override
                public void notify(Object selectedObj, boolean isFirstNotifySelected) {
                    return;
                }
            };
        }
       this.dropdownList = new DropdownList(displayButton, iconButton,adapterHelper, listView,entityList,defaultItem, listener,
                owner,"bottom",context);

    }

    public BaseAdapter getAdapter(){
        return adapterHelper.getAdapter();
    }

    public DropdownList getDropdownList(){
        return this.dropdownList;
    }

    /**
     * Delegates to the DropdownList, so the value reflects whatever selection it tracks.
     */
    public Object getSelectedItem(){
        return this.dropdownList.getSelectedItem();
    }

    public View getSpinnerView(){
        return spinnerView;
    }
}
