// Stands in for the data binding runtime's androidx.databinding.DataBindingComponent (the runtime AAR is not on
// Maven Central). Small working replacement: the component handed to bindings (no binding adapters here).
package androidx.databinding;

public interface DataBindingComponent {
}
