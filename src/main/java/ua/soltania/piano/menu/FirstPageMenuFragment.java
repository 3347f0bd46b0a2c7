/*
 * Builds the first menu page, on which six entries are ExpandableMenus of three game modes each.
 * Each MenuItem pairs a fragment's canonical class name with a label resource. A hide-selects
 * entry is also an ExpandableMenu but has no items, and a "more" entry opens the second page.
 * Every ExpandableMenu is joined to one shared ExpandableGroup. After setup, onCreateView groups
 * the entries into four left/right pairs, then runs the show or hide animation chosen by the flags
 * newInstance wrote.
 */
package ua.soltania.piano.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;
import ua.soltania.piano.bonus.BombGame;
import ua.soltania.piano.bonus.DoubleGame;
import ua.soltania.piano.bonus.LightningGame;
import ua.soltania.piano.classic.ClassicFifty;
import ua.soltania.piano.classic.ClassicPro;
import ua.soltania.piano.classic.ClassicTwentyFive;
import ua.soltania.piano.relay.Level10Fragment;
import ua.soltania.piano.relay.Level12Fragment;
import ua.soltania.piano.relay.Level8Fragment;
import ua.soltania.piano.main.MainActivity;
import ua.soltania.piano.mode.NormalGameMode;
import ua.soltania.piano.mode.ReverseGameMode;
import ua.soltania.piano.mode.SlowerGameMode;
import ua.soltania.piano.modes.FasterGame;
import ua.soltania.piano.modes.NormalGame;
import ua.soltania.piano.modes.ReverseGame;
import ua.soltania.piano.timed.ProGameFragment;
import ua.soltania.piano.timed.TimedGame15Fragment;
import ua.soltania.piano.timed.TimedGame30Fragment;

public class FirstPageMenuFragment extends Fragment {
    private View rootView;
    private View classicView;
    private View zenView;
    private View arcadeView;
    MainActivity activity;
    private View nextMenuView;
    private View hideSelectsView;
    private View arcadePlusView;
    private View relayView;
    private View rushView;
    /**
     * This single group is passed through setGroup to every ExpandableMenu built on this page,
     * including the hide-selects one.
     */
    private ExpandableGroup selectionHandler = new ExpandableGroup();
    /**
     * A raw list of two-element View arrays, with the left button first; animateButtonPair and
     * showButtonsAnimation cast each element back to View[].
     */
    private ArrayList buttonPairs;

    /**
     * The hide-selects entry is an ExpandableMenu with no items. Its label is hidden and its
     * picture is set to the close_sub_menu drawable.
     */
    private void setupHideSelects() {
        hideSelectsView = rootView.findViewById(R.id.hide_selects);
        ThemeHelper.applyDark(hideSelectsView, R.id.item_name);
        ExpandableMenu menu = new ExpandableMenu(hideSelectsView, activity);
        menu.setGroup(selectionHandler);
        hideSelectsView.findViewById(R.id.item_name)
                .setVisibility(View.GONE);

        ((ImageView) hideSelectsView.findViewById(R.id.item_picture))
                .setImageResource(R.drawable.close_sub_menu);
    }

    /**
     * The arcade entry is the right half of the first pair, so its items slide from the right.
     * Like the other right-side entries, it uses the opposite theme from its left partner (light
     * classic, dark arcade).
     */
    private void setupArcade() {
        arcadeView = rootView.findViewById(R.id.arcade);
        ExpandableMenu arcadeMenu = new ExpandableMenu(arcadeView, activity);
        arcadeMenu.setGroup(selectionHandler);
        arcadeMenu.applyDarkTheme();
        arcadeMenu.slideFromRight();
        arcadeMenu.addItem(new MenuItem(NormalGame.class.getCanonicalName(),
                R.string.normal));
        arcadeMenu.addItem(new MenuItem(FasterGame.class.getCanonicalName(),
                R.string.faster));
        arcadeMenu.addItem(new MenuItem(ReverseGame.class.getCanonicalName(),
                R.string.reverse));
        ThemeHelper.applyDark(arcadeView, R.id.item_name);
        TextView nameView = (TextView) arcadeView.findViewById(R.id.item_name);
        nameView.setText(R.string.arcade);
    }

    /**
     * The rush entry is light and slides from the right, while its left partner zen is dark.
     */
    private void setupRush() {
        rushView = rootView.findViewById(R.id.rush);
        ExpandableMenu rushMenu = new ExpandableMenu(rushView, activity);
        rushMenu.setGroup(selectionHandler);
        rushMenu.applyLightTheme();
        rushMenu.slideFromRight();
        rushMenu.addItem(new MenuItem(SlowerGameMode.class.getCanonicalName(),
                R.string.slower));
        rushMenu.addItem(new MenuItem(NormalGameMode.class.getCanonicalName(),
                R.string.normal));
        rushMenu.addItem(new MenuItem(ReverseGameMode.class.getCanonicalName(),
                R.string.reverse));
        ThemeHelper.applyLight(rushView, R.id.item_name);
        TextView nameView = (TextView) rushView.findViewById(R.id.item_name);
        nameView.setText(R.string.rush);
    }

