package unnamed;

/** A main-page tab: the route url of its page. */
public class TabBean {
    public String url;
}
