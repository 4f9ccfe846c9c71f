package kr.co.talbevex.gravitybrowser;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
