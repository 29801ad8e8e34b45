// Stand-in for an obfuscated Play services annotation (a public-API marker); it carries no behaviour.
package com.google.android.gms.common.annotation;

public @interface a_2 {
}
