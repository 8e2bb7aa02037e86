package unnamed;

/** Sticky EventBus event: VIP gift state checked; changed tells whether it changed. */
public class MainEventHandler {
    public final boolean changed;

    public MainEventHandler(boolean changed) {
        this.changed = changed;
    }
}
