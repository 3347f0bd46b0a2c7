/* Stand-in for the games service library, which is not served: see README.md. */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.g;

/**
 * Entry points of the games service: g for achievements, h for leaderboards. With no service
 * here, each unlock and submission is logged under the tag "games", and the screens are plain
 * Intents that name them.
 */
public final class c {

    public static final Achievements g = new Achievements();
    public static final Leaderboards h = new Leaderboards();

    public static final class Achievements {

        public void a(g client, String id) {
            Log.i("games", "unlock achievement " + id);
        }

        public Intent a(g client) {
            return new Intent("games.ACHIEVEMENTS");
        }
    }

    public static final class Leaderboards {

        public void a(g client, String id, long score) {
            Log.i("games", "submit score " + id + " = " + score);
        }

        public Intent a(g client) {
            return new Intent("games.LEADERBOARDS");
        }
    }
}
