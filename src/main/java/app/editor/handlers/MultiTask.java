/*
 * Packs five unrelated deferred actions into one Runnable. Each constructor fixes a mode and keeps
 * its two arguments in untyped fields, and run() casts them back according to that mode. Mode 0
 * schedules the splash screen's hide action two seconds later. Modes 1 to 4 pass their stored
 * arguments on to other objects, and mode 3 lazily opens a private shared-preferences file.
 */
package app.editor.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import zaldezo.sweet.selfie.camera.dripeffect.activities.SplashActivity;

import java.util.Set;

public final class MultiTask implements Runnable {
   public final Object first;
   public final Object second;
   public final int mode;

   public MultiTask(SplashActivity activity, Handler handler) {
      this.mode = 0;
      this.first = activity;
      this.second = handler;
   }

   public MultiTask(m9.u_2 set, ja.b_2 provider) {
      this.mode = 1;
      this.first = set;
      this.second = provider;
   }

   public MultiTask(pa.g_2 receiver, Intent intent) {
      this.mode = 2;
      this.first = receiver;
      this.second = intent;
   }

   public MultiTask(ta.u_2 cache, Context context) {
      this.mode = 3;
      this.first = cache;
      this.second = context;
   }

   public MultiTask(ab.g_2 collector, cb.f_2 argument) {
      this.mode = 4;
      this.first = collector;
      this.second = argument;
   }

   @Override
   public final void run() {
      // Since the fields are set only by the matching constructor, each case's casts agree with
      // the types stored for that mode.
      switch(this.mode) {
      case 0:
         SplashActivity splashActivity = (SplashActivity)this.first;
         ((Handler)this.second).postDelayed(splashActivity.hideRunnable, 2000L);
         return;
      case 1:
         m9.u_2 set = (m9.u_2)this.first;
         ja.b_2 provider = (ja.b_2)this.second;
         Object element = provider;
         int flag = m9.l_2.g;
         // Locking the set object makes the null check of b and the add one step for any thread
         // locking the same object. If b is null, the provider itself goes into a; otherwise
         // provider.get() goes into b.
         synchronized(set) {
            Set target;
            if (set.b == null) {
               target = set.a;
            } else {
               target = set.b;
               element = provider.get();
            }

            target.add(element);
         }
         break;
      case 2:
         ((pa.g_2)this.first).a((Intent)this.second);
         return;
      case 3:
         ta.u_2 cache = (ta.u_2)this.first;
         Context context = (Context)this.second;
         // The preferences are fetched only once: the step is skipped when they are already cached
         // or when no context was given.
         if (cache.a == null && context != null) {
            cache.a = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
         }

         return;
      default:
         ab.g_2 collector = (ab.g_2)this.first;
         cb.f_2 argument = (cb.f_2)this.second;
         va.a_2 logger = ab.g_2.f;
         db.b_2 reading = collector.b(argument);
         // A null result is dropped, not added.
         if (reading != null) {
            collector.b.add(reading);
         }
      }

   }
}
