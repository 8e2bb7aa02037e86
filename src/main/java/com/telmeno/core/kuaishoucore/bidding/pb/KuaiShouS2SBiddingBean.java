/*
 * Wraps protobuf DynamicMessage objects in typed request and response classes for a
 * server-to-server bidding exchange, so the schema lives in strings and no generated protobuf code
 * is needed. FILE builds the descriptors once; every nested class looks up its own descriptor
 * through type and reads or writes fields by the exact names declared there. A request carries a
 * token and a list of placement entries. A response carries a request id and one nested result
 * with a list of bids. Each builder returns its typed wrapper through its wrap override.
 */
package com.telmeno.core.kuaishoucore.bidding.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.telmeno.core.adcore.ad.data.pb.PbMessage;

import java.util.List;

// Kuaishou server-to-server bidding.
public final class KuaiShouS2SBiddingBean {
    /**
     * Each string declares one message as "Name: field number type", separated by semicolons; the
     * fields marked with an asterisk are the ones this file reads as lists and counts. The field
     * numbers decide the wire format, so changing one breaks parsing of data encoded with the old
     * number.
     */
    private static final Descriptors.FileDescriptor FILE = PbMessage.file("kuaishou_s2s_bidding.proto", "kuaishoucore",
            "Req: sdk_token 1 bytes; *ad_imp_info 2 AdImpInfo",
            "AdImpInfo: pos_id 1 int64",
            "Resp: request_id 1 string; ks_origin_response 2 KsOriginResponse",
            "KsOriginResponse: result 1 int64; error_msg 2 string; llsid 3 int64; egid 4 string; cookie 5 string; imp_ad_info 6 string; extra 7 string; *ad_bids 8 AdBids",
            "AdBids: creative_id 1 int64; ecpm 2 int64; bid_ecpm 3 int64; win_notice_url 4 string; loss_notice_url 5 string");

    /**
     * Only holds the nested types and is never instantiated.
     */
    private KuaiShouS2SBiddingBean() {
    }

    /**
     * FileDescriptor.findMessageTypeByName returns null for a name not declared in FILE, so every
     * name passed here must match a schema line exactly, including case.
     */
    static Descriptors.Descriptor type(String name) {
        return FILE.findMessageTypeByName(name);
    }

    public static final class Req extends PbMessage<Req, Req.Builder> {
        /**
         * Built the first time Req is used, from the empty default message of its descriptor, and
         * shared by every caller of getDefaultInstance.
         */
        private static final Req DEFAULT = new Req(DynamicMessage.getDefaultInstance(type("Req")));

        Req(DynamicMessage m) { super(m); }
        public static Req getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override protected Builder newBuilder0() { return new Builder(); }
        @Override protected Req wrap(DynamicMessage m) { return new Req(m); }
        public ByteString getSdkToken() { return (ByteString) get("sdk_token"); }
        /**
         * Builds a fresh list of wrappers on each call, so a loop over getAdImpInfo(i) rebuilds
         * the whole list once per index.
         */
        public List<AdImpInfo> getAdImpInfoList() { return list("ad_imp_info", AdImpInfo::new); }
        /**
         * Follows the List.get contract, so an index outside 0 to count minus one throws
         * IndexOutOfBoundsException.
         */
        public AdImpInfo getAdImpInfo(int i) { return getAdImpInfoList().get(i); }
        /**
         * Reads the count from the repeated field itself, without wrapping any element as
         * getAdImpInfoList does.
         */
        public int getAdImpInfoCount() { return getRepeatedFieldCount(getDescriptorForType().findFieldByName("ad_imp_info")); }

        public static final class Builder extends PbMessage.Builder<Req, Builder> {
            /**
             * Starts from the Req descriptor, so only the fields declared for Req can be set by
             * name.
             */
            Builder() { super(type("Req")); }
            @Override protected Req wrap(DynamicMessage m) { return new Req(m); }
            public Builder setSdkToken(ByteString v) { return set("sdk_token", v); }
            public Builder addAdImpInfo(AdImpInfo v) { return add("ad_imp_info", v); }
            /**
             * Replaces an existing element at index i; it does not append, so use addAdImpInfo to
             * grow the list.
             */
            public Builder setAdImpInfo(int i, AdImpInfo v) { return setAt("ad_imp_info", i, v); }
        }
    }

    public static final class AdImpInfo extends PbMessage<AdImpInfo, AdImpInfo.Builder> {
        private static final AdImpInfo DEFAULT = new AdImpInfo(DynamicMessage.getDefaultInstance(type("AdImpInfo")));

        AdImpInfo(DynamicMessage m) { super(m); }
        public static AdImpInfo getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override protected Builder newBuilder0() { return new Builder(); }
        @Override protected AdImpInfo wrap(DynamicMessage m) { return new AdImpInfo(m); }
        public long getPosId() { return i64("pos_id"); }

        public static final class Builder extends PbMessage.Builder<AdImpInfo, Builder> {
            Builder() { super(type("AdImpInfo")); }
            @Override protected AdImpInfo wrap(DynamicMessage m) { return new AdImpInfo(m); }
            public Builder setPosId(long v) { return set("pos_id", v); }
        }
    }

