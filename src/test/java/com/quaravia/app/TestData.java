package com.quaravia.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaravia.app.control.data.UserDS;
import com.quaravia.app.model.User;

/** Rows the tests put in the app's database. */
public final class TestData {
    private TestData() {
    }

    /** Stores a logged-in user, as a successful log-in does. */
    public static User storeUser(Context context) {
        User user = new User();
        user.setUSER_LOGID("17");
        user.setUSER_USERNAME("anna");
        user.setUSER_FIRSTNAME("Anna");
        user.setUSER_LASTNAME("Berg");
        user.setUSER_EMAIL("anna@example.org");
        user.setUSER_COUNTRY("Sweden");
        user.setUSER_VALID_UNTIL("2027-12-31");
        new UserDS(context).insert(user);
        return user;
    }

    /** Whether the view, or a view inside it, shows this text. */
    public static boolean showsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
