/*
 * Binds a list of posts (BbsBean) to ListView rows for one of several modules, chosen by pageType,
 * and sends each row action to one server endpoint. getView inflates a layout for the pageType and
 * fills the avatar, text, image grid and like/comment summary. It also wires click handlers that
 * share selectedPosition, anchorView and popupShowing with the action popup and the comment popup.
 * A tap on the comment icon flows through CommentClickListener and ActionPopupWindow to
 * ActionListener. From there a like goes straight to sendReply, and a comment goes there through
 * CommentPopupWindow and onItemSelect. On success, delete and pin requests ask the host to reload
 * and leave items unchanged.
 */
package com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.bean.xueyouquan.bean.SendBean;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.NineGridTestLayout;
import com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao.ClassmateInfoActivity;
import com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao.CourseDetailActivity;
import com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao.TeaInfoActivity;
import com.dorlalia.activity_kb_common.ui.activity.tiaozaoshichang.layout.AutoNewLineLayout;
import com.dorlalia.activity_kb_common.ui.activity.tousu.JubaoActivity;
import com.dorlalia.activity_kb_common.ui.activity.tousu.TousuActivity;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.BbsBean;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.comment.CommentPopupWindow;
import com.dorlalia.activity_kb_common.ui.view.new_view.popmenu.ArrowRectangleView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import network.HttpRequest;
import callback.ScrollCallback;
import ui.imagegrid.ScheduleItem;
import app.request.sign.RequestSigner;
import com.dorlalia.activity_kb_common.ui.view.new_view.circleImage.CircleTransformation;
import config.StorageConfig;
import config.Logger;
import config.ColorUtil;
import config.DensityUtil;
import app.util.NameMasker;
import app.util.NoOpHelper;
import config.ParamEncoder;
import config.FileUrlUtil;
import config.AppConfig;
import app.util.VisibilityHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import de.greenrobot.event.EventBus;

