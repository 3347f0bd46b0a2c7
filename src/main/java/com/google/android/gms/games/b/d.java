/*
 * Holds four final values, set once by the constructor. toString chains each value with its label
 * onto the object returned by be.a(this).
 */
package com.google.android.gms.games.b;

import com.google.android.gms.internal.be;

public final class d {
    public final long a;
    public final boolean d;
    public final String b;
    public final String c;

    public d(long rawScore, String formattedScore, String scoreTag, boolean newBest) {
        a = rawScore;
        b = formattedScore;
        c = scoreTag;
        d = newBest;
    }

    @Override
    public String toString() {
        return be.a(this).a("RawScore", a).a("FormattedScore", b).a("ScoreTag", c).a("NewBest", d).toString();
    }
}
