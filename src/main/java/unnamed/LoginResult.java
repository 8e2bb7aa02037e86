/*
 * Plain holder of a WeChat sign-in outcome: callers set and read the public fields directly, and
 * no field has a check or default.
 */
package unnamed;

/** WeChat sign-in result: the user's profile and tokens. */
public class LoginResult {
    public String openId;
    public String unionId;
    public String nickname;
    public String sex;
    public String language;
    public String city;
    public String province;
    public String country;
    public String headImgUrl;
    public String privilege;
    public String accessToken;
    public String userId;
    public String phone;
    public String token;
    public String avatarUrl;
    public String gender;
}
