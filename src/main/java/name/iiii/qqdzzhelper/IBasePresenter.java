/*
 * Base presenter that keeps its view and calls initialized() from the constructor, which runs
 * before any subclass field initializers.
 */
package name.iiii.qqdzzhelper;

/**
 * MVP中Presenter基类，构造时保存View并调用initialized()
 */
public abstract class IBasePresenter<V extends IBaseView> {

    private V mView;

    public IBasePresenter(V view) {
        mView = view;
        initialized();
    }

    public abstract void initialized();

    public V getView() {
        return mView;
    }
}
