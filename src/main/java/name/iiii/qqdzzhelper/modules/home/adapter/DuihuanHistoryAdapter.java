/*
 * Fills each row of a list of exchange-history entries with its title, creation time, cost with a
 * minus sign in front, and key, each labelled by a fixed prefix.
 */
package name.iiii.qqdzzhelper.modules.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.dto.DuihuanHistoryVO;

public class DuihuanHistoryAdapter extends BaseQuickAdapter<DuihuanHistoryVO> {
    public DuihuanHistoryAdapter(ArrayList<DuihuanHistoryVO> data) {
        super(R.layout.item_duihuan_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DuihuanHistoryVO item) {
        // Each setText returns the same holder, so the four text fields are set through one
        // chained call.
        helper.setText(R.id.duihuan_title_tv,item.getTitle())
                .setText(R.id.duihuan_time_tv,"时间："+item.getCreatedAt())
                .setText(R.id.duihuan_price_tv,"-"+item.getCostPrice())
                .setText(R.id.duihuan_key_tv,"卡密："+item.getKey());
    }
}
