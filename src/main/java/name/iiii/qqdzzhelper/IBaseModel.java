/*
 * Base for MVP models: gives subclasses the shared RequestManager instance and a check that treats
 * a response as successful only when it is non-null and its code equals Constants.NetSuccessTag.
 */
package name.iiii.qqdzzhelper;

import name.iiii.qqdzzhelper.modules.home.dto.QqdzzLaLollipopDto;
import name.iiii.qqdzzhelper.publics.common.Constants;
import name.iiii.qqdzzhelper.publics.net.volley.RequestManager;

/**
 * MVP中Model基类
 */
public class IBaseModel {

    protected RequestManager mRequestManager = RequestManager.getInstance();

    /**
     * 服务器返回的code等于成功标识时为成功
     */
    public boolean isSuccess(QqdzzLaLollipopDto dto) {
        return dto != null && Constants.NetSuccessTag.equals(dto.getCode());
    }
}
