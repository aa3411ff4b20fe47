/** Stand-in for the DataBindingComponent interface that data binding generates at app build time; the app declares no binding adapters, so it is empty. */
package androidx.databinding;

public interface DataBindingComponent {
}
