/*
 * Priced item read through Bmob. It holds a name, a title, a boxed price and a boxed pay type.
 */
package name.iiii.qqdzzhelper.modules.home.dto;

import cn.bmob.v3.BmobObject;

/**
 * 兑换价格
 */
public class PriceVO extends BmobObject {

    //名称
    private String name;
    //价格
    private Integer price;
    //标题
    private String title;
    //支付类型
    private Integer payType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Boxed, so null is possible. Compare it with a user's score only after a null check.
     */
    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }
}
