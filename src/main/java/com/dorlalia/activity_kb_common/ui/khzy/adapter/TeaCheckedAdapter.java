/*
 * Shows a teacher's homework list, one row per class section, with the lesson slot, section and
 * course, question count, submitted and unsubmitted counts and a star score. Tapping the
 * unsubmitted count opens the list of students who have not submitted. The row button opens a
 * popup menu that can grade by student, grade by question, view the homework or delete it; each
 * action reads the row's bean from mList by position and passes its fields as Intent extras. The
 * term value xnxq must be set through setXnxq before these taps for it to reach the opened
 * screens. A delete is confirmed in a dialog and posted to the server; on success the row is
 * removed from mList and the list refreshes, while the popup dims the host window until it is
 * dismissed.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.CheckToProActivity;
import com.dorlalia.activity_kb_common.ui.khzy.CheckToStuActivity;
import com.dorlalia.activity_kb_common.ui.khzy.TeaLookKhzyActivity;
import com.dorlalia.activity_kb_common.ui.khzy.TeaUnSubmitActivity;
import com.dorlalia.activity_kb_common.ui.khzy.bean.DeleteBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FailBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.TeaMoreHomeworkBean;

import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import popup.ActionPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.DateUtil;
import util.JsonUtil;
import util.StarRatingUtil;

import config.AppConfig;
import config.ColorUtil;
import config.DensityUtil;
import config.Logger;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

/**
 * 课后作业
 */

