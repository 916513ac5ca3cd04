/*
 * Serves four roles chosen by constructor, all through five untyped slots. bindActors finds five
 * actors by name for kinds 0, 1, 2 and any other kind. The provider constructor (kind 4) backs
 * get(), which builds a DefaultScheduler. The (ca, la, Long, String) constructor (kind 5) backs
 * zza() and zzb(), and the click constructor (kind 6) backs zza(View). Each method casts the slots
 * to the types its role stores, so the slot names describe only the actor role, and zzb_3() and
 * zzc() do nothing.
 */
package app.handlers;

import android.view.View;

import app.actors.ButtonActor;
import app.actors.SpineActor;
import app.backend.BackendRegistry;
import app.di.Factory;
import app.inject.Provider;
import app.jobs.WorkScheduler;
import app.scheduling.DefaultScheduler;
import app.scheduling.WorkSchedulerFactory;
import app.store.EventStore;
import app.sync.SynchronizationGuard;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.internal.zzf;
import com.google.android.gms.internal.ads.ca;
import com.google.android.gms.internal.ads.la;
import com.google.android.gms.internal.ads.zzcbl;
import com.google.android.gms.internal.ads.zzdtq;
import com.google.android.gms.internal.ads.zzdtu;
import com.google.android.gms.internal.ads.zzdua;
import com.google.android.gms.internal.ads.zzdub;
import com.google.android.gms.internal.ads.zzdue;
import com.google.android.gms.internal.ads.zzduf;
import com.google.android.gms.internal.ads.zzekr;
import com.google.android.gms.internal.ads.zzekw;
import com.google.android.gms.internal.ads.zzfcr;
import com.google.android.gms.internal.ads.zzfde;

import java.util.concurrent.Executor;

public final class ViewBinder implements Factory, zzdtq, zzf {
   /**
    * Chooses the bindActors branch; every constructor except ViewBinder(int) fixes it at 4, 5 or
    * 6.
    */
   public final int kind;
   public Object confirmButton;
   public Object closeButton;
   public Object imageView;
   public Object descLabel;
   public Object titleLabel;

   /**
    * Asks each provider once per call, in the order executor, registry, scheduler, store, guard,
    * and returns a new DefaultScheduler. imageView holds the WorkSchedulerFactory, which is read
    * through the Provider interface.
    */
   @Override
   public final Object get() {
      Executor executor = (Executor)((Provider)this.descLabel).get();
      BackendRegistry registry = (BackendRegistry)((Provider)this.titleLabel).get();
      WorkScheduler scheduler = (WorkScheduler)((Provider)this.imageView).get();
      EventStore store = (EventStore)((Provider)this.closeButton).get();
      SynchronizationGuard guard = (SynchronizationGuard)((Provider)this.confirmButton).get();
      return new DefaultScheduler(executor, registry, scheduler, store, guard);
   }

   /**
    * Passes the timestamp, info.a, info.b run through zzdtu.zzc, the graph and the name to
    * zzdub.zza; zzb() sends the same values to zzduf.zza instead.
    */
   @Override
   public final zzdua zza() {
      la info = (la)this.closeButton;
      return zzdub.zza((Long)this.descLabel, info.a, zzdtu.zzc(info.b), (ca)this.imageView, (String)this.titleLabel);
   }

   /**
    * Runs the handler in the zzekr's d field with the request, the response, the clicked view and
    * listenerInfo, then hands its result to the zzcbl in descLabel through zzc.
    */
   @Override
   public final void zza(View view) {
      zzekw listenerInfo = (zzekw)this.closeButton;
      Object clickResult = ((zzekr)this.confirmButton).d.zza((zzfde)this.titleLabel, (zzfcr)this.imageView, view, listenerInfo);
      ((zzcbl)this.descLabel).zzc(clickResult);
   }

   @Override
   public final zzdue zzb() {
      la info = (la)this.closeButton;
      return zzduf.zza((Long)this.descLabel, info.a, zzdtu.zzc(info.b), (ca)this.imageView, (String)this.titleLabel);
   }

   @Override
   public final void zzb_3() {
   }

   @Override
   public final void zzc() {
   }

   /**
    * confirmButton points at this instance itself; zza() and zzb() never read that slot.
    */
   public ViewBinder(ca graph, la info, Long timestamp, String name) {
      this.kind = 5;
      this.confirmButton = this;
      this.imageView = graph;
      this.closeButton = info;
      this.descLabel = timestamp;
      this.titleLabel = name;
   }

   public ViewBinder(Provider executorProvider, Provider registryProvider, WorkSchedulerFactory schedulerFactory, Provider storeProvider, Provider guardProvider) {
      this.kind = 4;
      this.descLabel = executorProvider;
      this.titleLabel = registryProvider;
      this.imageView = schedulerFactory;
      this.closeButton = storeProvider;
      this.confirmButton = guardProvider;
   }

   /**
    * Slots for zza(View): confirmButton holds the handler, descLabel the result receiver,
    * titleLabel the request, imageView the response, and closeButton the listener info.
    */
   public ViewBinder(zzekr clickHandler, zzcbl future, zzfde request, zzfcr response, zzekw listenerInfo) {
      this.kind = 6;
      this.confirmButton = clickHandler;
      this.descLabel = future;
      this.titleLabel = request;
      this.imageView = response;
      this.closeButton = listenerInfo;
   }

   public ViewBinder(int kind) {
      this.kind = kind;
   }

   /**
    * Kind 0 binds a dialog's description, title, image, close and confirm actors. Kinds 1 and 2
    * bind layout groups, with kind 1 putting the "close" and "loading" Images into imageView and
    * confirmButton. Any other kind binds a counter with the "bg" and "spine" SpineActors.
    */
   public final void bindActors(Group group) {
      switch(this.kind) {
      case 0:
         this.descLabel = (Label)group.findActor("descLabel");
         this.titleLabel = (Label)group.findActor("titleLabel");
         this.imageView = (Image)group.findActor("img");
         this.closeButton = (ImageButton)group.findActor("close");
         this.confirmButton = (ButtonActor)group.findActor("confirm");
         break;
      case 1:
         this.descLabel = (Group)group.findActor("bottomGroup");
         this.titleLabel = (Group)group.findActor("contentGroup");
         this.closeButton = (Group)group.findActor("titleGroup");
         this.imageView = (Image)group.findActor("close");
         this.confirmButton = (Image)group.findActor("loading");
         break;
      case 2:
         this.descLabel = (Group)group.findActor("bottomGroup");
         this.titleLabel = (Group)group.findActor("contentGroup");
         this.imageView = (Group)group.findActor("tabGroup");
         this.confirmButton = (Group)group.findActor("topGroup");
         this.closeButton = (ImageButton)group.findActor("close");
         break;
      default:
         this.descLabel = (Label)group.findActor("numLabel");
         // the goods go into imageView (VendingCubicle), the count sits in numGroup
         this.titleLabel = (Group)group.findActor("numGroup");
         this.imageView = (Group)group.findActor("eleGroup");
         this.closeButton = (SpineActor)group.findActor("bg");
         this.confirmButton = (SpineActor)group.findActor("spine");
      }

   }
}
