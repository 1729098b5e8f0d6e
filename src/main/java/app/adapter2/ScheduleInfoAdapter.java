/*
 * Renders schedule detail rows from maps keyed by item, content and image, with optional jsdm and
 * dh entries, showing a label, content text and icon for each row. The row label decides whether
 * an entry arrow shows and what taps do. Teacher rows open that teacher's week timetable when
 * source is "wdkb". Online-course and link rows open a URL found in the content, or else pass the
 * content to the ContentClickListener. Rows with dh "1" open the phone dialer. Each call inflates
 * a new view, and its layout depends on whether the context is CourseDetailActivity.
 */
package app.adapter2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao.CourseDetailActivity;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.CourseNavigator;
import config.DrawableUtil;
import config.AppConfig;

//我的课表的用的适配器
public class ScheduleInfoAdapter extends BaseAdapter {
    private Context context ;
    private List<HashMap<String, Object>> items;
    /**
     * Optional: the two-argument constructor leaves it null, and then content taps that do not
     * open a URL do nothing.
     */
    private ContentClickListener listener;
    /**
     * Compared with "wdkb" to decide whether teacher taps navigate. It defaults to empty, so
     * adapters made with the two-argument constructor never navigate.
     */
    private String source = "";

    public interface ContentClickListener {
        void onContentClick(String urlOrText);
    }

    // 提取网址的方法
    private String extractUrl(String content) {
        // 匹配常见的网址格式
        Pattern pattern = Pattern.compile("(http?|https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group(); // 返回找到的第一个网址
        }
        // With no match a fixed non-empty text is returned instead of null, so the callers' null
        // and empty checks pass and the outcome depends on isValidUrl.
        return "点击<a href='app.10086.cn/DL100ex?functionCode=BF01000'>【详单查询】</a>，选择通话详单即可。【为向您提供更好的积分服务，积分商城的积分转赠功能系统升级，暂不支持该业务。不影响正常兑换，恢复时间另行通知。】客户可通过以下方式转移积分：1、发送短信“zz#受让人手机号”至“10658999”；2、积分商城WEB网站：通过登录积分商城网站（jf.1008.cn），在“我的帐户”中点击“积分转移”进行转移。";
    }

