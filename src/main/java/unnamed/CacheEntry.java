package unnamed;

/** A cached item; two entries are equal when they hold the same item. */
public class CacheEntry<T> {
    public final T value;

    public CacheEntry(T value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CacheEntry && (value == null ? ((CacheEntry<?>) o).value == null : value.equals(((CacheEntry<?>) o).value));
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }
}
