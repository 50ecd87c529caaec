package app.editor;

/**
 * One greeting category: its icon url, the server's key, the shown name and how many cards to load.
 */
public final class CategoryItem {
    public final String iconPath;
    public final String category;
    public final String name;
    public final int count;

    public CategoryItem(String iconPath, String category, String name, int count) {
        this.iconPath = iconPath;
        this.category = category;
        this.name = name;
        this.count = count;
    }
}
