/*
 * Shows a dialog that lists the people of one YxcjfbBean detail entry under that entry's name.
 * bindData records the detail and title and calls populate. populate rebuilds the shared people
 * list from getRyset(), keeping only number, name and sex, and gives it to a new PersonAdapter. A
 * started thread then uses refreshList to notify the adapter and set the title on the UI thread.
 * onCreate binds the views, so bindData must come after the dialog is created.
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
import com.dorlalia.activity_kb_common.bean.XSCJFB.bean.YxcjfbBean;
import com.dorlalia.activity_kb_common.bean.xueyouquan.bean.ZyckztBean;

import java.util.ArrayList;
import java.util.List;

public class RosterDialog extends Dialog{
    private ListView listView;
    private ImageView closeButton;
    private TextView titleView;
    /**
     * The same list instance is cleared and refilled on each bind and is shared with the adapter.
     */
    private List<ZyckztBean.ResultSetBean> people=new ArrayList<>();
    private String title;
    private YxcjfbBean.ResultsetBean.TsqksetBean detail;
    public RosterDialog(Activity activity, int theme) {
        super(activity, theme);
    }
    /**
     * Throws if called before onCreate has set listView, or if getRyset() returns null.
     */
    private void populate(Activity activity){
        people.clear();
        for (int i=0;i<detail.getRyset().size();i++){
            YxcjfbBean.ResultsetBean.TsqksetBean.RysetBean bean= detail.getRyset().get(i);
            // Person number, name and sex are carried over; the other fields of the new bean are
            // null.
            people.add(new ZyckztBean.ResultSetBean(bean.getXh(), null,bean.getXm(), null,bean.getXb(),null,null));
        }
        PersonAdapter adapter=new PersonAdapter(activity,people);
        listView.setAdapter(adapter);
        // The thread only posts back to the UI thread, which defers the refresh until after
        // populate returns.
        new Thread(){
            @Override
            public void run() {
                super.run();
                //刷新UI
                refreshList(activity,adapter);
            }
        }.start();
    }
    public void bindData(Activity activity, YxcjfbBean.ResultsetBean.TsqksetBean detail){
        this.detail=detail;
        // The title must be set before populate, because the refresh posted from populate reads
        // it.
        this.title=detail.getTsqkmc();
        populate(activity);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cjfdialogrs_dialog_style);
        // A touch outside the dialog closes it, as the close icon does.
        this.setCanceledOnTouchOutside(true);
        titleView =(TextView)findViewById(R.id.title);
        listView =(ListView)findViewById(R.id.ckjc);
        closeButton=(ImageView)findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    private void refreshList(Activity activity,PersonAdapter adapter){
        // View updates are posted to the UI thread because refreshList is called from the
        // background thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                titleView.setText(title+"人员名单");
            }
        });
    }
}
