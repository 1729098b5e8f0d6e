/*
 * Shows a list of feedback images in a fragment, with an empty-state view when there are none.
 * onCreateView inflates the general_list binding, keeps the host activity as context, creates a
 * FeedbackLoader with this fragment as its FeedBackView, and asks it to load images. showImages is
 * the view callback that puts a bean's results into the list.
 */
package app.feedbackimage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bind.FeedBackImageBean;

import app.adapter.FeedBackImageAdapter;
import com.dorlalia.activity_kb_common.databinding.GeneralListBinding;
import app.feedback.FeedbackLoader;
import app.util.NoOpHelper;
import app.view.FeedBackView;

public class FeedBackImageFragment extends Fragment implements FeedBackView {

    private GeneralListBinding binding;
    private Context context;
    private FeedbackLoader presenter;

    @Override
    public void showImages(FeedBackImageBean feedBackImage) {
        NoOpHelper.noOp("showImageInfo",feedBackImage.toString());
        try {
            FeedBackImageAdapter adapter = new FeedBackImageAdapter(context, feedBackImage);
            binding.listView.setAdapter(adapter);
            // A null or empty result set shows the empty view; for example, a set of size 0 makes
            // it VISIBLE.
            if (feedBackImage.getResultSet() != null && feedBackImage.getResultSet().size() != 0) {
                binding.emptyView.setVisibility(View.GONE);
            } else {
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.general_list, container, false);
        context = getActivity();
        // binding and context are assigned before the loader is created and asked to load, so both
        // are set if showImages runs during or after that call.
        presenter = new FeedbackLoader(this);
        initPresenter("feedbackimage");
        return binding.getRoot();
    }


    private void initPresenter(String token) {
        presenter.loadFeedbackImages(context);

    }
}
