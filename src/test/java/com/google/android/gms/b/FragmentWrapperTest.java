/*
 * Checks the IFragmentWrapper that a_2.wrap returns for a live fragment. Read through the wrapper,
 * the fragment's container id, tag, arguments, target, request code, activity and view must match
 * the fragment's own values. A write through the wrapper must reach the fragment, and wrapping
 * null must give null. The fragment is first committed into a real activity, so that every value
 * read through the wrapper is already set.
 */
package com.google.android.gms.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gfun.primitive.AppActivity;
import com.google.android.gms.dynamic.IFragmentWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentWrapperTest {

    /**
     * Returns a real view, so the committed fragment has a non-null getView() that the zzi check
     * can compare against.
     */
    public static class ViewFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(getActivity());
        }
    }

    @Test
    public void wrapperReadsAndDrivesItsFragment() throws RemoteException {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Fragment target = new Fragment();
        Fragment fragment = new ViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString("level", "3");
        fragment.setArguments(arguments);
        // commitNow attaches both fragments before the next line, so the id, tag and view exist
        // when the wrapper reads them. The target is added with a tag only and no container.
        activity.getFragmentManager().beginTransaction()
                .add(target, "target")
                .add(android.R.id.content, fragment, "wrapped")
                .commitNow();
        // The request code 7 is what zzc is expected to return. zzf should wrap this target, which
        // is why its zzj gives "target".
        fragment.setTargetFragment(target, 7);

        IFragmentWrapper wrapper = a_2.wrap(fragment);
        assertEquals(android.R.id.content, wrapper.zzb());
        assertEquals("wrapped", wrapper.zzj());
        assertSame(arguments, wrapper.zzd());
        assertTrue(wrapper.zzu());
        assertEquals("target", wrapper.zzf().zzj());
        assertEquals(7, wrapper.zzc());
        // zzg and zzi hand back wrapped objects. ObjectWrapper.unwrap turns them back into the
        // activity and the created view, so they can be compared by identity.
        assertSame(activity, ObjectWrapper.unwrap(wrapper.zzg()));
        assertSame(fragment.getView(), ObjectWrapper.unwrap(wrapper.zzi()));

        // A write through the wrapper: passing true must set the retain-instance flag, which is
        // then read on the fragment itself.
        wrapper.zzn(true);
        assertTrue(fragment.getRetainInstance());
        assertNull(a_2.wrap(null));
    }
}
