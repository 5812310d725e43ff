// Stand-in for the support library's LinearLayoutManager: one item per row for the stand-in RecyclerView, not the library's code.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
