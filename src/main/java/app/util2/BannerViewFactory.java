package app.util2;

import android.content.Context;
import android.view.LayoutInflater;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.RoundImageViewN;

/**
 * Inflating with a null parent drops the root layout parameters from the XML, so the caller sizes
 * the view when adding it. The cast requires the application object to be a BaseApplication.
 */
public class BannerViewFactory {
    /**
     * 创建一个带图片的 Banner 视图
     *
     * @param context  上下文
     * @param imageUrl 图片 URL
     * @return 配置好的 RoundImageViewN 视图
     */
    public static RoundImageViewN createBannerView(Context context, String imageUrl) {
        // 加载布局
        RoundImageViewN view = (RoundImageViewN) LayoutInflater.from(context).inflate(R.layout.view_banner, null);

        // 获取 Application 实例，用于加载图片
        BaseApplication application = (BaseApplication) context.getApplicationContext();

        // 加载图片到视图
        application.getImageLoader().displayImage(imageUrl, view);

        return view;
    }
}
