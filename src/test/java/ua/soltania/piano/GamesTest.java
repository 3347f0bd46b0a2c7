/*
 * Drives the whole app as a player would: each test opens a game family from the first menu page
 * with play, taps tiles through a FieldDriver and runs the main looper until the result screen
 * appears, then reads its texts, background colour and stored best. The timed games are checked
 * against real elapsed time taken with System.nanoTime, and awayAndBack releases every surface to
 * check that a game's clock or progress freezes and then moves again. Score submission is read
 * back from the "games" log tag, and sounds from the shadow SoundPool and the shadow MediaPlayers
 * that get created.
 */
package ua.soltania.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ua.soltania.piano.game.GameSounds;
import ua.soltania.piano.game.cells.Cell;
import ua.soltania.piano.game.cells.CellType;
import ua.soltania.piano.game.views.FieldDriver;
import ua.soltania.piano.game.views.GameFieldReverce;
import ua.soltania.piano.menu.FirstPageMenuFragment;

/** The game families, the result screen, back, the games service and the sounds, as a player meets them. */
public class GamesTest extends Host {

    /**
     * The result screen is coloured through the ColorDrawable background of the result text's
     * parent, so a win and a loss are told apart by comparing this value with game_green or
     * game_red.
     */
    private int resultColor() {
        return ((ColorDrawable) ((View) activity.findViewById(R.id.result).getParent()).getBackground()).getColor();
    }

    /**
     * Resolves a colour resource so it can be compared with a drawn background.
     */
    private int color(int id) {
        return activity.getResources().getColor(id);
    }

    /**
     * Reads an int from the preferences file named after the package; -1 means the key was never
     * written, so reading 4 shows that the game saved its best.
     */
    private int stored(String key) {
        return activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getInt(key, -1);
    }

    /** Taps right tiles until the game ends or limit taps are made; returns the taps made. */
    private int tapUntilResult(FieldDriver game, int limit) {
        // The conditions run in order: resultShown is checked first so no tap lands after the game
        // has ended, and tapNext returns null when no target tile shows up within 3 seconds, which
        // also stops the loop. In Zen, a limit of 4 returns 4 when all four taps land.
        int taps = 0;
        while (!resultShown() && taps < limit && game.tapNext() != null) {
            taps++;
        }
        return taps;
    }

    private float seconds(int id) {
        // Every character other than a digit or a dot is removed, so "8.000''" gives 8.0 and
        // "1.234/s" gives 1.234; a text with no digits leaves an empty string, which parseFloat
        // rejects.
        return Float.parseFloat(text(id).replaceAll("[^0-9.]", ""));
    }

    /** Takes the game's surface away for a while, then gives it back: the clock stands still meanwhile. */
    private FieldDriver awayAndBack(Callable<Object> clock) throws Exception {
        // Destroying the surfaces pauses the games; the short sleep and idle let the loop thread
        // and the main looper catch up before the first reading is taken.
        FieldDriver.releaseAll();
        Thread.sleep(50);
        idle();
        Object shown = clock.call();
        // 300 ms of real time pass with no surface, and the reading must stay exactly the same.
        Thread.sleep(300);
        idle();
        assertEquals(shown, clock.call());
        // A new FieldDriver hands the field a fresh surface, and the clock must then change within
        // 3 seconds, which shows the game went on.
        FieldDriver back = gameField();
        waitUntil(() -> {
            try {
                return !shown.equals(clock.call());
            } catch (Exception e) {
                // BooleanSupplier cannot throw checked exceptions, so a failure from the clock
                // becomes an AssertionError that fails the test.
                throw new AssertionError(e);
            }
        }, 3000);
        return back;
    }

    private void tapWrongTile(FieldDriver game) {
        // A typical tile is not a target, so touching it ends the game; the wait makes sure such a
        // tile has its whole row on the field before it is tapped.
        waitUntil(() -> game.find(CellType.typical) != null, 3000);
        game.tap(game.find(CellType.typical));
        waitForResult();
    }

