/* Stand-in for the Firebase JobDispatcher client library, which is not served and is a host
 * library (the job scheduler lives in Google Play services). Only the members the app calls; it
 * records the jobs the app schedules so a run can read them back and start their service. */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** A service that the dispatcher runs jobs in. */
public abstract class JobService extends Service {

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    /** Called by the job when its work is done; needsReschedule asks for another run. */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
