/*
 * Stand-in for the Google Play Billing library (not served here; billing services are not
 * rebuilt): see BillingClient.
 */
package com.android.billingclient.api;

import java.util.List;

public final class SkuDetailsParams {
    List<String> mSkus;
    String mType;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final SkuDetailsParams mParams = new SkuDetailsParams();

        public Builder setSkusList(List<String> skus) {
            mParams.mSkus = skus;
            return this;
        }

        public Builder setType(String type) {
            mParams.mType = type;
            return this;
        }

        public SkuDetailsParams build() {
            return mParams;
        }
    }
}
