package unnamed;

/** Creates the scene launchers for a scene name. */
public interface SceneFactory {
    XiaomanProvider createContent(String scenePosition);

    IntegralLauncher createFeed(String sceneName);
}
