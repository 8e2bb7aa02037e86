package unnamed;

/** Sticky EventBus event: switch the main tab according to a route path. */
public class DramaMainEventHandler {
    public final String path;

    public DramaMainEventHandler(String path) {
        this.path = path;
    }
}
