/* Stand-in for the Firebase JobDispatcher client library, which is not served and is a host
 * library (the job scheduler lives in Google Play services). Only the members the app calls; it
 * records the jobs the app schedules so a run can read them back and start their service. */
package com.firebase.jobdispatcher;

import java.util.List;

/** Schedules jobs through its driver. */
public class FirebaseJobDispatcher {
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Schedules the job; with replaceCurrent false a job already held under its tag stays. */
    public void mustSchedule(Job job) {
        List<Job> jobs = GooglePlayDriver.scheduled;
        for (int i = 0; i < jobs.size(); i++) {
            if (jobs.get(i).getTag().equals(job.getTag())) {
                if (job.shouldReplaceCurrent()) {
                    jobs.set(i, job);
                }
                return;
            }
        }
        jobs.add(job);
    }
}
