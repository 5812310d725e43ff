/*
 * Reuses the exchange-history row layout to show score changes. It hides the key field and puts a
 * plus or minus sign in front of the score, depending on the item's state.
 */
package name.iiii.qqdzzhelper.modules.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.dto.MyScoreHistoryVO;

public class MyScoreHistoryAdapter extends BaseQuickAdapter<MyScoreHistoryVO> {
    public MyScoreHistoryAdapter(ArrayList<MyScoreHistoryVO> data) {
        super(R.layout.item_duihuan_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyScoreHistoryVO item) {
        helper.setText(R.id.duihuan_title_tv,item.getTitle());
        helper.setText(R.id.duihuan_time_tv,"时间："+item.getCreatedAt());
        // The key text view belongs to the shared layout but does not apply to score entries, so
        // it is removed from the layout with GONE.
        helper.getView(R.id.duihuan_key_tv).setVisibility(View.GONE);
        // A state of 0 shows the score as a gain, such as "+10". Any other state shows it as a
        // deduction, such as "-10".
        if (item.getState().intValue()==0){
            helper.setText(R.id.duihuan_price_tv,"+"+item.getScore());
        }else {
            helper.setText(R.id.duihuan_price_tv,"-"+item.getScore());
        }
    }
}
