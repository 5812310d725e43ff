/*
 * Contract for starting the key request with request parameters and a result receiver.
 */
package name.iiii.qqdzzhelper.modules.home.model;

import java.util.Map;

public interface KeyLollipopModel {
    void keyLollipop(Map<String, Object> authMap,Object obj);
}
