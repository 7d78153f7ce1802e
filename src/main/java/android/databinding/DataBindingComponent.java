package android.databinding;

/**
 * The app's binding component; it declares no adapters, as no binding adapter of the app is an
 * instance method.
 */
public interface DataBindingComponent {
}
