/*
 * Builds the second menu page with six entries: back, theme, tap animation, leaderboard,
 * achievements and about. Each entry is found by id, given a light or dark theme, labelled and
 * handed a click listener that holds this fragment. The listeners reach the host through the
 * package-visible activity field, which onCreateView sets before any setup runs. The tap-animation
 * entry later relabels itself through getTapAnimationLabel.
 */
package ua.soltania.piano.menu;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;
import ua.soltania.piano.main.MainActivity;

public class SecondPageMenuFragment extends Fragment {

    private View rootView;
    /**
     * This field is package-visible so the click listeners in this package can call the host
     * activity. It stays null until onCreateView runs.
     */
    MainActivity activity;

    /**
     * The label is the tap_animation string followed directly by the on or off string, chosen by
     * Piano.isNeedAnimation(). It is read again on every call, so after a toggle it shows the new
     * state.
     */
    final String getTapAnimationLabel() {
        final String tapLabel = Piano.getContext().getResources().getString(R.string.tap_animation);
        return tapLabel + (Piano.isNeedAnimation()
                ? Piano.getContext().getResources().getString(R.string.on)
                : Piano.getContext().getResources().getString(R.string.off));
    }

    private void setupLeaderboardButton() {
        View item = rootView.findViewById(R.id.leaderborad);
        item.setOnClickListener(new LeaderboardClickListener(this));
        ThemeHelper.applyDark(item, R.id.item_name);
        TextView nameView = (TextView) item.findViewById(R.id.item_name);
        nameView.setText(R.string.leaderborad);
    }

    private void setupAchievementsButton() {
        View item = rootView.findViewById(R.id.more_game);
        ThemeHelper.applyLight(item, R.id.item_name);
        item.setOnClickListener(new AchievementsClickListener(this));
        TextView nameView = (TextView) item.findViewById(R.id.item_name);
        nameView.setText(R.string.achievements);
    }

    private void setupAboutButton() {
        View item = rootView.findViewById(R.id.about);
        ThemeHelper.applyDark(item, R.id.item_name);
        // The dialog is built once each time the view is created and is reused on every click of
        // the About entry.
        final Dialog aboutDialog = new Dialog(getActivity());
        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of it.
        aboutDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the fragment_about layout visible.
        aboutDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        aboutDialog.setTitle("About");
        aboutDialog.setContentView(R.layout.fragment_about);
        item.setOnClickListener(new AboutClickListener(this, aboutDialog));
        TextView nameView = (TextView) item.findViewById(R.id.item_name);
        nameView.setText(R.string.about);
    }

    private void setupBackButton() {
        View item = rootView.findViewById(R.id.back);
        item.setOnClickListener(new BackClickListener(this));
        ThemeHelper.applyLight(item, R.id.item_name);
        TextView nameView = (TextView) item.findViewById(R.id.item_name);
        nameView.setText(R.string.back);
    }

    private void setupThemeButton() {
        View item = rootView.findViewById(R.id.theme);
        item.setOnClickListener(new ThemeClickListener(this));
        ThemeHelper.applyDark(item, R.id.item_name);
        TextView nameView = (TextView) item.findViewById(R.id.item_name);
        nameView.setText(R.string.theme);
    }

    private void setupTapAnimationButton() {

        View item = rootView.findViewById(R.id.tap_animation);
        ThemeHelper.applyLight(item, R.id.item_name);
        TextView nameView = (TextView) item.findViewById(R.id.item_name);
        nameView.setText(getTapAnimationLabel());
        // The entry's own view is passed in so that the listener can find and rewrite this item's
        // label after a toggle.
        item.setOnClickListener(new TapAnimationClickListener(this, item));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_menu_second_page, container, false);
        // Set before the setup methods so that the listeners built there can rely on it once
        // clicked.
        activity = (MainActivity) getActivity();
        setupBackButton();
        setupThemeButton();
        setupTapAnimationButton();
        setupLeaderboardButton();
        setupAchievementsButton();
        setupAboutButton();
        return rootView;
    }
}
