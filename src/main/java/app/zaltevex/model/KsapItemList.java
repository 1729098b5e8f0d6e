/*
 * Wraps a list of KsapItemInfo. getItems returns the field as is, which is null if it was never
 * set.
 */
package app.zaltevex.model;

import java.util.List;

public class KsapItemList {
    private List<KsapItemInfo> items;

    public List<KsapItemInfo> getItems() {
        return this.items;
    }
}
