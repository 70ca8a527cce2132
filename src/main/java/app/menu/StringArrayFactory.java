/*
 * Makes a String array of the requested size, so Stream.toArray produces String[].
 */
package app.menu;

import java.util.function.IntFunction;

public final class StringArrayFactory implements IntFunction {
    @Override
    public final Object apply(int size) {
        return new String[size];
    }
}
