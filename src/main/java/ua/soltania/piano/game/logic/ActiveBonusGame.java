/*
 * Plays like AcceleratingGame but sometimes gives a column a second active cell, and holds the
 * turn until both active cells in that column have been tapped.
 */
package ua.soltania.piano.game.logic;

import ua.soltania.piano.Piano;
import ua.soltania.piano.game.cells.Cell;
import ua.soltania.piano.game.cells.CellType;
import ua.soltania.piano.game.cells.Column;
import ua.soltania.piano.game.views.Field;
import ua.soltania.piano.util.RandomUtils;

public class ActiveBonusGame extends AcceleratingGame {

    public ActiveBonusGame(final Field field) {
        super(field);
    }

    // The turn advances only when the touched cell is the last active one in its column
    @Override
    protected void advanceTurn(final Cell cell) {
        Column cellColumn = null;

        for (int i = 0; i < columns.size(); i++) {
            final Column col = (Column) columns.get(i);
            cellColumn = col.containsCell(cell) ? col : cellColumn;
        }

        // The touched cell is still active here, so a count of 1 means it is the last one; e.g.
        // with two active cells the first tap leaves turn unchanged and the second advances it. A
        // cell found in no column advances the turn too.
        if (cellColumn == null || cellColumn.countCells(CellType.active_cell) < 2) {
            super.advanceTurn(cell);
        }
    }

    @Override
    protected void fillColumn(final Column column, final int turn) {
        super.fillColumn(column, turn);

        // When nextRandom(10) returns 5, up to 20 random rows are tried for a typical cell, and if
        // every try lands on the active cell the column keeps only one.
        if(RandomUtils.nextRandom(10) == 5){
            for (int i = 0; i < 20; i++) {
                final int random = RandomUtils.nextRandom(Piano.getRows());
                if(column.getCell(random).getType() == CellType.typical){
                    column.getCell(random).setType(CellType.active_cell);
                    break;
                }
            }
        }
    }
}
