/*
 * Inflates a layout and, on start, looks up a list, an empty-state layout and a title through the
 * host activity. For users whose xxdm is "10740" it replaces the title text. Lifecycle steps are
 * logged under the tag "LbFragment".
 */
package app.teaching;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.R;

import ui.adapter3.TotalScoreAdapter;

import app.score.ScoreSummaryView;

import config.StorageConfig;
import config.Logger;
import config.AppConfig;

public class TeachingListFragment extends Fragment{
	private View rootView;
	private Context context;
	private ListView listView;
	private RelativeLayout emptyLayout;
	private ScoreSummaryView adapter;
	private TotalScoreAdapter cjfAdapter;
	private TextView titleView;

	/**
	 * The views are found through the activity, so these ids must exist in its view tree once this
	 * fragment's view is attached.
	 */
	private void initViews() {
		listView = (ListView) getActivity().findViewById(R.id.list1);
		emptyLayout = (RelativeLayout) getActivity().findViewById(R.id.layout_404_wsl1);
		titleView = (TextView) getActivity().findViewById(R.id.title_message1);
		if (AppConfig.currentUser != null && AppConfig.currentUser.xxdm != null && AppConfig.currentUser.xxdm.equals("10740") ) {
			titleView.setText("暂未分享任何教学资源到该上课班级，请在"+ StorageConfig.pcUrl+"分享教学资源!");
		}


	}
	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		Logger.e("LbFragment"," onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		rootView = paramLayoutInflater.inflate(R.layout.cjfb_mkcj_fragment, paramViewGroup, false);
		context = this.getActivity();
		Logger.e("LbFragment"," onCreateView");
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.e("LbFragment"," onStart result = ");
		// On each start, a new ScoreSummaryView built from the activity context replaces the
		// previous one.
		adapter = new ScoreSummaryView(context);
		// cjfAdapter is not assigned anywhere in this class, so initViews runs on every start.
		if(cjfAdapter ==null){
			Logger.e("LbFragment","zhcjfAdapter == null ");
			initViews();
		}
	}

}
