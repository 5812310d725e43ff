/*
 * Connects a KeyLollipopView to the key model, registering itself as the receiver and relaying the
 * model's result to the view. Its public request method is named getLollipop, but it calls
 * keyLollipop on the key model. That call relies on initialized() having already created the
 * model.
 */
package name.iiii.qqdzzhelper.modules.home.presenter;

import java.util.Map;

import name.iiii.qqdzzhelper.IBasePresenter;
import name.iiii.qqdzzhelper.modules.home.dto.QqdzzLaKeyDto;
import name.iiii.qqdzzhelper.modules.home.interfaces.KeyLollipopInterface;
import name.iiii.qqdzzhelper.modules.home.model.Impl.KeyLollipopModelImpl;
import name.iiii.qqdzzhelper.modules.home.model.KeyLollipopModel;
import name.iiii.qqdzzhelper.modules.home.view.KeyLollipopView;

public class KeyLollipopPresenter extends IBasePresenter<KeyLollipopView> implements KeyLollipopInterface {

    /**
     * Null until initialized() assigns it.
     */
    private KeyLollipopModel mKeyLollipopModel;

    public KeyLollipopPresenter(KeyLollipopView view) {
        super(view);
    }

    @Override
    public void initialized() {
        mKeyLollipopModel = new KeyLollipopModelImpl();
    }

    public void getLollipop(Map<String, Object> authMap) {
        mKeyLollipopModel.keyLollipop(authMap,this);
    }


    @Override
    public void keyLollipopResult(boolean b, QqdzzLaKeyDto qqdzzLaKeyDto) {
        // Relays the result unchanged; the flag is false only after a network error, and then the
        // DTO is null.
        getView().keyLollipopResult(b, qqdzzLaKeyDto);
    }
}
