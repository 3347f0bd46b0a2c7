/*
 * Implements h by building a q. The untyped factory casts its options to d and delegates to the
 * typed one. The typed one passes q the context, looper, both listeners, settings.a() and the
 * entries of settings.c() as a String array.
 */
package com.google.android.gms.a;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.d;
import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.m;
import com.google.android.gms.common.api.n;
import com.google.android.gms.internal.fc;
import com.google.android.gms.internal.q;

final class b implements h {

    @Override
    public final int a() {
        return Integer.MAX_VALUE;
    }

    // Forwards the untyped options to the typed overload.
    @Override
    public g a(Context context, Looper looper, fc settings, Object options, m callbacks,
            n failureListener) {
        // A non-null options object that is not a d fails here with ClassCastException, while null
        // passes the cast.
        return a(context, looper, settings, (d) options, callbacks, failureListener);
    }

    public final q a(Context context, Looper looper, fc settings, d options, m callbacks,
            n failureListener) {
        return new q(context, looper, callbacks, failureListener, settings.a(),
                settings.c().toArray(new String[0]));
    }
}