    private boolean submitted(String value) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("games")) {
            // The value is matched with its leading " = ", so asking for "4" does not match a log
            // line ending in " = 14".
            if (item.msg.startsWith("submit score") && item.msg.endsWith(" = " + value)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void classicWinsAfterItsTilesStoresTheLowestTimeAndLosesOnAWrongTile() throws Exception {
        // Mode 0 of the Classic row is the 25-tile game, as sub_name confirms once the result is
        // shown.
        FieldDriver game = play(R.id.classic, 0);
        idle();
        // The clock reads zero until the first tile is tapped.
        assertEquals("0.000''", text(R.id.timer));
        game.tapNext();
        // Tap animation is off by default, so tapping a tile adds no fade effect.
        assertEquals(0, game.fadeEffects());
        waitUntil(() -> !text(R.id.timer).equals("0.000''"), 1000);
        // the clock keeps real time, and stands still while the game is away
        float shown = seconds(R.id.timer);
        long from = System.nanoTime();
        Thread.sleep(1500);
        double played = (System.nanoTime() - from) / 1e9;
        idle();
        assertTrue(text(R.id.timer), seconds(R.id.timer) - shown >= played - 0.03);
        game = awayAndBack(() -> text(R.id.timer));
        // The limit of 100 is far above the 25 rows, so the loop stops when the result screen
        // appears.
        tapUntilResult(game, 100);
        waitForResult();
        assertEquals("Classic", text(R.id.mode_name));
        assertEquals("25", text(R.id.sub_name));
        String time = text(R.id.result);
        assertTrue(time, time.matches("\\d+\\.\\d{3}''") && !time.equals("0.000''"));
        // This is the first finished run of the mode in a fresh app, so the result is shown as a
        // new best.
        assertEquals("New best", text(R.id.best_result));
        assertEquals(color(R.color.game_green), resultColor());

        // again: the same mode; a wrong tile loses and keeps the stored best
        activity.findViewById(R.id.again).performClick();
        idle();
        game = gameField();
        // The first tap starts the game, so the wrong tile that follows ends it as a loss.
        game.tapNext();
        tapWrongTile(game);
        assertEquals("25", text(R.id.sub_name));
        // A loss leaves the stored best alone, so the screen shows the time from the winning run.
        assertEquals(time, text(R.id.best_result));
        assertEquals(color(R.color.game_red), resultColor());

        // exit: the main menu
        activity.findViewById(R.id.exit).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof FirstPageMenuFragment);
    }

    @Test
    public void zenScoresEachTileAndShowsTheScoreWhenTimeIsUp() throws Exception {
        FieldDriver game = play(R.id.zen, 0);
        // Zen's timer text shows the score, which ScoreTextUpdater writes there, so after four
        // tiles it reads "4".
        assertEquals(4, tapUntilResult(game, 4));
        waitUntil(() -> text(R.id.timer).equals("4"), 1000);
        // The remaining time lives in the private progress field of GameFieldWithProggress, read
        // here by reflection; it must fall while the game runs.
        Field progress = ua.soltania.piano.game.views.GameFieldWithProggress.class.getDeclaredField("progress");
        progress.setAccessible(true);
        float before = progress.getFloat(game.field);
        Thread.sleep(300);
        assertTrue(progress.getFloat(game.field) < before);
        awayAndBack(() -> progress.getFloat(game.field));
        // Up to 20 seconds are allowed for the game's time to run out.
        waitUntil(this::resultShown, 20000);
        assertEquals("Zen", text(R.id.mode_name));
        assertEquals("15", text(R.id.sub_name));
        assertEquals("4", text(R.id.result));
        assertEquals("New best", text(R.id.best_result));
        // The best is stored under the canonical class name of the timed fragment used as the key.
        assertEquals(4, stored(ua.soltania.piano.timed.TimedGame15Fragment.class.getCanonicalName()));
    }

    @Test
    public void relayRefillsItsCountdownEvery50TilesAndEndsWhenTimeRunsOut() throws Exception {
        FieldDriver game = play(R.id.relay, 0);
        idle();
        // Relay starts with a full 8-second countdown.
        assertEquals("8.000''", text(R.id.timer));
        // Tapping 49 tiles and then waiting for the countdown to drop under 7.5 s makes the jump
        // back above 7.5 s after the 50th tile visible.
        tapUntilResult(game, 49);
        waitUntil(() -> seconds(R.id.timer) < 7.5f, 8000);
        game.tapNext();
        waitUntil(() -> seconds(R.id.timer) > 7.5f, 1000);
        awayAndBack(() -> text(R.id.timer));
        // With no more taps the countdown runs out; up to 12 seconds are allowed for that.
        waitUntil(this::resultShown, 12000);
        assertEquals("Relay", text(R.id.mode_name));
        assertEquals("8", text(R.id.sub_name));
        // every tile counts, those before the refill too
        assertEquals("50", text(R.id.result));
        assertEquals(color(R.color.game_red), resultColor());
    }

    @Test
    public void arcadeScrollsScoresEachTileAndEndsWhenAnActiveTileIsMissed() throws Exception {
        // After four taps nobody taps, so the next active tile scrolls past and ends the game.
        FieldDriver game = play(R.id.arcade, 0);
        assertEquals(4, tapUntilResult(game, 4));
        waitForResult();
        assertEquals("Arcade", text(R.id.mode_name));
        assertEquals("Normal", text(R.id.sub_name));
        assertEquals("4", text(R.id.result));
        assertEquals("New best", text(R.id.best_result));
        // Arcade's mode 0 stores its best under the canonical name of NormalGame.
        assertEquals(4, stored(ua.soltania.piano.modes.NormalGame.class.getCanonicalName()));
        assertTrue(submitted("4"));
        // the game's loop ends with its screen
        game.loop().join(3000);
        assertFalse(game.loop().isAlive());
    }

    @Test
    public void reverseArcadeScrollsUpwards() {
        // Mode 2 of the Arcade row uses the GameFieldReverce field.
        FieldDriver game = play(R.id.arcade, 2);
        assertTrue(game.field instanceof GameFieldReverce);
        Cell start = game.tapNext();
        waitUntil(() -> game.next() != null, 3000);
        Cell next = game.next();
        float top = game.top(next);
        // The tile's row top must fall by more than 20 pixels, which means the rows move towards
        // the top of the field.
        waitUntil(() -> game.top(next) < top - 20, 3000);
        assertNotEquals(start, next);
    }

    @Test
    public void rushScoresTheSecondsSurvived() throws Exception {
        FieldDriver game = play(R.id.rush, 0);
        // The first tap starts the game, and only then does timing begin.
        game.tapNext();
        long started = System.nanoTime();
        assertEquals(6, tapUntilResult(game, 6));
        double played = (System.nanoTime() - started) / 1e9;
        idle();
        // The score on screen counts survived seconds, so it must be at least the real time
        // measured over the six taps.
        assertTrue(text(R.id.score), seconds(R.id.score) >= played);
        awayAndBack(() -> text(R.id.score));
        // The pattern accepts a value of 1 or more with three decimals, or one from 0.100 to
        // 0.999, so any reading below 0.1 keeps the wait going.
        waitUntil(() -> text(R.id.score).matches("[1-9]\\d*\\.\\d{3}/s|0\\.[1-9]\\d{2}/s"), 3000);
        waitForResult();
        assertEquals("Arcade", text(R.id.mode_name));
        assertEquals("Slower", text(R.id.sub_name));
        assertTrue(text(R.id.result), text(R.id.result).matches("\\d+\\.\\d{3}/s"));
        assertEquals("New best", text(R.id.best_result));
        // The submitted score is the result's whole part: a result of "3.456/s" must appear as " =
        // 3".
        assertTrue(submitted(String.valueOf((long) seconds(R.id.result))));
    }

    @Test
    public void bombTileEndsTheGame() {
        FieldDriver game = play(R.id.arcade_plus, 0);
        game.tapNext();
        // The loop body is empty: the condition taps target tiles until a bomb shows with its
        // whole row on the field, the game ends, or no tile comes.
        while (!resultShown() && game.find(CellType.bomb) == null && game.tapNext() != null) {
        }
        assertNotNull("a bomb came", game.find(CellType.bomb));
        game.tap(game.find(CellType.bomb));
        waitForResult();
        assertEquals("Bomb", text(R.id.sub_name));
    }

    @Test
    public void lightningPlaysItsIntroBlink() throws Exception {
        FieldDriver game = play(R.id.arcade_plus, 1);
        // The view id is used as it stands in the resources.
        View intro = activity.findViewById(R.id.linghing);
        assertEquals(View.INVISIBLE, intro.getVisibility());
        game.tapNext();
        idle();
        assertEquals(View.VISIBLE, intro.getVisibility());
        // The main looper's clock is moved ahead 2050 ms, by which time the intro view is fully
        // opaque and its parent has faded below full alpha.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2050));
        assertEquals(1f, intro.getAlpha(), 0.01f);
        assertTrue(((View) intro.getParent()).getAlpha() < 1f);
        // the intro stops once the game's screen is gone
        waitForResult();
        // After the result screen replaces the game, the alpha must hold still through 35 steps of
        // 100 ms, so no blink keeps running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        float alpha = intro.getAlpha();
        for (int i = 0; i < 35; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(alpha, intro.getAlpha(), 0f);
        }
    }

    @Test
    public void doubleRowsHoldTwoActiveTiles() {
        FieldDriver game = play(R.id.arcade_plus, 2);
        boolean doubled = false;
        while (!doubled && !resultShown()) {
            Cell first = game.tapNext();
            Cell second = game.next();
            // Two target tiles with the same turn sit in one row; tapping the second of them must
            // turn it into a desactive_cell.
            if (first != null && second != null && second.getTurn() == first.getTurn()) {
                game.tap(second);
                assertEquals(CellType.desactive_cell, second.getType());
                doubled = true;
            }
        }
        // If the game ends before a double row shows up, the loop also stops and this check fails.
        assertTrue(doubled);
    }

    @Test
    public void resultShowsNewBestOnlyWhenThisResultEqualsTheBest() {
        // When the last two strings are equal the screen says New best; when they differ,
        // best_result shows the fourth argument, here "7".
        activity.showResult("Arcade", "Normal", "x", "7", "7", true);
        idle();
        assertEquals("New best", text(R.id.best_result));
        activity.showResult("Arcade", "Normal", "x", "7", "5", true);
        idle();
        assertEquals("7", text(R.id.best_result));
    }

    @Test
    public void backFromAGameReturnsToTheMainMenu() {
        play(R.id.classic, 1);
        activity.onBackPressed();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof FirstPageMenuFragment);
    }

    @Test
    public void soundsPlayOnStartRightAndWrongTiles() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each MediaPlayer the app creates adds its shadow to the list, so the count shows how
        // many were made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // GameSounds keeps its SoundPool in a static field, read by reflection; clearing its
        // played list drops sounds left over from earlier tests.
        Field field = GameSounds.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        ShadowSoundPool pool = shadowOf((SoundPool) field.get(null));
        pool.clearPlayed();
        FieldDriver game = play(R.id.classic, 0);
        game.tapNext();
        game.tapNext();
        int played = 0;
        // Playbacks are summed over these eight sound resources.
        for (int note : new int[] {R.raw.f, R.raw.g, R.raw.h, R.raw.i, R.raw.u, R.raw.k, R.raw.l, R.raw.m}) {
            played += pool.getResourcePlaybacks(note).size();
        }
        // the start sound and a note for each of the two right tiles
        assertEquals(3, played);
        assertTrue(pool.wasResourcePlayed(R.raw.f));
        // Right tiles play only through the SoundPool and create no MediaPlayer.
        assertTrue(players.isEmpty());
        tapWrongTile(game);
        // Only the wrong tile creates a MediaPlayer, exactly one.
        assertEquals(1, players.size());
        // the player plays its sound through, and is released once it is over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }
}