public class PullDownAdapter extends BaseAdapter implements CommentPopupWindow.OnItemSelectListener {
    private static String TAG = "PullDownItemAdapterNew";
    /**
     * Package-visible so that the dialog listeners in this package can build their dialogs on this
     * context.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * One like/comment popup shared by every row. It is created once in initPopup and relabelled
     * on each click of a comment icon.
     */
    private ActionPopupWindow actionPopup;
    /**
     * A new one is built each time comment is chosen; onItemSelect and the sendReply response both
     * dismiss it.
     */
    private CommentPopupWindow commentPopup;
    private File cacheFile;
    /**
     * The constructor and setData hold the caller's list itself without copying it, so clearData
     * also empties the caller's list.
     */
    private List<BbsBean> items = new ArrayList<>();
    /**
     * Read only in onItemSelect, which appends a local entry to the list stored for
     * selectedPosition when one exists.
     */
    private Map<Integer, List<ScheduleItem>> commentMap = new HashMap<>();
    private AdapterCallback callback;
    /**
     * The row of the last comment-icon or more-button click, and -1 before any click. Menu
     * actions, comment sends and likes all act on it, so it must be set before they run.
     */
    private int selectedPosition = -1;
    /**
     * Tracks whether actionPopup is open, so that a second tap on a comment icon closes it. It is
     * cleared on dismiss and after each sendReply response.
     */
    private boolean popupShowing;
    /**
     * The comment icon tapped last; the comment popup is shown against it.
     */
    private View anchorView;
    /**
     * The same object as this, kept so that inner classes can pass the adapter as
     * CommentPopupWindow's listener.
     */
    private PullDownAdapter self;
    private String replyName = "";//被回复人
    private String replySecId = "";//被回复人的id
    /**
     * Sent as secuuid. CommentClickListener clears all three reply-target fields, so each reply it
     * starts targets the post itself.
     */
    private String secUuid = "";
    /**
     * The empty string selects the default layout and actions. The other values compared across
     * the adapter are xueyouquan, tongxueqing, xueyouquanNew and huodongbao.
     */
    private String pageType = "";
    private String extraParam1;
    private String extraParam2;
    /**
     * Used only by showMoreMenu to pick the type code for report and complaint screens. A value
     * matching none of its cases gives "1".
     */
    private String sourceType = "";
    private ScrollCallback lastItemCallback;
    /**
     * Tag attached to the Picasso loads this adapter starts, so that scrolling can pause and
     * resume them as a group.
     */
    private Object picassoTag = new Object();
    /**
     * Set when a reply response arrives. The next idle scroll state then returns once without
     * resuming Picasso, and clears the flag.
     */
    private boolean skipResume = false;
    private ListView listView;
    /**
     * The width available to the image grid, computed in the constructor. getView derives the grid
     * height from it.
     */
    private int imageWidth = 0;
    /**
     * On message 1 it opens a comment popup at anchorView the way ActionListener does, but it
     * registers no listener on the popup.
     */
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                callback.onPrepare(selectedPosition);
                commentPopup = new CommentPopupWindow(context, "");
                commentPopup.setMode(1);
                commentPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                commentPopup.show2(anchorView);
            }
        }
    };

    public PullDownAdapter(Context context, List<BbsBean> list, File cacheFile, ListView listView) {
        super();
        this.context = context;
        this.items = list;
        this.cacheFile = cacheFile;
        this.self = this;
        this.listView = listView;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Screen width minus 64dp. If dp2px(64) yields 192, a 1080px screen leaves 888px for
        // images.
        imageWidth = context.getResources().getDisplayMetrics().widthPixels;
        imageWidth = imageWidth - DensityUtil.dp2px(context, 32 + 32);
        // Must come after listView is assigned, because initPopup installs the scroll listener on
        // it.
        initPopup();
    }

    /**
     * pageType picks the module the rows belong to: "xueyouquan", "tongxueqing", "huodongbao", or
     * "" for 随手记.
     */
    public PullDownAdapter(Context context, List<BbsBean> list, File cacheFile, ListView listView, String pageType) {
        this(context, list, cacheFile, listView);
        this.pageType = pageType;
    }

    /**
     * Only rows inflated afterwards pick up the new layout, because recycled rows keep the layout
     * they were first inflated with.
     */
    public void setType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * The class (code and kind) whose posts are listed; profile and top-post requests carry them.
     */
    public void setClassInfo(String classId, String classType) {
        this.extraParam1 = classId;
        this.extraParam2 = classType;
    }

    /**
     * Holds the given list reference without copying it, then redraws every row.
     */
    public void setData(List<BbsBean> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public List<BbsBean> getData() {
        return items;
    }

    /**
     * Empties the held list in place, so the list must be non-null.
     */
    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * The comment input popup while it is open (Back closes it first).
     */
    public PopupWindow getReplyPopup() {
        return commentPopup;
    }

    /**
     * The argument must be a CommentPopupWindow or null; any other PopupWindow makes the cast
     * throw ClassCastException.
     */
    public void setReplyPopup(PopupWindow popup) {
        this.commentPopup = (CommentPopupWindow) popup;
    }

    /**
     * Told when the last row of a xueyouquan list has been laid out.
     */
    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.lastItemCallback = scrollCallback;
    }


    /**
     * Called once from the constructor to set up the shared action popup and the ListView's scroll
     * listener.
     */
    private void initPopup() {
        actionPopup = new ActionPopupWindow(context);
        actionPopup.setListener(new ActionListener());
        actionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                NoOpHelper.noOp(TAG, "popwindow+DISMISS");
                // Keeps popupShowing in step when the popup closes by an outside tap, so the next
                // icon tap opens it rather than trying to close it.
                popupShowing = false;
            }
        });
        // Replaces any scroll listener already set on this ListView.
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // State 0 is SCROLL_STATE_IDLE. Image loads resume when scrolling stops and pause
                // during touch or fling scrolling.
                if (scrollState == 0) {
                    // Skips exactly one resume after a reply response, then clears the flag so
                    // later idle states resume normally.
                    if (skipResume) {
                        skipResume = false;
                        return;
                    }
                    Picasso.get().resumeTag(picassoTag);
                } else {
                    Picasso.get().pauseTag(picassoTag);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Passes the first visible index on only when the list is a ScrollOverListView.
                if (PullDownAdapter.this.listView instanceof ScrollOverListView) {
                    ((ScrollOverListView) PullDownAdapter.this.listView).setfirstItemIndex(firstVisibleItem);
                }
            }
        });
    }

    /**
     * Posts a comment or a like for the post at position. The reply target comes from the
     * adapter's replyName, replySecId and secUuid fields, not from the arguments. A true hasAgree
     * adds agree=1, which is how ActionListener sends a like with the text "赞". The request posts
     * to serviceUrl plus the controller path, tagged "ssj".
     */
    public void sendReply(final int position, final String dz_content, final boolean hasAgree) {
        String url = "";
        url = AppConfig.currentUser.serviceUrl + "//wap/wapController.jsp";


        String actiontype = "";
        String step = "";
        // action, and step for huodongbao, pick the server handler. The default branch covers the
        // empty pageType and any other value, such as xueyouquanNew.
        if (pageType.equals("xueyouquan")) {
            actiontype = "kb_xueyouquan_pj";
            step = "";
        } else if (pageType.equals("tongxueqing")) {
            actiontype = "kb_tongxueqing_pj";
            step = "";
        } else if (pageType.equals("huodongbao")) {
            actiontype = "oriHdb";
            step = "kb_huodongbao_pj";
        } else {
            actiontype = "kb_ssj_pj";
        }
        // position must index items. selectedPosition, which callers pass, stays -1 until a row
        // has been clicked.
        String dm = items.get(position).getDm();
        NoOpHelper.noOp(TAG, "replyhfxm==" + replyName);
        String replyhfxm = "";
        // A null or empty reply target is still sent, as the encoding of an empty string, so
        // replySecxm is always present.
        if (replyName != null && !replyName.equals("")) {
            replyhfxm = ParamEncoder.encode(replyName);
        } else {
            replyhfxm = ParamEncoder.encode("");
        }
        String replyxm = ParamEncoder.encode(UserLoginInfoBean.userLoginBean.getXM());
        String replyid = UserLoginInfoBean.userLoginBean.getUserName();
        String nr = ParamEncoder.encode(dz_content);
        String xxdm = StorageConfig.schoolCode;
        String xxmc = ParamEncoder.encode(StorageConfig.schoolName);
        NoOpHelper.noOp(TAG, "dm=" + dm);
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", actiontype);
        map.put("step", step);
        map.put("dm", dm);
        map.put("replyxm", replyxm);
        map.put("replyid", replyid);
        map.put("replySecxm", replyhfxm);
        map.put("replySecid", replySecId);
        map.put("xxdm", xxdm);
        map.put("xxmc", xxmc);
        map.put("nr", nr);
        map.put("secuuid", secUuid);
        // Comments omit agree entirely rather than sending it as 0.
        if (hasAgree) {
            map.put("agree", "1");
        }
        // Only xueyouquan and tongxueqing requests carry usertype.
        if (pageType.equals("xueyouquan")) {
            map.put("usertype", AppConfig.currentUser.usertype);
        }
        if (pageType.equals("tongxueqing")) {
            map.put("usertype", AppConfig.currentUser.usertype);
        }
        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(context);
        apiRequest.setUrl(url);
        apiRequest.setParams(map);
        apiRequest.setHttpMethod("POST");
        apiRequest.setResultCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String string) {
                // No response is rejected here, so every reply reaches callback.
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void callback(String s) {
                // Set before parsing, so it applies whether the reply succeeded, failed or could
                // not be parsed.
                skipResume = true;
                if (s != null) {
                    try {
                        // 解析json
                        JSONObject jo = new JSONObject(s);
                        // The result is applied to the position argument the request was sent
                        // for. onResult needs setCallback to
                        // have been called. Parse failures are dropped without a message.
                        if (jo.getString("state").equals("1")) {
                            // On success the raw response string becomes the post's pj value, and
                            // the host receives the same string with the row position.
                            items.get(position).setPj(s);
                            callback.onResult(s, position);
                        } else {
                            Toast.makeText(context, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                    }
                }
                // Runs after any non-error response, parsed or not. The comment popup closes and
                // popupShowing is cleared, so the next icon tap opens the action popup.
                if (commentPopup != null)
                    commentPopup.dismiss();
                popupShowing = false;
            }

        });
        apiRequest.query(context, "ssj", httpType);
    }

    //置顶
    public void setTopState(final int position, String topState) {
        String url = "";
        url = AppConfig.currentUser.serviceUrl + "//wap/wapController.jsp";


        // Only xueyouquan gets an action name; for any other pageType the action parameter is sent
        // as an empty string.
        String actiontype = "";
        if (pageType.equals("xueyouquan")) {
            actiontype = "kb_xueyouquan_set_zd";
        }
        String dm = items.get(position).getDm();
        // bjdm and kinds come from the post itself, not from setClassInfo.
        String classCode = items.get(position).getClassCode();
        String kinds = items.get(position).getKinds();
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", actiontype);
        map.put("step", "list");
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("bjdm", classCode);
        map.put("kinds", kinds);
        // iszd carries topState; ConfirmTopListener passes "1" to pin and "0" to unpin.
        map.put("iszd", topState);
        map.put("dm", dm);
        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(context);
        apiRequest.setUrl(url);
        apiRequest.setParams(map);
        apiRequest.setHttpMethod("POST");
        apiRequest.setResultCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String string) {
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void callback(String result) {
                JSONObject jo2;
                try {
                    jo2 = new JSONObject(result);
                    // A response without state, or with a state other than "1", does nothing.
                    // Parse errors are printed and dropped.
                    if (jo2.has("state")) {
                        if (jo2.getString("state").equals("1")) {
                            // On success the host activity reloads its circle if it is one of the
                            // three checked activity types, and SendBean(2) goes out on the
                            // default EventBus. items is not changed here.
                            if (context instanceof CourseDetailActivity) {//课程详情
                                ((CourseDetailActivity) context).reloadCourseCircle();
                            }
                            if (context instanceof TeaInfoActivity)//老师详情
                            {
                                ((TeaInfoActivity) context).reloadTeacherCircle();
                            }
                            if (context instanceof ClassmateInfoActivity)//同学情
                            {
                                ((ClassmateInfoActivity) context).reloadClassmateCircle();
                            }
                            EventBus.getDefault().post(new SendBean(2));
                            NoOpHelper.noOp(TAG, context.getClass().toString());
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        });
        apiRequest.query(context, "ssj", httpType);
    }

    //显示更多菜单
    public void showMoreMenu(String who, final BbsBean contact, final ViewHolder holderSelf) {
        String type = "1";
        if (sourceType != null && sourceType.equals("xueyouquan")) {
            type = "2";

        } else if (sourceType != null && sourceType.equals("tongxueqing")) {
            type = "3";

        } else if (sourceType != null && sourceType.equals("xueyouquanNew")) {
            type = "2";

        } else if (sourceType != null && sourceType.equals("ssj")) {
            type = "1";

        } else if (sourceType != null && sourceType.equals("huodongbao")) {
            type = "5";

        }


        if ("0".equals(who)) {
            holderSelf.menuView = (ArrowRectangleView) inflater.inflate(R.layout.ssj_more_popmenu, null);
        } else {
            holderSelf.menuView = (ArrowRectangleView) inflater.inflate(R.layout.sjq_more_popmenu, null);
        }
        // measure(0, 0) (UNSPECIFIED) gives the menu a measured width before it is shown, and the
        // click handlers use that width to right-align the popup.
        holderSelf.menuView.measure(0, 0);
        holderSelf.menuView.setmBackgroundColor(ColorUtil.getColor(context, R.color.grey_6));
        holderSelf.popup = new popup.ActionPopupWindow(holderSelf.menuView);
        holderSelf.popup.setNormalColor(ColorUtil.getColor(context, R.color.grey_6));
        holderSelf.popup.setPressColor(ColorUtil.getColor(context, R.color.grey_6));
        final String menuDm = type;
        holderSelf.popup.setMenuListener(new popup.ActionPopupWindow.MenuItemListener() {
            @Override
            public void onMenuItemSelected(View view) {
                // The post is looked up when an entry is picked, through selectedPosition, rather
                // than from the contact passed in.
                BbsBean da = items.get(selectedPosition);
                switch (view.getId()) {
                    case R.id.sjq_pop_jb:// 举报
                        Intent intent = new Intent(context, JubaoActivity.class);
                        // The dm extra carries the type code; the post's own dm travels as id,
                        // with the poster's user id as bzbuserid.
                        intent.putExtra("dm", menuDm);
                        intent.putExtra("id", da.getDm());
                        intent.putExtra("bzbuserid", da.getUserId());
                        context.startActivity(intent);
                        break;
                    case R.id.sjq_pop_ts:// 投诉
                        Intent intent1 = new Intent(context, TousuActivity.class);
                        intent1.putExtra("dm", menuDm);
                        intent1.putExtra("id", da.getDm());
                        intent1.putExtra("bzbuserid", da.getUserId());
                        context.startActivity(intent1);
                        break;
                    case R.id.ssj_pop_delete:    //删除
                        final CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context)
                                .setTitle("确定删除？")
                                .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                                // Deletes whatever selectedPosition holds when the
                                                // button is pressed, not when the menu was built.
                                                deleteItem(selectedPosition);
                                            }
                                        })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                        break;
                }

            }
        });
    }

    /**
     * Does nothing when show is false. When it is true, it toggles the soft keyboard 100 ms later,
     * after ActionListener has shown the comment popup. Because this is a toggle, a keyboard that
     * is already showing would be hidden instead.
     */
    public void showKeyboard(boolean show) {
        Handler handler = new Handler();
        if (show) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }, 100);
        }
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report 0 rows.
        if (items == null) {
            return 0;
        }
        return items.isEmpty() ? 0 : items.size();
    }

    @Override
    public BbsBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow posts when the data changes.
        return position;
    }

    /**
     * Binds one post to a row, in this order: holder, avatar, names and text folding, school,
     * ownership buttons, image grid, then the like and comment summary. convertView may still show
     * another post, so most checks set visibility and text in every branch.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        Logger.d("getView");
        NoOpHelper.noOp(TAG, "pulldown getView  " + position);
        final ViewHolder holder;
        // A recycled row keeps the layout and holder it was first inflated with, even if pageType
        // has changed since.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();

        } else {
            // xueyouquan and xueyouquanNew share one layout. The empty pageType and unknown values
            // get the default ssj layout.
            if (pageType.equals("xueyouquan")) {
                convertView = inflater.inflate(R.layout.xueyouquan_new_detail_item, null);
            } else if (pageType.equals("tongxueqing")) {
                convertView = inflater.inflate(R.layout.xueyouquan_detail_item_new, null);
            } else if (pageType.equals("xueyouquanNew")) {
                convertView = inflater.inflate(R.layout.xueyouquan_new_detail_item, null);
            } else if (pageType.equals("huodongbao")) {
                convertView = inflater.inflate(R.layout.xueyouquan_hx_detail_item, null);
            } else {
                convertView = inflater.inflate(R.layout.ssj_detail_item_new, null);
            }
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.imageContainer = convertView.findViewById(R.id.ssj_detail_item_gridview_layout);
            holder.userText = convertView.findViewById(R.id.bbs_detail_item_user_tv);
            holder.selfIcon = convertView.findViewById(R.id.self_icon);
            holder.menuMore = convertView.findViewById(R.id.menu_more);//更多
            holder.moreText = convertView.findViewById(R.id.bbs_detail_item_gengduo_tv);//显示全文，收起
            holder.contentText = convertView.findViewById(R.id.bbs_detail_item_content_tv);
            holder.commentIcon = convertView.findViewById(R.id.Lookcomment);//点赞评论图标
            holder.imageGrid = convertView.findViewById(R.id.ssj_detail_item_gridview);
            holder.commentList = convertView.findViewById(R.id.comment_content_listview);
            holder.headerLayout = convertView.findViewById(R.id.ssj_hd);
            holder.timeText = convertView.findViewById(R.id.time);
            holder.deleteText = convertView.findViewById(R.id.delete);
            holder.nameText = convertView.findViewById(R.id.xm_item);
            holder.dividerText = convertView.findViewById(R.id.dz_pl_divider);//点赞 评论 的分隔
            holder.agreeLayout = convertView.findViewById(R.id.ssj_agree_ll);//点赞人的信息
            holder.agreeContainer = convertView.findViewById(R.id.agree_lldd);
            holder.schoolText = convertView.findViewById(R.id.tv_xxmc);//学校名称
            holder.avatarImage = convertView.findViewById(R.id.iconImage);//头像
            // xueyouquan and tongxueqing rows never look up genderImage, so it stays null in their
            // holders; the code below reads it only for other types.
            if (!pageType.equals("xueyouquan") && !pageType.equals("tongxueqing")) {
                holder.genderImage = convertView.findViewById(R.id.xb_image_item);//性别
            }
            // topText and sfImage are looked up only for xueyouquan and stay null otherwise.
            // sfImage is null-checked below, and topText is read only under xueyouquan.
            if (pageType.equals("xueyouquan")) {
                holder.topText = convertView.findViewById(R.id.delete2);//置顶
                holder.sfImage = convertView.findViewById(R.id.sf_image);//是否老师发布
                // The last-row callback fires only when that row is freshly inflated, not when it
                // is bound onto a recycled view.
                if (position == items.size() - 1) {
                    if (lastItemCallback != null) {
                        lastItemCallback.onContentReady();
                    }
                }
            }
            convertView.setTag(holder);
        }
        final BbsBean contact = items.get(position);
        // For xueyouquan rows getUserType must be non-null. A TEA poster shows the sfImage badge.
        if (pageType.equals("xueyouquan") && contact.getUserType().equals("TEA")) {
            if (holder.sfImage != null)
                holder.sfImage.setVisibility(View.VISIBLE);
        } else {
            if (holder.sfImage != null)
                holder.sfImage.setVisibility(View.GONE);
        }
        int defaultIcon = R.drawable.generay_male_big;
        // Only the default types (including xueyouquanNew) pick the placeholder and name colour by
        // sex: "1" gives female, "0" male, and an empty or null value the neutral text colour.
        if (pageType.equals("xueyouquan") || pageType.equals("tongxueqing") || pageType.equals("huodongbao")) {
        } else {
            holder.genderImage.setVisibility(View.GONE);
            if (contact.getSex() != null && contact.getSex().length() > 0) {
                if (contact.getSex().trim().equals("1"))//性别：0--男，1--女
                {
                    defaultIcon = R.drawable.generay_female_big;
                    holder.nameText.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
                } else if (contact.getSex().trim().equals("0")) {
                    defaultIcon = R.drawable.generay_male_big;
                    holder.nameText.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
                }
            } else {
                defaultIcon = R.drawable.generay_male_big;
                holder.nameText.setTextColor(ColorUtil.getColor(context, R.color.textcol));
            }
        }

        holder.avatarImage.setImageResource(defaultIcon);
        final String mJid = contact.getJid();
        String mUuid = contact.getUserId();
        NoOpHelper.noOp("ddddddddddddddeeeeeee", "mJid================" + mJid);
        String upLoadPath = null;
        // The avatar path is sharded by the scrambled user id. Its first two characters and the
        // next two become two folder levels, followed by the user id and _64x64.jpg. Any
        // exception, such as a hash shorter than four characters, leaves upLoadPath null, and then
        // only the placeholder loads.
        try {
            String enc = RequestSigner.scrambleHash(mUuid);
            String firstDir = enc.substring(0, 2);
            String secoundDir = enc.substring(2, 4);
            String path0 = "/_data/mobile/headavatar/" + firstDir + "/" + secoundDir + "/" + mUuid + "_64x64.jpg";

            upLoadPath = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, path0, "headavatar");

            Logger.d("mUuid=" + mUuid);
            Logger.d("encnew=" + enc);
            Logger.d("firstDirnew=" + firstDir);
            Logger.d("secoundDirnew=" + secoundDir);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (upLoadPath != null && upLoadPath.length() > 0) {
            NoOpHelper.noOp(TAG, "pulldown upLoadPath===" + upLoadPath);
            // Memory and network caches are both bypassed, so the avatar is fetched again on every
            // bind, with the placeholder shown until it arrives.
            Picasso.get().load(upLoadPath).memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(defaultIcon).networkPolicy(NetworkPolicy.NO_CACHE).config(Bitmap.Config.ARGB_8888).transform(new CircleTransformation()).tag(picassoTag).into(holder.avatarImage);
        } else {
            Picasso.get().load(defaultIcon).config(Bitmap.Config.ARGB_8888).tag(picassoTag).into(holder.avatarImage);
        }
        // Passes the poster's user id to VisibilityHelper with a mode string for the pageType. For
        // xueyouquan it also passes the class values set by setClassInfo.
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String toUserId = contact.getUserId();
                if (pageType.equals("xueyouquan")) {
                    VisibilityHelper.checkVisibilityWithExtra(context, toUserId, extraParam1, extraParam2);
                } else if (pageType.equals("tongxueqing")) {
                    VisibilityHelper.checkVisibility(context, toUserId, "Close");
                } else {
                    VisibilityHelper.checkVisibility(context, toUserId, "OpenSsj");
                }

            }
        });

        final String mDm = contact.getDm();
        holder.userText.setText(ParamEncoder.decode(contact.getName()));
        holder.contentText.setText(contact.getContent());
        holder.timeText.setText(ParamEncoder.decode(contact.getTime()));
        // CommentClickListener reads these position tags at click time to find the row.
        holder.commentIcon.setTag(position);
        holder.commentList.setTag(position);
        switch (pageType) {
            case "xueyouquan":
                holder.nameText.setText(NameMasker.maskName(contact.getName(), "OpenXyq"));
                break;
            case "tongxueqing":
                holder.nameText.setText(NameMasker.maskName(contact.getName(), "Close"));
                break;
            default:
                holder.nameText.setText(NameMasker.maskName(contact.getName(), "OpenSsj"));
                break;
        }
        holder.moreText.setVisibility(View.GONE);
        // An expand state of "0" means the user has not toggled. A text longer than 60 characters
        // folds to 3 lines with "全文": 61 characters fold, 60 show in full. "1" and "2" are the
        // user's folded and expanded choices, stored on the bean so they survive recycling.
        if (contact.getExpandState().equals("0")) {
            if (contact.getContent().length() > 60) {
                holder.moreText.setVisibility(View.VISIBLE);
                holder.contentText.setMaxLines(3);
                holder.moreText.setText("全文");
            } else {
                holder.moreText.setVisibility(View.GONE);
                holder.contentText.setMaxLines(100);
            }
        } else if (contact.getExpandState().equals("1")) {
            holder.contentText.setMaxLines(3);
            holder.moreText.setText("全文");
            holder.moreText.setVisibility(View.VISIBLE);

        } else if (contact.getExpandState().equals("2")) {
            holder.moreText.setText("收起");
            holder.contentText.setMaxLines(100);
            holder.moreText.setVisibility(View.VISIBLE);
        }


        holder.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle decides by its current label, then writes the new state back to the
                // bean.
                if (holder.moreText.getText().equals("收起")) {
                    holder.contentText.setMaxLines(3);
                    holder.moreText.setText("全文");
                    contact.setExpandState("1");
                } else {
                    holder.moreText.setText("收起");
                    holder.contentText.setMaxLines(100);
                    contact.setExpandState("2");
                }


            }
        });

        // The school name shows only for tongxueqing and default rows, and only when it is not
        // blank; getSchoolName must be non-null there.
        if (pageType.equals("xueyouquan")) {
            holder.schoolText.setVisibility(View.GONE);

        } else if (pageType.equals("tongxueqing")) {
            if (contact.getSchoolName().trim().equals("")) {
                holder.schoolText.setVisibility(View.GONE);
            } else {
                holder.schoolText.setText(contact.getSchoolName());
                holder.schoolText.setVisibility(View.VISIBLE);
            }
        } else if (pageType.equals("huodongbao")) {
            holder.schoolText.setVisibility(View.GONE);
        } else {
            if (contact.getSchoolName().trim().equals("")) {
                holder.schoolText.setVisibility(View.GONE);
            } else {
                holder.schoolText.setText(contact.getSchoolName());
                holder.schoolText.setVisibility(View.VISIBLE);
            }
        }


        // Ownership is decided by comparing the poster's trimmed user id with the current user's
        // key.
        String uuid = AppConfig.getUserKey();
        String ctUserid = contact.getUserId();
        // For the default pageType, type "9" shows selfIcon. Owned posts open the own-post menu
        // ("0") and others the second menu ("1"); the more button shows in both cases.
        if (pageType.equals("")) {
            if (contact.getType().equals("9")) {
                holder.selfIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selfIcon.setVisibility(View.GONE);
            }
            if (ctUserid.trim().equals(uuid)) {
                holder.menuMore.setVisibility(View.VISIBLE);

                holder.menuMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMoreMenu("0", contact, holder);
                        float menuWidth = holder.menuView.getMeasuredWidth();
                        // Set before the popup appears, so the menu's actions apply to this row.
                        selectedPosition = position;
                        // The x offset aligns the menu's right edge 20px past the button's width.
                        // A 60px button and a 200px menu give 80 − 200 = −120.
                        holder.popup.showBelowAnchor(holder.menuMore, (int) ((holder.menuMore.getWidth() + 20) - menuWidth), 0);
                    }
                });
            } else {
                holder.menuMore.setVisibility(View.VISIBLE);
                holder.menuMore.setVisibility(View.VISIBLE);
                holder.menuMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMoreMenu("1", contact, holder);
                        selectedPosition = position;
                        float menuWidth = holder.menuView.getMeasuredWidth();
                        holder.popup.showBelowAnchor(holder.menuMore, (int) ((holder.menuMore.getWidth() + 20) - menuWidth), 0);
                    }
                });
            }

        } else {
            // For the other module types, own posts get a delete link and no more button. For
            // others' posts, a TEA user in xueyouquan gets the alternate delete link and other
            // xueyouquan users get GONE. The remaining modules hide the link as INVISIBLE, so it
            // still takes up space.
            if (ctUserid.trim().equals(uuid)) {
                holder.deleteText.setVisibility(View.VISIBLE);
                holder.deleteText.setOnClickListener(new DeleteClickListener(this, position));
                holder.menuMore.setVisibility(View.GONE);
            } else {
                if (pageType.equals("xueyouquan")) {
                    if (AppConfig.currentUser.usertype.equals("TEA")) {
                        holder.deleteText.setVisibility(View.VISIBLE);
                        holder.deleteText.setOnClickListener(new DeleteClickListenerAlt(this, position));
                    } else {
                        holder.deleteText.setVisibility(View.GONE);
                    }
                } else {
                    holder.deleteText.setVisibility(View.INVISIBLE);
                }
                holder.menuMore.setVisibility(View.VISIBLE);
                holder.menuMore.setVisibility(View.VISIBLE);
                holder.menuMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMoreMenu("1", contact, holder);
                        selectedPosition = position;
                        float menuWidth = holder.menuView.getMeasuredWidth();
                        holder.popup.showBelowAnchor(holder.menuMore, (int) ((holder.menuMore.getWidth() + 20) - menuWidth), 0);
                    }
                });
            }
            // Only TEA users in xueyouquan see the pin label. Its text follows the post's top
            // state, and TopClickListener later reads that text to choose the action.
            if (pageType.equals("xueyouquan")) {//教工添加置顶
                if (AppConfig.currentUser.usertype.equals("TEA")) {
                    holder.topText.setVisibility(View.VISIBLE);
                    if (contact.getTopState().equals("1")) {
                        holder.topText.setText("取消置顶");
                    } else if (contact.getTopState().equals("0")) {
                        holder.topText.setText("置顶");
                    }
                    holder.topText.setOnClickListener(new TopClickListener(this, holder, position));
                } else {
                    holder.topText.setVisibility(View.GONE);
                }

            }
        }

        try {
            String tupian = contact.getImageList();
            holder.imageContainer.setVisibility(View.GONE);

            //图片附件展示
            if (tupian != null && tupian.equals("[]")) {
                holder.imageContainer.setVisibility(View.GONE);
            } else if (tupian == null) {
                holder.imageContainer.setVisibility(View.GONE);
            } else {
                holder.imageContainer.setVisibility(View.VISIBLE);
                List<String> imageArray = new ArrayList<String>();
                List<String> imageArrayBig = new ArrayList<String>();
                JSONArray ja = new JSONArray(tupian);
                try {
                    int height = 0;
                    // One image gets half the width. More images get a third of the width for each
                    // row of three: 888px and 4 images give (1 + 1) × 296 = 592px.
                    if (ja.length() == 1) {
                        height = imageWidth / 2;
                    } else if (ja.length() > 1) {
                        height = (ja.length() / 3 + ((ja.length() % 3) > 0 ? 1 : 0)) * (imageWidth / 3);
                    }
                    if (ja.length() > 0) {
                        // URL lists are rebuilt on every bind, since a recycled grid may still
                        // hold another post's lists.
                        if (holder.imageGrid != null) {
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject jo = ja.getJSONObject(i);
                                String fileName = jo.getString("name");
                                String bigPath = "";
                                String smallPath = "";
                                // The big and small URLs differ only by a /small/ segment. The
                                // folder and FileUrlUtil key depend on pageType, with
                                // xueyouquanNew falling to ssjnew, and the path is sharded by the
                                // poster's jid, then the post dm and the file name.
                                if (pageType.equals("xueyouquan")) {
                                    bigPath = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/xueyouquan/" + RequestSigner.buildShardedPath(mJid) + mDm + "/" + fileName, "xueyouquan");
                                    smallPath = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/xueyouquan/" + RequestSigner.buildShardedPath(mJid) + mDm + "/small/" + fileName, "xueyouquan");
                                } else if (pageType.equals("tongxueqing")) {
                                    bigPath = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/tongxueqing/" + RequestSigner.buildShardedPath(mJid) + mDm + "/" + fileName, "tongxueqing");

                                    smallPath = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/tongxueqing/" + RequestSigner.buildShardedPath(mJid) + mDm + "/small/" + fileName, "tongxueqing");
                                } else if (pageType.equals("huodongbao")) {
                                    bigPath = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/hdbhx/" + RequestSigner.buildShardedPath(mJid) + mDm + "/" + fileName, "huodongbao");
                                    smallPath = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/hdbhx/" + RequestSigner.buildShardedPath(mJid) + mDm + "/small/" + fileName, "huodongbao");
                                } else {
                                    bigPath = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/ssjnew/" + RequestSigner.buildShardedPath(mJid) + mDm + "/" + fileName, "ssjnew");
                                    smallPath = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/ssjnew/" + RequestSigner.buildShardedPath(mJid) + mDm + "/small/" + fileName, "ssjnew");
                                }
                                NoOpHelper.noOp(TAG, bigPath);
                                NoOpHelper.noOp(TAG, smallPath);
                                imageArrayBig.add(bigPath);
                                imageArray.add(smallPath);
                            }
                            holder.imageGrid.setIsShowAll(false);//设置圈子不显示全部
                            holder.imageGrid.setUrlList(imageArray);
                            holder.imageGrid.setBigUrlList(imageArrayBig);
                        }
                        // The container height is set even when the layout has no imageGrid.
                        holder.imageContainer.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                height
                        ));
                    } else {
                        holder.imageContainer.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // An error while building the lists, such as an entry without a name, hides
                    // the whole image block.
                    holder.imageContainer.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            NoOpHelper.noOp(TAG, "attach err");
        }

        // ReplyContent is either "[]" or an object whose pj and agreelist fields hold JSON-array
        // strings. It must be non-null. If either field is missing or malformed, the catch stops
        // parsing there, keeping whatever entries were already built.
        String content = contact.getReplyContent();
        List<ScheduleItem> commentPlist = new ArrayList<ScheduleItem>();
        List<ScheduleItem> agreePlist = new ArrayList<ScheduleItem>();
        boolean hasAgree = false;
        if (!content.trim().equals("[]")) {
            try {
                JSONObject jo = new JSONObject(content);
                JSONArray ja = new JSONArray(jo.getString("pj"));
                if (ja.length() > 0) {//评论
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo2 = ja.getJSONObject(i);
                        ScheduleItem item = new ScheduleItem();
                        item.setType(jo2.getString("pj_dm"));
                        item.setCode(jo2.getString("pj_nr"));//评论内容
                        item.setName(jo2.getString("pj_xm"));//名称
                        item.setTime(jo2.getString("pj_selfid"));//评论人id
                        item.setRoom(contact.getName());
                        item.setTeacher(contact.getJid());
                        item.setWeek(jo2.getString("pj_secxm"));//被回复人
                        item.setSection(jo2.getString("pj_secid"));//被回复人id
                        // Entries without pj_secuuid or pj_uuid fall back to pj_secid and
                        // pj_selfid, so remark always holds some user identifier.
                        item.setCampus(jo2.has("pj_secuuid") ? jo2.getString("pj_secuuid") : jo2.getString("pj_secid"));
                        item.setRemark(jo2.has("pj_uuid") ? jo2.getString("pj_uuid") : jo2.getString("pj_selfid"));
                        commentPlist.add(item);
                    }
                }
                JSONArray ja1 = new JSONArray(jo.getString("agreelist"));
                if (ja1.length() > 0) {//点赞
                    for (int i = 0; i < ja1.length(); i++) {
                        JSONObject jo3 = ja1.getJSONObject(i);
                        ScheduleItem item = new ScheduleItem();
                        item.setType(jo3.getString("pj_dm"));
                        item.setCode(jo3.getString("pj_nr"));//评论内容
                        item.setName(jo3.getString("pj_xm"));//名称
                        item.setTime(jo3.getString("pj_selfid"));//评论人id
                        item.setRoom(contact.getName());
                        item.setTeacher(contact.getJid());
                        item.setWeek(jo3.getString("pj_secxm"));//被回复人
                        item.setSection(jo3.getString("pj_secid"));//被回复人id
                        item.setCampus(jo3.has("pj_secuuid") ? jo3.getString("pj_secuuid") : jo3.getString("pj_secid"));
                        item.setRemark(jo3.has("pj_uuid") ? jo3.getString("pj_uuid") : jo3.getString("pj_selfid"));
                        agreePlist.add(item);
                        String compID = AppConfig.getUserKey();
                        NoOpHelper.noOp(TAG, "compID==" + compID);
                        // hasAgree becomes true when any like's remark matches the current user's
                        // key. That switches the action popup's label to "取消".
                        if (item.getRemark().trim().equals(compID)) {
                            hasAgree = true;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Set on every bind, so a recycled row never keeps another post's like state.
        holder.commentIcon.setOnClickListener(new CommentClickListener(hasAgree));
        NoOpHelper.noOp(TAG, "agreePlist=" + agreePlist.size() + "commentPlist=" + commentPlist.size() + "contact.getreplyContent()=" + contact.getReplyContent());
        // The divider shows only when the post has both likes and comments, and the header shows
        // when it has either.
        if (agreePlist.size() > 0 && commentPlist.size() > 0) {
            holder.dividerText.setVisibility(View.VISIBLE);
        } else {
            holder.dividerText.setVisibility(View.GONE);
        }
        if (agreePlist.size() == 0 && commentPlist.size() == 0) {
            holder.headerLayout.setVisibility(View.GONE);
        } else {
            holder.headerLayout.setVisibility(View.VISIBLE);
        }
        // The like strip is rebuilt from scratch on every bind. It holds a thumbs icon followed by
        // one clickable masked name for each like whose text is exactly "赞".
        holder.agreeLayout.removeAllViews();
        ImageView iv = new ImageView(context);
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ivParams.gravity = Gravity.CENTER;
        ivParams.setMargins(DensityUtil.dp2px(context, 5), DensityUtil.dp2px(context, 1), 0, 0);
        iv.setLayoutParams(ivParams);
        iv.setImageResource(R.drawable.dianzan_new);
        holder.agreeLayout.addView(iv);
        boolean needshow = false;
        for (int i = 0; i < agreePlist.size(); i++) {

            final ScheduleItem item = agreePlist.get(i);
            if (item.getCode().equals("赞")) {
                needshow = true;
                TextView tv = new TextView(context);
                LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                tvParams.gravity = Gravity.CENTER;
                tvParams.setMargins(2, 0, 2, 0);
                // Every name except the last gets a trailing full-width comma before masking.
                if (i == agreePlist.size() - 1) {//最后一个
                    switch (pageType) {
                        case "xueyouquan":
                            tv.setText(NameMasker.maskName(item.getName(), "OpenXyq"));
                            break;
                        case "tongxueqing":
                            tv.setText(NameMasker.maskName(item.getName(), "Close"));
                            break;
                        default:
                            tv.setText(NameMasker.maskName(item.getName(), "OpenSsj"));
                            break;
                    }

                } else {
                    switch (pageType) {
                        case "xueyouquan":
                            tv.setText(NameMasker.maskName(item.getName() + "，", "OpenXyq"));
                            break;
                        case "tongxueqing":
                            tv.setText(NameMasker.maskName(item.getName() + "，", "Close"));
                            break;
                        default:
                            tv.setText(NameMasker.maskName(item.getName() + "，", "OpenSsj"));
                            break;
                    }
                }
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f); //设置字体大小
                tv.setTextColor(Color.parseColor("#557091"));
                tv.setLayoutParams(tvParams);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pageType.equals("xueyouquan")) {
                            // A tapped liker name opens the same VisibilityHelper check as the
                            // avatar, using the liker's remark id.
                            VisibilityHelper.checkVisibilityWithExtra(context, item.getRemark(), extraParam1, extraParam2);
                        } else if (pageType.equals("tongxueqing")) {
                            VisibilityHelper.checkVisibility(context, item.getRemark(), "Close");
                        } else {
                            VisibilityHelper.checkVisibility(context, item.getRemark(), "OpenSsj");
                        }
                    }
                });
                holder.agreeLayout.addView(tv);
            }
        }
        // The strip shows only if at least one "赞" entry was added. agreeContainer, below, follows
        // the comment count instead.
        if (needshow) {
            holder.agreeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.agreeLayout.setVisibility(View.GONE);
        }
        if (commentPlist.size() > 0) {
            holder.agreeContainer.setVisibility(View.VISIBLE);
        } else {
            holder.agreeContainer.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The host receives onPrepare before comment input opens and onResult after a reply succeeds.
     */
    public void setOnItemActionListener(AdapterCallback cb) {
        callback = cb;
    }

    /**
     * Called by CommentPopupWindow with the typed text, since ActionListener registers self as its
     * listener. It closes the popup and sends the text as a comment, not a like, for
     * selectedPosition.
     */
    @Override
    public void onItemSelect(String txt) {
        NoOpHelper.noOp("tag", "onItemSelect==text=" + txt);
        // A local entry is appended only when commentMap already holds a list for this row.
        if (commentMap.get(selectedPosition) != null) {
            ScheduleItem gk2 = new ScheduleItem();
            gk2.setName("张三");
            gk2.setCode(txt);
            List<ScheduleItem> list = commentMap.get(selectedPosition);
            list.add(gk2);
        }
        if (commentPopup != null)
            commentPopup.dismiss();
        sendReply(selectedPosition, txt, false);
    }

    /**
     * Sends a delete for the post at pos, with action and step chosen per pageType as in
     * sendReply. Unlike the other requests, success is a plain "0" response rather than JSON
     * state. On success the host reloads and SendBean(2) is posted, while items is left unchanged;
     * any other response is ignored.
     */
    public void deleteItem(int pos) {
        String url = AppConfig.currentUser.serviceUrl + "//wap/wapController.jsp";
        String actiontype = "";
        String step = "";
        if (pageType.equals("xueyouquan")) {
            actiontype = "kb_xueyouquan_del";
        } else if (pageType.equals("tongxueqing")) {
            actiontype = "kb_tongxueqing_del";
        } else if (pageType.equals("huodongbao")) {
            actiontype = "oriHdb";
            step = "kb_huodongbao_del";
        } else {
            actiontype = "kb_ssj_del";
        }
        // pos must index items; callers pass either a bound row position or selectedPosition.
        String dm = items.get(pos).getDm();
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", actiontype);
        map.put("dm", dm);
        map.put("step", step);
        map.put("userId", AppConfig.currentUser.userid);
        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(context);
        apiRequest.setUrl(url);
        apiRequest.setParams(map);
        apiRequest.setHttpMethod("POST");
        apiRequest.setResultCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String string) {
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void callback(String s) {
                if (s != null && s.trim().equals("0")) {
                    if (context instanceof CourseDetailActivity) {//课程详情
                        ((CourseDetailActivity) context).reloadCourseCircle();
                    }
                    if (context instanceof TeaInfoActivity)//老师详情
                    {
                        ((TeaInfoActivity) context).reloadTeacherCircle();
                    }
                    if (context instanceof ClassmateInfoActivity)//同学情
                    {
                        ((ClassmateInfoActivity) context).reloadClassmateCircle();
                    }
                    EventBus.getDefault().post(new SendBean(2));
                    NoOpHelper.noOp(TAG, context.getClass().toString());
                }
            }

        });
        apiRequest.query(context, "ssj", httpType);
    }

    /**
     * Built on each bind with that post's like state. The row position comes from the view's tag
     * at click time.
     */
    class CommentClickListener implements View.OnClickListener {
        boolean hasAgree = false;

        CommentClickListener(boolean borh) {
            hasAgree = borh;
        }

        @Override
        public void onClick(View v) {
            NoOpHelper.noOp("TAG", "LookComment!!!!!" + v.getHeight() + "w=" + v.getWidth());
            anchorView = v;
            // Clearing the reply target makes a reply started here go to the post itself, not to a
            // commenter.
            replyName = "";
            replySecId = "";
            secUuid = "";
            final int position = (Integer) v.getTag();
            selectedPosition = position;
            // A tap while the popup is open closes it instead of reopening it.
            if (!popupShowing) {
                popupShowing = true;
                NoOpHelper.noOp("TAG", "hasAgree!!!!!" + hasAgree);
                // The label only changes the wording: the like action in ActionListener sends "赞"
                // with agree=1 either way.
                if (hasAgree) {
                    actionPopup.setActionText("取消");

                } else {
                    actionPopup.setActionText("赞");
                }
                actionPopup.showAt(v);
            } else {
                popupShowing = false;
                actionPopup.dismiss();
            }
        }
    }

    /**
     * Host hooks: onPrepare(position) comes before comment input opens, and onResult delivers the
     * raw response after a successful reply.
     */
    public interface AdapterCallback {
        void onPrepare(int position);

        void onResult(String content, int position);
    }

    /**
     * Handles both actions of the shared popup, and each path dismisses the popup first.
     */
    public class ActionListener implements ActionPopupWindow.ActionPopupListener {
        @Override
        public void onAction(int code) {
            // code 0:评论，其他:点赞
            if (code == 0) {
                actionPopup.dismiss();
                if (callback != null)
                    callback.onPrepare(selectedPosition);
                // A new comment popup is built each time, with this adapter as its listener so
                // that onItemSelect receives the typed text.
                commentPopup = new CommentPopupWindow(context, "");
                commentPopup.setListener(self);
                commentPopup.setMode(1);
                commentPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                commentPopup.show2(anchorView);
                showKeyboard(true);
            } else {//赞
                NoOpHelper.noOp(TAG, "DIAN ZAN");
                actionPopup.dismiss();
                // A like is sent as a reply with the text "赞" and agree=1, for selectedPosition.
                sendReply(selectedPosition, "赞", true);

            }
        }
    }

    /**
     * Per-row view cache stored as the row's tag. Views a layout lacks stay null, such as
     * genderImage, topText and sfImage depending on pageType. menuView and popup are replaced each
     * time showMoreMenu runs.
     */
    static class ViewHolder {
        public ImageView selfIcon, commentIcon, sfImage, genderImage;
        public TextView userText, timeText, contentText, nameText, moreText, deleteText, topText, dividerText, schoolText;
        public LinearLayout imageContainer, agreeContainer, headerLayout;
        public AutoNewLineLayout agreeLayout;
        public ListView commentList;
        public NineGridTestLayout imageGrid;
        public ArrowRectangleView menuView;
        public ImageView menuMore, avatarImage;
        public popup.ActionPopupWindow popup;
    }

}
