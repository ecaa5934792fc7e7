/*
 * Shows short styled pop-up messages on an activity using the SuperToasts library. Each of the
 * three methods builds a new standard toast with a fly-in animation and small text and shows it at
 * once. They differ only in duration and background: blue and short for notices, red and very
 * short for errors, gray and extra long for loading.
 */
package com.quaravia.app.control;

import android.app.Activity;

import com.github.johnpersano.supertoasts.SuperActivityToast;
import com.github.johnpersano.supertoasts.SuperToast;

public class Toast {
    /**
     * Holds only the most recently shown toast; each call replaces it.
     */
    SuperActivityToast superActivityToast;

    public void NotifiyToast(String title, Activity activity) {
        superActivityToast = new SuperActivityToast(activity, SuperToast.Type.STANDARD);
        superActivityToast.setText(title);
        superActivityToast.setAnimations(SuperToast.Animations.FLYIN);
        superActivityToast.setDuration(SuperToast.Duration.SHORT);
        superActivityToast.setBackground(SuperToast.Background.BLUE);
        superActivityToast.setTextSize(SuperToast.TextSize.SMALL);
        superActivityToast.show();
    }

    public void ErrorToast(String title, Activity activity) {
        superActivityToast = new SuperActivityToast(activity, SuperToast.Type.STANDARD);
        superActivityToast.setText(title);
        superActivityToast.setAnimations(SuperToast.Animations.FLYIN);
        superActivityToast.setDuration(SuperToast.Duration.VERY_SHORT);
        superActivityToast.setBackground(SuperToast.Background.RED);
        superActivityToast.setTextSize(SuperToast.TextSize.SMALL);
        superActivityToast.show();
    }

    public void loadingToast(String title, Activity activity) {
        superActivityToast = new SuperActivityToast(activity, SuperToast.Type.STANDARD);
        superActivityToast.setText(title);
        superActivityToast.setAnimations(SuperToast.Animations.FLYIN);
        superActivityToast.setDuration(SuperToast.Duration.EXTRA_LONG);
        superActivityToast.setBackground(SuperToast.Background.GRAY);
        superActivityToast.setTextSize(SuperToast.TextSize.SMALL);
        superActivityToast.show();
    }
}
