package com.syvetor.main.view;

import java.util.List;

/** Ad interval rules of the config: the device check codes a rule applies to and its interval. */
public final class IntervalConfig {
    private IntervalConfig() {
    }

    public static class Rule {
        public int intervalSeconds;
        private List<String> codes;

        public List<String> getCodes() {
            return codes;
        }

        public void setCodes(List<String> codes) {
            this.codes = codes;
        }
    }
}
