/*
 * Flattens groups into adapter positions: each group takes a header, then its children, then an
 * optional footer. Four parallel arrays indexed by position record each position's group, child
 * index and header or footer flag. refreshIndex rebuilds them on attach, on every
 * notifyDataSetChanged through the registered observer, or lazily when first read. The default
 * view types are -1 for headers, -2 for footers and -3 for children. onCreateViewHolder dispatches
 * by view type, while onBindViewHolder dispatches by the flags at the position.
 */
package app.message;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedRecyclerAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int[] groupIndex = null;

    /**
     * Child index within its group; header and footer entries store 0.
     */
    private int[] childIndex = null;

    private boolean[] headerFlags = null;

    private boolean[] footerFlags = null;

    /**
     * Set only by refreshIndex, so getItemCount is 0 until the first rebuild.
     */
    private int itemCount = 0;

    public SectionedRecyclerAdapter() {
        super();
        // Only onChanged is overridden, so notifyDataSetChanged rebuilds the index but range
        // notifications such as notifyItemInserted do not.
        registerAdapterDataObserver(new SectionDataObserver());
    }

    protected abstract int getGroupCount();

    protected abstract int getChildCount(int group);

    protected abstract boolean hasFooter(int group);

    /**
     * Any override must avoid the header and footer types; otherwise onCreateViewHolder sends a
     * child to the header or footer factory.
     */
    protected int getDefaultViewType(int group, final int position) {
        return -3;
    }

    protected int getHeaderViewType(int group) {
        return -1;
    }

    protected boolean isHeaderViewType(int viewType) {
        return viewType == -1;
    }

    protected int getFooterViewType(int group) {
        return -2;
    }

    protected boolean isFooterViewType(int viewType) {
        return viewType == -2;
    }

    protected abstract F onCreateFooterViewHolder(ViewGroup viewGroup, int viewType);

    protected abstract void onBindFooterViewHolder(F viewHolder, int group);

    protected abstract H onCreateHeaderViewHolder(ViewGroup viewGroup, int viewType);

    protected abstract void onBindHeaderViewHolder(H viewHolder, int group);

    protected abstract VH onCreateChildViewHolder(ViewGroup viewGroup, int viewType);

    protected abstract void onBindChildViewHolder(VH viewHolder, int group, int position);

    class SectionDataObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {

            refreshIndex();

        }

    }

    private void allocateArrays(int size) {

        groupIndex = new int[size];
        childIndex = new int[size];

        headerFlags = new boolean[size];
        footerFlags = new boolean[size];

    }

    private int countItems() {

        int count = 0;

        int totalGroups = getGroupCount();

        for (int i = 0; i < totalGroups; i++) {

            // Two groups, one with 2 children and no footer and one with none and a footer, give 3
            // + 2 = 5.
            count += 1 + getChildCount(i) + (hasFooter(i) ? 1 : 0);

        }

        return count;

    }

    private void buildIndex() {

        int counter = 0;

        int totalGroups = getGroupCount();

        for (int i = 0; i < totalGroups; i++) {

            // For the same two groups this fills: 0 header of group 0, 1 and 2 children 0 and 1, 3
            // header of group 1, 4 footer of group 1.
            setEntry(counter++, true, false, i, 0);

            final int totalChildren = getChildCount(i);

            for (int j = 0; j < totalChildren; j++) {

                setEntry(counter++, false, false, i, j);

            }

            if (hasFooter(i)) {

                setEntry(counter++, false, true, i, 0);

            }

        }

    }

    private void setEntry(int position, boolean isHeader, boolean isFooter, int group, int child) {

        headerFlags[position] = isHeader;

        footerFlags[position] = isFooter;

        groupIndex[position] = group;

        childIndex[position] = child;

    }

    private void refreshIndex() {

        itemCount = countItems();

        // The count must come first, since setEntry writes into arrays sized by it.
        allocateArrays(itemCount);

        buildIndex();

    }

    @Override
    public int getItemViewType(int position) {

        // Build the position index lazily if it does not exist yet
        if (null == groupIndex) {

            refreshIndex();

        }

        // The position must be below itemCount, or the array read throws.
        int group = groupIndex[position];

        int child = childIndex[position];

        if (isHeaderPosition(position)) {

            return getHeaderViewType(group);

        } else if (isFooterPosition(position)) {

            return getFooterViewType(group);

        } else {

            return getDefaultViewType(group, child);

        }

    }

    public boolean isFooterPosition(int position) {

        if (null == footerFlags) {

            refreshIndex();

        }

        return footerFlags[position];

    }

    public boolean isHeaderPosition(int position) {

        if (null == headerFlags) {

            refreshIndex();

        }

        return headerFlags[position];

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        super.onAttachedToRecyclerView(recyclerView);

        // Rebuilding on attach counts data supplied before the adapter was set on a RecyclerView.
        refreshIndex();

    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // No lazy rebuild here; the arrays come from an earlier getItemViewType, attach or data
        // change.
        int group = groupIndex[position];

        int child = childIndex[position];

        if (isHeaderPosition(position)) {

            onBindHeaderViewHolder((H) viewHolder, group);

        } else if (isFooterPosition(position)) {

            onBindFooterViewHolder((F) viewHolder, group);

        } else {

            onBindChildViewHolder((VH) viewHolder, group, child);

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return isHeaderViewType(viewType) ? onCreateHeaderViewHolder(parent, viewType) :
                isFooterViewType(viewType) ? onCreateFooterViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);

    }

    @Override
    public int getItemCount() {

        return itemCount;

    }

}
