/*
 * Builds a read-only review page for one answered question from a KtlxZqdaBean. The page holds a
 * numbered stem with a coloured choice tag, the option list with correct options highlighted, the
 * correct and given answers, a verdict and the text from getJx(). The host must call setContext,
 * setBean and setQuestionNo before the view is created, because onCreateView reads all three
 * fields. It also uses the stored context, not the attached one, for colours and option views.
 * Each onCreateView call rebuilds everything from the bean, and nothing is kept between calls.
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
import com.dorlalia.activity_kb_common.bean.KtlxXxBean;
import com.dorlalia.activity_kb_common.bean.KtlxZqdaBean;
import com.dorlalia.activity_kb_common.ui.activity.ktlx.option.KtlxXxOPtion;

import java.util.List;

import config.ColorUtil;
import config.DensityUtil;

public class AnswerReviewFragment extends Fragment {

    private KtlxZqdaBean bean;
    /**
     * Supplied by setContext and returned by getContext(). It is used for colours, dp conversion
     * and constructing option views, so it must be set before onCreateView runs.
     */
    private Context context;
    /**
     * One-based number printed before the stem; its digit count chooses the span offsets below.
     */
    private int questionNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ktlx_da,container,false);
        TextView tv_zqda_ksdt = (TextView) view.findViewById(R.id.tv_zqda_ksdt);
        LinearLayout ktlx_option_banner = (LinearLayout)view.findViewById(R.id.ktlx_option_banner);
        //答案
        TextView zqda = (TextView)view.findViewById(R.id.zqda);
        TextView nda = (TextView)view.findViewById(R.id.ndda);
        TextView zqda_jl = (TextView)view.findViewById(R.id.zqda_jl);
        TextView zqda_jx = (TextView)view.findViewById(R.id.zqda_jx);
        TextView ddda_tv = (TextView)view.findViewById(R.id.ndda_tv);

        KtlxZqdaBean ktlxZqdaBean = bean;
        // Without a bean, the inflated layout is returned with none of its views filled.
        if(ktlxZqdaBean==null){
            return view;
        }
        String s ;
        // getTx() equal to "0" gives the "[单选]" tag; any other value, including null, gives
        // "[多选]".
        if(bean!=null && bean.getTx()!=null&& bean.getTx().equals("0")){
            s = "[单选]";
        }else{
            s = "[多选]";
        }
        //题干+题型
        SpannableString sp=new SpannableString(questionNo+"、"+s+bean.getTg());
        ForegroundColorSpan foregroundColorSpan =new ForegroundColorSpan(ColorUtil.getColor(context,R.color.theme_mint_blue));
        // The span covers the four-character tag that follows the number and "、". For questionNo 7
        // the text starts "7、[单选]", so indexes 2 to 6 cover the tag. For 42 the range shifts to
        // 3..7, and from 100 up it is 4..8, which fits three-digit numbers.
        if(questionNo < 10){
            sp.setSpan(foregroundColorSpan,2,6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if(questionNo <100){
            sp.setSpan(foregroundColorSpan,3,7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            sp.setSpan(foregroundColorSpan,4,8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_zqda_ksdt.setText(sp);

        //选项
        List<KtlxXxBean> xx = bean.getXtxx();
        int size = xx.size();
        String zqda_str1 = bean.getZqda();

        for (int i = 0; i < size; i++) {

            KtlxXxBean ktlxXxBean = xx.get(i);
            KtlxXxOPtion ktlxXxOPtion = new KtlxXxOPtion(context);
            ktlxXxOPtion.getOptionXh().setText(ktlxXxBean.getXxbh());
            ktlxXxOPtion.getOptionText().setText(ktlxXxBean.getXxnr());
            // Adds 5dp of top padding so consecutive option rows are spaced apart.
            ktlxXxOPtion.setPadding(0,DensityUtil.dp2px(context,5.0F),0,0);
            // This is a substring match. An option counts as correct when its label occurs
            // anywhere in the correct-answer string, e.g. "B" in "A,B". Those options get setHighlightStyle() and
            // the rest get setNormalStyle().
            if(zqda_str1.indexOf(ktlxXxBean.getXxbh())>-1){
                ktlxXxOPtion.setHighlightStyle();
            }else{
                ktlxXxOPtion.setNormalStyle();
            }
            ktlx_option_banner.addView(ktlxXxOPtion);
        }
        //答案
        zqda.setText(zqda_str1);
        // getXzjg() is shown as the student's own answer, and its colour is set below according to
        // the verdict.
        nda.setText(bean.getXzjg());
        //答案正确与否
        if(bean.getIszq().equals("1")){
            zqda_jl.setText("回答正确");
            zqda_jl.setTextColor(ColorUtil.getColor(context,R.color.theme_mint_blue));
            nda.setTextColor(ColorUtil.getColor(context,R.color.theme_mint_blue));
        }else if(bean.getIszq().equals("0")){
            zqda_jl.setText("回答错误");
            zqda_jl.setTextColor(ColorUtil.getColor(context,R.color.red_fzs));
            nda.setTextColor(ColorUtil.getColor(context,R.color.red_fzs));
        }else{
            zqda_jl.setVisibility(View.GONE);
            ddda_tv.setText("　未答题");
        }
        //解析
        zqda_jx.setText(bean.getJx());

        return view;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setBean(KtlxZqdaBean bean) {
        this.bean = bean;
    }

    public void setQuestionNo(int questionNo) {
        this.questionNo = questionNo;
    }
}
