package unnamed;

/** No-argument callback returning R. */
public interface ViewSupplier<R> {
    R invoke();
}
