package com.tencent.sonic.sdk;

/**
 * Stand-in for VasSonic (not served here): a session's settings.
 */
public class SonicSessionConfig {
    public static class Builder {
        /**
         * The flag is ignored here.
         */
        public Builder setSupportLocalServer(boolean supportLocalServer) {
            return this;
        }

        public SonicSessionConfig build() {
            return new SonicSessionConfig();
        }
    }
}
