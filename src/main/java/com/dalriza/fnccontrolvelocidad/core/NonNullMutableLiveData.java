/*
 * MutableLiveData that returns a fixed initial value whenever no value has been set, and takes
 * observers as NonNullObserver wrappers.
 */
package com.dalriza.fnccontrolvelocidad.core;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

public class NonNullMutableLiveData<T> extends MutableLiveData<T> implements NonNullLiveData<T> {

    @NonNull private final T initialValue;

    public NonNullMutableLiveData(@NonNull T initialValue) {
        this.initialValue = initialValue;
    }

    @Override
    public void postValue(@NonNull T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(@NonNull T value) {
        super.setValue(value);
    }

    @SuppressWarnings("ConstantConditions") // We check for null, but we don't check for explicitly setting null anywhere
    @NonNull
    @Override
    public T getValue() {
        // super.getValue is null until a value is set or posted. For example, new
        // NonNullMutableLiveData<>(5).getValue() returns 5 until setValue runs.
        T value = super.getValue();
        return value != null
                ? value
                : initialValue;
    }

    public void notifyContentChanged() {
        // Posts the current value again so observers rerun after its contents were changed in
        // place; postValue delivers it later on the main thread.
        postValue(getValue());
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull NonNullObserver<T> observer) {
        // getObserver creates a new wrapper on each call, so the Observer registered here cannot
        // be removed later with a different getObserver() result.
        super.observe(owner, observer.getObserver());
    }
}