    /**
     * The arcade-plus entry is dark and slides from the right, while its left partner relay is
     * light.
     */
    private void setupArcadePlus() {
        arcadePlusView = rootView.findViewById(R.id.arcade_plus);
        ExpandableMenu arcadePlusMenu = new ExpandableMenu(arcadePlusView, activity);
        arcadePlusMenu.setGroup(selectionHandler);
        arcadePlusMenu.applyDarkTheme();
        arcadePlusMenu.slideFromRight();
        arcadePlusMenu.addItem(new MenuItem(BombGame.class.getCanonicalName(),
                R.string.bomb));
        arcadePlusMenu.addItem(new MenuItem(LightningGame.class.getCanonicalName(),
                R.string.lightning));
        arcadePlusMenu.addItem(new MenuItem(DoubleGame.class.getCanonicalName(),
                R.string.double_str));
        ThemeHelper.applyDark(arcadePlusView, R.id.item_name);
        TextView nameView = (TextView) arcadePlusView.findViewById(R.id.item_name);
        nameView.setText(R.string.arcade_plus);
    }

    /**
     * Unlike the others, this entry is not expandable: a click goes to NextPageClickListener,
     * which asks the activity to showMenu.
     */
    private void setupNextMenu() {
        nextMenuView = rootView.findViewById(R.id.next_menu);
        nextMenuView.setOnClickListener(new NextPageClickListener(this));
        ThemeHelper.applyLight(nextMenuView, R.id.item_name);
        TextView nameView = (TextView) nextMenuView.findViewById(R.id.item_name);
        nameView.setText(R.string.more);
    }

    /**
     * The relay entry is the left half of the third pair, so it slides from the left and is light,
     * facing the dark arcade-plus entry.
     */
    private void setupRelay() {
        relayView = rootView.findViewById(R.id.relay);
        ExpandableMenu relayMenu = new ExpandableMenu(relayView, activity);
        relayMenu.setGroup(selectionHandler);
        relayMenu.applyLightTheme();
        relayMenu.slideFromLeft();
        relayMenu.addItem(new MenuItem(Level8Fragment.class.getCanonicalName(),
                R.string.eight_time));
        relayMenu.addItem(new MenuItem(Level10Fragment.class.getCanonicalName(),
                R.string.ten_time));
        relayMenu.addItem(new MenuItem(Level12Fragment.class.getCanonicalName(),
                R.string.twelve_time));
        ThemeHelper.applyLight(relayView, R.id.item_name);
        TextView nameView = (TextView) relayView.findViewById(R.id.item_name);
        nameView.setText(R.string.relay);
    }

    /**
     * The classic entry opens the three classic modes (25, 50 and pro). Each item carries the
     * canonical name of the fragment that runs that mode.
     */
    private void setupClassic() {
        classicView = rootView.findViewById(R.id.classic);
        ExpandableMenu classicMenu = new ExpandableMenu(classicView, activity);
        classicMenu.setGroup(selectionHandler);
        classicMenu.applyLightTheme();
        classicMenu.slideFromLeft();
        classicMenu.addItem(new MenuItem(ClassicTwentyFive.class.getCanonicalName(),
                R.string.tventy_five));
        classicMenu.addItem(new MenuItem(ClassicFifty.class.getCanonicalName(),
                R.string.fifty));
        classicMenu.addItem(new MenuItem(ClassicPro.class.getCanonicalName(),
                R.string.pro));
        TextView nameView = (TextView) classicView.findViewById(R.id.item_name);
        nameView.setText(R.string.classic);
    }

 /**
  * The fragment is created through Fragment.instantiate with the app context. Each flag is true
  * only for its matching AnimationType, so at most one is set; a value matching neither leaves
  * both false, and then no animation runs.
  */
 public static FirstPageMenuFragment newInstance(AnimationType animationType) {
     FirstPageMenuFragment menuFragment =
            (FirstPageMenuFragment)
                    instantiate(Piano.getContext(),
                            FirstPageMenuFragment.class.getCanonicalName());
        Bundle args = new Bundle();
        args.putBoolean("shown_anim", animationType == AnimationType.with_show_animation);
        args.putBoolean("hide_anim", animationType == AnimationType.with_hide_animation);
        menuFragment.setArguments(args);
        return menuFragment;
    }

