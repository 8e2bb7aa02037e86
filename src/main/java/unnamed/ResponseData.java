package unnamed;

import java.util.List;

/** Bid response of the ad server (parsed by fastjson). */
public class ResponseData {
    public String requestId;
    public String message;
    public List<Bid> bids;

    public static class Bid {
        public List<BidDetail> details;

        public static class BidDetail {
            public String price;
            public String currency;
            public String token;
        }
    }
}
