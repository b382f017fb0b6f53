/*
 * Relays Facebook session events from the FacebookHelper singleton to Lua callbacks in a Cocos2d-x
 * game. init installs a handler whose login, logout, user and friend callbacks turn results into a
 * boolean string or a JSON string. Each onLua method posts that string to the GL thread, where it
 * goes to the Lua function whose handle sits in one of the static int fields. Lua sets those
 * handles through initFacebookLuaHandler or the single setters, and init must run first so the
 * activity is set.
 */
package com.melverio.tinystation2;

import android.util.Log;

import com.game.framework.facebook.FacebookHelper;
import com.game.framework.facebook.FacebookHelperCustomHandler;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLuaHelper {

	/**
	 * Used only to post work to the GL thread; while it is null, each onLua call throws inside its
	 * try and the event is dropped without notice.
	 */
	public static Cocos2dxActivity _activity;
	/**
	 * Handles for Lua functions held by the Lua bridge; static ints start at 0, and the run
	 * methods skip any handle at 0 or below as not registered.
	 */
	public static int _onLoginHandler;
	public static int _onLogoutHandler;
	public static int _onSetUserHandler;
	public static int _onSetFriendsHandler;
	public static int _onGameRequestFetchedHandler;
	public static int _onRequestDeletedHandler;
	public static int _onInviteHandler;

	/**
	 * Keeps the activity and installs the callback set; share, game request post, fetch and
	 * deletion callbacks have empty bodies and the token callback only logs, so here only login,
	 * logout, user and friend results are sent on to Lua.
	 */
	public static void init(Cocos2dxActivity activity) {
		_activity = activity;
		FacebookHelper.getInstance().setFacebookHelperCustomHandler(
				new FacebookHelperCustomHandler() {
					@Override
					public void onShare(int shareState) {
					}

					@Override
					public void onLogin(boolean valid) {
						Log.d("onLogin 0 ", String.valueOf(valid));
						onLuaLogin(valid);
					}

					@Override
					public void onLogout(boolean valid) {
						onLuaLogout(valid);
					}

					@Override
					public void setToken(String tokenStr) {
						Log.v("token", "token received");
					}

					@Override
					public void setUser(String userId, String userName,
							String userImageUrl) {
						// Packs the three user fields into one JSON string, such as
						// {"userId":"7","userName":"n","userPicUrl":"u"}, because the bridge hands
						// Lua a single string.
						JSONObject jsonUser = new JSONObject();
						try {
							jsonUser.put("userId", userId);
							jsonUser.put("userName", userName);
							jsonUser.put("userPicUrl", userImageUrl);
							onLuaSetUser(jsonUser.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void setFriends(String[] fids, String[] fnames,
							String[] pics) {
						// Friends are keyed friendInfo0, friendInfo1 and so on by index, so two
						// friends give {"friendInfo0":{...},"friendInfo1":{...}} and empty arrays
						// give "{}"; fnames and pics must be at least as long as fids or indexing
						// throws.
						JSONObject jsonAllFriend = new JSONObject();
						for (int i = 0; i < fids.length; i++) {
							JSONObject jsonFriend = new JSONObject();
							// The try sits inside the loop, so a JSON failure on one friend leaves
							// out only that entry and the rest are still sent.
							try {
								jsonFriend.put("friendId", fids[i]);
								jsonFriend.put("friendName", fnames[i]);
								jsonFriend.put("friendPicUrl", pics[i]);
								jsonAllFriend.put("friendInfo" + i, jsonFriend);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						onLuaSetFriends(jsonAllFriend.toString());
					}

					@Override
					public void onGameRequestPost(int error) {

					}

					@Override
					public void onGameRequestFetched(String jsonRequests) {
					}

					@Override
					public void onRequestDeleted(String requestId, boolean valid) {

					}
				});
	}

	/**
	 * Sets the four handles that the installed callbacks feed; invite, game request and deletion
	 * handles come only from their own setters, and each setter below overwrites just its own
	 * field.
	 */
	public static void initFacebookLuaHandler(int onLoginHandler,
			int onLogoutHandler, int onSetUserHandler, int onSetFriendsHandler) {

		Log.d("onLogin 0 ", "initFacebookLuaHandler");

		_onLoginHandler = onLoginHandler;
		_onLogoutHandler = onLogoutHandler;
		_onSetUserHandler = onSetUserHandler;
		_onSetFriendsHandler = onSetFriendsHandler;
	}

	public static void setOnInviteHandler(int onInviteHandler) {
		_onInviteHandler = onInviteHandler;
	}

	public static void setOnFacebookLoginHandler(int onLoginHandler) {
		_onLoginHandler = onLoginHandler;
	}

	public static void setOnFacebookLogoutHandler(int onLogoutHandler) {
		_onLogoutHandler = onLogoutHandler;
	}

	public static void setOnFacebookSetUserHandler(int onSetUserHandler) {
		_onSetUserHandler = onSetUserHandler;
	}

	public static void setOnFacebookSetFriendsHandler(int onSetFriendsHandler) {
		_onSetFriendsHandler = onSetFriendsHandler;
	}

	public static void setOnGameRequestFetchedHandler(
			int onGameRequestFetchedHandler) {
		_onGameRequestFetchedHandler = onGameRequestFetchedHandler;
	}

	public static void setOnRequestDeletedHandler(int onRequestDeletedHandler) {
		_onRequestDeletedHandler = onRequestDeletedHandler;
	}

	/**
	 * Every onLua method works this way: the handle is read inside run on the GL thread, so the
	 * value current when the task runs is the one called, not the value at posting; the boolean
	 * goes to Lua as "true" or "false".
	 */
	public static void onLuaInvite(final boolean success) {
		try {
			_activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					if (_onInviteHandler <= 0) {
						return;
					}
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(_onInviteHandler,
							Boolean.toString(success));
				}
			});
		} catch (Exception e) {
		}
	}

	public static void onLuaLogin(final boolean success) {
		try {
			_activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					if (_onLoginHandler <= 0) {
						return;
					}
					Log.e("onLogin 0 ", "111");
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							_onLoginHandler, Boolean.toString(success));
				}
			});
		} catch (Exception e) {
		}
	}

	public static void onLuaLogout(final boolean success) {
		try {
			_activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					if (_onLogoutHandler <= 0) {
						return;
					}
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							_onLogoutHandler, Boolean.toString(success));
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Forwards the JSON string built in setUser unchanged.
	 */
	public static void onLuaSetUser(final String userInfoJson) {
		try {
			_activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					if (_onSetUserHandler <= 0) {
						return;
					}
					Log.e("onLogin 0 ", "onLuaSetUser");
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							_onSetUserHandler, userInfoJson);
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Forwards the friendInfoN object string built in setFriends.
	 */
	public static void onLuaSetFriends(final String friendInfos) {
		try {
			_activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					if (_onSetFriendsHandler <= 0) {
						return;
					}
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							_onSetFriendsHandler, friendInfos);
				}
			});
		} catch (Exception e) {
		}
	}

	public static void onLuaGameRequestFetched(final String requestListJson) {
		try {
			_activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					if (_onGameRequestFetchedHandler <= 0) {
						return;
					}
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							_onGameRequestFetchedHandler, requestListJson);
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Sends the deleted request id string itself rather than a success flag.
	 */
	public static void onLuaRequestDeleted(final String deletedRequestId) {
		try {
			_activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					if (_onRequestDeletedHandler <= 0) {
						return;
					}
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							_onRequestDeletedHandler, deletedRequestId);
				}
			});
		} catch (Exception e) {
		}
	}
}
