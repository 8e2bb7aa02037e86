package unnamed;

/** EventBus event: the floating window was closed (withdraw guide follows). */
public class FloatWindowCloseEvent {
}
