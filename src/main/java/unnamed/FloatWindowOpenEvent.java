package unnamed;

/** EventBus event: the floating balance window should show / refresh. */
public class FloatWindowOpenEvent {
}
