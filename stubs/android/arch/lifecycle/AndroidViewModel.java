/*
 * Stub: stands in for AndroidViewModel of android.arch.lifecycle:viewmodel, which no registry
 * serves.
 */
package android.arch.lifecycle;

import android.app.Application;
import android.support.annotation.NonNull;

/**
 * A ViewModel that knows its Application.
 */
public class AndroidViewModel extends ViewModel {
    private final Application mApplication;

    public AndroidViewModel(@NonNull Application application) {
        mApplication = application;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public <T extends Application> T getApplication() {
        return (T) mApplication;
    }
}
