/*
 * Builds a runtime protobuf schema for GDT server-to-server bidding and wraps each of its eleven
 * message types in a typed class over DynamicMessage. A Req nests an Ext with the buyer id, the
 * App, a repeated list of Imp, each with a Video size, and the Device with its Geo and DeviceExt.
 * A Resp carries ids, cur, token, nbr and a repeated list of SeatBid, each holding repeated Bid
 * entries. Getters and Builder setters address fields by the names in the schema strings, so those
 * strings and the accessor names must stay in step.
 */
package com.telmeno.core.gdtcore.bidding.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.telmeno.core.adcore.ad.data.pb.PbMessage;

import java.util.List;

// GDT server-to-server bidding, OpenRTB style.
public final class GDTS2SBiddingBean {
    /**
     * Holds one string per message type in package gdtcore, written "Type: field number type; ..."
     * with a * before each repeated field. Every referenced type (Ext, App, Imp, Video, Device,
     * Geo, DeviceExt, SeatBid, Bid) is itself declared among these strings. Field numbers restart
     * at 1 in every type. The two fields named ext differ in type: Ext in Req, DeviceExt in
     * Device.
     */
    private static final Descriptors.FileDescriptor FILE = PbMessage.file("gdt_s2s_bidding.proto", "gdtcore",
            "Req: ext 1 Ext; app 2 App; *imp 3 Imp; device 4 Device",
            "Ext: buyer_id 1 string",
            "App: id 1 string; bundle 2 string; name 3 string",
            "Imp: bidfloorcur 1 string; tagid 2 string; video 3 Video",
            "Video: h 1 int32; w 2 int32",
            "Device: ua 1 string; h 2 int32; w 3 int32; connectiontype 4 int32; ifa 5 string; make 6 string; model 7 string; osv 8 string; os 9 string; devicetype 10 string; language 11 string; geo 12 Geo; ext 13 DeviceExt",
            "Geo: country 1 string",
            "DeviceExt: oaid 1 string; android_id 2 string",
            "Resp: id 1 string; bidid 2 string; cur 3 string; token 4 string; nbr 5 string; *seatbid 6 SeatBid",
            "SeatBid: seat 1 string; *bid 2 Bid",
            "Bid: price 1 double; lurl 2 string; nurl 3 string; id 4 string; impid 5 string; cid 6 string; crid 7 string; bundle 8 string; h 9 int32; w 10 int32");

    private GDTS2SBiddingBean() {
    }

    /**
     * Returns the descriptor for an exact name. findMessageTypeByName yields null for an
     * undeclared name, so each Builder and DEFAULT passes one of the eleven names declared in
     * FILE.
     */
    static Descriptors.Descriptor type(String name) {
        return FILE.findMessageTypeByName(name);
    }

    /**
     * Top of the request tree: Ext, App and Device are single sub-messages, and imp is its only
     * repeated field. All types here are flat siblings of Req rather than nested in it, so they
     * are named without a prefix.
     */
    public static final class Req extends PbMessage<Req, Req.Builder> {
        /**
         * Built once during class initialization. Calling type() first initializes
         * GDTS2SBiddingBean, so FILE is ready here.
         */
        private static final Req DEFAULT = new Req(DynamicMessage.getDefaultInstance(type("Req")));

        Req(DynamicMessage m) { super(m); }
        public static Req getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        /**
         * newBuilder0 and wrap give the PbMessage base a Builder and a Req around a
         * DynamicMessage, keeping its results typed as Req.
         */
        @Override protected Builder newBuilder0() { return new Builder(); }
        @Override protected Req wrap(DynamicMessage m) { return new Req(m); }
        /**
         * Reads the ext field as Ext; Device's field with the same name is read as DeviceExt
         * instead.
         */
        public Ext getExt() { return sub("ext", Ext::new); }
        public App getApp() { return sub("app", App::new); }
        /**
         * getImp(i) calls this list getter again for every index. Code that walks impressions
         * should fetch the list once and stay below getImpCount(). With two Imp values added,
         * getImp(1) is the second one added.
         */
        public List<Imp> getImpList() { return list("imp", Imp::new); }
        public Imp getImp(int i) { return getImpList().get(i); }
        /**
         * Reads the repeated field's size from the descriptor without wrapping any element.
         */
        public int getImpCount() { return getRepeatedFieldCount(getDescriptorForType().findFieldByName("imp")); }
        public Device getDevice() { return sub("device", Device::new); }

