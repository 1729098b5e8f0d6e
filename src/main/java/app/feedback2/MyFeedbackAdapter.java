/*
 * Renders BzfkWdfkBean entries as rows. Each row has a title, built from the getLbmc() text drawn
 * as a colored rounded tag followed by the feedback content, plus the creation date, the reply
 * text and an optional image grid. Tag colors come from a palette of eight. A color is assigned to
 * each getLbdm() value in the order values are first bound and is kept in colorIndexMap for the
 * adapter's lifetime, so a value keeps its color across scrolls and setItems calls. Image URLs
 * join the current user's service URL, a sharded path of the user id, the entry's getDm() and each
 * file name.
 */
package app.feedback2;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BzfkWdfkBean;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.NineGridTestLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.request.sign.RequestSigner;
import app.ui.span.RoundedTagSpan;
import config.ColorUtil;
import config.FileUrlUtil;
import config.AppConfig;

public class MyFeedbackAdapter extends BaseAdapter {

    class MyFeedbackViewHolder {
        public TextView title;
        public TextView feedbackTime;
        public TextView answer;
        public NineGridTestLayout imageGrid;
        public LinearLayout imageBanner;
    }

    private Context context;
    private List<BzfkWdfkBean> items;
    /**
     * Palette index for the row being bound; getView overwrites it on every call before reading
     * it.
     */
    private int selectedIndex=-1;
    /**
     * Maps each getLbdm() value to the order in which it was first bound; setItems does not clear
     * it.
     */
    private HashMap<String, Integer> colorIndexMap;

    public MyFeedbackAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        colorIndexMap = new HashMap<>();
    }

    public void setItems(List<BzfkWdfkBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyFeedbackViewHolder holder;
        if (convertView != null) {
            holder = (MyFeedbackViewHolder) convertView.getTag();
        } else {
            holder = new MyFeedbackViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_bzfk_wdfk, null);
            holder.title = convertView.findViewById(R.id.wdfk_wtmc);
            holder.feedbackTime = convertView.findViewById(R.id.wdfk_fksj);
            holder.answer = convertView.findViewById(R.id.wdfk_wtda);
            holder.imageGrid = convertView.findViewById(R.id.wdwt_gv);
            holder.imageBanner = convertView.findViewById(R.id.wdwt_gv_banner);
            convertView.setTag(holder);
        }

        BzfkWdfkBean item = items.get(position);
        String classification = item.getLbmc();
        String content = item.getFeedback_content();
        String tag = item.getLbdm();

        int[] colorIdList = { R.color.fklb_col_1, R.color.fklb_col_2, R.color.fklb_col_3, R.color.fklb_col_4, R.color.fklb_col_5, R.color.fklb_col_6, R.color.fklb_col_7, R.color.fklb_col_8 };

        // For example, tags X, Y, X get 0, 1, 0. A ninth distinct tag gets 8, and 8 % 8 = 0 reuses
        // the first color. A null tag is a valid HashMap key and gets its own index.
        if(colorIndexMap.get(tag)!=null){
            selectedIndex=colorIndexMap.get(tag);
        }
        else{
            selectedIndex=colorIndexMap.size();
            colorIndexMap.put(tag, selectedIndex);
        }
        // The span runs from 0 to classification.length(), so only the getLbmc() prefix gets the
        // tag style and the content after it stays plain.
        SpannableString ss = new SpannableString(classification+content);
        ss.setSpan(new RoundedTagSpan(ColorUtil.getColor(context,colorIdList[selectedIndex%8]), ColorUtil.getColor(context,R.color.white)), 0, classification.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.title.setText(ss);

        holder.feedbackTime.setText(item.getCreate_date());
        holder.answer.setText(item.getBackmsg());

        List<String> image = item.getImages();
        String dm=item.getDm();
        ArrayList<String> imagedatas = new ArrayList<>();
        ArrayList<String> imagedatas2 = new ArrayList<>();
        // Each file name yields two URLs that differ only by the extra "/small/" segment before
        // the name, kept at matching indexes in the two lists.
        for(int i = 0;i < image.size();i++)
        {
            String str = image.get(i);
            String userid = AppConfig.currentUser.userid;
            // The path passed to FileUrlUtil.buildUrl is "/_data/mobile/feedback/" + sharded user
            // path + getDm() + "/" + file name, and the service URL is prepended to its result.
            String url=AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/feedback/"+ RequestSigner.buildShardedPath(userid)+dm+"/"+str, "feedback");
            String urlsmall=AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/feedback/"+ RequestSigner.buildShardedPath(userid)+dm+"/small/"+str, "feedback");
            imagedatas.add(url);
            imagedatas2.add(urlsmall);
        }
        // The grid gets the small URLs for display and the full URLs as a parallel list. With no
        // images only the banner is hidden, so the grid of a recycled row keeps its old lists
        // while out of sight.
        if (imagedatas.size() > 0) {
            holder.imageGrid.setIsShowAll(false);
            holder.imageGrid.setUrlList(imagedatas2);
            holder.imageGrid.setBigUrlList(imagedatas);
            holder.imageBanner.setVisibility(View.VISIBLE);
        } else {
            holder.imageBanner.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
