package unnamed;

/** EventBus event: stop the new-user guide animation on the drama detail list. */
public class DramaDetailEventHandler {
}
