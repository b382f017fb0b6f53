/*
 * Callbacks for a video ad's error, dismissal, completion and readiness.
 */
package com.jalrotra.ad.video;

public interface VideoAdListener {

    void onVideoError();

    void onVideoDismiss();

    void onVideoComplete();

    void onVideoReady();
}
