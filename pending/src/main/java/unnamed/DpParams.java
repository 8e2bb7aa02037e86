package unnamed;

/** Content position of a news (DP) fragment request. */
public class DpParams {
    public final String posId;
    public final String posName;

    public DpParams(String posId, String posName) {
        this.posId = posId;
        this.posName = posName;
    }
}
