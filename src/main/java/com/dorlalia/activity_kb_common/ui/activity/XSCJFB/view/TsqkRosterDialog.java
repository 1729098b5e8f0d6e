/*
 * Dialog that lists the members of one group of type YxcjfbBean.ResultsetBean.TsqksetBean.
 * onCreate binds the title, list and close button. show(activity, set) copies the group's members
 * into row beans for a ResultListAdapter and titles the dialog with the group name. That overload
 * does not display the dialog itself. It relies on onCreate having run already, through
 * Dialog.show or create, because the views it uses are assigned there.
 */
package com.dorlalia.activity_kb_common.ui.activity.XSCJFB.view;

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

public class TsqkRosterDialog extends Dialog
{
    private ImageView closeButton;
    private ListView memberListView;
    private String tsqkName;
    private YxcjfbBean.ResultsetBean.TsqksetBean tsqkSet;
    private TextView titleView;
    private List<ZyckztBean.ResultSetBean> members = new ArrayList<ZyckztBean.ResultSetBean>();

    /**
     * The int is passed to Dialog as its theme resource id.
     */
    public TsqkRosterDialog(Activity activity  , int object)
    {
        super(activity,object);
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cjfdialogrs_dialog_style);
        // A touch outside the window dismisses the dialog.
        setCanceledOnTouchOutside(true);
        this.titleView = ((TextView)findViewById(R.id.title));
        this.memberListView = ((ListView)findViewById(R.id.ckjc));
        this.closeButton = ((ImageView)findViewById(R.id.close));
        this.closeButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                TsqkRosterDialog.this.dismiss();
            }
        });
    }

    public void show(Activity activity,YxcjfbBean.ResultsetBean.TsqksetBean tsqkSet)
    {
        this.tsqkSet = tsqkSet;
        this.tsqkName = tsqkSet.getTsqkmc();
        if (this.tsqkSet != null)
            loadMembers(activity);
    }

    private void loadMembers(final Activity activity) {
        // Clearing first means opening the dialog again for another group replaces the rows
        // instead of appending to them.
        members.clear();
        for (int i=0;i<tsqkSet.getRyset().size();i++){
            YxcjfbBean.ResultsetBean.TsqksetBean.RysetBean member = tsqkSet.getRyset().get(i);
            // Only the member's xh, xm and xb are passed; every other constructor argument is
            // null.
            members.add(new ZyckztBean.ResultSetBean(member.getXh(),null,member.getXm(),null,member.getXb(),null,null));
        }
        // The adapter shares the members list, so a later clear and refill changes what this
        // adapter shows.
        final ResultListAdapter adapter = new ResultListAdapter(activity, members);
        memberListView.setAdapter(adapter);
        // The thread does no work of its own. It only posts back to the UI thread, where the
        // adapter refresh and title update run, since views may only be changed there.
        new Thread() {
            @Override
            public void run() {
                super.run();
                refreshMembers(activity, adapter);
            }
        }.start();
    }

    private void refreshMembers(final Activity activity, final ResultListAdapter adapter) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                // The title is the group name followed by a fixed roster suffix.
                titleView.setText(tsqkName + "人员名单");
            }
        });
    }
}
