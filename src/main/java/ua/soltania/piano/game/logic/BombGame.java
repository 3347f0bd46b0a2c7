/*
 * Plays like AcceleratingGame but may turn one typical cell of a freshly filled column into a
 * bomb, which fails the game when tapped.
 */
package ua.soltania.piano.game.logic;

import ua.soltania.piano.Piano;
import ua.soltania.piano.game.cells.CellType;
import ua.soltania.piano.game.cells.Column;
import ua.soltania.piano.game.views.Field;
import ua.soltania.piano.util.RandomUtils;

public class BombGame extends AcceleratingGame {

public BombGame(final Field field) {
		super(field);

	}

	@Override
	protected void fillColumn(final Column column, final int turn) {

		super.fillColumn(column, turn);

		// When nextRandom(10) returns 5, up to 20 random rows are tried; a bomb is not active, so
		// letting it pass does not fail the column.
		if(RandomUtils.nextRandom(10) == 5){
			for (int i = 0; i < 20; i++) {
				final int random = RandomUtils.nextRandom(Piano.getRows());
				if(column.getCell(random).getType() == CellType.typical){
					column.getCell(random).setType(CellType.bomb);
					break;
				}
			}
		}
	}
}
