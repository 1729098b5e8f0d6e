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

import app.util.AppConstants;
import app.util.AppLogger;
import app.util.UserSession;

/**
 * Views are found through the activity, not rootView, so they must already be in the activity's
 * hierarchy by onStart.
 */
public class TeachingListFragment extends Fragment{
	private View rootView;
	private Context context;
	private ListView listView;
	private RelativeLayout emptyLayout;
	private ScoreSummaryView adapter;
	private TotalScoreAdapter cjfAdapter;
	private TextView titleView;

	private void initViews() {
		listView = (ListView) getActivity().findViewById(R.id.list1);
		emptyLayout = (RelativeLayout) getActivity().findViewById(R.id.layout_404_wsl1);
		titleView = (TextView) getActivity().findViewById(R.id.title_message1);
		// The null checks keep a missing session or school code from throwing. The title is
		// changed only for xxdm "10740".
		if (UserSession.personMessage != null && UserSession.personMessage.xxdm != null && UserSession.personMessage.xxdm.equals("10740") ) {
			titleView.setText("暂未分享任何教学资源到该上课班级，请在"+ AppConstants.pcUrl+"分享教学资源!");
		}


	}
	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		AppLogger.logWarning("LbFragment"," onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		rootView = paramLayoutInflater.inflate(R.layout.cjfb_mkcj_fragment, paramViewGroup, false);
		context = this.getActivity();
		AppLogger.logWarning("LbFragment"," onCreateView");
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		AppLogger.logWarning("LbFragment"," onStart result = ");
		// A new ScoreSummaryView is built on every start. initViews runs whenever cjfAdapter is
		// still null.
		adapter = new ScoreSummaryView(context);
		if(cjfAdapter ==null){
			AppLogger.logWarning("LbFragment","zhcjfAdapter == null ");
			initViews();
		}
	}

}
