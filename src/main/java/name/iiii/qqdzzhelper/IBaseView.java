package name.iiii.qqdzzhelper;

/**
 * MVP中View层的标记接口
 */
public interface IBaseView {
}
