package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Implements ButterKnife's ViewBinder for VipCardPromptDialog, returning a new
 * VipCardPromptDialogBinding made from the target, finder and source as the Unbinder.
 */
public final class VipCardPromptDialog_ViewBinder implements ViewBinder<VipCardPromptDialog> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardPromptDialog target, Object source) {
    return new VipCardPromptDialogBinding<VipCardPromptDialog>(target, finder, source);
  }
}
