package ua.soltania.piano.classic;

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
import ua.soltania.piano.game.logic.GameListener;
import ua.soltania.piano.game.logic.LimitedGame;
import ua.soltania.piano.game.views.FieldInitListener;
import ua.soltania.piano.game.views.GameFieldWithProggress;
import ua.soltania.piano.main.MainActivity;

/**
 * Base screen for the classic modes: the game ends after getTargetCount() tiles while elapsed time
 * counts up from zero. Subclasses supply the count, mode name and fragment name.
 */
public abstract class ClassicMode extends GameBaseFragment implements GameListener, FieldInitListener {

    private View rootView;
    private GameFieldWithProggress gameField;
    private LimitedGame game;

    private Timer timer;
    private boolean clockStopped = false;
    float elapsedTime = 0;
    float timeStep = 0.001f;
    /**
     * System.nanoTime() at which the clock would read zero.
     */
    long startTime;

    TextView timerView;
    private MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.descret_move_fame, container, false);
        activity = (MainActivity) getActivity();
        // Здесь найдем и запомним игровое поле.  
        gameField = (GameFieldWithProggress) rootView.findViewById(R.id.game_field);
        // Укажем, что класс является наблюдателем для события onFieldReady.
        gameField.setOnInitListener(this);

        timerView = (TextView) rootView.findViewById(R.id.timer);
        updateTimerText();
        return rootView;
    }

    @Override
    public void onFieldReady() {
        // The game is created only on the first onFieldReady. Later calls, after onFieldDestroyed
        // paused it, resume that same game.
        if (game == null) {
            game = new LimitedGame(gameField);

            game.setLimit(getTargetCount());
            game.start();
            game.setListener(this);
        }
        game.resumeGame();
        // The clock stopped with the field goes on with it.
        if (clockStopped) {
            clockStopped = false;
            onGameStart();
        }
    }

    /**
     * обновляем время в GUI, в потоке интерфейса.
     */
    protected void updateTimerText() {
        // The ticker calls this from the Timer's background thread, so the label change is posted
        // to the view's UI thread.
        timerView.post(new TimerTextUpdater(this));
    }

    protected abstract int getTargetCount();

    @Override
    public void onGameStart() {
        // A fresh Timer is made on each game start, and when the field comes back; the clock goes
        // on from the time already counted. onGameEnd, onBlinkFinished and onFieldDestroyed cancel
        // it.
        startTime = System.nanoTime() - (long) (elapsedTime / timeStep * 1000000);
        timer = new Timer();
        ElapsedTicker timerTask = new ElapsedTicker(this);
        // Ticks every 1 ms after a 1 ms delay, each setting elapsedTime to the real ms since
        // startTime times timeStep (0.001), so it counts seconds: 1000 ms show "1.000''".
        timer.schedule(timerTask, 1, 1);
    }

    @Override
    public void onFieldDestroyed() {
        game.pauseGame();
        if (timer != null) {
            timer.cancel();
            clockStopped = true;
        }
    }

    /**
     * Returns 0 when nothing is stored yet, which formatTime shows as "0.000''".
     */
    protected float getBestTime() {
        SharedPreferences preferences = Piano.getContext().getSharedPreferences(Piano.getContext().getPackageName(), Context.MODE_PRIVATE);
        return preferences.getFloat(getPreferenceKey(), 0);

    }

    protected String formatTime(float value) {
        // Zero, meaning no time recorded, gets a fixed string without going through DecimalFormat.
        if (value == 0) {
            return "0.000''";
        }
        // Always three decimals, e.g. 12.3456 becomes "12.346''".
        DecimalFormat decimalFormat = new DecimalFormat("0.000");
        return decimalFormat.format(value) + "''";
    }

    protected void saveBestTime(float floatValue) {
        SharedPreferences preferences = Piano.getContext().getSharedPreferences(Piano.getContext().getPackageName(), Context.MODE_PRIVATE);
        // Defaulting to the new value makes the first result always stored. After that, only an
        // equal or smaller time replaces the old one.
        float oldValue = preferences.getFloat(getPreferenceKey(), floatValue);
        if (oldValue >= floatValue) {
            preferences.edit().putFloat(getPreferenceKey(), floatValue).commit();
        }
    }

    @Override
    public void onBlinkFinished() {
        // timer stays null if onGameStart never ran.
        if (timer != null)
            timer.cancel();
        finishGame(false);
    }

    public void finishGame(boolean isWine) {
        // Only a win records a time. A loss still shows the stored best.
        if (isWine) {
            saveBestTime(elapsedTime);
        }
        Resources resources = Piano.getContext().getResources();
        try {
            
            // Errors are logged and swallowed so the result screen still opens. The long cast
            // truncates the best time to whole units, e.g. 12.7 becomes 12.
            com.google.android.gms.games.c.h.a(((AppContext) Piano.getActivity()).getApiClient(), "YOUR_LEADERBOARD_ID", (long) getBestTime());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("google_game", "can`t update value in leaderboard", e);
        }

        // Both times are passed as formatted strings, and the result screen compares them as text.
        activity.showResult(
                resources.getString(R.string.classic_mode),
                getModeName(),
                getFragmentName(),
                formatTime(getBestTime()),
                formatTime(elapsedTime),
                isWine);
    }

    protected abstract String getModeName();

    @Override
    public void onGameEnd() {
        if (timer != null) {
            timer.cancel();
        }
        finishGame(true);
    }


}
