/*
 * Stub: stands in for ViewModelStoreOwner of android.arch.lifecycle:viewmodel, which no registry
 * serves. HolderFragment of extensions 1.1.0 implements it.
 */
package android.arch.lifecycle;

import android.support.annotation.NonNull;

/**
 * Something that owns a ViewModelStore.
 */
public interface ViewModelStoreOwner {
    @NonNull
    ViewModelStore getViewModelStore();
}
