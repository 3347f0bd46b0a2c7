/*
 * Runs a timed round. Once the field is ready it creates and starts a NormalGame loop, and when
 * the game starts a java.util.Timer adds timeStep to elapsedTime every 10 ms. Each scored point
 * raises score and refreshes the text on the UI thread. The round ends with a win flag when
 * onGameEnd runs, as the timer calls it at the limit, and without it when onBlinkFinished arrives.
 * finishGame stores the best score in shared preferences and asks MainActivity to show the result;
 * subclasses supply the time limit, mode label and fragment name.
 */
package ua.soltania.piano.timed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Timer;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;
import ua.soltania.piano.game.GameBaseFragment;
import ua.soltania.piano.game.logic.GameListener;
import ua.soltania.piano.game.logic.NormalGame;
import ua.soltania.piano.game.views.FieldInitListener;
import ua.soltania.piano.game.views.GameFieldWithProggress;
import ua.soltania.piano.main.MainActivity;
import ua.soltania.piano.modes.ScoreListener;

public abstract class BaseTimedGameFragment extends GameBaseFragment implements ScoreListener,
                GameListener, FieldInitListener {

    protected View rootView;
    protected GameFieldWithProggress gameField;

    protected TextView timerText;
    protected NormalGame gameLoop;
    protected int score = 0;
	protected MainActivity activity;

	/**
	 * Advances by 0.01 every 10 ms tick, so it counts seconds; with a limit of 15 the round ends
	 * after about 1500 ticks.
	 */
	protected float elapsedTime = 0;

    protected float timeStep = 0.01f;
    protected float timeLimit;
    protected Timer timer;
    /**
     * Set when onFieldDestroyed cancels a running timer, so the next onFieldReady starts a fresh
     * one.
     */
    private boolean clockStopped = false;

	@Override
	public void onFieldReady() {
		// Only the first ready call builds the loop; later calls just resume it.
		if (gameLoop == null) {
			gameLoop = new NormalGame(gameField);
			gameLoop.start();
			gameLoop.setListener(this);
			gameLoop.setCallback(this);
		}
		gameLoop.resumeGame();
		// The timer stopped with the field goes on with it; elapsedTime is kept.
		if (clockStopped) {
			clockStopped = false;
			onGameStart();
		}
	}

	@Override
	public void onGameStart() {
		// A java.util.Timer cannot be scheduled again after cancel, so each start creates a new
		// one.
		timer = new Timer();
        GameTimerTask gameTimerTask = new GameTimerTask(this);
        // Ticks run on the timer's own thread, the first after 10 ms and then every 10 ms.
        timer.schedule(gameTimerTask, 10, 10);
	}

	@Override
	public void onFieldDestroyed() {
		// Pauses rather than ends; the next onFieldReady resumes the same loop and timer.
		gameLoop.pauseGame();
		if (timer != null) {
			timer.cancel();
			clockStopped = true;
		}
	}

    @Override
    public void onPointScored() {
        score++;
        updateScoreView();
    }

    @Override
    public void onBlinkFinished() {
        // timer is null only before onGameStart has run; cancelling stops further ticks before the
        // result is shown.
        if (timer != null) {
            timer.cancel();
        }
        finishGame(false);
    }

    @Override
    public void onGameEnd() {
        if (timer != null) {
            timer.cancel();
        }
        finishGame(true);
    }

    /**
     * Reads best score from preferences
     */
    
    protected int getBestScore() {
        SharedPreferences share = Piano.getContext().getSharedPreferences(
                Piano.getContext().getPackageName(), Context.MODE_PRIVATE);
        // A score never saved reads as 0.
        return share.getInt(getPreferenceKey(), 0);
    }
    
    /**
     * Creates fragment view and initiates fields
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    	rootView = inflater.inflate(R.layout.descret_move_fame, container, false);
        activity = (MainActivity) getActivity();
        gameField = (GameFieldWithProggress) rootView.findViewById(R.id.game_field);
        gameField.setOnInitListener(this);
        timerText = (TextView) rootView.findViewById(R.id.timer);
        updateScoreView();
        timeLimit = getTimeLimit();
        return rootView;
    }

    protected void saveBestScore(int real) {
        SharedPreferences share = Piano.getContext().getSharedPreferences(
                Piano.getContext().getPackageName(), Context.MODE_PRIVATE);
        // Defaulting to real means the first save always writes. For example, with 12 stored, a
        // round scoring 10 is not written, while a round scoring 12 rewrites the same value.
        int bestScore = share.getInt(getPreferenceKey(), real);
        if (bestScore <= real) {
            share.edit().putInt(getPreferenceKey(), real).commit();
        }
    }

	public void finishGame(boolean isWin) {
		// Saving before reading back means the best value shown already includes this round's
		// score.
		saveBestScore(score);

		Resources resources = Piano.getContext().getResources();
        activity.showResult(resources.getString(R.string.zen_mode), getModeLabel(),
                getFragmentName(), "" + getBestScore(), "" + score, isWin);
	}

    final void updateProgress() {
        // Fraction of time left, falling from 1 toward 0; for example, a limit of 30 with 7.5
        // elapsed gives 0.75.
        gameField.setProgress((timeLimit - elapsedTime) / timeLimit);
    }

    protected abstract String getModeLabel();

    protected abstract float getTimeLimit();

    protected void updateScoreView() {
        // Posted so the text change runs on the UI thread, whichever thread reports the point.
        timerText.post(new ScoreTextUpdater(this));
    }

}
