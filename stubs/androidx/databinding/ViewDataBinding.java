// Stand-in for the data binding runtime's androidx.databinding.ViewDataBinding (not served); only the type is named.
package androidx.databinding;

public abstract class ViewDataBinding {
}
