/*
 * Stub: a small working stand-in for ViewModelProvider of android.arch.lifecycle:viewmodel, which
 * no registry serves. Callers: ViewModelProviders of extensions 1.1.0 and, through it, the app.
 */
package android.arch.lifecycle;

import android.app.Application;
import android.support.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

/**
 * Gives the view model of a class from a store, creating it with a factory the first time.
 */
public class ViewModelProvider {
    private static final String DEFAULT_KEY = "android.arch.lifecycle.ViewModelProvider.DefaultKey";

    private final Factory mFactory;
    private final ViewModelStore mViewModelStore;

    /**
     * Creates view models.
     */
    public interface Factory {
        @NonNull
        <T extends ViewModel> T create(@NonNull Class<T> modelClass);
    }

    public ViewModelProvider(@NonNull ViewModelStore store, @NonNull Factory factory) {
        mFactory = factory;
        mViewModelStore = store;
    }

    /**
     * The store's view model of this class, created and kept there the first time.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public <T extends ViewModel> T get(@NonNull Class<T> modelClass) {
        // For a local or anonymous class, this stub builds a key ending in "null". The library's
        // get throws IllegalArgumentException instead.
        String key = DEFAULT_KEY + ":" + modelClass.getCanonicalName();
        ViewModel viewModel = mViewModelStore.get(key);
        if (modelClass.isInstance(viewModel)) {
            return (T) viewModel;
        }
        viewModel = mFactory.create(modelClass);
        mViewModelStore.put(key, viewModel);
        return (T) viewModel;
    }

    /**
     * Creates a view model by its no-argument constructor.
     */
    public static class NewInstanceFactory implements Factory {
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            try {
                return modelClass.getDeclaredConstructor().newInstance();
            } catch (NoSuchMethodException | InstantiationException | IllegalAccessException
                    | InvocationTargetException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
    }

    /**
     * Creates an AndroidViewModel with its Application, any other view model as
     * NewInstanceFactory does.
     */
    public static class AndroidViewModelFactory extends NewInstanceFactory {
        private static AndroidViewModelFactory sInstance;

        private final Application mApplication;

        public AndroidViewModelFactory(@NonNull Application application) {
            mApplication = application;
        }

        /**
         * The shared factory of this Application; a new Application (as each Robolectric test
         * brings) gets a new one, so no view model receives a stale Application.
         */
        @NonNull
        public static AndroidViewModelFactory getInstance(@NonNull Application application) {
            // The library keeps the first Application's factory for good. This stub replaces it.
            if (sInstance == null || sInstance.mApplication != application) {
                sInstance = new AndroidViewModelFactory(application);
            }
            return sInstance;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
                try {
                    return modelClass.getConstructor(Application.class).newInstance(mApplication);
                } catch (NoSuchMethodException | InstantiationException | IllegalAccessException
                        | InvocationTargetException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
            }
            return super.create(modelClass);
        }
    }
}
