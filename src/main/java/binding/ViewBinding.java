package binding;

/**
 * The name the hand-written bindings use for androidx's ViewBinding.
 */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
