/*
 * Stand-in for the game's server, the league-table provider (under /league/) and the Firebase
 * database (GET /appInfo.json), none of which is reachable here: a small JDK HTTP server on the
 * loopback address answering JSON built from the invented Season. It keeps what the app posts
 * (registered users, built squads, picked teams, predictions) and answers it back on later reads.
 *
 *     GameBackend backend = GameBackend.start(0);   // 0 = a free port
 *     System.setProperty("manager.api.url", backend.url());
 *     ...
 *     backend.stop();
 */
package standin.backend;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameBackend {

    private static final String[] LISTS = {"gk", "defs", "mid", "fwds", "subs", "subGk"};

    private final ObjectMapper mapper = new ObjectMapper();
    private final Season season = new Season();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private ObjectNode appInfo = mapper.createObjectNode();
    private final Set<String> failing = new HashSet<>();
    private HttpServer server;

    /** A registered user: the User JSON the app gets, the line-up scored for weeks already played, predictions. */
    private static class Account {
        ObjectNode user;
        JsonNode played;
        ArrayNode predictions;
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private GameBackend() {
        setAppInfo(1, false, "A new version of the app is available.");
        for (ObjectNode manager : season.managers) {
            Account account = register(manager.get("id").asText(), manager.get("name").asText(), null);
            account.user.put("teamName", manager.get("team_name").asText());
            build(account, manager.get("squad"));
        }
    }

    public static GameBackend start(int port) {
        GameBackend backend = new GameBackend();
        try {
            backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    // Test hooks.

    public synchronized void setAppInfo(int versionCode, boolean force, String message) {
        appInfo = mapper.createObjectNode().put("versionCode", versionCode).put("force", force).put("message", message);
    }

    /** Answers 503 with a message to every request on these paths (e.g. "/league/table"), none when empty. */
    public synchronized void failPaths(String... paths) {
        failing.clear();
        failing.addAll(Arrays.asList(paths));
    }

    /** Registers the user if absent (as the local tester) and sets the status; 2 also gives a squad and line-up. */
    public synchronized void setStatus(String userId, int status) {
        Account account = accounts.get(userId);
        if (account == null) {
            account = register(userId, "Local Tester", "local.tester@example.com");
        }
        if (status >= 2 && account.user.get("squad").isNull()) {
            build(account, season.defaultSquad());
        }
        account.user.put("status", status);
    }

    /** The stored User JSON (status, squad, currentTeam, ...); null when unknown. */
    public synchronized JsonNode user(String id) {
        Account account = accounts.get(id);
        return account == null ? null : account.user.deepCopy();
    }

    /** The user's current team: the last one posted to /team/pick, or the default line-up of the last build. */
    public synchronized JsonNode lastPickedTeam(String id) {
        Account account = accounts.get(id);
        return account == null ? null : account.user.get("currentTeam").deepCopy();
    }

    public synchronized JsonNode predictions(String id) {
        Account account = accounts.get(id);
        return account == null ? null : account.predictions.deepCopy();
    }

    // HTTP.

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        JsonNode answer;
        try {
            synchronized (this) {
                answer = route(exchange.getRequestMethod(), path, exchange);
            }
        } catch (Fail e) {
            code = e.code;
            answer = message(e.getMessage());
        } catch (JsonProcessingException e) {
            code = 400;
            answer = message("Bad JSON: " + e.getOriginalMessage());
        } catch (NumberFormatException e) {
            code = 404;
            answer = message("Not found: " + path);
        } catch (RuntimeException e) {
            code = 500;
            answer = message(e.toString());
        }
        byte[] bytes = mapper.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonNode route(String method, String path, HttpExchange exchange) throws IOException {
        if (failing.contains(path)) {
            throw new Fail(503, "Service unavailable: " + path);
        }
        if (method.equals("POST")) {
            JsonNode body = mapper.readTree(exchange.getRequestBody());
            if (body == null || !body.isObject()) {
                throw new Fail(400, "Bad JSON: an object is expected");
            }
            switch (path) {
                case "/users/authorize":
                    return authorize(body);
                case "/users/info":
                    return userInfo(account(body.path("id").asText(null)));
                case "/team/build":
                    build(account(body.path("id").asText(null)), body.get("built_team"));
                    return mapper.createObjectNode().put("status", 2);
                case "/team/pick":
                    return pick(account(body.path("id").asText(null)), body.get("picked_team"));
                case "/predictions":
                    ArrayNode predictions = account(body.path("userId").asText(null)).predictions;
                    for (JsonNode match : body.path("predictions")) {
                        predictions.addObject().put("set", match.path("set").asInt())
                                .put("fixtureId", match.path("fixtureId").asText())
                                .put("homeTeamScore", match.path("homeTeamScore").asInt())
                                .put("awayteamScore", match.path("awayteamScore").asInt());
                    }
                    return mapper.createObjectNode().put("success", true).put("message", "Prediction submitted");
            }
        } else if (method.equals("GET")) {
            switch (path) {
                case "/fullInfo":
                    return fullInfo();
                case "/league/table":
                    ObjectNode tables = mapper.createObjectNode();
                    tables.putArray("tables").addObject().set("entries", season.table);
                    return tables;
                case "/appInfo.json":
                    return appInfo;
            }
            String[] parts = path.substring(1).split("/");
            switch (parts[0] + " " + parts.length) {
                case "fixtures 2":
                    int event = Integer.parseInt(parts[1]);
                    if (event < 1 || event > Season.EVENTS) {
                        throw new Fail(404, "No gameweek " + event);
                    }
                    return season.fixtures(event);
                case "dashboard 2":
                    return dashboard(account(parts[1]));
                case "leaderboard 2":
                    return leaderboard(account(parts[1]), 0);
                case "leaderboard 3":
                    return leaderboard(account(parts[1]), Integer.parseInt(parts[2]));
                case "players 2":
                    int id = Integer.parseInt(parts[1]);
                    if (!season.hasPlayer(id)) {
                        throw new Fail(404, "No player " + id);
                    }
                    ObjectNode detail = mapper.createObjectNode();
                    detail.set("history", season.history(id));
                    detail.set("explain", season.explain(id));
                    return detail;
                case "predictions 2":
                    ObjectNode info = mapper.createObjectNode();
                    info.set("questions", season.questions);
                    // One entry per prediction made (its first match): the app counts them as pages.
                    ArrayNode made = info.putArray("userPredictions");
                    for (JsonNode match : account(parts[1]).predictions) {
                        if (made.findValues("set").stream().noneMatch(s -> s.equals(match.get("set")))) {
                            made.add(match);
                        }
                    }
                    return info;
            }
        }
        // Unknown paths answer 404 here, whereas the Firebase database's REST API answers null
        // with status 200 for a path that holds no data.
        throw new Fail(404, "Not found: " + method + " " + path);
    }

    private ObjectNode message(String text) {
        return mapper.createObjectNode().put("message", text);
    }

    private Account account(String id) {
        Account account = accounts.get(id);
        if (account == null) {
            throw new Fail(404, "Unknown user " + id);
        }
        return account;
    }

    private Account register(String id, String name, String email) {
        Account account = new Account();
        account.user = mapper.createObjectNode().put("id", id).put("name", name).put("email", email)
                .putNull("fcmToken").put("teamName", name + " XI").put("totalPoints", 0).put("favTeamId", 0)
                .put("status", 0).putNull("squad").put("available_transfer", 1).putNull("currentTeam");
        account.predictions = mapper.createArrayNode();
        accounts.put(id, account);
        return account;
    }

    /** Answers the stored user when known, otherwise registers it with status 0. */
    private JsonNode authorize(JsonNode body) {
        String id = body.path("id").asText(null);
        if (id == null) {
            throw new Fail(400, "The user has no id");
        }
        Account account = accounts.get(id);
        if (account == null) {
            account = register(id, body.path("name").asText(null), body.path("email").asText(null));
            account.user.put("fcmToken", body.path("fcmToken").asText(null));
        }
        return account.user;
    }

    /** Stores the squad, sets status 2 and makes its default line-up the current team. */
    private void build(Account account, JsonNode squad) {
        ObjectNode team = season.lineup(squad);
        if (account.played == null) {
            account.played = team;
        }
        account.user.put("status", 2).put("totalPoints", total(account, Season.CURRENT));
        account.user.set("squad", squad);
        account.user.set("currentTeam", team);
    }

    /** Stores the posted team as the current one. */
    private JsonNode pick(Account account, JsonNode posted) {
        ObjectNode team = mapper.createObjectNode();
        for (String key : LISTS) {
            ArrayNode list = team.putArray(key);
            for (JsonNode player : posted.path(key)) {
                list.addObject().put("id", player.path("id").asInt()).put("points", player.path("points").asInt())
                        .put("captain", player.path("captain").asBoolean())
                        .put("is_vice_captain", player.path("is_vice_captain").asBoolean());
            }
        }
        account.user.set("currentTeam", team);
        return mapper.createObjectNode().put("success", true).put("message", "Team saved");
    }

    private int total(Account account, int lastWeek) {
        int total = 0;
        for (int week = 1; week <= lastWeek && account.played != null; week++) {
            total += season.weekPoints(account.played, week);
        }
        return total;
    }

    private double squadCost(JsonNode squad) {
        int cost = 0;
        for (String key : new String[]{"gk", "defs", "mid", "fwds"}) {
            for (JsonNode id : squad.path(key)) {
                cost += season.elements.get(id.asInt() - 1).get("now_cost").asInt();
            }
        }
        return cost / 10.0;
    }

    /** Weeks 1..current scored with the played line-up, then the coming week holding the current team. */
    private JsonNode userInfo(Account account) {
        JsonNode squad = account.user.get("squad");
        ObjectNode info = mapper.createObjectNode().put("status", account.user.get("status").asInt())
                .put("team_name", account.user.get("teamName").asText())
                .put("totalPoints", total(account, Season.CURRENT))
                .put("fav_team", account.user.get("favTeamId").asInt())
                .put("available_transfers", account.user.get("available_transfer").asInt())
                .put("available_balance", 100.0 - squadCost(squad)).put("message", "");
        info.set("build_team", squad);
        ArrayNode points = info.putArray("points");
        if (!squad.isNull()) {
            for (int week = 1; week <= Season.CURRENT; week++) {
                points.addObject().put("game_week", week).put("point", season.weekPoints(account.played, week))
                        .set("pickedTeam", season.weekTeam(account.played, week));
            }
            points.addObject().put("game_week", Season.NEXT).put("point", 0)
                    .set("pickedTeam", season.weekTeam(account.user.get("currentTeam"), Season.NEXT));
        }
        return info;
    }

    private JsonNode dashboard(Account account) {
        JsonNode event = season.events.get(Season.CURRENT - 1);
        ObjectNode answer = mapper.createObjectNode();
        answer.putObject("last_game_week").put("gameweek", Season.CURRENT)
                .put("yourPoint", account.played == null ? 0 : season.weekPoints(account.played, Season.CURRENT))
                .put("average", event.get("average_entry_score").asInt())
                .put("topScore", event.get("highest_score").asInt());
        return answer;
    }

    private JsonNode fullInfo() {
        ObjectNode info = mapper.createObjectNode();
        info.set("next_event_fixtures", season.fixtures(Season.NEXT));
        ArrayNode types = info.putArray("element_types");
        String[][] names = {{"Goalkeeper", "GKP"}, {"Defender", "DEF"}, {"Midfielder", "MID"}, {"Forward", "FWD"}};
        for (int i = 0; i < names.length; i++) {
            types.addObject().put("id", i + 1).put("singular_name", names[i][0]).put("singular_name_short", names[i][1]);
        }
        info.set("elements", season.elements);
        info.set("teams", season.teams);
        info.set("events", season.events);
        return info.put("nextEvent", Season.NEXT).put("currentEvent", Season.CURRENT);
    }

    /**
     * Users with a team ranked by the week's points (gameweek 1..38) or, for week 0, the overall
     * total; rankStatus compares each rank with the one a week earlier (0 same, 1 up, 2 down).
     */
    private JsonNode leaderboard(Account you, int gameweek) {
        boolean overall = gameweek == 0;
        int week = overall ? Season.CURRENT : gameweek;
        List<Account> now = ranked(week, overall), before = ranked(week - 1, overall);
        ObjectNode answer = mapper.createObjectNode();
        ArrayNode users = answer.putArray("users");
        int yourRank = 0;
        for (int i = 0; i < now.size(); i++) {
            Account account = now.get(i);
            int was = week > 1 ? before.indexOf(account) : i;
            users.addObject().put("id", account.user.get("id").asText())
                    .put("team_name", account.user.get("teamName").asText())
                    .put("name", account.user.get("name").asText()).put("point", score(account, week, overall))
                    .put("rank", i + 1).put("rankStatus", was == i ? 0 : was > i ? 1 : 2);
            if (account == you) {
                yourRank = i + 1;
            }
        }
        return answer.put("yourRank", yourRank);
    }

    private List<Account> ranked(final int week, final boolean overall) {
        List<Account> list = new ArrayList<>();
        for (Account account : accounts.values()) {
            if (account.played != null) {
                list.add(account);
            }
        }
        list.sort((a, b) -> score(a, week, overall) != score(b, week, overall)
                ? score(b, week, overall) - score(a, week, overall)
                : a.user.get("id").asText().compareTo(b.user.get("id").asText()));
        return list;
    }

    private int score(Account account, int week, boolean overall) {
        return overall ? total(account, week) : season.weekPoints(account.played, week);
    }
}
