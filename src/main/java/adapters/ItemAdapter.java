package adapters;

import android.content.Context;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnQtfyBeanList.QtfyBean;

import java.util.List;

import adapter.FyRowAdapter;

/**
 * Editable rows of the other-fee list (其它费用明细, QtfyActivity), over adapter.FyRowAdapter: fee note, fee
 * and one attached image per row. Save, delete and image picking go to the Callback.
 * QtfyActivity names this class; the first commit's zgjbxx.ItemAdapter can't serve it: it shows one Item
 * name a row (adapter_item_text) and reports a tap by position, with no fields to edit, no image and no
 * save or delete.
 */
public class ItemAdapter extends FyRowAdapter<QtfyBean> {

    private Callback callback;

    public ItemAdapter(Context context) {
        super(context, R.layout.adapter_qtfy, R.id.text_fysm, R.id.text_fy);
    }

    public void setData(List<QtfyBean> data) {
        setItems(data);
    }

    public List<QtfyBean> getData() {
        return getItems();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected String[] values(QtfyBean bean) {
        return new String[]{bean.getFysm(), bean.getFy()};
    }

    @Override
    protected void setValues(QtfyBean bean, String[] v) {
        bean.setFysm(v[0]);
        bean.setFy(v[1]);
    }

    @Override
    protected String imageUrl(QtfyBean bean) {
        return bean.getImageUrl();
    }

    @Override
    protected String isWebUrl(QtfyBean bean) {
        return bean.getIsWebUrl();
    }

    @Override
    protected void clearImage(QtfyBean bean) {
        bean.setImageUrl("");
    }

    @Override
    protected void save(QtfyBean bean) {
        callback.save(bean);
    }

    @Override
    protected void delete(QtfyBean bean) {
        callback.confirmDelete(bean);
    }

    @Override
    protected void pickImage(int position) {
        callback.pickImage(position);
    }

    public interface Callback {
        void confirmDelete(QtfyBean item);

        void save(QtfyBean item);

        void pickImage(int position);
    }
}
