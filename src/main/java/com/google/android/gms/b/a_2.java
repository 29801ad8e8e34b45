/*
 * Adapts an android.app.Fragment to the IFragmentWrapper binder stub so callers on the other side
 * of that interface can query and drive the fragment. Each zz method forwards to exactly one
 * Fragment getter or setter. Object results such as the activity, resources and view are wrapped
 * in ObjectWrapper, and wrapped arguments are unwrapped before use. Related fragments come back as
 * new a_2 instances through wrap, which turns a missing fragment into null rather than a wrapper
 * around null.
 */
package com.google.android.gms.b;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.dynamic.IFragmentWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

@SuppressLint("NewApi")
@KeepForSdk
public final class a_2 extends IFragmentWrapper.Stub
{
    /**
     * Never null, because wrap is the only path to the private constructor and it rejects null.
     */
    private Fragment fragment;

    @KeepForSdk
    public static a_2 wrap(final Fragment fragment) {
        if (fragment != null) {
            return new a_2(fragment);
        }
        return null;
    }

    private a_2(final Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final IObjectWrapper zzg() {
        // getActivity is null while the fragment is not attached, and the returned wrapper then
        // holds null.
        return ObjectWrapper.wrap(this.fragment.getActivity());
    }

    @Override
    public final Bundle zzd() {
        return this.fragment.getArguments();
    }

    @Override
    public final int zzb() {
        return this.fragment.getId();
    }

    @Override
    public final IFragmentWrapper zze() {
        // Null when there is no parent fragment, through wrap's null check.
        return wrap(this.fragment.getParentFragment());
    }

    @Override
    public final IObjectWrapper zzh() {
        return ObjectWrapper.wrap(this.fragment.getResources());
    }

    @Override
    public final boolean zzs() {
        return this.fragment.getRetainInstance();
    }

    @Override
    public final String zzj() {
        return this.fragment.getTag();
    }

    @Override
    public final IFragmentWrapper zzf() {
        // Pairs with zzc, which returns the request code set together with this target.
        return wrap(this.fragment.getTargetFragment());
    }

    @Override
    public final int zzc() {
        return this.fragment.getTargetRequestCode();
    }

    @Override
    public final boolean zzt() {
        return this.fragment.getUserVisibleHint();
    }

    @Override
    public final IObjectWrapper zzi() {
        // The view is null before it is created or after it is destroyed.
        return ObjectWrapper.wrap(this.fragment.getView());
    }

    @Override
    public final boolean zzu() {
        return this.fragment.isAdded();
    }

    @Override
    public final boolean zzv() {
        return this.fragment.isDetached();
    }

    @Override
    public final boolean zzw() {
        return this.fragment.isHidden();
    }

    @Override
    public final boolean zzx() {
        return this.fragment.isInLayout();
    }

    @Override
    public final boolean zzy() {
        return this.fragment.isRemoving();
    }

    @Override
    public final boolean zzz() {
        return this.fragment.isResumed();
    }

    @Override
    public final boolean zzA() {
        return this.fragment.isVisible();
    }

    @Override
    public final void zzk(final IObjectWrapper wrapper) {
        // The unwrapped object is used as a View here, so any other type throws
        // ClassCastException.
        this.fragment.registerForContextMenu(ObjectWrapper.unwrap(wrapper));
    }

    @Override
    public final void zzl(final boolean hasOptionsMenu) {
        this.fragment.setHasOptionsMenu(hasOptionsMenu);
    }

    @Override
    public final void zzm(final boolean menuVisibility) {
        this.fragment.setMenuVisibility(menuVisibility);
    }

    @Override
    public final void zzn(final boolean retainInstance) {
        this.fragment.setRetainInstance(retainInstance);
    }

    @Override
    public final void zzo(final boolean userVisibleHint) {
        this.fragment.setUserVisibleHint(userVisibleHint);
    }

    @Override
    public final void zzp(final Intent intent) {
        this.fragment.startActivity(intent);
    }

    @Override
    public final void zzq(final Intent intent, final int requestCode) {
        // The result is delivered to the fragment's onActivityResult with this request code.
        this.fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void zzr(final IObjectWrapper wrapper) {
        // Undoes zzk for the same view.
        this.fragment.unregisterForContextMenu(ObjectWrapper.unwrap(wrapper));
    }
}
