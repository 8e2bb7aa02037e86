package unnamed;

/** Callback handed one result value. */
public interface StateListener<T> {
    void onResult(T result);
}
