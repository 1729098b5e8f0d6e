package adapter;

import android.content.Context;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnWpfBeanList.WpfBean;

/**
 * Editable rows of the goods-fee list (物品费用明细, WpfActivity), over FyRowAdapter: reason, approver,
 * receiver, goods, unit price, quantity, fee and one attached image per row. Save, delete and image picking
 * go to the ItemCallback.
 */
public class WpfListAdapter extends FyRowAdapter<WpfBean> {

    private ItemCallback listener;

    public WpfListAdapter(Context context) {
        super(context, R.layout.adapter_wpf, R.id.text_sy, R.id.text_pzr, R.id.text_jsz, R.id.text_wp, R.id.text_dj,
                R.id.text_sl, R.id.text_fy);
    }

    public void setCallback(ItemCallback listener) {
        this.listener = listener;
    }

    @Override
    protected String[] values(WpfBean bean) {
        return new String[]{bean.getSy(), bean.getPzr(), bean.getJszhzw(), bean.getWp(), bean.getDj(), bean.getSl(), bean.getFy()};
    }

    @Override
    protected void setValues(WpfBean bean, String[] v) {
        bean.setSy(v[0]);
        bean.setPzr(v[1]);
        bean.setJszhzw(v[2]);
        bean.setWp(v[3]);
        bean.setDj(v[4]);
        bean.setSl(v[5]);
        bean.setFy(v[6]);
    }

    @Override
    protected String imageUrl(WpfBean bean) {
        return bean.getImageUrl();
    }

    @Override
    protected String isWebUrl(WpfBean bean) {
        return bean.getIsWebUrl();
    }

    @Override
    protected void clearImage(WpfBean bean) {
        bean.setImageUrl("");
    }

    @Override
    protected void save(WpfBean bean) {
        listener.onSubmit(bean);
    }

    @Override
    protected void delete(WpfBean bean) {
        listener.onDelete(bean);
    }

    @Override
    protected void pickImage(int position) {
        listener.onSelectImage(position);
    }

    public interface ItemCallback {
        void onSelectImage(int position);

        void onDelete(WpfBean item);

        void onSubmit(WpfBean item);
    }
}
