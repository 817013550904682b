package app.collections;

/**
 * A box for a value handed between threads and callbacks.
 */
public final class ResultHolder<T> {
    public T value;
}
