/* Stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): a load fills with a blank ad, a show runs the SDK's callbacks. */
package com.google.android.gms.ads;

/** A blank ad's media: there is nothing to play. */
public interface MediaContent {
}
