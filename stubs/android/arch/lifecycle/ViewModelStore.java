/*
 * Stub: stands in for ViewModelStore of android.arch.lifecycle:viewmodel, which no registry serves.
 * Callers: ViewModelProvider, and HolderFragment of extensions 1.1.0.
 */
package android.arch.lifecycle;

import java.util.HashMap;

/**
 * Keeps the view models of one owner by key.
 */
public class ViewModelStore {
    private final HashMap<String, ViewModel> mMap = new HashMap<>();

    final void put(String key, ViewModel viewModel) {
        ViewModel oldViewModel = mMap.put(key, viewModel);
        if (oldViewModel != null) {
            oldViewModel.onCleared();
        }
    }

    final ViewModel get(String key) {
        return mMap.get(key);
    }

    /**
     * Clears every view model kept here and forgets them.
     */
    public final void clear() {
        for (ViewModel viewModel : mMap.values()) {
            viewModel.onCleared();
        }
        mMap.clear();
    }
}
