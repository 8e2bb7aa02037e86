package com.telmeno.core.adcore.core;

import android.app.Application;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.statistics.third_party.StatisticsUploader;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

// Ad core start-up parameters built by AdSdkManager; building installs them in AdConfigHolder.
public class iilIiil extends AdConfig {
    private final Map<String, Object> values;

    private iilIiil(Map<String, Object> values) {
        this.values = values;
        int slot = 1;
        for (Object v : values.values()) {
            if (v instanceof String && slot < sourceKeys.length) sourceKeys[slot++] = (String) v;
        }
        appId = string("i11iIii1I");
        appKey = string("IIIl1l");
        wxAppId = string("iiIIIiiii");
        channelCode = string("lIIIiIl");
    }

    private String string(String key) {
        Object v = values.get(key);
        return v != null ? String.valueOf(v) : null;
    }

    /** The value given for a builder entry; suppliers are asked each time. */
    public Object get(String key) {
        Object v = values.get(key);
        return v instanceof Supplier ? ((Supplier<?>) v).get() : v;
    }

    public static Builder IlI1I1() {
        return new Builder();
    }

    public static final class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        private Builder set(String key, Object v) {
            values.put(key, v);
            return this;
        }

        public Builder i11iIii1I(Object v) { return set("i11iIii1I", v); }
        public Builder ilIIlliIiI(Object v) { return set("ilIIlliIiI", v); }
        public Builder Il1I(Object v) { return set("Il1I", v); }
        public Builder iIliIli1(Object v) { return set("iIliIli1", v); }
        public Builder l1llll(Object v) { return set("l1llll", v); }
        public Builder Iii1Iii(Object v) { return set("Iii1Iii", v); }
        public Builder iI11(Object v) { return set("iI11", v); }
        public Builder I1l1l(Object v) { return set("I1l1l", v); }
        public Builder iiIlll1lIl(Object v) { return set("iiIlll1lIl", v); }
        public Builder lIIIiIl(Object v) { return set("lIIIiIl", v); }
        public Builder lIilIlI1(Object v) { return set("lIilIlI1", v); }
        public Builder lIIIiiI(Object v) { return set("lIIIiiI", v); }
        public Builder ll1l11l(Object v) { return set("ll1l11l", v); }
        public Builder i1l111II(Object v) { return set("i1l111II", v); }
        public Builder i1il1li(Object v) { return set("i1il1li", v); }
        public Builder IlI1I1(Supplier<?> v) { return set("IlI1I1", v); }
        public Builder iiIIIiiii(Object v) { return set("iiIIIiiii", v); }
        public Builder I1IIii(Object v) { return set("I1IIii", v); }
        public Builder I11ill(Object v) { return set("I11ill", v); }
        public Builder l1111Ill1i(Supplier<?> v) { return set("l1111Ill1i", v); }
        public Builder iiIIiI1iii(Object v) { return set("iiIIiI1iii", v); }
        public Builder I11i1II(Object v) { return set("I11i1II", v); }
        public Builder lilIii(Object v) { return set("lilIii", v); }
        public Builder IilI(Object v) { return set("IilI", v); }
        public Builder il1i1li11(Object v) { return set("il1i1li11", v); }
        public Builder i1llI1l(Object v) { return set("i1llI1l", v); }
        public Builder i1IiIllii(Object v) { return set("i1IiIllii", v); }
        public Builder I1ilI(Object v) { return set("I1ilI", v); }
        public Builder l11l1Iil(Object v) { return set("l11l1Iil", v); }
        public Builder IIlI1II(Object v) { return set("IIlI1II", v); }
        public Builder ilIllil1li(Object v) { return set("ilIllil1li", v); }
        public Builder I1ilI1l(Object v) { return set("I1ilI1l", v); }
        public Builder i1il1IlIi(Object v) { return set("i1il1IlIi", v); }
        public Builder I11Iilil1l(Object v) { return set("I11Iilil1l", v); }
        public Builder li1IlI(Object v) { return set("li1IlI", v); }
        public Builder lll11li11(Object v) { return set("lll11li11", v); }
        public Builder iliII1lii1(Object v) { return set("iliII1lii1", v); }
        public Builder lIi11llII(Object v) { return set("lIi11llII", v); }
        public Builder l11ili(Object v) { return set("l11ili", v); }
        public Builder I1ilIi11l1(Object v) { return set("I1ilIi11l1", v); }
        public Builder lI1IlIi1I(Object v) { return set("lI1IlIi1I", v); }
        public Builder l11i(Object v) { return set("l11i", v); }
        public Builder IIIl1l(Object v) { return set("IIIl1l", v); }
        public Builder i1liiIi(Object v) { return set("i1liiIi", v); }
        public Builder l1IIIlliI(Object v) { return set("l1IIIlliI", v); }
        public Builder IliII1Ii1l(Object v) { return set("IliII1Ii1l", v); }
        public Builder IiIl(Object v) { return set("IiIl", v); }
        public Builder Iil1l(Object v) { return set("Iil1l", v); }
        public Builder illiii1IIl(Object v) { return set("illiii1IIl", v); }
        public Builder ilIlI11i(Object v) { return set("ilIlI11i", v); }
        public Builder I111l(Object v) { return set("I111l", v); }
        public Builder II1liiI(Object v) { return set("II1liiI", v); }
        public Builder lilll1(Object v) { return set("lilll1", v); }
        public Builder iIIlllI1(Object v) { return set("iIIlllI1", v); }
        public Builder iIlI1II1i1(Object v) { return set("iIlI1II1i1", v); }
        public Builder lIil1(Object v) { return set("lIil1", v); }
        public Builder IilI1lll(Object v) { return set("IilI1lll", v); }

        public iilIiil Iil1liIIi() {
            iilIiil params = new iilIiil(values);
            Object app = values.get("l1IIIlliI");
            if (app instanceof Application) AdConfigHolder.init((Application) app, params);
            Object statistics = values.get("IiIl");
            if (statistics instanceof Class) StatisticsUploader.getInstance().register((Class<? extends IThirdPartyStatistics>) statistics);
            return params;
        }
    }
}
