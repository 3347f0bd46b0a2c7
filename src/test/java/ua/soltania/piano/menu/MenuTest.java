/*
 * Checks both menu pages through the views the activity shows: the first page's rows and their
 * sliding mode lists, the striped sub-items, and the second page's rows. The second page is
 * reached by clicking More and left with Back; from it the tests open the theme picker and its
 * game preview, switch tap animation and restart the application, and open the games service
 * screens and the about dialog. Animations are finished by moving the main looper's clock ahead
 * one second.
 */
package ua.soltania.piano.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import ua.soltania.piano.Host;
import ua.soltania.piano.Piano;
import ua.soltania.piano.R;
import ua.soltania.piano.game.GamePaints;
import ua.soltania.piano.game.cells.CellType;
import ua.soltania.piano.game.views.FieldDriver;

/** The two menu pages and what the second one opens. */
public class MenuTest extends Host {

    private String name(int row) {
        return ((TextView) activity.findViewById(row).findViewById(R.id.item_name)).getText().toString();
    }

    private ViewGroup subItems(int row) {
        return (ViewGroup) activity.findViewById(row).findViewById(R.id.sub_item_container);
    }

    /**
     * One second on the main looper's clock lets the slide animations finish.
     */
    private void animate() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private void openSecondPage() {
        activity.findViewById(R.id.next_menu).performClick();
        idle();
    }

    @Test
    public void startShowsTheFirstMenuPage() {
        // The row ids and their names are checked in the same order.
        int[] rows = {R.id.classic, R.id.zen, R.id.relay, R.id.arcade, R.id.rush, R.id.arcade_plus, R.id.next_menu};
        String[] names = {"Classic", "Zen", "Relay", "Arcade", "Rush", "Arcade plus", "More"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(names[i], name(rows[i]));
        }
        View collapse = activity.findViewById(R.id.hide_selects);
        // The collapse row shows only a picture, with its name hidden.
        assertEquals(View.GONE, collapse.findViewById(R.id.item_name).getVisibility());
        assertNotNull(((ImageView) collapse.findViewById(R.id.item_picture)).getDrawable());
    }

