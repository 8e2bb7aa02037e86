/*
 * Immutable payload: all four fields are final and set only by the constructor, so subscribers can
 * share one instance.
 */
package unnamed;

/** EventBus event: show or hide the main tab mask. */
public class DramaMainStateHandler {
    public final boolean show;
    public final String maskColor;
    public final long animatorDuration;
    public final String routePath;

    public DramaMainStateHandler(boolean show, String maskColor, long animatorDuration, String routePath) {
        this.show = show;
        this.maskColor = maskColor;
        this.animatorDuration = animatorDuration;
        this.routePath = routePath;
    }
}
