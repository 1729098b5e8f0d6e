package gridmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * One grid cell ("row:col") and the items placed in it, in list order.
 */
public class CellSpan {
    private int row;
    private int column;
    private List<GridItem> components = new ArrayList<>();

    public CellSpan(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public void addItem(GridItem item) {
        components.add(item);
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public List<GridItem> getComponents() {
        return components;
    }
}
