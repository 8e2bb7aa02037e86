package unnamed;

/** EventBus event: app went to foreground (1) or background (2). */
public class AppStateEvent {
    public final int state;

    public AppStateEvent(int state) {
        this.state = state;
    }
}
