package unnamed;

import kotlin.jvm.functions.Function2;

/** Two-argument callback returning R (a Kotlin (P1, P2) -> R). */
public interface BiCallback<P1, P2, R> extends Function2<P1, P2, R> {
    @Override
    R invoke(P1 p1, P2 p2);
}
