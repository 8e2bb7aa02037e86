package unnamed;

/** Draws the seconds left of an ad countdown. */
public interface CountdownListener {
    void render(int secondAhead);
}
