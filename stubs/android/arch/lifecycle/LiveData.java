/*
 * Stub: a small working stand-in for LiveData of android.arch.lifecycle:livedata-core, which no
 * registry serves. Callers: the app, livedata 1.1.0 (MediatorLiveData, ComputableLiveData) and
 * databinding 9.5.0 (ViewDataBinding).
 */
package android.arch.lifecycle;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.internal.SafeIterableMap;
import android.support.annotation.Nullable;

import java.util.Iterator;
import java.util.Map;

/**
 * Holds a value and hands each new value to its active observers: lifecycle-bound observers are
 * active while their owner is at least STARTED and are removed when it is DESTROYED.
 */
public abstract class LiveData<T> {
    private static final int START_VERSION = -1;
    private static final Object NOT_SET = new Object();

    private final Object mPostLock = new Object();
    private final SafeIterableMap<Observer<T>, ObserverWrapper> mObservers = new SafeIterableMap<>();
    private int mActiveCount = 0;
    private Object mData = NOT_SET;
    private int mVersion = START_VERSION;
    private Object mPendingData = NOT_SET;
    private boolean mDispatching;
    private boolean mDispatchInvalidated;

    private final Runnable mPostValueRunnable = new Runnable() {
        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            Object newValue;
            synchronized (mPostLock) {
                newValue = mPendingData;
                mPendingData = NOT_SET;
            }
            setValue((T) newValue);
        }
    };

    public void observe(LifecycleOwner owner, Observer<T> observer) {
        assertMainThread("observe");
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        LifecycleBoundObserver wrapper = new LifecycleBoundObserver(owner, observer);
        ObserverWrapper existing = mObservers.putIfAbsent(observer, wrapper);
        if (existing != null && !existing.isAttachedTo(owner)) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        if (existing == null) {
            owner.getLifecycle().addObserver(wrapper);
        }
    }

    public void observeForever(Observer<T> observer) {
        assertMainThread("observeForever");
        ObserverWrapper wrapper = new ObserverWrapper(observer);
        ObserverWrapper existing = mObservers.putIfAbsent(observer, wrapper);
        if (existing instanceof LifecycleBoundObserver) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        if (existing == null) {
            wrapper.activeStateChanged(true);
        }
    }

    public void removeObserver(Observer<T> observer) {
        assertMainThread("removeObserver");
        ObserverWrapper removed = mObservers.remove(observer);
        if (removed != null) {
            removed.detachObserver();
            removed.activeStateChanged(false);
        }
    }

    public void removeObservers(LifecycleOwner owner) {
        assertMainThread("removeObservers");
        for (Map.Entry<Observer<T>, ObserverWrapper> entry : mObservers) {
            if (entry.getValue().isAttachedTo(owner)) {
                removeObserver(entry.getKey());
            }
        }
    }

    /**
     * Sets the value from any thread: the main thread gets it later, and of several posts made
     * before it runs only the last is set.
     */
    protected void postValue(T value) {
        boolean postTask;
        synchronized (mPostLock) {
            postTask = mPendingData == NOT_SET;
            mPendingData = value;
        }
        if (postTask) {
            ArchTaskExecutor.getInstance().postToMainThread(mPostValueRunnable);
        }
    }

    /**
     * Sets the value on the main thread and hands it to the active observers.
     */
    protected void setValue(T value) {
        assertMainThread("setValue");
        mVersion++;
        mData = value;
        dispatchingValue(null);
    }

    /**
     * The current value, null before the first one is set.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public T getValue() {
        return mData != NOT_SET ? (T) mData : null;
    }

    int getVersion() {
        return mVersion;
    }

    /**
     * Called when the number of active observers goes from 0 to 1.
     */
    protected void onActive() {
    }

    /**
     * Called when the number of active observers goes from 1 to 0.
     */
    protected void onInactive() {
    }

    /**
     * The library's LiveData also has hasObservers, which counts inactive observers too. This stub
     * offers only this check.
     */
    public boolean hasActiveObservers() {
        return mActiveCount > 0;
    }

    /**
     * Hands the value to one observer, or to all when initiator is null; a dispatch started
     * while one runs restarts the running one.
     */
    private void dispatchingValue(@Nullable ObserverWrapper initiator) {
        if (mDispatching) {
            mDispatchInvalidated = true;
            return;
        }
        mDispatching = true;
        do {
            mDispatchInvalidated = false;
            if (initiator != null) {
                considerNotify(initiator);
                initiator = null;
            } else {
                Iterator<Map.Entry<Observer<T>, ObserverWrapper>> iterator = mObservers.iteratorWithAdditions();
                while (iterator.hasNext() && !mDispatchInvalidated) {
                    considerNotify(iterator.next().getValue());
                }
            }
        } while (mDispatchInvalidated);
        mDispatching = false;
    }

    @SuppressWarnings("unchecked")
    private void considerNotify(ObserverWrapper wrapper) {
        if (!wrapper.mActive) {
            return;
        }
        if (!wrapper.shouldBeActive()) {
            wrapper.activeStateChanged(false);
            return;
        }
        if (wrapper.mLastVersion >= mVersion) {
            return;
        }
        wrapper.mLastVersion = mVersion;
        wrapper.mObserver.onChanged((T) mData);
    }

    private static void assertMainThread(String methodName) {
        if (!ArchTaskExecutor.getInstance().isMainThread()) {
            throw new IllegalStateException("Cannot invoke " + methodName + " on a background thread");
        }
    }

    /**
     * An observer with its active flag and the last version it got; on its own it is always
     * active (observeForever).
     */
    private class ObserverWrapper {
        final Observer<T> mObserver;
        boolean mActive;
        int mLastVersion = START_VERSION;

        ObserverWrapper(Observer<T> observer) {
            mObserver = observer;
        }

        boolean shouldBeActive() {
            return true;
        }

        boolean isAttachedTo(LifecycleOwner owner) {
            return false;
        }

        void detachObserver() {
        }

        void activeStateChanged(boolean newActive) {
            if (newActive == mActive) {
                return;
            }
            mActive = newActive;
            boolean wasInactive = mActiveCount == 0;
            mActiveCount += mActive ? 1 : -1;
            if (wasInactive && mActive) {
                onActive();
            }
            if (mActiveCount == 0 && !mActive) {
                onInactive();
            }
            if (mActive) {
                dispatchingValue(this);
            }
        }
    }

    /**
     * An observer bound to the lifecycle of its owner.
     */
    private class LifecycleBoundObserver extends ObserverWrapper implements GenericLifecycleObserver {
        final LifecycleOwner mOwner;

        LifecycleBoundObserver(LifecycleOwner owner, Observer<T> observer) {
            super(observer);
            mOwner = owner;
        }

        @Override
        boolean shouldBeActive() {
            return mOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (mOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(mObserver);
                return;
            }
            activeStateChanged(shouldBeActive());
        }

        @Override
        boolean isAttachedTo(LifecycleOwner owner) {
            return mOwner == owner;
        }

        @Override
        void detachObserver() {
            mOwner.getLifecycle().removeObserver(this);
        }
    }
}
