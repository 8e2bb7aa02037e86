package unnamed;

import kotlin.jvm.functions.Function0;

/** No-argument callback returning R (a Kotlin () -> R). */
public interface ViewSupplier<R> extends Function0<R> {
    @Override
    R invoke();
}
