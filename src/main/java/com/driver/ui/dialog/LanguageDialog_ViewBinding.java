/*
 * Connects the english and spanish fields of a LanguageDialog to views in its window, and clears
 * them again on unbind. The one-argument constructor searches the dialog's decor view, so it only
 * finds the views after the content view is set. unbind nulls the stored target first, so a second
 * call throws IllegalStateException.
 */
package com.driver.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvira.norrilio.R;

public class LanguageDialog_ViewBinding implements Unbinder {
  private LanguageDialog target;

  public LanguageDialog_ViewBinding(LanguageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LanguageDialog_ViewBinding(LanguageDialog target, View source) {
    this.target = target;

    target.english = Utils.findRequiredViewAsType(source, R.id.english, "field 'english'", TextView.class);
    target.spanish = Utils.findRequiredViewAsType(source, R.id.spanish, "field 'spanish'", TextView.class);
  }

  @Override
  public void unbind() {
    LanguageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.english = null;
    target.spanish = null;
  }
}
