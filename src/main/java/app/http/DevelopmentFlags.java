package app.http;

public abstract class DevelopmentFlags {
    /**
     * true if development mode is enabled.
     * Development mode is enabled by "io.ktor.development" property.
     */
    public static final boolean isDevelopment = Boolean.parseBoolean(System.getProperty("io.ktor.development"));
}
