/*
 * Builds a bottom-sheet dialog over an Activity's content frame and, depending on the style, fills
 * it with either a payment-method chooser or a radio list of status options, both backed by one
 * ZszfBean. The constructor inflates the views, binds listeners and loads the slide animations.
 * show() attaches the root view and animates only the inner content container. Hiding runs the
 * hide animation, whose end listener detaches the root view, clears the visible flag and notifies
 * an optional DismissListener. User choices are written into the bean and handed to a
 * PayActionListener through submitPay, or through showPayQrCode for the QR-code path.
 */
package alertview;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import config.DensityUtil;
import config.ColorUtil;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wsjf.ZszfBean;
import com.dorlalia.activity_kb_common.bean.wsjf.jffsitemDTO;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 从底部弹出的支付方式 / 在寝状态选择弹窗
 */
public class AlertView2 {
    /**
     *   显示模式
     * */
    public int displayMode = 2;
    // 窗口跟布局
    private ViewGroup rootView;
    // 内容布局
    private ViewGroup contentContainer;
    private ArrayList<String> labels = new ArrayList<>();
    // 内容布局参数
    private final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    private AlertView2.AlertStyle style = AlertStyle.Alert;
    // 布局位置 默认居中
    private int gravity = Gravity.CENTER;
    // 是否显示
    private boolean visible;
    // 跟布局动画效果
    private Animation showAnimation;
    private Animation hideAnimation;

    /**
     * QR-code area, shown only when the bean lists a "pcpay" entry; the image and text views are
     * passed to showPayQrCode to be filled.
     */
    private LinearLayout ewmLayout;
    private ImageView ewmImage;
    private TextView ewmText;

    private TextView disText;
    private LinearLayout vxLayout;
    private LinearLayout zfbLayout;
    private LinearLayout payWayLayout;
    private ImageView vxSelectIcon;
    private ImageView zfbSelectIcon;
    private TextView payName;
    private TextView payAmount;
    /**
     * Code of the chosen payment method, written to the bean on confirm; an empty string means
     * nothing is selected and blocks submission.
     */
    private String payWay="";
    private String payWayName="";
    /**
     * Set only when the bean's payment list contains "wepay" or "alipay" respectively; otherwise
     * they stay empty.
     */
    private String wxPayWay ="";
    private String aliPayWay="";


    private TextView payConfirm;

    private LinearLayout checkLayout;
    private TextView dateText;
    private TextView cancelButton;
    private TextView confirmButton;

    /**
     * The Activity's android.R.id.content frame; rootView is added to and removed from it.
     */
    private ViewGroup parentContainer;

    private ZszfBean payInfo;
    /**
     * Held weakly; each method that needs a Context returns early (or returns null) once it has
     * been cleared.
     */
    private WeakReference<Context> contextRef;

    private PayActionListener payCallback;

    public enum AlertStyle {
        ActionSheet, Wxpay , More,Alert,QDZT
    }

    private DismissListener dismissListener;

    /**
     * @param style   布局样式
     * @param context    上下文
     * @param displaymode 显示模式
     * @param payInfo 支付信息
     * @param callback 支付回调
     * */
    public AlertView2(AlertStyle style, Context context,int displaymode,ZszfBean payInfo,PayActionListener callback) {
        // Must be set before initRootView, which reads it.
        this.contextRef = new WeakReference<>(context);
        this.displayMode=displaymode;
        this.style = style;
        this.payInfo=payInfo;
        this.payCallback=callback;
        // Order matters: initRootView switches gravity to BOTTOM for the Wxpay and QDZT styles, so
        // initAnimations, running afterwards, loads the bottom-edge animations instead of the
        // centred ones.
        initRootView();
        initAnimations();
        onInit();
    }

    /**
     * 把视图添加到根布局并展示
     */
    private void addAndShow(View v) {
        // Only the content container is animated, so the full-screen root appears at once while
        // the sheet slides.
        visible = true;
        parentContainer.addView(v);
        contentContainer.startAnimation(showAnimation);
    }

    /**
     * 开始隐藏动画
     */
    public void startHide() {
        // The listener is attached only to the hide animation, so onHideEnd runs after hiding and
        // never after showing.
        hideAnimation.setAnimationListener(animationListener);
        contentContainer.startAnimation(hideAnimation);
    }

    /**
     * onHideEnd: 隐藏动画结束后移除弹窗 <br/>
     */
    public void onHideEnd() {
        // Detaching rootView makes isShowing false and lets show() add it again later.
        parentContainer.removeView(rootView);
        visible = false;
        if (null!=dismissListener){
            dismissListener.onDismiss(this);
        }
    }

