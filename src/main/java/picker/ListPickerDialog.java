/*
 * Builds an overlay dialog inside the host Activity's content frame and shows either a list of
 * string options or a payment confirmation sheet. Each constructor stores its inputs, then runs
 * setButtons, initView, initAnimations and onCreate in that order. initView inflates
 * layout_alertview, chooses the container placement and the gravity field for the AlertStyle, and
 * fills the content; initAnimations then loads enter and exit animations for that gravity. show()
 * attaches rootView and plays the enter animation, and dismissAnimated() plays the exit animation,
 * whose end callback runs onDismissed to detach the view and notify the DismissListener. Option
 * taps go to OnItemClickListener with the tapped index, and payment confirmation goes to
 * ResultCallback with the bean and a payment-type string.
 */
package picker;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.DjksbmBean;
import com.dorlalia.activity_kb_common.ui.view.NoScrollViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import alertview.AnimRes;
import alertview.ButtonAdapter;
import alertview.DismissListener;
import alertview.ResultCallback;
import config.ColorUtil;
import config.DensityUtil;
import config.DrawableUtil;
import config.AppConfig;

public class ListPickerDialog {

    /**
     * Check marks on the second More page; each option tap makes exactly one of them visible.
     */
    private ImageView nhCheck, wxCheck;
    /**
     * Icon shown with zflxText on the first More page for the currently chosen payment option.
     */
    private ImageView zflxImage;
    private TextView disText, sfmcText, sfjeText, sfqrText, zflxText;
    private ViewGroup loAlertHeader;
    private TextView tvAlertTitle;
    private TextView tvAlertMsg;
    private ViewGroup rootView;//AlertView的顶层View
    private ViewGroup contentContainer;//AlertView内容容器
    /**
     * The Activity's android.R.id.content frame; show() adds rootView to it and onDismissed
     * removes it.
     */
    private ViewGroup parentView;
    /**
     * Loaded by initAnimations from the gravity field; either may be null if the context was
     * cleared before loading.
     */
    private Animation outAnim;
    private Animation inAnim;
    /**
     * One LayoutParams object per dialog; initView overwrites its gravity and margins for the
     * style and assigns it to contentContainer, so the BOTTOM in the initializer applies only
     * until then.
     */
    private final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    private List<String> titles;
    private String cancelText;
    private boolean showing;//AlertView是否正在显示

    /**
     * Notified from onDismissed, after the exit animation has ended and rootView is detached.
     */
    private DismissListener dismissListener;
    //内置样式风格
    public static enum AlertStyle {
        ActionSheet, Alert, AlertPb, Wxpay, More

    }

    ;
    /**
     * Constructors without a style argument keep this Alert default.
     */
    private AlertStyle style = AlertStyle.Alert;

    public int maxHorizontalButtons = 2;//样式为Alert时,按钮数不超过此值则水平单行显示

    private String selected = "";//记录选中的条目名
    /**
     * Copy of the titles shown as options; positions in it are the indexes reported to
     * OnItemClickListener. Stays empty for the payment constructor.
     */
    private ArrayList<String> buttons = new ArrayList<>();

    /**
     * Set only when options are shown as a vertical list (ActionSheet, or Alert/AlertPb with more
     * buttons than maxHorizontalButtons); showView checks it for null.
     */
    private ListView listView;

    private OnItemClickListener itemClickListener;

    /**
     * Chooses which enter/exit animation AnimRes returns; initView overwrites it per style before
     * initAnimations reads it.
     */
    private int gravity = Gravity.CENTER;
    /**
     * Passed through to ButtonAdapter; -1 unless the highlightIndex constructor is used.
     */
    private int highlightIndex = -1;
    private boolean saveOnClick = false;//为true时点击不更新选中条目
    /**
     * Handed to ButtonAdapter.setHighlightColor only when it contains non-whitespace characters.
     */
    private String filterText = "";
    /**
     * Weak so the dialog does not keep the Activity alive; each method that needs the context
     * returns early, or returns null, once it is cleared.
     */
    private WeakReference<Context> contextRef;
    /**
     * Payment data and callback, set only by the payment constructor and read by the Wxpay and
     * More views.
     */
    private DjksbmBean bean;
    private ResultCallback payListener;

