/* Stand-in for the Firebase JobDispatcher client library, which is not served and is a host
 * library (the job scheduler lives in Google Play services). Only the members the app calls; it
 * records the jobs the app schedules so a run can read them back and start their service. */
package com.firebase.jobdispatcher;

/** A scheduled piece of work: its service, tag, timing and conditions. */
public final class Job implements JobParameters {
    private final Builder builder;

    private Job(Builder builder) {
        this.builder = builder;
    }

    @Override
    public String getTag() {
        return builder.tag;
    }

    @Override
    public Class<? extends JobService> getService() {
        return builder.service;
    }

    public int getLifetime() {
        return builder.lifetime;
    }

    public boolean isRecurring() {
        return builder.recurring;
    }

    public Trigger getTrigger() {
        return builder.trigger;
    }

    public RetryStrategy getRetryStrategy() {
        return builder.retryStrategy;
    }

    public boolean shouldReplaceCurrent() {
        return builder.replaceCurrent;
    }

    public int[] getConstraints() {
        return builder.constraints;
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private int lifetime = Lifetime.UNTIL_NEXT_BOOT;
        private boolean recurring;
        private String tag;
        private Trigger trigger = Trigger.NOW;
        private RetryStrategy retryStrategy = RetryStrategy.DEFAULT_EXPONENTIAL;
        private boolean replaceCurrent;
        private int[] constraints = new int[0];

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setConstraints(int... constraints) {
            this.constraints = constraints;
            return this;
        }

        /** A job needs its service and its tag. */
        public Job build() {
            if (service == null || tag == null) {
                throw new IllegalStateException("A job needs a service and a tag");
            }
            return new Job(this);
        }
    }
}
