package tsou.activity.zsdengjuw.ui;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
