/*
 * A Field that places rows from the bottom: fill 0 puts a row's top at height minus cellHeight.
 * Height 800, cellHeight 200 and fill 0.5 give 200. Drawing and touch both follow the flip.
 */
package ua.soltania.piano.game.views;

import android.content.Context;
import android.util.AttributeSet;

import ua.soltania.piano.game.cells.Column;

public class GameFieldReverce extends Field {

    public GameFieldReverce(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GameFieldReverce(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameFieldReverce(Context context) {
        super(context);
    }

    @Override
    public float getCellTop(Column column) {
        return (1 - column.getFill()) * height - cellHeight;
    }
}
