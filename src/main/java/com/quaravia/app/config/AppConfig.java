/*
 * Fixed abacus layout sizes: eight columns, five lower bead rows and two upper bead rows.
 */
package com.quaravia.app.config;

public class AppConfig {
    public static final int ABACUS_COLUMNS = 8;
    public static final int ABACUS_LOWER_BEADS_ROW_COUNT = 5;
    public static final int ABACUS_UPPER_BEADS_ROW_COUNT = 2;

    public AppConfig() {

    }
}
