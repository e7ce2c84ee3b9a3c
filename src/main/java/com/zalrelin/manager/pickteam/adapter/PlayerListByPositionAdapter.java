/*
 * Shows the picked players of one position as rows with captain and vice-captain markers, an
 * availability warning, the next opponent's short name and a team jersey. The constructor used
 * picks the mode: list mode fills players and subs, while single-player mode fills player and
 * subGk, and a null player selects list mode everywhere. Tapping a row builds an info dialog whose
 * buttons report captaincy changes to the CaptainViceCaptainChangeListener or open a substitution
 * dialog. That dialog hosts a SubstitutionListAdapter that calls back substitutePlayerSelected,
 * and Confirm passes the stored choice to the SubstitutionListener. The alertDialog and
 * substitutionDialog fields are shared between the builders and the click handlers that dismiss
 * them.
 */
package com.zalrelin.manager.pickteam.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalrelin.manager.R;
import com.zalrelin.manager.database.Helpers.PlayerTypesDbHelper;
import com.zalrelin.manager.database.Helpers.PlayersDbHelper;
import com.zalrelin.manager.database.Helpers.TeamsDbHelper;
import com.zalrelin.manager.models.NextEventFixture;
import com.zalrelin.manager.models.PickedPlayer;
import com.zalrelin.manager.models.Player;
import com.zalrelin.manager.pickteam.CaptainViceCaptainChangeListener;
import com.zalrelin.manager.pickteam.OnSubstituteSelected;
import com.zalrelin.manager.pickteam.SubstitutionListener;
import com.zalrelin.manager.playerdetail.ui.activity.PlayerDetailActivity;
import com.zalrelin.manager.utils.Utils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerListByPositionAdapter extends RecyclerView.Adapter<PlayerListByPositionAdapter.PlayerListByPositionViewHolder> implements OnSubstituteSelected {

    /**
     * Must be an Activity, because both dialog builders cast it to get a layout inflater.
     */
    Context context;
    List<PickedPlayer> players;
    CaptainViceCaptainChangeListener listener;
    PlayersDbHelper helper;
    TeamsDbHelper teamsDbHelper;
    PlayerTypesDbHelper typesDbHelper;
    AlertDialog alertDialog;
    AlertDialog substitutionDialog;
    /**
     * Set only by the single-player constructor; when non-null, every method uses it instead of
     * players.
     */
    PickedPlayer player;
    /**
     * Substitutes offered in list mode.
     */
    List<PickedPlayer> subs;
    /**
     * The one substitute offered in single-player mode.
     */
    PickedPlayer subGk;
    SubstitutionListener substitutionListener;
    /**
     * Holds the last pick from the substitution list until Confirm reads it together with
     * subPosition and subElementType.
     */
    boolean isSubstituted;
    int subPosition,subElementType;
    /**
     * Only passed on to SubstitutionListAdapter; it stays false in single-player mode.
     */
    boolean isDefList;

    /**
     * List mode: player and subGk stay null. Each constructor opens its own three database
     * helpers.
     */
    public PlayerListByPositionAdapter(Context context, List<PickedPlayer> players, CaptainViceCaptainChangeListener listener, List<PickedPlayer> subs, SubstitutionListener substitutionListener,boolean isDefList) {
        this.context = context;
        this.players = players;
        this.listener = listener;
        this.subs = subs;
        helper = new PlayersDbHelper(context);
        teamsDbHelper = new TeamsDbHelper(context);
        typesDbHelper = new PlayerTypesDbHelper(context);
        this.substitutionListener = substitutionListener;
        this.isDefList = isDefList;

    }

    /**
     * Single-player mode: players and subs stay null, so getItemCount returns 1.
     */
    public PlayerListByPositionAdapter(Context context, PickedPlayer player, CaptainViceCaptainChangeListener listener, PickedPlayer subGk, SubstitutionListener substitutionListener) {
        this.context = context;
        this.player = player;
        this.listener = listener;
        helper = new PlayersDbHelper(context);
        teamsDbHelper = new TeamsDbHelper(context);
        typesDbHelper = new PlayerTypesDbHelper(context);
        this.subGk = subGk;
        this.substitutionListener = substitutionListener;

    }

    @Override
    public PlayerListByPositionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so its layout params apply, but attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_player_by_positon, parent, false);
        return new PlayerListByPositionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlayerListByPositionViewHolder holder, int position) {
        Player playerToBeshown;
        List<NextEventFixture> nextFixtures;

        if (player == null) {
            playerToBeshown = helper.getPlayerByID(players.get(position).getId());
            if (players.get(position).isCaptain())
                holder.ivCaptain.setVisibility(View.VISIBLE);
            else
                holder.ivCaptain.setVisibility(View.GONE);
            if (players.get(position).is_vice_captain())
                holder.ivViceCaptain.setVisibility(View.VISIBLE);
            else
                holder.ivViceCaptain.setVisibility(View.GONE);

            // The team record stores its next fixtures as a JSON array string, which is parsed
            // into a list; only the first fixture's opponent is used.
            ObjectMapper mapper = new ObjectMapper();
            try {
                nextFixtures = Arrays.asList(mapper.readValue(teamsDbHelper.getTeam(playerToBeshown.getTeam()).getNextEventFixture(), NextEventFixture[].class));
            } catch (IOException e) {
                // On a parse failure nextFixtures is null; then, as with an empty array, no
                // opponent is shown.
                nextFixtures = null;
                e.printStackTrace();
            }
            // Despite its name, tvPoints shows the next opponent's short team name, or an empty
            // string when there is no fixture.
            holder.tvPoints.setText(nextFixtures == null || nextFixtures.isEmpty() ? "" : teamsDbHelper.getTeam(nextFixtures.get(0).getOpponent()).getShort_name());
            // The chance value selects the icon: null or 100 hides the warning, 0 shows the zero
            // icon, and any other value such as 25 or 75 shows the fifty icon. Each branch sets
            // the visibility because holders are reused for other players.
            if (playerToBeshown.getChance_of_playing_next_round() != null&&playerToBeshown.getChance_of_playing_next_round()!=100) {
                if (playerToBeshown.getChance_of_playing_next_round() == 0) {
                    holder.ivWarning.setImageResource(R.drawable.zero);
                    holder.ivWarning.setVisibility(View.VISIBLE);


                }else{
                    holder.ivWarning.setVisibility(View.VISIBLE);
                    holder.ivWarning.setImageResource(R.drawable.fifty);
                }

            } else {
                holder.ivWarning.setVisibility(View.GONE);
            }

        } else {
            // Mirrors the list branch, reading from the single player instead of the list entry.
            playerToBeshown = helper.getPlayerByID(player.getId());
            if (player.isCaptain())
                holder.ivCaptain.setVisibility(View.VISIBLE);
            else
                holder.ivCaptain.setVisibility(View.GONE);
            if (player.is_vice_captain())
                holder.ivViceCaptain.setVisibility(View.VISIBLE);
            else
                holder.ivViceCaptain.setVisibility(View.GONE);

            ObjectMapper mapper = new ObjectMapper();
            try {
                nextFixtures = Arrays.asList(mapper.readValue(teamsDbHelper.getTeam(playerToBeshown.getTeam()).getNextEventFixture(), NextEventFixture[].class));
            } catch (IOException e) {
                nextFixtures = null;
                e.printStackTrace();
            }
            holder.tvPoints.setText(nextFixtures == null || nextFixtures.isEmpty() ? "" : teamsDbHelper.getTeam(nextFixtures.get(0).getOpponent()).getShort_name());
            if (playerToBeshown.getChance_of_playing_next_round() != null&&playerToBeshown.getChance_of_playing_next_round()!=100) {
                if (playerToBeshown.getChance_of_playing_next_round() == 0) {
                    holder.ivWarning.setImageResource(R.drawable.zero);
                    holder.ivWarning.setVisibility(View.VISIBLE);


                }else{
                    holder.ivWarning.setVisibility(View.VISIBLE);
                    holder.ivWarning.setImageResource(R.drawable.fifty);
                }

            } else {
                holder.ivWarning.setVisibility(View.GONE);
            }

        }

        holder.tvName.setText(playerToBeshown.getWeb_name());

        // The jersey drawable is chosen from the player's team id.
        holder.ivPlayer.setImageResource(Utils.returnTeamJersey(playerToBeshown.getTeam()));


    }

    @Override
    public int getItemCount() {
        // Single-player mode (no list) shows exactly one item
        return players == null ? 1 : players.size();
    }

    @Override
    public void substitutePlayerSelected(int elementType, int position) {
        // isSubstituted is cleared when a substitution dialog is built, so only a choice made in
        // the open dialog counts when Confirm is pressed.
        isSubstituted = true;
        // A later tap in the list overwrites an earlier one, so only the last element type and
        // position are sent on Confirm.
        subPosition =position;
        subElementType = elementType;
    }

    /**
     * Non-static, so its click handler can reach the adapter's fields and dialog builder.
     */
    public class PlayerListByPositionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_warning)
        ImageView ivWarning;
        @BindView(R.id.tv_points)
        TextView tvPoints;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_player)
        ImageView ivPlayer;
        @BindView(R.id.iv_captain)
        ImageView ivCaptain;
        @BindView(R.id.iv_vice_captain)
        ImageView ivViceCaptain;

        public PlayerListByPositionViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; it must run before onBindViewHolder
            // touches them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time rather than captured at binding, so
                    // the dialog acts on the row's current position.
                    if (player == null) {

                        // The dialog is kept in alertDialog so that its own buttons can dismiss
                        // it.
                        alertDialog = showPlayerInfoDialog(helper.getPlayerByID(players.get(getAdapterPosition()).getId()), players.get(getAdapterPosition()).isCaptain(), players.get(getAdapterPosition()).is_vice_captain(), getAdapterPosition());

                    } else {
                        alertDialog = showPlayerInfoDialog(helper.getPlayerByID(player.getId()), player.isCaptain(), player.is_vice_captain(), getAdapterPosition());
                    }
                    alertDialog.show();
                }
            });
        }


    }

    /**
     * Builds but does not show the dialog, and the caller shows it. The player parameter shadows
     * the field, and position is passed unchanged to the listeners and to the substitution dialog.
     */
    public AlertDialog showPlayerInfoDialog(final Player player, boolean isCaptain, boolean isViceCaptain, final int position) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.alert_player_info, null);

        TextView tvName = (TextView) dialogView.findViewById(R.id.tv_player_name);
        final TextView tvClub = (TextView) dialogView.findViewById(R.id.tv_club);
        TextView tvPrice = (TextView) dialogView.findViewById(R.id.tv_price);
        TextView tvPosition = (TextView) dialogView.findViewById(R.id.tv_position);
        final TextView tvCaptain = (TextView) dialogView.findViewById(R.id.tv_make_captain);
        final TextView tvViceCaptain = (TextView) dialogView.findViewById(R.id.tv_make_vice_captain);
        ImageView ivPlayer = (ImageView) dialogView.findViewById(R.id.iv_player);
        LinearLayout llCpatainViceCaptain = (LinearLayout) dialogView.findViewById(R.id.ll_captain_vice_captain);
        llCpatainViceCaptain.setVisibility(View.VISIBLE);
        TextView tvTotal = (TextView) dialogView.findViewById(R.id.tv_total);
        tvTotal.setText("Total : " + String.valueOf(player.getTotal_points()));
        tvClub.setText(teamsDbHelper.getTeam(player.getTeam()).getName());
        TextView tvRemovePlayer = (TextView) dialogView.findViewById(R.id.tv_remove_player);
        TextView tvViewDetail = (TextView) dialogView.findViewById(R.id.tv_view_detail);
        LinearLayout llNews = (LinearLayout) dialogView.findViewById(R.id.ll_news);
        TextView tvNews = (TextView) dialogView.findViewById(R.id.tv_news);
        ImageView ivWarning =(ImageView)dialogView.findViewById(R.id.iv_warning);
        final TextView tvForm = (TextView)dialogView.findViewById(R.id.tv_form);
        tvForm.setText("Form : "+ player.getForm() +"%");



        // Uses the same thresholds as the row warning but with flat icons, and it also shows the
        // player's news; for null or 100 the whole news row is hidden.
        if (player.getChance_of_playing_next_round() != null&&player.getChance_of_playing_next_round()!=100) {
            if (player.getChance_of_playing_next_round() == 0) {
                ivWarning.setImageResource(R.drawable.zero_flat);
                llNews.setVisibility(View.VISIBLE);
                tvNews.setText(player.getNews());

            }else{
                llNews.setVisibility(View.VISIBLE);
                ivWarning.setImageResource(R.drawable.fifty_flat);
                tvNews.setText(player.getNews());
            }

        } else {
            llNews.setVisibility(View.GONE);
        }


        // The remove-player control is relabelled as the entry point to substitution.
        tvRemovePlayer.setText("Make Substitution");
        tvRemovePlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info dialog closes before the substitution dialog is built and shown for the
                // same player and position.
                alertDialog.dismiss();
                substitutionDialog = showPlayerSubstitution(player, player.getElement_type(), position);
                substitutionDialog.show();
            }
        });

        // When neither flag is set, both labels keep the drawables from the layout.
        if (isCaptain) {

            tvCaptain.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tick, 0, 0, 0);
            tvViceCaptain.setCompoundDrawablesWithIntrinsicBounds(R.drawable.untick, 0, 0, 0);

        }
        if (isViceCaptain) {
            tvViceCaptain.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tick, 0, 0, 0);
            tvCaptain.setCompoundDrawablesWithIntrinsicBounds(R.drawable.untick, 0, 0, 0);

        }

        tvViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerDetailActivity.openPlayerDetail(context, player);
            }
        });

        // The tick changes immediately. A vice-captain becoming captain is reported as a swap with
        // true, a plain player as captainChanged, and a player who is already captain reports
        // nothing, so the dialog just closes.
        tvCaptain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvCaptain.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tick, 0, 0, 0);
                tvViceCaptain.setCompoundDrawablesWithIntrinsicBounds(R.drawable.untick, 0, 0, 0);
                if (isViceCaptain) {
                    listener.swap(player.getElement_type(), position, true);
                } else if (!isCaptain) {
                    listener.captainChanged(player.getElement_type(), position);
                }
                alertDialog.dismiss();
            }
        });

        // Mirror of the captain handler: a captain becoming vice-captain is a swap with false, and
        // a player who is already vice-captain reports nothing.
        tvViceCaptain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvViceCaptain.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tick, 0, 0, 0);
                tvCaptain.setCompoundDrawablesWithIntrinsicBounds(R.drawable.untick, 0, 0, 0);
                if (isCaptain) {
                    listener.swap(player.getElement_type(), position, false);
                } else if (!isViceCaptain) {
                    listener.viceCaptainChanged(player.getElement_type(), position);
                }
                alertDialog.dismiss();
            }
        });

        tvPosition.setText(typesDbHelper.getPlayerTYpe(player.getElement_type()).getSingular_name_short());
        tvName.setText(player.getWeb_name());
        // The photo file name has .jpg replaced by .png and is appended after "p" to a fixed base
        // path; for example, 12345.jpg becomes p12345.png.
        String imageUrl = "https://platform-static-files.s3.amazonaws.com/premierleague/photos/players/110x140/p" + player.getPhoto().replace(".jpg", ".png");

        // now_cost is in tenths, so 55 shows as £5.5 and 50 as £5.0.
        tvPrice.setText("£" + player.getNow_cost() / 10.0);
        // Glide loads the photo asynchronously and caches it on disk.
        Glide.with(context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivPlayer);


        dialogBuilder.setView(dialogView);
        return dialogBuilder.create();
    }

    /**
     * The outgoing player is identified by element_type and position, which Confirm passes back
     * unchanged.
     */
    private AlertDialog showPlayerSubstitution(Player player, int element_type, final int position) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        View dialogView = ((Activity) context).getLayoutInflater().inflate(R.layout.alert_player_subtitution, null);

        dialogBuilder.setView(dialogView);
        ImageView ivJersey = (ImageView) dialogView.findViewById(R.id.iv_jersey);
        TextView tvName = (TextView) dialogView.findViewById(R.id.tv_name);
        TextView tvPosition = (TextView) dialogView.findViewById(R.id.tv_position);
        TextView tvClub = (TextView) dialogView.findViewById(R.id.tv_club);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        RecyclerView rvSubList = (RecyclerView) dialogView.findViewById(R.id.rv_sub_list);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        SubstitutionListAdapter adapter;
        ivJersey.setImageResource(Utils.returnTeamJersey(player.getTeam()));
        tvName.setText(player.getFirst_name() + " " + player.getSecond_name());
        tvPosition.setText(typesDbHelper.getPlayerTYpe(element_type).getSingular_name_short());
        tvClub.setText(teamsDbHelper.getTeam(player.getTeam()).getName());


        rvSubList.setLayoutManager(manager);
        // Reset before the list is shown, so a pick made in an earlier dialog cannot satisfy
        // Confirm here.
        isSubstituted = false;

        // List mode offers all subs and passes isDefList and the size of the current list;
        // single-player mode wraps subGk in a one-item list. Both pass this adapter as the
        // OnSubstituteSelected callback.
        if (subGk == null) {

            adapter = new SubstitutionListAdapter(context, subs, this,this.isDefList,this.players.size());
        } else {
            List<PickedPlayer> gkIntoList = new ArrayList<>();
            gkIntoList.add(subGk);
            adapter = new SubstitutionListAdapter(context, gkIntoList, this);
        }
        rvSubList.setAdapter(adapter);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without reporting anything; the next dialog resets the
                // stored pick.
                substitutionDialog.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a pick in this dialog, Confirm only shows a toast and the dialog stays
                // open.
                if (!isSubstituted) {
                    Toast.makeText(context, "Select at least one player to be substituted.", Toast.LENGTH_SHORT).show();
                } else {
                    // The arguments run outgoing element type and position first, then the chosen
                    // substitute's element type and position.
                    substitutionListener.onPlayerSubstituted(element_type, position,subElementType,subPosition);
                    substitutionDialog.dismiss();
                }
            }
        });
        return dialogBuilder.create();

    }
}
