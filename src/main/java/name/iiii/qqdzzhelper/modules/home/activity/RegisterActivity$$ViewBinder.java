/*
 * Binds RegisterActivity's views from its layout by id. bind finds each required view, casts it
 * into the matching field, and routes clicks on the register button to target.onClick through a
 * debouncing listener. unbind sets the four fields back to null so the activity no longer holds
 * those views.
 */
package name.iiii.qqdzzhelper.modules.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import name.iiii.qqdzzhelper.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_account_et, "field 'mRegisterAccountEt'");
    target.mRegisterAccountEt = finder.castView(view, R.id.register_account_et, "field 'mRegisterAccountEt'");
    view = finder.findRequiredView(source, R.id.register_pwd_et, "field 'mRegisterPwdEt'");
    target.mRegisterPwdEt = finder.castView(view, R.id.register_pwd_et, "field 'mRegisterPwdEt'");
    view = finder.findRequiredView(source, R.id.register_repwd_et, "field 'mRegisterRepwdEt'");
    target.mRegisterRepwdEt = finder.castView(view, R.id.register_repwd_et, "field 'mRegisterRepwdEt'");
    view = finder.findRequiredView(source, R.id.register_tjm_et, "field 'mRegisterTjmEt'");
    target.mRegisterTjmEt = finder.castView(view, R.id.register_tjm_et, "field 'mRegisterTjmEt'");
    // The button has no field of its own, only a click listener, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.register_go_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRegisterAccountEt = null;
    target.mRegisterPwdEt = null;
    target.mRegisterRepwdEt = null;
    target.mRegisterTjmEt = null;
  }
}
