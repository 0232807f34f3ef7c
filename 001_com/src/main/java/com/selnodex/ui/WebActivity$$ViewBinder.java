/*
 * Binds WebActivity's title_recent TextView by id for ButterKnife and clears the field again on
 * unbind.
 */
package com.selnodex.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.xingqiupai.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends WebActivity> implements Unbinder {
		protected T target;

		protected InnerUnbinder(T target, Finder finder, Object source) {
			this.target = target;

			// findRequiredViewAsType fails if the layout lacks this id instead of leaving the
			// field null.
			target.title_recent = finder.findRequiredViewAsType(source, R.id.title_recent, "field 'title_recent'", TextView.class);
		}

		@Override public void unbind() {
			T target = this.target;
			// target is nulled after the first unbind, so a second call throws.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.title_recent = null;

			this.target = null;
		}
	}
}
