package com.solmevan.coach;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
