package com.dorlalia.activity_kb_common.feedback.image;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorlalia.activity_kb_common.stevenhu.cycleviewpager.lib.CycleViewPager;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;
import com.dorlalia.activity_kb_common.ui.view.RoundImageViewN;

import java.util.ArrayList;
import java.util.List;

import ad.model.AdInfo;
import app.util2.BannerViewFactory;

/**
 * The home page banner (宣传图片): one rounded image page per ad in the CycleViewPager, looped and
 * played automatically when there is more than one; a tap opens the ad's link in GenerayWebActivity
 * (ljfs "1": the address ljdz, "2": the ad's own content).
 */
public class BannerController implements CycleViewPager.ItemClickListener {
    private final Context context;

    public BannerController(CycleViewPager pager, List<AdInfo> items, Context context) {
        this.context = context;
        List<RoundImageViewN> views = new ArrayList<RoundImageViewN>();
        if (items.size() > 1) {
            // Loop mode shows the last ad before the first and the first after the last.
            views.add(BannerViewFactory.createBannerView(context, items.get(items.size() - 1).getUrl()));
            for (AdInfo item : items) {
                views.add(BannerViewFactory.createBannerView(context, item.getUrl()));
            }
            views.add(BannerViewFactory.createBannerView(context, items.get(0).getUrl()));
            pager.setLoop(true);
        } else {
            for (AdInfo item : items) {
                views.add(BannerViewFactory.createBannerView(context, item.getUrl()));
            }
            pager.setLoop(false);
        }
        pager.setData(views, items, this);
        if (items.size() > 1) {
            pager.setAutoPlay(true);
        }
        pager.setIndicatorPosition();
    }

    @Override
    public void onItemClick(AdInfo info, int position, View view) {
        String linkType = info.getMethod();
        if ("1".equals(linkType) || "2".equals(linkType)) {
            Intent intent = new Intent(context, GenerayWebActivity.class);
            intent.putExtra("title", info.getTitle());
            intent.putExtra("ljfs", linkType);
            intent.putExtra("ljdz", info.getAddress());
            intent.putExtra("content", info.getContent());
            context.startActivity(intent);
        }
    }
}
