package androidx.activity;

import android.window.OnBackInvokedCallback;

import ads.core.AppInitializer;

import functions.InvokeAction;

import navigation.NavigationHost;

/**
 * Back callback whose action is picked by the kind code in a: 0 runs an InvokeAction, any other
 * value forwards to a NavigationHost.
 */
public final class q_2 implements OnBackInvokedCallback {
   public final int a;
   public final Object b;

   public q_2(Object target, int kind) {
      this.a = kind;
      this.b = target;
   }

   @Override
   public final void onBackInvoked() {
      switch (this.a) {
         case 0:
            InvokeAction action = (InvokeAction) this.b;
            // The target must be non-null before invoke; a null target throws here rather than
            // inside the action.
            AppInitializer.checkNotNullParameter(action, "$onBackInvoked");
            action.invoke();
            return;
         default:
            ((NavigationHost) this.b).handleBackInvoked();
            return;
      }
   }
}
