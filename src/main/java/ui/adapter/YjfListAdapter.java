package ui.adapter;

import android.content.Context;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyDate;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnYjfBeanList.YjfBean;

import adapter.FyRowAdapter;

/**
 * Editable rows of the postage list (邮寄费用明细, YjfActivity), over FyRowAdapter: reason, content, sender,
 * receiver, from, to, fee, phone, the mail type and one attached image per row. Save, delete and image
 * picking go to the ItemActionListener.
 */
public class YjfListAdapter extends FyRowAdapter<YjfBean> {

    private ItemActionListener listener;

    public YjfListAdapter(Context context) {
        super(context, R.layout.adapter_yjf, R.id.text_sy, R.id.text_yjnr, R.id.text_fjr, R.id.text_sjr,
                R.id.text_cfd, R.id.text_mdd, R.id.text_fy, R.id.text_lxdh);
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected String[] values(YjfBean bean) {
        return new String[]{bean.getSy(), bean.getYjnr(), bean.getFjr(), bean.getSjr(), bean.getCfd(), bean.getMdd(),
                bean.getFy(), bean.getLxdh()};
    }

    @Override
    protected void setValues(YjfBean bean, String[] v) {
        bean.setSy(v[0]);
        bean.setYjnr(v[1]);
        bean.setFjr(v[2]);
        bean.setSjr(v[3]);
        bean.setCfd(v[4]);
        bean.setMdd(v[5]);
        bean.setFy(v[6]);
        bean.setLxdh(v[7]);
    }

    /** Mail types, as on the add screen (YjfXzActivity); the row's code picks the entry. */
    @Override
    protected void bindMore(View row, YjfBean bean) {
        bindTypes(row, R.id.spinner_yjfs, bean, bean.getYjfsdm(), "01", "快递", "02", "快运", "03", "托运", "04", "挂号");
    }

    @Override
    protected void typeChosen(YjfBean bean, MyDate type) {
        bean.setYjfs(type.getMc());
        bean.setYjfsdm(type.getDm());
    }

    @Override
    protected String imageUrl(YjfBean bean) {
        return bean.getImageUrl();
    }

    @Override
    protected String isWebUrl(YjfBean bean) {
        return bean.getIsWebUrl();
    }

    @Override
    protected void clearImage(YjfBean bean) {
        bean.setImageUrl("");
    }

    @Override
    protected void save(YjfBean bean) {
        listener.saveItem(bean);
    }

    @Override
    protected void delete(YjfBean bean) {
        listener.confirmDelete(bean);
    }

    @Override
    protected void pickImage(int position) {
        listener.pickImage(position);
    }

    public interface ItemActionListener {
        void pickImage(int position);

        void saveItem(YjfBean item);

        void confirmDelete(YjfBean item);
    }
}
