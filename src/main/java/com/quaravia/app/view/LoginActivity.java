/*
 * A login screen that can skip itself: on creation it opens the home activity when the keep-logged
 * flag is "1", the last login was fewer than 14 days ago and a stored UDID exists. When the flag
 * is not "1", it starts a quiz download if the local quiz count is zero or less. The login button
 * checks connectivity and input, then asks SyncData to check the user. The answer comes back
 * through onSuccess, keyed by TaskType, which parses the JSON and stores quizzes or the user. A
 * stored user makes it save the keep-logged flag and today's date, then leave for the home screen.
 * Other taps only hide the keyboard.
 */
package com.quaravia.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravia.app.R;
import com.quaravia.app.control.ConnectionDetector;
import com.quaravia.app.control.SyncData;
import com.quaravia.app.control.TaskType;
import com.quaravia.app.control.Toast;
import com.quaravia.app.control.VolleyCallback;
import com.quaravia.app.control.data.QuizDS;
import com.quaravia.app.control.data.SharedPreferencesClass;
import com.quaravia.app.control.data.UserDS;
import com.quaravia.app.model.Quiz;
import com.quaravia.app.model.User;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends Activity  implements View.OnClickListener, VolleyCallback {
    /**
     * Read in onCreate and daysBetween for KEEP_LOGGED and LAST_LOGIN_DATE.
     */
    SharedPreferences localSP;

    EditText txtLoginUsername;
    EditText txtLoginPassword;
    RelativeLayout relativeLayout01;
    TextView tvCopyRight;
    TextView tvLogoImage;
    Button bLogin;
    /**
     * Filled from the fields on each login tap and passed to the user check.
     */
    String username;
    String password;
    /**
     * Stays "Beta" if the package lookup below fails.
     */
    String version = "Beta";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        String sCurrentLanguage = locale.getLanguage();
        Log.v("Log Result", sCurrentLanguage);

        // Mode 0 is MODE_PRIVATE.
        localSP = getSharedPreferences("SETTINGS", 0);
        txtLoginUsername = (EditText) findViewById(R.id.editText1);
        txtLoginPassword = (EditText) findViewById(R.id.EditText01);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        tvCopyRight = (TextView) findViewById(R.id.textView4);
        tvCopyRight.setText(getString(R.string.copy_right) + " © ACME 2019 (v" + version + ")");

        bLogin = (Button) findViewById(R.id.button1);
        bLogin.setOnClickListener(this);

        tvLogoImage = (TextView) findViewById(R.id.textView1);
        tvLogoImage.setOnClickListener(this);
        relativeLayout01 = (RelativeLayout) findViewById(R.id.relativeLayout01);
        relativeLayout01.setOnClickListener(this);


        // Skipping login also needs this UDID to be non-empty.
        String uID = (new UserDS(this)).getUDID().toString();
        // When the flag is "1" but the other checks fail, the screen stays and no quiz download
        // starts, since that branch is only taken when the flag is not "1".
        if (localSP.getString("KEEP_LOGGED", "0").toString().equals("1")) {
            if ((daysBetween() < 14) && !(uID.equals(""))) {
                Intent act = new Intent(this, AlohaHomeActivity.class);
                startActivity(act);
                finish();
            }
        }else {
            int IsQuziAva = new UserDS(this).getSumOfQuzi();
            // Downloads quizzes only when none are counted locally; the result arrives in
            // onSuccess as DOWNLOAD_QUIZ.
            if (IsQuziAva <= 0) {
                new SyncData(this).downloadQuiz(this, TaskType.DOWNLOAD_QUIZ);
            }
        }

        TextView tvSignUp = (TextView) findViewById(R.id.tvSignUp);
        tvSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callWebBrow("https://acme.example/app/register/register.php");
            }
        });

        TextView tvForgetPass = (TextView) findViewById(R.id.tvForgetPass);
        tvForgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callWebBrow("https://acme.example/app/login.php");
            }
        });

    }


    /**
     * Formats today in the same yyyy/MM/dd pattern that daysBetween parses, so a date saved with
     * it parses back.
     */
    public String CurrentDate() {
        String strDate = "";
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        // Find todays date
        Date currentDate = new Date();
        // Get Date string from todays date
        strDate = dateFormat.format(currentDate).toString();
        return strDate;
    }


    /**
     * Whole days from the saved last-login date to today, or 0 when no date is saved or parsing
     * fails.
     */
    public int daysBetween() {
        int difference = 0;
        try {
            Calendar cal1 = new GregorianCalendar();
            Calendar cal2 = new GregorianCalendar();
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            // With no saved date the default is today, giving a difference of 0, which passes the
            // under-14 check.
            Date d = dateFormat.parse(localSP.getString("LAST_LOGIN_DATE", CurrentDate()).toString());
            cal1.setTime(d);
            d = dateFormat.parse(CurrentDate());
            cal2.setTime(d);
            Date d1 = (Date) cal1.getTime();
            Date d2 = (Date) cal2.getTime();
            // Both dates are parsed at midnight, so the gap is a whole number of days: 86,400,000
            // ms per day, e.g. a date saved 14 days ago gives 14 and fails the under-14 check.
            difference = (int) ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return difference;
    }


    @Override
    public void onClick(View v) {
        View view = null;
        switch (v.getId()) {
            case R.id.button1:
                view = this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // All whitespace is removed from the username, while the password is kept exactly
                // as typed.
                username = txtLoginUsername.getText().toString().replaceAll("\\s", "");
                password = txtLoginPassword.getText().toString();
                ConnectionDetector ct = new ConnectionDetector(this);
                Toast toast = new Toast();

                // Connectivity is checked before the input, so with no connection the input
                // message never shows.
                if (!ct.isConnectingToInternet()) {
                    toast.ErrorToast("No internet connection right now please try again.", this);
                }else if (username.equals("") || password.trim().equals(""))
                    toast.ErrorToast("Invaild username or/and password", this);
                else{
                    // The reply arrives asynchronously in onSuccess with CHECK_USER.
                    new SyncData(this).checkUsers(this, TaskType.CHECK_USER, username, password);
                }
                break;
            case R.id.relativeLayout01:
                view = this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                break;
            case R.id.textView1:

                view = this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * An implicit view intent; startActivity throws ActivityNotFoundException if no app can open
     * the URL.
     */
    private void callWebBrow(String url){
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setData(Uri.parse(url));

        startActivity(i);
    }

    @Override
    public void onSuccess(String result, TaskType type) {
        switch (type) {
            case DOWNLOAD_QUIZ:
                try {
                    JSONObject obj = new JSONObject(result);
                    JSONArray jsonArray = obj.getJSONArray("data");
                    // An empty data array inserts nothing and shows no message.
                    if (jsonArray.length() > 0) {
                        ArrayList<Quiz> objects = new ArrayList<Quiz>();

                        // getString throws if any key is missing, so one bad entry sends control
                        // to the catch before the insert and nothing is stored.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jObject = (JSONObject) jsonArray.get(i);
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

                        // A count above zero is shown in the success toast.
                        int success = new QuizDS(this).insert(objects);

                        if (success > 0){
                            android.widget.Toast.makeText(this, "DONE " + success, android.widget.Toast.LENGTH_LONG).show();
                        }else
                            android.widget.Toast.makeText(this, "ERROR!!!", android.widget.Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    android.widget.Toast.makeText(this, "ERROR!!!", android.widget.Toast.LENGTH_LONG).show();
                }

                break;
            case CHECK_USER:
                try {

                    JSONObject jObject = new JSONObject(result);

                    // A non-numeric value throws NumberFormatException, which the catch below
                    // reports as an error.
                    if (Integer.parseInt(jObject.getString("value")) > 0){
                        User user = new User();
                        user.setUSER_LOGID(jObject.getString("logid"));
                        user.setUSER_DATE_OF_REG(jObject.getString("date_of_reg"));
                        user.setUSER_EMAIL(jObject.getString("email"));
                        user.setUSER_USERNAME(jObject.getString("username"));
                        user.setUSER_PASSWORD(jObject.getString("password"));
                        user.setUSER_FIRSTNAME(jObject.getString("firstName"));
                        user.setUSER_LASTNAME(jObject.getString("lastName"));
                        user.setUSER_LANGUAGE(jObject.getString("language"));
                        user.setUSER_VALID_UNTIL(jObject.getString("valid_until"));
                        user.setUSER_TOKEN(jObject.getString("token"));
                        user.setUSER_DEVICETYPE(jObject.getString("deviceType"));
                        user.setUSER_UDID(jObject.getString("UDID"));
                        user.setUSER_ACTIVEYN(jObject.getString("activeYN"));
                        user.setUSER_COUNTRY(jObject.getString("country"));
                        user.setUSER_CCODE(jObject.getString("cCode"));
                        user.setUSER_VALUE(jObject.getString("value"));
                        user.setUSER_MESSAGE(jObject.getString("message"));

                        // The message from the response is shown as a notification if the insert
                        // count is positive, or as an error otherwise.
                        int outCome = new UserDS(this).insert(user);

                        if (outCome > 0){
                            Toast toast = new Toast();
                            toast.NotifiyToast(jObject.getString("message").toString(), this);
                            // The flag and today's date are saved before leaving, so the next
                            // onCreate can skip the login screen for up to 13 days.
                            SharedPreferencesClass.setLocalSharedPreference(getApplicationContext(), "KEEP_LOGGED", "1");
                            SharedPreferencesClass.setLocalSharedPreference(getApplicationContext(), "LAST_LOGIN_DATE", CurrentDate().toString());
                            Intent act = new Intent(this, AlohaHomeActivity.class);
                            startActivity(act);
                            // finish removes the login screen from the back stack.
                            finish();

                        }else {
                            Toast toast = new Toast();
                            toast.ErrorToast(jObject.getString("message").toString(), this);
                        }

                    }else {
                        Toast toast = new Toast();
                        toast.ErrorToast(jObject.getString("message").toString(), this);
                    }


                }catch (Exception e){
                    e.printStackTrace();
                    new Toast().ErrorToast("ERROR!!!", this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String message, TaskType type) {

    }

}
