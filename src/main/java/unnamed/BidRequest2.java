/*
 * Models a bid request that fastjson maps to and from JSON, with each field's JSON key set by its
 * @JSONField name and the keys mirroring OpenRTB bid request fields. The top level holds the
 * request id, impressions, app, device, request extension and currencies, and the nested static
 * classes give each of those objects its own shape. Nothing here validates or fills values;
 * callers set the public fields before serializing, or read them after parsing.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequest2 {
    @JSONField(
            name = "id"
    )
    public String requestId;
    /**
     * One entry per slot being bid on, written as a JSON array under the imp key.
     */
    @JSONField(
            name = "imp"
    )
    public List<Impression> impressions;
    @JSONField(
            name = "app"
    )
    public App app;
    @JSONField(
            name = "device"
    )
    public Device device;
    @JSONField(
            name = "ext"
    )
    public BidExt extension;
    @JSONField(
            name = "cur"
    )
    @Nullable
    public List<String> currencies;

    /**
     * One impression: its id, the tag that identifies the placement, the floor currency and an
     * optional video description.
     */
    public static class Impression {
        @JSONField(
                name = "id"
        )
        public String impressionId;
        @JSONField(
                name = "video"
        )
        @Nullable
        public Video video;
        @JSONField(
                name = "tagid"
        )
        public String tagId;
        @JSONField(
                name = "bidfloorcur"
        )
        public String bidFloorCurrency;

        public static class Video {
            /**
             * Durations are boxed Integers so an absent bound can stay null instead of reading as
             * zero.
             */
            @JSONField(
                    name = "minduration"
            )
            @Nullable
            public Integer minDuration;
            @JSONField(
                    name = "maxduration"
            )
            @Nullable
            public Integer maxDuration;
            /**
             * Width and height are primitive ints, so they are 0 when unset or missing from parsed
             * JSON.
             */
            @JSONField(
                    name = "w"
            )
            public int width;
            @JSONField(
                    name = "h"
            )
            public int height;
        }
    }

    public static class App {
        @JSONField(
                name = "id"
        )
        public String appId;
        @JSONField(
                name = "bundle"
        )
        public String bundle;
        @JSONField(
                name = "name"
        )
        @Nullable
        public String name;
    }

    /**
     * Device data sent with the request: identifiers, network addresses, user agent, hardware and
     * OS details, screen size, connection type, extension ids and an optional location.
     */
    public static class Device {
        @JSONField(
                name = "ifa"
        )
        public String advertisingId;
        @JSONField(
                name = "didmd5"
        )
        public String didMd5;
        @JSONField(
                name = "ip"
        )
        public String ip;
        @JSONField(
                name = "ipv6"
        )
        public String ipv6;
        @JSONField(
                name = "ua"
        )
        public String userAgent;
        @JSONField(
                name = "make"
        )
        @Nullable
        public String make;
        @JSONField(
                name = "model"
        )
        @Nullable
        public String model;
        /**
         * Starts with a decoded default so a new Device already carries an os value; parsing JSON
         * that lacks the os key leaves that default in place, since fastjson builds the object
         * with the no-arg constructor before setting fields.
         */
        @JSONField(
                name = "os"
        )
        @Nullable
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});
        @JSONField(
                name = "osv"
        )
        @Nullable
        public String osVersion;
        @JSONField(
                name = "w"
        )
        public int width;
        @JSONField(
                name = "h"
        )
        public int height;
        @JSONField(
                name = "devicetype"
        )
        @Nullable
        public String deviceType;
        @JSONField(
                name = "language"
        )
        @Nullable
        public String language;
        /**
         * A primitive int, so an unset connection type goes out as 0.
         */
        @JSONField(
                name = "connectiontype"
        )
        public int connectionType;
        @JSONField(
                name = "ext"
        )
        public DeviceExt extension;
        @JSONField(
                name = "geo"
        )
        @Nullable
        public Geo geo;

        /**
         * Coordinates are kept as strings, so they are written as JSON strings rather than
         * numbers.
         */
        public static class Geo {
            @JSONField(
                    name = "country"
            )
            public String country;
            @JSONField(
                    name = "lat"
            )
            public String lat;
            /**
             * long is a Java keyword and cannot be a field name, so that key is mapped onto lon.
             */
            @JSONField(
                    name = "long"
            )
            public String lon;
        }

        /**
         * Extra device identifiers and the time zone, nested under the device's ext key.
         */
        public static class DeviceExt {
            @JSONField(
                    name = "android_id"
            )
            public String androidId;
            @JSONField(
                    name = "oaid"
            )
            public String oaid;
            @JSONField(
                    name = "time_zone"
            )
            @Nullable
            public String timeZone;
        }
    }

    /**
     * Request-level extension fields; the flags are boxed Booleans so each can be left null rather
     * than forced to false.
     */
    public static class BidExt {
        @JSONField(
                name = "opensdk_ver"
        )
        @Nullable
        public String openSdkVersion;
        @JSONField(
                name = "buyer_id"
        )
        public String buyerId;
        @JSONField(
                name = "support_splash_zoomout"
        )
        @Nullable
        public Boolean supportsSplashZoomout;
        @JSONField(
                name = "wx_installed"
        )
        @Nullable
        public Boolean wxInstalled;
        @JSONField(
                name = "support_h265"
        )
        @Nullable
        public Boolean supportsH265;
    }
}
