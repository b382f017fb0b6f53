package com.jalrotra;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The Jalrotra SDK's shared state: the server it reports to, this install's ad id, and the
 * game's user id and online flag.
 */
public class Jalrotra {

    private static final String JALROTRA_VERSION = "1.0";
    private static String _serverUrl;
    private static String _adid;
    private static String _userId;
    private static boolean _onlineGame = false;

    /**
     * The ad id is made once per install and kept in the app's preferences.
     */
    public static void init(Context context, String serverUrl) {
        _serverUrl = serverUrl;
        SharedPreferences prefs = context.getSharedPreferences("jalrotra", Context.MODE_PRIVATE);
        _adid = prefs.getString("ad_id", null);
        if (_adid == null) {
            _adid = UUID.randomUUID().toString();
            prefs.edit().putString("ad_id", _adid).apply();
        }
    }

    public static String getServerUrl() {
        return _serverUrl;
    }

    public static String getAdid() {
        return _adid;
    }

    public static String getJalrotraVerison() {
        return JALROTRA_VERSION;
    }

    public static boolean isOnlineGame() {
        return _onlineGame;
    }

    public static void setOnlineGame(boolean onlineGame) {
        _onlineGame = onlineGame;
    }

    public static String getUserId() {
        return _userId;
    }

    public static void setUserId(String userId) {
        _userId = userId;
    }
}
