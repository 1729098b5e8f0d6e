/*
 * Base for predicates that compare node text with a fixed string it stores; formatPredicate with
 * "=" and value "a" gives [text()='a'].
 */
package xpath;

public abstract class TextComparison extends Expression {

    private final String _value;

    TextComparison(final String value) {
        _value = value;
    }

    public String getValue() {
        return _value;
    }

    protected String formatPredicate(final String operator) {
        final StringBuffer buf = new StringBuffer();
        buf.append("[text()").append(operator).append("'").append
            (_value).append("']");
        return buf.toString();
    }
}
