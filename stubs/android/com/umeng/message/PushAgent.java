// Stand-in for the Umeng Push SDK's PushAgent (no registry serves it): no push service here,
// so an alias is never set.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** no push service: the alias is not set */
    public boolean addAlias(String alias, String aliasType) throws Exception {
        Log.e("wj", "PushAgent stand-in: alias not set " + aliasType + ":" + alias);
        return false;
    }

    public void onAppStart() {
    }
}
