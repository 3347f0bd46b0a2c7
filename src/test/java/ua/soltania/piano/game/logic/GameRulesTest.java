/*
 * Builds the game classes directly on Field views that a FieldDriver has given a surface, records
 * their listener callbacks as strings in events, and drives each touch by calling onCellTouched
 * and then processQueue on the test thread, so the loop thread never has to run. The tests cover
 * the board layout, turn order, failing tiles, the row limit, rows scrolling off, bonus rows,
 * achievement counting, field readiness and the tile colours.
 */
package ua.soltania.piano.game.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import ua.soltania.piano.Host;
import ua.soltania.piano.Piano;
import ua.soltania.piano.R;
import ua.soltania.piano.game.BoardFactory;
import ua.soltania.piano.game.GamePaints;
import ua.soltania.piano.game.cells.Cell;
import ua.soltania.piano.game.cells.CellType;
import ua.soltania.piano.game.cells.Column;
import ua.soltania.piano.game.views.Field;
import ua.soltania.piano.game.views.FieldDriver;
import ua.soltania.piano.game.views.FieldInitListener;
import ua.soltania.piano.game.views.GameFieldWithProggress;

/** The rules the games rest on, driven through the game classes without their loop thread. */
public class GameRulesTest extends Host {
    /**
     * JUnit makes a new instance for each test, so the list starts empty; the failure test clears
     * it again on each pass of its loop.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Start, end and blink-finished callbacks are recorded as "start", "end" and "fail".
     */
    private <T extends GameThread> T attach(T game) {
        game.setListener(new GameListener() {
            public void onGameStart() { events.add("start"); }
            public void onGameEnd() { events.add("end"); }
            public void onBlinkFinished() { events.add("fail"); }
        });
        return game;
    }

    /**
     * The empty init listener is set before the FieldDriver gives the field its 400 by 800
     * surface, so the surface callbacks find a listener in place.
     */
    private Field field(Field field) {
        field.setOnInitListener(new FieldInitListener() {
            public void onFieldReady() { }
            public void onFieldDestroyed() { }
        });
        new FieldDriver(field);
        return field;
    }

    private Column column(GameThread game, int index) {
        return (Column) game.columns.get(index);
    }

    /**
     * Scans the first Piano.getRows() cells of the column and returns the first of the type, or
     * null.
     */
    private Cell find(Column column, CellType type) {
        for (int i = 0; i < Piano.getRows(); i++) {
            if (column.getCell(i).getType() == type) {
                return column.getCell(i);
            }
        }
        return null;
    }

    private void touch(GameThread game, Cell cell) {
        // The touch is queued first and then handled by processQueue, which takes the place of the
        // loop thread.
        game.onCellTouched(cell);
        game.processQueue();
    }

    /** Touches the start or active tile of the current turn. */
    private void touchNext(GameThread game) {
        // The columns are searched in list order and the first start or active tile of the current
        // turn is touched; with none, the test fails.
        for (Object column : game.columns) {
            for (int i = 0; i < Piano.getRows(); i++) {
                Cell cell = ((Column) column).getCell(i);
                if ((cell.getType() == CellType.start || cell.getType() == CellType.active_cell)
                        && cell.getTurn() == game.turn) {
                    touch(game, cell);
                    return;
                }
            }
        }
        throw new AssertionError("no tile for turn " + game.turn);
    }

    @Test
    public void boardHasAStartLineAStartTileAndOneActiveTilePerRowWithTurns() {
        // The board holds one column more than Piano.getRows(); the last but one is the start line
        // and the one before it holds the start tile with turn 0.
        ArrayList board = BoardFactory.createBoard();
        assertEquals(Piano.getRows() + 1, board.size());
        Column startLine = (Column) board.get(board.size() - 2);
        assertEquals(Piano.getRows(), startLine.countCells(CellType.start_line));
        Column startRow = (Column) board.get(board.size() - 3);
        assertEquals(1, startRow.countCells(CellType.start));
        assertEquals(0, startRow.getCell(0).getTurn());
        // Every column above the start row holds one active tile, with turns counting down towards
        // the bottom and fill rising as i over the row count: with a board of 5 columns, column 0
        // has turn 2 and column 1 turn 1.
        for (int i = 0; i < board.size() - 3; i++) {
            Column row = (Column) board.get(i);
            assertEquals(1, row.countCells(CellType.active_cell));
            assertEquals(board.size() - 3 - i, row.getCell(0).getTurn());
            assertEquals((float) i / Piano.getRows(), row.getFill(), 1e-6);
        }
    }

    @Test
    public void startTileStartsTheGameAndATouchOfAnotherTurnIsIgnored() {
        AcceleratingGame game = attach(new AcceleratingGame(field(new Field(activity))));
        // This tile has turn 1, so touching it before the start tile changes nothing and leaves
        // the turn at 0.
        Cell ahead = find(column(game, 1), CellType.active_cell);
        touch(game, ahead);
        assertEquals(CellType.active_cell, ahead.getType());
        assertEquals(0, game.turn);

        Cell start = find(column(game, 2), CellType.start);
        touch(game, start);
        assertEquals(CellType.desactive_cell, start.getType());
        assertTrue(game.started);
        touch(game, ahead);
        assertEquals(CellType.desactive_cell, ahead.getType());
        // The start tile moved the turn from 0 to 1 and the turn-1 tile moved it to 2; only the
        // start event was raised.
        assertEquals(2, game.turn);
        assertEquals("[start]", events.toString());
    }

