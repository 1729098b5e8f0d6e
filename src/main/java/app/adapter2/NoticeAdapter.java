/*
 * Binds NoticeItem records to rows of a notice list using a view holder, reading each item through
 * the getItem inherited from BaseListAdapter. Each row shows the notice code, title, editor and
 * publish time. A dot icon appears when the item's dot flag is "1". Tapping a row opens
 * NoticeDetailActivity with the notice code and system as extras.
 */
package app.adapter2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zx.NoticeDetailActivity;

import java.util.ArrayList;

import config.Logger;
import app.adapter.BaseListAdapter;
import app.adapter.NoticeItem;

public class NoticeAdapter extends BaseListAdapter<NoticeItem> {
    Context context;
    ArrayList<NoticeItem> notices;

    public NoticeAdapter(Context context, ArrayList<NoticeItem> notices) {
        super(context);
        this.context = context;
        this.notices = notices;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder;
        if (convertView == null) {
            // Child views are looked up once, when a row is first inflated, and kept in the holder
            // stored as the view's tag; recycled rows reuse that holder.
            convertView = LayoutInflater.from(context).inflate(R.layout.notice_adapter_xml, null);
            holder = new NoticeViewHolder();
            holder.codeText = (TextView) convertView.findViewById(R.id.notice_dm);
            holder.titleText = (TextView) convertView.findViewById(R.id.notice_title);
            holder.fontText = (TextView) convertView.findViewById(R.id.ziti);
            holder.editorText = (TextView) convertView.findViewById(R.id.notice_editor);
            holder.publishTimeText = (TextView) convertView.findViewById(R.id.notice_publish_time);
            holder.attachmentIcon = (ImageView) convertView.findViewById(R.id.notice_fujiantubiao);
            holder.dotIcon = (ImageView) convertView.findViewById(R.id.notice_yuandian);
            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }

        final NoticeItem item = getItem(position);
        holder.codeText.setText(item.getNoticeDm());
        holder.titleText.setText(item.getNoticeTitle());
        holder.editorText.setText(item.getNoticeEditor());
        holder.publishTimeText.setText(item.getNoticePublishTime());
        // substring(0) returns the whole string, so the font text shows the full editor name.
        holder.fontText.setText(item.getNoticeEditor().substring(0));
        Logger.e("noticeDatas.getNotice_title().substring(0):", item.getNoticeTitle().substring(0));
        // Only "1" shows the dot; every other value hides it, which also resets recycled rows that
        // had it shown.
        if (item.getDotFlag().equals("1")) {
            holder.dotIcon.setBackgroundResource(R.drawable.yuandian);
            holder.dotIcon.setVisibility(View.VISIBLE);
        } else {
            holder.dotIcon.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, so a recycled row opens the notice now bound to it
        // through the captured final item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,NoticeDetailActivity.class);
                intent.putExtra("notice_dm", item.getNoticeDm());
                intent.putExtra("notice_system",item.getNoticeSystem());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    class NoticeViewHolder {
        TextView codeText;
        TextView titleText;
        TextView fontText;
        TextView editorText;
        TextView publishTimeText;
        ImageView attachmentIcon;
        ImageView dotIcon;
    }
}
