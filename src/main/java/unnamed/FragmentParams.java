package unnamed;

import java.util.List;

/** Content position and channels of a news fragment request. */
public class FragmentParams {
    public String posId;
    public String posName;
    public List<String> channelIds;
    public String sessionId;
}
