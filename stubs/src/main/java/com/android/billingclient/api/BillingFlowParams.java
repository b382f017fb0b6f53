/*
 * Stand-in for the Google Play Billing library (not served here; billing services are not
 * rebuilt): see BillingClient.
 */
package com.android.billingclient.api;

public final class BillingFlowParams {
    String mAccountId;
    String mProfileId;
    SkuDetails mSkuDetails;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final BillingFlowParams mParams = new BillingFlowParams();

        public Builder setObfuscatedAccountId(String accountId) {
            mParams.mAccountId = accountId;
            return this;
        }

        public Builder setObfuscatedProfileId(String profileId) {
            mParams.mProfileId = profileId;
            return this;
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            mParams.mSkuDetails = skuDetails;
            return this;
        }

        /**
         * Returns the builder's single instance, so setters called after build() still change it;
         * the library's build() makes a new object.
         */
        public BillingFlowParams build() {
            return mParams;
        }
    }
}
