package ui.adapter;

import android.content.Context;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyDate;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnWyfBeanList.WyfBean;

import adapter.FyRowAdapter;

/**
 * Editable rows of the print-fee list (文印费用明细, WyfActivity), over FyRowAdapter: reason, approver, content,
 * unit price, pages, copies, fee, the print type and one attached image per row. Save, delete and image
 * picking go to the ItemActionListener.
 */
public class WyfListAdapter extends FyRowAdapter<WyfBean> {

    private ItemActionListener listener;

    public WyfListAdapter(Context context) {
        super(context, R.layout.adapter_wyf, R.id.text_sy, R.id.text_pzr, R.id.text_wynr, R.id.text_dj,
                R.id.text_ys, R.id.text_fs, R.id.text_fy);
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected String[] values(WyfBean bean) {
        return new String[]{bean.getSy(), bean.getPzr(), bean.getWynr(), bean.getDj(), bean.getYs(), bean.getFs(), bean.getFy()};
    }

    @Override
    protected void setValues(WyfBean bean, String[] v) {
        bean.setSy(v[0]);
        bean.setPzr(v[1]);
        bean.setWynr(v[2]);
        bean.setDj(v[3]);
        bean.setYs(v[4]);
        bean.setFs(v[5]);
        bean.setFy(v[6]);
    }

    /** Print types, as on the add screen (WyfXzActivity); the row's code picks the entry. */
    @Override
    protected void bindMore(View row, WyfBean bean) {
        bindTypes(row, R.id.spinner_wylx, bean, bean.getWylxdm(), "01", "打印", "02", "复印", "03", "装订", "04", "传真");
    }

    @Override
    protected void typeChosen(WyfBean bean, MyDate type) {
        bean.setWylx(type.getMc());
        bean.setWylxdm(type.getDm());
    }

    @Override
    protected String imageUrl(WyfBean bean) {
        return bean.getImageUrl();
    }

    @Override
    protected String isWebUrl(WyfBean bean) {
        return bean.getIsWebUrl();
    }

    @Override
    protected void clearImage(WyfBean bean) {
        bean.setImageUrl("");
    }

    @Override
    protected void save(WyfBean bean) {
        listener.saveItem(bean);
    }

    @Override
    protected void delete(WyfBean bean) {
        listener.confirmDelete(bean);
    }

    @Override
    protected void pickImage(int position) {
        listener.pickImage(position);
    }

    public interface ItemActionListener {
        void pickImage(int position);

        void saveItem(WyfBean item);

        void confirmDelete(WyfBean item);
    }
}
