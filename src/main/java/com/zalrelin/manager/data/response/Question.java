/*
 * One prediction question: the matches whose scores are predicted, each giving its fixture id.
 */
package com.zalrelin.manager.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Question implements Parcelable {

    /**
     * Jackson fills this from the key matches, and leaves it null when the key is absent.
     */
    ArrayList<MatchPrediction> matches;

    /**
     * This is the no-argument constructor Jackson needs alongside the Parcel one.
     */
    public Question() {
    }

    public ArrayList<MatchPrediction> getMatches() {
        return matches;
    }

    public void setMatches(ArrayList<MatchPrediction> matches) {
        this.matches = matches;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // PredictionInfoResponse writes each Question through this method, so the match list lies
        // nested inside the parent's parcel stream.
        dest.writeTypedList(this.matches);
    }

    protected Question(Parcel in) {
        // This reads back exactly what writeToParcel wrote, in the same order. It returns null
        // when a null list was written.
        this.matches = in.createTypedArrayList(MatchPrediction.CREATOR);
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel source) {
            return new Question(source);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}
