/*
 * Fragment that lists JkapNewBean items in a ListView backed by a LorlevanListAdapter. Callers
 * pass data with setItems, which copies it into the fragment's own list. They then call
 * refreshList, which hands that list and a tag to the adapter. refreshList uses the ListView, so
 * it works only after onCreateView has run.
 */
package com.dorlalia.activity_kb_common.ui.activity.jkapNew.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jkap.bean.JkapNewBean;
import app.lorlevan.LorlevanListAdapter;

import java.util.ArrayList;
import java.util.List;

public class JkapFragment extends Fragment  {

    private List<JkapNewBean> items=new ArrayList<>();
    private LorlevanListAdapter adapter;
    private ListView listView;
    private LinearLayout emptyView;
    private Context context;

    /**
     * Clears the list and copies the new items in, so later changes to the caller's list don't
     * reach the fragment. Nothing on screen changes until refreshList is called.
     */
    public void setItems(List<JkapNewBean> items) {
        this.items.clear();
        this.items.addAll(items);
    }
    /**
     * listView is null before onCreateView, so calling this earlier throws a NullPointerException
     * at setEmptyView.
     */
    public void refreshList(int tag){
            if(adapter==null){
                adapter=new LorlevanListAdapter(getActivity());
            }
            adapter.setItems(items,tag);
            listView.setEmptyView(this.emptyView);
    }


    public JkapFragment() {
        // Required empty public constructor
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View view=inflater.inflate(R.layout.fragment_jkap, container, false);
        listView=view.findViewById(R.id.jkap_new_lv);
        emptyView=view.findViewById(R.id.jkap_bkz_nodata);
        this.context=getActivity();
        // A new adapter is made each time the view is created, replacing any earlier one.
        this.adapter =new LorlevanListAdapter(context);
        listView.setAdapter(adapter);
        return view;
    }







    @Override
    public void onDetach() {
        super.onDetach();

    }

}
