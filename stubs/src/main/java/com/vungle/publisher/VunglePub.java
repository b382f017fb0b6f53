/* Stand-in for Vungle (not served here; ad services are not rebuilt): only the global ad config, which keeps the incentivized user id. */
package com.vungle.publisher;

public final class VunglePub {
    private static final VunglePub INSTANCE = new VunglePub();
    private final AdConfig globalAdConfig = new AdConfig();

    private VunglePub() {
    }

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public AdConfig getGlobalAdConfig() {
        return globalAdConfig;
    }
}
