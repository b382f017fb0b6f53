/*
 * Tests for JalrotraVideo with admob, facebook and supersonic networks and a listener that records
 * events in order. Each network is forced in turn through setSequence and must both complete and
 * dismiss. A limited show skips a network that is capped, and a placement show goes to the network
 * that takes placements. A show that fails once the activity has finished reports an error and
 * loads again.
 */
package com.jalrotra.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrotra.ad.video.JalrotraVideo;
import com.jalrotra.ad.video.VideoAdListener;
import com.melverio.tinystation2.AppActivity;
import com.melverio.tinystation2.AppTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Event names in the order the listener got them.
     */
    private final List<String> events = new ArrayList<>();
    private final JalrotraVideo video = JalrotraVideo.getInstance();
    private AppActivity activity;

    @Before
    public void addTheThreeNetworks() throws Exception {
        activity = AppTesting.startApp();
        video.init(activity, activity.getPackageName(), "app-1", new VideoAdListener() {
            @Override
            public void onVideoError() {
                events.add("error");
            }

            @Override
            public void onVideoDismiss() {
                events.add("dismiss");
            }

            @Override
            public void onVideoComplete() {
                events.add("complete");
            }

            @Override
            public void onVideoReady() {
                events.add("ready");
            }
        });
        video.addAd("admob_video", "unit-v");
        video.addAd("facebook_video", "placement-v");
        // supersonic takes an app key and a placement, unlike the other two.
        video.addAd("supersonic", "app-key", "limited-placement");
    }

    @Test
    public void eachNetworkInTheSequenceShowsAndCompletes() {
        // Nothing is ready before checkVideoLimit has run.
        assertFalse(video.isReady(false));
        video.checkVideoLimit();
        for (String network : new String[] {"admob_video", "facebook_video", "supersonic"}) {
            // A one-network sequence makes that network the only one that can show.
            video.setSequence(new String[] {network});
            assertTrue(network, video.isReady(false));
            events.clear();
            video.showAd(false);
            assertTrue(network + " " + events, events.contains("complete") && events.contains("dismiss"));
        }
    }

    @Test
    public void limitedAndPlacementShowsNeedANetworkThatHasThem() {
        video.checkVideoLimit();
        video.setSequence(new String[] {"admob_video", "supersonic"});
        // Ready for a limited show because supersonic, second in the sequence, can give one.
        assertTrue(video.isReady(true));
        // The empty placement is one that no network has.
        assertFalse(video.isReadyWithPlacement(""));

        events.clear();
        video.showAd(true);
        // admob is capped for limited shows, so the show falls through to supersonic.
        assertTrue(AppTesting.logged("JalrotraVideo", "limited video admob_video capped"));
        assertTrue(AppTesting.logged("JalrotraVideo", "show limited video supersonic"));

        events.clear();
        video.showAdWithPlacement("bonus");
        assertTrue(AppTesting.logged("IronSource", "rewarded video shown bonus"));
        assertTrue(events.contains("complete"));
    }

    @Test
    public void aRewardedAdThatFailsToShowReportsAnErrorAndLoadsAgain() {
        video.checkVideoLimit();
        video.setSequence(new String[] {"admob_video"});
        // Finishing the activity makes the rewarded ad fail to show.
        activity.finish();
        events.clear();
        video.showAd(false);
        assertTrue(events.toString(), events.contains("error"));
        // After the error, the ad is loaded again and ready.
        assertTrue(video.isReady(false));
    }
}