    /**
     * Option-list dialog in Alert style. The call order matters: setButtons must fill buttons
     * before initView builds the rows or list from it, and initView must set gravity before
     * initAnimations loads the matching animations.
     */
    public ListPickerDialog(List<String> titles, Context context, OnItemClickListener itemClickListener, int maxHorizontalButtons, String selected) {
        contextRef = new WeakReference<>(context);
        this.itemClickListener = itemClickListener;
        this.maxHorizontalButtons = maxHorizontalButtons;
        if (style != null) {
            this.style = AlertStyle.Alert;
        }
        this.selected = selected;
        setButtons(titles);
        initView();
        initAnimations();
        onCreate();
    }

    /**
     * Same as the first constructor but with a caller-chosen style, for example ActionSheet to
     * anchor the list at the bottom with a cancel row.
     */
    public ListPickerDialog(List<String> titles, Context context, OnItemClickListener itemClickListener, int maxHorizontalButtons, String selected, AlertStyle style) {
        contextRef = new WeakReference<>(context);
        this.itemClickListener = itemClickListener;
        this.maxHorizontalButtons = maxHorizontalButtons;
        if (this.style != null) {
            this.style = style;
        }
        this.selected = selected;
        setButtons(titles);
        initView();
        initAnimations();
        onCreate();
    }

    /**
     * Alert-style list that also takes saveOnClick and the filterText forwarded to the adapter for
     * highlighting.
     */
    public ListPickerDialog(List<String> titles, Context context, OnItemClickListener itemClickListener, int maxHorizontalButtons, String selected, boolean saveOnClick, String filterText) {
        contextRef = new WeakReference<>(context);
        this.itemClickListener = itemClickListener;
        this.maxHorizontalButtons = maxHorizontalButtons;
        this.saveOnClick = saveOnClick;
        this.filterText = filterText;
        if (style != null) {
            this.style = AlertStyle.Alert;
        }
        this.selected = selected;
        setButtons(titles);
        initView();
        initAnimations();
        onCreate();
    }

    /**
     * Alert-style list with saveOnClick only; filterText stays empty, so no highlight color is
     * set.
     */
    public ListPickerDialog(List<String> titles, Context context, OnItemClickListener itemClickListener, int maxHorizontalButtons, String selected, boolean saveOnClick) {
        contextRef = new WeakReference<>(context);
        this.itemClickListener = itemClickListener;
        this.maxHorizontalButtons = maxHorizontalButtons;
        this.saveOnClick = saveOnClick;
        if (style != null) {
            this.style = AlertStyle.Alert;
        }
        this.selected = selected;
        setButtons(titles);
        initView();
        initAnimations();
        onCreate();
    }

    /**
     * Alert-style list with a highlightIndex forwarded to ButtonAdapter.
     */
    public ListPickerDialog(List<String> titles, Context context, OnItemClickListener itemClickListener, int maxHorizontalButtons, String selected, int highlightIndex) {
        contextRef = new WeakReference<>(context);
        this.itemClickListener = itemClickListener;
        this.maxHorizontalButtons = maxHorizontalButtons;
        this.highlightIndex = highlightIndex;
        if (style != null) {
            this.style = AlertStyle.Alert;
        }
        this.selected = selected;
        setButtons(titles);
        initView();
        initAnimations();
        onCreate();
    }

    //支付弹框,不带按钮列表
    public ListPickerDialog(AlertStyle style, DjksbmBean bean, Context context, ResultCallback payListener, int maxHorizontalButtons) {
        // setButtons is not called here, so buttons stays empty; the style argument decides the
        // content, and only Wxpay and More build a payment view.
        contextRef = new WeakReference<>(context);
        this.payListener = payListener;

        this.maxHorizontalButtons = maxHorizontalButtons;
        this.style = style;
        this.bean = bean;
        initView();
        initAnimations();
        onCreate();
    }

    /**
     * Marks the dialog as showing, attaches the view and slides the content in; when a list exists
     * it is scrolled back to the first option, so a reopened dialog starts at the top.
     */
    private void showView(View view) {
        showing = true;
        parentView.addView(view);
        contentContainer.startAnimation(inAnim);
        if (listView != null && buttons != null && buttons.size() > 0) {
            listView.setSelection(0);
        }
    }

