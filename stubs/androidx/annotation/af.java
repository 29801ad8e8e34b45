// Stand-in for an obfuscated annotation of the app's build (a non-null marker); it carries no behaviour.
package androidx.annotation;

public @interface af {
}
