package quavivik.videoplayer.flash.projector.developer.service;

import b1.d_2;
import b1.e_2;
import b1.i_2;
import b1.n_2;

public class AppOpenManager_LifecycleAdapter implements d_2 {

   public final AppOpenManager appOpenManager;

   public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
      this.appOpenManager = appOpenManager;
   }

   @Override
   public void a(i_2 owner, e_2.a event, boolean onAny, n_2 logger) {
      boolean isStartVisible = logger != null;
      if (onAny) {
        return;
      }

      if (event == e_2.a.ON_START) {
         if (!isStartVisible || logger.a("onStart", 1)) {
            appOpenManager.onStart();
         }
      }

   }

}
