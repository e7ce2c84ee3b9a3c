/*
 * A RecyclerView adapter that shows a fixed number of squad slots for one playing position, each
 * filled from a list of player ids looked up in the local player database. The slot count comes
 * from the constructor and does not follow the list, so slots past the end of the list show as
 * empty jerseys. Tapping a filled slot opens an info dialog whose remove action edits the shared
 * id list and notifies the listener. Tapping an empty slot asks the listener to pick a player.
 * Other helpers let the caller replace or add ids, total their cost and count players per team.
 */
package com.zalrelin.manager.transfers.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalrelin.manager.R;
import com.zalrelin.manager.database.Helpers.PlayerTypesDbHelper;
import com.zalrelin.manager.database.Helpers.PlayersDbHelper;
import com.zalrelin.manager.database.Helpers.TeamsDbHelper;
import com.zalrelin.manager.models.Player;
import com.zalrelin.manager.playerdetail.ui.activity.PlayerDetailActivity;
import com.zalrelin.manager.transfers.ONPlayerActionListener;
import com.zalrelin.manager.transfers.ui.activity.TransferActivity;
import com.zalrelin.manager.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayerListByPositionAdapter extends RecyclerView.Adapter<PlayerListByPositionAdapter.PlayerListByPositionViewHolder> {

    /**
     * Number of slots shown, which may be larger than playerIds.size().
     */
    int size;
    int playerPositionId;
    Context context;
    PlayersDbHelper helper;
    TeamsDbHelper teamsDbHelper;
    PlayerTypesDbHelper typesDbHelper;
    /**
     * The id list is held by reference, so removals and changes here are visible to whoever passed
     * it in, and getPlayers returns it unchanged.
     */
    ArrayList<Integer> playerIds;
    ONPlayerActionListener listener;
    /**
     * Set by the slot click handler just before showing, and dismissed by removePlayer.
     */
    AlertDialog alertDialog;

    public PlayerListByPositionAdapter(ArrayList<Integer> playerIds, int size, int playerPositionId, ONPlayerActionListener listener, Context context) {
        this.playerIds = playerIds;
        this.size = size;
        this.playerPositionId = playerPositionId;
        this.listener = listener;
        this.context = context;
        this.helper = new PlayersDbHelper(context);
        this.teamsDbHelper = new TeamsDbHelper(context);
        this.typesDbHelper = new PlayerTypesDbHelper(context);
    }

    @Override
    public PlayerListByPositionAdapter.PlayerListByPositionViewHolder onCreateViewHolder(ViewGroup parent,
                                                                                        int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_player_by_positon_transfer, parent, false);
        return new PlayerListByPositionViewHolder(view);
    }

    /**
     * When position is past the end of playerIds, get throws IndexOutOfBoundsException, and the
     * catch block draws an empty slot instead of a player.
     */
    @Override
    public void onBindViewHolder(PlayerListByPositionAdapter.PlayerListByPositionViewHolder holder, int position) {
        try {
            Player player = helper.getPlayerByID(playerIds.get(position));
            holder.tvPlayerName.setText(player.getWeb_name());
            // now_cost is stored in tenths, so 55 becomes 5.5 and is shown as £5.5.
            holder.tvCost.setText("\u00A3" + player.getNow_cost() / 10.0);
            holder.civPlayerPic.setImageResource(Utils.returnTeamJersey(player.getTeam()));
            // These lines restore visibility, because a recycled holder may have been hidden by
            // the empty-slot branch below.
            holder.tvPlayerName.setVisibility(View.VISIBLE);
            holder.tvCost.setVisibility(View.VISIBLE);
            // A null chance or a chance of 100 hides the warning. A chance of 0 shows the zero
            // icon, and any other value, such as 25 or 75, shows the fifty icon.
            if (player.getChance_of_playing_next_round() != null)
            {
                if (player.getChance_of_playing_next_round() != 100) {
                    // then check the property to decide chance of playing in percentage
                    if (player.getChance_of_playing_next_round() == 0) {
                        holder.ivWarning.setImageResource(R.drawable.zero);
                        holder.ivWarning.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivWarning.setVisibility(View.VISIBLE);
                        holder.ivWarning.setImageResource(R.drawable.fifty);
                    }

                } else {
                    holder.ivWarning.setVisibility(View.GONE);
                }
            } else {
                holder.ivWarning.setVisibility(View.GONE);
            }
        } catch (IndexOutOfBoundsException ex) {
            holder.ivWarning.setVisibility(View.GONE);
            holder.civPlayerPic.setImageResource(R.drawable.empty_jersey);
            holder.tvPlayerName.setText("");
            holder.tvCost.setText("");
            // INVISIBLE rather than GONE keeps the text views' space, so empty slots keep the same
            // layout as filled ones.
            holder.tvPlayerName.setVisibility(View.INVISIBLE);
            holder.tvCost.setVisibility(View.INVISIBLE);
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return size;
    }

    /**
     * Requires alertDialog to be set, which the click handler does before the remove action can be
     * tapped. The range refresh runs from the removed slot to the last slot, so later players
     * shift left; for example, removing slot 1 of 5 refreshes slots 1 to 4.
     */
    private void removePlayer(int adapterPosition) {
        alertDialog.dismiss();
        playerIds.remove(adapterPosition);
        notifyItemRangeChanged(adapterPosition, size - adapterPosition);
        listener.onPLayerRemoved();
    }

    /**
     * Replaces the id at position, or appends id when position is past the end. For example, with
     * 2 ids and position 3, set throws and the id is added at index 2, not at 3.
     */
    public void changePlayer(int position, int id) {
        try {
            playerIds.set(position, id);
        } catch (IndexOutOfBoundsException e) {
            playerIds.add(playerIds.size(), id);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds the now_cost of every id that resolves to a player, skipping ids with no database row,
     * then converts tenths to whole units. For example, costs 55 and 45 give 100 / 10 = 10.0.
     */
    public double getSumBalance() {
        double sum = 0;
        for (int i = 0; i < playerIds.size(); i++) {
            if (helper.getPlayerByID(playerIds.get(i)) != null) {
                sum += helper.getPlayerByID(playerIds.get(i)).getNow_cost();
            }
        }
        return sum / 10;
    }

    public ArrayList<Integer> getPlayers() {
        return this.playerIds;
    }

    /**
     * The context must be an Activity, because the inflater comes from a cast. The dialog is only
     * built and returned; the caller shows it. positon is the adapter slot used by both actions.
     */
    public AlertDialog showPlayerInfoDialog(Player player, int positon) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.alert_player_info, null);
        TextView tvName = (TextView) dialogView.findViewById(R.id.tv_player_name);
        TextView tvClub = (TextView) dialogView.findViewById(R.id.tv_club);
        TextView tvPrice = (TextView) dialogView.findViewById(R.id.tv_price);
        ImageView ivPlayer = (ImageView) dialogView.findViewById(R.id.iv_player);
        LinearLayout llAction = (LinearLayout) dialogView.findViewById(R.id.ll_action);
        llAction.setVisibility(View.VISIBLE);
        TextView tvRemovePlayer = (TextView) dialogView.findViewById(R.id.tv_remove_player);
        TextView tvViewDetail = (TextView) dialogView.findViewById(R.id.tv_view_detail);
        TextView tvPosition = (TextView) dialogView.findViewById(R.id.tv_position);
        LinearLayout llNews = (LinearLayout) dialogView.findViewById(R.id.ll_news);
        TextView tvNews = (TextView) dialogView.findViewById(R.id.tv_news);

        TextView tvForm = (TextView) dialogView.findViewById(R.id.tv_form);
        TextView tvTotal = (TextView) dialogView.findViewById(R.id.tv_total);
        tvTotal.setText("Total : " + String.valueOf(player.getTotal_points()));
        tvForm.setText("Form : " + player.getForm() + "%");
        ImageView ivWarning = (ImageView) dialogView.findViewById(R.id.iv_warning);
        // Same chance-of-playing rule as the list row. Any value other than null or 100 also shows
        // the player's news.
        if (player.getChance_of_playing_next_round() != null)
        {
            if (player.getChance_of_playing_next_round() != 100) {
                // then check the property to decide chance of playing in percentage
                if (player.getChance_of_playing_next_round() == 0) {
                    ivWarning.setImageResource(R.drawable.zero_flat);
                    llNews.setVisibility(View.VISIBLE);
                    tvNews.setText(player.getNews());
                } else {
                    llNews.setVisibility(View.VISIBLE);
                    ivWarning.setImageResource(R.drawable.fifty_flat);
                    tvNews.setText(player.getNews());
                }

            } else {
                llNews.setVisibility(View.GONE);
            }
        } else {
            llNews.setVisibility(View.GONE);
        }
        tvRemovePlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removePlayer(positon);
            }
        });
        tvViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the player up again by the id at positon when tapped, rather than using
                // the player passed in.
                PlayerDetailActivity.openPlayerDetail(context, helper.getPlayerByID(playerIds.get(positon)));
            }
        });

        tvClub.setText(teamsDbHelper.getTeam(player.getTeam()).getName());
        tvPosition.setText(typesDbHelper.getPlayerTYpe(player.getElement_type()).getSingular_name_short());
        tvName.setText(player.getWeb_name());
        // The photo name has .jpg swapped for .png before it is appended to the remote photo path.
        String imageUrl = "https://platform-static-files.s3.amazonaws.com/premierleague/photos/players/110x140/p" + player.getPhoto().replace(".jpg", ".png");
        tvPrice.setText("£" + player.getNow_cost() / 10.0);
        Glide.with(context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivPlayer);
        dialogBuilder.setView(dialogView);
        return dialogBuilder.create();
    }

    /**
     * Counts players per team id over every id in the list. For example, players on teams 3, 3 and
     * 7 give {3=2, 7=1}. Unlike getSumBalance, it does not skip ids that return no player.
     */
    public HashMap<Integer, Integer> getPlayerCount() {
        HashMap<Integer, Integer> map = new HashMap<>();
        for (int i = 0; i < playerIds.size(); i++) {
            if (map.containsKey(helper.getPlayerByID(playerIds.get(i)).getTeam())) {
                map.put(helper.getPlayerByID(playerIds.get(i)).getTeam(), map.get(helper.getPlayerByID(playerIds.get(i)).getTeam()) + 1);
            } else {
                map.put(helper.getPlayerByID(playerIds.get(i)).getTeam(), 1);
            }
        }
        return map;
    }

    public class PlayerListByPositionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_warning)
        ImageView ivWarning;
        @BindView(R.id.rl_container)
        RelativeLayout llContainer;
        @BindView(R.id.iv_player)
        ImageView civPlayerPic;
        @BindView(R.id.tv_name)
        TextView tvPlayerName;
        @BindView(R.id.tv_points)
        TextView tvCost;

        public PlayerListByPositionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Makes each slot one fifth of the device width after taking off 200 px; for example,
            // 1080 px gives (1080 - 200) / 5.0 = 176.
            llContainer.getLayoutParams().width = (int) (((Utils.getWidthOfDevice(context) - 200) / 5.0));
            llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A slot that holds an id opens the info dialog and returns early. Any other
                    // slot falls through to request a new player.
                    if (playerIds.size() != 0 && getAdapterPosition() < playerIds.size()) {
                        alertDialog = showPlayerInfoDialog(helper.getPlayerByID(playerIds.get(getAdapterPosition())), getAdapterPosition());
                        alertDialog.show();
                        return;
                    }

                    // The context must be a TransferActivity here, because its balance and map
                    // fields are passed along with the slot index, the position id and the shared
                    // id list.
                    listener.onPlayerRequested(getAdapterPosition(),
                            playerPositionId, playerIds, ((TransferActivity) context).balance, ((TransferActivity) context).map);
                }
            });
        }

    }

}
