package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bind.FeedBackImageBean;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.NineGridTestLayout;

import java.util.ArrayList;
import java.util.List;

import app.request.sign.RequestSigner;
import config.AppConfig;
import config.FileUrlUtil;

/**
 * Rows of 我的反馈 (FeedBackImageFragment): each GETFEEDBACK entry as 问题/建议 with its content and date, the reply
 * (msg, feedbackdate) below it when there is one, and the entry's images in a grid. The rows are those of
 * adapter2.FeedbackAdapter (same layout); the images sit in the feedback upload folder, as in MyFeedbackAdapter.
 */
public class FeedBackImageAdapter extends BaseAdapter {

    private Context context;
    private List<FeedBackImageBean.ResultSetBean> list;

    public FeedBackImageAdapter(Context context, FeedBackImageBean feedBackImage) {
        this.context = context;
        this.list = feedBackImage.getResultSet() != null ? feedBackImage.getResultSet() : new ArrayList<FeedBackImageBean.ResultSetBean>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        view = LayoutInflater.from(context).inflate(R.layout.feedback_listview_xml, null);
        TextView one = (TextView) view.findViewById(R.id.feedback_one);
        TextView two = (TextView) view.findViewById(R.id.feedback_two);
        TextView type = (TextView) view.findViewById(R.id.wttype);
        TextView reply = (TextView) view.findViewById(R.id.tv_huifu);
        TextView feedbackDate = (TextView) view.findViewById(R.id.feedbackdate);
        TextView createDate = (TextView) view.findViewById(R.id.createdate);
        NineGridTestLayout imageGrid = (NineGridTestLayout) view.findViewById(R.id.feedback_images);

        FeedBackImageBean.ResultSetBean item = list.get(position);
        //0是问题 其他是建议
        type.setText("0".equals(item.getWttype()) ? "问题:" : "建议:");
        one.setText(item.getContent());
        createDate.setText(item.getCreatedate());
        if (item.getMsg() != null && !item.getMsg().equals("")) {
            reply.setText("回复:");
            one.setPadding(4, 6, 4, 0);
            two.setPadding(4, 0, 4, 6);
            two.setText(item.getMsg());
            feedbackDate.setText(item.getFeedbackdate());
        } else {
            one.setPadding(4, 6, 4, 6);
            feedbackDate.setVisibility(View.GONE);
            reply.setVisibility(View.GONE);
            two.setVisibility(View.GONE);
        }

        ArrayList<String> urls = new ArrayList<>();
        ArrayList<String> smallUrls = new ArrayList<>();
        if (item.getImages() != null) {
            String dir = "/_data/mobile/feedback/" + RequestSigner.buildShardedPath(AppConfig.currentUser.userid) + item.getDm() + "/";
            for (FeedBackImageBean.ResultSetBean.ImagesBean image : item.getImages()) {
                urls.add(AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, dir + image.getName(), "feedback"));
                smallUrls.add(AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, dir + "small/" + image.getName(), "feedback"));
            }
        }
        if (urls.size() > 0) {
            imageGrid.setIsShowAll(false);
            imageGrid.setUrlList(smallUrls);
            imageGrid.setBigUrlList(urls);
            imageGrid.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
