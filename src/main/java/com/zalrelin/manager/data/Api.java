/*
 * Retrofit 1 services for the game backend and the league-table provider, both parsed with
 * Jackson. The base URL is the system property manager.api.url (default http://localhost:8089/),
 * read on every call so that tests can point it elsewhere; the table provider lives under
 * <url>league/.
 */
package com.zalrelin.manager.data;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalrelin.manager.data.request.BuildTeamRequest;
import com.zalrelin.manager.data.request.NewPickedTeamRequest;
import com.zalrelin.manager.data.request.UserInfoRequest;
import com.zalrelin.manager.data.response.BasicResponse;
import com.zalrelin.manager.data.response.DashBoardResponse;
import com.zalrelin.manager.data.response.FullInfoResponse;
import com.zalrelin.manager.data.response.LeaderboardByGameweekResponse;
import com.zalrelin.manager.data.response.PlayerDetailResponse;
import com.zalrelin.manager.data.response.PredictionInfoResponse;
import com.zalrelin.manager.data.response.UserInfoResponse;
import com.zalrelin.manager.models.Fixture;
import com.zalrelin.manager.models.Prediction;
import com.zalrelin.manager.models.User;
import com.zalrelin.manager.table.model.TableResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Every getService overload builds a new RestAdapter and ObjectMapper. A Service a caller keeps
 * goes on using the endpoint it was built with, even if the property changes later.
 */
public class Api {

    /**
     * Each method returns void and takes a Callback as its last argument, which Retrofit 1 treats
     * as an asynchronous call. The relative paths start with "/" and are joined to the adapter's
     * endpoint.
     */
    public interface Service {
        @GET("/fullInfo")
        void getFullInfo(Callback<FullInfoResponse> callback);

        /**
         * The int is written into the path as text, so event 7 requests /fixtures/7.
         */
        @GET("/fixtures/{event}")
        void getFixtures(@Path("event") int event, Callback<List<Fixture>> callback);

        @GET("/dashboard/{id}")
        void getDashboard(@Path("id") String userId, Callback<DashBoardResponse> callback);

        /**
         * The User goes out as a JSON body through the Jackson converter, and the backend's answer
         * is read back as a User.
         */
        @POST("/users/authorize")
        void authorize(@Body User user, Callback<User> callback);

        @POST("/users/info")
        void getUserInfo(@Body UserInfoRequest request, Callback<UserInfoResponse> callback);

        /**
         * Saving a team answers with the same type as getUserInfo.
         */
        @POST("/team/build")
        void saveTeam(@Body BuildTeamRequest request, Callback<UserInfoResponse> callback);

        @POST("/team/pick")
        void savePickedTeam(@Body NewPickedTeamRequest request, Callback<BasicResponse> callback);

        @GET("/leaderboard/{id}")
        void getLeaderboard(@Path("id") String id, Callback<LeaderboardByGameweekResponse> callback);

        /**
         * Both values fill their own segment, so id "abc" with gameweek 3 requests
         * /leaderboard/abc/3. The one-segment getLeaderboard above parses into the same response
         * type.
         */
        @GET("/leaderboard/{id}/{gw}")
        void getLeaderboardByGameweek(@Path("id") String id, @Path("gw") int gameweek,
                                      Callback<LeaderboardByGameweekResponse> callback);

        @GET("/players/{id}")
        void getPlayerDetail(@Path("id") String playerId, Callback<PlayerDetailResponse> callback);

        @GET("/predictions/{id}")
        void getPredictionInfo(@Path("id") String userId, Callback<PredictionInfoResponse> callback);

        @POST("/predictions")
        void submitPrediction(@Body Prediction prediction, Callback<BasicResponse> callback);
    }

    public interface TableService {
        /**
         * Joined to the endpoint that ends in league/, so this request goes to the base URL plus
         * league/table.
         */
        @GET("/table")
        void getTable(Callback<TableResponse> callback);
    }

    public static Service getService() {
        // An empty path leaves the endpoint as the base URL itself.
        return adapter("").create(Service.class);
    }

    /**
     * The league-table provider; the flag only tells this overload apart from the game backend's.
     */
    public static TableService getService(boolean table) {
        // The boolean is never read, so true and false return the same table service.
        return adapter("league/").create(TableService.class);
    }

    private static RestAdapter adapter(String path) {
        // When the property is unset, the built-in default is used.
        String url = System.getProperty("manager.api.url", "http://localhost:8089/");
        if (!url.endsWith("/")) {
            url += "/";
        }
        // Turning off FAIL_ON_UNKNOWN_PROPERTIES lets JSON keys that no model declares be skipped
        // instead of failing the parse.
        ObjectMapper mapper = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // The same converter serialises request bodies and parses responses.
        return new RestAdapter.Builder()
                .setEndpoint(url + path)
                .setConverter(new JacksonConverter(mapper))
                .build();
    }
}
