/*
 * Sends the lollipop request through the shared request manager from IBaseModel and reports back
 * to the caller. Volley invokes exactly one of the two listeners for each request. A response that
 * passes isSuccess is reported as true. Any other response is reported as false with its DTO still
 * attached. A network or parse error is reported as false with a null DTO.
 */
package name.iiii.qqdzzhelper.modules.home.model.Impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import name.iiii.qqdzzhelper.IBaseModel;
import name.iiii.qqdzzhelper.modules.home.dto.QqdzzLaLollipopDto;
import name.iiii.qqdzzhelper.modules.home.interfaces.GetLollipopInterface;
import name.iiii.qqdzzhelper.modules.home.model.GetLollipopModel;

public class GetLollipopModelImpl extends IBaseModel implements GetLollipopModel {

    /**
     * Set on every call and read only when a listener fires, so overlapping requests all report to
     * the receiver passed last.
     */
    private GetLollipopInterface mGetLollipopInterface;

    @Override
    public void getLollipop(Map<String, Object> authMap, Object obj) {
        // The cast throws ClassCastException unless obj implements GetLollipopInterface; the
        // presenter passes itself.
        mGetLollipopInterface = (GetLollipopInterface)obj;
        mRequestManager.requestGetLollipop(authMap, new Response.Listener<QqdzzLaLollipopDto>() {
            @Override
            public void onResponse(QqdzzLaLollipopDto qqdzzLaLollipopDto) {
                if (isSuccess(qqdzzLaLollipopDto)) {
                    mGetLollipopInterface.getLollipopResult(true, qqdzzLaLollipopDto);
                }else {
                    // Receivers must tell this case apart from the error case below by the DTO
                    // being non-null.
                    mGetLollipopInterface.getLollipopResult(false, qqdzzLaLollipopDto);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mGetLollipopInterface.getLollipopResult(false, null);
            }
        });
    }
}
