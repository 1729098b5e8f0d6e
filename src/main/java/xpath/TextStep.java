/*
 * Singleton step for text(), reachable only through INSTANCE: matches() always returns true, and
 * accept dispatches to visitTextStep.
 */
package xpath;

public class TextStep extends Step {

	static final TextStep INSTANCE = new TextStep();
	
	private TextStep() { super(); }
	
    @Override
    public void accept(StepVisitor visitor) throws XPathException {
        visitor.visitTextStep(this);
    }

    @Override
    public boolean  matches() {
        return true;
    }

    @Override
    public String toString() {
        return "text()";
    }
}
