package com.telmeno.core.csjcore.bidding.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.ProtocolStringList;
import com.telmeno.core.adcore.ad.data.pb.PbMessage;

// CSJ (Pangle) server-to-server bidding through the app server.
public final class CSJS2SBiddingBean {
    private static final Descriptors.FileDescriptor FILE = PbMessage.file("csj_s2s_bidding.proto", "csjcore",
            "Req: token 1 string; *ads_lots 2 string",
            "Resp: status_code 1 int32; reason 2 string; desc 3 string; price 4 double; adm 5 string; *win_notice_url 6 string; *loss_notice_url 7 string");

    private CSJS2SBiddingBean() {
    }

    static Descriptors.Descriptor type(String name) {
        return FILE.findMessageTypeByName(name);
    }

    public static final class Req extends PbMessage<Req, Req.Builder> {
        private static final Req DEFAULT = new Req(DynamicMessage.getDefaultInstance(type("Req")));

        Req(DynamicMessage m) { super(m); }
        public static Req getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override protected Builder newBuilder0() { return new Builder(); }
        @Override protected Req wrap(DynamicMessage m) { return new Req(m); }
        public String getToken() { return str("token"); }
        public ProtocolStringList getAdsLotsList() { return strings("ads_lots"); }
        public String getAdsLots(int i) { return getAdsLotsList().get(i); }
        public int getAdsLotsCount() { return getRepeatedFieldCount(getDescriptorForType().findFieldByName("ads_lots")); }

        public static final class Builder extends PbMessage.Builder<Req, Builder> {
            Builder() { super(type("Req")); }
            @Override protected Req wrap(DynamicMessage m) { return new Req(m); }
            public Builder setToken(String v) { return set("token", v); }
            public Builder addAdsLots(String v) { return add("ads_lots", v); }
            public Builder setAdsLots(int i, String v) { return setAt("ads_lots", i, v); }
        }
    }

    public static final class Resp extends PbMessage<Resp, Resp.Builder> {
        private static final Resp DEFAULT = new Resp(DynamicMessage.getDefaultInstance(type("Resp")));

        Resp(DynamicMessage m) { super(m); }
        public static Resp getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override protected Builder newBuilder0() { return new Builder(); }
        @Override protected Resp wrap(DynamicMessage m) { return new Resp(m); }
        public int getStatusCode() { return i32("status_code"); }
        public String getReason() { return str("reason"); }
        public String getDesc() { return str("desc"); }
        public double getPrice() { return dbl("price"); }
        public String getAdm() { return str("adm"); }
        public ProtocolStringList getWinNoticeUrlList() { return strings("win_notice_url"); }
        public String getWinNoticeUrl(int i) { return getWinNoticeUrlList().get(i); }
        public int getWinNoticeUrlCount() { return getRepeatedFieldCount(getDescriptorForType().findFieldByName("win_notice_url")); }
        public ProtocolStringList getLossNoticeUrlList() { return strings("loss_notice_url"); }
        public String getLossNoticeUrl(int i) { return getLossNoticeUrlList().get(i); }
        public int getLossNoticeUrlCount() { return getRepeatedFieldCount(getDescriptorForType().findFieldByName("loss_notice_url")); }
        public ProtocolStringList getWinNoticeUrlList_2() { return getWinNoticeUrlList(); }
        public ProtocolStringList getLossNoticeUrlList_2() { return getLossNoticeUrlList(); }

        public static final class Builder extends PbMessage.Builder<Resp, Builder> {
            Builder() { super(type("Resp")); }
            @Override protected Resp wrap(DynamicMessage m) { return new Resp(m); }
            public Builder setStatusCode(int v) { return set("status_code", v); }
            public Builder setReason(String v) { return set("reason", v); }
            public Builder setDesc(String v) { return set("desc", v); }
            public Builder setPrice(double v) { return set("price", v); }
            public Builder setAdm(String v) { return set("adm", v); }
            public Builder addWinNoticeUrl(String v) { return add("win_notice_url", v); }
            public Builder setWinNoticeUrl(int i, String v) { return setAt("win_notice_url", i, v); }
            public Builder addLossNoticeUrl(String v) { return add("loss_notice_url", v); }
            public Builder setLossNoticeUrl(int i, String v) { return setAt("loss_notice_url", i, v); }
        }
    }
}
