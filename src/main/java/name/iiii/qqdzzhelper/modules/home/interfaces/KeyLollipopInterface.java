/*
 * Callback that receives the keyword request's result flag and its QqdzzLaKeyDto data.
 */
package name.iiii.qqdzzhelper.modules.home.interfaces;

import name.iiii.qqdzzhelper.modules.home.dto.QqdzzLaKeyDto;

/**
 * 获取关键词接口
 *
 */
public interface KeyLollipopInterface {

  void keyLollipopResult(boolean result, QqdzzLaKeyDto data);

}
