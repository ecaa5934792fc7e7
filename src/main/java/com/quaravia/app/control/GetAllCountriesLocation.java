/*
 * Runs one HTTP POST for the countries' locations off the main thread, with a non-cancelable
 * dialog shown meanwhile. onPreExecute shows the dialog, doInBackground fetches the reply, and
 * onPostExecute closes the dialog and passes the reply, with the given task type, to the listener.
 */
package com.quaravia.app.control;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.quaravia.app.config.Connections;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Fetches the countries and their locations over HTTP POST and hands the reply text to the
 * listener, or "ServerDown" when the server cannot be reached or answers with an error.
 */
public class GetAllCountriesLocation extends AsyncTask<String, String, String> {
    Context context;
    Activity activity;
    DefaultTaskListener taskListener;
    TaskType taskType;
    ProgressDialog progressDialog;

    public GetAllCountriesLocation(Context context, Activity activity, DefaultTaskListener taskListener, TaskType taskType) {
        this.context = context;
        this.activity = activity;
        this.taskListener = taskListener;
        this.taskType = taskType;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(String... args) {
        try {
            HttpPost httppost = new HttpPost(Connections.IP + "m_getCountriesLocation.php");
            // BasicResponseHandler returns the body as a string and throws on a status of 300 or
            // above, so an error status also lands in the catch and becomes "ServerDown".
            return new DefaultHttpClient().execute(httppost, new BasicResponseHandler());
        } catch (Exception e) {
            Log.e("Error", e.toString());
            return "ServerDown";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Dismissed before the callback, so the listener runs with the dialog already gone.
        progressDialog.dismiss();
        taskListener.onTaskCompleted(taskType, result);
    }
}
