/*
 * Stand-in for the MSA OAID SDK's ContextKeeper (shipped only as a local .aar, not served here):
 * hands out the running application's context.
 */
package com.bun.miitmdid.content;

import android.content.Context;

public class ContextKeeper {

    /** The application of this process, as the framework's ActivityThread holds it. */
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application context", e);
        }
    }
}
