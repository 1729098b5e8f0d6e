/*
 * Shows one review record from an XqBean.ListShAreaBean: a heading made from getShsj() and
 * getShhj(), optional labelled lines for getShxm(), getShjgmc() and getShyy(), a status icon
 * picked by getShjg(), and an attachment list through FileCkAdapter. Each optional line is shown
 * only when its value is non-null and not blank after trimming, and is set to GONE otherwise.
 * Everything is filled in once by the three-argument constructor; when the bean is null, the text
 * container is emptied instead.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.dyn.bean.XqBean;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter.FileCkAdapter;

import config.DrawableUtil;

public class LastShOption extends LinearLayout {
    private TextView textLine;
    private  TextView textApprovalStage;
    private TextView textReviewer;
    private  TextView textOpinion;
    private TextView textReason;
    private ImageView statusImage;
    private Context context;
    private FrameLayout textLayout;
    private XqBean.ListShAreaBean shArea;
    /**
     * Decides only whether lastsh_text_line is VISIBLE or GONE.
     */
    private boolean lineVisible=true;
    private String text="";
    //附件
    private LinearLayout fileLayout;
    private MyListview fileList;
    /**
     * shArea and lineVisible must be stored before initView runs, because initView reads both.
     */
    public LastShOption(Context context,XqBean.ListShAreaBean shArea,boolean lineVisible) {
        super(context);
        this.context = context;
        this.shArea=shArea;
        this.lineVisible=lineVisible;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.lastsh_option_layout, this, true);
        textLine = (TextView) layout.findViewById(R.id.lastsh_text_line);
        textApprovalStage = (TextView) layout.findViewById(R.id.lastsh_text_shhj);
        textReviewer = layout.findViewById(R.id.lastsh_text_shr);
        textOpinion = layout.findViewById(R.id.lastsh_text_yj);
        textReason = layout.findViewById(R.id.lastsh_text_yy);
        statusImage = layout.findViewById(R.id.lastsh_image_zt);
        textLayout = layout.findViewById(R.id.lastsh_text_layout);
        fileLayout = layout.findViewById(R.id.layout_file);
        fileList = layout.findViewById(R.id.zdy_layout_list);
        if(shArea!=null) {
            if (lineVisible) {
                textLine.setVisibility(View.VISIBLE);
            } else {
                textLine.setVisibility(View.GONE);
            }
            // The two values are joined with no separator, and a null value appears as the text
            // null.
            textApprovalStage.setText(shArea.getShsj() + shArea.getShhj());
            // Trimmed values are what is shown; a value of only spaces counts as empty and hides
            // the line, e.g. "  " hides the reviewer line.
            if (shArea.getShxm() != null && shArea.getShxm().trim().length() > 0) {
                textReviewer.setText("审核人：" + shArea.getShxm().trim());
                textReviewer.setVisibility(View.VISIBLE);
            } else {
                textReviewer.setVisibility(View.GONE);
            }
            if (shArea.getShjgmc() != null&&shArea.getShjgmc().trim().length()>0) {
                textOpinion.setText("状态：" + shArea.getShjgmc().trim());
                textOpinion.setVisibility(View.VISIBLE);
            } else {
                textOpinion.setVisibility(View.GONE);
            }
            if (shArea.getShyy() != null&&shArea.getShyy().trim().length()>0) {
                textReason.setText("审核意见：" + shArea.getShyy().trim());
                textReason.setVisibility(View.VISIBLE);
            } else {
                textReason.setVisibility(View.GONE);
            }
            // "1" shows ic_ty, "0" ic_bty, "2" ic_th and "3" ic_wdd; null or any other code, e.g.
            // "5", falls to the last branch and also shows ic_ty.
            if (shArea.getShjg() != null && shArea.getShjg().equals("1")) {
                statusImage.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_ty));
            } else if (shArea.getShjg() != null && shArea.getShjg().equals("0")) {
                statusImage.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_bty));
            } else if (shArea.getShjg() != null && shArea.getShjg().equals("2")) {
                statusImage.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_th));
            } else if (shArea.getShjg() != null && shArea.getShjg().equals("3")) {
                statusImage.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_wdd));
            }else{
                statusImage.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_ty));
            }
            //附件
            if (shArea.getFilearray() != null && shArea.getFilearray().size() > 0) {
                fileLayout.setVisibility(VISIBLE);
                FileCkAdapter adapter = new FileCkAdapter(context, true);
                fileList.setAdapter(adapter);
                adapter.setFiles(shArea.getFilearray());
            } else {
                fileLayout.setVisibility(GONE);
            }
        }else{
            //无审核信息，移除
            textLayout.removeAllViews();
        }
    }

    /**
     * Inflation constructor: nothing is inflated, so every view field stays null and no record is
     * shown.
     */
    public LastShOption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastShOption(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
