/*
 * Shows one in-class exercise question for answering and reports each selection to the hosting
 * KtlxHdActivity. onCreateView draws the numbered stem with its choice tag and creates one option
 * view per KtlxXxBean, pre-checking options found in the earlier answer. It keeps those views in
 * options, in the same order as the beans, so click handlers can map a position back to a label.
 * Clicks apply single- or multiple-choice rules and call updateAnswerState with the question's
 * zero-based index. setContext, setQuestion and setQuestionNo must be called before the view is
 * created.
 */
package app.pelrezo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KtlxTmBean;
import com.dorlalia.activity_kb_common.bean.KtlxXxBean;
import com.dorlalia.activity_kb_common.ui.activity.ktlx.KtlxHdActivity;
import com.dorlalia.activity_kb_common.ui.activity.ktlx.option.KtlxXxOPtion;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

/**
 * 课堂练习答题页面
 */
public class ExerciseFragment extends Fragment {

    private int questionNo;
    private KtlxTmBean question;
    private Context context;
    /**
     * Held only through isAnswered and setAnswered; the view code here neither reads nor writes
     * it.
     */
    private boolean answered;

    /**
     * Option views of the current layout, index-aligned with question.getXtxx(). It is recreated
     * in onCreateView, so a rebuilt view starts without entries from the previous one.
     */
    List<KtlxXxOPtion> options;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ktlx_hd,container,false);
        TextView textView = (TextView) view.findViewById(R.id.tv_ksdt);
        options = new ArrayList<>();
        // A missing question is replaced by an empty bean with no options. The page then shows the
        // placeholder stem and no option rows.
        if (question==null){
            ArrayList<KtlxXxBean> arrayList = new ArrayList<>();
            question = new KtlxTmBean("","","","","","","",arrayList);
        }

        String studa = "";
        // This is the student's earlier answer. Options whose label occurs in it are shown with
        // showChecked() and the rest with showUnchecked().
        if(question!=null && question.getStuda()!=null){
            studa = question.getStuda();
        }
        String s ;
        if(question.getTx()!=null && question.getTx().equals("0")){
            s = "[单选]";
        }else{
            s = "[多选]";
        }
        String content = question.getTg();
        // An empty stem is shown as "教师口述题干", and empty option content is replaced with "教师口述内容"
        // in the same way below.
        if(question.getTg().equals("")){
            content = "教师口述题干";
        }
        // Tag colouring uses the same offsets as the review page. For questionNo 3 the text
        // "3、[多选]…" is coloured from index 2 to 6.
        SpannableString sp=new SpannableString(questionNo+"、"+s+content);
        ForegroundColorSpan foregroundColorSpan =new ForegroundColorSpan(ColorUtil.getColor(context,R.color.theme_mint_blue));
        if(questionNo < 10){
            sp.setSpan(foregroundColorSpan,2,6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if(questionNo <100){
            sp.setSpan(foregroundColorSpan,3,7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            sp.setSpan(foregroundColorSpan,4,8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(sp);
        LinearLayout ktlx_option_banner = (LinearLayout)view.findViewById(R.id.ktlx_option_banner);
        List<KtlxXxBean> xx = question.getXtxx();
        int size = xx.size();
        for (int i = 0; i < size; i++) {

            KtlxXxBean ktlxXxBean = xx.get(i);
            KtlxXxOPtion ktlxXxOPtion = new KtlxXxOPtion(context);
            ktlxXxOPtion.getOptionXh().setText(ktlxXxBean.getXxbh());
            if(ktlxXxBean.getXxnr().equals("")){
                content = "教师口述内容";
            }else{
                content = ktlxXxBean.getXxnr();
            }
            ktlxXxOPtion.getOptionText().setText(content);
            if(studa.indexOf(ktlxXxBean.getXxbh())>-1){
                ktlxXxOPtion.showChecked();
            }else{
                ktlxXxOPtion.showUnchecked();
            }
            ktlxXxOPtion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String daId = "";
                    // For single choice, every option is reset with showUnchecked() and only the tapped one
                    // gets showChecked(). The choice goes to the activity with the zero-based index
                    // questionNo - 1. context must be a KtlxHdActivity, or the cast fails.
                    if ("0".equals(question.getTx())) {
                        // Each pass unchecks one option and re-checks the tapped one. After the
                        // loop only the tapped option is checked, and daId holds its label.
                        for (int i = 0; i < options.size(); i++) {
                            KtlxXxOPtion ktlxXxOPtion2 = options.get(i);
                            ktlxXxOPtion2.showUnchecked();
                            daId = ktlxXxBean.getXxbh();
                            ktlxXxOPtion.showChecked();
                        }
                        ((KtlxHdActivity) context).updateAnswerState(questionNo - 1, true, daId);
                    } else {
                        // For multiple choice, the tapped option is toggled according to isSelect(). Then
                        // the labels of every option for which isSelect() is true are collected in option
                        // order.
                        if (ktlxXxOPtion.isSelect()) {
                            ktlxXxOPtion.showUnchecked();
                        } else {
                            ktlxXxOPtion.showChecked();
                        }
                        boolean flag = false;
                        for (int i = 0; i < options.size(); i++) {
                            KtlxXxOPtion ktlxXxOPtion1 = options.get(i);
                            if (ktlxXxOPtion1.isSelect()) {
                                // Labels are joined with commas in option order. With A and C
                                // selected the loop builds "A,C,", and the cut below removes the
                                // trailing comma to give "A,C".
                                daId += xx.get(i).getXxbh() + ",";
                                flag = true;
                            }
                        }
                        // If the toggle left nothing selected, the question is reported as
                        // unanswered with an empty answer string.
                        if (flag) {
                            daId = daId.substring(0, daId.length() - 1);
                            ((KtlxHdActivity) context).updateAnswerState(questionNo - 1, true, daId);
                        } else {
                            ((KtlxHdActivity) context).updateAnswerState(questionNo - 1, false, "");
                        }
                    }
                }
            });
            // The view is added to the layout and to options at the same index i, so
            // options.get(i) and xx.get(i) refer to the same choice inside the click handler.
            ktlx_option_banner.addView(ktlxXxOPtion);
            options.add(ktlxXxOPtion);
        }
        return view;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setQuestion(KtlxTmBean question) {
        this.question = question;
    }

    public void setQuestionNo(int questionNo) {
        this.questionNo = questionNo;
    }
}
