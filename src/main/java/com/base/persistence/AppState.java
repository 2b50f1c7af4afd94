package com.base.persistence;

/**
 * Where the app starts: the tutorial on first run, then login, then the dashboard once signed in.
 */
public enum AppState {
    TUTORIAL,
    LOGIN,
    DASHBOARD
}
