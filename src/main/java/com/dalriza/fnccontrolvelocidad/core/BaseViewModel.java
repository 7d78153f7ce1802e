/*
 * Provides the same three SingleLiveEvent fields as BaseAndroidViewModel (message, progress and
 * error), but on a plain ViewModel that holds no Application reference.
 */
package com.dalriza.fnccontrolvelocidad.core;

import android.arch.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {
    public final SingleLiveEvent<String> showMessage;
    public final SingleLiveEvent<Boolean> showProgress;
    public final SingleLiveEvent<Throwable> showError;

    public BaseViewModel() {
        showMessage = new SingleLiveEvent<>();
        showProgress = new SingleLiveEvent<>();
        showError = new SingleLiveEvent<>();
    }
}
