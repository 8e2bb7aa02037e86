package unnamed;

/** Launch-content handler chain link (same class as ActionHandler). */
public abstract class HandlerChain extends ActionHandler {
}
