/*
 * Lets callers implement onValueChanged with a non-null parameter; getObserver wraps the callback
 * in a LiveData Observer that forwards each onChanged value unchanged.
 */
package com.dalriza.fnccontrolvelocidad.core;

import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class NonNullObserver<T> {

    public abstract void onValueChanged(@NonNull T value);

    public Observer<T> getObserver() {
        // Returns a new wrapper on every call, each bound to this NonNullObserver.
        return new ActualObserver();
    }

    private class ActualObserver implements Observer<T> {

        @Override
        public void onChanged(@Nullable T value) {
            //noinspection ConstantConditions
            onValueChanged(value);
        }

    }

}
