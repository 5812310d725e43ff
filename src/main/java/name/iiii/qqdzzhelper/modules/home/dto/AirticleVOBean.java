/*
 * Immutable article row for the home list. All six strings are fixed in the constructor and
 * exposed through getters only, so a row cannot change after it is built.
 */
package name.iiii.qqdzzhelper.modules.home.dto;

/**
 * 首页文章列表用的文章数据，可以来自数据库缓存或服务器
 */
public class AirticleVOBean {

    private String id;
    private String title;
    private String imgUrl;
    private String url;
    private String pid;
    private String time;

    /**
     * Stores the arguments exactly as given, with no null checks. Here the timestamp is called
     * time, whereas the cache entities call it createdAt.
     */
    public AirticleVOBean(String id, String title, String imgUrl, String url, String pid, String time) {
        this.id = id;
        this.title = title;
        this.imgUrl = imgUrl;
        this.url = url;
        this.pid = pid;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getPid() {
        return pid;
    }

    public String getTime() {
        return time;
    }
}
