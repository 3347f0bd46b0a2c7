/*
 * Applies the clicked tile's colour as the active game colour and tints the preview text with it.
 * It then moves the selection mark from the previously selected tile to the clicked one.
 */
package ua.soltania.piano.theme;

import android.view.View;

import ua.soltania.piano.R;
import ua.soltania.piano.game.GamePaints;

class ThemeTileClickListener implements View.OnClickListener {

    final ThemeChooserFragment owner;

    ThemeTileClickListener(ThemeChooserFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the Integer colour that fillTiles stored on the tile.
        int color = (Integer) v.getTag();
        GamePaints.setActiveColor(color);
        owner.previewText.setTextColor(color);

        owner.selectedTile.findViewById(R.id.select_item).setVisibility(View.INVISIBLE);
        owner.selectedTile = v;
        owner.selectedTile.findViewById(R.id.select_item).setVisibility(View.VISIBLE);
    }
}
