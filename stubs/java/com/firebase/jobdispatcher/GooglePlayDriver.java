/* Stand-in for the Firebase JobDispatcher client library, which is not served and is a host
 * library (the job scheduler lives in Google Play services). Only the members the app calls; it
 * records the jobs the app schedules so a run can read them back and start their service. */
package com.firebase.jobdispatcher;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Holds the scheduled jobs, as the system scheduler would, for the whole process. */
public class GooglePlayDriver {
    static final List<Job> scheduled = new ArrayList<>();

    public GooglePlayDriver(Context context) {
    }

    public static List<Job> getScheduledJobs() {
        return scheduled;
    }
}