    /**
     * Hides the pair at startIndex. It loads both hide animations, and only the right one gets a
     * listener, which calls back here with startIndex + 1 when it ends. An index at or past size()
     * stops the chain, so a call with 4 does nothing.
     */
    void animateButtonPair(int startIndex) {
        if (startIndex < buttonPairs.size()) {
            View[] correntPair = (View[]) buttonPairs.get(startIndex);
            Animation animatonLeft =
                    AnimationUtils.loadAnimation(activity, R.anim.start_btn_hide_left);
            Animation animationRight =
                    AnimationUtils.loadAnimation(activity, R.anim.start_btn_hide_right);
            correntPair[0].setAnimation(animatonLeft);
            correntPair[1].setAnimation(animationRight);
            animationRight.setAnimationListener(new ButtonPairAnimationListener(this, correntPair, startIndex));
            animatonLeft.start();
            animationRight.start();
        }
    }

    /**
     * Must run after every setup method, because it reads the view fields they fill; otherwise the
     * pairs would hold null views. The order of the list sets the order of both animations.
     */
    private void groupButtonPairs() {
        buttonPairs = new ArrayList();
        View[] pair1 = new View[2];
        pair1[0] = classicView;
        pair1[1] = arcadeView;
        buttonPairs.add(pair1);

        View[] pair2 = new View[2];
        pair2[0] = zenView;
        pair2[1] = rushView;
        buttonPairs.add(pair2);
        View[] pair3 = new View[2];
        pair3[0] = relayView;
        pair3[1] = arcadePlusView;
        buttonPairs.add(pair3);
        View[] pair4 = new View[2];
        pair4[0] = hideSelectsView;
        pair4[1] = nextMenuView;
        buttonPairs.add(pair4);
    }

    /**
     * Анимация появления кнопок меню, пара за парой.
     */
    private void showButtonsAnimation() {
        // Every pair starts in this one loop, but each is delayed by 300 ms per index: pair 0 at 0
        // ms, pair 1 at 300, pair 2 at 600 and pair 3 at 900.
        for (int i = 0; i < buttonPairs.size(); i++) {
            View[] correntPair = (View[]) buttonPairs.get(i);
            Animation animatonLeft =
                    AnimationUtils.loadAnimation(activity, R.anim.start_btn_show_left);
            Animation animationRight =
                    AnimationUtils.loadAnimation(activity, R.anim.start_btn_show_right);
            correntPair[0].setAnimation(animatonLeft);
            correntPair[1].setAnimation(animationRight);
            animatonLeft.setStartOffset(i * 300);
            animationRight.setStartOffset(i * 300);
            animatonLeft.start();
            animationRight.start();
        }
    }

    /**
     * The zen entry is the left half of the second pair: dark, sliding from the left, with the
     * time-limited modes (15, 30 and pro) as its items.
     */
    private void setupZen() {
        zenView = rootView.findViewById(R.id.zen);
        ExpandableMenu zenMenu = new ExpandableMenu(zenView, activity);
        zenMenu.setGroup(selectionHandler);
        zenMenu.applyDarkTheme();
        zenMenu.slideFromLeft();
        zenMenu.addItem(new MenuItem(TimedGame15Fragment.class.getCanonicalName(),
                R.string.fifteen_time));
        zenMenu.addItem(new MenuItem(TimedGame30Fragment.class.getCanonicalName(),
                R.string.thirty_time));
        zenMenu.addItem(new MenuItem(ProGameFragment.class.getCanonicalName(),
                R.string.pro));
        ThemeHelper.applyDark(zenView, R.id.item_name);
        TextView nameView = (TextView) zenView.findViewById(R.id.item_name);
        nameView.setText(R.string.zen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_menu_first_page, container, false);
        // Must be set before the setup methods, since every ExpandableMenu and
        // NextPageClickListener relies on it.
        activity = (MainActivity) getActivity();

        setupClassic();
        setupZen();
        setupRelay();
        setupHideSelects();
        setupArcade();
        setupRush();
        setupArcadePlus();
        setupNextMenu();
        groupButtonPairs();
        // Removing each flag after use means a later onCreateView on this same fragment instance
        // finds no flag and shows the buttons without animating again.
        if (getArguments().getBoolean("shown_anim", false)) {
           getArguments().remove("shown_anim");
            showButtonsAnimation();
        } else if (getArguments().getBoolean("hide_anim", false)) {
            getArguments().remove("hide_anim");
            // Only pair 0 is started here; each following pair is started by
            // ButtonPairAnimationListener when the previous one ends.
            animateButtonPair(0);
        }
        return rootView;
    }
}
