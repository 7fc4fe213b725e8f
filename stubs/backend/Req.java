// Stand-in backend (see StandInServer): one API request, its query, form and JSON body parameters
// merged into one map, and the caller resolved from the token header or the userId parameter.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
    public final String name;
    public final Map<String, Object> params = new LinkedHashMap<>();
    /** The JSON body when it is not an object (saveDress posts a bare array). */
    public JsonElement body;
    public String token, version;
    public String ip;
    final State state;

    private Req(String name, State state) {
        this.name = name;
        this.state = state;
    }

    static Req parse(HttpExchange ex, String name, byte[] raw, State state, Gson gson) throws Exception {
        Req r = new Req(name, state);
        r.token = ex.getRequestHeaders().getFirst("token");
        r.version = ex.getRequestHeaders().getFirst("version");
        r.ip = ex.getRemoteAddress().getAddress().getHostAddress();
        form(r.params, ex.getRequestURI().getRawQuery());
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") || text.startsWith("[")) {
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    r.params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else {
                r.body = json;
            }
        } else if (!text.isEmpty()) {
            form(r.params, text);
        }
        return r;
    }

    private static void form(Map<String, Object> into, String encoded) throws Exception {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    public boolean has(String k) {
        Object v = params.get(k);
        return v != null && !String.valueOf(v).isEmpty() && !"null".equals(v);
    }

    public String str(String k) {
        return has(k) ? String.valueOf(params.get(k)) : null;
    }

    public String str(String k, String def) {
        return has(k) ? String.valueOf(params.get(k)) : def;
    }

    public long lng(String k, long def) {
        if (!has(k)) return def;
        try {
            return (long) Double.parseDouble(str(k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int num(String k, int def) {
        return (int) lng(k, def);
    }

    public double dbl(String k, double def) {
        try {
            return has(k) ? Double.parseDouble(str(k).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The caller: the owner of the token header, else the user named by the userId parameter. */
    public State.User user() {
        State.User u = token == null ? null : state.byToken(token);
        if (u == null && num("userId", -1) > 0) u = state.users.get(num("userId", -1));
        return u;
    }

    /** The caller's id, or -1 when nobody is logged in. */
    public int uid() {
        State.User u = user();
        return u == null ? -1 : u.id;
    }

    public int page() {
        return Math.max(1, num("page", 1));
    }

    public int limit() {
        int l = num("limit", 10);
        return l <= 0 ? 10 : l;
    }
}
