package com.trello.rxlifecycle3.a;

import android.view.View;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.MainThreadDisposable;

// Emits a single value once the view is detached from its window.
final class f implements ObservableOnSubscribe<Object> {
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
    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
        MainThreadDisposable.verifyMainThread();

        a_2 listener = new a_2(emitter);
        emitter.setDisposable(listener);
        b.addOnAttachStateChangeListener(listener);
    }

    class a_2 extends MainThreadDisposable implements View.OnAttachStateChangeListener {

        final ObservableEmitter<Object> a;

        public a_2(ObservableEmitter<Object> emitter) {
            this.a = emitter;
        }

        @Override
        public void onViewAttachedToWindow(View view) {
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            a.onNext(f.a);
        }

        @Override
        protected void onDispose() {
            // Removes this listener from the view, so later detaches send nothing.
            f.this.b.removeOnAttachStateChangeListener(this);
        }
    }
}
