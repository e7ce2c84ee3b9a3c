/*
 * Sends team-save and user-info requests to DataSource with itself as callback and passes each
 * result or error unchanged to the callback given at construction; both requests share that
 * callback, so the receiver tells them apart only by the object type.
 */
package com.zalrelin.manager.transfers.presenter;

import com.zalrelin.manager.data.ApiCallBack;
import com.zalrelin.manager.data.DataSource;
import com.zalrelin.manager.data.request.BuildTeamRequest;
import com.zalrelin.manager.models.User;

public class TransferPresenter implements ApiCallBack {

    private ApiCallBack transferCallback;

    public TransferPresenter(ApiCallBack transferCallback) {
        this.transferCallback = transferCallback;
    }

    public void saveTeam(BuildTeamRequest request){
        DataSource.saveTeam(request,this);
    }

    public void getUserinfo(User user){
        DataSource.getUserInfo(user,this);
    }

    @Override
    public void onComplete(Object o) {
        transferCallback.onComplete(o);
    }

    @Override
    public void onFailed(String errorMessage) {
        transferCallback.onFailed(errorMessage);
    }
}
