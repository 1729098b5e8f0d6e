package ui.readers;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xueyouquan.bean.ZyckztBean;

import java.util.ArrayList;
import java.util.List;

import config.Logger;
import ui.adapter2.ZyckztAdapter;

/**
 * Lists readers. State 1 titles the list "已看人员" and state 2 "未看人员". Any other state leaves the
 * list and title untouched.
 */
public class ReaderListDialog extends Dialog {

    private TextView titleView;
    private ListView listView;
    private ImageView closeView;
    private List<ZyckztBean.ResultSetBean> readerList = new ArrayList<>();
    private List<ZyckztBean.ResultSetBean> pendingList = new ArrayList<>();
    private int state;

    public ReaderListDialog(Activity activity, int themeResId) {
        super(activity, themeResId);

    }

    private void refreshList(final Activity activity) {
        Logger.e("KcbCxActivity","read.size() = "+pendingList.size() + "  state = " + state);
        if (state == 1) {
            final ZyckztAdapter adapter = new ZyckztAdapter(activity, pendingList);
            listView.setAdapter(adapter);
            // The thread only hands work to updateTitle, which posts it back to the UI thread.
            new Thread() {
                public void run() {
                    super.run();
                    updateTitle(activity, adapter);
                }
            }.start();

        } else if (state == 2) {
            final ZyckztAdapter adapter = new ZyckztAdapter(activity, pendingList);
            listView.setAdapter(adapter);

            new Thread() {
                public void run() {
                    super.run();
                    updateTitle(activity, adapter);
                }
            }.start();

        }

    }

    /**
     * titleView and listView are only assigned in onCreate, so call this after the dialog has been
     * shown or created.
     */
    public void showReaders(Activity activity,List<ZyckztBean.ResultSetBean> pendingList, int state) {
        // The caller's list is kept by reference, so the adapter sees later changes the caller
        // makes to it.
        this.pendingList = pendingList;
        this.state = state;
        refreshList(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dorlalia.activity_kb_common.R.layout.xyqckrs_dialog_style);
        setCanceledOnTouchOutside(true);
        titleView = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(com.dorlalia.activity_kb_common.R.id.ckjc);
        closeView = (ImageView) findViewById(com.dorlalia.activity_kb_common.R.id.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Views and notifyDataSetChanged must be touched on the UI thread. state is read when the
     * runnable runs, not when it was posted.
     */
    private void updateTitle(final Activity activity, final ZyckztAdapter adapter) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                if (state == 1) {
                    titleView.setText("已看人员");
                } else if (state == 2) {
                    titleView.setText("未看人员");
                }

            }
        });
    }
}