    /**
     * createShowAnimation: 创建弹窗弹出的动画. <br/>
     */
    public Animation createShowAnimation() {
        Context context = contextRef.get();
        // A cleared context yields a null animation, which initAnimations stores as is.
        if (context == null) {
            return null;
        }
        // The current gravity and the true flag select the show variant; createHideAnimation
        // passes false for the hide variant.
        return AnimationUtils.loadAnimation(context, AnimRes.getAnimationResource(gravity, true));
    }
    /**
     * createHideAnimation: 创建弹窗隐藏的动画. <br/>
     */
    public Animation createHideAnimation() {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        return AnimationUtils.loadAnimation(context, AnimRes.getAnimationResource(gravity, false));
    }

    /**
     * 展示或隐藏 需要的动画实现
     * */
    protected void initAnimations() {
        // 展示动画
        this.showAnimation = createShowAnimation();
        // 隐藏动画
        this.hideAnimation = createHideAnimation();
    }

    /**
     * 扩展的方法接口
     */
    protected void onInit() {
    }


    protected void inflateContent(LayoutInflater layoutInflater) {

        // Only Wxpay and QDZT inflate content; with any other style the container stays as the
        // base layout left it and no views are bound.
        switch (style) {
            case Wxpay:{
                //加载支付布局
                ViewGroup paycontainer = (ViewGroup) layoutInflater.inflate(R.layout.layout_alertview_wxpay2, contentContainer);
                bindPayViews();

                break;
            }
            case QDZT:{
                ViewGroup qdztcontainer = (ViewGroup) layoutInflater.inflate(R.layout.layout_alertview_qdzt, contentContainer);

                bindQdztViews();
                break;
            }
        }
    }

