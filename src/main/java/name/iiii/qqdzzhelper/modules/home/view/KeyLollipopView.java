/*
 * View callback that receives the key result flag and a DTO that is null on error.
 */
package name.iiii.qqdzzhelper.modules.home.view;

import name.iiii.qqdzzhelper.IBaseView;
import name.iiii.qqdzzhelper.modules.home.dto.QqdzzLaKeyDto;

public interface KeyLollipopView extends IBaseView{
    void keyLollipopResult(boolean b, QqdzzLaKeyDto qqdzzLaKeyDto);
}
