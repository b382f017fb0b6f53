/*
 * In online-game mode with a user id, the video becomes ready only after the server's answer to
 * checkVideoLimit arrives. With a limit of one, a single show leaves it not ready and sends one
 * completion report.
 */
package com.jalrotra.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jalrotra.Jalrotra;
import com.jalrotra.ad.video.JalrotraVideo;
import com.jalrotra.ad.video.VideoAdListener;
import com.melverio.tinystation2.AppActivity;
import com.melverio.tinystation2.AppTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VideoLimitTest {

    @Test
    public void onlineGameVideoNeedsTheServersPermitUntilItsLimit() throws Exception {
        AppActivity activity = AppTesting.startApp();
        Jalrotra.setOnlineGame(true);
        Jalrotra.setUserId("user-7");
        StandInServer.setVideoLimit(1);
        JalrotraVideo video = JalrotraVideo.getInstance();
        video.init(activity, activity.getPackageName(), "app-1", null);
        video.addAd("admob_video", "unit-v");

        video.checkVideoLimit();
        // The limit check is answered asynchronously, so nothing is ready right after the call.
        assertFalse(video.isReady(false));
        AppTesting.waitUntil(() -> video.isReady(false));

        video.showAd(false);
        // After one show, the limit of one is used up.
        AppTesting.waitUntil(() -> !video.isReady(false));
        assertEquals(1, StandInServer.count("video_complete"));
    }
}
