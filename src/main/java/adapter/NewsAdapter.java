package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zx.adapter.NewsData;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯 list (NewsActivity): title, editor and publish time of each news item; a tap opens it through the listener.
 */
public class NewsAdapter extends BaseAdapter {

    public interface OnNewsClickListener {
        void onNewsClick(NewsData news);
    }

    private Context context;
    private List<NewsData> items = new ArrayList<>();
    private OnNewsClickListener listener;

    public NewsAdapter(Context context, List<NewsData> items, OnNewsClickListener listener) {
        this.context = context;
        this.items.addAll(items);
        this.listener = listener;
    }

    public void setItems(List<NewsData> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NewsData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_news_item, parent, false);
        }
        final NewsData news = items.get(position);
        ((TextView) convertView.findViewById(R.id.news_title)).setText(news.getTitle());
        ((TextView) convertView.findViewById(R.id.news_editor)).setText(news.getEditor());
        ((TextView) convertView.findViewById(R.id.news_time)).setText(news.getPublishTime());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNewsClick(news);
                }
            }
        });
        return convertView;
    }
}
