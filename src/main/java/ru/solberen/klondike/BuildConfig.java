package ru.solberen.klondike;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
