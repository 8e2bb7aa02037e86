package unnamed;

/** Start/pause/resume/stop of a usage timer. */
public interface TimerControl {
    void start();

    void onPause();

    void stop();

    void resume();
}

