package ua.soltania.piano;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ua.soltania.piano.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void startShowsTheFirstMenuPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] rows = {R.id.classic, R.id.zen, R.id.relay, R.id.arcade, R.id.rush, R.id.arcade_plus, R.id.next_menu};
        String[] names = {"Classic", "Zen", "Relay", "Arcade", "Rush", "Arcade plus", "More"};
        for (int i = 0; i < rows.length; i++) {
            TextView name = (TextView) activity.findViewById(rows[i]).findViewById(R.id.item_name);
            assertEquals(names[i], name.getText().toString());
        }
    }
}
