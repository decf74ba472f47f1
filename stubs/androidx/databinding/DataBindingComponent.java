// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates (empty here: the
// app has no instance binding adapters); ViewDataBinding's constructors name it.
package androidx.databinding;

public interface DataBindingComponent {
}
