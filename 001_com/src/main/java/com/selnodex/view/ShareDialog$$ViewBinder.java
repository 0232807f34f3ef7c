package com.selnodex.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.xingqiupai.R;

/**
 * Binder for ShareDialog. It routes the wx_user, wx_lint, share_more and recharge_dialog_close
 * clicks to the single target.onClick, which switches on the view id.
 */
public class ShareDialog$$ViewBinder<T extends ShareDialog> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShareDialog> implements Unbinder {
    protected T target;

    private View wxUserView;
    private View wxLintView;
    private View shareMoreView;
    private View rechargeDialogCloseView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView makes binding fail if the layout lacks any of these ids, so all four must
      // exist in dialog_share.
      view = finder.findRequiredView(source, R.id.wx_user, "method 'onClick'");
      wxUserView = view;
      // Each listener is debouncing, so a quick second tap is ignored and the same share is not
      // sent twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.wx_lint, "method 'onClick'");
      wxLintView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.share_more, "method 'onClick'");
      shareMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.recharge_dialog_close, "method 'onClick'");
      rechargeDialogCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    /**
     * Clears all four listeners and references so the views no longer point back to the dialog.
     */
    public void unbind() {
      T target = this.target;
      // Unbinding is allowed once. A second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      wxUserView.setOnClickListener(null);
      wxUserView = null;
      wxLintView.setOnClickListener(null);
      wxLintView = null;
      shareMoreView.setOnClickListener(null);
      shareMoreView = null;
      rechargeDialogCloseView.setOnClickListener(null);
      rechargeDialogCloseView = null;

      this.target = null;
    }
  }
}
