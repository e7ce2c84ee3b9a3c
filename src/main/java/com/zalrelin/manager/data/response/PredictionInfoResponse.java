/*
 * Prediction questions and the user's submitted match predictions. Parcelable so it can be
 * passed to the prediction pages; both lists are written and read in the same order.
 */
package com.zalrelin.manager.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Jackson builds instances through the public no-argument constructor. The protected Parcel
 * constructor is reached only through CREATOR.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PredictionInfoResponse implements Parcelable {

    ArrayList<Question> questions;
    ArrayList<MatchPrediction> userPredictions;

    /**
     * Jackson needs this no-argument constructor once the Parcel constructor exists.
     */
    public PredictionInfoResponse() {
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<Question> questions) {
        this.questions = questions;
    }

    public ArrayList<MatchPrediction> getUserPredictions() {
        return userPredictions;
    }

    public void setUserPredictions(ArrayList<MatchPrediction> userPredictions) {
        this.userPredictions = userPredictions;
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither list carries file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size and then each element through its own writeToParcel. A
        // null list is written as -1, and createTypedArrayList reads that back as null.
        dest.writeTypedList(this.questions);
        dest.writeTypedList(this.userPredictions);
    }

    protected PredictionInfoResponse(Parcel in) {
        // The read order must match writeToParcel, questions first. Swapping either side would
        // read question data as match predictions.
        this.questions = in.createTypedArrayList(Question.CREATOR);
        this.userPredictions = in.createTypedArrayList(MatchPrediction.CREATOR);
    }

    /**
     * Android finds this static CREATOR to rebuild the object from a Parcel. newArray serves typed
     * arrays.
     */
    public static final Creator<PredictionInfoResponse> CREATOR = new Creator<PredictionInfoResponse>() {
        @Override
        public PredictionInfoResponse createFromParcel(Parcel source) {
            return new PredictionInfoResponse(source);
        }

        @Override
        public PredictionInfoResponse[] newArray(int size) {
            return new PredictionInfoResponse[size];
        }
    };
}
