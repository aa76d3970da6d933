// Stand-in for com.google.android.gms.analytics.HitBuilders (Google Analytics, not served here).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {
    private HitBuilders() {
    }

    /**
     * Unlike the library's ScreenViewBuilder, this one has no setters such as custom dimensions,
     * so its hit carries only the "&t" type.
     */
    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put("&t", "screenview");
            return hit;
        }
    }

    /** An e-commerce transaction hit: its id ("&ti") and affiliation ("&ta"). */
    public static class TransactionBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public TransactionBuilder() {
            hit.put("&t", "transaction");
        }

        public TransactionBuilder setTransactionId(String id) {
            hit.put("&ti", id);
            return this;
        }

        public TransactionBuilder setAffiliation(String affiliation) {
            hit.put("&ta", affiliation);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }
}
