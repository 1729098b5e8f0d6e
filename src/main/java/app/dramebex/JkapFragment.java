/*
 * Shows a list of JkapNewBean items in a ListView through a LorlevanListAdapter, with a
 * placeholder layout shown when the list is empty. onCreateView builds the view and the adapter.
 * setData refills the fragment's own list, and setPosition hands that list and a type value to the
 * adapter, so a host calls them in that order.
 */
package app.dramebex;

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

import java.util.ArrayList;
import java.util.List;

import app.lorlevan.LorlevanListAdapter;

public class JkapFragment extends Fragment {

    private ListView listView;
    private LinearLayout emptyView;
    //最终展示的数据集合
    private List<JkapNewBean> beans = new ArrayList<JkapNewBean>();
    private LorlevanListAdapter adapter;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jkap, container, false);
        listView = (ListView) view.findViewById(R.id.jkap_new_lv);
        emptyView = (LinearLayout) view.findViewById(R.id.jkap_bkz_nodata);
        // context is taken from the activity here so the adapter can be built with it; until the
        // view is created it stays null.
        context = getActivity();
        adapter = new LorlevanListAdapter(context);
        listView.setAdapter(adapter);
        return view;
    }

    /**
     * The list passed in is this fragment's own list, so call setData first for new data to show.
     * listView is only assigned in onCreateView, so this must run after the view exists.
     */
    public void setPosition(int type) {
        // The adapter is normally built in onCreateView; this creates one from getActivity() only
        // when that has not happened yet.
        if(adapter == null) {
            adapter = new LorlevanListAdapter(getActivity());
        }
        adapter.setItems(beans, type);

        // Once the empty view is set, the ListView shows emptyView instead of rows whenever the
        // adapter reports zero items.
        listView.setEmptyView(emptyView);
    }

    /**
     * Copies the given items into the fragment's list after clearing it, and nothing is redrawn
     * until setPosition passes the list on. A null argument throws from addAll.
     */
    public void setData(List<JkapNewBean> bs) {
        beans.clear();
        beans.addAll(bs);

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
    public void onDetach() {
        super.onDetach();
    }
}
