/*
 * Stub: stands in for Observer of android.arch.lifecycle:livedata-core, which no registry serves.
 */
package android.arch.lifecycle;

import android.support.annotation.Nullable;

/**
 * Callback that receives the values of a LiveData.
 */
public interface Observer<T> {
    void onChanged(@Nullable T t);
}