    @Test
    public void rowsSlideTheirModesInAndFoldTheOpenOne() {
        activity.findViewById(R.id.classic).performClick();
        animate();
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, subItems(R.id.classic).getChildAt(i).getVisibility());
        }
        // The first mode of the Classic row is labelled "25".
        assertEquals("25", ((TextView) ((ViewGroup) subItems(R.id.classic).getChildAt(0)).getChildAt(0)).getText());
        // a row never opened does not fold
        assertEquals(View.GONE, subItems(R.id.zen).getVisibility());

        activity.findViewById(R.id.zen).performClick();
        animate();
        // Opening Zen folds Classic to INVISIBLE rather than GONE, unlike a row that was never
        // opened.
        assertEquals(View.INVISIBLE, subItems(R.id.classic).getVisibility());
        assertEquals(View.VISIBLE, subItems(R.id.zen).getChildAt(2).getVisibility());

        activity.findViewById(R.id.hide_selects).performClick();
        animate();
        assertEquals(View.INVISIBLE, subItems(R.id.zen).getVisibility());
    }

    @Test
    public void subItemsAreStripedFromTheRowTheme() {
        // Sub-items alternate light and dark backgrounds, starting from the row's theme: Classic
        // starts light, Arcade dark.
        int light = activity.getResources().getColor(R.color.white_btn_back);
        int dark = activity.getResources().getColor(R.color.black_btn_back);
        // classic has the light theme, arcade the dark one
        assertEquals(light, background(subItems(R.id.classic).getChildAt(0)));
        assertEquals(dark, background(subItems(R.id.classic).getChildAt(1)));
        assertEquals(light, background(subItems(R.id.classic).getChildAt(2)));
        assertEquals(dark, background(subItems(R.id.arcade).getChildAt(0)));
        assertEquals(light, background(subItems(R.id.arcade).getChildAt(1)));
    }

    @Test
    public void backFromTheSecondPageReturnsToTheFirst() {
        openSecondPage();
        assertEquals("Back", name(R.id.back));
        // The second page replaces the first, so the Classic row is gone until Back is clicked.
        assertNull(activity.findViewById(R.id.classic));
        activity.findViewById(R.id.back).performClick();
        idle();
        assertNull(activity.findViewById(R.id.back));
        assertEquals("Classic", name(R.id.classic));
    }

    @Test
    public void themeTileBecomesTheActiveColourAndThePreviewShowsIt() {
        openSecondPage();
        activity.findViewById(R.id.theme).performClick();
        idle();
        ViewGroup tiles = (ViewGroup) activity.findViewById(R.id.theme_tiles);
        int[] colors = activity.getResources().getIntArray(R.array.theme_color_arr);
        // Theme tiles are laid out four to a row, so n colours need (n + 3) / 4 rows: 10 colours
        // give 3 rows.
        assertEquals((colors.length + 3) / 4, tiles.getChildCount());
        View marked = null;
        View first = ((ViewGroup) tiles.getChildAt(0)).getChildAt(0);
        int shown = 0;
        for (int r = 0; r < tiles.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) tiles.getChildAt(r);
            for (int t = 0; t < row.getChildCount(); t++, shown++) {
                if (row.getChildAt(t).findViewById(R.id.select_item).getVisibility() == View.VISIBLE) {
                    marked = row.getChildAt(t);
                }
            }
        }
        assertEquals(colors.length, shown);
        // Each tile carries its colour as its tag, and the marked one holds the default
        // theme_color_3.
        assertEquals(activity.getResources().getColor(R.color.theme_color_3), marked.getTag());

        // Clicking the first tile makes its colour the active one and moves the mark from the old
        // tile to it.
        first.performClick();
        assertEquals(colors[0], GamePaints.getActiveColor());
        assertEquals(View.VISIBLE, first.findViewById(R.id.select_item).getVisibility());
        assertEquals(View.INVISIBLE, marked.findViewById(R.id.select_item).getVisibility());

        activity.findViewById(R.id.theme_preview).performClick();
        idle();
        FieldDriver preview = gameField();
        // A desactive_cell in the preview shows a tile was played; the active paint then has the
        // picked colour.
        waitUntil(() -> preview.find(CellType.desactive_cell) != null, 3000);
        assertEquals(colors[0], preview.paintColor(CellType.active_cell));

        activity.findViewById(R.id.back_btn).performClick();
        idle();
        // back_btn leads from the preview back to the theme picker.
        assertNotNull(activity.findViewById(R.id.theme_tiles));
    }

    @Test
    public void tapAnimationSwitchSurvivesARestartAndFadesTappedTiles() throws Exception {
        openSecondPage();
        // The setting starts off; the label is matched as written, with two spaces.
        assertEquals("Tap animation:  off", name(R.id.tap_animation));
        activity.findViewById(R.id.tap_animation).performClick();
        assertEquals("Tap animation:  on", name(R.id.tap_animation));

        // a restart: the process's statics are gone, the application starts again
        Field flag = Piano.class.getDeclaredField("needAnimation");
        flag.setAccessible(true);
        // The static is set to false before onCreate runs again, and onCreate sets it back to
        // true, so the setting outlived the static.
        flag.setBoolean(null, false);
        activity.getApplication().onCreate();
        assertTrue(Piano.isNeedAnimation());

        // Back leaves the second page for the first, where the Classic row can be opened.
        activity.onBackPressed();
        idle();
        FieldDriver game = play(R.id.classic, 0);
        game.tapNext();
        // With tap animation on, the tapped tile leaves one fade effect.
        assertEquals(1, game.fadeEffects());
    }

    @Test
    public void leaderboardAndAchievementsRowsOpenTheGamesServiceScreens() {
        openSecondPage();
        activity.findViewById(R.id.leaderborad).performClick();
        // Each row starts an activity for a result whose intent action names the games service
        // screen.
        assertEquals("games.LEADERBOARDS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertEquals("Achievements", name(R.id.more_game));
        activity.findViewById(R.id.more_game).performClick();
        assertEquals("games.ACHIEVEMENTS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aboutRowOpensTheAboutDialog() {
        openSecondPage();
        activity.findViewById(R.id.about).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        // A second click shows the same dialog object again rather than a new one.
        activity.findViewById(R.id.about).performClick();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
    }
}
