package unnamed;

/** Called on each tick of a CountdownTimerHelper. */
public interface CountdownTickListener {
    void onTick(long millisUntilFinished);
}
