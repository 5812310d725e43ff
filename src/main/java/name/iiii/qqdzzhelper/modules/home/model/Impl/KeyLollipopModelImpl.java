/*
 * Sends the key request through the inherited request manager and forwards the outcome to the
 * receiver given by the caller. Unlike the lollipop model, it does not check the response body:
 * any parsed response counts as success, and only a Volley error counts as failure.
 */
package name.iiii.qqdzzhelper.modules.home.model.Impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import name.iiii.qqdzzhelper.IBaseModel;
import name.iiii.qqdzzhelper.modules.home.dto.QqdzzLaKeyDto;
import name.iiii.qqdzzhelper.modules.home.interfaces.KeyLollipopInterface;
import name.iiii.qqdzzhelper.modules.home.model.KeyLollipopModel;

public class KeyLollipopModelImpl extends IBaseModel implements KeyLollipopModel{
    /**
     * Overwritten on each call, so a response is delivered to the receiver from the most recent
     * call.
     */
    private KeyLollipopInterface mKeyLollipopInterface;
    @Override
    public void keyLollipop(Map<String, Object> authMap,Object obj) {
        // obj must implement KeyLollipopInterface or this cast throws.
        mKeyLollipopInterface = (KeyLollipopInterface)obj;
        mRequestManager.requestKeyLollipop(authMap, new Response.Listener<QqdzzLaKeyDto>() {
            @Override
            public void onResponse(QqdzzLaKeyDto qqdzzLaKeyDto) {
                // No isSuccess check here, so a server-side failure still arrives as true with its
                // DTO.
                mKeyLollipopInterface.keyLollipopResult(true,qqdzzLaKeyDto);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mKeyLollipopInterface.keyLollipopResult(false, null);
            }
        });
    }
}
