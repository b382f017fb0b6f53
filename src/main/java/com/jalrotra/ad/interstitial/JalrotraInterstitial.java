/*
 * Picks which interstitial network to show by walking an ordered array of network names against a
 * map of registered networks. `init` must run before `addAd`, `showAd` and `loadad`, because it
 * sets the activity and builds the map. It registers the AdMob adapter only when the AdMob
 * interstitial class check passes. `addAd` starts one network loading on the UI thread. `showAd`
 * shows the first ready network in sequence order, then posts a show report and asks the server
 * for a new sequence. A successful reply replaces the sequence, so later calls follow the server's
 * order.
 */
package com.jalrotra.ad.interstitial;

import android.app.Activity;

import com.jalrotra.Jalrotra;
import com.jalrotra.internal.net.JalrotraRequestController;
import com.jalrotra.internal.net.SimpleHttpObserver;
import com.jalrotra.internal.utils.LogUtil;
import com.jalrotra.internal.utils.ResUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class JalrotraInterstitial {

    private static String TAG = "JalrotraInterstitial";
    private static class JalrotraInterstitialHolder{
        public static final JalrotraInterstitial INSTANCE = new JalrotraInterstitial();
    }

    public static JalrotraInterstitial getInstance(){
        return JalrotraInterstitialHolder.INSTANCE;
    }

    private Activity _activity;
    private HashMap<String,IInterstitial> _ads;
    private String[] _sequence = {"admob"};

    private String _packageName;
    private String _appId;

    public void init(Activity activity, String packageName, String appId){
        // A repeat call with the same activity keeps the existing map and ids. A different
        // activity rebuilds the map, which drops networks added earlier, so `addAd` must be called
        // again for them.
        if(_activity == activity)
            return;
        _activity = activity;
        _packageName = packageName;
        _appId = appId;
        _ads = new HashMap<String, IInterstitial>();

        try {
            // Any Throwable from the class check or from constructing the adapter is swallowed,
            // which leaves the map without an "admob" entry. `addAd("admob", ...)` then returns
            // without doing anything.
            if(ResUtil.isClass("com.google.android.gms.ads.interstitial.InterstitialAd")) {
                IInterstitial ad = new AdmobInterstitial();
                _ads.put(ad.name(), ad);
            }
        }catch (Throwable ignored){
        }

    }

    /**
     * `init` must run first, because `_ads` and `_activity` are set there. Names not in the map
     * are ignored.
     */
    public void addAd(String adName,final String id){
        final IInterstitial ad = _ads.get(adName);
        if(ad == null)
            return;
        // The adapter's `init` runs on the UI thread. For AdMob it stores the activity and id and
        // starts loading at once.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.init(_activity,id);
            }
        });
    }
    public void showAd(){
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Networks before the shown one that are not ready are asked to load. For
                    // example, with sequence {"admob","x"}, a not-ready admob and no "x" in the
                    // map, admob.loadAd is called, "x" is skipped, and nothing is shown or
                    // reported.
                    for (String it : _sequence) {
                        IInterstitial i = _ads.get(it);
                        if (i != null){
                            if (i.isready()) {
                                i.show();
                                LogUtil.d(TAG, "show interstitial " + it);


                                // Statistic reqeust report
                                postShowAdRequest(i.name());
                                // The sequence check follows every successful show, so the
                                // server's answer only affects the next `showAd` or `loadad`.
                                postSequenceCheckReqeust();

                                // Returning here means networks after the shown one are neither
                                // shown nor asked to load.
                                return;
                            }
                            else
                            {
                                i.loadAd();
                            }


                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    public void loadad(){
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (String it : _sequence) {
                        IInterstitial i = _ads.get(it);
                        if (i != null){
                            // Only networks that are not ready are told to load, so an ad that is
                            // already held is not requested again.
                            if (!i.isready())
                                i.loadAd();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * The array is replaced as a whole and never edited in place. A for-each loop already running
     * keeps iterating the old array.
     */
    public synchronized void setSequence(String[] seq){

        _sequence = seq;
    }

    public synchronized String[] getSequence(){
        return _sequence;
    }

    private void postShowAdRequest(String adType) {
        try {
            JalrotraRequestController.getInstance().postRequest(getShowAdJSON(adType),null);
        }catch(Throwable ignore){
            ignore.printStackTrace();
        }
    }

    /**
     * The "f" value names the request kind for the server. A null value, such as an app id that
     * was never set, leaves that key out of the JSON, because `JSONObject.put` removes a key when
     * given null.
     */
    private String getShowAdJSON(String adType) {
        JSONObject json = new JSONObject();
        try {
            json.put("f", "show");
            json.put("app_id", _appId);
            json.put("ad_type", adType);
            json.put("ad_id", Jalrotra.getAdid());
            json.put("package", _packageName);
            json.put("jalrotra_version", Jalrotra.getJalrotraVerison());
        }catch(Throwable ignore){
            ignore.printStackTrace();
        }
        return json.toString();
    }

    private void postSequenceCheckReqeust() {
        try {
            SimpleHttpObserver httpObserver = new SimpleHttpObserver(){
                @Override
                public void onAsyncHttpComplete(boolean success, byte[] result) {
                    // A failed request keeps the current sequence.
                    if(!success){
                        return;
                    }
                    handleSequenceCheckHttpResult(result);
                }
            };
            JalrotraRequestController.getInstance().postRequest(getSequenceCheckJSON(), httpObserver);
        }catch(Throwable ignore){
            ignore.printStackTrace();
        }
    }
    private String getSequenceCheckJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("f", "sequence");
            json.put("app_id", _appId);
            json.put("ad_id", Jalrotra.getAdid());
            json.put("package", _packageName);
            json.put("jalrotra_version", Jalrotra.getJalrotraVerison());
        }catch(Throwable ignore){
            ignore.printStackTrace();
        }
        return json.toString();
    }

    private void handleSequenceCheckHttpResult(byte[] result) {
        try{
            String str = new String(result,"UTF-8");
            JSONObject json = new JSONObject(str);
            // A reply without a "sequence" array makes `arr` null, and the resulting exception is
            // swallowed, so the old sequence stays. An empty array is accepted and leaves `showAd`
            // and `loadad` with nothing to walk.
            JSONArray arr = json.optJSONArray("sequence");
            String[] newSequence = new String[arr.length()];
            for(int i=0;i<arr.length();i++) {
                newSequence[i] = arr.getString(i);
            }
            setSequence(newSequence);
        }catch(Throwable ignore){
        }
    }

    public void onDestroy(){
        if(_ads == null)
            return;
    }
}
