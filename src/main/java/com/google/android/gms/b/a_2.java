package com.google.android.gms.b;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

@SuppressLint("NewApi")
@com.google.android.gms.common.annotation.a_2
public final class a_2 extends b_2.a_2
{
    private Fragment a;

    // Qualified: inside this class the simple name a_2 is the inherited b_2.a_2.
    @com.google.android.gms.common.annotation.a_2
    public static com.google.android.gms.b.a_2 a(final Fragment fragment) {
        if (fragment != null) {
            return new com.google.android.gms.b.a_2(fragment);
        }
        return null;
    }

    private a_2(final Fragment fragment) {
        this.a = fragment;
    }

    @Override
    public final c_2 a() {
        return e.a(this.a.getActivity());
    }

    @Override
    public final Bundle b() {
        return this.a.getArguments();
    }

    @Override
    public final int c() {
        return this.a.getId();
    }

    @Override
    public final b_2 d() {
        return a(this.a.getParentFragment());
    }

    @Override
    public final c_2 e() {
        return e.a(this.a.getResources());
    }

    @Override
    public final boolean f() {
        return this.a.getRetainInstance();
    }

    @Override
    public final String g() {
        return this.a.getTag();
    }

    @Override
    public final b_2 h() {
        return a(this.a.getTargetFragment());
    }

    @Override
    public final int i() {
        return this.a.getTargetRequestCode();
    }

    @Override
    public final boolean j() {
        return this.a.getUserVisibleHint();
    }

    @Override
    public final c_2 k() {
        return e.a(this.a.getView());
    }

    @Override
    public final boolean l() {
        return this.a.isAdded();
    }

    @Override
    public final boolean m() {
        return this.a.isDetached();
    }

    @Override
    public final boolean n() {
        return this.a.isHidden();
    }

    @Override
    public final boolean o() {
        return this.a.isInLayout();
    }

    @Override
    public final boolean p() {
        return this.a.isRemoving();
    }

    @Override
    public final boolean q() {
        return this.a.isResumed();
    }

    @Override
    public final boolean r() {
        return this.a.isVisible();
    }

    @Override
    public final void a(final c_2 wrapper) {
        this.a.registerForContextMenu((View)e.a(wrapper));
    }

    @Override
    public final void a(final boolean hasOptionsMenu) {
        this.a.setHasOptionsMenu(hasOptionsMenu);
    }

    @Override
    public final void b(final boolean menuVisibility) {
        this.a.setMenuVisibility(menuVisibility);
    }

    @Override
    public final void c(final boolean retainInstance) {
        this.a.setRetainInstance(retainInstance);
    }

    @Override
    public final void d(final boolean userVisibleHint) {
        this.a.setUserVisibleHint(userVisibleHint);
    }

    @Override
    public final void a(final Intent intent) {
        this.a.startActivity(intent);
    }

    @Override
    public final void a(final Intent intent, final int requestCode) {
        this.a.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void b(final c_2 wrapper) {
        this.a.unregisterForContextMenu((View)e.a(wrapper));
    }
}
