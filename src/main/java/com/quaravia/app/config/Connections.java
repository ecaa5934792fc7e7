/*
 * Shared network settings; the base API URL is prefixed to each server script name callers
 * request.
 */
package com.quaravia.app.config;

public class Connections {

    public static String IP = "https://abacus-api.example/app/API/";


    public static int TIMEOUT_MILLISEC = 10000;

    public static float zoom = 16;




    public Connections() {
    }

    public static final String SETTINGS = "SETTINGS";
}
