/*
 * Connects LoginActivity's views and clicks through ButterKnife. The phone and code inputs and the
 * countdown button are stored as fields, while the time, config, agreement and wx_login views each
 * get a debouncing click listener that forwards the clicked view to onViewClicked, which then
 * branches on its id. unbind clears only the three fields, since the click-only views are never
 * stored.
 */
package cn.net.torlemex.fram.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    // time_bt is both a field and a click source, so its description names both and one lookup
    // serves both uses.
    view = finder.findRequiredView(source, R.id.time_bt, "field 'timeBt' and method 'onViewClicked'");
    target.timeBt = finder.castView(view, R.id.time_bt, "field 'timeBt'");
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a double
    // tap does not fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.config, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agreement, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wx_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.phone = null;
    target.timeBt = null;
    target.code = null;
  }
}
