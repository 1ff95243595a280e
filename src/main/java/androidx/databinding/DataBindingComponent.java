package androidx.databinding;

/**
 * The data-binding compiler would generate this; the layouts use no binding adapters, so it is
 * empty.
 */
public interface DataBindingComponent {
}
