package ua.soltania.piano.menu;

import java.util.ArrayList;

/**
 * Holds menus that register through ExpandableMenu.setGroup. When one opens, collapseOthers calls
 * onAction on every other member, compared with equals.
 */
public class ExpandableGroup {
	private ArrayList<MenuCallback> items = new ArrayList<MenuCallback>();

	public void add(MenuCallback menuItem) {
		items.add(menuItem);
	}

	public void collapseOthers(MenuCallback item) {
		for (MenuCallback callback : items) {
			if (!callback.equals(item)) {
				callback.onAction();
			}
		}
	}
}
