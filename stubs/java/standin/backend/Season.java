/*
 * Invented season served by the stand-in backend (GameBackend): 20 clubs, 15 players a club, a
 * double round-robin over 38 gameweeks (weeks 1..10 played), each played player's stats and
 * points, the league table, six other managers and the prediction questions. Clubs, names and
 * managers come from stubs/data/standin/; the rest is generated here with fixed seeds, so every
 * run gives the same data.
 */
package standin.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

class Season {

    static final int CURRENT = 10, NEXT = 11, EVENTS = 38, CLUBS = 20, PER_CLUB = 15;
    /** Element type of each player slot within a club: 2 GK, 5 DEF, 5 MID, 3 FWD. */
    static final int[] TYPE = {1, 1, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 4, 4, 4};
    private static final int[] BASE_COST = {45, 40, 55, 50, 45, 45, 40, 80, 65, 55, 50, 45, 75, 60, 45};
    /** Slots picked by the other managers, and the cheaper starters given to a user as a default squad. */
    private static final int[] PREMIUM = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
    private static final int[] DEFAULT = {0, 1, 5, 5, 5, 5, 5, 10, 10, 10, 10, 10, 13, 13, 13};
    private static final int[] DAY = {1, 1, 1, 1, 1, 1, 2, 2, 2, 3};
    private static final String[] KICKOFF = {"12:30", "15:00", "15:00", "15:00", "15:00", "17:30",
            "14:00", "14:00", "16:30", "20:00"};
    private static final LocalDate START = LocalDate.of(2023, 8, 12);
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("EEE d MMM HH:mm", Locale.ENGLISH);
    /** Stat columns, with the explanation key and label of each. */
    private static final int MIN = 0, GS = 1, AS = 2, GC = 3, CS = 4, SV = 5, YC = 6, PTS = 7;
    private static final String[] KEYS = {"minutes", "goals_scored", "assists", "goals_conceded",
            "clean_sheets", "saves", "yellow_cards"};
    private static final String[] LABELS = {"Minutes played", "Goals scored", "Assists", "Goals conceded",
            "Clean sheets", "Saves", "Yellow cards"};

    private final ObjectMapper mapper = new ObjectMapper();
    private final JsonNode clubs = read("clubs.json");
    /** Per fixture (index id - 1): event, slot, home club, away club, home and away score (-1 unplayed). */
    private final int[][] fixtures = new int[EVENTS * 10][];
    private final int[][] clubFixture = new int[CLUBS][EVENTS];
    private final int[][][] stats = new int[CLUBS * PER_CLUB][CURRENT][8];
    final ArrayNode teams = mapper.createArrayNode();
    final ArrayNode elements = mapper.createArrayNode();
    final ArrayNode events = mapper.createArrayNode();
    final ArrayNode table = mapper.createArrayNode();
    final ArrayNode questions = mapper.createArrayNode();
    /** Other managers: id, name, team_name, squad and team (their line-up in every week). */
    final List<ObjectNode> managers = new ArrayList<>();

    Season() {
        makeFixtures();
        for (int f = 0; f < fixtures.length; f++) {
            if (fixtures[f][0] <= CURRENT) {
                play(f, 0);
                play(f, 1);
            }
        }
        makePlayers();
        makeTeams();
        makeTable();
        JsonNode list = read("managers.json");
        for (int i = 0; i < list.size(); i++) {
            ObjectNode manager = list.get(i).deepCopy();
            manager.set("squad", squad(i * 7 + 3, PREMIUM));
            manager.set("team", lineup(manager.get("squad")));
            managers.add(manager);
        }
        makeEvents();
        ObjectNode question = questions.addObject().put("id", 1).put("title", "Gameweek " + NEXT + " scores");
        ArrayNode matches = question.putArray("matches");
        for (int f = (NEXT - 1) * 10; f < (NEXT - 1) * 10 + 3; f++) {
            matches.addObject().put("fixtureId", String.valueOf(f + 1)).put("set", 0)
                    .put("homeTeamScore", 0).put("awayteamScore", 0);
        }
    }

