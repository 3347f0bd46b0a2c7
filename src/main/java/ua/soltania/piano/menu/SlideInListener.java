package ua.soltania.piano.menu;

import android.view.View;

/**
 * Listener for one sub item's slide in. It holds that item's view and its menu.
 */
class SlideInListener implements com.b.a.b {
	final ExpandableMenu owner;
	final View view;

	SlideInListener(ExpandableMenu expandableMenu, View view) {
		this.owner = expandableMenu;
		this.view = view;
	}

	@Override
	public void c(com.b.a.a animation) {
	}

	@Override
	public void b(com.b.a.a animation) {
		view.clearAnimation();
	}

	@Override
	public void a(com.b.a.a animation) {
		view.setVisibility(View.VISIBLE);

	}

}
