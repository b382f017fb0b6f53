/*
 * Starts the app the way Android would and checks what startup wires together. Billing setup is
 * finished, and the activity is the context for ContextHelper and FacebookLuaHelper.
 * FacebookHelper holds a custom handler, the engine reports the app's package name, and Jalrotra
 * has a server URL on the loopback address and an ad id. Ending the application must then undo the
 * billing setup.
 */
package com.melverio.tinystation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.aldevik.billing.GooglePlayBillingHelper;
import com.game.framework.facebook.FacebookHelper;
import com.jalrotra.Jalrotra;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start; the README's start command runs this test with the app's log printed. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startJoinsBillingEngineLuaBridgeAndJalrotra() throws Exception {
        // startApp starts the local servers first, then takes the activity through create, start
        // and resume, so the application's own startup has already run here.
        AppActivity activity = AppTesting.startApp();

        assertTrue(RuntimeEnvironment.getApplication() instanceof StationApplication);
        assertTrue(GooglePlayBillingHelper.getInstance().isSetupDone());
        assertSame(activity, ContextHelper.getContext());
        assertSame(activity, FacebookLuaHelper._activity);
        assertNotNull(FacebookHelper.getInstance().getFacebookHelperCustomHandler());
        assertEquals("com.melverio.tinystation2", Cocos2dxHelper.getCocos2dxPackageName());
        assertEquals("http://127.0.0.1:18080/jalrotra", Jalrotra.getServerUrl());
        assertNotNull(Jalrotra.getAdid());

        // The application is ended by a direct call, and the billing check that follows shows that
        // its teardown closes the billing setup.
        RuntimeEnvironment.getApplication().onTerminate();
        assertFalse(GooglePlayBillingHelper.getInstance().isSetupDone());
    }
}
