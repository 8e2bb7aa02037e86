package unnamed;

/** Presenter driven by its page's lifecycle. */
public interface BasePresenter {
    void resume();

    void pause();

    void destroy();
}
