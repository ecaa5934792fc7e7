/*
 * Downloads the quiz list from the server in the background, stores it locally and reports the
 * outcome to a listener. onPreExecute shows a non-cancelable progress dialog on the UI thread.
 * doInBackground posts to the quiz script, parses the "data" array into Quiz objects and saves
 * them with QuizDS. onPostExecute dismisses the dialog and forwards the result. The result is the
 * saved count, "ServerDown" for unreachable-host, parse or empty-list cases, or null for other
 * request errors; as an AsyncTask, each instance can be executed only once.
 */
package com.quaravia.app.control;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.quaravia.app.config.Connections;
import com.quaravia.app.control.data.QuizDS;
import com.quaravia.app.model.Quiz;

import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadQuizAsyncTask extends AsyncTask<String, String, String> {
    Context context;
    Activity activity;
    DefaultTaskListener taskListener;
    TaskType taskType;
    ProgressDialog progressDialog;
    Bitmap bitmap;

    /**
     * The context must be able to host a dialog, because onPreExecute builds a ProgressDialog from
     * it; the listener is called from onPostExecute on every outcome.
     */
    public DownloadQuizAsyncTask(Context context, Activity activity, DefaultTaskListener taskListener, TaskType taskType) {
        this.context = context;
        this.activity = activity;
        this.taskListener = taskListener;
        this.taskType = taskType;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Sync in progress...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(String... args) {

        try {

            final HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
            DefaultHttpClient client = new DefaultHttpClient();

            // Only the https scheme on port 443 is registered with this manager, so the base URL
            // in Connections must be https for the request to be routed.
            SchemeRegistry registry = new SchemeRegistry();
            SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
            socketFactory.setHostnameVerifier((X509HostnameVerifier) hostnameVerifier);
            registry.register(new Scheme("https", socketFactory, 443));
            SingleClientConnManager mgr = new SingleClientConnManager(client.getParams(), registry);

            DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());

            // Set verifier
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
            String url = Connections.IP + "m_loadQuiz.php";
            HttpPost httppost = new HttpPost(url);
            // Execute HTTP Post Request
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String json;
            try {
                // BasicResponseHandler returns the body as a string and throws for status codes of
                // 300 or more; that exception reaches the outer generic catch and yields null, not
                // "ServerDown".
                json = httpClient.execute(httppost, responseHandler);
            } finally {
                // Shut down on every path, so no kept-alive connection stays open after a sync.
                httpClient.getConnectionManager().shutdown();
            }

            try {

                // Expects an object holding a "data" array whose elements each carry all seven
                // string keys; a missing key throws into the catch below before insert runs, so
                // nothing is saved.
                JSONObject jsono = new JSONObject(json);
                JSONArray jarray = jsono.getJSONArray("data");

                if (jarray.length() > 0) {

                    ArrayList<Quiz> objects = new ArrayList<>();
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject jObject = (JSONObject) jarray.get(i);
                        Quiz quiz = new Quiz();
                        quiz.setQUIZ_ID(jObject.getString("quiz_ID"));
                        quiz.setQUIZ(jObject.getString("quiz"));
                        quiz.setCOR_ANS(jObject.getString("cor_Ans"));
                        quiz.setQUIZ_TYPE(jObject.getString("quiz_Type"));
                        quiz.setNUM_OF_DIGITS(jObject.getString("num_of_Digits"));
                        quiz.setNUM_OF_QUIZ(jObject.getString("num_of_Quiz"));
                        quiz.setQUIZ_VERSION(jObject.getString("quiz_version"));
                        objects.add(quiz);

                    }
                    // The inserted count becomes the result string, e.g. twelve saved quizzes give
                    // "12".
                    int savedResult = new QuizDS(context).insert(objects);

                    if (savedResult > 0) {
                        return savedResult + "";
                    } else {
                        return savedResult + "";
                    }

                } else {
                    // An empty quiz list is reported the same way as an unreachable server.
                    return "ServerDown";
                }


            } catch (Exception e) {

                Log.e("Error", e.toString());
                return "ServerDown";
            }

        } catch (HttpHostConnectException e) {
            // Raised when the host refuses or cannot be reached; reported like the parse failures.
            return "ServerDown";
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Any other failure leaves the result null, which onPostExecute reports as a connection
        // failure.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {

        // Runs on the UI thread; every branch dismisses the dialog and calls the listener, with
        // only the toast text differing.
        if (result != null) {
            if (!result.equals("ServerDown")) {
                progressDialog.dismiss();
                taskListener.onTaskCompleted(taskType, result + "");
            } else {
                android.widget.Toast.makeText(context, "Auto Sync Failed.", android.widget.Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                taskListener.onTaskCompleted(taskType, result + "");
            }
        } else {
            android.widget.Toast.makeText(context, "Cannot connect to server.", android.widget.Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
            // The result is null here, so string concatenation hands the listener the text "null".
            taskListener.onTaskCompleted(taskType, result + "");
        }

        progressDialog.dismiss();
    }
}
