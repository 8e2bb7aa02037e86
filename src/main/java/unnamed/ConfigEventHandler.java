package unnamed;

/** EventBus event type in the subscriber index (no fields are read). */
public class ConfigEventHandler {
}
