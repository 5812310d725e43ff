/*
 * Binds article items to the item_top_kinds row, and shows only the title as a category name.
 */
package name.iiii.qqdzzhelper.modules.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.dto.AirticleVO;

public class TopKindsAdapter extends BaseQuickAdapter<AirticleVO> {
    public TopKindsAdapter(ArrayList<AirticleVO> data) {
        super(R.layout.item_top_kinds, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirticleVO item) {
        helper.setText(R.id.kind_name_tv,item.getTitle());
    }
}
