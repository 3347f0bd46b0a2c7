/*
 * Bonus mode whose layout adds an intro view. After the score is reset on game start, it posts an
 * IntroStarter that fades the intro in and then flickers the whole root view. AnimationEndListener
 * restarts the set each time it ends while the fragment is added, so the sequence loops.
 * onCreateView must already have set introView and rootView.
 */
package ua.soltania.piano.bonus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;
import ua.soltania.piano.game.views.Field;
import ua.soltania.piano.main.MainActivity;

public class LightningGame extends BonusGame {
    private View introView;

    /**
     * introView must already be set by onCreateView, or this throws NullPointerException.
     */
    void playIntroAnimation() {
        introView.setVisibility(View.VISIBLE);
        // A new set is built on each call, and each set loops on its own through its listener.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator introAnimator = ObjectAnimator.ofFloat(introView
                , "alpha"
                , 0f, 1f
        ).setDuration(2000L);
        // Fades from 1 to 0 over 100 ms, played once plus three repeats. That is four fades, 400
        // ms in total, each restarting from 1.
        ObjectAnimator outOfGame = ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f);
        outOfGame.setDuration(100L);
        outOfGame.setRepeatCount(3);
        // Waits 1000 ms with the view hidden, then snaps alpha back to 1. One full pass lasts 2000
        // + 400 + 1000 + 1 = 3401 ms.
        ObjectAnimator inOfGame = ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f);
        inOfGame.setStartDelay(1000L);
        inOfGame.setDuration(1L);
        animatorSet.playSequentially(
                introAnimator,
                outOfGame,
                inOfGame);
        animatorSet.addListener(new AnimationEndListener(this,animatorSet));
        animatorSet.start();
    }
    @Override
    protected String getTitle() {
        return Piano.getContext().getResources().getString(R.string.lightning);
    }

    @Override
    public void onGameStart() {
        super.onGameStart();
        // Posted to the main looper, so the intro runs on the main thread after onGameStart returns.
        new Handler(Looper.getMainLooper()).post(new IntroStarter(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Mirrors ModeGame.onCreateView without calling it, with a different layout and an extra
        // lookup for the intro view.
        activity = (MainActivity) getActivity();
        rootView = inflater.inflate(R.layout.moved_game_lighning, container, false);
        introView = rootView.findViewById(R.id.linghing);
        field = (Field) rootView.findViewById(R.id.game_field);
        field.setOnInitListener(this);
        scoreView = (TextView) rootView.findViewById(R.id.score);
        scoreView.setText("");
        return rootView;
    }
    @Override
    public float getSpeed() {
            // 1/4/17 ≈ 0.0147, slower than the 1/4/15 of the other bonus modes.
            return 1f / Piano.getRows() / 17;
    }

    @Override
    protected String getFragmentName() {
        return LightningGame.class.getCanonicalName();
    }
}
