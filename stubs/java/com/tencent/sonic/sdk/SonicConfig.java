package com.tencent.sonic.sdk;

/**
 * Stand-in for VasSonic (not served here): the engine's settings, of which the app sets none.
 */
public class SonicConfig {
    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
