/*
 * Shows a list of entries under the title 教学日志. It opens MakeJxrzActivity either blank, from the
 * 添加 title action, or prefilled from a tapped entry. onCreate sets the layout, then initViews
 * configures the inherited title bar, parses a fixed JSON sample into a BxListBean with Gson, and
 * calls showBxList. showBxList copies the parsed entries into bxdList, which both the
 * BxListAdapter and clickListener read by position, attaches the adapter, and starts a thread
 * whose only work is to post notifyDataSetChanged back to the UI thread.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxrzdemo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.jxrzdemo.bean.BxListBean;

import java.util.ArrayList;
import java.util.List;

import com.dorlalia.activity_kb_common.ui.activity.repair.adapter.BxListAdapter;

public class JxrzActivity extends ValvotorBtnActivityRe implements BxListAdapter.ItemClickListener{
    /**
     * Set to this in onCreate and used to build intents and the adapter, so it is null until
     * onCreate has run.
     */
    private Context context;
    private ListView listView;
    private BxListBean bxListBean;
    private BxListAdapter adapter;
    /**
     * Shared state: the adapter is built on this list, and clickListener reads it by the index
     * found in the clicked view's tag.
     */
    private List<BxListBean.BxdBean> bxdList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxrz);
        // This must be set before initViews, because showBxList passes context to the adapter
        // immediately.
        context=this;
        initViews();
    }
    private void initViews() {
        titleText.setText("教学日志");
        // The two right icons are made INVISIBLE rather than GONE, so they keep their space in the
        // title bar while only the 添加 text is offered.
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.VISIBLE);
        followText.setText("添加 ");
        followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, MakeJxrzActivity.class);
                startActivity(intent);
            }
        });

        listView=(ListView)findViewById(R.id.listView);
        // Demo list parsed from a bundled JSON sample
        bxListBean = new GsonBuilder()
                .setLenient()
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .setPrettyPrinting()
                .create()
                .fromJson("{\"bxd\":[{\"clsm\":\"\",\"thruuid\":\"\",\"bxrdh\":\"111222\",\"bxsj\":\"2019-08-16 14:41:59.0\",\"pjjg\":\"\",\"bxryxbdm\":\"01\",\"lbdm\":\"w7231565750094286768\",\"slrzh\":\"1000001\",\"fwgs\":\"\",\"bxryxbmc\":\"[01]教育学院\",\"bxms\":\"等你呢读读记记\",\"wxywc\":\"\",\"bxrzh\":\"100000000001\",\"bxdh\":\"1908160004\",\"slrsf\":\"TEA\",\"wcruuid\":\"\",\"zt\":\"1\",\"thrxm\":\"\",\"bxrxm\":\"统计学\",\"clsjwfyj\":\"0\",\"bxdd\":\"记得记得记得记得哈哈哈哈\",\"bxrzjqr\":\"\",\"lbmc\":\"多媒体电脑呵呵呵呵\",\"bxruuid\":\"7201520488159305892\",\"bxrsf\":\"STU\",\"thrzh\":\"\",\"slsj\":\"2019-09-19 18:51:47.0\",\"yjclsj\":\"\",\"wcrsf\":\"\",\"wcrzh\":\"\",\"wcrxm\":\"\",\"thsm\":\"\",\"slrxm\":\"高等数学\",\"thrsf\":\"\",\"pjsj\":\"\",\"wcsj\":\"\",\"thsj\":\"\",\"xxdm\":\"00000\",\"slruuid\":\"00000_1000001\"},{\"clsm\":\"\",\"thruuid\":\"\",\"bxrdh\":\"13800000000\",\"bxsj\":\"2019-09-09 09:25:16.0\",\"pjjg\":\"\",\"bxryxbdm\":\"09\",\"lbdm\":\"w7231565750094286768\",\"slrzh\":\"1000001\",\"fwgs\":\"\",\"bxryxbmc\":\"[09]工商管理学院\",\"bxms\":\"来来来\",\"wxywc\":\"\",\"bxrzh\":\"1000001\",\"bxdh\":\"1909090002\",\"slrsf\":\"TEA\",\"wcruuid\":\"\",\"zt\":\"1\",\"thrxm\":\"\",\"bxrxm\":\"张三\",\"clsjwfyj\":\"1\",\"bxdd\":\"来来来\",\"bxrzjqr\":\"\",\"lbmc\":\"多媒体电脑\",\"bxruuid\":\"00000_1000001\",\"bxrsf\":\"TEA\",\"thrzh\":\"\",\"slsj\":\"2019-09-09 09:25:27.0\",\"yjclsj\":\"\",\"wcrsf\":\"\",\"wcrzh\":\"\",\"wcrxm\":\"\",\"thsm\":\"\",\"slrxm\":\"张三\",\"thrsf\":\"\",\"pjsj\":\"\",\"wcsj\":\"\",\"thsj\":\"\",\"xxdm\":\"00000\",\"slruuid\":\"00000_1000001\"},{\"clsm\":\"\",\"thruuid\":\"\",\"bxrdh\":\"13800000000\",\"bxsj\":\"2019-09-19 18:52:02.0\",\"pjjg\":\"\",\"bxryxbdm\":\"09\",\"lbdm\":\"w7231565750094286768\",\"slrzh\":\"1000001\",\"fwgs\":\"\",\"bxryxbmc\":\"[09]工商管理学院\",\"bxms\":\"天咯啦咯了\",\"wxywc\":\"\",\"bxrzh\":\"1000001\",\"bxdh\":\"1909190001\",\"slrsf\":\"TEA\",\"wcruuid\":\"\",\"zt\":\"1\",\"thrxm\":\"\",\"bxrxm\":\"高等数学\",\"clsjwfyj\":\"0\",\"bxdd\":\"天咯啦咯了\",\"bxrzjqr\":\"\",\"lbmc\":\"多媒体电脑\",\"bxruuid\":\"00000_1000001\",\"bxrsf\":\"TEA\",\"thrzh\":\"\",\"slsj\":\"2019-09-19 18:52:11.0\",\"yjclsj\":\"\",\"wcrsf\":\"\",\"wcrzh\":\"\",\"wcrxm\":\"\",\"thsm\":\"\",\"slrxm\":\"张三\",\"thrsf\":\"\",\"pjsj\":\"\",\"wcsj\":\"\",\"thsj\":\"\",\"xxdm\":\"00000\",\"slruuid\":\"00000_1000001\"}]}\n"
                ,BxListBean.class);
        // This call has to come after bxListBean is assigned, because showBxList reads its entries
        // straight away.
        showBxList();
    }
    private void showBxList() {
        // addAll appends rather than replaces, so calling showBxList a second time would list
        // every entry twice.
        bxdList.addAll(bxListBean.getBxd());
        listView.setVisibility(View.VISIBLE);
        // The adapter receives bxdList itself and this activity as its ItemClickListener, so taps
        // on rows come back to clickListener.
        adapter=new BxListAdapter(context,bxdList,this,1);
        listView.setAdapter(adapter);
        // The thread does no loading of its own. It only calls refreshAdapter, which moves the
        // notifyDataSetChanged call onto the UI thread.
        new Thread(){
            @Override
            public void run() {
                super.run();
                refreshAdapter();
            }
        }.start();

    }

    @Override
    public void clickListener(View view) {
        // The clicked view's tag is cast to Integer and used as an index into bxdList, so the tag
        // must hold a valid position in that list.
        BxListBean.BxdBean bean=bxdList.get((Integer) view.getTag());
        Intent intent=new Intent(context,MakeJxrzActivity.class);
        // The name extra joins bxdd, lbmc and bxms with single spaces. For example, an entry with
        // bxdd "A", lbmc "B" and bxms "C" yields "A B C".
        intent.putExtra("name",bean.getBxdd()+" "+bean.getLbmc()+" "+bean.getBxms());
        intent.putExtra("kcname",bean.getBxrxm());
        startActivity(intent);
    }
    private void refreshAdapter() {
        // runOnUiThread runs the Runnable immediately when already on the UI thread and posts it
        // otherwise, which lets the worker thread from showBxList call this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
