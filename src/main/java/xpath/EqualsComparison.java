/*
 * Text-equality predicate node: toString yields [text()='value'] through formatPredicate, and
 * accept calls visitEqualsComparison.
 */
package xpath;

public class EqualsComparison extends TextComparison {

    EqualsComparison(final String value) {
        super(value);
    }

    @Override
    public void accept(ExpressionVisitor visitor) throws XPathException {
        visitor.visitEqualsComparison(this);
    }

    @Override
    public String toString() {
        return formatPredicate("=");
    }
}