    /**
     * 向Activity中添加AlertView
     */
    public void show() {
        // Keeps a second show() from adding rootView to parentView again while it still has a
        // parent, which the framework rejects.
        if (isShowing()) return;
        showView(rootView);
    }

    /**
     * 从Activity中移除AlertView
     */
    public void dismissAnimated() {
        // The listener is attached here, so the exit animation's end triggers onDismissed;
        // rootView stays attached until then.
        outAnim.setAnimationListener(animListener);
        contentContainer.startAnimation(outAnim);
    }


    /**
     * 移除VIew，动画结束调用
     */
    public void onDismissed() {
        // Runs at the end of the exit animation; clearing showing lets show() attach the view
        // again later.
        parentView.removeView(rootView);
        showing = false;
        if (dismissListener != null)
            dismissListener.onDismiss(this);
    }

    public boolean isShowing() {
        // True only when rootView has a parent and showing is set; either condition alone reads as
        // not showing.
        return !(rootView.getParent() == null || !showing);
    }

    /**
     * 创建出场动画
     */
    public Animation createEnterAnimation() {
        Context context = contextRef.get();
        if (context == null) return null;
        // AnimRes picks the resource from gravity and the enter flag, so bottom-anchored and
        // centered styles get different animations.
        return AnimationUtils.loadAnimation(context, AnimRes.getAnimationResource(gravity, true));
    }

    /**
     * 创建退场动画
     */
    public Animation createExitAnimation() {
        Context context = contextRef.get();
        if (context == null) return null;
        return AnimationUtils.loadAnimation(context, AnimRes.getAnimationResource(gravity, false));
    }

    /**
     * 初始化进入退出动画
     */
    protected void initAnimations() {
        // Must run after initView, which sets gravity for the style; run earlier, the CENTER
        // default would choose the animations.
        inAnim = createEnterAnimation();
        outAnim = createExitAnimation();
    }

    /**
     * 填充ActionSheet
     */
    protected void inflateActionSheet(LayoutInflater inflater) {
        // Inflated directly into contentContainer, so the lookups below can go through
        // contentContainer.
        ViewGroup root = (ViewGroup) inflater
                .inflate(R.layout.layout_alertview_actionsheet, contentContainer);
        bindHeader(root);

        // ActionSheet always shows the options as a vertical list, whatever maxHorizontalButtons
        // is.
        initListView();
        TextView cancelBtn = (TextView) contentContainer.findViewById(R.id.tvAlertCancel);
        // The cancel row becomes visible only when cancelText is set; the click listener is
        // attached either way.
        if (cancelText != null) {
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setText(cancelText);
        }

        // Cancel reports index -1 to OnItemClickListener, outside the range 0 to buttons.size()-1
        // used by the options.
        cancelBtn.setOnClickListener(new ButtonClickListener(-1));
    }

    /**
     * 填充支付方式
     */
    protected void inflatePayStyle(LayoutInflater inflater) {
        // Only Wxpay and More inflate anything; the other styles leave contentContainer empty
        // here.
        switch (style) {
            case ActionSheet:
                break;
            case Alert:
                break;
            case AlertPb:
                break;
            case Wxpay:
                ViewGroup root = (ViewGroup) inflater
                        .inflate(R.layout.layout_alertview_wxpay, contentContainer);
                bindWxpayViews();
                break;
            case More:
                ViewGroup root2 = (ViewGroup) inflater
                        .inflate(R.layout.layout_alertview_zszf, contentContainer);
                initMorePager(inflater);
                break;
        }

    }

    /**
     * Empty hook run last by every constructor, after views and animations exist.
     */
    protected void onCreate() {
    }

