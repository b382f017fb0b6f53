/* Stand-in for IronSource (not served here; ad services are not rebuilt): init fills with a blank rewarded video, a show runs the SDK's callbacks. */
package com.ironsource.mediationsdk.model;

public class Placement {
    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return placementName;
    }
}
