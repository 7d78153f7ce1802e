/*
 * Read-and-observe contract for live values whose getValue is declared non-null, observed through
 * NonNullObserver.
 */
package com.dalriza.fnccontrolvelocidad.core;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

public interface NonNullLiveData<T> {
    @NonNull
    T getValue();

    void observe(@NonNull LifecycleOwner owner, @NonNull NonNullObserver<T> observer);
}
