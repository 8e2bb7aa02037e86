package unnamed;

/** A notification channel: id and user-visible name. */
public class ChannelInfo {
    public final String id;
    public final String name;

    public ChannelInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
