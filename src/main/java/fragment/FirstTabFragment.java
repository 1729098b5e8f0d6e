package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.R;

/**
 * Tab 本专业培养方案课程 of XdntdkcTabActivity (申请课程替代), beside app.course.select.OtherMajorCourseFragment
 * (其它专业, step getKctd_ntdkclist_other_hd of oriHd_kctd). The step that lists the courses of the student's own
 * major's plan is not named anywhere in the code, so no request is sent and the tab shows its empty state.
 */
public class FirstTabFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_info_list, container, false);
        view.findViewById(R.id.info_list_head).setVisibility(View.GONE);
        view.findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
        return view;
    }
}
