/* Stand-in for the games service library, which is not served: see README.md. */
package com.google.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.m;
import com.google.android.gms.common.api.n;

/**
 * The games client. No sign-in exists here, so it holds no connection.
 */
public class q implements g {

    public q(Context context, Looper looper, m callbacks, n failureListener, String accountName,
            String[] scopes) {
    }
}
