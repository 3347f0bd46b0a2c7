/*
 * Replaces ModeGame.finishGame for bonus modes: it saves the best score, makes two external calls
 * with the activity's API client, then opens the result screen. Each call has its own try, so a
 * failure in the first still lets the second run, and neither failure stops showResult.
 */
package ua.soltania.piano.bonus;

import android.content.res.Resources;
import android.util.Log;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;
import ua.soltania.piano.base.AppContext;
import ua.soltania.piano.modes.ModeGame;

abstract public class BonusGame extends ModeGame {
    @Override
    public void finishGame() {
        saveBestScore(score);
        Resources resources = Piano.getContext().getResources();
        try {
            com.google.android.gms.games.c.g.a(((AppContext) Piano.getActivity()).getApiClient(), "CgkIyfanqsUWEAIQAQ");
        }catch (Exception e){
            e.printStackTrace();
            Log.e("google_game","can`t unlock achievements",e);
        }
        try {
            // Sends the stored best after saveBestScore, not this round's score: with a best of 30
            // and a round of 12, 30 is sent.
            com.google.android.gms.games.c.h.a(((AppContext) Piano.getActivity()).getApiClient(), "CgkIyfanqsUWEAIQCg", getBestScore());
        }catch (Exception e){
            e.printStackTrace();
            Log.e("google_game","can`t update value in leaderboard",e);
        }
        activity.showResult(resources.getString(R.string.arcade_mode)
                , getTitle()
                , getFragmentName()
                , String.valueOf(getBestScore())
                , String.valueOf(score)
                , true
        );

    }
}
