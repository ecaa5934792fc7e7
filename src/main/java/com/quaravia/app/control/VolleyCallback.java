/*
 * Callback pair for network requests, reporting a response or error with its task kind.
 */
package com.quaravia.app.control;

public interface VolleyCallback {
    void onSuccess(final String response, TaskType taskType);

    void onError(String errorResponse, TaskType taskType);
}
