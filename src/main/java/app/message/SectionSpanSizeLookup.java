package app.message;

import androidx.recyclerview.widget.GridLayoutManager;

public class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    protected SectionedRecyclerAdapter<?, ?, ?> sectionAdapter;

    protected GridLayoutManager layoutManager;

    /**
     * Headers and footers span the whole row; every other item spans one column.
     *
     * @param sectionAdapter the sectioned adapter whose positions are looked up
     * @param layoutManager  the grid layout manager providing the span count
     */
    public SectionSpanSizeLookup(SectionedRecyclerAdapter<?, ?, ?> sectionAdapter, GridLayoutManager layoutManager){

        super();

        this.sectionAdapter = sectionAdapter;
        this.layoutManager = layoutManager;

    }

    @Override
    public int getSpanSize(int position) {

        // Both checks build the index if it is absent. A position past the last build throws, so
        // the adapter must be notified before the grid lays out new data.
        if (sectionAdapter.isHeaderPosition(position) || sectionAdapter.isFooterPosition(position)) {

            return layoutManager.getSpanCount();

        }

        return 1;

    }

}
