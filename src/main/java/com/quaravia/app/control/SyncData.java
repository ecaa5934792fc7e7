/*
 * Builds Volley POST requests with form fields and puts them on the app's shared queue.
 * downloadQuiz and checkUsers only pick the script and the fields, while post attaches the
 * listeners, the field map and a retry policy. Replies arrive later through the callback, tagged
 * with the caller's task type, so one callback can tell several requests apart.
 */
package com.quaravia.app.control;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quaravia.app.adapter.MySingleton;
import com.quaravia.app.config.Connections;

import java.util.HashMap;
import java.util.Map;

/**
 * Talks to the API server through Volley. Each call POSTs its form fields to Connections.IP plus
 * the script name and hands the reply text, or the error message, to the callback with the task
 * type it was given.
 */
public class SyncData {
    private Context context;

    public SyncData(Context context) {
        this.context = context;
    }

    public void downloadQuiz(VolleyCallback callback, TaskType taskType) {
        post("m_loadQuiz.php", new HashMap<String, String>(), callback, taskType);
    }

    public void checkUsers(VolleyCallback callback, TaskType taskType, String username, String password) {
        // These travel as form fields in the POST body, not in the URL, through the getParams
        // override.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        post("m_checkUser.php", params, callback, taskType);
    }

    private void post(String script, final Map<String, String> params, final VolleyCallback callback,
                      final TaskType taskType) {
        StringRequest request = new StringRequest(Request.Method.POST, Connections.IP + script,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        callback.onSuccess(response, taskType);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error.toString(), taskType);
                    }
                }) {
            // Volley reads this map when it encodes the body, and the same map the caller built is
            // returned.
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // Zero retries: a request that times out after Connections.TIMEOUT_MILLISEC goes straight
        // to onError.
        request.setRetryPolicy(new DefaultRetryPolicy(Connections.TIMEOUT_MILLISEC, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(context).addToRequestQueue(request);
    }
}
