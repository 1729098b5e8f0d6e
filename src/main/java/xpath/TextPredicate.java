/*
 * Singleton predicate node that carries no value; toString gives [text()], and accept calls
 * visitTextPredicate.
 */
package xpath;

public class TextPredicate extends Expression {

	static final TextPredicate INSTANCE = new TextPredicate();
	
	private TextPredicate() {}
	
    @Override
    public void accept(ExpressionVisitor visitor) throws XPathException {
        visitor.visitTextPredicate(this);
    }

    @Override
    public String toString() {
        return "[text()]";
    }
}
