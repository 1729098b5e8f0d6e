package adapter;

import android.content.Context;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnZsfBeanList.ZsfBean;

import java.util.List;

/**
 * Editable rows of the lodging-fee list (住宿费用明细, ZsfActivity), over FyRowAdapter: room-mate, fee and one
 * attached image per row. Save, delete and image picking go to the TjfyItemListener.
 */
public class TjfyListAdapter extends FyRowAdapter<ZsfBean> {

    private TjfyItemListener listener;

    public TjfyListAdapter(Context context) {
        super(context, R.layout.adapter_zsf, R.id.text_hzr, R.id.text_fy);
    }

    public void setList(List<ZsfBean> data) {
        setItems(data);
    }

    public List<ZsfBean> getList() {
        return getItems();
    }

    public void setItemListener(TjfyItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected String[] values(ZsfBean bean) {
        return new String[]{bean.getHzr(), bean.getFy()};
    }

    @Override
    protected void setValues(ZsfBean bean, String[] v) {
        bean.setHzr(v[0]);
        bean.setFy(v[1]);
    }

    @Override
    protected String imageUrl(ZsfBean bean) {
        return bean.getImageUrl();
    }

    @Override
    protected String isWebUrl(ZsfBean bean) {
        return bean.getIsWebUrl();
    }

    @Override
    protected void clearImage(ZsfBean bean) {
        bean.setImageUrl("");
    }

    @Override
    protected void save(ZsfBean bean) {
        listener.saveItem(bean);
    }

    @Override
    protected void delete(ZsfBean bean) {
        listener.confirmDelete(bean);
    }

    @Override
    protected void pickImage(int position) {
        listener.pickImage(position);
    }

    public interface TjfyItemListener {
        void pickImage(int position);

        void saveItem(ZsfBean item);

        void confirmDelete(ZsfBean item);
    }
}
