/*
 * Bonus mode that drives ActiveBonusGame on the field at 1/4/15, the same speed as BombGame,
 * titled with R.string.double_str.
 */
package ua.soltania.piano.bonus;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;
import ua.soltania.piano.game.logic.ActiveBonusGame;

public class DoubleGame extends BonusGame {
    @Override
    protected String getTitle() {
        return Piano.getContext().getResources().getString(R.string.double_str);
    }

    @Override
    public void onFieldReady() {
        // The game is created once and then only resumed; ActiveBonusGame must be an
        // AcceleratingGame for this assignment to compile.
        if (game == null) {
            game = new ActiveBonusGame(field);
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
        return DoubleGame.class.getCanonicalName();
    }
}
