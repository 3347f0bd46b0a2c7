/*
 * Opens the achievements screen from the second menu page. The activity to start comes from a call
 * on the API client of the current activity, which is cast to AppContext. It is started with
 * request code 123, and any exception is printed and logged under the tag google_game.
 */
package ua.soltania.piano.menu;

import android.util.Log;
import android.view.View;

import ua.soltania.piano.Piano;
import ua.soltania.piano.base.AppContext;

class AchievementsClickListener implements View.OnClickListener {
    final SecondPageMenuFragment menuFragment;

    AchievementsClickListener(SecondPageMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // Starting from the fragment sends the result to the fragment's onActivityResult
            // rather than the activity's.
            menuFragment.startActivityForResult(
                    com.google.android.gms.games.c.g.a(((AppContext) Piano.getActivity()).getApiClient()), 123);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("google_game", "can`t show achievements", e);
        }
    }
}
