/*
 * Text-inequality predicate node: toString yields [text()!='value'] through formatPredicate, and
 * accept calls visitNotEqualsComparison.
 */
package xpath;

public class NotEqualsComparison extends TextComparison {

    NotEqualsComparison(final String value) {
        super(value);
    }

    @Override
    public void accept(ExpressionVisitor visitor) throws XPathException {
        visitor.visitNotEqualsComparison(this);
    }

    @Override
    public String toString() {
        return formatPredicate("!=");
    }
}
