// Stand-in for the Flyco animation library's BaseAnimatorSet: a plain working class, not the library's code.
package com.flyco.animation;

import android.view.View;

public abstract class BaseAnimatorSet {
    public abstract void setAnimation(View view);

    public void playOn(View view) {
        setAnimation(view);
    }
}
