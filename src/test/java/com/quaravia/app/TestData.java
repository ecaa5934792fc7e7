package com.quaravia.app;

import android.content.Context;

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
}
