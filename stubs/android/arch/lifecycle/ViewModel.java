/*
 * Stub: stands in for ViewModel of android.arch.lifecycle:viewmodel, which no registry serves.
 */
package android.arch.lifecycle;

/**
 * Holds the data of a screen; its ViewModelStore keeps it across configuration changes.
 */
public abstract class ViewModel {
    /**
     * Called when the store that keeps this view model is cleared.
     */
    protected void onCleared() {
    }
}
