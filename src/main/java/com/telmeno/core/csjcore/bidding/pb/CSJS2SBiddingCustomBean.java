/*
 * Declares the CSJ server-to-server bidding messages as a protobuf schema built at runtime and
 * wraps each message type in a typed class over DynamicMessage. A BidRequest carries request
 * metadata, the SDK token and a repeated list of AdSlot ids. A BidResponse carries a status, two
 * texts and a repeated list of Ad, each with a price and one MaterialMeta holding the markup and
 * two lists of notice URLs. Getters and Builder setters address fields by the names in the schema
 * strings, so those strings and the accessors must stay in step.
 */
package com.telmeno.core.csjcore.bidding.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.ProtocolStringList;
import com.telmeno.core.adcore.ad.data.pb.PbMessage;

import java.util.List;

// CSJ (Pangle) server-to-server bidding sent straight to the ad exchange.
public final class CSJS2SBiddingCustomBean {
    /**
     * Holds one string per message type, written "Type: field number type; ...", all in package
     * csjcore.custom. A leading * marks the fields that the wrappers read as lists and count with
     * getRepeatedFieldCount. Renaming a field here without changing the string in its getter and
     * setter leaves those accessors pointing at a name the descriptor no longer has.
     */
    private static final Descriptors.FileDescriptor FILE = PbMessage.file("csj_s2s_bidding_custom.proto", "csjcore.custom",
            "BidRequest: request_id 1 string; adx_name 2 string; ip 3 string; *adslots 4 AdSlot; sdk_token 5 string",
            "AdSlot: id 1 string",
            "BidResponse: status_code 1 int32; reason 2 string; desc 3 string; *ads 4 Ad",
            "Ad: price 1 int64; creative 2 MaterialMeta",
            "MaterialMeta: adm 1 string; *win_notice_url 2 string; *loss_notice_url 3 string");

    private CSJS2SBiddingCustomBean() {
    }

    /**
     * Looks a message type up by its exact schema name. findMessageTypeByName returns null for a
     * name not declared in FILE, so every caller here passes one of the five names above.
     */
    static Descriptors.Descriptor type(String name) {
        return FILE.findMessageTypeByName(name);
    }

    /**
     * Wraps one BidRequest message; the getters read from the wrapped DynamicMessage, and new
     * values are put together through Builder.
     */
    public static final class BidRequest extends PbMessage<BidRequest, BidRequest.Builder> {
        /**
         * Built once when the class initializes. Calling type() here first initializes the outer
         * class, so FILE already exists when this line runs.
         */
        private static final BidRequest DEFAULT = new BidRequest(DynamicMessage.getDefaultInstance(type("BidRequest")));

        BidRequest(DynamicMessage m) { super(m); }
        public static BidRequest getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override protected Builder newBuilder0() { return new Builder(); }
        /**
         * newBuilder0 and wrap give the generic PbMessage base a fresh Builder and a BidRequest
         * around a DynamicMessage, so its results stay typed as this class.
         */
        @Override protected BidRequest wrap(DynamicMessage m) { return new BidRequest(m); }
        public String getRequestId() { return str("request_id"); }
        public String getAdxName() { return str("adx_name"); }
        public String getIp() { return str("ip"); }
        /**
         * getAdslots(i) calls this list getter again for every index, so a loop over slots should
         * take the list once and keep i below getAdslotsCount().
         */
        public List<BidRequest.AdSlot> getAdslotsList() { return list("adslots", BidRequest.AdSlot::new); }
        public BidRequest.AdSlot getAdslots(int i) { return getAdslotsList().get(i); }
        /**
         * Counts through the descriptor's adslots field without wrapping any element; a request
         * with two added slots gives 2, and an empty one gives 0.
         */
        public int getAdslotsCount() { return getRepeatedFieldCount(getDescriptorForType().findFieldByName("adslots")); }
        public String getSdkToken() { return str("sdk_token"); }

        /**
         * Each setter stores by field name and returns the Builder so calls chain. addAdslots
         * appends in call order, so the first slot added is read back as getAdslots(0), while
         * setAdslots addresses a slot already added.
         */
        public static final class Builder extends PbMessage.Builder<BidRequest, Builder> {
            Builder() { super(type("BidRequest")); }
            @Override protected BidRequest wrap(DynamicMessage m) { return new BidRequest(m); }
            public Builder setRequestId(String v) { return set("request_id", v); }
            public Builder setAdxName(String v) { return set("adx_name", v); }
            public Builder setIp(String v) { return set("ip", v); }
            public Builder addAdslots(BidRequest.AdSlot v) { return add("adslots", v); }
            public Builder setAdslots(int i, BidRequest.AdSlot v) { return setAt("adslots", i, v); }
            public Builder setSdkToken(String v) { return set("sdk_token", v); }
        }

        /**
         * One ad slot, identified by its string id alone.
         */
        public static final class AdSlot extends PbMessage<AdSlot, AdSlot.Builder> {
            private static final AdSlot DEFAULT = new AdSlot(DynamicMessage.getDefaultInstance(type("AdSlot")));

            AdSlot(DynamicMessage m) { super(m); }
            public static AdSlot getDefaultInstance() { return DEFAULT; }
            public static Builder newBuilder() { return new Builder(); }
            @Override protected Builder newBuilder0() { return new Builder(); }
            @Override protected AdSlot wrap(DynamicMessage m) { return new AdSlot(m); }
            public String getId() { return str("id"); }

            public static final class Builder extends PbMessage.Builder<AdSlot, Builder> {
                Builder() { super(type("AdSlot")); }
                @Override protected AdSlot wrap(DynamicMessage m) { return new AdSlot(m); }
                public Builder setId(String v) { return set("id", v); }
            }
        }
    }

