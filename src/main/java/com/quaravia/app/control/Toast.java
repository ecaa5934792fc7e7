package com.quaravia.app.control;

import android.app.Activity;

import com.github.johnpersano.supertoasts.SuperActivityToast;
import com.github.johnpersano.supertoasts.SuperToast;

/**
 * The three methods differ only in duration in milliseconds and colour. Each call replaces the
 * stored toast.
 */
public class Toast {
    SuperActivityToast superActivityToast;

    public void NotifiyToast(String title, Activity activity) {
        superActivityToast = new SuperActivityToast(activity, SuperToast.Type.STANDARD);
        superActivityToast.setText(title);
        superActivityToast.setAnimations(SuperToast.Animations.FLYIN);
        // Shows for 2000 ms on blue.
        superActivityToast.setDuration(2000);
        superActivityToast.setBackground(SuperToast.Background.BLUE);
        superActivityToast.setTextSize(14);
        superActivityToast.show();
    }

    public void ErrorToast(String title, Activity activity) {
        superActivityToast = new SuperActivityToast(activity, SuperToast.Type.STANDARD);
        superActivityToast.setText(title);
        superActivityToast.setAnimations(SuperToast.Animations.FLYIN);
        // Errors show for 1500 ms on red.
        superActivityToast.setDuration(1500);
        superActivityToast.setBackground(SuperToast.Background.RED);
        superActivityToast.setTextSize(14);
        superActivityToast.show();
    }

    public void loadingToast(String title, Activity activity) {
        superActivityToast = new SuperActivityToast(activity, SuperToast.Type.STANDARD);
        superActivityToast.setText(title);
        superActivityToast.setAnimations(SuperToast.Animations.FLYIN);
        // Shows for 4500 ms on grey, the longest of the three.
        superActivityToast.setDuration(4500);
        superActivityToast.setBackground(SuperToast.Background.GRAY);
        superActivityToast.setTextSize(14);
        superActivityToast.show();
    }
}
