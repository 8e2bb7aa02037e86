package unnamed;

/** One-argument callback returning R (callers use it as (T) -> R). */
public interface Callback2<T, R> {
    R invoke(T t);
}
