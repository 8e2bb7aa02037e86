package unnamed;

/** WeChat pay order parameters (copied into the SDK's PayReq). */
public class WxPayRequest {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
