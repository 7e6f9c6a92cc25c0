/*
 * Butter Knife ViewBinder for CStoreManagerActivity: bind passes target, finder and source to a
 * new PayUnbinder and returns it.
 */
package com.velritia.panda.module.store.cash.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CStoreManagerActivity_ViewBinder implements ViewBinder<CStoreManagerActivity> {
  @Override public Unbinder bind(Finder finder, CStoreManagerActivity target, Object source) {
    return new PayUnbinder<>(target, finder, source);
  }
}
