/*
 * Singleton step written as "."; matches() always returns false, and accept dispatches to
 * visitContextStep.
 */
package xpath;

public class ContextStep extends Step {

	static final ContextStep INSTANCE = new ContextStep();
	
	private ContextStep() {}
	
    @Override
    public void accept(StepVisitor visitor) {
        visitor.visitContextStep(this);
    }

    @Override
    public boolean  matches() {
        return false;
    }

    @Override
    public String toString() {
        return ".";
    }
}
