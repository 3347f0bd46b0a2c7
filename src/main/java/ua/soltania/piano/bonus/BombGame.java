/*
 * Bonus mode that runs the logic package's BombGame at 1/4/15 ≈ 0.0167, titled with R.string.bomb.
 */
package ua.soltania.piano.bonus;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;

public class BombGame extends BonusGame {
    @Override
    protected String getTitle() {
        return Piano.getContext().getResources().getString(R.string.bomb);
    }

    @Override
    public void onFieldReady() {
        // Built only on the first call, and the assignment compiles only because the logic
        // BombGame is an AcceleratingGame. Later calls, such as after onFieldDestroyed paused the
        // game, just resume it.
        if (game == null) {
            game = new ua.soltania.piano.game.logic.BombGame(field);
            game.setSpeed(getSpeed());
            game.start();
            game.setListener(this);
            game.setCallback(this);
        }
        game.resumeGame();
    }

    @Override
    public float getSpeed() {
        return 1f / Piano.getRows() / 15;
    }

    @Override
    protected String getFragmentName() {
        return BombGame.class.getCanonicalName();
    }
}