        /**
         * Setters store by field name and return the Builder for chaining. addImp appends in call
         * order, while setImp(i, v) addresses an Imp already added.
         */
        public static final class Builder extends PbMessage.Builder<Req, Builder> {
            Builder() { super(type("Req")); }
            @Override protected Req wrap(DynamicMessage m) { return new Req(m); }
            public Builder setExt(Ext v) { return set("ext", v); }
            public Builder setApp(App v) { return set("app", v); }
            public Builder addImp(Imp v) { return add("imp", v); }
            public Builder setImp(int i, Imp v) { return setAt("imp", i, v); }
            public Builder setDevice(Device v) { return set("device", v); }
        }
    }

    /**
     * Request extension carrying only the buyer id.
     */
    public static final class Ext extends PbMessage<Ext, Ext.Builder> {
        private static final Ext DEFAULT = new Ext(DynamicMessage.getDefaultInstance(type("Ext")));

        Ext(DynamicMessage m) { super(m); }
        public static Ext getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override protected Builder newBuilder0() { return new Builder(); }
        @Override protected Ext wrap(DynamicMessage m) { return new Ext(m); }
        public String getBuyerId() { return str("buyer_id"); }

        public static final class Builder extends PbMessage.Builder<Ext, Builder> {
            Builder() { super(type("Ext")); }
            @Override protected Ext wrap(DynamicMessage m) { return new Ext(m); }
            public Builder setBuyerId(String v) { return set("buyer_id", v); }
        }
    }

    /**
     * App identity as three strings: id, bundle and name.
     */
    public static final class App extends PbMessage<App, App.Builder> {
        private static final App DEFAULT = new App(DynamicMessage.getDefaultInstance(type("App")));

        App(DynamicMessage m) { super(m); }
        public static App getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override protected Builder newBuilder0() { return new Builder(); }
        @Override protected App wrap(DynamicMessage m) { return new App(m); }
        public String getId() { return str("id"); }
        public String getBundle() { return str("bundle"); }
        public String getName() { return str("name"); }

        public static final class Builder extends PbMessage.Builder<App, Builder> {
            Builder() { super(type("App")); }
            @Override protected App wrap(DynamicMessage m) { return new App(m); }
            public Builder setId(String v) { return set("id", v); }
            public Builder setBundle(String v) { return set("bundle", v); }
            public Builder setName(String v) { return set("name", v); }
        }
    }

    /**
     * One impression: the bidfloorcur and tagid strings, plus a Video sub-message.
     */
    public static final class Imp extends PbMessage<Imp, Imp.Builder> {
        private static final Imp DEFAULT = new Imp(DynamicMessage.getDefaultInstance(type("Imp")));

        Imp(DynamicMessage m) { super(m); }
        public static Imp getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override protected Builder newBuilder0() { return new Builder(); }
        @Override protected Imp wrap(DynamicMessage m) { return new Imp(m); }
        public String getBidfloorcur() { return str("bidfloorcur"); }
        public String getTagid() { return str("tagid"); }
        public Video getVideo() { return sub("video", Video::new); }

        /**
         * setVideo stores one Video sub-message, so the size lives in Video, not in Imp itself.
         */
        public static final class Builder extends PbMessage.Builder<Imp, Builder> {
            Builder() { super(type("Imp")); }
            @Override protected Imp wrap(DynamicMessage m) { return new Imp(m); }
            public Builder setBidfloorcur(String v) { return set("bidfloorcur", v); }
            public Builder setTagid(String v) { return set("tagid", v); }
            public Builder setVideo(Video v) { return set("video", v); }
        }
    }

    /**
     * A size pair in int32, with h as field 1 and w as field 2. Device and Bid carry their own h
     * and w under other field numbers.
     */
    public static final class Video extends PbMessage<Video, Video.Builder> {
        private static final Video DEFAULT = new Video(DynamicMessage.getDefaultInstance(type("Video")));

        Video(DynamicMessage m) { super(m); }
        public static Video getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override protected Builder newBuilder0() { return new Builder(); }
        @Override protected Video wrap(DynamicMessage m) { return new Video(m); }
        public int getH() { return i32("h"); }
        public int getW() { return i32("w"); }

        public static final class Builder extends PbMessage.Builder<Video, Builder> {
            Builder() { super(type("Video")); }
            @Override protected Video wrap(DynamicMessage m) { return new Video(m); }
            public Builder setH(int v) { return set("h", v); }
            public Builder setW(int v) { return set("w", v); }
        }
    }

    /**
     * Device description with thirteen fields: eight strings (ua, ifa, make, model, osv, os,
     * devicetype, language), three int32 values (h, w, connectiontype) and the geo and ext
     * sub-messages. devicetype is a string while connectiontype is an int32, so their setters take
     * different types.
     */
    public static final class Device extends PbMessage<Device, Device.Builder> {
        private static final Device DEFAULT = new Device(DynamicMessage.getDefaultInstance(type("Device")));

