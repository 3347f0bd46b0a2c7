/*
 * Checks ClassicMode's stored best time: 0 when none is saved, a lower time replacing a higher
 * one, each subclass keeping its own, and formatTime giving three decimals and two quotes.
 */
package ua.soltania.piano.classic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ua.soltania.piano.Host;

public class BestTimeTest extends Host {

    @Test
    public void theLowestTimeIsKeptAndTimesShowThreeDecimals() {
        ClassicMode mode = new ClassicFifty();
        assertEquals(0f, mode.getBestTime(), 0f);
        mode.saveBestTime(12.5f);
        // 15 is higher than the stored 12.5, so it is not kept.
        mode.saveBestTime(15f);
        assertEquals(12.5f, mode.getBestTime(), 0f);
        mode.saveBestTime(9.25f);
        assertEquals(9.25f, mode.getBestTime(), 0f);
        assertEquals(0f, new ClassicTwentyFive().getBestTime(), 0f);

        assertEquals("0.000''", mode.formatTime(0));
        assertEquals("12.346''", mode.formatTime(12.3456f));
    }
}
