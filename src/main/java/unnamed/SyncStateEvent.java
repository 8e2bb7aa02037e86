package unnamed;

/** EventBus event: state of a data sync. */
public class SyncStateEvent {
    public final int state;

    public SyncStateEvent(int state) {
        this.state = state;
    }
}
