/*
 * Groups four compile-time int constants, ascending in declaration order, for other code to read.
 */
package app.ui;

public final class IdHolderI {
    public static final int idA = 2131820552;
    public static final int idB = 2131820889;
    public static final int idC = 2131820942;
    public static final int idD = 2131820954;
}
