/* Stand-in for the games service library, which is not served: see README.md. */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.fc;

/**
 * Builds a client of one API.
 */
public interface h {

    int a();

    g a(Context context, Looper looper, fc settings, Object options, m callbacks, n failureListener);
}
