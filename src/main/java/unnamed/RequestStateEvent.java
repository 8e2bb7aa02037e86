package unnamed;

/** EventBus event: state of a data request (0 start, 1 success, 2 error) with optional data. */
public class RequestStateEvent {
    public final int state;
    public final Object data;

    public RequestStateEvent(int state) {
        this(state, null);
    }

    public RequestStateEvent(int state, Object data) {
        this.state = state;
        this.data = data;
    }
}
