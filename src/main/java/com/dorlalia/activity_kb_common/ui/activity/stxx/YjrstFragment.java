/*
 * Shows a second, read-only list of Stxx records from the host activity's stored JSON response.
 * The parsing path is the same as in the other list fragment, but the records come from result-set
 * element 1 through getYjrdst. The adapter runs in type "0" mode, which shows each record's
 * join-time row and hides the action button, so no row can be clicked. onCreateView builds the
 * views and the adapter; loadData then parses the response and fills them, or shows the
 * empty-state layout when there are no records.
 */
package com.dorlalia.activity_kb_common.ui.activity.stxx;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.JsonStxx;
import com.dorlalia.activity_kb_common.bean.ReturnStxxJson;
import com.dorlalia.activity_kb_common.bean.Stxx;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.util.ArrayList;

public class YjrstFragment extends Fragment implements StxxAdapter.OnApplyClickListener{

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ArrayList<Stxx> items;
    private StxxAdapter adapter;
    private Context context;
    private RelativeLayout emptyLayout;

    /**
     * Call only after onCreateView. The host must be a TorleDexXingXiActivity. Element 1 of the
     * result set feeds this list, so the result set needs at least two elements.
     */
    public void loadData(){
        // Clearing first means a repeated load replaces the rows instead of appending to them.
        items.clear();
        String json=((TorleDexXingXiActivity) context).getResponse();
        Gson mGson = new GsonBuilder()
                .registerTypeAdapterFactory(new GsonTypeAdapterFactory<ReturnStxxJson>())
                .create();
        ReturnStxxJson bean = mGson.fromJson(
                json, ReturnStxxJson.class);

        // Reads getYjrdst of element 1, which must deserialize as a JsonStxx for the cast to hold.
        items.addAll(((JsonStxx) bean.getResultSet().get(1)).getYjrdst());
        adapter.setItems(items);
        if (items.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Does nothing, because type "0" hides the button that would call it.
     */
    @Override
    public void onApplyClick(int position) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context=getActivity();
        items=new ArrayList<>();
        View view = inflater.inflate(R.layout.fragment_yibaomin_torledex ,container, false);
        recyclerView = (RecyclerView)view.findViewById(R.id.my_recycler_yi_view);
        emptyLayout=(RelativeLayout)view.findViewById(R.id.layout_404);
        layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // Type "0" shows the join-time row and hides the action button for every record.
        adapter=new StxxAdapter(context,"0",this);
        recyclerView.setAdapter(adapter);
        return view;
    }

}
