package androidx.databinding;

/**
 * What the data-binding compiler writes for the app: the component that supplies instance binding adapters.
 * The app's bindings use static adapters only, so it has no members.
 */
public interface DataBindingComponent {
}
