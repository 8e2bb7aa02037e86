package unnamed;

import kotlin.jvm.functions.Function1;

/** One-argument callback returning R (a Kotlin (T) -> R). */
public interface Callback2<T, R> extends Function1<T, R> {
    @Override
    R invoke(T t);
}
