/*
 * Binds home-page article beans to the same item_article layout that ArticleAdapter uses, filling
 * in the title, the date part of the time, and a cover image.
 */
package name.iiii.qqdzzhelper.modules.home.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.dto.AirticleVOBean;
import name.iiii.qqdzzhelper.publics.utils.EmptyUtils;

public class HomeArticleAdapter extends BaseQuickAdapter<AirticleVOBean> {
    public HomeArticleAdapter(ArrayList<AirticleVOBean> data) {
        super(R.layout.item_article, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirticleVOBean item) {
        helper.setText(R.id.article_name_tv,item.getTitle());
        // The time is turned into text and split on spaces, and the part before the first space is
        // kept, so "A B" shows as "A".
        helper.setText(R.id.article_time_tv,String.valueOf(item.getTime()).split(" ")[0]);
        SimpleDraweeView mSimpleDraweeView = helper.getView(R.id.article_img);
        String url;
        // If the item has no image URL, a fixed web address is used instead, so the view always
        // receives a parsed Uri.
        if (EmptyUtils.isEmpty(item.getImgUrl())){
            url = "http://www.baidu.com";
        }else {
            url = item.getImgUrl();
        }
        mSimpleDraweeView.setImageURI(Uri.parse(url));
    }
}
