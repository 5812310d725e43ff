/*
 * Binds each article item in a list to the item_article row: the title text, the first
 * space-separated part of its update time, and a cover image loaded into a Fresco
 * SimpleDraweeView.
 */
package name.iiii.qqdzzhelper.modules.home.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.dto.AirticleVO;
import name.iiii.qqdzzhelper.publics.utils.EmptyUtils;

public class ArticleAdapter extends BaseQuickAdapter<AirticleVO> {
    public ArticleAdapter(ArrayList<AirticleVO> data) {
        super(R.layout.item_article, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirticleVO item) {
        helper.setText(R.id.article_name_tv,item.getTitle());
        // Converts the update time to text and keeps only what comes before the first space, so "A
        // B" shows as "A". A value with no space is shown whole, and a null value is shown as
        // "null".
        helper.setText(R.id.article_time_tv,String.valueOf(item.getUpdatedAt()).split(" ")[0]);
        SimpleDraweeView mSimpleDraweeView = helper.getView(R.id.article_img);
        String url;
        // If the image URL is empty, a fixed web address is loaded instead, so Uri.parse always
        // gets a non-empty string.
        if (EmptyUtils.isEmpty(item.getImgUrl())){
            url = "http://www.baidu.com";
        }else {
            url = item.getImgUrl();
        }
        mSimpleDraweeView.setImageURI(Uri.parse(url));
    }
}
