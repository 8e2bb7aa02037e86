package unnamed;

/** Two-argument callback returning R. */
public interface BiCallback<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
