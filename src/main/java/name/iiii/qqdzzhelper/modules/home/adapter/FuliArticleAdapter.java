/*
 * Binds article items to the item_fuli_article row, showing only the title and a cover image
 * through a Fresco SimpleDraweeView.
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

public class FuliArticleAdapter extends BaseQuickAdapter<AirticleVO> {
    public FuliArticleAdapter(ArrayList<AirticleVO> data) {
        super(R.layout.item_fuli_article, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirticleVO item) {
        helper.setText(R.id.article_name_tv,item.getTitle());
        SimpleDraweeView mSimpleDraweeView = helper.getView(R.id.article_img);
        String url;
        // If the item has no image URL, a fixed web address is loaded instead, so parsing never
        // sees an empty value.
        if (EmptyUtils.isEmpty(item.getImgUrl())){
            url = "http://www.baidu.com";
        }else {
            url = item.getImgUrl();
        }
        mSimpleDraweeView.setImageURI(Uri.parse(url));
    }
}
