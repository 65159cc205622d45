package com.ali.auth.third.ui.context;

import android.content.Intent;

/**
 * Stand-in for Ali auth (not rebuilt here): its sign-in needs no activity results.
 */
public class CallbackContext {
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
