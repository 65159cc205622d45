package com.tencent.sonic.sdk;

/**
 * Stand-in for VasSonic (not served here): a session's settings.
 */
public class SonicSessionConfig {
    boolean supportLocalServer;

    public static class Builder {
        private final SonicSessionConfig config = new SonicSessionConfig();

        public Builder setSupportLocalServer(boolean supportLocalServer) {
            config.supportLocalServer = supportLocalServer;
            return this;
        }

        public SonicSessionConfig build() {
            return config;
        }
    }
}
