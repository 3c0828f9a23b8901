package com.ralnoza.co;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
