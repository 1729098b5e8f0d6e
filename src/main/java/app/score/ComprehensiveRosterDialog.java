/*
 * Shows a dialog that lists the people attached to one detail record and titles the list with that
 * record's name. bindData stores the detail and its title, then populate copies each person's
 * number, name and sex into ZyckztBean.ResultSetBean rows and attaches a new PersonAdapter to the
 * list view. A background thread then posts back to the UI thread to refresh the adapter and set
 * the title. The list and title views are only assigned in onCreate, so bindData must run after
 * the dialog has been created, for example after show().
 */
package app.score;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.XSCJFB.bean.ZhcjBean;
import com.dorlalia.activity_kb_common.bean.xueyouquan.bean.ZyckztBean;

import java.util.ArrayList;
import java.util.List;

public class ComprehensiveRosterDialog extends Dialog {
    private ListView listView;
    private ImageView closeButton;
    private TextView titleView;
    /**
     * Reused across bindData calls; populate clears it before refilling it, and the adapter holds
     * this same list.
     */
    private List<ZyckztBean.ResultSetBean> people = new ArrayList<>();
    private String title;
    private ZhcjBean.ResultsetBean.TsqksetBean detail;

    public ComprehensiveRosterDialog(Activity activity, int theme) {
        super(activity, theme);
    }

    /**
     * Needs listView from onCreate and a detail whose getRyset() is non-null; an empty ryset gives
     * an empty list.
     */
    private void populate(Activity activity) {
        people.clear();
        for (int i = 0; i < detail.getRyset().size(); i++) {
            ZhcjBean.ResultsetBean.TsqksetBean.RysetBean bean = detail.getRyset().get(i);
            // Only the number, name and sex are copied; the other constructor arguments are passed
            // as null.
            people.add(new ZyckztBean.ResultSetBean(bean.getXh(), null, bean.getXm(), null, bean.getXb(), null, null));
        }
        PersonAdapter adapter = new PersonAdapter(activity, people);
        listView.setAdapter(adapter);
        // The thread does no work of its own; it only hands off to refreshList, so the notify and
        // title update run after populate has returned.
        new Thread() {
            @Override
            public void run() {
                super.run();
                //刷新UI
                refreshList(activity, adapter);
            }
        }.start();
    }

    public void bindData(Activity activity, ZhcjBean.ResultsetBean.TsqksetBean detail) {
        this.detail = detail;
        // The title is stored before populate so that the refresh posted from populate can show
        // it.
        this.title = detail.getTsqkmc();
        populate(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cjfdialogrs_dialog_style);
        // Lets a tap outside the dialog dismiss it, as the close button does.
        this.setCanceledOnTouchOutside(true);
        titleView = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.ckjc);
        closeButton = (ImageView) findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void refreshList(Activity activity, PersonAdapter adapter) {
        // The worker thread may not touch views, so the adapter notify and the title change are
        // posted to the activity's UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                titleView.setText(title + "人员名单");
            }
        });
    }
}
