/*
 * ButterKnife-style binder for MainActivity: bind finds each required view by id in the source and
 * assigns it to the activity's field, and unbind sets those fields back to null.
 */
package com.selnodex.ui;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.xingqiupai.R;
import com.flyco.tablayout.CommonTabLayout;
import com.selnodex.view.ViewPagerSlide;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing or wrongly typed view makes the finder throw; the message names the field given
      // in the third argument.
      target.common_tab = finder.findRequiredViewAsType(source, R.id.common_tab, "field 'common_tab'", CommonTabLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPagerSlide.class);
      target.main = finder.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
      target.et_url = finder.findRequiredViewAsType(source, R.id.et_url, "field 'et_url'", EditText.class);
      target.ss = finder.findRequiredViewAsType(source, R.id.ss, "field 'ss'", TextView.class);
      target.statusBar = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding works once; a second call throws because target was cleared by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.common_tab = null;
      target.mViewPager = null;
      target.main = null;
      target.et_url = null;
      target.ss = null;
      target.statusBar = null;

      // Dropping the reference lets the activity be collected and marks this binder as spent.
      this.target = null;
    }
  }
}
