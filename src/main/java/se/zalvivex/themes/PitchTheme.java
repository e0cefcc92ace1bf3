package se.zalvivex.themes;

/**
 * The application's colour theme. No theme is installed in this program, so the theme is
 * disabled and views keep the look and feel's own colours.
 */
public final class PitchTheme {

    private static final PitchTheme INSTANCE = new PitchTheme();

    private PitchTheme() {
    }

    public static PitchTheme getInstance() {
        return INSTANCE;
    }

    /** @return true while no theme is applied */
    public boolean isDisabled() {
        return true;
    }
}
