package unnamed;

/** Callback kept with a pending menu navigation. */
public interface NavigationCallback {
}
