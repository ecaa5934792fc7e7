/* Stand-in for the Firebase JobDispatcher client library, which is not served and is a host
 * library (the job scheduler lives in Google Play services). Only the members the app calls; it
 * records the jobs the app schedules so a run can read them back and start their service. */
package com.firebase.jobdispatcher;

/** What a running job is told about itself. */
public interface JobParameters {
    String getTag();

    Class<? extends JobService> getService();
}
