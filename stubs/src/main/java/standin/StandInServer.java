/*
 * Stand-in for the game's servers (they are not rebuilt here): the purchase verification server
 * (Verify.php) and the Jalrotra server, on loopback port 18080, which the app's verify_url and
 * jalrotra_server_url settings name. It runs in the app's own process, so that verification can
 * ask the billing stand-in's PlayStore whether a purchase is owned: it answers unpaid unless a
 * test's own call paid.
 */
package standin;

import com.android.billingclient.api.PlayStore;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class StandInServer {
    public static final int PORT = 18080;

    private static HttpServer sServer;
    private static final Map<String, Integer> sCounts = new HashMap<>();
    private static final Map<String, Integer> sVideoCompletes = new HashMap<>();
    private static String[] sSequence = {"admob"};
    private static int sVideoLimit = 5;

    private StandInServer() {
    }

    public static synchronized void start() throws IOException {
        if (sServer != null) {
            return;
        }
        sServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        sServer.createContext("/Verify.php", exchange -> answer(exchange, true));
        sServer.createContext("/jalrotra", exchange -> answer(exchange, false));
        sServer.start();
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sServer = null;
        }
    }

    /** The interstitial order that the "sequence" request hands out. */
    public static synchronized void setSequence(String... sequence) {
        sSequence = sequence;
    }

    /** How many completed videos a user may watch before check_video refuses. */
    public static synchronized void setVideoLimit(int limit) {
        sVideoLimit = limit;
    }

    /** How many Jalrotra requests of kind f ("show", "referrer", ...) arrived. */
    public static synchronized int count(String f) {
        return sCounts.getOrDefault(f, 0);
    }

    private static void answer(HttpExchange exchange, boolean verify) throws IOException {
        String reply;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply = (verify ? verify(request) : jalrotra(request)).toString();
        } catch (JSONException e) {
            reply = null;
        }
        byte[] body = (reply != null ? reply : "bad request").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(reply != null ? 200 : 400, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private static JSONObject verify(JSONObject request) throws JSONException {
        boolean owned = PlayStore.isOwned(request.getString("signedData"));
        return new JSONObject().put("errorCode", owned ? 0 : 1);
    }

    private static synchronized JSONObject jalrotra(JSONObject request) throws JSONException {
        String f = request.getString("f");
        sCounts.merge(f, 1, Integer::sum);
        String user = request.optString("userid");
        switch (f) {
            case "sequence":
                return new JSONObject().put("sequence", new JSONArray(Arrays.asList(sSequence)));
            case "video_complete":
                sVideoCompletes.merge(user, 1, Integer::sum);
                return new JSONObject();
            case "check_video":
                return new JSONObject().put("permit", sVideoCompletes.getOrDefault(user, 0) < sVideoLimit ? 1 : 0);
            default:
                return new JSONObject();
        }
    }
}
