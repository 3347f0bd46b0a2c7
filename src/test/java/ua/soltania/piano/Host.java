package ua.soltania.piano;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import ua.soltania.piano.game.GamePaints;
import ua.soltania.piano.game.views.Field;
import ua.soltania.piano.game.views.FieldDriver;
import ua.soltania.piano.main.MainActivity;

/**
 * Runs the app in Robolectric and plays the host's part where Robolectric has none: media info
 * for MediaPlayer, and the game field's surface (FieldDriver).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        // GamePaints keeps the tile colours in statics for the life of the process
        for (String cache : new String[] {"cachedActiveColor", "cachedInactiveColor"}) {
            java.lang.reflect.Field field = GamePaints.class.getDeclaredField(cache);
            field.setAccessible(true);
            field.setInt(null, -1);
        }
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void pauseGames() {
        FieldDriver.releaseAll();
        // the looper's messages go with the test; animations still listed would wait on them
        ValueAnimator.clearAllAnimations();
    }

    /** Runs the main looper's due work until the condition holds; fails after timeoutMs. */
    public static void waitUntil(BooleanSupplier condition, long timeoutMs) {
        if (!await(condition, timeoutMs)) {
            fail("timed out");
        }
    }

    /** Runs the main looper's due work until the condition holds or timeoutMs pass. */
    public static boolean await(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens a row of the first menu page and clicks its mode (0, 1 or 2). */
    protected FieldDriver play(int row, int mode) {
        View rowView = activity.findViewById(row);
        rowView.performClick();
        ((ViewGroup) rowView.findViewById(R.id.sub_item_container)).getChildAt(mode).performClick();
        idle();
        return gameField();
    }

    /** Gives the shown game field its surface. */
    protected FieldDriver gameField() {
        return new FieldDriver((Field) activity.findViewById(R.id.game_field));
    }

    protected boolean resultShown() {
        return activity.findViewById(R.id.result) != null;
    }

    protected void waitForResult() {
        waitUntil(this::resultShown, 30000);
    }
}