    public ScheduleInfoAdapter(Context context, List<HashMap<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Full constructor for rows whose taps should navigate or report their content.
     */
    public ScheduleInfoAdapter(Context context, List<HashMap<String, Object>> items, ContentClickListener listener, String source) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.source = source;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View item;
        // Both layouts must contain every view id looked up below. Just below, the image entry is
        // parsed with Integer.valueOf as a resource id, so a non-numeric value throws
        // NumberFormatException.
        if (context instanceof CourseDetailActivity) {
            item = View.inflate(context, R.layout.listview_image_item, null);
        }else {
            item = View.inflate(context, R.layout.listview_image_item_new, null);
        }
        ((TextView) item.findViewById(R.id.listview_lable)).setText(items.get(position).get("item") + "");
        ((TextView) item.findViewById(R.id.listview_content)).setText(items.get(position).get("content") + "");
        ((ImageView) item.findViewById(R.id.istview_image)).setImageResource(Integer.valueOf(items.get(position).get("image")+""));
        // A "链接" label is only displayed as "网课：". The map value stays unchanged, so the later
        // branches still treat the row as a link row.
        if(items.get(position).get("item").equals("链接")) {
            ((TextView) item.findViewById(R.id.listview_lable)).setText("网课：");
        }
        // A teacher row shows the arrow only when content and jsdm are both non-empty and source
        // is "wdkb".
        if(items.get(position).get("item").equals("教师：")){
            ((ImageView) item.findViewById(R.id.img_kb_enter)).setVisibility(View.VISIBLE);
            ((ImageView) item.findViewById(R.id.img_kb_enter)).setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.jskb));
            // 检查 content 和 jsdm 是否为空
            if(items.get(position).get("content") == null || items.get(position).get("content").equals("") || items.get(position).get("jsdm") == null || items.get(position).get("jsdm").equals("")) {
                ((ImageView) item.findViewById(R.id.img_kb_enter)).setVisibility(View.GONE);
            } else {
                // 如果有可用的 content 和 jsdm 值，并且 source 为 wdkb，则显示图像
                if(!source.equals("wdkb")) {
                    ((ImageView) item.findViewById(R.id.img_kb_enter)).setVisibility(View.GONE);
                }
            }
        }else if(items.get(position).get("item").equals("网课：")){
            ((ImageView) item.findViewById(R.id.img_kb_enter)).setVisibility(View.VISIBLE);
            // An online-course row shows the arrow whenever it has content, whatever the source.
            if(items.get(position).get("content") == null || items.get(position).get("content").equals("")) {
                ((ImageView) item.findViewById(R.id.img_kb_enter)).setVisibility(View.GONE);
            }
        }else {
            ((ImageView) item.findViewById(R.id.img_kb_enter)).setVisibility(View.GONE);
        }
        // dh "1" with non-blank content makes the whole row a dial action using the trimmed
        // content as the number; for example " 12345 " dials tel:12345.
        if(items.get(position).get("dh") != null && items.get(position).get("dh").equals("1")&& items.get(position).get("content") != null && items.get(position).get("content").toString().trim().length()>0 ) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // DIAL only opens the dialer with the number filled in, without placing a
                        // call. If starting it throws, the catch shows a dialog that cannot be
                        // cancelled and has one button that closes it.
                        Intent phoneIntent = new Intent("android.intent.action.DIAL");
                        phoneIntent.setData(Uri.parse("tel:" + items.get(position).get("content").toString().trim()));
                        context.startActivity(phoneIntent);
                    } catch (Exception e) {
                        CustomDialog.CustomDialogBuilder customBuilder = new CustomDialog.CustomDialogBuilder(
                                context);
                        customBuilder
                                .setTitle("手机拨号失败")
                                .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int which)
                                    {
                                        dialog.cancel();
                                    }
                                });
                        CustomDialog mDialog=customBuilder.create();
                        mDialog.setCancelable(false);
                        mDialog.show();
                        e.printStackTrace();
                    }
                }
            });
        }
        // 设置 OnClickListener 来处理点击事件
        if(items.get(position).get("jsdm") != null && !items.get(position).get("jsdm").equals("") && items.get(position).get("content") != null && !items.get(position).get("content").equals("")) {
            ((ImageView) item.findViewById(R.id.img_kb_enter)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 教师点击
                    String jsdm = AppConfig.currentUser.xxdm + "_" + items.get(position).get("jsdm");
                    // The jsdm check comes before the label checks, so any row with both jsdm and
                    // content gets teacher navigation, even one labelled 网课： or 链接. The teacher
                    // code is the current user's xxdm and jsdm joined by an underscore: xxdm "10"
                    // and jsdm "T7" give "10_T7".
                    if (source.equals("wdkb")) {
                        CourseNavigator.openWeekCourse(context,
                            items.get(position).get("content") + "",
                            jsdm + "",
                            "", "", "TEA");
                    }
                }
            });
            ((LinearLayout)item.findViewById(R.id.list_ll)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 教师点击
                    String jsdm = AppConfig.currentUser.xxdm + "_" + items.get(position).get("jsdm");
                    // list_ll gets the same handler as the arrow, so tapping either has the same
                    // effect.
                    if (source.equals("wdkb")) {
                        CourseNavigator.openWeekCourse(context,
                                items.get(position).get("content") + "",
                                jsdm + "",
                                "", "", "TEA");
                    }
                }
            });
        } else if (items.get(position).get("item").equals("网课：") && items.get(position).get("content") != null && !items.get(position).get("content").equals("")) {
            ((ImageView) item.findViewById(R.id.img_kb_enter)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 处理网课逻辑
                    String content = items.get(position).get("content").toString().trim();
                    // The trimmed content is searched for a URL, but the listener receives the
                    // content untrimmed.
                    String url = extractUrl(content); // 提取网址
                    if (url != null && !url.isEmpty()) {
                        // isValidUrl only checks that java.net.URL can parse the string with a
                        // known protocol. A parsable URL goes to the system viewer; otherwise the
                        // content goes to the listener if one is set.
                        if (isValidUrl(url)) {
                            openUrl(context, url); // 打开网址
                        } else if (listener != null) {
                            // 不是有效的 URL 时回调 listener
                            listener.onContentClick(items.get(position).get("content").toString());
                        }
                    } else if (listener != null) {
                        // 如果不存在网址，则回调
                        listener.onContentClick(items.get(position).get("content").toString());
                    }
                }
            });
            ((LinearLayout)item.findViewById(R.id.list_ll)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = items.get(position).get("content").toString().trim();
                    String url = extractUrl(content); // 提取网址
                    if (url != null && !url.isEmpty()) {
                        if (isValidUrl(url)) {
                            openUrl(context, url); // 打开网址
                        } else if (listener != null) {
                            // 不是有效的 URL 时回调 listener
                            listener.onContentClick(items.get(position).get("content").toString());
                        }
                    } else if (listener != null) {
                        // 如果不存在网址，则回调
                        listener.onContentClick(items.get(position).get("content").toString());
                    }
                }
            });
        } else if(items.get(position).get("item").equals("链接") && items.get(position).get("content") != null && !items.get(position).get("content").equals("")) {
            ((ImageView) item.findViewById(R.id.img_kb_enter)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Link rows behave the same as online-course rows. They reach this branch
                    // because the stored label stays "链接" even though it is displayed as "网课：".
                    String content = items.get(position).get("content").toString().trim();
                    String url = extractUrl(content); // 提取网址
                    if (url != null && !url.isEmpty()) {
                        if (isValidUrl(url)) {
                            openUrl(context, url); // 打开网址
                        } else if (listener != null) {
                            // 不是有效的 URL 时回调 listener
                            listener.onContentClick(items.get(position).get("content").toString());
                        }
                    } else if (listener != null) {
                        // 如果不存在网址，则回调
                        listener.onContentClick(items.get(position).get("content").toString());
                    }
                }
            });
            ((LinearLayout)item.findViewById(R.id.list_ll)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = items.get(position).get("content").toString().trim();
                    String url = extractUrl(content); // 提取网址
                    if (url != null && !url.isEmpty()) {
                        if (isValidUrl(url)) {
                            openUrl(context, url); // 打开网址
                        } else if (listener != null) {
                            // 不是有效的 URL 时回调 listener
                            listener.onContentClick(items.get(position).get("content").toString());
                        }
                    } else if (listener != null) {
                        // 如果不存在网址，则回调
                        listener.onContentClick(items.get(position).get("content").toString());
                    }
                }
            });
        }
        // Each returned view is new, so listeners set for earlier rows never remain on it.
        return item;
    }

    public Boolean isValidUrl(String urlString) {
        try {
            // Only the constructor's parsing is used; no connection is opened.
            new URL(urlString);
            return true;
        } catch (MalformedURLException e) {
            return false;
        }
    }

    public void openUrl(Context context,String url) {
        // 使用系统浏览器打开 URL
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // When no app can view the URI, the exception is caught and the tap does nothing.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
