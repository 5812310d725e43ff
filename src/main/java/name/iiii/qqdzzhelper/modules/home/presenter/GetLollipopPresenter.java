/*
 * Connects a GetLollipopView to the lollipop model. The presenter passes itself to the model as
 * the result receiver, and relays each result unchanged to the view. initialized() must create the
 * model before getLollipop is called; otherwise the model field is still null.
 */
package name.iiii.qqdzzhelper.modules.home.presenter;

import java.util.Map;

import name.iiii.qqdzzhelper.IBasePresenter;
import name.iiii.qqdzzhelper.modules.home.dto.QqdzzLaLollipopDto;
import name.iiii.qqdzzhelper.modules.home.interfaces.GetLollipopInterface;
import name.iiii.qqdzzhelper.modules.home.model.GetLollipopModel;
import name.iiii.qqdzzhelper.modules.home.model.Impl.GetLollipopModelImpl;
import name.iiii.qqdzzhelper.modules.home.view.GetLollipopView;

public class GetLollipopPresenter extends IBasePresenter<GetLollipopView> implements GetLollipopInterface {
    /**
     * Stays null until initialized() runs.
     */
    private GetLollipopModel mGetLollipopModel;


    public GetLollipopPresenter(GetLollipopView view) {
        super(view);
    }

    @Override
    public void initialized() {
        mGetLollipopModel = new GetLollipopModelImpl();
    }

    /**
     * The callback is delivered later, asynchronously, through getLollipopResult on this
     * presenter.
     */
    public void getLollipop(Map<String, Object> authMap) {
        mGetLollipopModel.getLollipop(authMap,this);
    }

    @Override
    public void getLollipopResult(boolean b, QqdzzLaLollipopDto qqdzzLaLollipopDto) {
        // Passes the flag and DTO through unchanged, including the null DTO that comes with a
        // network error.
        getView().getLollipopResult(b, qqdzzLaLollipopDto);
    }
}
