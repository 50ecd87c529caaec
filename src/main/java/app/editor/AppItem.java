package app.editor;

/**
 * One promoted app: its store link, package, icon url and name.
 */
public final class AppItem {
    public final String url;
    public final String packageName;
    public final String iconPath;
    public final String label;

    public AppItem(String url, String packageName, String iconPath, String label) {
        this.url = url;
        this.packageName = packageName;
        this.iconPath = iconPath;
        this.label = label;
    }
}
