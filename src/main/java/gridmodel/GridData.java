package gridmodel;

import java.util.List;

/**
 * A parsed form-create grid: component type, row and column counts, border colour and its children.
 */
public class GridData {
    private String type;
    private int rows;
    private int columns;
    private String borderColor;
    private List<GridItem> children;

    public GridData(String type, int rows, int columns, String borderColor, List<GridItem> children) {
        this.type = type;
        this.rows = rows;
        this.columns = columns;
        this.borderColor = borderColor;
        this.children = children;
    }

    public String getType() {
        return type;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public List<GridItem> getChildren() {
        return children;
    }
}
