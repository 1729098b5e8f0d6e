/*
 * Renders one node of a lazily loaded, multi-level selection tree and nests child nodes of the
 * same type inside its collapsible container. Each node mirrors a DjxzBean whose string flags
 * drive the view: isxz "1" means checked, iszk "1" expanded, sfyz "0" no next level ("1" has
 * children, "" not yet known), and cj is the level as a decimal string. Tapping the arrow either
 * toggles an already loaded branch or asks the hosting RwpzXzryActivity for children, which come
 * back through ChildCallback into loadChildren. Tapping the label runs setCheck, which pushes the
 * new state down into differing children and lets each ancestor recompute itself from its children
 * through refreshParentCheck.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.bean.zdy.DjxzBean;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.RwpzXzryActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import config.DrawableUtil;

public class DjxzOption extends LinearLayout {
    private LinearLayout checkMcLayout;
    private TextView paddingView;
    private ImageView checkImage, arrowImage;
    private TextView checkText;
    private Context context;
    private LinearLayout dateLayout;
    private DjxzBean bean;
    private List<DjxzOption> children = new ArrayList<DjxzOption>();
    private DjxzOption parentOption;//缓存父DjxzOption的引用::传递过来
    /**
     * A parent sets this just before pushing its state into this node, so this node's setCheck
     * does not call back into that parent's refreshParentCheck while the parent is still
     * mid-update; setCheck clears it after one use.
     */
    public boolean bypassParent = false;//复杂逻辑处理：是否不同步父DjxzOption的选择状态
    /**
     * Only "1" lets a tap on the label change the checked state; children copy it only when it is
     * "1".
     */
    private String permission = "0"; // 权限
    /**
     * Picks the host calls: "RwpzXzryActivity" and "RwpzXzryActivity2" cast the context to
     * RwpzXzryActivity, and any other value skips child loading and summary refresh. It is read at
     * click time, so setting it after construction still works.
     */
    private String activityName = "";// 从哪个活动进来的
    /**
     * Level at which the arrow is hidden, compared as a string with cj; the constructor overwrites
     * this default and passes it on to every child it creates.
     */
    private int rootLevel = 4;// 最深层级

    public void setByxs(boolean bypassParent) {
        this.bypassParent = bypassParent;
    }

    public String getActivity() {
        return activityName;
    }

    public void setActivity(String activity) {
        this.activityName = activity;
    }

    public DjxzBean getBean() {
        return bean;
    }

    public void setBean(DjxzBean bean) {
        this.bean = bean;
    }

    public String getQx() {
        return permission;
    }

    public void setQx(String qx) {
        this.permission = qx;
    }

    /**
     * Fields are assigned before initViews because bindView reads bean and rootLevel immediately.
     */
    public DjxzOption(Context context, DjxzBean bean, DjxzOption parentDizxOption, int rootLevel) {
        super(context);
        this.rootLevel = rootLevel;
        this.context = context;
        this.bean = bean;
        this.parentOption = parentDizxOption;
        initViews(context);
    }

    /**
     * Carries the raw reply of a child request; it is handed to the host's load methods and its
     * result is fed to loadChildren.
     */
    public interface ChildCallback {
        public void onResult(String result);
    }

    /**
     * 解析服务器返回的子节点数据，创建并添加子选项
     *
     * @param resultStr
     */
    private void loadChildren(final String resultStr){
        // A later reply for a node already loaded (a second tap before the first reply) adds nothing.
        if (bean.getDates() != null) {
            return;
        }
        // Collects child beans; an exception while parsing ends the loop, and entries gathered
        // before it are still used below.
        List<DjxzBean> temp = new ArrayList<DjxzBean>();
        try {
            JSONObject json = new JSONObject(resultStr);
            // The reply must be an object whose resultSet holds a JSON array as a string; a
            // missing key throws and is caught below, leaving no children.
            String arrStr = json.getString("resultSet") == null ? "" : json.getString("resultSet").trim();
            JSONArray arr = new JSONArray(arrStr);
            List<JSONObject> jsons = new ArrayList<JSONObject>();
            for (int i = 0; i < arr.length(); i++) {
                jsons.add(arr.getJSONObject(i));
            }
            String dm = "";
            String mc = "";
            SelectItem item;//dm，mc
            for (int i = 0; i < jsons.size(); i++) {
                JSONObject jsonObject = jsons.get(i);
                // Rows with dm and mc use them directly; rows with yhxh and xm use yhxh as the
                // code and show it bracketed before the name, e.g. yhxh "1001" and xm "X" give
                // "[1001]X"; any other row still becomes a child with empty code and label.
                if (jsonObject.has("dm") && jsonObject.has("mc")) {
                    dm = jsonObject.get("dm").toString().trim();
                    mc = jsonObject.get("mc").toString().trim();
                } else if (jsonObject.has("yhxh") && jsonObject.has("xm")) {
                    dm = jsonObject.get("yhxh").toString().trim();
                    mc = "[" + dm + "]" + jsonObject.get("xm").toString().trim();
                } else {
                    mc = "";
                    dm = "";
                }
                item = new SelectItem(dm, mc);

                DjxzBean childBean = new DjxzBean();
                childBean.setSfyz("");
                childBean.setDm(dm);
                childBean.setMc(mc);
                childBean.setIszk("0");
                // Child level is this level plus one, e.g. cj "2" gives "3"; a non-numeric cj
                // throws here and ends parsing.
                childBean.setCj("" + (Integer.parseInt(bean.getCj()) + 1));
                if (bean.getIsxz().equals("1")) {//上一级选择，按此规矩，之后的的各级都是选择状态，保持一致性
                    childBean.setIsxz("1");
                } else {
                    childBean.setIsxz("0");
                }
                childBean.setDates(null);
                childBean.setNj(bean.getNj());

                temp.add(childBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (temp.size() > 0) {
            this.bean.setSfyz("1");//又向下一级，设置有父子关系
            this.bean.setDates(temp);//赋值儿子

            for (DjxzBean b : temp) {
                // Each child gets this node as parent and the same rootLevel; activityName is
                // copied before the view is added so the child's handlers reach the same host.
                DjxzOption child = new DjxzOption(context, b, DjxzOption.this, rootLevel);
                child.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                child.setActivity(activityName);
                if (permission.equals("1")) {// 子项继承权限
                    child.setQx(permission);
                } else {// 恢复选中状态
                    // Without inherited permission, the child is passed to the RwpzXzryActivity
                    // host's restoreOptionCheck right after creation.
                    if (activityName.equals("RwpzXzryActivity"))
                    {
                        RwpzXzryActivity activity = (RwpzXzryActivity) context;
                        activity.restoreOptionCheck(child);
                    }
                }
                dateLayout.addView(child);
                children.add(child);//可迭代的孩子
            }

            // 切换展开折叠
            if (this.bean.getIszk().equals("0")) {
                // With iszk "0", the usual state before the first load, this branch expands the
                // node so the new children appear at once.
                this.bean.setIszk("1");
                arrowImage.setImageResource(R.drawable.ic_arrow_up);
                dateLayout.setVisibility(View.VISIBLE);
            } else {
                this.bean.setIszk("0");
                arrowImage.setImageResource(R.drawable.ic_arrow_down);
                dateLayout.setVisibility(View.GONE);
            }
        } else {
            // An empty result marks the node as having no next level and hides the arrow, so the
            // arrow handler's leaf test rejects it from now on.
            this.bean.setSfyz("0");
            ToastUtil.show(context, "暂无数据");
            arrowImage.setVisibility(View.GONE);
        }
    }

    //绑定数据和listener
    private void bindView() {
        // Runs once from initViews; the listeners read bean, permission and activityName at click
        // time, so later setter calls still take effect.
        checkText.setText(bean.getMc());
        //设置组件缩进
        if (bean.getCj().equals("1")) {
            paddingView.setVisibility(View.GONE);// 首级无缩进
        } else {
            paddingView.setVisibility(View.VISIBLE);// 其它缩进
        }
        //根据数据设置箭头的显示状态
        if (bean.getSfyz().equals("0") || bean.getCj().equals(""+rootLevel)) {//无下一级
            // Reached when sfyz is "0" or cj equals rootLevel, e.g. cj "4" with rootLevel 4; sfyz
            // "" (not yet known) falls to the else branch so the first tap can try loading.
            arrowImage.setVisibility(View.GONE);// 设置隐藏
        } else {//有下一级，正常显示
            arrowImage.setVisibility(View.VISIBLE);// 设置显示
            if (bean.getIszk().equals("0")) {// 是否展开
                arrowImage.setImageResource(R.drawable.ic_arrow_down);
            } else {
                arrowImage.setImageResource(R.drawable.ic_arrow_up);
            }
        }
        //箭头的监听器
        arrowImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same leaf test as in the arrow setup: a node known to be childless or at
                // rootLevel ignores taps.
                if (bean != null  &&  !bean.getSfyz().equals("0")
                        && !bean.getCj().equals(""+rootLevel))//如果存在下一级
                {
                    // 已加载过子数据：本地切换展开折叠
                    if (bean.getDates() != null) {
                        if (bean.getIszk().equals("0")) {//点展开
                            bean.setIszk("1");//代表在展开状态：对应图片箭头的状态换回到向上
                            arrowImage.setImageResource(R.drawable.ic_arrow_up);
                            dateLayout.setVisibility(View.VISIBLE);
                        } else {
                            bean.setIszk("0");
                            arrowImage.setImageResource(R.drawable.ic_arrow_down);
                            dateLayout.setVisibility(View.GONE);
                        }
                    } else {// 未加载：请求子节点数据
                        if (activityName.equals("RwpzXzryActivity"))
                        {
                            RwpzXzryActivity activity = (RwpzXzryActivity) context;
                            // The host loads children for this bean and passes the reply to
                            // onResult; both host branches handle the reply the same way.
                            activity.loadChildOptions(bean, new ChildCallback() {
                                @Override
                                public void onResult(String result) {
                                    // A blank reply leaves dates null and sfyz unchanged, so the
                                    // node stays unloaded and the next tap asks again.
                                    if (result.trim().length() > 0) {
                                        try {
                                            loadChildren(result);//服务器请求成功后，在此处理显示
                                        } catch (Exception e) {
                                            bean.setSfyz("0");// 数据异常，视为无下一级
                                            arrowImage.setVisibility(View.GONE);
                                            ToastUtil.show(context, "数据异常");
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }else if (activityName.equals("RwpzXzryActivity2")){
                            RwpzXzryActivity activity = (RwpzXzryActivity) context;
                            // The RwpzXzryActivity2 path uses the host's loadXsChildOptions
                            // instead; the reply goes through the same handling as above.
                            activity.loadXsChildOptions(bean, new ChildCallback() {
                                @Override
                                public void onResult(String result) {
                                    if (result.trim().length() > 0) {
                                        try {
                                            loadChildren(result);//服务器请求成功后，在此处理显示
                                        } catch (Exception e) {
                                            bean.setSfyz("0");// 数据异常，视为无下一级
                                            arrowImage.setVisibility(View.GONE);
                                            ToastUtil.show(context, "数据异常");
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                    }
                }

            }
        });

        //根据数据设置选择框的显示状态
        if (bean.getIsxz().equals("1")) {
            checkImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_on));
        } else {
            checkImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_off));
        }

        //每个选择框的监听器
        checkMcLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without permission "1" a tap never changes state; the toast is the only effect.
                if (!permission.equals("1")){
                    ToastUtil.show(context, "您没有权限勾选整个分支");
                }else {
                    // Flips the current state; setCheck then pushes it to the children and updates
                    // the ancestors.
                    if (bean.getIsxz().equals("1")) {//注意此处去反
                        setCheck(false);
                    } else {
                        setCheck(true);
                    }
                }
            }
        });
    }

    /**
     * 初始化ui组件
     *
     * @param context
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.djxz_option, this, true);// 关联的父布局
        paddingView = (TextView) view.findViewById(R.id.dizx_padding);
        checkMcLayout = (LinearLayout) this.findViewById(R.id.dizx_check_mc);
        checkText = (TextView) this.findViewById(R.id.dizx_check_text);
        checkImage = (ImageView) this.findViewById(R.id.dizx_check_image);
        arrowImage = (ImageView) this.findViewById(R.id.dizx_image_arr);
        dateLayout = (LinearLayout) this.findViewById(R.id.dizx_layout_date);

        if (null != bean)// 初始化选择框、箭头和缩进的显示
            bindView();
    }

    //刷新父的逻辑:子的选中状态变化后，同步本级的选中状态
    private  void  refreshParentCheck(){
        // 当存在子目录全选，该父目录也应该自动全选
        if (children.size() > 0) {
            // count ends as the number of unchecked children, e.g. three children with two checked
            // leave 1.
            int count = children.size();
            for (DjxzOption o : children) {
                if (o.getDizx_check_mc_boolean()) {
                    count--;
                }
            }
            if (count == 0) {//全选之后，父也设置为全选
                if (!bean.getIsxz().equals("1")) {//注意此处去反
                    // All children are already checked, so setCheck only needs to mark this node
                    // and continue upward.
                    updatingChildren =true;// 不再向下同步子项
                    setCheck(true);
                }
            } else {//有一个没有选中，父也不选中
                if (bean.getIsxz().equals("1")) {//注意此处去反
                    // Without this flag setCheck(false) would also uncheck the children that are
                    // still checked, when only one of them was cleared.
                    updatingChildren =true;
                    setCheck(false);
                } else {

                    // 本级状态未变，仍需刷新汇总
                    if (activityName.equals("RwpzXzryActivity"))
                    {
                        RwpzXzryActivity activity = (RwpzXzryActivity) context;
                        activity.rebuildPart1Summary();
                    }else if (activityName.equals("RwpzXzryActivity2")){
                        RwpzXzryActivity activity = (RwpzXzryActivity) context;
                        activity.rebuildPart2Summary();
                    }
                }
            }
        }
    }

    //即父逻辑:递归调儿子添加
    private boolean updatingChildren =false;
    private void setCheck(boolean check) {
        // A repeated call with the same value does nothing at all: no parent refresh, no summary
        // and no icon redraw.
        if (bean.getIsxz().equals("1") == check) {//防进递归死循环
            return;
        }
        bean.setIsxz(check ? "1" : "0");//仅仅设置自己

        // 若有子级:同步孩子们的选中状态
        if (children.size() > 0  && !updatingChildren) {
            // Each differing child gets bypassParent first, so its setCheck does not call
            // refreshParentCheck on this node; children that already match are skipped together
            // with their subtrees.
            for (DjxzOption o : children) {
                if (o.getDizx_check_mc_boolean() != check) {//仅让不同步的子同步
                    o.setByxs(true);//递归时不向上刷新父
                    o.setCheck(check);//让不同步的子同步：递归
                }
            }
        }
        // 刷新父的选中状态
        if (parentOption != null  && !bypassParent)
        {
            // The parent recomputes from its children, which may in turn check or uncheck it and
            // continue up through its own ancestors.
            parentOption.refreshParentCheck();
        }else{
            // Clearing here makes the bypass last for exactly one setCheck call.
            bypassParent =false;
        }
        // The summary is rebuilt here only when a top-level node (cj "1") changes; deeper changes
        // reach it through refreshParentCheck.
        if (activityName.equals("RwpzXzryActivity"))
        {
            if (bean.getCj().equals("1"))
            {
                RwpzXzryActivity activity = (RwpzXzryActivity) context;
                // 顶级变化后刷新汇总
                activity.rebuildPart1Summary();
            }
        }else if (activityName.equals("RwpzXzryActivity2")){
            if (bean.getCj().equals("1"))
            {
                RwpzXzryActivity activity = (RwpzXzryActivity) context;
                // 顶级变化后刷新汇总
                activity.rebuildPart2Summary();
            }
        }
        // Reset before the icon update so the next setCheck on this node pushes to the children
        // again.
        updatingChildren = false;
        if (bean.getIsxz().equals("1")) {
            checkImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_on));
        } else {
            checkImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_off));
        }
    }

    /**
     * Nodes inflated from XML have no bean, so initViews skips bindView and no listeners are
     * attached.
     */
    public DjxzOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public DjxzOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    // 重置为未加载、未选中的状态
    public void resetOption() {
        if (null != bean) {
            bean.setDates(null);
            // sfyz "" marks the children as unknown again, so the next arrow tap requests them.
            bean.setSfyz("");
            bean.setIszk("0");
        }
        children.clear();
        dateLayout.removeAllViews();
        dateLayout.setVisibility(View.GONE);
        // The arrow shows on every level except rootLevel, even for a node that earlier turned out
        // to have no children.
        arrowImage.setVisibility(null != bean && bean.getCj().equals("" + rootLevel) ? View.GONE : View.VISIBLE);
        arrowImage.setImageResource(R.drawable.ic_arrow_down);
        // children is already empty, so this only unchecks this node and refreshes its parent; a
        // node that is already unchecked returns early without that refresh.
        setCheck(false);
    }

    // 是否已选中
    public boolean getDizx_check_mc_boolean() {
        // Needs a bean; parents call this to count their checked children.
        return bean.getIsxz().equals("1");
    }


}
