/*
 * Plain data classes for a bid request, serialised with fastjson, whose JSONField annotations fix
 * each wire key independently of the Java field name. A request carries an ID, a test flag, an
 * auction type, a list of impressions, app details, device details and an SDK token, with nested
 * Imp, App, Device and Geo classes holding the parts. There is no logic; callers fill the public
 * fields directly.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequest {

    @JSONField(name = "id")
    public String id;

    /**
     * An int rather than a boolean, so it is written as a number in the JSON.
     */
    @JSONField(name = "test")
    public int test;

    /**
     * The Java name differs from the short wire key "at"; renaming the field does not change the
     * JSON as long as the annotation stays.
     */
    @JSONField(name = "at")
    public int auctionType;

    @JSONField(name = "imp")
    public List<Imp> imp;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "sdktoken")
    public String sdkToken;


    public static class Imp {

        @JSONField(name = "id")
        public String impId;

        /**
         * Only the floor currency code is carried; Imp has no field for a floor amount.
         */
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        @JSONField(name = "placementid")
        public String placementId;

        @JSONField(name = "displaymanager")
        public String displayManager;

        @JSONField(name = "displaymanagerver")
        public String displayManagerVersion;
    }

    public static class App {

        @JSONField(name = "id")
        public String appId;

        // 应用名称
        @JSONField(name = "name")
        @Nullable
        public String name;

        @JSONField(name = "bundle")
        public String bundle;

        @JSONField(name = "ver")
        public String version;

        /**
         * Plain int; this class attaches no meaning to particular values.
         */
        @JSONField(name = "orientation")
        public int orientation;
    }

    public static class Device {

        // 操作系统名称
        @JSONField(name = "os")
        @Nullable
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});

        @JSONField(name = "model")
        @Nullable
        public String model;

        @JSONField(name = "devicetype")
        public int deviceType;

        @JSONField(name = "osv")
        @Nullable
        public String osVersion;

        /**
         * This pair is separate from screenWidth and screenHeight below; each pair is serialised
         * under its own keys and nothing here keeps them consistent.
         */
        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;

        @JSONField(name = "ua")
        public String userAgent;

        @JSONField(name = "ip")
        public String ipAddress;

        @JSONField(name = "ipv6")
        public String ipv6;

        /**
         * Serialised as a nested object; its coordinates and accuracy are Strings, so they appear
         * as JSON strings, not numbers.
         */
        @JSONField(name = "geo")
        public Geo geo;

        // 时区
        @JSONField(name = "timezone")
        public String timeZone;

        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "dpid")
        public String dpid;

        @JSONField(name = "ifa")
        public String ifa;

        // 制造商
        @JSONField(name = "make")
        @Nullable
        public String make;

        // 品牌
        @JSONField(name = "brand")
        @Nullable
        public String brand;

        /**
         * Raw identifiers and their MD5 variants are independent fields; nothing here derives one
         * from the other.
         */
        @JSONField(name = "imei")
        public String imei;

        @JSONField(name = "imeimd5")
        public String imeiMd5;

        @JSONField(name = "oaid")
        public String oaid;

        @JSONField(name = "oaidmd5")
        public String oaidMd5;

        @JSONField(name = "dpidmd5")
        public String dpidMd5;

        // 国家代码 + 运营商代码
        @JSONField(name = "mccmnc")
        @Nullable
        public String mccMnc;

        // 语言
        @JSONField(name = "language")
        @Nullable
        public String language;

        @JSONField(name = "scrennwidth")
        public int screenWidth;

        @JSONField(name = "screenheight")
        public int screenHeight;

        public static class Geo {

            // 纬度
            @JSONField(name = "lat")
            public String latitude;

            // 经度
            @JSONField(name = "lon")
            public String longitude;

            // 定位的精度
            @JSONField(name = "accuracy")
            public String accuracy;

        }
    }

}
