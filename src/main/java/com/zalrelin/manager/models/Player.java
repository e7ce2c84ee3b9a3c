/*
 * Player record that Jackson reads from the "elements" JSON, ORMLite stores in the players table
 * and Parcel carries between screens. now_cost is in tenths of a million; a null chance of playing
 * means no doubt. writeToParcel and the Parcel constructor handle the fields in the same order.
 */
package com.zalrelin.manager.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zalrelin.manager.database.DatabaseConstant;

/**
 * Unknown JSON properties are ignored, so new fields in the elements feed do not break the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = DatabaseConstant.PLAYERS_TABLE)
public class Player implements Parcelable {
    /**
     * The player id from the JSON is the primary key of the players table.
     */
    @DatabaseField(id = true)
    int id;
    @DatabaseField
    String web_name, first_name, second_name, form, news, photo;
    @DatabaseField
    int team, element_type, now_cost, total_points;
    /**
     * Kept as Integer so that a null survives JSON, the database and the parcel alike.
     */
    @DatabaseField
    Integer chance_of_playing_next_round;

    /**
     * Jackson and ORMLite both need this no-argument constructor; once the Parcel constructor is
     * declared, Java no longer supplies one.
     */
    public Player() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWeb_name() {
        return web_name;
    }

    public void setWeb_name(String web_name) {
        this.web_name = web_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getSecond_name() {
        return second_name;
    }

    public void setSecond_name(String second_name) {
        this.second_name = second_name;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public int getElement_type() {
        return element_type;
    }

    public void setElement_type(int element_type) {
        this.element_type = element_type;
    }

    /**
     * Divide by 10.0 rather than 10 to show a price: 105 becomes 10.5, while integer division
     * would give 10.
     */
    public int getNow_cost() {
        return now_cost;
    }

    public void setNow_cost(int now_cost) {
        this.now_cost = now_cost;
    }

    public int getTotal_points() {
        return total_points;
    }

    public void setTotal_points(int total_points) {
        this.total_points = total_points;
    }

    public Integer getChance_of_playing_next_round() {
        return chance_of_playing_next_round;
    }

    public void setChance_of_playing_next_round(Integer chance_of_playing_next_round) {
        this.chance_of_playing_next_round = chance_of_playing_next_round;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added here has to be read at the same point in the Parcel constructor, or every
        // value after it is read into the wrong field.
        dest.writeInt(this.id);
        // writeString accepts null and readString returns it as null, so a player with no news or
        // photo comes back the same.
        dest.writeString(this.web_name);
        dest.writeString(this.first_name);
        dest.writeString(this.second_name);
        dest.writeString(this.form);
        dest.writeString(this.news);
        dest.writeString(this.photo);
        dest.writeInt(this.team);
        dest.writeInt(this.element_type);
        dest.writeInt(this.now_cost);
        dest.writeInt(this.total_points);
        // writeValue keeps a null chance null.
        dest.writeValue(this.chance_of_playing_next_round);
    }

    protected Player(Parcel in) {
        this.id = in.readInt();
        this.web_name = in.readString();
        this.first_name = in.readString();
        this.second_name = in.readString();
        this.form = in.readString();
        this.news = in.readString();
        this.photo = in.readString();
        this.team = in.readInt();
        this.element_type = in.readInt();
        this.now_cost = in.readInt();
        this.total_points = in.readInt();
        // readValue returns the boxed Integer, or null if null was written.
        this.chance_of_playing_next_round = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Parcel looks up this public static field by the name CREATOR to rebuild a Player.
     */
    public static final Parcelable.Creator<Player> CREATOR = new Parcelable.Creator<Player>() {
        @Override
        public Player createFromParcel(Parcel source) {
            return new Player(source);
        }

        @Override
        public Player[] newArray(int size) {
            // Only allocates the array; its slots stay null until filled.
            return new Player[size];
        }
    };
}
