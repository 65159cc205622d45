package com.trello.rxlifecycle3.a;

import android.view.View;

import c.a.ad;
import c.a.ae;

// Emits a single value once the view is detached from its window.
final class f implements ae<Object> {
    final View b;
    /**
     * Shared marker object sent on detach; subscribers only learn that a detach happened, not any
     * value.
     */
    static final Object a = new Object();

    public f(View view) {
        this.b = view;
    }

    @Override
    public void subscribe(ad<Object> emitter) throws Exception {
        c.a.a.a_2.c();

        a_2 listener = new a_2(emitter);
        emitter.a(listener);
        b.addOnAttachStateChangeListener(listener);
    }

    class a_2 extends c.a.a.a_2 implements View.OnAttachStateChangeListener {

        final ad<Object> a;

        public a_2(ad<Object> emitter) {
            this.a = emitter;
        }

        @Override
        public void onViewAttachedToWindow(View view) {
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            a.a(f.a);
        }

        @Override
        protected void h_() {
            // Removes this listener from the view, so later detaches send nothing.
            f.this.b.removeOnAttachStateChangeListener(this);
        }
    }
}
