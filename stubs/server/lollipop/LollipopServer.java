// Stand-in for the lollipop web service behind Constants.ServiceInterFace (php/do.php, php/buy.php), for runs and tests on 127.0.0.1.
package lollipop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Reached through the JVM proxy settings: requests carry absolute URIs and are routed on their path. State is in memory. */
public class LollipopServer {

    private final Map<String, Integer> mKeyDays;
    private final Set<String> mUsedKeys = new HashSet<String>();
    private final Map<String, String> mLastClaimDay = new HashMap<String, String>();
    private final Map<String, Date> mEndTimes = new HashMap<String, Date>();
    private HttpServer mServer;

    public LollipopServer(Map<String, Integer> keyDays) {
        mKeyDays = new HashMap<String, Integer>(keyDays);
    }

    public int start(int port) {
        try {
            mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> form = readForm(ex);
                reply(ex, "/php/do.php".equals(ex.getHttpContext().getPath()) ? doPhp(form) : buyPhp(form));
            }
        };
        mServer.createContext("/php/do.php", handler);
        mServer.createContext("/php/buy.php", handler);
        mServer.start();
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    /** Codes are JSON strings here: "-3000" bad link, "0" first claim of the day, "1" daily limit reached. */
    private synchronized String doPhp(Map<String, String> form) {
        String[] player = player(form.get("url"));
        if (player == null) {
            return "{\"code\":\"-3000\"}";
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String code = today.equals(mLastClaimDay.put(player[0], today)) ? "1" : "0";
        return "{\"code\":\"" + code + "\",\"account\":" + str(player[1]) + ",\"id\":" + str(player[0]) + "}";
    }

    /** Codes are JSON numbers here, checked in the order below. */
    private synchronized String buyPhp(Map<String, String> form) {
        String url = form.get("url");
        String key = form.get("key");
        String[] player = player(url);
        Integer days = key == null ? null : mKeyDays.get(key);
        int error = url == null || url.isEmpty() ? -1 : key == null || key.isEmpty() ? -2 : player == null ? -10
                : days == null ? -9 : mUsedKeys.contains(key) ? -4 : 0;
        if (error != 0) {
            return "{\"code\":" + error + "}";
        }
        mUsedKeys.add(key);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        Date oldEnd = mEndTimes.get(player[0]);
        boolean running = oldEnd != null && oldEnd.after(now);
        Calendar end = Calendar.getInstance();
        end.setTime(running ? oldEnd : now);
        end.add(Calendar.DAY_OF_MONTH, days);
        mEndTimes.put(player[0], end.getTime());
        String head = "{\"code\":" + (running ? 1 : 0) + ",\"id\":" + str(player[0]) + ",\"account\":" + str(player[1])
                + ",\"keyday\":" + str(String.valueOf(days));
        if (running) {
            return head + ",\"oldendtime\":" + str(fmt.format(oldEnd)) + ",\"newendtime\":" + str(fmt.format(end.getTime())) + "}";
        }
        return head + ",\"endtime\":" + str(fmt.format(end.getTime())) + "}";
    }

    /** The player's {id, account} from an invite link, or null when the link is not a URL or has no digit id. */
    private static String[] player(String link) {
        int q = link == null ? -1 : link.indexOf('?');
        if (q < 0 || !link.trim().matches("(?s)[A-Za-z][A-Za-z0-9+.-]*://.*")) {
            return null;
        }
        int hash = link.indexOf('#', q);
        try {
            Map<String, String> query = parse(link.substring(q + 1, hash < 0 ? link.length() : hash));
            String id = query.get("id");
            if (id == null || !id.matches("\\d+")) {
                return null;
            }
            return new String[]{id, query.containsKey("name") ? query.get("name") : "玩家" + id};
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, String> parse(String encoded) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static Map<String, String> readForm(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; bytes.write(buf, 0, n)) {
        }
        return parse(new String(bytes.toByteArray(), "UTF-8"));
    }

    private static void reply(HttpExchange ex, String json) throws IOException {
        byte[] body = json.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A JSON string literal. */
    private static String str(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return sb.append('"').toString();
    }

    /** Args: port (0 = any free one), then key=days pairs. Prints the port and runs until killed. */
    public static void main(String[] args) {
        Map<String, Integer> keys = new HashMap<String, Integer>();
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            keys.put(args[i].substring(0, eq), Integer.valueOf(args[i].substring(eq + 1)));
        }
        System.out.println(new LollipopServer(keys).start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }
}
