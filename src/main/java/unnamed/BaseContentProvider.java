package unnamed;

/** Launchers of the interactive content scenes. */
public interface BaseContentProvider {
    XiaomanProvider getContent(String sceneName);

    IntegralLauncher getFeed(String sceneName);
}
