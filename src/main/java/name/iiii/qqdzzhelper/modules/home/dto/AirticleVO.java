/*
 * Article record kept on the server through Bmob. It inherits Bmob's object metadata from
 * BmobObject and adds four string fields with plain getters and setters. Any field left unset
 * stays null.
 */
package name.iiii.qqdzzhelper.modules.home.dto;

import cn.bmob.v3.BmobObject;

/**
 * 文章
 */
public class AirticleVO extends BmobObject {

    //标题
    private String title;
    //图片地址
    private String imgUrl;
    //文章地址
    private String url;
    //分类
    private String pid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
