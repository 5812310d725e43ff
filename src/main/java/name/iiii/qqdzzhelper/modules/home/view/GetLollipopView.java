/*
 * View callback that receives the lollipop result flag and the response DTO, which may be null.
 */
package name.iiii.qqdzzhelper.modules.home.view;

import name.iiii.qqdzzhelper.IBaseView;
import name.iiii.qqdzzhelper.modules.home.dto.QqdzzLaLollipopDto;

public interface GetLollipopView extends IBaseView {

    void getLollipopResult(boolean b, QqdzzLaLollipopDto qqdzzLaLollipopDto);
}
