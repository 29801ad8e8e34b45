package com.google.android.gms.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gfun.primitive.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentWrapperTest {

    public static class ViewFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(getActivity());
        }
    }

    @Test
    public void wrapperReadsAndDrivesItsFragment() {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Fragment target = new Fragment();
        Fragment fragment = new ViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString("level", "3");
        fragment.setArguments(arguments);
        activity.getFragmentManager().beginTransaction()
                .add(target, "target")
                .add(android.R.id.content, fragment, "wrapped")
                .commitNow();
        fragment.setTargetFragment(target, 7);

        b_2 wrapper = a_2.a(fragment);
        assertEquals(android.R.id.content, wrapper.c());
        assertEquals("wrapped", wrapper.g());
        assertSame(arguments, wrapper.b());
        assertTrue(wrapper.l());
        assertEquals("target", wrapper.h().g());
        assertEquals(7, wrapper.i());
        assertSame(activity, e.a(wrapper.a()));
        assertSame(fragment.getView(), e.a(wrapper.k()));

        wrapper.c(true);
        assertTrue(fragment.getRetainInstance());
        assertNull(a_2.a((Fragment) null));
    }
}
