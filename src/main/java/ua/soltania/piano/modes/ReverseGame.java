/*
 * Arcade mode using the reverce_game layout at 1/4/17 ≈ 0.0147, titled with R.string.reverse.
 */
package ua.soltania.piano.modes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;
import ua.soltania.piano.game.views.Field;
import ua.soltania.piano.main.MainActivity;

/**
 * Differs from ModeGame only in its layout and its speed.
 */
public class ReverseGame extends ModeGame {
    @Override
    protected String getTitle() {
        return Piano.getContext().getResources().getString(R.string.reverse);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        rootView = inflater.inflate(R.layout.reverce_game, container, false);
        field = (Field) rootView.findViewById(R.id.game_field);
        field.setOnInitListener(this);
        scoreView = (TextView) rootView.findViewById(R.id.score);
        scoreView.setText("");
        return rootView;
    }
    @Override
    public float getSpeed() {
            return  1f / Piano.getRows() / 17;
    }

    @Override
    protected String getFragmentName() {
        return ReverseGame.class.getCanonicalName();
    }
}
