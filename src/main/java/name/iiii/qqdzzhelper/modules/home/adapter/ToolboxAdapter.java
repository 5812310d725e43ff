/*
 * Binds toolbox entries to square cards sized to the screen width, each showing a title and an
 * icon drawable resource.
 */
package name.iiii.qqdzzhelper.modules.home.adapter;

import android.support.v7.widget.CardView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.dto.ToolboxVO;
import name.iiii.qqdzzhelper.publics.utils.Utils;

public class ToolboxAdapter extends BaseQuickAdapter<ToolboxVO> {
    public ToolboxAdapter(ArrayList<ToolboxVO> data) {
        super(R.layout.item_toolbox, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolboxVO item) {
        // Each card gets one third of the screen width, minus 6 dp converted to pixels. On a
        // 1080-pixel-wide screen, that is 360 minus the pixel value of 6 dp.
        int width = (Utils.getScreenWidth(mContext))/3-Utils.dip2px(mContext,6.0F);
        CardView mCardView = helper.getView(R.id.cardview);
        // The same value is used for width and height, so every card is square. Setting it on each
        // bind keeps recycled views at the current size.
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(width,width);
        mCardView.setLayoutParams(mLayoutParams);
        helper.setText(R.id.toolbox_name_tv,item.getTitle())
                .setImageResource(R.id.toolbox_icon_img,item.getIcon());
    }
}