    /**
     * 填充中央对话框
     */
    protected void inflateAlert(LayoutInflater inflater) {
        Context context = contextRef.get();
        if (context == null) return;

        ViewGroup root = (ViewGroup) inflater
                .inflate(R.layout.layout_alertview_alert, contentContainer);

        bindHeader(root);

        // Horizontal row when the count fits: with maxHorizontalButtons 2 and two titles both sit
        // in one row; with three titles the vertical list is used instead.
        if (buttons.size() <= maxHorizontalButtons) {
            //水平单行显示所有按钮
            ((ViewStub) contentContainer.findViewById(R.id.viewStubHorizontal)).inflate();
            // i drives the divider and background choice and buttonIndex the index reported on
            // click; both advance together.
            int i = 0;
            int buttonIndex = 0;

            LinearLayout loAlertButtons = (LinearLayout) contentContainer.findViewById(R.id.loAlertButtons);

            for (String title : buttons) {
                // A divider goes before every button but the first, so n buttons get n-1 dividers.
                if (i != 0) {
                    //添加分割线
                    View viDiver = new View(context);
                    viDiver.setBackgroundColor(ColorUtil.getColor(context, R.color.bgColor_divier));
                    LinearLayout.LayoutParams loButtonDiverParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.size_divier), ViewGroup.LayoutParams.MATCH_PARENT);
                    loAlertButtons.addView(viDiver, loButtonDiverParams);
                }
                View vButton = LayoutInflater.from(context).inflate(R.layout.item_alertbutton, null);

                TextView tv_alert = (TextView) vButton.findViewById(R.id.tvAlert);
                tv_alert.setClickable(true);
                // A single button gets the bottom shape, the first of several the left and the
                // last the right; middle ones keep the item layout's own background, so three
                // buttons give left, default, right.
                if (buttons.size() == 1) {
                    tv_alert.setBackgroundResource(R.drawable.bg_alertbutton_bottom);
                } else if (i == 0) {
                    tv_alert.setBackgroundResource(R.drawable.bg_alertbutton_left);
                } else if (i == buttons.size() - 1) {
                    tv_alert.setBackgroundResource(R.drawable.bg_alertbutton_right);
                }
                tv_alert.setText(title);
                tv_alert.setOnClickListener(new ButtonClickListener(buttonIndex));
                buttonIndex++;
                // Weight 1 for every button, so the row splits its width equally.
                LinearLayout.LayoutParams loButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

                loAlertButtons.addView(vButton, loButtonParams);
                i++;
            }


        } else {
            //按钮较多时纵向列表显示
            ((ViewStub) contentContainer.findViewById(R.id.viewStubVertical)).inflate();
            initListView();

        }
    }

    /**
     * Null leaves buttons empty. Entries are appended, not replaced, so each instance calls this
     * once, from its constructor.
     */
    protected void setButtons(List<String> list) {
        if (null == list) {
            return;
        }
        this.titles = list;
        buttons.addAll(list);
    }

    protected void bindHeader(ViewGroup root) {

        loAlertHeader = (ViewGroup) root.findViewById(R.id.loAlertHeader);
        tvAlertTitle = (TextView) root.findViewById(R.id.tvAlertTitle);
        tvAlertMsg = (TextView) root.findViewById(R.id.tvAlertMsg);

        // Title and message are hidden in every style that uses this header.
        tvAlertTitle.setVisibility(View.GONE);
        tvAlertMsg.setVisibility(View.GONE);
    }

    protected void initListView() {
        Context context = contextRef.get();
        if (context == null) return;
        listView = (ListView) contentContainer.findViewById(R.id.alertButtonListView);

        // Eight or more options fix the list at 385dp so it scrolls; fewer let it wrap its rows.
        // For example, 10 titles give a 385dp scrolling list and 5 titles a list as tall as its
        // rows.
        if (buttons != null && buttons.size() >= 8) {
            listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 385.0F)));
        } else {
            listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The adapter gets the same buttons list, so positions from the ListView index straight
        // into buttons.
        final ButtonAdapter adapter = new ButtonAdapter(buttons, selected, highlightIndex);
        if (filterText != null && filterText.trim().length() > 0) {
            adapter.setHighlightColor(filterText);
        }
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback gets the tapped position; unless saveOnClick is true, the adapter
                // then records that title as selected, so a later show() of this instance marks
                // it. With no listener nothing is recorded, but the dialog still closes.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                    if (!saveOnClick) {
                        adapter.setSelectedItem(buttons.get(position));
                    }
                }
                dismissAnimated();
            }
        });
    }

    /**
     * 依据不同风格初始化AlertView
     */
    protected void initView() {
        Context context = contextRef.get();
        if (context == null) return;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The context must be an Activity; the dialog lives inside its content frame rather than
        // in a separate window.
        parentView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        // Inflated without attaching; show() adds it and onDismissed removes it.
        rootView = (ViewGroup) inflater.inflate(R.layout.layout_alertview, parentView, false);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
        // rootView fills the frame behind the content, so a tap outside the content container
        // dismisses the dialog.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAnimated();
            }
        });

        int horizontalPadding;

        // Each case sets both params.gravity and the gravity field: centered styles get side
        // margins only, ActionSheet also gets a bottom margin equal to its side margin, and Wxpay
        // and More sit flush at the bottom.
        switch (style) {
            case Alert:
                params.gravity = Gravity.CENTER;
                horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.margin_alert_left_right);
                params.setMargins(horizontalPadding, 0, horizontalPadding, 0);
                contentContainer.setLayoutParams(params);
                gravity = Gravity.CENTER;
                inflateAlert(inflater);
                break;
            case ActionSheet:
                params.gravity = Gravity.BOTTOM;
                horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.margin_actionsheet_left_right);
                params.setMargins(horizontalPadding, 0, horizontalPadding, horizontalPadding);
                contentContainer.setLayoutParams(params);
                gravity = Gravity.BOTTOM;

                inflateActionSheet(inflater);
                break;
            case Wxpay:
                params.gravity = Gravity.BOTTOM;
                horizontalPadding = 0;
                params.setMargins(horizontalPadding, 0, horizontalPadding, 0);
                contentContainer.setLayoutParams(params);
                gravity = Gravity.BOTTOM;

                inflatePayStyle(inflater);
                break;
            case More:
                params.gravity = Gravity.BOTTOM;
                horizontalPadding = 0;
                params.setMargins(horizontalPadding, 0, horizontalPadding, 0);
                contentContainer.setLayoutParams(params);
                gravity = Gravity.BOTTOM;

                inflatePayStyle(inflater);
                break;
            case AlertPb:
                params.gravity = Gravity.CENTER;
                horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.margin_alert_left_right_pb);
                params.setMargins(horizontalPadding, 0, horizontalPadding, 0);
                contentContainer.setLayoutParams(params);
                gravity = Gravity.CENTER;
                inflateAlert(inflater);
                break;
        }

    }

    protected void bindWxpayViews() {
        Context context = contextRef.get();
        if (context == null) return;

        // These views come from layout_alertview_wxpay, which inflatePayStyle has already inflated
        // into contentContainer.
        disText = (TextView) contentContainer.findViewById(R.id.tv_dis);
        sfmcText = (TextView) contentContainer.findViewById(R.id.tv_sfmc);
        sfjeText = (TextView) contentContainer.findViewById(R.id.tv_sfje);
        sfqrText = (TextView) contentContainer.findViewById(R.id.tv_sfqr);
        LinearLayout loAlertHeader = (LinearLayout) contentContainer.findViewById(R.id.loAlertHeader);

        // bean must be set here; only the payment constructor provides it.
        sfmcText.setText(bean.getDjmc());
        sfjeText.setText(bean.getSfbz());

        disText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAnimated();
            }
        });
        sfqrText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reports the fixed payment type "0" before closing; payListener must be
                // non-null for this tap.
                payListener.onResult(bean, "0");
                dismissAnimated();
            }
        });

        // An empty listener makes the header consume taps, so they don't fall through to rootView
        // and dismiss the dialog; only the confirm text reports a payment.
        loAlertHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Used only by the More style; payType holds the code reported on confirm and is changed by
     * the option taps on the second page.
     */
    NoScrollViewPager viewPager;
    List<View> pages = new ArrayList<>();
    String payType = "0";

    protected void initMorePager(LayoutInflater inflater) {
        Context context = contextRef.get();
        if (context == null) return;

        // setPagerEnabled(false) is called on it; the handlers below change pages through
        // setCurrentItem.
        viewPager = (NoScrollViewPager) contentContainer.findViewById(R.id.alertview_viewpage);
        viewPager.setPagerEnabled(false);

        // Both pages are inflated without a parent so the PagerAdapter can add them to the pager;
        // page 0 is the confirmation sheet and page 1 the payment-option list.
        View page = inflater.inflate(R.layout.layout_alertview_wxpay, null);
        View page2 = inflater.inflate(R.layout.layout_alertview_zffs, null);

        // Reported when the user confirms without tapping an option on the second page.
        payType = "0";

        disText = (TextView) page.findViewById(R.id.tv_dis);
        sfmcText = (TextView) page.findViewById(R.id.tv_sfmc);
        sfjeText = (TextView) page.findViewById(R.id.tv_sfje);
        sfqrText = (TextView) page.findViewById(R.id.tv_sfqr);
        zflxText = (TextView) page.findViewById(R.id.text_zflx);
        zflxImage = (ImageView) page.findViewById(R.id.image_zflx);

        LinearLayout fkfs_layout = (LinearLayout) page.findViewById(R.id.layout_fkfs);
        LinearLayout loAlertHeader = (LinearLayout) page.findViewById(R.id.loAlertHeader);

        TextView ces = (TextView) page2.findViewById(R.id.ces);

        LinearLayout layout_wxzf = (LinearLayout) page2.findViewById(R.id.layout_wxzf);
        LinearLayout layout_nhzf = (LinearLayout) page2.findViewById(R.id.layout_nhzf);
        ImageView image_fh = (ImageView) page2.findViewById(R.id.image_fh);

        wxCheck = (ImageView) page2.findViewById(R.id.image_wxzf_gou);
        nhCheck = (ImageView) page2.findViewById(R.id.image_nhzf_gou);
        final LinearLayout loAlertHeader2 = (LinearLayout) page2.findViewById(R.id.loAlertHeader);

        // AppConfig.currentUser must be non-null here; the text is its xm, a full-width space,
        // then the bean's getDjmc().
        sfmcText.setText(AppConfig.currentUser.xm + "　" + bean.getDjmc());
        sfjeText.setText(bean.getSfbz());

        disText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAnimated();
            }
        });
        sfqrText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports whichever payType the second page last set, or "0" if no option was
                // tapped.
                payListener.onResult(bean, payType);
                dismissAnimated();
            }
        });

        // As in bindWxpayViews, these empty listeners keep taps on either page's header from
        // reaching rootView.
        loAlertHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        loAlertHeader2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // fkfs_layout opens the option page; ces and image_fh return to page 0 without changing
        // payType.
        fkfs_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        ces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        // Each option sets the label, icon, payType and check marks together, then returns to page
        // 0: layout_wxzf gives "0" and layout_nhzf gives "1".
        layout_wxzf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zflxText.setText("微信");
                zflxImage.setImageDrawable(DrawableUtil.getDrawable(contextRef.get(), R.drawable.ic_wx));
                payType = "0";
                wxCheck.setVisibility(View.VISIBLE);
                nhCheck.setVisibility(View.GONE);
                viewPager.setCurrentItem(0);
            }
        });
        layout_nhzf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zflxText.setText("中国农业银行");
                zflxImage.setImageDrawable(DrawableUtil.getDrawable(contextRef.get(), R.drawable.ic_bbc));
                payType = "1";
                wxCheck.setVisibility(View.GONE);
                nhCheck.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(0);
            }
        });

        image_fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });

        // Replaces the field's initial list; the adapter reads pages through the field, so
        // positions 0 and 1 map to page and page2.
        pages = new ArrayList<>();
        pages.add(page);
        pages.add(page2);

        // instantiateItem adds the pre-built page and returns the view itself as the key, so
        // isViewFromObject can compare by identity; destroyItem only detaches it, and the same
        // views are reused.
        pagerAdapter = new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pages.get(position));
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        viewPager.setAdapter(pagerAdapter);
    }

    PagerAdapter pagerAdapter;

    /**
     * Attached to outAnim by dismissAnimated; only onAnimationEnd does any work.
     */
    private Animation.AnimationListener animListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            onDismissed();
        }
    };

    /**
     * Click handler for the horizontal buttons and the cancel row, carrying the index reported to
     * OnItemClickListener; unlike the list path, it never updates the selected item.
     */
    private class ButtonClickListener implements View.OnClickListener {
        private int index;

        public ButtonClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(index);
            }
            dismissAnimated();
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ListPickerDialog setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

}
