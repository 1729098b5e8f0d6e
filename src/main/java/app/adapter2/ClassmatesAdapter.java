/*
 * Binds a list of BbsBean entries to grid cells, each showing a name and a round avatar. getView
 * reuses inflated cells through a holder kept in the view tag. It passes each name with the role
 * given at construction to NameMasker and colours the name by gender. It then asks Picasso for an
 * avatar whose URL is built from a scrambled hash of the user number. AvatarLoadingListener keeps
 * a process-wide record of image URIs, so its fade-in runs once per URI.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.BbsBean;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dorlalia.activity_kb_common.ui.view.new_view.circleImage.CircleTransformation;
import config.ColorUtil;
import app.util.NoOpHelper;
import config.FileUrlUtil;
import config.AppConfig;
import config.StorageConfig;
import app.util.NameMasker;
import app.request.sign.RequestSigner;
import app.util2.UserIdUtils;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ClassmatesAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private File cacheDir;

    private static String TAG = "PullDownItemAdapter";
    private int lastPosition = -1;
    private Map<String, Map<String, String>> extras = new HashMap<String, Map<String, String>>();
    private ImageLoadingListener avatarListener = new AvatarLoadingListener();
    /**
     * Held by reference, not copied: clearItems empties the very list the caller passed in, and
     * outside changes to it show up after notifyDataSetChanged.
     */
    private List<BbsBean> items;
    private ClassmatesAdapter self;
    private String  userRole;


    public ClassmatesAdapter(Context context, List<BbsBean> items,
                             File cacheDir, String userRole) {
        this.context = context;
        this.items = items;

        this.cacheDir = cacheDir;
        self = this;
        this.userRole=userRole;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears the shared list in place and notifies, so getCount drops to 0 and the grid redraws
     * empty.
     */
    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This fresh holder is only kept when a cell is inflated; for a recycled cell it is
        // replaced by the one stored in its tag.
        ClassmatesViewHolder holder = new ClassmatesViewHolder();
        if (convertView != null) {
            holder = (ClassmatesViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.classmates_grid_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.text_item);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.image_item);
            convertView.setTag(holder);
        }

        BbsBean bean = items.get(position);

        // The bracket prefix is stripped before masking, and userRole is passed along so the
        // masking can depend on the role.
        holder.nameView.setText(NameMasker.maskName((UserIdUtils.removeBracketPrefix(bean.getName())),userRole));

        String content2 = bean.getUserNumber();
        String avatarXmmpUrl = null;

        // If scrambleHash throws or returns fewer than four characters, substring throws and the
        // catch below swallows it. avatarXmmpUrl then stays null, so the gender placeholder is
        // drawn with no network load. With a hash starting "a1b2", the path is
        // /_data/mobile/headavatar/a1/b2/<userNumber>_64x64.jpg.
        try {
            // 头像按哈希值分两级目录存放
            String scrambledHash = RequestSigner.scrambleHash(content2);
            String level1Dir = scrambledHash.substring(0, 2);
            String level2Dir = scrambledHash.substring(2, 4);
            // The current user's service URL is prepended to whatever FileUrlUtil.buildUrl returns
            // for the path and the "headavatar" tag.
            avatarXmmpUrl = AppConfig.currentUser.serviceUrl+FileUrlUtil.buildUrl(context,"/_data/mobile/headavatar/" + level1Dir + "/" + level2Dir + "/" + content2 + "_64x64.jpg", "headavatar");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The trimmed gender picks text colour and placeholder. Values other than "男" or "女" get
        // the male style and no network load. getSex must not be null.
        Picasso.get().cancelRequest(holder.avatarView);
        // The cancel just above stops a late Picasso load for the row this recycled cell showed
        // before from landing on it.
        if (bean.getSex().trim().equals("男")) {
            holder.nameView.setTextColor(ColorUtil.getColor(context,R.color.generay_male));
            // NO_CACHE makes Picasso skip both reading and writing its memory cache, so every bind
            // loads the image again. The placeholder shows until then, and fit waits for the view
            // to be measured before the round crop is applied.
            if (avatarXmmpUrl != null && avatarXmmpUrl.length() > 0)
                Picasso.get().load(avatarXmmpUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
                        .placeholder(R.drawable.generay_male)
                        .transform(new CircleTransformation())
                        .fit()
                        .centerInside()
                        .into(holder.avatarView);
            else
                holder.avatarView.setImageResource(R.drawable.generay_male);
        } else if (bean.getSex().trim().equals("女")) {
            holder.nameView.setTextColor(ColorUtil.getColor(context,R.color.generay_female));
            if (avatarXmmpUrl != null && avatarXmmpUrl.length() > 0)
                Picasso.get().load(avatarXmmpUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
                        .placeholder(R.drawable.generay_female)
                        .transform(new CircleTransformation())
                        .fit()
                        .centerInside()
                        .into(holder.avatarView);
            else
                holder.avatarView.setImageResource(R.drawable.generay_female);
        } else {
            // Setting the resource here also overwrites any avatar left in a recycled cell.
            holder.nameView.setTextColor(ColorUtil.getColor(context,R.color.generay_male));
            holder.avatarView.setImageResource(R.drawable.generay_male);
        }

        // The key is school code, an underscore, then user id: school "1001" and user "42" give
        // "1001_42". It is logged and used to look up extras.
        String jid = StorageConfig.schoolCode+"_"+bean.getUserId();
        NoOpHelper.noOp(TAG, "messageList.jid " + position +' '+ jid);

        Map<String, String> extra = extras.get(jid);
        if (extra != null) {
            String im_avatar = extra.get("im_avatar");
            String im_nickname = extra.get("im_nickname");
        }

        return convertView;
    }

    @Override
    public BbsBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ClassmatesViewHolder {
        public TextView nameView;
        public ImageView avatarView;
    }

    /**
     * On each completed load with a bitmap, fades the image in over 500 ms only if its URI is not
     * yet in loadedUris, then records it. A later load of the same URI shows at once.
     */
    private static class AvatarLoadingListener extends SimpleImageLoadingListener {

        /**
         * Static, so the record is shared by every listener and lasts for the process; it grows by
         * one entry per distinct URI, and contains scans it linearly.
         */
        static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView _imageView = (ImageView) imageView;
                List<String> loadedList = loadedUris;
                // 每张图片只在首次加载时做淡入动画
                if (!loadedList.contains(imageUri)) {
                    FadeInBitmapDisplayer.animate(_imageView, 500);
                    loadedList.add(imageUri);
                }
            }
        }
    }
}
