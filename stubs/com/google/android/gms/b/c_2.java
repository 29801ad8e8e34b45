// Stand-in for the Play services type of a wrapped object, which e wraps and unwraps.
package com.google.android.gms.b;

public interface c_2 {
}
