package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.BbsBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;
import config.ColorUtil;
import network.HttpRequest;

/**
 * The collected timetables of TdkbActivity (Ta的课表), one row of layout tdkb_item each (the row with a delete label
 * that TdkbMainActivity shows): the person's name, coloured by gender, and class. The delete label un-collects the
 * timetable (action valvotor_course, step course_shoucang_delete, which HttpRequest's cache clearing pairs with the
 * screen's course_shoucang_query; sent with the screen's fromid and the row's toid) and then asks the
 * CollectListener to reload the list.
 */
public class CollectAdapter extends BaseAdapter {
    private final Context context;
    private final List<BbsBean> items;
    private CollectListener collectListener;

    /** cacheDir: the screen's cache folder; the rows load nothing into it (the screen passes null). */
    public CollectAdapter(Context context, List<BbsBean> items, File cacheDir) {
        this.context = context;
        this.items = items;
    }

    public void setCollectListener(CollectListener collectListener) {
        this.collectListener = collectListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BbsBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tdkb_item, parent, false);
        }
        final BbsBean bean = items.get(position);
        TextView nameText = (TextView) convertView.findViewById(R.id.tv);
        TextView deleteText = (TextView) convertView.findViewById(R.id.delete);
        nameText.setText(bean.getToName() + "  " + (bean.getToBjmc() == null ? "" : bean.getToBjmc()));
        nameText.setTextColor(ColorUtil.getColor(context, "女".equals(bean.getToXb() == null ? "" : bean.getToXb().trim())
                ? R.color.generay_female : R.color.generay_male));
        deleteText.setText("取消收藏");
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCollect(bean);
            }
        });
        return convertView;
    }

    private void deleteCollect(BbsBean bean) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "valvotor_course");
        params.put("type", "course_shoucang_delete");
        params.put("step", "course_shoucang_delete");
        params.put("fromid", AppConfig.currentUser.userid);
        params.put("toid", bean.getToId());
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                if (collectListener != null) {
                    collectListener.resetAdapter();
                }
            }

            @Override
            public void callbackError(Exception e) {
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.execute(context, "tdkb", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    public interface CollectListener {
        void resetAdapter();
    }
}
