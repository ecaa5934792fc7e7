/*
 * Uploads locally stored quiz scores to the server as a scheduled background job. onStartJob reads
 * every stored Score and queues one Volley POST per score through the shared request queue, and
 * the request body is built lazily in getParams. A score is deleted locally only when the server
 * answers with a "value" of 1, so failed or rejected uploads stay stored and are sent again on a
 * later run. The job reports itself finished right after queuing, before any response arrives.
 */
package com.quaravia.app.control;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.quaravia.app.adapter.MySingleton;
import com.quaravia.app.config.Connections;
import com.quaravia.app.control.data.ScoreDS;
import com.quaravia.app.model.Score;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadScheduller extends JobService {

    @Override
    public boolean onStartJob(final JobParameters job) {

        try {
            // A failure reading scores is only logged; the job is still marked finished below.
            ArrayList<Score> allScore = new ScoreDS(this).getAllScore();
            for (final Score score : allScore) {
                uploadScoreDetails(score);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("Success Stauts", e.toString());
        }
        // needsReschedule is true, so the dispatcher is asked to run the job again under its retry
        // strategy even after a clean pass; queued requests keep running on their own.
        jobFinished(job, true);
        return true;

    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // Returning true asks for the job to be retried if the system stops it.
        return true;
    }


    public void uploadScoreDetails(final Score score) {

        String url = Connections.IP + "getScore.php";
        Log.v("URL", url.toString());
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.i("RESPONSE : ", response.toString());
                            JSONObject jsonObject = new JSONObject(response);
                            // The "value" field may be a number or a numeric string; a missing or
                            // non-numeric value throws, is printed, and the row is kept.
                            int success = Integer.parseInt(jsonObject.get("value").toString());

                            if(success==1){
                                // Removes only the uploaded row, identified by the ID of the score
                                // captured from the loop.
                                new ScoreDS(getApplicationContext()).delete(score.getID());
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every error type is only printed; the score stays stored for the next
                        // run.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {

                           error.printStackTrace();
                        } else if (error instanceof AuthFailureError) {
                            error.printStackTrace();
                        } else if (error instanceof ServerError) {
                           error.printStackTrace();
                        } else if (error instanceof NetworkError) {
                          error.printStackTrace();
                        } else if (error instanceof ParseError) {
                            error.printStackTrace();
                        }
                    }
                })

        {

            // Volley calls this when building the body; it sends one score as a one-element JSON
            // array under the form field "filejson".
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                try {
                    jsonObject.put("uID", score.getUID());
                    jsonObject.put("pDate",  score.getPDATE());
                    jsonObject.put("qType", score.getQTYPE());
                    jsonObject.put("noQuix",score.getNOQUIX());
                    jsonObject.put("qSpeed",  score.getQSPEED());
                    jsonObject.put("Dig1",score.getDIG1());
                    jsonObject.put("Dig2",score.getDIG2());
                    jsonObject.put("correctAnz", score.getCORRECTANZ());
                    jsonObject.put("startDate",  score.getSTARTDATE());
                    jsonObject.put("endTime",  score.getENDTIME());
                    jsonObject.put("Num1", score.getNUM1());
                    jsonObject.put("Num2", score.getNUM2());
                    jsonObject.put("appOS", "Android");

                    //Get the versionName of the installed package
                    try {
                        // If the package lookup fails, the object is still sent, only without a
                        // "version" key.
                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        String version = pInfo.versionName;
                        jsonObject.put("version", version);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                params.put("filejson", jsonArray.toString());

                Log.i("Parameters : ", params.toString());

                return params;
            }

        };
        // Queued requests run asynchronously, so this returns before the upload completes.
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }
}
