package app.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.XiaoXiBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.BadgeView;

import java.util.List;

import app.adapter2.GenericTemplateAdapter;
import app.menu.DrawableLoader;
import app.ui.status.StatusFragment;
import push.message.MessageListFragment;

/**
 * 消息中心菜单列表适配器
 */

public class MessageMenuAdapter extends GenericTemplateAdapter<XiaoXiBean.ResultSetBean> {
    Context context5;
    public MessageMenuAdapter(Context con, List<XiaoXiBean.ResultSetBean> list) {
        super(con,  list);
        this.context5 = con;
        // Field initializers run after super(...) returns and before this line, so itemListener is
        // already assigned when it is handed over here.
        setBinder(itemListener);
    }

    ItemBinder itemListener = new ItemBinder() {
        @Override
        public void initView(View view, Object tag) {
            ViewHolder holder = (ViewHolder) tag;
            holder.nameView = (TextView) view.findViewById(R.id.xiaoxi_menuname);
            holder.iconView = (ImageView) view.findViewById(R.id.xiaoxi_menuicon);
            holder.container = (LinearLayout) view.findViewById(R.id.jrkc_rightarea);
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_xiaoxi_item;
        }

        @Override
        public Object createTag() {
            return new ViewHolder();
        }

        @Override
        public void bindView(Object holder1, int index) {
            // Any failure while binding is only printed, and the row keeps whatever was set before
            // the failure.
            try {
                final XiaoXiBean.ResultSetBean item = getItem(index);
                ((ViewHolder) holder1).nameView.setText(item.getLxmc());
                // The icon drawable is looked up by name, e.g. type "dbrw" gives "xiaoxi_dbrw".
                String menuIconName = "xiaoxi_" + item.getLx();
                int menuIconDrawableId = DrawableLoader.getDrawableId(menuIconName,context5);
                ((ViewHolder) holder1).iconView.setImageResource(menuIconDrawableId);
                // A badge appears for any non-null count other than the exact string "0", so "" or
                // "00" still show one.
                if (item.getUnreadnum()!=null&&!item.getUnreadnum().equals("0")){
                    BadgeView qq = new BadgeView(context5, ((ViewHolder) holder1).nameView);
                    qq.setGravity(Gravity.CENTER);
                    qq.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    qq.setTextColor(Color.WHITE);
                    qq.setBackgroundResource(R.drawable.text_stye_yuandian);
                    qq.setBadgePosition(2);
                    qq.show();
                }

                ((ViewHolder) holder1).container.setOnClickListener(new View.OnClickListener() {//按消息类型打开对应页面
                    @Override
                    public void onClick(View v) {
                        // This runs after bindView has returned, outside its try block, so a null
                        // type throws here. Types other than the five listed do nothing. Only
                        // "czt" opens StatusFragment, and it carries no "lx" extra.
                        if (item.getLx().equals("dbrw")){
                            Intent intent = new Intent(context5, MessageListFragment.class);
                            intent.putExtra("lx","dbrw");
                            context5.startActivity(intent);
                        }else if (item.getLx().equals("zxxx")){
                            Intent intent = new Intent(context5, MessageListFragment.class);
                            intent.putExtra("lx","zxxx");
                            context5.startActivity(intent);
                        }else if (item.getLx().equals("txxx")){
                            Intent intent = new Intent(context5, MessageListFragment.class);
                            intent.putExtra("lx","txxx");
                            context5.startActivity(intent);
                        }else if (item.getLx().equals("czt")){
                            Intent intent = new Intent(context5, StatusFragment.class);
                            context5.startActivity(intent);
                        }else if (item.getLx().equals("webxx")){
                            Intent intent = new Intent(context5, MessageListFragment.class);
                            intent.putExtra("lx","webxx");
                            context5.startActivity(intent);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Row views are found once in initView and reused on every later bind.
     */
    static class ViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public LinearLayout container;
    }

}