        Device(DynamicMessage m) { super(m); }
        public static Device getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override protected Builder newBuilder0() { return new Builder(); }
        @Override protected Device wrap(DynamicMessage m) { return new Device(m); }
        public String getUa() { return str("ua"); }
        /**
         * Device h and w are fields 2 and 3, distinct from the Video and Bid pairs of the same
         * names.
         */
        public int getH() { return i32("h"); }
        public int getW() { return i32("w"); }
        public int getConnectiontype() { return i32("connectiontype"); }
        public String getIfa() { return str("ifa"); }
        public String getMake() { return str("make"); }
        public String getModel() { return str("model"); }
        public String getOsv() { return str("osv"); }
        public String getOs() { return str("os"); }
        public String getDevicetype() { return str("devicetype"); }
        public String getLanguage() { return str("language"); }
        public Geo getGeo() { return sub("geo", Geo::new); }
        /**
         * Returns the ext field as DeviceExt, not the Ext type that Req uses under the same field
         * name.
         */
        public DeviceExt getExt() { return sub("ext", DeviceExt::new); }

        public static final class Builder extends PbMessage.Builder<Device, Builder> {
            Builder() { super(type("Device")); }
            @Override protected Device wrap(DynamicMessage m) { return new Device(m); }
            public Builder setUa(String v) { return set("ua", v); }
            public Builder setH(int v) { return set("h", v); }
            public Builder setW(int v) { return set("w", v); }
            public Builder setConnectiontype(int v) { return set("connectiontype", v); }
            public Builder setIfa(String v) { return set("ifa", v); }
            public Builder setMake(String v) { return set("make", v); }
            public Builder setModel(String v) { return set("model", v); }
            public Builder setOsv(String v) { return set("osv", v); }
            public Builder setOs(String v) { return set("os", v); }
            public Builder setDevicetype(String v) { return set("devicetype", v); }
            public Builder setLanguage(String v) { return set("language", v); }
            public Builder setGeo(Geo v) { return set("geo", v); }
            /**
             * Takes a DeviceExt; passing Req's Ext does not compile because the parameter types
             * differ.
             */
            public Builder setExt(DeviceExt v) { return set("ext", v); }
        }
    }

    /**
     * Holds only the country string.
     */
    public static final class Geo extends PbMessage<Geo, Geo.Builder> {
        private static final Geo DEFAULT = new Geo(DynamicMessage.getDefaultInstance(type("Geo")));

        Geo(DynamicMessage m) { super(m); }
        public static Geo getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override protected Builder newBuilder0() { return new Builder(); }
        @Override protected Geo wrap(DynamicMessage m) { return new Geo(m); }
        public String getCountry() { return str("country"); }

        public static final class Builder extends PbMessage.Builder<Geo, Builder> {
            Builder() { super(type("Geo")); }
            @Override protected Geo wrap(DynamicMessage m) { return new Geo(m); }
            public Builder setCountry(String v) { return set("country", v); }
        }
    }

    /**
     * Carries the oaid and android_id strings for the Device.
     */
    public static final class DeviceExt extends PbMessage<DeviceExt, DeviceExt.Builder> {
        private static final DeviceExt DEFAULT = new DeviceExt(DynamicMessage.getDefaultInstance(type("DeviceExt")));

        DeviceExt(DynamicMessage m) { super(m); }
        public static DeviceExt getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override protected Builder newBuilder0() { return new Builder(); }
        @Override protected DeviceExt wrap(DynamicMessage m) { return new DeviceExt(m); }
        public String getOaid() { return str("oaid"); }
        public String getAndroidId() { return str("android_id"); }

        public static final class Builder extends PbMessage.Builder<DeviceExt, Builder> {
            Builder() { super(type("DeviceExt")); }
            @Override protected DeviceExt wrap(DynamicMessage m) { return new DeviceExt(m); }
            public Builder setOaid(String v) { return set("oaid", v); }
            public Builder setAndroidId(String v) { return set("android_id", v); }
        }
    }

    /**
     * Response root: five string fields (id, bidid, cur, token, nbr) and the repeated seatbid
     * list.
     */
    public static final class Resp extends PbMessage<Resp, Resp.Builder> {
        private static final Resp DEFAULT = new Resp(DynamicMessage.getDefaultInstance(type("Resp")));

