/* Stand-in for Facebook Audience Network (not served here; ad services are not rebuilt): a load fills with a blank ad, a show runs the SDK's callbacks. */
package com.facebook.ads;

public interface Ad {
}
