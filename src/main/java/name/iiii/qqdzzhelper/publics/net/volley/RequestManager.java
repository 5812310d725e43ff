/*
 * Wraps the two form POST calls around one shared Volley queue. Both the manager instance and the
 * queue are created lazily on first use. Each call converts the caller's Object-valued map to
 * strings, builds a GsonRequest for its DTO class, tags it with a fixed tag from Constants and
 * adds it to the queue. Results come back through the caller's own listener and error listener.
 */
package name.iiii.qqdzzhelper.publics.net.volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import name.iiii.qqdzzhelper.IBaseApplication;
import name.iiii.qqdzzhelper.modules.home.dto.QqdzzLaKeyDto;
import name.iiii.qqdzzhelper.modules.home.dto.QqdzzLaLollipopDto;
import name.iiii.qqdzzhelper.publics.common.Constants;

/**
 * Volley网络请求管理，全局只有一个请求队列
 */
public class RequestManager {

    private static RequestManager mInstance;
    private RequestQueue mRequestQueue;

    private RequestManager() {
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized RequestManager getInstance() {
        if (mInstance == null) {
            mInstance = new RequestManager();
        }
        return mInstance;
    }

    /**
     * Creates the queue on the first request and reuses it for every request after that.
     * Synchronization keeps two threads from each creating their own queue.
     */
    private synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(IBaseApplication.getInstance());
        }
        return mRequestQueue;
    }

    /**
     * 领棒棒糖
     */
    public void requestGetLollipop(Map<String, Object> params,
                                   Response.Listener<QqdzzLaLollipopDto> listener,
                                   Response.ErrorListener errorListener) {
        GsonRequest<QqdzzLaLollipopDto> request = new GsonRequest<QqdzzLaLollipopDto>(Request.Method.POST,
                Constants.ServiceInterFace.GetLollipopUrl, toFormParams(params), QqdzzLaLollipopDto.class,
                listener, errorListener);
        // With the tag set, callers can cancel this kind of request through
        // RequestQueue.cancelAll(tag).
        request.setTag(Constants.RequestTag.GetLollipopTag);
        getRequestQueue().add(request);
    }

    /**
     * 卡密代刷
     */
    public void requestKeyLollipop(Map<String, Object> params,
                                   Response.Listener<QqdzzLaKeyDto> listener,
                                   Response.ErrorListener errorListener) {
        GsonRequest<QqdzzLaKeyDto> request = new GsonRequest<QqdzzLaKeyDto>(Request.Method.POST,
                Constants.ServiceInterFace.GetKeyLollipopUrl, toFormParams(params), QqdzzLaKeyDto.class,
                listener, errorListener);
        // Uses a tag separate from the lollipop request, so cancelling one kind of request leaves
        // the other kind queued.
        request.setTag(Constants.RequestTag.GetKeyLollipopTag);
        getRequestQueue().add(request);
    }

    /**
     * Copies each entry as String.valueOf(value). A null value becomes the text "null" and the
     * number 5 becomes "5". A null map throws a NullPointerException, and the result does not keep
     * the input's order.
     */
    private Map<String, String> toFormParams(Map<String, Object> params) {
        Map<String, String> form = new HashMap<String, String>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            form.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return form;
    }
}
