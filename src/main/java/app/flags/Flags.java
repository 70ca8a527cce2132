/*
 * Holds a single static int, mode, which starts at zero and is shared process-wide.
 */
package app.flags;

public final class Flags {
    public static int mode;
}
