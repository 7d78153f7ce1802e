/*
 * Stand-in for android.arch.core.util.Function of android.arch.core:common 1.1.x, which no registry
 * serves (the served 1.0.0 lacks it): the mapping function that livedata 1.1.0's Transformations and
 * the app's view models pass around.
 */
package android.arch.core.util;

public interface Function<I, O> {
    O apply(I input);
}
