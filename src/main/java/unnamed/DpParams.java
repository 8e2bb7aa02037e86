package unnamed;

/** Content position of a news (DP) fragment request. */
public class DpParams extends FragmentParams {
    public DpParams(String posId, String posName) {
        this.posId = posId;
        this.posName = posName;
    }
}
