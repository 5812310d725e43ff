/*
 * Callback that receives the lollipop-claim result flag and the returned QqdzzLaLollipopDto.
 */
package name.iiii.qqdzzhelper.modules.home.interfaces;

import name.iiii.qqdzzhelper.modules.home.dto.QqdzzLaLollipopDto;

/**
 * 领棒棒糖接口
 *
 */
public interface GetLollipopInterface {

  void getLollipopResult(boolean result, QqdzzLaLollipopDto message);

}
