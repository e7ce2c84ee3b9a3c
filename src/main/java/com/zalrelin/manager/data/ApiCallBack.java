/*
 * Callback through which DataSource hands a request's result, or its failure message, back to the
 * caller on the main thread. T is unbounded, so callers that implement the raw type override
 * onComplete(Object).
 */
package com.zalrelin.manager.data;

public interface ApiCallBack<T> {
    void onComplete(T result);

    void onFailed(String errorMessage);
}
