/*
 * Fills a grid of service menu cells, each with a title, an icon and an optional state badge. The
 * title comes from the item's name or, when multi-language mode is "1", from a string resource
 * named after its dm code. Items of type "qz" are groups, drawn as up to nine small icons in three
 * rows of three from codes in ServicePageGzfwActivity.groupMenuCodes. Other items get one icon
 * only when menuType is empty. Icons are looked up by name among local drawables with prefix-based
 * fallbacks and end at default_menu, while showStateFlag decides whether the badge and gray border
 * show.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.ui.activity.frame.ServicePageGzfwActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import config.Logger;
import config.DensityUtil;
import config.DrawableUtil;

public class ServerMenuAdapter extends BaseAdapter {



    private Context context;
    private LayoutInflater inflater;
    private File cacheDir;

    private int lastPosition = -1;
    private Map<String, Map<String, String>> extras = new HashMap<>();
    /**
     * Held by reference and handed out by getItems, so edits through either path change what the
     * grid shows after a refresh.
     */
    private List<CustMenuItem> items;
    private ServerMenuAdapter self;
    /**
     * Only the empty string enables single icons for non-group items. It must not be null, since
     * equals is called on it for every such item.
     */
    private String menuType;
    /**
     * Must not be null; "1" turns on the state badge for every cell.
     */
    private String showStateFlag;


    public ServerMenuAdapter(Context context, List<CustMenuItem> items,
                             File cacheDir,String menuType,String showStateFlag) {
        this.context = context;
        this.items = items;

        this.cacheDir = cacheDir;
        self = this;
        this.menuType=menuType;
        this.showStateFlag = showStateFlag;


        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a freshly inflated cell keeps this new holder; a recycled cell brings the one set
        // in its tag, with all eight views already found.
        ServerMenuViewHolder holder = new ServerMenuViewHolder();
        if (convertView != null) {
            holder = (ServerMenuAdapter.ServerMenuViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.more_server_layout, null);
            holder.container=(RelativeLayout) convertView.findViewById(R.id.RelativeLayout1);
            holder.textView = (TextView) convertView.findViewById(R.id.text_item);
            holder.iconView = (ImageView) convertView.findViewById(R.id.image_item);
            holder.statusIcon=(ImageView) convertView.findViewById(R.id.image_zt);
            holder.iconGroup=(LinearLayout) convertView.findViewById(R.id.Linear_item);
            holder.row1=(LinearLayout) convertView.findViewById(R.id.Linear_item1);
            holder.row2=(LinearLayout) convertView.findViewById(R.id.Linear_item2);
            holder.row3=(LinearLayout) convertView.findViewById(R.id.Linear_item3);
            convertView.setTag(holder);
        }
        CustMenuItem item = items.get(position);
        holder.textView.setText(item.getMenuName());
        // getIdentifier returns 0 when no string has the dm name, and setText(0) then throws
        // Resources.NotFoundException. The catch absorbs it, leaving the menu name set above.
        try{
            if(BaseApplication.multiLanguage.equals("1")){
                //获取 String中定义的文本内容
                int stringID = context.getResources().getIdentifier(
                        item.getDm(), "string",
                        context.getPackageName());

                holder.textView.setText(stringID);
            }

        }catch(Exception e){
            e.printStackTrace();
        }


        // A recycled cell may have shown a group, so the single icon is made visible and the group
        // box hidden before each branch adjusts them.
        holder.iconView.setVisibility(View.VISIBLE);
        holder.iconGroup.setVisibility(View.GONE);
        if (item.getType()!=null&&item.getType().equals("qz")) {
            Logger.d("qz");
            String qzid=item.getDm();
            Logger.d("qzid="+qzid);
            // groupMenuCodes holds the comma-separated member codes (their icons) per group id. Every qz item's dm
            // needs an entry here, because contains is called on the value.
            String str=ServicePageGzfwActivity.groupMenuCodes.get(qzid);
            Logger.d("qzidstr="+str);
            List<String> arr=new ArrayList<>();
            // Only the first nine codes are kept. For "a,b,c,d,e,f,g,h,i,j,k" the list is a..i,
            // and after reversal i..a, so the last kept code is drawn first. A string without a
            // comma yields one entry, even if that entry is empty.
            if(str.contains(",")){
                String strarr[]=str.split(",");
                for (int i = 0; i < strarr.length; i++) {
                    if(i<9) {
                        arr.add(strarr[i]);
                    }
                }
            }else{
                arr.add(str);
            }
            Collections.reverse(arr);//将数据逆序

            if(arr.size()>0){
                holder.iconView.setVisibility(View.GONE);
                holder.iconGroup.setVisibility(View.VISIBLE);
                // The group box is 30dp square whatever the number of icons.
                holder.iconGroup.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil.dp2px(context, 30), DensityUtil.dp2px(context, 30)));
                // Recycled cells still hold the icons of their previous group; without clearing,
                // the new icons would be appended after them.
                holder.row1.removeAllViews();
                holder.row2.removeAllViews();
                holder.row3.removeAllViews();

                holder.row1.setVisibility(View.VISIBLE);
                holder.row2.setVisibility(View.VISIBLE);
                holder.row3.setVisibility(View.VISIBLE);
                // 1 to 3 codes use row 1 only, 4 to 6 use rows 1 and 2, and 7 to 9 keep all three
                // rows that were set visible just above.
                if(arr.size()<4){
                    holder.row1.setVisibility(View.VISIBLE);
                    holder.row2.setVisibility(View.GONE);
                    holder.row3.setVisibility(View.GONE);
                }else if(arr.size()<7){
                    holder.row1.setVisibility(View.VISIBLE);
                    holder.row2.setVisibility(View.VISIBLE);
                    holder.row3.setVisibility(View.GONE);
                }

                for (int i = 0; i < arr.size(); i++) {
                    // A new ImageView is created for each code on every bind.
                    ImageView img=new ImageView(context);
                    // One icon is 27dp, two are 13dp each, and three or more are 9dp each, so a
                    // full row of three 9dp icons spans 27dp inside the 30dp box.
                    if(arr.size()==1){
                        img.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 27), DensityUtil.dp2px(context, 27)));
                    }else if(arr.size()==2){
                        img.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 13), DensityUtil.dp2px(context, 13)));
                    }else{
                        img.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 9), DensityUtil.dp2px(context, 9)));
                    }
                    String imgurl=arr.get(i);
                    // '@' is stripped. A code that becomes empty is skipped but still uses up its
                    // index, so with ["x","","y"] the y lands at index 2, in row 1 next to x.
                    imgurl=imgurl.replaceAll("@","");
                    if (!imgurl.isEmpty()){
                        // urlArray[0] is the text before the first underscore. For "dyn_ABC" it is
                        // "dyn", so the lowercased "dyn_abc" is tried first and the plain "dyn"
                        // drawable second.
                        String[] urlArray=imgurl.split("_");
                        int resourceId = 0;
                        // 按名称查找本地图片资源，找不到时使用前缀对应的默认图标
                        if (urlArray[0].equals("dyn")) {
                            resourceId = context.getResources().getIdentifier(imgurl.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
                            if(resourceId==0){
                                resourceId = context.getResources().getIdentifier(urlArray[0], "drawable", context.getPackageName());
                            }
                        } else if (urlArray[0].equals("dynsh")) {
                            resourceId = context.getResources().getIdentifier(imgurl.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
                            if(resourceId==0){
                                resourceId = context.getResources().getIdentifier(urlArray[0], "drawable", context.getPackageName());
                            }
                        }else if (imgurl.startsWith("dync")) {
                            // For dync, dynq and qz# the test is startsWith on the whole code, so
                            // "dyncX" matches too, and the fallback is the fixed prefix drawable.
                            // These tests come after the exact dyn and dynsh ones, so a "dyn_..."
                            // code never reaches them.
                            resourceId = context.getResources().getIdentifier(imgurl.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
                            if(resourceId==0){
                                resourceId = context.getResources().getIdentifier("dync", "drawable", context.getPackageName());
                            }
                        }else if (imgurl.startsWith("dynq")) {
                            resourceId = context.getResources().getIdentifier(imgurl.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
                            if (resourceId == 0) {
                                resourceId = context.getResources().getIdentifier("dynq", "drawable", context.getPackageName());
                            }
                        }else if (imgurl.startsWith("qz#")) {
                            resourceId = context.getResources().getIdentifier(imgurl.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
                            if (resourceId == 0) {
                                resourceId = context.getResources().getIdentifier("qz", "drawable", context.getPackageName());
                            }
                        }else {
                            // Other codes are looked up as given, without lowercasing.
                            resourceId = context.getResources().getIdentifier(imgurl, "drawable", context.getPackageName());
                        }
                        // A code that matches no drawable under any rule shows default_menu rather
                        // than an empty image.
                        if (resourceId==0) {
                            resourceId = R.drawable.default_menu;
                        }
                        Logger.e("resID",resourceId+"");
                        img.setImageDrawable(DrawableUtil.getDrawable(context,resourceId));
                        // The index picks the row: 0-2 row 1, 3-5 row 2, 6-8 row 3. The nine-code
                        // cap above keeps every index within these.
                        if(i<3) {
                            holder.row1.addView(img);
                        }else if(i<6){
                            holder.row2.addView(img);
                        }else if(i<9){
                            holder.row3.addView(img);
                        }
                    }
                }
            }else{
                // Same lookup as for group members, but for the group's own dm. Lookups use the
                // '@'-stripped text while the prefix tests read the raw dm, so "@dyn_X" fails
                // every prefix test and is looked up verbatim.
                String imgurl = item.getDm().replaceAll("@", "");
                String[] urlArray=item.getDm().split("_");
                int resID = 0;
                // 按名称查找本地图片资源，找不到时使用前缀对应的默认图标
                if (urlArray[0].equals("dyn")) {
                    resID = context.getResources().getIdentifier(imgurl.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
                    if(resID==0){
                        resID = context.getResources().getIdentifier(imgurl.split("_")[0], "drawable", context.getPackageName());
                    }
                } else if (urlArray[0].equals("dynsh")) {
                    resID = context.getResources().getIdentifier(imgurl.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
                    if(resID==0){
                        resID = context.getResources().getIdentifier(imgurl.split("_")[0], "drawable", context.getPackageName());
                    }
                }else if (item.getDm().startsWith("dync")) {
                    resID = context.getResources().getIdentifier(imgurl.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
                    if(resID==0){
                        resID = context.getResources().getIdentifier("dync", "drawable", context.getPackageName());
                    }
                }else if (item.getDm().startsWith("dynq")) {
                    resID = context.getResources().getIdentifier(imgurl.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
                    if (resID == 0) {
                        resID = context.getResources().getIdentifier("dynq", "drawable", context.getPackageName());
                    }
                }else if (item.getDm().startsWith("qz#")) {
                    resID = context.getResources().getIdentifier(imgurl.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
                    if (resID == 0) {
                        resID = context.getResources().getIdentifier("qz", "drawable", context.getPackageName());
                    }
                }else {
                    resID = context.getResources().getIdentifier(item.getDm(), "drawable", context.getPackageName());
                }
                Drawable imageUrlStr=item.getIcon();
                if (resID==0) {
                    resID = R.drawable.default_menu;
                }
                Logger.e("resID",resID+"");
                holder.iconView.setImageDrawable(DrawableUtil.getDrawable(context,resID));
            }

        } else if (menuType.equals("")) {
            // Non-group items get one icon, resolved by the same prefix rules as group members;
            // getDm must not be null here.
            String imgurl = item.getDm().replaceAll("@", "");
            String[] urlArray=item.getDm().split("_");
            int resID = 0;
            // 按名称查找本地图片资源，找不到时使用前缀对应的默认图标
            if (urlArray[0].equals("dyn")) {
                resID = context.getResources().getIdentifier(imgurl.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
                if(resID==0){
                    resID = context.getResources().getIdentifier(imgurl.split("_")[0], "drawable", context.getPackageName());
                }
            } else if (urlArray[0].equals("dynsh")) {
                resID = context.getResources().getIdentifier(imgurl.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
                if(resID==0){
                    resID = context.getResources().getIdentifier(imgurl.split("_")[0], "drawable", context.getPackageName());
                }
            }else if (item.getDm().startsWith("dync")) {
                resID = context.getResources().getIdentifier(imgurl.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
                if(resID==0){
                    resID = context.getResources().getIdentifier("dync", "drawable", context.getPackageName());
                }
            }else if (item.getDm().startsWith("dynq")) {
                resID = context.getResources().getIdentifier(imgurl.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
                if (resID == 0) {
                    resID = context.getResources().getIdentifier("dynq", "drawable", context.getPackageName());
                }
            }else if (item.getDm().startsWith("qz#")) {
                resID = context.getResources().getIdentifier(imgurl.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
                if (resID == 0) {
                    resID = context.getResources().getIdentifier("qz", "drawable", context.getPackageName());
                }
            }else {
                resID = context.getResources().getIdentifier(item.getDm(), "drawable", context.getPackageName());
            }
            Drawable imageUrlStr=item.getIcon();
            if (resID==0) {
                resID = R.drawable.default_menu;
            }
            Logger.e("resID",resID+"");
            holder.iconView.setImageDrawable(DrawableUtil.getDrawable(context,resID));
        }else {
            // With any other menuType, non-group items show text only.
            holder.iconView.setVisibility(View.GONE);
        }
        // Only state "1" gets the ic_gzfw_sc badge; any other or null state gets ic_gzfw_tj, and
        // both use the gray-bordered background. With the flag off, the badge is hidden and the
        // plain border is used. Each branch sets the background, so nothing leaks from a recycled
        // cell.
        if (showStateFlag.equals("1")){
            holder.statusIcon.setVisibility(View.VISIBLE);
            if(item.getState()!=null && item.getState().equals("1")){
                holder.statusIcon.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_gzfw_sc));
                holder.container.setBackground(DrawableUtil.getDrawable(context,R.drawable.bg_small_white_border_gray));
            }else {
                holder.container.setBackground(DrawableUtil.getDrawable(context,R.drawable.bg_small_white_border_gray));
                holder.statusIcon.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_gzfw_tj));
            }
        }else {
            holder.statusIcon.setVisibility(View.GONE);
            holder.container.setBackground(DrawableUtil.getDrawable(context,R.drawable.bg_small_white_border));
        }
        return convertView;
    }

    /**
     * Looked up once per inflated cell: the background container, title, single icon, badge, the
     * group box and its three icon rows.
     */
    static class ServerMenuViewHolder {
        public RelativeLayout container;
        public TextView textView;
        public ImageView iconView;
        public ImageView statusIcon;
        public LinearLayout iconGroup;
        public LinearLayout row1;
        public LinearLayout row2;
        public LinearLayout row3;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<CustMenuItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CustMenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
