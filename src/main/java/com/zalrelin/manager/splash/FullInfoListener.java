/*
 * Callback for the full-info load: delivers either the response or an error message.
 */
package com.zalrelin.manager.splash;

import com.zalrelin.manager.data.response.FullInfoResponse;

public interface FullInfoListener {
    public void onFullInfoReceived(FullInfoResponse fullInfoResponse);

    public void onFailed(String errorMessage);
}
