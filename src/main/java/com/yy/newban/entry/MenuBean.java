package com.yy.newban.entry;

/**
 * One kind of place in the nearby menu: its name (also the search keyword and the tab's text) and
 * its icon.
 */
public class MenuBean {
    private String menuName;
    /**
     * The icon as an int; it is fixed at construction like the name, since there are no setters.
     */
    private int menuIcon;

    /**
     * Both values are set only here, so a menu entry never changes after it is built.
     */
    public MenuBean(String menuName, int menuIcon) {
        this.menuName = menuName;
        this.menuIcon = menuIcon;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getMenuIcon() {
        return menuIcon;
    }
}