    private JsonNode read(String name) {
        try (InputStream in = Season.class.getResourceAsStream("/standin/" + name)) {
            return mapper.readTree(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static int strength(int club) {
        return club * 7 % 4;
    }

    /** Circle method: round r pairs order[i] with order[19 - i]; the second half swaps home and away. */
    private void makeFixtures() {
        int[] order = new int[CLUBS];
        for (int i = 0; i < CLUBS; i++) {
            order[i] = i;
        }
        for (int round = 0; round < CLUBS - 1; round++) {
            for (int i = 0; i < 10; i++) {
                int a = order[i], b = order[CLUBS - 1 - i];
                boolean swap = i == 0 && round % 2 == 1;
                addFixture(round + 1, i, swap ? b : a, swap ? a : b);
                addFixture(round + CLUBS, i, swap ? a : b, swap ? b : a);
            }
            int last = order[CLUBS - 1];
            System.arraycopy(order, 1, order, 2, CLUBS - 2);
            order[1] = last;
        }
    }

    private void addFixture(int event, int slot, int home, int away) {
        int f = (event - 1) * 10 + slot;
        int homeScore = -1, awayScore = -1;
        if (event <= CURRENT) {
            Random random = new Random(f + 1);
            homeScore = (random.nextInt(7) + strength(home)) / 3;
            awayScore = (random.nextInt(6) + strength(away)) / 3;
        }
        fixtures[f] = new int[]{event, slot, home, away, homeScore, awayScore};
        clubFixture[home][event - 1] = f;
        clubFixture[away][event - 1] = f;
    }

    private static int cost(int club, int slot) {
        int s = strength(club);
        int extra = slot == 0 ? s % 2 * 5 : slot == 2 ? s * 5 : slot == 7 ? s * 10 + (club % 4 == 1 ? 20 : 0)
                : slot == 12 ? s * 10 + (club % 5 == 1 ? 15 : 0) : 0;
        return BASE_COST[slot] + extra;
    }

    /** 0 for players 37, 74, ... (out), 75 for players 20, 63, ... (doubtful), otherwise fit. */
    private static int chance(int id) {
        return id % 37 == 0 ? 0 : id % 43 == 20 ? 75 : 100;
    }

    /** One side of a played fixture: minutes, goals and assists shared among the club's players. */
    private void play(int f, int side) {
        int[] fx = fixtures[f];
        int club = fx[2 + side], goals = fx[4 + side], conceded = fx[5 - side], week = fx[0] - 1;
        Random random = new Random(f * 2 + side);
        for (int k = 0; k < PER_CLUB; k++) {
            boolean starter = k != 1 && k != 6 && k != 11 && k != 14;
            int minutes = starter ? (random.nextInt(10) == 0 ? 60 + random.nextInt(25) : 90)
                    : k != 1 && random.nextInt(3) == 0 ? 10 + random.nextInt(25) : 0;
            int id = club * PER_CLUB + k + 1;
            stats[id - 1][week][MIN] = chance(id) == 0 && week >= CURRENT - 2 ? 0 : minutes;
        }
        for (int g = 0; g < goals; g++) {
            int scorer = pick(random, club, week, new int[]{0, 1, 3, 5}, -1);
            stats[scorer][week][GS]++;
            if (random.nextInt(10) < 7) {
                int assist = pick(random, club, week, new int[]{0, 2, 4, 2}, scorer);
                stats[assist][week][AS]++;
            }
        }
        for (int k = 0; k < PER_CLUB; k++) {
            int[] s = stats[club * PER_CLUB + k][week];
            if (s[MIN] > 0) {
                s[GC] = conceded;
                s[CS] = s[MIN] >= 60 && conceded == 0 ? 1 : 0;
                s[SV] = TYPE[k] == 1 ? random.nextInt(5) : 0;
                s[YC] = random.nextInt(12) == 0 ? 1 : 0;
            }
            for (int column = MIN; column < PTS; column++) {
                s[PTS] += points(TYPE[k], column, s[column]);
            }
        }
    }

    /** A player of the club who played this week, weighted by element type. */
    private int pick(Random random, int club, int week, int[] weight, int except) {
        int total = 0;
        for (int p = club * PER_CLUB; p < (club + 1) * PER_CLUB; p++) {
            total += p != except && stats[p][week][MIN] > 0 ? weight[TYPE[p % PER_CLUB] - 1] : 0;
        }
        int r = random.nextInt(total);
        for (int p = club * PER_CLUB; ; p++) {
            r -= p != except && stats[p][week][MIN] > 0 ? weight[TYPE[p % PER_CLUB] - 1] : 0;
            if (r < 0) {
                return p;
            }
        }
    }

    private static int points(int type, int column, int value) {
        switch (column) {
            case MIN:
                return value == 0 ? 0 : value >= 60 ? 2 : 1;
            case GS:
                return value * (type <= 2 ? 6 : type == 3 ? 5 : 4);
            case AS:
                return value * 3;
            case GC:
                return type <= 2 ? -(value / 2) : 0;
            case CS:
                return value * (type <= 2 ? 4 : type == 3 ? 1 : 0);
            case SV:
                return value / 3;
            default:
                return -value;
        }
    }

    private void makePlayers() {
        JsonNode names = read("names.json");
        JsonNode first = names.get("first"), prefix = names.get("prefix"), suffix = names.get("suffix");
        for (int p = 0; p < CLUBS * PER_CLUB; p++) {
            int id = p + 1, total = 0, recent = 0;
            for (int w = 0; w < CURRENT; w++) {
                total += stats[p][w][PTS];
                recent += w >= CURRENT - 4 ? stats[p][w][PTS] : 0;
            }
            String second = prefix.get(p % 20).asText() + suffix.get(p / 20 % 15).asText();
            ObjectNode player = elements.addObject().put("id", id).put("web_name", second)
                    .put("first_name", first.get(p * 7 % first.size()).asText()).put("second_name", second)
                    .put("team", p / PER_CLUB + 1).put("element_type", TYPE[p % PER_CLUB])
                    .put("now_cost", cost(p / PER_CLUB, p % PER_CLUB)).put("total_points", total)
                    .put("form", String.format(Locale.US, "%.1f", recent / 4.0)).put("photo", id + ".jpg");
            if (chance(id) == 100) {
                player.putNull("chance_of_playing_next_round").put("news", "");
            } else if (chance(id) == 0) {
                player.put("chance_of_playing_next_round", 0).put("news", "Knee injury - Expected back "
                        + START.plusWeeks(NEXT + 1).format(DateTimeFormatter.ofPattern("d MMM", Locale.ENGLISH)));
            } else {
                player.put("chance_of_playing_next_round", 75).put("news", "Hamstring strain - 75% chance of playing");
            }
        }
    }

    private void makeTeams() {
        for (int c = 0; c < CLUBS; c++) {
            int[] next = fixtures[clubFixture[c][NEXT - 1]];
            boolean home = next[2] == c;
            ObjectNode team = teams.addObject().put("id", c + 1).put("name", clubs.get(c).get("name").asText())
                    .put("short_name", clubs.get(c).get("short_name").asText())
                    .put("code", clubs.get(c).get("code").asInt());
            team.putArray("next_event_fixture").addObject().put("event", NEXT)
                    .put("opponent", (home ? next[3] : next[2]) + 1).put("is_home", home);
        }
    }

    /** Table entries ordered by points, goal difference, goals scored, then name. */
    private void makeTable() {
        final int[][] rows = new int[CLUBS][5];
        List<Integer> order = new ArrayList<>();
        for (int c = 0; c < CLUBS; c++) {
            order.add(c);
            for (int w = 0; w < CURRENT; w++) {
                int[] fx = fixtures[clubFixture[c][w]];
                int side = fx[2] == c ? 0 : 1, scored = fx[4 + side], against = fx[5 - side];
                rows[c][0]++;
                rows[c][1] += scored - against;
                rows[c][2] += scored > against ? 3 : scored == against ? 1 : 0;
                rows[c][3] += scored;
            }
        }
        order.sort((a, b) -> rows[a][2] != rows[b][2] ? rows[b][2] - rows[a][2]
                : rows[a][1] != rows[b][1] ? rows[b][1] - rows[a][1]
                : rows[a][3] != rows[b][3] ? rows[b][3] - rows[a][3]
                : clubs.get(a).get("name").asText().compareTo(clubs.get(b).get("name").asText()));
        for (int i = 0; i < CLUBS; i++) {
            int c = order.get(i);
            ObjectNode entry = table.addObject().put("position", i + 1);
            entry.putObject("team").put("name", clubs.get(c).get("table_name").asText())
                    .put("shortName", clubs.get(c).get("table_short_name").asText());
            entry.putObject("overall").put("played", rows[c][0]).put("goalsDifference", rows[c][1])
                    .put("points", rows[c][2]);
        }
    }

    private void makeEvents() {
        for (int e = 1; e <= EVENTS; e++) {
            LocalDateTime deadline = START.plusWeeks(e - 1).atTime(11, 0);
            int sum = 0, highest = 0, highestEntry = 0;
            for (ObjectNode manager : managers) {
                int point = weekPoints(manager.get("team"), e);
                sum += point;
                if (point > highest) {
                    highest = point;
                    highestEntry = manager.get("id").asInt();
                }
            }
            events.addObject().put("id", e).put("name", "Gameweek " + e)
                    .put("deadline_time", deadline + ":00Z")
                    .put("deadline_time_epoch", String.valueOf(deadline.toEpochSecond(ZoneOffset.UTC)))
                    .put("deadline_time_formatted", deadline.format(FORMAT))
                    .put("deadline_time_game_offset", 0)
                    .put("average_entry_score", e <= CURRENT ? Math.round((float) sum / managers.size()) : 0)
                    .put("highest_score", highest).put("highest_scoring_entry", highestEntry)
                    .put("finished", e <= CURRENT).put("data_checked", e <= CURRENT)
                    .put("is_previous", e == CURRENT - 1).put("is_current", e == CURRENT).put("is_next", e == NEXT);
        }
    }

    /** The event's 10 fixtures, ordered by day and kick-off. */
    ArrayNode fixtures(int event) {
        ArrayNode list = mapper.createArrayNode();
        for (int f = (event - 1) * 10; f < event * 10; f++) {
            list.add(fixture(f));
        }
        return list;
    }

    private ObjectNode fixture(int f) {
        int[] fx = fixtures[f];
        LocalDate day = START.plusWeeks(fx[0] - 1).plusDays(DAY[fx[1]] - 1);
        ObjectNode node = mapper.createObjectNode().put("id", f + 1).put("event", fx[0])
                .put("kickoff_time_formatted", day.atTime(LocalTime.parse(KICKOFF[fx[1]])).format(FORMAT))
                .put("deadline_time_formatted", START.plusWeeks(fx[0] - 1).atTime(11, 0).format(FORMAT))
                .put("event_day", DAY[fx[1]]).put("team_h", fx[2] + 1).put("team_a", fx[3] + 1)
                .put("finished", fx[4] >= 0);
        if (fx[4] >= 0) {
            node.put("team_h_score", fx[4]).put("team_a_score", fx[5]);
        } else {
            node.putNull("team_h_score").putNull("team_a_score");
        }
        return node;
    }

    /** One History per played gameweek, in order. */
    ArrayNode history(int id) {
        ArrayNode list = mapper.createArrayNode();
        for (int w = 0; w < CURRENT; w++) {
            int[] s = stats[id - 1][w];
            list.addObject().put("round", w + 1).put("minutes", s[MIN]).put("goals_scored", s[GS])
                    .put("assists", s[AS]).put("goals_conceded", s[GC]).put("saves", s[SV])
                    .put("total_points", s[PTS]);
        }
        return list;
    }

    /** The current gameweek's fixture with the player's points by category (minutes always). */
    ArrayNode explain(int id) {
        ArrayNode list = mapper.createArrayNode();
        ObjectNode entry = list.addObject();
        entry.set("fixture", fixture(clubFixture[(id - 1) / PER_CLUB][CURRENT - 1]));
        ObjectNode explain = entry.putObject("explain");
        int[] s = stats[id - 1][CURRENT - 1];
        for (int column = MIN; column < PTS; column++) {
            int points = points(TYPE[(id - 1) % PER_CLUB], column, s[column]);
            if (column == MIN || points != 0) {
                explain.putObject(KEYS[column]).put("name", LABELS[column]).put("value", s[column])
                        .put("points", points);
            }
        }
        return list;
    }

    boolean hasPlayer(int id) {
        return id >= 1 && id <= CLUBS * PER_CLUB;
    }

    int points(int id, int week) {
        return hasPlayer(id) && week >= 1 && week <= CURRENT ? stats[id - 1][week - 1][PTS] : 0;
    }

    /** 15 players from 15 different clubs, starting at club offset; slots pick each one's price. */
    private ObjectNode squad(int offset, int[] slots) {
        ObjectNode squad = mapper.createObjectNode();
        ArrayNode[] lists = {squad.putArray("gk"), squad.putArray("defs"), squad.putArray("mid"), squad.putArray("fwds")};
        for (int n = 0; n < PER_CLUB; n++) {
            lists[TYPE[slots[n]] - 1].add((offset + n * 3) % CLUBS * PER_CLUB + slots[n] + 1);
        }
        return squad;
    }

    /** A legal squad of at most 74.5m, given to a user set to status 2 without one. */
    ObjectNode defaultSquad() {
        return squad(0, DEFAULT);
    }

    /**
     * Default line-up of a squad: the last keeper, defender, midfielder and forward go to the bench
     * (subGk and subs), the rest start (4-4-2 for a 2/5/5/3 squad); the first midfielder is captain
     * and the first forward vice-captain.
     */
    ObjectNode lineup(JsonNode squad) {
        ObjectNode team = mapper.createObjectNode();
        ArrayNode subs = mapper.createArrayNode();
        String[] keys = {"gk", "defs", "mid", "fwds"};
        for (String key : keys) {
            JsonNode ids = squad.get(key);
            ArrayNode starters = team.putArray(key);
            for (int i = 0; i < ids.size(); i++) {
                ArrayNode target = i < ids.size() - 1 ? starters : key.equals("gk") ? team.putArray("subGk") : subs;
                target.addObject().put("id", ids.get(i).asInt()).put("points", 0)
                        .put("captain", key.equals("mid") && i == 0)
                        .put("is_vice_captain", key.equals("fwds") && i == 0);
            }
        }
        team.set("subs", subs);
        return team;
    }

    /** The team with each player's points for the week. */
    ObjectNode weekTeam(JsonNode team, int week) {
        ObjectNode copy = team.deepCopy();
        for (JsonNode list : copy) {
            for (JsonNode player : list) {
                ((ObjectNode) player).put("points", points(player.get("id").asInt(), week));
            }
        }
        return copy;
    }

    /** Starters' points for the week, the captain's counted twice. */
    int weekPoints(JsonNode team, int week) {
        int sum = 0;
        for (String key : new String[]{"gk", "defs", "mid", "fwds"}) {
            for (JsonNode player : team.path(key)) {
                sum += points(player.get("id").asInt(), week) * (player.path("captain").asBoolean() ? 2 : 1);
            }
        }
        return sum;
    }
}
