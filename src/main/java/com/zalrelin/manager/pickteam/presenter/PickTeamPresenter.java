/*
 * Sends a picked-team save request to DataSource with this presenter as the callback, and tells
 * the listener given at construction when the save completes or fails. The result object passed
 * to onComplete is never read.
 */
package com.zalrelin.manager.pickteam.presenter;

import com.zalrelin.manager.data.ApiCallBack;
import com.zalrelin.manager.data.DataSource;
import com.zalrelin.manager.data.request.NewPickedTeamRequest;
import com.zalrelin.manager.pickteam.OnTeamPickListener;

public class PickTeamPresenter implements ApiCallBack{
    OnTeamPickListener listener;
    public PickTeamPresenter(OnTeamPickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(Object object) {
        listener.onTeamPickedSuccessfully();
    }

    @Override
    public void onFailed(String message) {
        listener.onTeamPickFailed(message);
    }

    public void savePickedTeam(NewPickedTeamRequest newPickedTeamRequest) {
        // The request is handed over as-is, and the answer comes back through onComplete or
        // onFailed on this same object.
        DataSource.savePickedTeam(this, newPickedTeamRequest);
    }
}