    public static final class Resp extends PbMessage<Resp, Resp.Builder> {
        private static final Resp DEFAULT = new Resp(DynamicMessage.getDefaultInstance(type("Resp")));

        Resp(DynamicMessage m) { super(m); }
        public static Resp getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override protected Builder newBuilder0() { return new Builder(); }
        @Override protected Resp wrap(DynamicMessage m) { return new Resp(m); }
        public String getRequestId() { return str("request_id"); }
        /**
         * ks_origin_response is a single nested message rather than a list, so it is wrapped once
         * through sub instead of list.
         */
        public KsOriginResponse getKsOriginResponse() { return sub("ks_origin_response", KsOriginResponse::new); }

        public static final class Builder extends PbMessage.Builder<Resp, Builder> {
            Builder() { super(type("Resp")); }
            @Override protected Resp wrap(DynamicMessage m) { return new Resp(m); }
            public Builder setRequestId(String v) { return set("request_id", v); }
            public Builder setKsOriginResponse(KsOriginResponse v) { return set("ks_origin_response", v); }
        }
    }

    public static final class KsOriginResponse extends PbMessage<KsOriginResponse, KsOriginResponse.Builder> {
        private static final KsOriginResponse DEFAULT = new KsOriginResponse(DynamicMessage.getDefaultInstance(type("KsOriginResponse")));

        KsOriginResponse(DynamicMessage m) { super(m); }
        public static KsOriginResponse getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override protected Builder newBuilder0() { return new Builder(); }
        @Override protected KsOriginResponse wrap(DynamicMessage m) { return new KsOriginResponse(m); }
        public long getResult() { return i64("result"); }
        public String getErrorMsg() { return str("error_msg"); }
        public long getLlsid() { return i64("llsid"); }
        public String getEgid() { return str("egid"); }
        public String getCookie() { return str("cookie"); }
        public String getImpAdInfo() { return str("imp_ad_info"); }
        public String getExtra() { return str("extra"); }
        /**
         * Like the placement list in Req, each call wraps every bid again; getAdBidsCount avoids
         * this when only the size is needed.
         */
        public List<AdBids> getAdBidsList() { return list("ad_bids", AdBids::new); }
        public AdBids getAdBids(int i) { return getAdBidsList().get(i); }
        public int getAdBidsCount() { return getRepeatedFieldCount(getDescriptorForType().findFieldByName("ad_bids")); }

        public static final class Builder extends PbMessage.Builder<KsOriginResponse, Builder> {
            Builder() { super(type("KsOriginResponse")); }
            @Override protected KsOriginResponse wrap(DynamicMessage m) { return new KsOriginResponse(m); }
            public Builder setResult(long v) { return set("result", v); }
            public Builder setErrorMsg(String v) { return set("error_msg", v); }
            public Builder setLlsid(long v) { return set("llsid", v); }
            public Builder setEgid(String v) { return set("egid", v); }
            public Builder setCookie(String v) { return set("cookie", v); }
            public Builder setImpAdInfo(String v) { return set("imp_ad_info", v); }
            public Builder setExtra(String v) { return set("extra", v); }
            public Builder addAdBids(AdBids v) { return add("ad_bids", v); }
            /**
             * Overwrites the bid already at index i; addAdBids is the call that appends.
             */
            public Builder setAdBids(int i, AdBids v) { return setAt("ad_bids", i, v); }
        }
    }

    public static final class AdBids extends PbMessage<AdBids, AdBids.Builder> {
        /**
         * Same lazy default as the other types; an unset int64 field reads as 0 and an unset
         * string as empty under protobuf defaults.
         */
        private static final AdBids DEFAULT = new AdBids(DynamicMessage.getDefaultInstance(type("AdBids")));

        AdBids(DynamicMessage m) { super(m); }
        public static AdBids getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override protected Builder newBuilder0() { return new Builder(); }
        @Override protected AdBids wrap(DynamicMessage m) { return new AdBids(m); }
        public long getCreativeId() { return i64("creative_id"); }
        public long getEcpm() { return i64("ecpm"); }
        public long getBidEcpm() { return i64("bid_ecpm"); }
        public String getWinNoticeUrl() { return str("win_notice_url"); }
        public String getLossNoticeUrl() { return str("loss_notice_url"); }

        public static final class Builder extends PbMessage.Builder<AdBids, Builder> {
            Builder() { super(type("AdBids")); }
            @Override protected AdBids wrap(DynamicMessage m) { return new AdBids(m); }
            public Builder setCreativeId(long v) { return set("creative_id", v); }
            public Builder setEcpm(long v) { return set("ecpm", v); }
            public Builder setBidEcpm(long v) { return set("bid_ecpm", v); }
            public Builder setWinNoticeUrl(String v) { return set("win_notice_url", v); }
            public Builder setLossNoticeUrl(String v) { return set("loss_notice_url", v); }
        }
    }
}
