// Stand-in for the Play services fragment-wrapper interface that a_2 implements, with its nested
// abstract base a_2.
package com.google.android.gms.b;

import android.content.Intent;
import android.os.Bundle;

public interface b_2 {
    c_2 a();
    Bundle b();
    int c();
    b_2 d();
    c_2 e();
    boolean f();
    String g();
    b_2 h();
    int i();
    boolean j();
    c_2 k();
    boolean l();
    boolean m();
    boolean n();
    boolean o();
    boolean p();
    boolean q();
    boolean r();
    void a(c_2 wrapper);
    void a(boolean hasOptionsMenu);
    void b(boolean menuVisibility);
    void c(boolean retainInstance);
    void d(boolean userVisibleHint);
    void a(Intent intent);
    void a(Intent intent, int requestCode);
    void b(c_2 wrapper);

    abstract class a_2 implements b_2 {
    }
}
