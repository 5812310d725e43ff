/*
 * Carousel entry read through Bmob. It holds three strings on top of BmobObject's metadata, and
 * each string stays null unless it is set.
 */
package name.iiii.qqdzzhelper.modules.home.dto;

import cn.bmob.v3.BmobObject;

/**
 * 首页轮播图
 */
public class BannerVO extends BmobObject {

    //标题
    private String title;
    //图片地址
    private String imgUrl;
    //跳转地址
    private String url;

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
}
