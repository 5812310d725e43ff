/*
 * Binds each score-task item to the item_get_score row, and its only visible field is the title.
 */
package name.iiii.qqdzzhelper.modules.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.dto.GetScoreVO;

public class GetScoreAdapter extends BaseQuickAdapter<GetScoreVO> {
    public GetScoreAdapter(ArrayList<GetScoreVO> data) {
        super(R.layout.item_get_score, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetScoreVO item) {
        helper.setText(R.id.item_get_score_name_tv,item.getTitle());
    }
}
