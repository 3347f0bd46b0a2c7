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

    b() {
    }

    @Override
    public final int a() {
        // Returns Integer.MAX_VALUE, the largest int value.
        return 2147483647;
    }

    // Forwards the untyped options to the typed overload.
    @Override
    public g a(Context context1, Looper looper, fc fc1, Object apioptions, m m1, n n1) {
        // A non-null options object that is not a d throws ClassCastException here; null passes
        // through the cast.
        return a(context1, looper, fc1, (d) apioptions, m1, n1);
    }

    public final q a(Context context1, Looper looper, fc fc1, d apioptions, m m1, n n1) {
        // The empty array only fixes the element type; toArray allocates a result of the right
        // size.
        return new q(context1, looper, m1, n1, fc1.a(), (String[]) fc1.c().toArray(new String[0]));
    }
}
