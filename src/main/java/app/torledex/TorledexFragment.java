/*
 * Shows Stxx items in a vertical RecyclerView. onCreateView builds the list, the layout manager
 * and the adapter. loadData then parses the host activity's JSON response with Gson and takes the
 * Yjrdst items from the second resultSet element. It passes them to the adapter and shows or hides
 * the empty-state layout. loadData relies on onCreateView having run, since it uses stxxList,
 * adapter and emptyLayout.
 */
package app.torledex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.JsonStxx;
import com.dorlalia.activity_kb_common.bean.ReturnStxxJson;
import com.dorlalia.activity_kb_common.bean.Stxx;
import com.dorlalia.activity_kb_common.ui.activity.stxx.TorleDexXingXiActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.util.ArrayList;

public class TorledexFragment extends Fragment implements TorledexAdapter.OnTorledexSelectedListener{
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TorledexAdapter adapter;
    private Context context;
    private ArrayList<Stxx> stxxList;

    private RelativeLayout emptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = this.getActivity();

        stxxList = new ArrayList<>();
        View view = inflater.inflate(R.layout.fragment_yibaomin_torledex, container, false);
        recyclerView = view.findViewById(R.id.my_recycler_yi_view);
        emptyLayout = view.findViewById(R.id.layout_404);
        layoutManager = new LinearLayoutManager(context);
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Declares that item changes do not alter the RecyclerView's own size, so updates can skip
        // a full relayout.
        recyclerView.setHasFixedSize(true);
        adapter = new TorledexAdapter(context, "0", this);
        recyclerView.setAdapter(adapter);
        return view;
    }


    // 解析Activity中的社团信息并刷新列表
    public void loadData() {

        // Clearing first makes each call replace the list rather than add to it.
        stxxList.clear();
        // The host must be TorleDexXingXiActivity; any other activity throws ClassCastException
        // here.
        String jsonStr = ((TorleDexXingXiActivity) context).getResponse();
        ReturnStxxJson result = new GsonBuilder()
                .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create()
                .fromJson(jsonStr, ReturnStxxJson.class);
        // Index 1 is the second element, so a result set with fewer than two entries throws. That
        // element must also deserialize to JsonStxx for the cast to succeed.
        stxxList.addAll(((JsonStxx)result.getResultSet().get(1)).getYjrdst());

        adapter.setData(stxxList);
        // The check runs after the adapter update, so the empty state matches what was just
        // loaded.
        if(stxxList.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemSelected(int pos) {

    }


}
