// Stand-in for the Bmob SDK's UpdateListener: callback of the local store, not the vendor's code.
package cn.bmob.v3.listener;

public abstract class UpdateListener {
    public abstract void onSuccess();

    public abstract void onFailure(int code, String msg);
}
