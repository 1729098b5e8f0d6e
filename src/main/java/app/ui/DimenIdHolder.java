/*
 * Exposes one compile-time int constant, inlined into every class that reads it.
 */
package app.ui;

public final class DimenIdHolder {
    public static final int dimenId = 2131034112;
}
