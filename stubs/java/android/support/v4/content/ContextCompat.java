// Stand-in for the support library's ContextCompat: a plain drawable lookup, not the library's code.
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    public static Drawable getDrawable(Context context, int id) {
        // Needs API 21 for the themed lookup; the library also serves older levels.
        return context.getResources().getDrawable(id, context.getTheme());
    }
}
