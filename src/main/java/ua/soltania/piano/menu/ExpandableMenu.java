/*
 * A menu button whose click opens a container of sub-item views that slide in from one side, one
 * after another. The sub-item views are the container's children, taken once in the constructor,
 * and addItem binds each MenuItem to the next unbound child in order. Items slide in only after
 * every child is bound, and pendingHide records that they are out. onAction, called by an
 * ExpandableGroup when another member opens, slides them back out only if this menu is expanded.
 */
package ua.soltania.piano.menu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

import ua.soltania.piano.R;
import ua.soltania.piano.main.MainActivity;

public class ExpandableMenu implements View.OnClickListener, MenuCallback {
	private View rootView;
	private ArrayList items = new ArrayList();
	/**
	 * Read by addItem when it binds an item, so the theme must be applied before items are added.
	 */
	private boolean isBlackTheme = false;
	private boolean fromRight = false;
	MainActivity activity;
	final LinearLayout subItemContainer;
	private ExpandableGroup controller;
	ArrayList subItems = new ArrayList();
	/**
	 * True from slideIn until the next onAction slides the items out.
	 */
	private boolean pendingHide = false;

	public ExpandableMenu(View rootView, MainActivity activity) {
		this.rootView = rootView;
		this.activity = activity;
		this.subItemContainer = (LinearLayout) rootView.findViewById(R.id.sub_item_container);
		collectSubItems();
		this.rootView.setOnClickListener(this);
	}

	private void collectSubItems() {
		int childCount = subItemContainer.getChildCount();
		for (int i = 0; i < childCount; i++) {
			subItems.add(subItemContainer.getChildAt(i));
		}
	}

	// Sub items slide in one after another, each delayed by 100 ms
	private void slideIn() {
		for (int i = 0; i < subItems.size(); i++) {
			View view = (View) subItems.get(i);
			ObjectAnimator foldingAnimator;
			if (fromRight) {
				// Starts one root width to the right and ends at the laid-out position; the else
				// branch starts one width to the left.
				foldingAnimator = ObjectAnimator.ofFloat(view, "translationX", getSlideDistance(), 0);
			} else {
				foldingAnimator = ObjectAnimator.ofFloat(view, "translationX", getSlideDistance() * -1, 0);
			}
			foldingAnimator.start();
			view.clearAnimation();
			view.setVisibility(View.VISIBLE);
			// Hidden until its animation starts, when SlideInListener shows it again.
			view.setVisibility(View.INVISIBLE);
			// With four items the start delays are 0, 100, 200 and 300 ms.
			foldingAnimator.setStartDelay(i * 100);
			foldingAnimator.addListener(new SlideInListener(this, view));
			foldingAnimator.start();
		}
	}

	private void slideOut() {
		for (int i = 0; i < subItems.size(); i++) {
			View view = (View) subItems.get(i);
			ObjectAnimator foldingAnimator;
			if (fromRight) {
				foldingAnimator = ObjectAnimator.ofFloat(view, "translationX", 0, getSlideDistance());
			} else {
				foldingAnimator = ObjectAnimator.ofFloat(view, "translationX", 0, getSlideDistance() * -1);
			}
			foldingAnimator.start();
			view.clearAnimation();
			foldingAnimator.setStartDelay(i * 100);
			// The index lets the last item's listener hide the whole container.
			foldingAnimator.addListener(new SlideOutListener(this, view, i));
			foldingAnimator.start();
		}
	}

	@Override
	public void onAction() {
		// Does nothing while the items are not out, so collapsing a closed menu has no effect.
		if (pendingHide) {
			slideOut();
			pendingHide = false;
		}
	}

	public void addItem(MenuItem menuItem) {
		// Once every child is bound, further items are ignored.
		if (items.size() != subItems.size()) {
			items.add(menuItem);
			View view = (View) subItems.get(items.size() - 1);
			TextView textView = (TextView) ((RelativeLayout) view).getChildAt(0);
			// Items alternate colours. On a light menu the 1st, 3rd and later odd items are light
			// and the even ones dark; a dark menu reverses this.
			if (items.size() % 2 == 0 && isBlackTheme || items.size() % 2 == 1 && !isBlackTheme) {
				ThemeHelper.applyLight(view, textView.getId());
			} else {
				ThemeHelper.applyDark(view, textView.getId());
			}
			textView.setText(menuItem.titleRes);
			// ItemClickListener reads this tag to learn which fragment to open.
			view.setTag(menuItem);
			view.setOnClickListener(new ItemClickListener(this));
		}
	}

	public void setGroup(ExpandableGroup expandableGroup) {
		controller = expandableGroup;
		controller.add(this);
	}

	public void applyLightTheme() {
		isBlackTheme = false;
		ThemeHelper.applyLight(rootView, R.id.item_name);
	}

	public void applyDarkTheme() {
		isBlackTheme = true;
		ThemeHelper.applyDark(rootView, R.id.item_name);
	}

	public void slideFromLeft() {
		fromRight = false;

	}

	public void slideFromRight() {
		fromRight = true;
	}

	public int getSlideDistance() {
		// Zero until the root view has been laid out.
		return rootView.getWidth();
	}

	@Override
	public void onClick(View v) {
		// Shown before any slide so the items can appear; SlideOutListener hides it again after
		// the last item leaves.
		subItemContainer.setVisibility(View.VISIBLE);
		if (controller != null) {
			controller.collapseOthers(this);
		}
		// If fewer items are bound than there are children, the container is shown but nothing
		// slides in.
		if (items.size() == subItems.size()) {
			pendingHide = true;
			slideIn();
		}
	}

}