    @Test
    public void wrongTileBombOrErrorFailsTheGame() {
        // Each of the three types, once touched, fails the game and leaves the tile as error.
        for (CellType type : new CellType[] {CellType.typical, CellType.bomb, CellType.error}) {
            events.clear();
            AcceleratingGame game = attach(new AcceleratingGame(field(new Field(activity))));
            Cell cell = find(column(game, 1), CellType.typical);
            cell.setType(type);
            touch(game, cell);
            assertEquals(type.name(), "[fail]", events.toString());
            assertEquals(CellType.error, cell.getType());
        }
    }

    @Test
    public void limitedGameEndsAfterItsLimit() {
        LimitedGame game = attach(new LimitedGame(field(new GameFieldWithProggress(activity))));
        game.setLimit(25);
        int tiles = 0;
        while (!events.contains("end")) {
            touchNext(game);
            tiles++;
        }
        // the limit counts rows, and the start line and the row under it hold no tile
        assertEquals(25 - 2, tiles);
        // Ending the limited game empties its column list.
        assertTrue(game.columns.isEmpty());
    }

    @Test
    public void acceleratingGameFailsWhenAnActiveTileLeavesTheField() {
        AcceleratingGame game = attach(new AcceleratingGame(field(new Field(activity))));
        touchNext(game);
        touchNext(game);
        // the rows of the start tile and of the tapped tile leave the field: no fail
        game.advanceColumns(0.8f);
        game.spawnNextColumn();
        assertFalse(events.contains("fail"));
        // the row of the untapped active tile leaves it
        game.advanceColumns(0.25f);
        game.spawnNextColumn();
        assertTrue(events.contains("fail"));
    }

    @Test
    public void bonusGameHoldsTheTurnWhileItsRowHasAnActiveTile() {
        ActiveBonusGame game = attach(new ActiveBonusGame(field(new Field(activity))));
        touchNext(game);
        Cell first = find(column(game, 1), CellType.active_cell);
        Cell second = find(column(game, 1), CellType.typical);
        // A second tile in the turn-1 row is made active, so that row now has two targets.
        second.setType(CellType.active_cell);
        touch(game, first);
        assertEquals(1, game.turn);
        // the passed tile again takes no turn
        touch(game, first);
        assertEquals(1, game.turn);
        touch(game, second);
        assertEquals(2, game.turn);
    }

    @Test
    public void aFailStillCountsItsTilesWhenTheAchievementCallThrows() {
        NormalGame game = attach(new NormalGame(field(new GameFieldWithProggress(activity))));
        for (int i = 0; i < 12; i++) {
            touchNext(game);
        }
        // with no games client the achievement for 12 tiles throws
        Piano.setActivity(null);
        touch(game, find(column(game, 0), CellType.typical));
        assertEquals("[start, fail]", events.toString());
        // The 12 tiles are still added to the stored total under tup_title despite the throw.
        assertEquals(12, activity.getSharedPreferences(activity.getPackageName(), 0).getInt("tup_title", 0));
    }

    @Test
    public void aFieldWhoseSurfaceCameFirstIsReadyWhenItsListenerComes() {
        Field field = new Field(activity);
        // The surface comes first; setting the listener afterwards must still call onFieldReady
        // once.
        new FieldDriver(field);
        field.setOnInitListener(new FieldInitListener() {
            public void onFieldReady() { events.add("ready"); }
            public void onFieldDestroyed() { }
        });
        assertEquals("[ready]", events.toString());
    }

    @Test
    public void inactiveColourIsAPalerActiveColourAndFollowsANewOne() {
        // The active colour starts as theme_color_3.
        int active = activity.getResources().getColor(R.color.theme_color_3);
        assertEquals(active, GamePaints.getActiveColor());
        assertEquals(paler(active), GamePaints.getDesactiveColor());
        GamePaints.setActiveColor(Color.rgb(0, 0, 128));
        assertEquals(Color.rgb(0, 0, 128), GamePaints.getActiveColor());
        assertEquals(paler(Color.rgb(0, 0, 128)), GamePaints.getDesactiveColor());
    }

    /**
     * Keeps the hue, divides saturation by 3 and moves brightness two thirds of the way to full: a
     * value of 0.5 becomes 0.833 and a saturation of 1 becomes 0.333.
     */
    private int paler(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return Color.HSVToColor(new float[] {hsv[0], hsv[1] / 3, (hsv[2] + 2) / 3});
    }

    /**
     * Counts log lines of the "games" tag that start with "unlock".
     */
    private int unlocks() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("games")) {
            count += item.msg.startsWith("unlock") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void tileTotalsUnlockEachAchievementOnce() {
        // The total passes one threshold between 100000 and 100002 and a second one after 900000
        // more, each giving a single unlock however many taps follow.
        Piano.addTupScore(100000);
        assertEquals(0, unlocks());
        Piano.addTupScore(1);
        Piano.addTupScore(1);
        assertEquals(1, unlocks());
        Piano.addTupScore(900000);
        Piano.addTupScore(1);
        assertEquals(2, unlocks());
    }
}
