/*
 * Base fragment for a timed arcade mode: it hosts a Field, runs an AcceleratingGame on it and
 * shows the seconds played as the score. The field's readiness creates and starts the game once
 * and resumes it on later calls, and the game reports start, end and blink-finished back here.
 * onGameStart starts a 1 ms Timer whose ScoreTimerTask recomputes elapsed from System.nanoTime and
 * posts a ScoreUpdater to the score view. Surface loss pauses the game and cancels the timer, and
 * readiness restarts it from the time already counted; at the end the best time is kept in
 * SharedPreferences and the result screen is shown.
 */
package ua.soltania.piano.mode;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Timer;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;
import ua.soltania.piano.base.AppContext;
import ua.soltania.piano.game.GameBaseFragment;
import ua.soltania.piano.game.logic.AcceleratingGame;
import ua.soltania.piano.game.logic.GameListener;
import ua.soltania.piano.game.views.Field;
import ua.soltania.piano.game.views.FieldInitListener;
import ua.soltania.piano.main.MainActivity;
import ua.soltania.piano.modes.ScoreListener;

public abstract class BaseGameMode extends GameBaseFragment implements FieldInitListener, GameListener, ScoreListener {

    protected AcceleratingGame game;
    protected Field gameField;
    protected MainActivity activity;
    protected Timer timer;
    /**
     * Set only when onFieldDestroyed cancels an existing timer; it tells onFieldReady to start a
     * new one.
     */
    private boolean clockStopped = false;
    protected View rootView;
    protected TextView scoreView;
    /**
     * Seconds played; the timer thread writes it, and the display and saved score read it.
     */
    protected float elapsed = 0;
    /**
     * Seconds per ms: each timer tick sets elapsed to the real ms since startTime times this.
     */
    float tickStep = 0.001f;
    /**
     * System.nanoTime() at which elapsed would read zero.
     */
    long startTime;

    abstract protected String getModeTitle();

    protected float getBestScore() {
        return Piano.getContext()
                .getSharedPreferences(Piano.getContext().getPackageName(), Context.MODE_PRIVATE)
                .getFloat(getPreferenceKey(), 0);
    }

    @Override
    public void onFieldReady() {
        // The game is built only on the first readiness; later calls, such as when the surface
        // comes back, only resume it.
        if (game == null) {
            game = new AcceleratingGame(gameField);
            game.setSpeed(getSpeed());
            game.start();
            game.setListener(this);
            game.setCallback(this);
        }
        game.resumeGame();
        // The timer stopped with the field goes on with it, from the seconds already counted.
        if (clockStopped) {
            clockStopped = false;
            // startTime is moved back by the time already counted: elapsed 2.5 with tickStep 0.001
            // is 2500 ms, or 2.5e9 ns before now, so the next tick goes on from 2.5.
            startTime = System.nanoTime() - (long) (elapsed / tickStep * 1000000);
            timer = new Timer();
            timer.schedule(new ScoreTimerTask(this), 1, 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();

        rootView = inflater.inflate(R.layout.moved_game, container, false);
        gameField = (Field) rootView.findViewById(R.id.game_field);
        // Either waits for the surface or, if it is already ready, calls onFieldReady at once.
        gameField.setOnInitListener(this);
        scoreView = (TextView) rootView.findViewById(R.id.score);
        scoreView.setText("0.000/s");

        return rootView;
    }

    protected String formatScore(float value) {
        String formatTxt = "0.000";
        // The 0.000 pattern rounds to three decimals, e.g. 3.14159 becomes 3.142/s.
        return value == 0 ? formatTxt + "/s" : new DecimalFormat(formatTxt).format(value) + "/s";
    }

    /**
     * Save new highest score
     *
     * @param scoreValue
     */
    protected void saveBestScore(float scoreValue) {
        SharedPreferences prefs = Piano.getContext()
                .getSharedPreferences(Piano.getContext().getPackageName(), Context.MODE_PRIVATE);
        // A missing key defaults to the new score, so the first result is saved, and a tie
        // rewrites it.
        if (prefs.getFloat(getPreferenceKey(), scoreValue) <= scoreValue) {
            prefs.edit().putFloat(getPreferenceKey(), scoreValue).commit();
        }

    }

    /**
     * Start timer to watch how much time player plays
     */
    @Override
    public void onGameStart() {
        elapsed = 0;
        startTime = System.nanoTime();
        timer = new Timer();
        ScoreTimerTask timerTask = new ScoreTimerTask(this);
        timer.schedule(timerTask, 1, 1);
    }

    /**
     * With 4 rows this is 1/52, about 0.0192; subclasses change the divisor.
     */
    public float getSpeed() {
        return 1f / Piano.getRows() / 13f;
    }

    /**
     * Pause the game when the field surface is destroyed
     */
    @Override
    public void onFieldDestroyed() {
        // game is created in onFieldReady, so this relies on the field having been ready first.
        game.pauseGame();
        if (timer != null) {
            timer.cancel();
            // Only an existing timer is marked, so a clock that never started is not started by
            // the next onFieldReady.
            clockStopped = true;
        }
    }

    @Override
    public void onPointScored() {

    }

    public void showResult() {
        saveBestScore(elapsed);
        Resources res = Piano.getContext().getResources();

        try {
            // The best score is passed truncated to a long, e.g. 12.7 becomes 12; any exception is
            // logged so the result screen still opens.
            com.google.android.gms.games.c.h.a(((AppContext) Piano.getActivity()).getApiClient(), "YOUR_LEADERBOARD_ID", (long) getBestScore());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("google_game", "can`t show leaderboard", e);
        }

        activity.showResult(res.getString(R.string.arcade_mode), getModeTitle(), getFragmentName(), formatScore(getBestScore()), formatScore(elapsed), true);
    }

    /**
     * Stop updateScore counter and show result popup
     */
    @Override
    public void onBlinkFinished() {
        if (timer != null) {
            timer.cancel();
        }
        showResult();
    }

    /**
     * Stop updateScore counter and show result popup
     */
    @Override
    public void onGameEnd() {
        if (timer != null)
            timer.cancel();
        showResult();
    }

    /**
     * Refresh score text
     */
    final void updateScore() {
        // The timer runs off the UI thread, so the text change is posted to the score view's
        // thread.
        scoreView.post(new ScoreUpdater(this));
    }


}
