// Stand-in for the data binding runtime's androidx.databinding.DataBindingComponent (not served); only the type is named.
package androidx.databinding;

public interface DataBindingComponent {
}
