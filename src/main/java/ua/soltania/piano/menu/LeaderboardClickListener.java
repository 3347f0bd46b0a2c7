/*
 * Leaderboard entry on the second menu page. The activity to start comes from a call on the
 * current activity's AppContext API client, with request code 123. If anything throws, the
 * exception is dropped and the click has no visible effect.
 */
package ua.soltania.piano.menu;

import android.view.View;

import ua.soltania.piano.Piano;
import ua.soltania.piano.base.AppContext;

class LeaderboardClickListener implements View.OnClickListener {
    final SecondPageMenuFragment menuFragment;

    LeaderboardClickListener(SecondPageMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            menuFragment.startActivityForResult(
                    com.google.android.gms.games.c.h.a(((AppContext) Piano.getActivity())
                            .getApiClient()), 123);
        } catch (Exception e) {
        }
    }
}
