package unnamed;

/** EventBus event: result of a WeChat payment. */
public class PayResultEvent {
    public int code;
    public String message;
}
