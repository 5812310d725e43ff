// Stand-in for the support library's GridLayoutManager: spanCount items per row for the stand-in RecyclerView, not the library's code.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // A span count below 1 is kept here; the library throws for it.
        mSpanCount = spanCount;
    }

    @Override
    int getSpanCount() {
        return mSpanCount;
    }
}
