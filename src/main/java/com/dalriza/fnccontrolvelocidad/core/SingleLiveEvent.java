package com.dalriza.fnccontrolvelocidad.core;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData for one-shot events: each value set is handed to the observer once, so an observer
 * registered again after a configuration change does not receive the last event a second time.
 * postValue ends in setValue on the main thread, so posted values are handled the same way.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<T> observer) {
        // The wrapper delivers a value only while it is pending and clears the flag on delivery.
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // All wrappers share one flag, so only the first observer to run gets the value
                // and any other registered observer gets nothing for that event.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // The flag has to be set before super.setValue, because that call hands the value to the
        // observers at once.
        mPending.set(true);
        super.setValue(t);
    }
}
