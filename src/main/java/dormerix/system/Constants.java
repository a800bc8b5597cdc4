package dormerix.system;

/**
 * Resource names are absolute classpath paths.
 */
public final class Constants {
    /**
     * The texts table of the achievements' names.
     */
    public static final String ACHIEVEMENT_TEXTS = "/texts/achievements.properties";
}
