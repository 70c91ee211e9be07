package ir.alrinia.actorman;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
