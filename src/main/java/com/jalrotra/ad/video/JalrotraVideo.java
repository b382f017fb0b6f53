/*
 * Routes rewarded-video requests across registered networks in an ordered sequence. `init`
 * registers one adapter per network, and `addAd` initialises one with `_videoAdListener`. That
 * listener forwards events to the caller and, in online games with a user id, reports completions
 * to the server and rechecks permission. `isReady` and `isReadyWithPlacement` return false until
 * `_videoAllowed` is true. `checkVideoLimit` sets it directly for offline games, or from the
 * server's "permit" answer for online ones. The show methods walk the sequence like the
 * interstitial router, loading networks that are not ready.
 */
package com.jalrotra.ad.video;

import android.app.Activity;
import android.util.Log;

import com.jalrotra.Jalrotra;
import com.jalrotra.internal.net.JalrotraRequestController;
import com.jalrotra.internal.net.SimpleHttpObserver;
import com.jalrotra.internal.utils.LogUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class JalrotraVideo {

    private static final String TAG = "JalrotraVideo";
    private static class JalrotraVideoHolder{
        public static final JalrotraVideo INSTANCE = new JalrotraVideo();
    }

    public static JalrotraVideo getInstance(){
        return JalrotraVideoHolder.INSTANCE;
    }

    private Activity _activity;
    private HashMap<String,AbstractVideoAd> _videoAds;
    private String[] _sequence = {"admob_video"};

    private boolean _videoAllowed = false;
    private boolean _initChecked = false;
    private String _packageName;
    private String _appId;
    private VideoAdListener _listener;
    /**
     * Adapters report through this wrapper rather than the caller's listener. That lets completion
     * trigger the server report, and lets `init` swap the caller's listener without
     * re-initialising adapters.
     */
    private VideoAdListener _videoAdListener = new VideoAdListener() {
        @Override
        public void onVideoError() {
            if (_listener != null)
                _listener.onVideoError();
        }

        @Override
        public void onVideoDismiss() {
            if (_listener != null)
                _listener.onVideoDismiss();
        }

        @Override
        public void onVideoComplete() {
            // Both requests go out only for an online game with a non-empty user id. The follow-up
            // check refreshes `_videoAllowed` after each completion.
            if (Jalrotra.isOnlineGame()) {
                String userId = Jalrotra.getUserId();
                if (userId != null && !userId.isEmpty()) {
                    postVideoCompleteRequest();
                    postVideoCheckRequest();
                }
            }
            if (_listener != null)
                _listener.onVideoComplete();
        }

        @Override
        public void onVideoReady() {
            if (_listener != null)
                _listener.onVideoReady();
        }
    };

    public void init(Activity activity, String packageName, String appId, VideoAdListener listener){
        // The map is rebuilt only on the first call or when the activity changes. A same-activity
        // repeat keeps the earlier listener and ids.
        if(_videoAds != null && _activity == activity)
            return;

        _activity = activity;
        _packageName = packageName;
        _appId = appId;
        _listener = listener;

        _videoAds = new HashMap<String, AbstractVideoAd>();

        try {
            // Each adapter is constructed in its own try block. If constructing one throws, that
            // network is left out while the others still register.
            AbstractVideoAd admobVideo = new admobVideoAd();
            _videoAds.put(admobVideo.name(), admobVideo);
        } catch (Throwable e) {

        }
        try {
            AbstractVideoAd facebookVideo = new FacebookVideoAd();
            _videoAds.put(facebookVideo.name(), facebookVideo);
        } catch (Throwable e) {
        }
        try {
            AbstractVideoAd superSonicVideo = new SuperSonicVideoAd();
            _videoAds.put(superSonicVideo.name(), superSonicVideo);
        } catch (Throwable e) {
        }

    }
    public void addAd(String adName, final String id) {
        addAd(adName, id, "");
    }

    /**
     * `limitedPlacement` is handed to the adapter's `init` unchanged. The two-argument overload
     * passes an empty string.
     */
    public void addAd(String adName,final String id, final String limitedPlacement) {
        final AbstractVideoAd ad = _videoAds.get(adName);
        Log.d(TAG, adName);
        if(ad == null)
            return;
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.init(_activity,id, limitedPlacement, _videoAdListener);
            }
        });
    }

    public void loadad(boolean hasLimited){
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (String it : _sequence) {
                        AbstractVideoAd i = _videoAds.get(it);
                        if (i != null){
                            if (!i.isReady())
                                i.loadAd();
                        }
                    }
                } catch (Exception ex) {
                    LogUtil.e(TAG,"load video ad exception",ex);
                }
            }
        });
    }

    public void showAd(final boolean hasLimited){
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Example with hasLimited true and sequence {"admob_video","facebook"}: if
                    // admob_video is ready but capped, it is skipped without a reload. If facebook
                    // is then not ready, it is told to load and nothing is shown.
                    for (String it : _sequence) {
                        AbstractVideoAd i = _videoAds.get(it);
                        if (i != null) {
                            if (i.isReady()) {
                                // A network whose limited slot is capped is skipped, as in
                                // isReady, and the next one is tried.
                                if(hasLimited){
                                    if(i.isLimitedReady()) {
                                        i.showLimited();
                                        LogUtil.d(TAG, "show limited video " + it);
                                    }else{
                                        LogUtil.d(TAG, "limited video " + it + " capped");
                                        continue;
                                    }
                                }else {
                                    i.show();
                                    LogUtil.d(TAG, "show video " + it);
                                }
                                return;
                            }
                            else
                            {
                                i.loadAd();
                            }
                        }
                    }
                }catch (Exception e){
                    LogUtil.e(TAG,"show video ad exception",e);
                }
            }
        });
    }

    public void showAdWithPlacement(final String placement){
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (String it : _sequence) {
                        AbstractVideoAd i = _videoAds.get(it);
                        if (i != null) {
                            // The ready check and the show both use the placement. A network not
                            // ready for that placement is told to load with no placement argument,
                            // and the loop moves on.
                            if (i.isReadyWithPlacement(placement)) {
                                i.showWithPlacement(placement);
                                LogUtil.d(TAG, "show video " + it);
                                return;
                            }
                            else
                            {
                                i.loadAd();
                            }
                        }
                    }
                }catch (Exception e){
                    LogUtil.e(TAG,"show video ad exception",e);
                }
            }
        });
    }

    public boolean isReady(boolean hasLimited) {
        // False before `checkVideoLimit` has granted permission, after a failed check request, or
        // when the server's permit is not 1.
        if (!_videoAllowed) return false;
        for (String it : _sequence) {
            AbstractVideoAd i = _videoAds.get(it);
            if (i == null || !i.isReady())
                continue;
            // Without a limit any ready network is enough. With one, a capped network is skipped
            // and the next one is checked, as in `showAd`.
            if(!hasLimited)
                return true;
            // For example, if the first network is ready but capped and the second is ready and
            // under its limit, the result is true.
            if(i.isLimitedReady())
                return true;
        }
        return false;
    }

    public boolean isReadyWithPlacement(final String placement) {
        if (!_videoAllowed) return false;
        for (String it : _sequence) {
            AbstractVideoAd i = _videoAds.get(it);
            if (i == null || !i.isReadyWithPlacement(placement))
                continue;
            return true;
        }
        return false;
    }

    public synchronized void setSequence(String[] seq){

        _sequence = seq;
    }

    public synchronized String[] getSequence(){
        return _sequence;
    }

    public synchronized void checkVideoLimit(){

        // Once an online check has been sent, later calls return at once. They wait for the server
        // to set `_videoAllowed`, or for a failure to clear the mark.
        if (_initChecked) {
            return;
        }
        // Clearing first means an online game without a user id ends up disallowed and unchecked,
        // so the next call tries again.
        _videoAllowed = false;
        if (Jalrotra.isOnlineGame()) {
            String userId = Jalrotra.getUserId();
            if (userId == null || userId.isEmpty()) {
                return;
            }
            // Marked before the request returns; a failed request clears the mark, so a later call
            // checks again. Each reported completion also triggers a new check.
            _initChecked = true;
            postVideoCheckRequest();
        } else {
            // Offline games are allowed without any request. `_initChecked` stays false, so each
            // call recomputes the same answer.
            _videoAllowed = true;
        }
    }

    public void onPause(){
        if(_videoAds == null)
            return;
    }
    public void onResume(){
        if(_videoAds == null)
            return;
        for (String it : _sequence) {
            AbstractVideoAd i = _videoAds.get(it);
            if (i != null){
                if (i.isReady())
                    continue;
            }
        }
    }
    public void onDestroy(){

        if(_videoAds == null)
            return;
    }

    public void onStart() {

    }

    public void onStop() {

    }

    private void postVideoCompleteRequest() {
        try {
            // The JSON is built twice, once for the log line and once for the request, so both
            // include the current user id.
            LogUtil.d(TAG,"request: " + getVideoCompleteJSON());
            JalrotraRequestController.getInstance().postRequest(getVideoCompleteJSON(), null);
        }catch(Throwable ignore){
            ignore.printStackTrace();
        }
    }
    private String getVideoCompleteJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("f", "video_complete");
            json.put("app_id", _appId);
            json.put("ad_id", Jalrotra.getAdid());
            json.put("package", _packageName);
            json.put("userid", Jalrotra.getUserId());
        }catch(Throwable ignore){
            ignore.printStackTrace();
        }
        return json.toString();
    }


    private void postVideoCheckRequest() {
        try {
            SimpleHttpObserver httpObserver = new SimpleHttpObserver(){
                @Override
                public void onAsyncHttpComplete(boolean success, byte[] result) {
                    if(!success){
                        // A failed check both disallows video and clears the mark, so
                        // `checkVideoLimit` will send a fresh request.
                        _videoAllowed = false;
                        _initChecked = false;
                        return;
                    }
                    handleVideoCheckHttpResult(result);
                }
            };
            LogUtil.d(TAG,"request: " + getVideoCheckJSON());
            JalrotraRequestController.getInstance().postRequest(getVideoCheckJSON(), httpObserver);
        }catch(Throwable ignore){
            ignore.printStackTrace();
        }
    }
    private String getVideoCheckJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("f", "check_video");
            json.put("app_id", _appId);
            json.put("ad_id", Jalrotra.getAdid());
            json.put("package", _packageName);
            json.put("userid", Jalrotra.getUserId());
        }catch(Throwable ignore){
            ignore.printStackTrace();
        }
        return json.toString();
    }

    private void handleVideoCheckHttpResult(byte[] result) {
        try{
            String str = new String(result,"UTF-8");
            LogUtil.d(TAG,"handleVideoCheckHttpResult " + str);
            JSONObject json = new JSONObject(str);
            // Permission needs "permit" to equal 1 exactly, and a missing key counts as 0. A parse
            // error keeps whatever value `_videoAllowed` already had.
            _videoAllowed = (json.optInt("permit",0) == 1);
        }catch(Throwable ignore){
            LogUtil.e(TAG,"check video failed",ignore);
        }
    }


}