        Resp(DynamicMessage m) { super(m); }
        public static Resp getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override protected Builder newBuilder0() { return new Builder(); }
        @Override protected Resp wrap(DynamicMessage m) { return new Resp(m); }
        public String getId() { return str("id"); }
        public String getBidid() { return str("bidid"); }
        public String getCur() { return str("cur"); }
        public String getToken() { return str("token"); }
        public String getNbr() { return str("nbr"); }
        /**
         * Walking the answer goes from Resp to each SeatBid in this list, then to each Bid from
         * its getBidList(). A Resp with two seat bids holding three and one bids yields four Bid
         * entries in total.
         */
        public List<SeatBid> getSeatbidList() { return list("seatbid", SeatBid::new); }
        public SeatBid getSeatbid(int i) { return getSeatbidList().get(i); }
        public int getSeatbidCount() { return getRepeatedFieldCount(getDescriptorForType().findFieldByName("seatbid")); }

        public static final class Builder extends PbMessage.Builder<Resp, Builder> {
            Builder() { super(type("Resp")); }
            @Override protected Resp wrap(DynamicMessage m) { return new Resp(m); }
            public Builder setId(String v) { return set("id", v); }
            public Builder setBidid(String v) { return set("bidid", v); }
            public Builder setCur(String v) { return set("cur", v); }
            public Builder setToken(String v) { return set("token", v); }
            public Builder setNbr(String v) { return set("nbr", v); }
            /**
             * addSeatbid appends in call order, so getSeatbid(0) on the built Resp is the first
             * SeatBid added.
             */
            public Builder addSeatbid(SeatBid v) { return add("seatbid", v); }
            public Builder setSeatbid(int i, SeatBid v) { return setAt("seatbid", i, v); }
        }
    }

    /**
     * Groups the bids under one seat string.
     */
    public static final class SeatBid extends PbMessage<SeatBid, SeatBid.Builder> {
        private static final SeatBid DEFAULT = new SeatBid(DynamicMessage.getDefaultInstance(type("SeatBid")));

        SeatBid(DynamicMessage m) { super(m); }
        public static SeatBid getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override protected Builder newBuilder0() { return new Builder(); }
        @Override protected SeatBid wrap(DynamicMessage m) { return new SeatBid(m); }
        public String getSeat() { return str("seat"); }
        public List<Bid> getBidList() { return list("bid", Bid::new); }
        public Bid getBid(int i) { return getBidList().get(i); }
        /**
         * Size read from the descriptor; it is 0 for a seat with no bids.
         */
        public int getBidCount() { return getRepeatedFieldCount(getDescriptorForType().findFieldByName("bid")); }

        public static final class Builder extends PbMessage.Builder<SeatBid, Builder> {
            Builder() { super(type("SeatBid")); }
            @Override protected SeatBid wrap(DynamicMessage m) { return new SeatBid(m); }
            public Builder setSeat(String v) { return set("seat", v); }
            /**
             * Bids of one seat are appended in order and read back in that order by getBid(i).
             */
            public Builder addBid(Bid v) { return add("bid", v); }
            public Builder setBid(int i, Bid v) { return setAt("bid", i, v); }
        }
    }

    /**
     * One bid: price as a double; lurl, nurl, id, impid, cid, crid and bundle as strings; and h
     * and w as int32 under field numbers 9 and 10.
     */
    public static final class Bid extends PbMessage<Bid, Bid.Builder> {
        private static final Bid DEFAULT = new Bid(DynamicMessage.getDefaultInstance(type("Bid")));

        Bid(DynamicMessage m) { super(m); }
        public static Bid getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override protected Builder newBuilder0() { return new Builder(); }
        @Override protected Bid wrap(DynamicMessage m) { return new Bid(m); }
        public double getPrice() { return dbl("price"); }
        public String getLurl() { return str("lurl"); }
        public String getNurl() { return str("nurl"); }
        public String getId() { return str("id"); }
        public String getImpid() { return str("impid"); }
        public String getCid() { return str("cid"); }
        public String getCrid() { return str("crid"); }
        public String getBundle() { return str("bundle"); }
        public int getH() { return i32("h"); }
        public int getW() { return i32("w"); }

        /**
         * setPrice takes a double, matching the schema's double type. The other setters take
         * String, except setH and setW, which take int.
         */
        public static final class Builder extends PbMessage.Builder<Bid, Builder> {
            Builder() { super(type("Bid")); }
            @Override protected Bid wrap(DynamicMessage m) { return new Bid(m); }
            public Builder setPrice(double v) { return set("price", v); }
            public Builder setLurl(String v) { return set("lurl", v); }
            public Builder setNurl(String v) { return set("nurl", v); }
            public Builder setId(String v) { return set("id", v); }
            public Builder setImpid(String v) { return set("impid", v); }
            public Builder setCid(String v) { return set("cid", v); }
            public Builder setCrid(String v) { return set("crid", v); }
            public Builder setBundle(String v) { return set("bundle", v); }
            public Builder setH(int v) { return set("h", v); }
            public Builder setW(int v) { return set("w", v); }
        }
    }
}
