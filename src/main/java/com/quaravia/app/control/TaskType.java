/*
 * Kinds of background task, each tagged with a fixed integer from one to three.
 */
package com.quaravia.app.control;

public enum TaskType {
    CHECK_USER(1),
    NETWORK_COUNTRIES(2),
    DOWNLOAD_QUIZ(3);

    int value;
    TaskType(int value){
        this.value = value;
    }
}