    protected void bindQdztViews() {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        dateText = contentContainer.findViewById(R.id.tv_rq);
        cancelButton = contentContainer.findViewById(R.id.btn_qx);
        confirmButton = contentContainer.findViewById(R.id.btn_qr);
        checkLayout = contentContainer.findViewById(R.id.layout_check);
        dateText.setText(payInfo.getRq());
        // Cleared first so only the RadioGroup built below remains inside the layout.
        checkLayout.removeAllViews();
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        //装载button
        try {
            for (int i = 0; i < payInfo.getArray().length(); i++) {
                final JSONObject item = payInfo.getArray().getJSONObject(i);
                // Only entries whose yxmodify is "1" get a button; getString throws when a key is
                // missing, which ends the loop through the catch below.
                if (item.getString("yxmodify").equals("1")) {
                    RadioButton button = new RadioButton(context);
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.setMargins(0, 0, DensityUtil.dp2px(context, 20), 0);
                    button.setLayoutParams(params);
                    button.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_style));
                    button.setPadding(DensityUtil.dp2px(context, 5), 0, 0, 0);
                    button.setText(item.getString("zt"));
                    button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    button.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                    group.addView(button);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                         //确认事件里获取改变状态控件的ztdm
                            try {
                                // The selected entry's ztdm is written into the bean at once; the
                                // confirm button reads it back from there.
                                payInfo.setQdzt(item.getString("ztdm"));
                            }catch (Exception et){
                            }

                        }
                    });
                }
            }
            // Inside the try, so a JSON error in any entry leaves the group unattached.
            checkLayout.addView(group);

        } catch (Exception e) {

        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startHide();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A status already present in the bean before the dialog opened also passes this
                // check.
                if (payInfo.getQdzt()==null || payInfo.getQdzt().isEmpty()) {
                    ToastUtil.show(contextRef.get(), "请选择在寝状态");
                    return;
                }
                // The bean is handed to the callback before the hide animation starts.
                payCallback.submitPay(payInfo);
                startHide();
            }
        });

    }

    /**
     * 初始化主要的布局
     */
    protected void initRootView() {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
       // The context is cast to Activity, so passing any other kind of Context throws
       // ClassCastException.
       parentContainer = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);


        // attachToRoot is false: the view gets parent-compatible layout params but is only added
        // to the frame in show().
        rootView = (ViewGroup) layoutInflater.inflate(R.layout.layout_alertview, parentContainer, false);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);


        // Both supported styles pin the sheet to the bottom with no margins and set gravity to
        // BOTTOM for the later animation lookup.
        switch (style) {      //给contentContainer设置margin、gravity，跟style有关
            case Wxpay:
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.setMargins(0, 0, 0, 0);
                contentContainer.setLayoutParams(layoutParams);
                gravity = Gravity.BOTTOM;
                inflateContent(layoutInflater);
                break;
            case QDZT:
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.setMargins(0, 0, 0, 0);
                contentContainer.setLayoutParams(layoutParams);
                gravity = Gravity.BOTTOM;
                inflateContent(layoutInflater);
                break;
        }

    }


    protected void bindPayViews() {

        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        disText = contentContainer.findViewById(R.id.tv_dis);
        payName = contentContainer.findViewById(R.id.tv_sfmc);
        payAmount = contentContainer.findViewById(R.id.tv_sfje);
        payConfirm = contentContainer.findViewById(R.id.tv_sfqr);

        vxLayout = contentContainer.findViewById(R.id.layout_select_vx);
        zfbLayout = contentContainer.findViewById(R.id.layout_select_zfb);
        payWayLayout = contentContainer.findViewById(R.id.layout_fkfs);

        ewmLayout = contentContainer.findViewById(R.id.layout_ewm);
        ewmImage = contentContainer.findViewById(R.id.image_ewm);
        ewmText = contentContainer.findViewById(R.id.text_ewm);

        vxSelectIcon = contentContainer.findViewById(R.id.image_select_vx);
        zfbSelectIcon = contentContainer.findViewById(R.id.image_select_zfb);

        LinearLayout flAlertHeader = contentContainer.findViewById(R.id.loAlertHeader);

        // Tapping a row selects it; ktbx_qy marks the selected row and ktbx_jy the other.
        vxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay=wxPayWay;
                payWayName="vx";
                vxSelectIcon.setImageResource(R.drawable.ktbx_qy);
                zfbSelectIcon.setImageResource(R.drawable.ktbx_jy);
            }
        });
        zfbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay=aliPayWay;
                payWayName="zfb";
                vxSelectIcon.setImageResource(R.drawable.ktbx_jy);
                zfbSelectIcon.setImageResource(R.drawable.ktbx_qy);
            }
        });
        // Every choice starts hidden and is revealed only for the codes found in the bean's list.
        vxLayout.setVisibility(View.GONE);
        zfbLayout.setVisibility(View.GONE);
        ewmLayout.setVisibility(View.GONE);
        // "wepay" always takes the default selection, while "alipay" takes it only if nothing is
        // selected yet. For example, the list [alipay, wepay] first selects alipay and then
        // switches to wepay.
        if (payInfo.getZflxs()!=null && (!payInfo.getZflxs().isEmpty())){
           for (jffsitemDTO item:payInfo.getZflxs()){
                if (item.getDm().equals("wepay")){
                    wxPayWay=item.getDm();
                    vxLayout.setVisibility(View.VISIBLE);
                    payWay=wxPayWay;
                    payWayName="vx";
                    vxSelectIcon.setImageResource(R.drawable.ktbx_qy);
                    zfbSelectIcon.setImageResource(R.drawable.ktbx_jy);
                }else
                if (item.getDm().equals("alipay")){
                    aliPayWay=item.getDm();
                    zfbLayout.setVisibility(View.VISIBLE);
                    if (payWay.isEmpty()){
                        payWay=aliPayWay;
                        payWayName="zfb";
                        vxSelectIcon.setImageResource(R.drawable.ktbx_jy);
                        zfbSelectIcon.setImageResource(R.drawable.ktbx_qy);
                    }
                }else if (item.getDm().equals("pcpay")){
                    payWay="pcpay";
                    payWayLayout.setVisibility(View.GONE);
                    payConfirm.setVisibility(View.GONE);
                    ewmLayout.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        payName.setText(payInfo.getDdms());
        // The amount is shown with the yuan sign appended, so "12.5" displays as "12.5元".
        payAmount.setText(payInfo.getHjje()+"元");
        disText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startHide();
            }
        });
        //确认支付点击事件
        payConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty when the list held neither "wepay" nor "alipay".
                if (payWay.isEmpty()){
                    ToastUtil.show(contextRef.get(),"请选择支付类型");
                }else {
                    payInfo.setPayway(payWay);
                    payInfo.setPaywaymc(payWayName);
                    payCallback.submitPay(payInfo);
                    startHide();
                }
            }
        });

        // An empty click listener makes the header clickable, so taps on it are consumed there.
        flAlertHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });

        // In the QR path the bean is filled and the callback asked for the code during
        // construction, before show() is called.
        if (payWay.equals("pcpay")){
            payInfo.setPayway(payWay);
            payInfo.setPaywaymc(payWayName);
            payCallback.showPayQrCode(payInfo,ewmImage,ewmText);
        }

    }

    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    startHide();
                }
                break;
            }
            return false;
        }
    };

    /**
     * 给外部使用的接口 调用这个方法即可展示
     */
    public void show() {
        // Guards against adding the root view twice, since addView throws when the child already
        // has a parent.
        if (isShowing()) {
            return;
        }
        addAndShow(rootView);
    }

    /**
     * 是否正在显示 如果添加到根布局 并且 可见 就返回true
     * */
    public boolean isShowing() {
        // Both checks are needed: visible becomes true before the view is attached and false only
        // once it has been removed.
        return rootView.getParent() != null && visible;
    }

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        // Fires at the end of the hide animation, which completes the dismissal.
        @Override
        public void onAnimationEnd(Animation animation) {
            onHideEnd();
        }

    };
}
