/*
 * Dashboard list with five cards, one per view type and in this order: the current gameweek's
 * results, the next gameweek's fixtures, the top player, the user's last gameweek and the top of
 * the league table. Each card except the last gameweek opens the screen that shows its data in
 * full. Team names come from the local teams table by the fixture's home and away ids.
 */
package com.zalrelin.manager.dashboard.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrelin.manager.R;
import com.zalrelin.manager.data.response.DashBoardResponse;
import com.zalrelin.manager.database.Helpers.TeamsDbHelper;
import com.zalrelin.manager.fixtures.activity.FixturesActivity;
import com.zalrelin.manager.models.Fixture;
import com.zalrelin.manager.models.LastGameWeek;
import com.zalrelin.manager.models.Player;
import com.zalrelin.manager.playerdetail.ui.activity.PlayerDetailActivity;
import com.zalrelin.manager.table.model.Entry;
import com.zalrelin.manager.table.ui.activity.LeagueTableActivity;
import com.zalrelin.manager.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types, which are also the card positions.
     */
    private static final int RESULTS = 0;
    private static final int FIXTURES = 1;
    private static final int PLAYER = 2;
    private static final int GAMEWEEK = 3;
    private static final int TABLE = 4;
    /**
     * Lines shown on the results and fixtures cards, and table rows shown on the table card.
     */
    private static final int ROWS = 5;

    Context context;
    List<Fixture> resultList, fixturesList;
    Player player;
    DashBoardResponse response;
    ArrayList<Entry> entries;
    TeamsDbHelper helper;

    public DashAdapter(Context context, List<Fixture> resultList, List<Fixture> fixturesList, Player player, DashBoardResponse response, ArrayList<Entry> entries) {
        this.context = context;
        this.resultList = resultList;
        this.fixturesList = fixturesList;
        this.player = player;
        this.response = response;
        this.entries = entries;
        helper = new TeamsDbHelper(context);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case RESULTS:
            case FIXTURES:
                return new FixturesViewHolder(inflater.inflate(R.layout.item_dash_fixtures, parent, false), viewType == RESULTS);
            case PLAYER:
                return new PlayerViewHolder(inflater.inflate(R.layout.item_dash_player, parent, false));
            case GAMEWEEK:
                return new GameweekViewHolder(inflater.inflate(R.layout.item_dash_gameweek, parent, false));
            default:
                return new TableViewHolder(inflater.inflate(R.layout.item_dash_table, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (position) {
            case RESULTS:
                ((FixturesViewHolder) holder).tvFixtures.setText(fixtureLines(resultList, true));
                break;
            case FIXTURES:
                ((FixturesViewHolder) holder).tvFixtures.setText(fixtureLines(fixturesList, false));
                break;
            case PLAYER:
                PlayerViewHolder playerHolder = (PlayerViewHolder) holder;
                playerHolder.tvName.setText(player.getWeb_name());
                playerHolder.tvClub.setText(helper.getTeam(player.getTeam()).getName());
                playerHolder.tvPoints.setText(String.valueOf(player.getTotal_points()));
                playerHolder.ivJersey.setImageResource(Utils.returnTeamJersey(player.getTeam()));
                break;
            case GAMEWEEK:
                GameweekViewHolder gameweekHolder = (GameweekViewHolder) holder;
                LastGameWeek lastGameWeek = response.getLast_game_week();
                gameweekHolder.tvGameweek.setText("Gameweek " + lastGameWeek.getGameweek());
                gameweekHolder.tvYourPoints.setText(String.valueOf(lastGameWeek.getYourPoint()));
                gameweekHolder.tvAverage.setText(String.valueOf(lastGameWeek.getAverage()));
                gameweekHolder.tvTopScore.setText(String.valueOf(lastGameWeek.getTopScore()));
                break;
            case TABLE:
                // TableAdapter shows only the first ROWS entries of the full table.
                ((TableViewHolder) holder).rvTable.setAdapter(new TableAdapter(context, entries, ROWS));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return 5;
    }

    /**
     * One line per fixture for the first ROWS fixtures, e.g. "Home 2 - 1 Away" for a result and
     * "Sat 12 Aug 14:00  Home v Away" for a fixture; a result not yet played shows "Home v Away".
     */
    private String fixtureLines(List<Fixture> fixtures, boolean withScore) {
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < fixtures.size() && i < ROWS; i++) {
            Fixture fixture = fixtures.get(i);
            String home = helper.getTeam(fixture.getTeam_h()).getName();
            String away = helper.getTeam(fixture.getTeam_a()).getName();
            if (i > 0) {
                lines.append("\n");
            }
            if (withScore && fixture.getTeam_h_score() != null) {
                lines.append(home + " " + fixture.getTeam_h_score() + " - " + fixture.getTeam_a_score() + " " + away);
            } else if (withScore) {
                lines.append(home + " v " + away);
            } else {
                lines.append(fixture.getKickoff_time_formatted() + "  " + home + " v " + away);
            }
        }
        return lines.toString();
    }

    /**
     * Results card (fromResult true) or fixtures card, one layout titled for each; both open the
     * fixtures screen, on the current gameweek for results.
     */
    public class FixturesViewHolder extends RecyclerView.ViewHolder {
        TextView tvFixtures;

        public FixturesViewHolder(View itemView, final boolean fromResult) {
            super(itemView);
            ((TextView) itemView.findViewById(R.id.tv_title)).setText(fromResult ? "Results" : "Fixtures");
            tvFixtures = (TextView) itemView.findViewById(R.id.tv_fixtures);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FixturesActivity.openFixturesList(context, fromResult);
                }
            });
        }
    }

    public class PlayerViewHolder extends RecyclerView.ViewHolder {
        ImageView ivJersey;
        TextView tvName;
        TextView tvClub;
        TextView tvPoints;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            ivJersey = (ImageView) itemView.findViewById(R.id.iv_jersey);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvClub = (TextView) itemView.findViewById(R.id.tv_club);
            tvPoints = (TextView) itemView.findViewById(R.id.tv_points);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlayerDetailActivity.openPlayerDetail(context, player);
                }
            });
        }
    }

    public class GameweekViewHolder extends RecyclerView.ViewHolder {
        TextView tvGameweek;
        TextView tvYourPoints;
        TextView tvAverage;
        TextView tvTopScore;

        public GameweekViewHolder(View itemView) {
            super(itemView);
            tvGameweek = (TextView) itemView.findViewById(R.id.tv_gameweek);
            tvYourPoints = (TextView) itemView.findViewById(R.id.tv_your_points);
            tvAverage = (TextView) itemView.findViewById(R.id.tv_average);
            tvTopScore = (TextView) itemView.findViewById(R.id.tv_top_score);
        }
    }

    /**
     * The nested list takes the row taps, so the full table opens from the card's own text.
     */
    public class TableViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvTable;

        public TableViewHolder(View itemView) {
            super(itemView);
            rvTable = (RecyclerView) itemView.findViewById(R.id.rv_table);
            rvTable.setLayoutManager(new LinearLayoutManager(context));
            rvTable.setNestedScrollingEnabled(false);
            View.OnClickListener openTable = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LeagueTableActivity.openFullTable(context, entries);
                }
            };
            itemView.setOnClickListener(openTable);
            itemView.findViewById(R.id.tv_view_full_table).setOnClickListener(openTable);
        }
    }
}
