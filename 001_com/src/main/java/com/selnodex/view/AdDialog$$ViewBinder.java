package com.selnodex.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.xingqiupai.R;

/**
 * Binder for AdDialog. It assigns msg and routes btn_u clicks to target.onClick.
 */
public class AdDialog$$ViewBinder<T extends AdDialog> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AdDialog> implements Unbinder {
    protected T target;

    private View btnUView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.msg = finder.findRequiredViewAsType(source, R.id.title, "field 'msg'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_u, "method 'onClick'");
      btnUView = view;
      // The debouncing listener ignores clicks that arrive in quick succession after one has been
      // handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    public void unbind() {
      T target = this.target;
      // Unbinding is allowed once. A second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.msg = null;

      btnUView.setOnClickListener(null);
      btnUView = null;

      this.target = null;
    }
  }
}
