/*
 * Stub: stands in for MutableLiveData of android.arch.lifecycle:livedata-core, which no registry
 * serves.
 */
package android.arch.lifecycle;

/**
 * LiveData whose value anyone may set or post.
 */
public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
