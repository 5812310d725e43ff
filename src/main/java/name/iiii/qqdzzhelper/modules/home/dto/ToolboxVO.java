/*
 * Immutable toolbox entry made of an id, a title and an icon. The icon is an int resource id, not
 * a URL.
 */
package name.iiii.qqdzzhelper.modules.home.dto;

/**
 * 工具箱条目
 */
public class ToolboxVO {

    private String id;
    private String title;
    private int icon;

    public ToolboxVO(String id, String title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
