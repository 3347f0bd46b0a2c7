/*
 * Base fragment for the arcade modes. It inflates the view, waits for the field to report it is
 * ready, then creates and starts an AcceleratingGame at getSpeed() and receives its callbacks.
 * Each point bumps score and posts a text update. Game end and blink finish both lead to
 * finishGame, which saves the best score, sends it out and opens the result screen. Subclasses
 * supply the title and fragment name, and may replace the layout, speed or game class.
 */
package ua.soltania.piano.modes;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;
import ua.soltania.piano.base.AppContext;
import ua.soltania.piano.game.GameBaseFragment;
import ua.soltania.piano.game.logic.AcceleratingGame;
import ua.soltania.piano.game.logic.GameListener;
import ua.soltania.piano.game.views.Field;
import ua.soltania.piano.game.views.FieldInitListener;
import ua.soltania.piano.main.MainActivity;

abstract public class ModeGame extends GameBaseFragment implements ScoreListener,
        GameListener,FieldInitListener {
    /**
     * Set by onCreateView, except game, which stays null until the first onFieldReady.
     */
    protected   View rootView;
    protected   Field field;
    protected   AcceleratingGame game;
    protected   MainActivity activity;
    protected   TextView scoreView;
    abstract protected   String getTitle();

    @Override
    public void onFieldReady() {
        // Created once per fragment instance; later calls only resume it, pairing with the pause
        // in onFieldDestroyed.
        if (game == null) {
            game = new AcceleratingGame(field);
            game.setSpeed(getSpeed());
            game.start();
            game.setListener(this);
            game.setCallback(this);
        }
        game.resumeGame();
    }
    @Override
    public void onGameStart() {
        score = 0;
    }
    @Override
    public void onFieldDestroyed() {
        // Needs onFieldReady to have run first, because game is still null until then.
        game.pauseGame();
    }
    /**
     * Reset by onGameStart, raised by onPointScored, and read by ScoreTextUpdater through package
     * access.
     */
    protected int score = 0;

    @Override
    public void onPointScored() {
        score++;
        // post queues the update for the view's UI thread. The runnable reads score when it runs,
        // not when posted, so two quick points may show only the final count.
        scoreView.post(new ScoreTextUpdater(this));
    }


    @Override
    public void onBlinkFinished() {
        finishGame();
    }

    @Override
    public void onGameEnd() {
        finishGame();
    }

    protected int getBestScore() {
        // Reads the key from getPreferenceKey and returns 0 when nothing has been saved yet.
        return Piano.getContext().getSharedPreferences(Piano.getContext().getPackageName(), Context.MODE_PRIVATE)
                .getInt(getPreferenceKey(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        rootView = inflater.inflate(R.layout.moved_game, container, false);
        field = (Field) rootView.findViewById(R.id.game_field);
        field.setOnInitListener(this);
        scoreView = (TextView) rootView.findViewById(R.id.score);
        scoreView.setText("");
        return rootView;
    }

    protected void saveBestScore(int newScore){
        SharedPreferences preferences = Piano.getContext().getSharedPreferences(Piano.getContext().getPackageName(), Context.MODE_PRIVATE);
        // Defaulting to newScore makes the first save always write. Stored 12 with 9 keeps 12; 15
        // replaces it. Ties rewrite the same value.
        int bestScore = preferences.getInt(getPreferenceKey(), newScore);
        if (bestScore <= newScore)
            preferences.edit().putInt(getPreferenceKey(), newScore).commit();
    }
    public void finishGame() {
        // Saving first lets getBestScore include this round: with 8 stored and a round of 11, both
        // the external call and the result screen get 11.
        saveBestScore(score);
        Resources resources = Piano.getContext().getResources();
        try {
            // A null or non-AppContext activity throws here; the error is logged and the result
            // screen is still shown.
            com.google.android.gms.games.c.h.a(((AppContext) Piano.getActivity()).getApiClient(), "CgkIyfanqsUWEAIQBw", getBestScore());
        }catch (Exception e){
            e.printStackTrace();
            Log.e("google_game","can`t update value in leaderboard",e);
        }
        activity.showResult(resources.getString(R.string.arcade_mode)
        ,  getTitle()
        ,  getFragmentName()
        ,  String.valueOf(getBestScore())
        ,  String.valueOf(score)
                ,  true
        );

    }

    /**
     * Default of 1/4/13 ≈ 0.0192, used by modes that do not override it.
     */
    public float getSpeed() {
            return  1f / Piano.getRows() / 13;
    }
}