public class TeaCheckedAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied, so the row removed after a delete also disappears from the
     * caller's list.
     */
    private ArrayList<TeaMoreHomeworkBean.DATABean.CountDataBean> mList;
    private Context mContext;
    /**
     * Replaced by a newly inflated menu on every showPopupMenu call.
     */
    View menuLayout = null;
    private Activity mActivity;
    /**
     * Also replaced on every showPopupMenu call; the item listeners dismiss whichever popup is
     * current.
     */
    private ActionPopupWindow mPopupMenu = null;
    /**
     * Screen size is read once in the constructor and used to decide whether the popup fits below
     * its anchor.
     */
    private int screenHeigh;
    private int screenWidth;
    /**
     * Stays null until setXnxq is called, and is put into Intents as it stands.
     */
    private String xnxq;

    public TeaCheckedAdapter(Context context, ArrayList<TeaMoreHomeworkBean.DATABean.CountDataBean> list) {
        this.mContext = context;
        this.mList=list;
        // The context must be an Activity, or this cast throws; the Activity is needed for display
        // metrics and for changing the window alpha.
        mActivity = (Activity) context;

        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeigh = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Inflates and caches the row views only when no recycled view is passed in; recycled rows
        // reuse the ViewHolder stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tea_checked, parent,false);
            viewHolder = new ViewHolder();
            viewHolder.tv_skjc = (TextView) convertView.findViewById(R.id.tv_skjc);
            viewHolder.tv_skbj_and_number = (TextView) convertView.findViewById(R.id.tv_skbj_and_number);
            viewHolder.btn_submit = (Button) convertView.findViewById(R.id.bt_submit);
            viewHolder.tv_zytm_number = (TextView) convertView.findViewById(R.id.tv_zytm_number);
            viewHolder.tv_submit_number= (TextView) convertView.findViewById(R.id.tv_submit_number);
            viewHolder.tv_un_submit_number= (TextView) convertView.findViewById(R.id.tv_un_submit_number);

            viewHolder.star1= (ImageView) convertView.findViewById(R.id.star1);
            viewHolder.star2= (ImageView) convertView.findViewById(R.id.star2);
            viewHolder.star3= (ImageView) convertView.findViewById(R.id.star3);
            viewHolder.star4= (ImageView) convertView.findViewById(R.id.star4);
            viewHolder.star5= (ImageView) convertView.findViewById(R.id.star5);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TeaMoreHomeworkBean.DATABean.CountDataBean bean = mList.get(position);
        String skjc = getSkcj(position);
        viewHolder.tv_skjc.setText(skjc);
        String skbj = "[" + bean.getSkbjdm() + "]" + bean.getKcmc();
        // The total counts all three groups, while the submitted count adds only Y and U; for
        // example Y=10, U=2, N=3 shows "(15人)", "12人已提交" and "3人未提交".
        int stuNumber = bean.getCountY() + bean.getCountU() + bean.getCountN();
        viewHolder.tv_skbj_and_number.setText(skbj + "(" + stuNumber + "人)");
        viewHolder.tv_zytm_number.setText(bean.getCountQueNum()+"道作业题");
        int submitNumber = bean.getCountY() + bean.getCountU();
        viewHolder.tv_submit_number.setText(submitNumber+"人已提交");
        viewHolder.tv_un_submit_number.setText(bean.getCountN()+"人未提交");
        // The listener is set again on every bind so that a recycled row opens the screen for its
        // current position.
        viewHolder.tv_un_submit_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,TeaUnSubmitActivity.class);
                intent.putExtra("xnxq",xnxq);
                intent.putExtra("homeworkId",mList.get(position).getKhzydm());
                intent.putExtra("skbjdm",mList.get(position).getSkbjdm());
                mContext.startActivity(intent);
            }
        });
        // Both branches are needed because rows are recycled; INVISIBLE hides a zero count but
        // keeps its space in the layout.
        if (bean.getCountN()==0){
            viewHolder.tv_un_submit_number.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.tv_un_submit_number.setVisibility(View.VISIBLE);
        }

        viewHolder.btn_submit.setText("批阅完");
        // The homework score is turned into a star count, which is then drawn across the five star
        // views.
        StarRatingUtil.setStars(StarRatingUtil.toStars(bean.getHomeWorkScore()),viewHolder.star1,viewHolder.star2,viewHolder.star3,viewHolder.star4,viewHolder.star5);

        viewHolder.btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is the anchor, and its position on screen decides where the popup is
                // placed.
                showPopupMenu(viewHolder.btn_submit,position);
            }
        });
        return convertView;
    }

    private void showPopupMenu(View view, final int position) {

        // Inflated without a parent, so the layout is measured by hand below before placement.
        menuLayout = LayoutInflater.from(mContext).inflate(R.layout.toolbar_menu_pgms_tea2, null);
        final ImageView arrow_up = (ImageView) menuLayout.findViewById(R.id.triangle_up);
        final ImageView arrow_down = (ImageView) menuLayout.findViewById(R.id.triangle_down);
        final LinearLayout zgxspgLayout = (LinearLayout) menuLayout.findViewById(R.id.zgxspg);
        final LinearLayout zdtmpgLayout = (LinearLayout) menuLayout.findViewById(R.id.zdtmpg);
        final LinearLayout lookKhzyLayout = (LinearLayout) menuLayout.findViewById(R.id.look_khzy);
        final LinearLayout deleteKhzyLayout = (LinearLayout) menuLayout.findViewById(R.id.delete_khzy);
        LinearLayout xgzctjsjLayout = (LinearLayout) menuLayout.findViewById(R.id.xgzctjsj);

        // This adapter does not offer the xgzctjsj menu entry.
        xgzctjsjLayout.setVisibility(View.GONE);

        // Measuring with UNSPECIFIED gives the menu's natural size, which the placement code reads
        // through getMeasuredWidth and getMeasuredHeight.
        menuLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int[] location = new int[2];
        // location[1] is the anchor's top edge in screen pixels and is used to place the popup
        // vertically.
        view.getLocationOnScreen(location);

        mPopupMenu = new ActionPopupWindow((ViewGroup) menuLayout);
        mPopupMenu.setNormalColor(ColorUtil.getColor(mContext, R.color.generay_popmenu_bg));
        mPopupMenu.setPressColor(ColorUtil.getColor(mContext, R.color.generay_popmenu_bg));
        // Brings the window back to full opacity however the popup is closed, undoing the 0.8 dim
        // set before showing.
        mPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeBg(1f);
            }
        });

        // Total students for this row, computed once and shared by the three navigation actions as
        // a string extra.
        final int stuNum = mList.get(position).getCountN() + mList.get(position).getCountY() + mList.get(position).getCountU();
        zgxspgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first fires the dismiss listener, so the window is undimmed before
                // the next screen opens.
                mPopupMenu.dismiss();

                Intent intent=new Intent();
                intent.putExtra("stuNum",""+stuNum);
                intent.putExtra("skjc",getSkcj(position));
                intent.putExtra("queNum",""+mList.get(position).getCountQueNum());
                // The submission deadline is sent preformatted to minutes, while the counts are
                // sent as ints and stuNum and queNum as strings.
                intent.putExtra("zctjsj", DateUtil.format(mList.get(position).getZctjsj(),"yyyy-MM-dd HH:mm"));
                intent.putExtra("homeworkId",mList.get(position).getKhzydm());
                intent.putExtra("xxdm",mList.get(position).getXxdm());
                intent.putExtra("countN",mList.get(position).getCountN());
                intent.putExtra("countY",mList.get(position).getCountY());
                intent.putExtra("countU",mList.get(position).getCountU());
                intent.putExtra("skbjdm",mList.get(position).getSkbjdm());
                intent.putExtra("kcmc",mList.get(position).getKcmc());
                intent.putExtra("xnxq",xnxq);
                intent.setClass(mContext, CheckToStuActivity.class);
                mContext.startActivity(intent);
            }
        });

        // Sends the same extras as the per-student action except xnxq, and opens the per-question
        // grading screen.
        zdtmpgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupMenu.dismiss();
                Intent intent=new Intent();
                intent.putExtra("stuNum",""+stuNum);
                intent.putExtra("skjc",getSkcj(position));
                intent.putExtra("queNum",""+mList.get(position).getCountQueNum());
                intent.putExtra("zctjsj", DateUtil.format(mList.get(position).getZctjsj(),"yyyy-MM-dd HH:mm"));
                intent.putExtra("homeworkId",mList.get(position).getKhzydm());
                intent.putExtra("xxdm",mList.get(position).getXxdm());
                intent.putExtra("countN",mList.get(position).getCountN());
                intent.putExtra("countY",mList.get(position).getCountY());
                intent.putExtra("countU",mList.get(position).getCountU());
                intent.putExtra("kcmc",mList.get(position).getKcmc());
                intent.putExtra("skbjdm",mList.get(position).getSkbjdm());
                intent.setClass(mContext, CheckToProActivity.class);
                mContext.startActivity(intent);
            }
        });

        //查看作业
        lookKhzyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupMenu.dismiss();
                Intent intent = new Intent();
                intent.putExtra("stuNum", "" + stuNum);
                intent.putExtra("skjc",getSkcj(position));
                intent.putExtra("queNum",""+mList.get(position).getCountQueNum());
                intent.putExtra("zctjsj", DateUtil.format(mList.get(position).getZctjsj(),"yyyy-MM-dd HH:mm"));
                intent.putExtra("khzydm",mList.get(position).getKhzydm());
                intent.putExtra("countY",mList.get(position).getCountY());
                intent.putExtra("countU",mList.get(position).getCountU());
                intent.putExtra("skbjdm",mList.get(position).getSkbjdm());
                intent.putExtra("kcmc",mList.get(position).getKcmc());
                intent.putExtra("xnxq",xnxq);
                intent.setClass(mContext, TeaLookKhzyActivity.class);
                mContext.startActivity(intent);
            }
        });

        //删除作业
        deleteKhzyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupMenu.dismiss();
                TeaMoreHomeworkBean.DATABean.CountDataBean data = mList.get(position);
                // Deletion is offered only when no student has submitted (Y+U is zero); the server
                // makes its own check again in parseData.
                if (data.getCountY()+data.getCountU()>0){
                    ToastUtil.show(mContext,"已有学生提交了作业，无法删除");
                }else{
                    dialog(position);
                }
            }
        });

        float popupWidth = menuLayout.getMeasuredWidth();
        int popupHeight = menuLayout.getMeasuredHeight();
        //show the popup menu
        if (mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
        } else {
            changeBg(0.8f);
            // Space left below the anchor once the popup is drawn there. For example, with a 1920
            // screen, an anchor top of 1700, an anchor height of 100 and a popup height of 300,
            // the space is -180, so the popup goes above the anchor.
            int adapterHight = screenHeigh - location[1] - popupHeight - view.getHeight();
            if (adapterHight < 0) {
                arrow_up.setVisibility(View.GONE);
                arrow_down.setVisibility(View.VISIBLE);

                // The popup is drawn above the anchor with its down arrow: in the example y is
                // 1700-300=1400, and x right-aligns it 12dp from the screen edge.
                int popHeight = location[1] - popupHeight;
                float widthM = screenWidth - popupWidth - DensityUtil.dp2px(mContext, 12);
                mPopupMenu.showAtLocation(view, Gravity.NO_GRAVITY, (int) widthM, popHeight);
            } else {
                arrow_up.setVisibility(View.VISIBLE);
                arrow_down.setVisibility(View.GONE);

                // A negative x offset lines up the popup's right edge with the anchor's right
                // edge, and the up arrow points at the button.
                float widthM = view.getWidth() - popupWidth;
                mPopupMenu.showBelowAnchor(view, (int) widthM, 0);
            }

        }
    }

    /**
     * Asks for confirmation; only the positive button sends the delete request, and back can close
     * the dialog without deleting.
     */
    private void dialog(final int position) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setMessage("确定要删除吗？");
        builder.setPositiveButton("删除",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed before the request starts, so its loading indicator
                        // is not hidden behind the dialog.
                        dialog.cancel();
                        deleteHomework(position);
                    }
                });
        builder.setNegativeButton("不删除",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        CustomDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Posts the delete request to the user's service URL, sending the session uuid, user id, user
     * type and the row's homework id; the position is kept so the reply can remove the right row.
     */
    private void deleteHomework(final int position) {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "ptzy");
        params.put("step", "deleteHomeWork");
        params.put("uuid", AppConfig.currentUser.uuid);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("homeworkMainId", mList.get(position).getKhzydm());
        params.put("source", "mobile");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("deleteHomeWork", result);
                parseData(position, result);
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as no data; any other error is reported as a lost
                // network connection.
                if (e instanceof JSONException) {
                    ToastUtil.show(mContext, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                // Accepts every response text and leaves the checks to parseData.
                return true;
            }
        });
        // Sends the request with the tag ktzy and shows the loading text while it runs.
        request.send(mContext, "ktzy", mode, mContext.getString(R.string.loading_002));
    }

    /**
     * A row is removed only when SUCCESS is "1" and DATA is 1; SUCCESS "1" with any other DATA
     * means students have already submitted, so the row stays.
     */
    private void parseData(int position, String result) {
        try {
            DeleteBean bean= JsonUtil.getInstance().fromJson(result,DeleteBean.class);
            if (bean.getSUCCESS().equals("1")){
                if (bean.getDATA()==1){
                    ToastUtil.show(mContext, mContext.getText(R.string.success_007), Toast.LENGTH_SHORT);
                    // The position is the one captured when the popup opened; after
                    // notifyDataSetChanged, the rows that followed move up by one and bind to
                    // their new positions.
                    mList.remove(position);
                    notifyDataSetChanged();
                }else{
                    ToastUtil.show(mContext, "已有学生提交了作业，无法删除");
                }
            }else{
                // On failure the same JSON is parsed again as FailBean and its MSG is shown. Parse
                // errors, including a null SUCCESS, are printed and a generic message is shown.
                FailBean fail = JsonUtil.getInstance().fromJson(result, FailBean.class);
                ToastUtil.show(mContext,fail.getMSG());
            }
        } catch (Exception e) {
               e.printStackTrace();
               // Every exception thrown during parsing or display ends in this generic message, so
               // the list is left unchanged.
               ToastUtil.show(mContext, "暂无数据，请稍后再试");
        }
    }

    /**
     * Sets the host window's alpha; 0.8 dims the window behind the popup and 1 restores it.
     */
    private void changeBg(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);                    //设置窗口的透明度
    }

    /**
     * Builds the lesson slot text as week, weekday, date and period. For example zc 5 and jc "3-4"
     * give "第5周 ", then the getXq value, then the yyyy-MM-dd date, then " 3-4节".
     */
    private String getSkcj(int position) {
        TeaMoreHomeworkBean.DATABean.CountDataBean countDataBean = mList.get(position);
        String zcStr = "第" + countDataBean.getZc() + "周" + " ";
        String xqStr = countDataBean.getXq() + " ";
        String rqStr = DateUtil.format(countDataBean.getRq(), "yyyy-MM-dd");
        String jcStr = " " + countDataBean.getJc() + "节";
        String skjc = zcStr + xqStr + rqStr + jcStr;
        return skjc;
    }

    /**
     * Holds one row's views so each recycled row skips its findViewById lookups; it is stored in
     * the row's tag.
     */
    class ViewHolder {
        TextView tv_skjc;
        TextView tv_skbj_and_number;
        Button btn_submit;
        TextView tv_zytm_number;
        TextView tv_submit_number;
        TextView tv_un_submit_number;

        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;
    }

    /**
     * Returns the term value last passed to setXnxq, or null if none was set.
     */
    public String getXnxq() {
        return xnxq;
    }

    /**
     * Must be called before rows are tapped for the term to reach the opened screens, since the
     * listeners read the field when they fire.
     */
    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

}
