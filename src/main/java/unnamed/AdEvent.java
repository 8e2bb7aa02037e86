package unnamed;

/** EventBus event from the ad event reporter; type tells which step happened. */
public class AdEvent {
    public final int type;

    public AdEvent(int type) {
        this.type = type;
    }
}
