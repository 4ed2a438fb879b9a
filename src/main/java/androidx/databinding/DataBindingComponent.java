package androidx.databinding;

/**
 * Written by the data-binding compiler for each app: getters for the binding adapters that are
 * instance methods. The app's binding adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
