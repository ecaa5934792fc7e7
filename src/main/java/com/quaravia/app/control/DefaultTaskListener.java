/*
 * Callback through which background tasks report their task kind and string result.
 */
package com.quaravia.app.control;

public interface DefaultTaskListener {
    public void onTaskCompleted(TaskType taskType, String result);
}
