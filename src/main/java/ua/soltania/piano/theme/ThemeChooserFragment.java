/*
 * Shows the theme colours from a resource array as clickable tiles in groups of four and marks the
 * tile that matches the current active colour. It also lets the user open a preview of the board.
 * Tile clicks, preview clicks and the back button are handled by separate listener classes. Those
 * listeners read the activity, previewText and selectedTile fields through package access. Each
 * tile keeps its colour in its tag, which the tile listener reads back when clicked.
 */
package ua.soltania.piano.theme;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ua.soltania.piano.R;
import ua.soltania.piano.game.GamePaints;
import ua.soltania.piano.main.MainActivity;

public class ThemeChooserFragment extends Fragment {
    MainActivity activity;
    private View rootView;
    private LinearLayout tilesLayout;
    TextView previewText;
    /**
     * Tile currently marked; it stays null if no colour in the array equals the active colour.
     */
    View selectedTile;
    private View.OnClickListener tileClickListener = new ThemeTileClickListener(this);

    private void fillTiles(LayoutInflater inflater) {
        int activeColor = GamePaints.getActiveColor();
        TypedArray array = getResources().obtainTypedArray(R.array.theme_color_arr);

        // tiles are grouped four per row layout
        LinearLayout row = null;
        // Every fourth index starts a new row, and the previous row is attached to tilesLayout at
        // that point: tiles 0-3 share one row, 4-7 the next. The last row is attached after the loop.
        for (int i = 0; i < array.length(); i++) {
            if (i % 4 == 0) {
                if (row != null) {
                    tilesLayout.addView(row);
                }
                row = createRow();
            }
            View itemView = createTileView(inflater);
            // An undefined array entry falls back to no_theme_color.
            int color = array.getColor(i, getResources().getColor(R.color.no_theme_color));
            // If several entries equal the active colour, each gets its mark shown, but only the
            // last one ends up as selectedTile.
            if (color == activeColor) {
                selectedTile = itemView;
                itemView.findViewById(R.id.select_item).setVisibility(View.VISIBLE);
            }
            itemView.setTag(color);
            itemView.setBackgroundColor(color);
            itemView.setOnClickListener(tileClickListener);

            if (row != null) {
                row.addView(itemView);
            }
        }
        if (row != null) {
            tilesLayout.addView(row);
        }
        // The TypedArray must be recycled once all colours have been read.
        array.recycle();
    }

    private View createTileView(LayoutInflater inflater) {
        // Inflated without a parent, so the weighted layout params are set here to let each tile
        // share its group's space with its siblings.
        View view = inflater.inflate(R.layout.item_of_theme_choser, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    private void setupBackButton() {
        rootView.findViewById(R.id.back_btn).setOnClickListener(new ThemeBackClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before fillTiles, because createRow uses it as the context for new layouts.
        activity = (MainActivity) getActivity();
        rootView = inflater.inflate(R.layout.fragment_theme_choser, container, false);
        tilesLayout = (LinearLayout) rootView.findViewById(R.id.theme_tiles);
        previewText = (TextView) rootView.findViewById(R.id.theme_preview);

        fillTiles(inflater);

        setupPreviewClick();
        setupBackButton();

        return rootView;
    }

    private void setupPreviewClick() {
        previewText.setOnClickListener(new ThemePreviewClickListener(this));
    }

    private LinearLayout createRow() {
        LinearLayout row = new LinearLayout(activity);
        // Tiles inside a group stack vertically, and weight 1 gives each group an equal share of
        // tilesLayout.
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return row;
    }
}
