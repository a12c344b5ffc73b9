/*
 * STAND-IN of the game's server, not the real one (a game's server is not rebuilt). It answers the
 * app's requests (GAMES, SOLIT0: form field "a" names the action) on 127.0.0.1 from its own
 * in-memory data, so that the online part can run and be tested on this machine: accounts, DiDs,
 * per-game account records, place and top 10 by rating, world tables, statistics, pay settings,
 * the ad switch and script links. Answer: "OK", then one value a line (table rows: fields split
 * by tabs); "ERR" for a refusal. As a licence server it ALWAYS refuses: licence strings never
 * hold "Y", licence writes fail, the game is never reported freeware. Data is lost on stop.
 * Run alone: java stubs/server/gameserver/GameServer.java [PORT]   (default 8080)
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameServer {

    static class Acc { String pw, email, city, country1, country2, sex, dater; long dids; }
    static class WT { String game, win, name, sex, country, city; long res; }

    final Map<String, Acc> accounts = new HashMap<>();
    final Map<String, String[]> records = new HashMap<>();   // game \t nick -> kon konl score best sessions rating r1 r2
    final List<WT> tables = new ArrayList<>();
    final Map<String, long[]> stats = new HashMap<>();       // game -> wins losses runs installs likes
    final Map<String, String> lastLike = new HashMap<>();
    final Map<String, String> links = Map.of("wt", "indexwt.php", "stat", "indexstat.php");
    long price = 100; String payLink = "http://www.games-company.example/progr/pay.php"; String adv = "1";
    HttpServer http;

    public static GameServer start(int port) throws IOException {
        GameServer s = new GameServer();
        System.setProperty("sun.net.httpserver.nodelay", "true");   // answer at once, not after the peer's delayed ACK
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        GameServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Game server stand-in on http://127.0.0.1:" + s.port() + "/");
    }

    void handle(HttpExchange x) throws IOException {
        String q = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (x.getRequestURI().getRawQuery() != null) q = x.getRequestURI().getRawQuery() + "&" + q;
        Map<String, String> p = new HashMap<>();
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8).replaceAll("[\t\r\n]", " "));
        }
        List<String> r;
        synchronized (this) {
            try { r = answer(p.getOrDefault("a", ""), p); } catch (RuntimeException e) { r = null; }
        }
        byte[] b = (r == null ? "ERR" : "OK\n" + String.join("\n", r)).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        x.sendResponseHeaders(200, b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }

    static boolean num(String s) {
        try { Double.parseDouble(s); return true; } catch (RuntimeException e) { return false; }
    }

    Acc auth(Map<String, String> p) {
        Acc a = accounts.get(p.getOrDefault("nick", ""));
        return a != null && a.pw.equals(p.get("pw")) ? a : null;
    }

    List<String> answer(String a, Map<String, String> p) {
        String game = p.getOrDefault("game", "");
        Acc ac = auth(p);
        switch (a) {
            case "accreate": {
                String nick = p.getOrDefault("nick", "");
                if (nick.isEmpty() || !p.containsKey("pw")) return null;
                if (accounts.containsKey(nick)) return List.of("1");
                Acc n = new Acc();
                n.pw = p.get("pw"); n.email = p.getOrDefault("email", ""); n.city = p.getOrDefault("city", "");
                n.country1 = p.getOrDefault("country1", ""); n.country2 = p.getOrDefault("country2", "");
                n.sex = p.getOrDefault("sex", "M"); n.dater = p.getOrDefault("dater", "");
                accounts.put(nick, n);
                return List.of("0");
            }
            case "acread":
                if (ac == null) return List.of("1");
                return List.of("0", ac.email, ac.city, ac.country1, ac.country2, ac.sex, ac.dater, "" + ac.dids);
            case "ackol": return List.of("" + accounts.size());
            case "didsread": return ac == null ? null : List.of("" + ac.dids);
            case "didsadd": {
                String d = p.getOrDefault("d", "");
                if (ac == null || !d.matches("-?[0-9]{1,9}") || ac.dids + Long.parseLong(d) < 0) return null;
                ac.dids += Long.parseLong(d);
                return List.of("" + ac.dids);
            }
            case "licread": return ac == null ? null : List.of("N".repeat(80));   // no licence is ever held
            case "licsave": return null;                                          // licence writes always fail
            case "demo": return p.getOrDefault("no", "").equals(p.get("yes")) ? null : List.of(p.getOrDefault("no", "")); // never the freeware key
            case "gameread": {
                if (ac == null) return null;
                String[] v = records.get(game + "\t" + p.get("nick"));
                return List.of(v != null ? v : new String[] {"0", "0", "0", "0", "0", "0", "0", "0"});
            }
            case "gamesave": {
                String[] k = {"kon", "konl", "score", "best", "sessions", "rating", "r1", "r2"};
                String[] v = new String[8];
                for (int i = 0; i < 8; i++) if (!num(v[i] = p.getOrDefault(k[i], ""))) return null;
                if (ac == null || game.isEmpty()) return null;
                records.put(game + "\t" + p.get("nick"), v);
                return List.of();
            }
            case "place": {
                if (!num(p.getOrDefault("rating", ""))) return null;
                double r = Double.parseDouble(p.get("rating"));
                long above = records.entrySet().stream().filter(e -> e.getKey().startsWith(game + "\t")
                        && Double.parseDouble(e.getValue()[5]) > r).count();
                return List.of("" + (above + 1));
            }
            case "top10": {
                List<String> rows = new ArrayList<>();
                records.entrySet().stream().filter(e -> e.getKey().startsWith(game + "\t"))
                        .sorted(Comparator.comparingDouble(e -> -Double.parseDouble(e.getValue()[5]))).limit(10)
                        .forEach(e -> {
                            String nick = e.getKey().substring(game.length() + 1);
                            Acc u = accounts.get(nick);
                            rows.add(String.join("\t", nick, u.country1, u.sex, u.city, e.getValue()[5]));
                        });
                return rows;
            }
            case "wtkol":
                return List.of("" + tables.stream().filter(t -> t.game.equals(game) && t.win.equals(p.get("win"))).count());
            case "wttop": {
                List<String> rows = new ArrayList<>();
                tables.stream().filter(t -> t.game.equals(game) && t.win.equals(p.get("win")))
                        .sorted(Comparator.comparingLong(t -> -t.res)).limit(10)
                        .forEach(t -> rows.add(String.join("\t", "" + (rows.size() + 1), t.name, t.sex, t.country, t.city, "" + t.res)));
                return rows;
            }
            case "wtwrite": {
                WT t = new WT();
                t.game = game; t.win = p.getOrDefault("win", ""); t.name = p.getOrDefault("name", "");
                t.sex = p.getOrDefault("sex", ""); t.country = p.getOrDefault("country", ""); t.city = p.getOrDefault("city", "");
                if (!p.getOrDefault("res", "").matches("-?[0-9]{1,9}") || t.name.isEmpty()) return null;
                if (!t.win.equals("2") && !(t.win.equals("3") && ac != null)) return null;
                t.res = Long.parseLong(p.get("res"));
                long above = tables.stream().filter(o -> o.game.equals(game) && o.win.equals(t.win) && o.res > t.res).count();
                tables.add(t);
                return List.of("" + (above + 1));
            }
            case "statread": {
                long[] s = stats.getOrDefault(game, new long[5]);
                return List.of("" + s[0], "" + s[1], "" + s[2], "" + s[3], "" + s[4], lastLike.getOrDefault(game, ""));
            }
            case "stat3": {
                for (int i = 1; i <= 4; i++) if (!p.getOrDefault("s" + i, "0").matches("[0-9]{1,9}")) return null;
                long[] s = stats.computeIfAbsent(game, g -> new long[5]);
                for (int i = 0; i < 4; i++) s[i] += Long.parseLong(p.getOrDefault("s" + (i + 1), "0"));
                return List.of();
            }
            case "stat2":
                if (!"1".equals(p.get("kind"))) return null;
                stats.computeIfAbsent(game, g -> new long[5])[4]++;
                lastLike.put(game, p.getOrDefault("name", ""));
                return List.of();
            case "pay": return List.of("" + price, payLink);
            case "adv": return List.of(adv);
            case "link": return links.containsKey(p.get("name")) ? List.of(links.get(p.get("name"))) : null;
            default: return null;
        }
    }
}
