/*
 * Runs a timed relay round. The first onFieldReady builds a NormalGame on the field, and
 * onGameStart, a GameListener callback, starts a Timer that runs TickTask every 10 ms to take
 * timeDecrement off timeLeft. Each scored point raises points and stepCounter, and every 50 points
 * refill the clock to getInitialTime. Running out of time ends the round as a loss through
 * onBlinkFinished, onGameEnd ends it as a win, and finishGame shows the result. Destroying the
 * field pauses the game and cancels the timer, and the next onFieldReady resumes both.
 */
package ua.soltania.piano.relay;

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
import ua.soltania.piano.game.logic.NormalGame;
import ua.soltania.piano.game.views.FieldInitListener;
import ua.soltania.piano.game.views.GameFieldWithProggress;
import ua.soltania.piano.main.MainActivity;
import ua.soltania.piano.modes.ScoreListener;

public abstract class BaseGameFragment extends GameBaseFragment implements ScoreListener, GameListener, FieldInitListener {

	protected View rootView;
	protected NormalGame game;
	/**
	 * Points since the last refill, from 0 up to 50.
	 */
	protected int stepCounter = 0;
	/**
	 * Every point of the run; stepCounter starts over at each refill.
	 */
	protected int points = 0;
	/**
	 * Set when the field is destroyed while a timer exists, so onFieldReady knows to restart the
	 * countdown.
	 */
	private boolean clockStopped = false;
	protected MainActivity mainActivity;
	/**
	 * Seconds left: ticks of 0.01 every 10 ms make it fall by one per second.
	 */
	protected float timeLeft = 0;
	protected float timeDecrement = 0.01f;
	protected TextView timerView;
	protected GameFieldWithProggress gameField;
	protected Timer timer;

	// Every 50 steps the time is restored and the counter starts over
	private synchronized void updateProgress() {
		// Progress is the share of the 50 steps still to go: after 10 points it is 0.8, and at 50
		// it is 0 and the clock refills. The method locks the fragment, as TickTask does.
		gameField.setProgress((50 - stepCounter) / 50.f);
		if (stepCounter >= 50) {
			timeLeft = getInitialTime();
			stepCounter = 0;
		}
	}

	protected abstract String getLevelKey();

	@Override
	public void onFieldReady() {
		// The game is built once; later calls, after the field comes back, only resume it.
		if (game == null) {
			game = new NormalGame(gameField);
			game.start();
			game.setListener(this);
			game.setCallback(this);
		}
		game.resumeGame();
		// The countdown stopped with the field goes on with it; timeLeft is kept.
		if (clockStopped) {
			clockStopped = false;
			onGameStart();
		}
	}

	@Override
	public void onGameStart() {
		// Each call makes a new Timer, and the field keeps only the latest for cancelling.
		timer = new Timer();
		TickTask timeTask = new TickTask(this);
		// First run after 10 ms, then every 10 ms, on the Timer's own thread.
		timer.schedule(timeTask, 10, 10);
	}

	@Override
	public void onFieldDestroyed() {
		game.pauseGame();
		// timer is null if the field goes before the clock ever started, and then there is nothing
		// to restart later.
		if (timer != null) {
			timer.cancel();
			clockStopped = true;
		}
	}

	@Override
	public void onPointScored() {
		points++;
		stepCounter++;
		updateProgress();
	}

	@Override
	public void onBlinkFinished() {
		// timer is null if onGameStart has not run.
		if (timer != null) {
			// Also runs from TickTask on the timer thread; Timer.cancel called inside a task lets
			// that run finish and stops later ones.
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

	protected int getBestScore() {
		SharedPreferences prefs = Piano.getContext().getSharedPreferences(Piano.getContext().getPackageName(),
				Context.MODE_PRIVATE);
		// Returns 0 when no best score is stored.
		return prefs.getInt(getPreferenceKey(), 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.descret_move_fame, container, false);
		mainActivity = (MainActivity) getActivity();

		gameField = (GameFieldWithProggress) rootView.findViewById(R.id.game_field);
		gameField.setOnInitListener(this);

		timerView = (TextView) rootView.findViewById(R.id.timer);
		// View.post runs the update later on the UI thread, by which time the next line has set
		// timeLeft to the initial time.
		updateTimerView();
		timeLeft = getInitialTime();
		return rootView;
	}

	protected abstract float getInitialTime();

	protected String formatTime(float time) {
		String timeString = null;
		if (time == 0) {
			timeString = "0.000''";
		} else {
			DecimalFormat decimalFormat = new DecimalFormat("0.000");
			// Three decimals in the default locale's format, so 9.5 becomes 9.500''.
			timeString = decimalFormat.format(time) + "''";
		}
		return timeString;
	}

	protected void saveBestScore(int score) {
		SharedPreferences prefs = Piano.getContext().getSharedPreferences(Piano.getContext().getPackageName(),
				Context.MODE_PRIVATE);
		// A missing stored value defaults to score, so the first score is always written. After
		// that only an equal or higher score replaces it: with 40 stored, 35 is skipped and 42 is
		// saved.
		if (prefs.getInt(getPreferenceKey(), score) <= score) {
			prefs.edit().putInt(getPreferenceKey(), score).commit();
		}
	}

	/**
	 * Only a win records the score. The result screen shows the stored best and this run's points.
	 */
	public void finishGame(boolean win) {
		if (win) {
			saveBestScore(points);
		}
		// Submit the best score to the leaderboard
		try {
			// Any exception is logged, and the result screen is still shown.
			com.google.android.gms.games.c.h.a(((AppContext) Piano.getActivity()).getApiClient(),
					"YOUR_LEADERBOARD_ID", getBestScore());
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("google_game", "can`t update value in leaderboard", e);
		}
		Resources res = Piano.getContext().getResources();
		// Passes the mode title, level key, fragment name, stored best and this run's points as
		// strings, plus the win flag.
		mainActivity.showResult(res.getString(R.string.relay_mode), getLevelKey(), getFragmentName(), getBestScore() + "",
				points + "", win);
	}

	protected void updateTimerView() {
		// TickTask calls this from the timer thread, so the text change is posted to the view's UI
		// thread.
		timerView.post(new TimeTextUpdater(this));
	}
}
