package app.menu;

import java.util.function.Function;

/**
 * Maps a meal period to its name, for the meal dropdown.
 */
public final class PeriodNameFunction implements Function {

    @Override
    public final Object apply(Object value) {
        // Anything but a MenuPeriod throws ClassCastException; a null name passes through.
        return ((MenuPeriod) value).name;
    }
}
