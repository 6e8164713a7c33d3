/*
 * Binds ConvertingFilesFrag's annotated views and click handlers to a layout, and undoes that
 * binding. bind passes the work to InnerUnbinder. Its constructor uses the Finder to look up each
 * required view by id in the source, assigns six views to the fragment's fields, and attaches
 * debounced click listeners that call selectFile and convertFile. The unbinder keeps the target
 * and both clicked views so that unbind can null the fields, detach the listeners and then drop
 * the target.
 */
package com.dravafen.rakshit.easyFileConverterPaid.Fragments;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dravafen.rakshit.easyFileConverterPaid.R;

public class ConvertingFilesFrag$$ViewBinder<T extends ConvertingFilesFrag> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind returns a fresh unbinder that holds its own references to the target and the two
    // buttons.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ConvertingFilesFrag> implements Unbinder {
    protected T target;

    private View view2131427431;

    private View view2131427438;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required, so a layout that lacks one of these ids, or holds a view of
      // another class, fails here rather than later.
      target.mfrom = finder.findRequiredViewAsType(source, R.id.textView, "field 'mfrom'", TextView.class);
      target.mFileSelected = finder.findRequiredViewAsType(source, R.id.textView2, "field 'mFileSelected'", TextView.class);
      target.mInputFileFormat = finder.findRequiredViewAsType(source, R.id.textView3, "field 'mInputFileFormat'", TextView.class);
      target.mOutputFileFormat = finder.findRequiredViewAsType(source, R.id.textView4, "field 'mOutputFileFormat'", TextView.class);
      target.mInputSpinner = finder.findRequiredViewAsType(source, R.id.spinner, "field 'mInputSpinner'", Spinner.class);
      target.mOutputSpinner = finder.findRequiredViewAsType(source, R.id.spinner3, "field 'mOutputSpinner'", Spinner.class);
      // The buttons are not stored on the target, so they are kept here for unbind to remove their
      // listeners.
      view2131427431 = finder.findRequiredView(source, R.id.button, "method 'selectFile'");
      view2131427431.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.selectFile();
        }
      });
      view2131427438 = finder.findRequiredView(source, R.id.button2, "method 'convertFile'");
      view2131427438.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.convertFile();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // Because target is nulled as the last step, this check rejects a second unbind call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mfrom = null;
      target.mFileSelected = null;
      target.mInputFileFormat = null;
      target.mOutputFileFormat = null;
      target.mInputSpinner = null;
      target.mOutputSpinner = null;

      view2131427431.setOnClickListener(null);
      view2131427431 = null;
      view2131427438.setOnClickListener(null);
      view2131427438 = null;

      this.target = null;
    }
  }
}
