/*
 * Contract for starting a lollipop request with request parameters and a result receiver.
 */
package name.iiii.qqdzzhelper.modules.home.model;

import java.util.Map;

public interface GetLollipopModel {

    void getLollipop(Map<String, Object> authMap,Object obj);
}
