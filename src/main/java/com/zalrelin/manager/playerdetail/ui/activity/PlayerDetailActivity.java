/*
 * Shows the details of one player passed in the launching intent. onCreate binds the views, fills
 * the header from the Player object and from local database lookups of its team and position type,
 * and shows or hides an availability notice. It then requests the player's per-gameweek history
 * over the network and fills the list when the reply arrives. openPlayerDetail is the way in: it
 * stores the player under the "player" extra that onCreate reads back, so both must use the same
 * key.
 */
package com.zalrelin.manager.playerdetail.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalrelin.manager.BaseActivity;
import com.zalrelin.manager.R;
import com.zalrelin.manager.data.Api;
import com.zalrelin.manager.data.response.PlayerDetailResponse;
import com.zalrelin.manager.database.Helpers.PlayerTypesDbHelper;
import com.zalrelin.manager.database.Helpers.TeamsDbHelper;
import com.zalrelin.manager.models.Player;
import com.zalrelin.manager.models.PlayerType;
import com.zalrelin.manager.models.Team;
import com.zalrelin.manager.playerdetail.ui.adapter.PLayerGameWeekDetailAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PlayerDetailActivity extends BaseActivity {
    LinearLayoutManager manager;
    @BindView(R.id.rv_gw_detail)
    RecyclerView rvGwDetail;
    PlayerTypesDbHelper playerTypesDbHelper;
    TeamsDbHelper helper;
    Team team;
    PlayerType type;
    Player player;
    @BindView(R.id.iv_player_image)
    ImageView ivPlayerImage;
    @BindView(R.id.tv_player_name)
    TextView tvPlayerName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_club)
    TextView tvClub;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.iv_warning)
    ImageView ivWarning;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.ll_form_total)
    LinearLayout llFormTotal;
    @BindView(R.id.tv_form)
    TextView tvForm;
    @BindView(R.id.tv_field2)
    TextView tvField2;
    @BindView(R.id.tv_field3)
    TextView tvField3;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the first use of any @BindView field below, because those
        // fields are null until then.
        ButterKnife.bind(this);
        setToolbarVisible();
        canGoBack();
        setTitle("Player Detail");
        // The extra must be present, since the next line calls a method on player without a null
        // check.
        player = getIntent().getParcelableExtra("player");
        Answers.getInstance().logCustom(new CustomEvent(player.getWeb_name() + " detail seen"));

        if (player.getElement_type() == 1) {
            tvField2.setText("GC");
            tvField3.setText("Saves");
        }

        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvGwDetail.setLayoutManager(manager);
        helper = new TeamsDbHelper(this);
        playerTypesDbHelper = new PlayerTypesDbHelper(this);
        type = playerTypesDbHelper.getPlayerTYpe(player.getElement_type());
        team = helper.getTeam(player.getTeam());

        // The image address comes from the photo name with "p" put in front and ".jpg" swapped for
        // ".png", so a photo named "1234.jpg" loads "p1234.png" from the fixed folder.
        String url = "https://platform-static-files.s3.amazonaws.com/premierleague/photos/players/110x140/p" + player.getPhoto().replace(".jpg",".png");
        Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivPlayerImage);

        tvPlayerName.setText(player.getWeb_name());
        // The stored cost is divided by 10.0, so the result keeps its decimal: a cost of 55 shows
        // as "£5.5".
        tvPrice.setText("£" + (player.getNow_cost() / 10.0));
        tvClub.setText(team == null ? "" : team.getName());
        tvPoints.setText(String.valueOf(player.getTotal_points()));
        tvForm.setText(player.getForm() + " %");
        tvPosition.setText(type == null ? "" : type.getSingular_name());


        // A null chance or a chance of 100 hides the news row. A chance of 0 shows the zero_flat
        // icon, and any other value, such as 75, shows the fifty_flat icon. Both visible cases
        // show the player's news text.
        if(player.getChance_of_playing_next_round() != null && player.getChance_of_playing_next_round() != 100){
            if(player.getChance_of_playing_next_round() == 0){
                ivWarning.setImageResource(R.drawable.zero_flat);
                llNews.setVisibility(View.VISIBLE);
                tvNews.setText(player.getNews());
            }else {
                llNews.setVisibility(View.VISIBLE);
                ivWarning.setImageResource(R.drawable.fifty_flat);
                tvNews.setText(player.getNews());
            }
        }else {
            llNews.setVisibility(View.GONE);
        }


        // The call is asynchronous, so onCreate returns before the history arrives. The adapter is
        // set only in success, and after a failure the list stays without an adapter and shows
        // nothing.
        Api.getService().getPlayerDetail(String.valueOf(player.getId()), new Callback<PlayerDetailResponse>() {
            @Override
            public void success(PlayerDetailResponse playerDetailResponse, Response response) {
                rvGwDetail.setAdapter(new PLayerGameWeekDetailAdapter(playerDetailResponse.getHistory(), player.getElement_type() == 1));
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_player_detail;
    }

    /**
     * Use this to open the screen from any Context, so the "player" extra is always set the way
     * onCreate expects.
     */
    public static void openPlayerDetail(Context context, Player player){
        Intent intent = new Intent(context, PlayerDetailActivity.class);
        intent.putExtra("player", player);
        context.startActivity(intent);
    }
}