    /**
     * Wraps the exchange's answer: status_code as int32, the reason and desc texts, and the
     * repeated ads list.
     */
    public static final class BidResponse extends PbMessage<BidResponse, BidResponse.Builder> {
        private static final BidResponse DEFAULT = new BidResponse(DynamicMessage.getDefaultInstance(type("BidResponse")));

        BidResponse(DynamicMessage m) { super(m); }
        public static BidResponse getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override protected Builder newBuilder0() { return new Builder(); }
        @Override protected BidResponse wrap(DynamicMessage m) { return new BidResponse(m); }
        public int getStatusCode() { return i32("status_code"); }
        public String getReason() { return str("reason"); }
        public String getDesc() { return str("desc"); }
        public List<BidResponse.Ad> getAdsList() { return list("ads", BidResponse.Ad::new); }
        public BidResponse.Ad getAds(int i) { return getAdsList().get(i); }
        /**
         * Reads the number of ads without wrapping them. A response with no ads gives 0, and
         * getAds(0) then has no element to return.
         */
        public int getAdsCount() { return getRepeatedFieldCount(getDescriptorForType().findFieldByName("ads")); }

        public static final class Builder extends PbMessage.Builder<BidResponse, Builder> {
            Builder() { super(type("BidResponse")); }
            @Override protected BidResponse wrap(DynamicMessage m) { return new BidResponse(m); }
            public Builder setStatusCode(int v) { return set("status_code", v); }
            public Builder setReason(String v) { return set("reason", v); }
            public Builder setDesc(String v) { return set("desc", v); }
            public Builder addAds(BidResponse.Ad v) { return add("ads", v); }
            public Builder setAds(int i, BidResponse.Ad v) { return setAt("ads", i, v); }
        }

        /**
         * One bid offer: an int64 price and the creative it would show.
         */
        public static final class Ad extends PbMessage<Ad, Ad.Builder> {
            private static final Ad DEFAULT = new Ad(DynamicMessage.getDefaultInstance(type("Ad")));

            Ad(DynamicMessage m) { super(m); }
            public static Ad getDefaultInstance() { return DEFAULT; }
            public static Builder newBuilder() { return new Builder(); }
            @Override protected Builder newBuilder0() { return new Builder(); }
            @Override protected Ad wrap(DynamicMessage m) { return new Ad(m); }
            public long getPrice() { return i64("price"); }
            public BidResponse.Ad.MaterialMeta getCreative() { return sub("creative", BidResponse.Ad.MaterialMeta::new); }

            public static final class Builder extends PbMessage.Builder<Ad, Builder> {
                Builder() { super(type("Ad")); }
                @Override protected Ad wrap(DynamicMessage m) { return new Ad(m); }
                public Builder setPrice(long v) { return set("price", v); }
                public Builder setCreative(BidResponse.Ad.MaterialMeta v) { return set("creative", v); }
            }

            /**
             * Holds the ad markup plus two repeated URL lists; win and loss URLs are kept apart,
             * each in the order they were added.
             */
            public static final class MaterialMeta extends PbMessage<MaterialMeta, MaterialMeta.Builder> {
                private static final MaterialMeta DEFAULT = new MaterialMeta(DynamicMessage.getDefaultInstance(type("MaterialMeta")));

                MaterialMeta(DynamicMessage m) { super(m); }
                public static MaterialMeta getDefaultInstance() { return DEFAULT; }
                public static Builder newBuilder() { return new Builder(); }
                @Override protected Builder newBuilder0() { return new Builder(); }
                @Override protected MaterialMeta wrap(DynamicMessage m) { return new MaterialMeta(m); }
                public String getAdm() { return str("adm"); }
                /**
                 * Returns protobuf's ProtocolStringList of win URLs. getWinNoticeUrl(i) fetches
                 * that list again for each index, and getWinNoticeUrlCount gives the bound, for
                 * example 0 when the creative has no win URL.
                 */
                public ProtocolStringList getWinNoticeUrlList() { return strings("win_notice_url"); }
                public String getWinNoticeUrl(int i) { return getWinNoticeUrlList().get(i); }
                public int getWinNoticeUrlCount() { return getRepeatedFieldCount(getDescriptorForType().findFieldByName("win_notice_url")); }
                public ProtocolStringList getLossNoticeUrlList() { return strings("loss_notice_url"); }
                public String getLossNoticeUrl(int i) { return getLossNoticeUrlList().get(i); }
                public int getLossNoticeUrlCount() { return getRepeatedFieldCount(getDescriptorForType().findFieldByName("loss_notice_url")); }

                /**
                 * addWinNoticeUrl and addLossNoticeUrl append to their own list; the set forms
                 * take an index into what has already been added to that list.
                 */
                public static final class Builder extends PbMessage.Builder<MaterialMeta, Builder> {
                    Builder() { super(type("MaterialMeta")); }
                    @Override protected MaterialMeta wrap(DynamicMessage m) { return new MaterialMeta(m); }
                    public Builder setAdm(String v) { return set("adm", v); }
                    public Builder addWinNoticeUrl(String v) { return add("win_notice_url", v); }
                    public Builder setWinNoticeUrl(int i, String v) { return setAt("win_notice_url", i, v); }
                    public Builder addLossNoticeUrl(String v) { return add("loss_notice_url", v); }
                    public Builder setLossNoticeUrl(int i, String v) { return setAt("loss_notice_url", i, v); }
                }
            }
        }
    }
}
