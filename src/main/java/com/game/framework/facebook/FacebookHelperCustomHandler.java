/*
 * Callbacks for Facebook outcomes: share state, login and logout validity, the token, the user's
 * id, name and picture, friend lists, and game-request posting, fetching and deletion.
 */
package com.game.framework.facebook;

/**
 * Receives the results of FacebookHelper's Facebook calls.
 */
public interface FacebookHelperCustomHandler {

    void onShare(int shareState);

    void onLogin(boolean valid);

    void onLogout(boolean valid);

    void setToken(String tokenStr);

    void setUser(String userId, String userName, String userImageUrl);

    void setFriends(String[] fids, String[] fnames, String[] pics);

    void onGameRequestPost(int error);

    void onGameRequestFetched(String jsonRequests);

    void onRequestDeleted(String requestId, boolean valid);
}
