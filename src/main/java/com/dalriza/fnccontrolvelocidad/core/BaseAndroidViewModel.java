/*
 * View model base that has access to the Application and gives each subclass three SingleLiveEvent
 * streams, one each for a message text, a progress flag and an error, which views observe to show
 * feedback.
 */
package com.dalriza.fnccontrolvelocidad.core;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

public class BaseAndroidViewModel extends AndroidViewModel {
    public final SingleLiveEvent<String> showMessage; // Generic message to show
    public final SingleLiveEvent<Boolean> showProgress; // Control progress bar
    public final SingleLiveEvent<Throwable> showError; // Generic error to show

    /**
     * All three streams are created per instance, so view models never share events.
     */
    public BaseAndroidViewModel(@NonNull Application application) {
        super(application);

        showMessage = new SingleLiveEvent<>();
        showProgress = new SingleLiveEvent<>();
        showError = new SingleLiveEvent<>();
    }
}
