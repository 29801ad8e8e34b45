// Stand-in for an obfuscated annotation of the app's build (a resource-id marker); it carries no behaviour.
package androidx.annotation;

public @interface p {
}
