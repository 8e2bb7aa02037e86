package unnamed;

import kotlin.jvm.functions.Function3;

/** Three-argument callback returning R (a Kotlin (P1, P2, P3) -> R). */
public interface Callback3<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
    @Override
    R invoke(P1 p1, P2 p2, P3 p3);
}
