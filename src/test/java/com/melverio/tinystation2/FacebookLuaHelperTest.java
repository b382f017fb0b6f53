/*
 * Checks that Facebook results given to the handler held by FacebookHelper after startup reach the
 * Lua function ids registered through FacebookLuaHelper. Each delivery shows up as a line logged
 * under the Cocos2dxLuaJavaBridge tag. Ids 1 to 4 are registered, then logout's id is replaced
 * with 0. In the expected log, login goes to 1, the user to 3, friends to 4, and nothing is logged
 * for logout.
 */
package com.melverio.tinystation2;

import static org.junit.Assert.assertEquals;

import com.game.framework.facebook.FacebookHelper;
import com.game.framework.facebook.FacebookHelperCustomHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FacebookLuaHelperTest {

    @Test
    public void facebookResultsReachTheirLuaFunctions_notAnUnsetOne() throws Exception {
        AppTesting.startApp();
        FacebookHelperCustomHandler handler = FacebookHelper.getInstance().getFacebookHelperCustomHandler();
        FacebookLuaHelper.initFacebookLuaHandler(1, 2, 3, 4);
        // A logout id of 0 must count as unset: the expected log has no line for the onLogout call
        // below.
        FacebookLuaHelper.setOnFacebookLogoutHandler(0);

        handler.onLogin(true);
        handler.onLogout(true);
        handler.setUser("u1", "Ann", "pic-1");
        handler.setFriends(new String[] {"f1", "f2"}, new String[] {"Bob", "Cy"}, new String[] {"p1", "p2"});

        // Lines come in call order. Friends are keyed friendInfo0, friendInfo1 by array index, and
        // each entry takes the id, name and picture at that index from the three arrays.
        assertEquals(Arrays.asList(
                "Lua function 1 <- true",
                "Lua function 3 <- {\"userId\":\"u1\",\"userName\":\"Ann\",\"userPicUrl\":\"pic-1\"}",
                "Lua function 4 <- {\"friendInfo0\":{\"friendId\":\"f1\",\"friendName\":\"Bob\",\"friendPicUrl\":\"p1\"},"
                        + "\"friendInfo1\":{\"friendId\":\"f2\",\"friendName\":\"Cy\",\"friendPicUrl\":\"p2\"}}"),
                ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").stream().map(item -> item.msg).collect(Collectors.toList()));
    }
}
