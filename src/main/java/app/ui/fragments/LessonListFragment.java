/*
 * Fills a list of lessons once the fragment starts. onCreateView inflates the layout and keeps the
 * host activity as context. onStart builds a ScoreSummaryView each time and calls setupViews while
 * no adapter exists. setupViews finds its views through the host activity and binds the shared
 * static list through LessonListAdapter, which reports taps back to onItemClick.
 */
package app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.BsdtXsBean;
import com.dorlalia.activity_kb_common.ui.activity.bsdt.activity.CktsqtActivity;

import app.lesson.LessonListAdapter;
import app.score.ScoreSummaryView;

import config.StorageConfig;
import config.Logger;
import config.AppConfig;

/**
 * Shows the lesson list from CktsqtActivity.xslistData, or an empty-state layout when that list is null.
 */
public class LessonListFragment extends Fragment implements LessonListAdapter.LessonItemClickListener {

    private RelativeLayout emptyLayout;
    private ListView listView;
    private TextView titleView;
    private LessonListAdapter adapter;
    private Context context;
    private View rootView;


    private ScoreSummaryView helper;

    /**
     * Must run after the fragment's view is attached, since the ids are looked up through the
     * activity; with a null list the adapter stays null, so the next onStart tries again.
     */
    private void setupViews() {
        listView = (ListView) getActivity().findViewById(R.id.list1);
        emptyLayout = (RelativeLayout) getActivity().findViewById(R.id.layout_404_wsl1);
        titleView = (TextView) getActivity().findViewById(R.id.title_message1);

        if (CktsqtActivity.xslistData.getList() != null) {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            adapter = new LessonListAdapter(context,
                    CktsqtActivity.xslistData.getList(), this);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        // Only a user whose xxdm equals "10740" gets this title text, with StorageConfig.pcUrl
        // inserted; a null user or xxdm leaves the layout's own text.
        if (AppConfig.currentUser != null && AppConfig.currentUser.xxdm != null && AppConfig.currentUser.xxdm.equals("10740")) {
            titleView.setText("暂未分享任何教学资源到该上课班级，请在" + StorageConfig.pcUrl + "分享教学资源!");

        }
    }



    @Override
    public void onItemClick(View view, BsdtXsBean.ListBean listBean) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e("LbFragment"," onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.cjfb_mkcj_fragment, container, false);
        context = getActivity();
        Logger.e("LbFragment"," onCreateView");
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.e("LbFragment"," onStart result = ");

        helper = new ScoreSummaryView(context);
        // Once an adapter has been built, later starts skip setupViews, so a list changed after
        // that is not rebound here.
        if (adapter == null) {
            Logger.e("LbFragment","zhcjfAdapter == null ");
            setupViews();

        }

    }
}
