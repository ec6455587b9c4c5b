package com.evsarel;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
