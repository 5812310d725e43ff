// Stand-in for the Bmob SDK's FindListener: callback of the local store, not the vendor's code.
package cn.bmob.v3.listener;

import java.util.List;

public abstract class FindListener<T> {
    public abstract void onSuccess(List<T> list);

    public abstract void onError(int code, String msg);
}
