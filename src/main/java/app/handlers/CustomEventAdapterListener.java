/*
 * Serves several unrelated roles from one class, chosen by constructor: binding three scene2d
 * actors by name, supplying a CreationContextFactory from three providers, forwarding custom-event
 * interstitial callbacks to a MediationInterstitialListener, handling a rewarded-ad load result,
 * installing a newly loaded engine, and building ga or ra objects from a ca graph. Every role
 * shares the untyped slots listener, context and adObject. The methods that read them cast the
 * slots to the types their role stores, so using a method on an instance built for another role
 * throws ClassCastException once a slot holds some other object. The builder setters must fill
 * their slots before zzc or zzc_3 is called.
 */
package app.handlers;

import android.content.Context;
import android.os.RemoteException;

import app.actors.ButtonActor;
import app.actors.SpineActor;
import app.backend.CreationContextFactory;
import app.di.Factory;
import app.di.InstanceFactory;
import app.inject.Provider;
import app.time.Clock;
import app.time.UptimeClockFactory;
import app.time.WallClockFactory;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.nonagon.signalgeneration.zzae;
import com.google.android.gms.ads.nonagon.signalgeneration.zzg;
import com.google.android.gms.ads.nonagon.signalgeneration.zzh;
import com.google.android.gms.internal.ads.ca;
import com.google.android.gms.internal.ads.ga;
import com.google.android.gms.internal.ads.q6_2;
import com.google.android.gms.internal.ads.ra;
import com.google.android.gms.internal.ads.zzbdu;
import com.google.android.gms.internal.ads.zzbmh;
import com.google.android.gms.internal.ads.zzbnl;
import com.google.android.gms.internal.ads.zzbnm;
import com.google.android.gms.internal.ads.zzbpd;
import com.google.android.gms.internal.ads.zzbqs;
import com.google.android.gms.internal.ads.zzbrh;
import com.google.android.gms.internal.ads.zzcat;
import com.google.android.gms.internal.ads.zzcbp;
import com.google.android.gms.internal.ads.zzcug;
import com.google.android.gms.internal.ads.zzcwv;
import com.google.android.gms.internal.ads.zzdtc;
import com.google.android.gms.internal.ads.zzfck;
import com.google.android.gms.internal.ads.zzfcl;
import com.google.android.gms.internal.ads.zzfit;
import com.google.android.gms.internal.ads.zzfjh;
import com.google.android.gms.internal.ads.zzhbk;

public final class CustomEventAdapterListener implements Factory, CustomEventInterstitialListener, zzcbp, MediationAdLoadCallback, zzfck, zzg {
   /**
    * Selects the bindActors branch: 0, 1, or any other value.
    */
   public final int kind;
   /**
    * Holds an actor in bindActors, the Context provider for get(), the CustomEventAdapter source
    * for callbacks, the zzbqs for load results, the new zzbnl engine in zza(Object), or the ca
    * graph in the builder roles.
    */
   public Object listener;
   /**
    * Holds an actor, the wall-clock provider, the MediationInterstitialListener, the zzbpd wrapped
    * by onSuccess, the zzfit trace, the Context for zzc, or the zzcwv for zzc_3.
    */
   public Object context;
   /**
    * Holds an actor, the uptime-clock provider, the zzbrh that receives a loaded ad, the zzbnm
    * engine owner, the String for zzc, or the zzae for zzc_3.
    */
   public Object adObject;

   public CustomEventAdapterListener(int kind) {
      this.kind = kind;
   }

   /**
    * Kind 0 binds "eleGroup", "bg" and "spine"; kind 1 binds "accept", "privacyPolicy" and
    * "termsOfUse"; every other kind binds "close", "quit" and "resume". A name absent from the
    * group leaves its slot null.
    */
   public final void bindActors(Group group) {
      switch(this.kind) {
      case 0:
         this.listener = (Group)group.findActor("eleGroup");
         this.context = (SpineActor)group.findActor("bg");
         this.adObject = (SpineActor)group.findActor("spine");
         return;
      case 1:
         this.context = (Label)group.findActor("accept");
         this.listener = (Group)group.findActor("privacyPolicy");
         this.adObject = (Group)group.findActor("termsOfUse");
         return;
      default:
         this.listener = (ImageButton)group.findActor("close");
         this.context = (ButtonActor)group.findActor("quit");
         this.adObject = (ButtonActor)group.findActor("resume");
      }
   }

   /**
    * Serves the InstanceFactory constructor's role. listener yields the Context, context the wall
    * clock and adObject the uptime clock, and a new CreationContextFactory is built on each call,
    * so all three providers are queried again every time.
    */
   @Override
   public final Object get() {
      Context appContext = (Context)((Provider)this.listener).get();
      Clock wallClock = (Clock)((Provider)this.context).get();
      Clock uptimeClock = (Clock)((Provider)this.adObject).get();
      return new CreationContextFactory(appContext, wallClock, uptimeClock);
   }

   /**
    * Logs a fixed message through zzcat.zze, then forwards the click to the
    * MediationInterstitialListener in context, with the CustomEventAdapter in listener as the
    * source.
    */
   @Override
   public final void onAdClicked() {
      zzcat.zze("Custom event adapter called onAdClicked.");
      ((MediationInterstitialListener)this.context).onAdClicked((CustomEventAdapter)this.listener);
   }

   @Override
   public final void onAdClosed() {
      zzcat.zze("Custom event adapter called onAdClosed.");
      ((MediationInterstitialListener)this.context).onAdClosed((CustomEventAdapter)this.listener);
   }

   /**
    * The int error code is passed through unchanged; the AdError overload below forwards its
    * AdError the same way.
    */
   @Override
   public final void onAdFailedToLoad(int errorCode) {
      zzcat.zze("Custom event adapter called onFailedToReceiveAd.");
      ((MediationInterstitialListener)this.context).onAdFailedToLoad((CustomEventAdapter)this.listener, errorCode);
   }

   @Override
   public final void onAdLeftApplication() {
      zzcat.zze("Custom event adapter called onAdLeftApplication.");
      ((MediationInterstitialListener)this.context).onAdLeftApplication((CustomEventAdapter)this.listener);
   }

   @Override
   public final void onAdLoaded() {
      zzcat.zze("Custom event adapter called onReceivedAd.");
      ((MediationInterstitialListener)this.context).onAdLoaded((CustomEventAdapter)this.adObject);
   }

   @Override
   public final void onAdOpened() {
      zzcat.zze("Custom event adapter called onAdOpened.");
      ((MediationInterstitialListener)this.context).onAdOpened((CustomEventAdapter)this.listener);
   }

   /**
    * Prepares the get() role as kind 3: the given factory supplies the Context, and the two
    * Holder.INSTANCE singletons supply the clocks.
    */
   public CustomEventAdapterListener(InstanceFactory contextFactory) {
      WallClockFactory wallClockFactory = WallClockFactory.Holder.INSTANCE;
      UptimeClockFactory uptimeClockFactory = UptimeClockFactory.Holder.INSTANCE;
      this.kind = 3;
      this.listener = contextFactory;
      this.context = wallClockFactory;
      this.adObject = uptimeClockFactory;
   }

   @Override
   public final void onAdFailedToLoad(AdError error) {
      zzcat.zze("Custom event adapter called onFailedToReceiveAd.");
      ((MediationInterstitialListener)this.context).onAdFailedToLoad((CustomEventAdapter)this.listener, error);
   }

   /**
    * Reports error.zza() to the zzbqs in listener. A RemoteException from that call is logged
    * through zzcat.zzh and not rethrown.
    */
   @Override
   public final void onFailure(AdError error) {
      try {
         ((zzbqs)this.listener).zzf(error.zza());
      } catch (RemoteException e) {
         zzcat.zzh("", e);
      }

   }

   /**
    * Wraps a bare message in an AdError with code 0 and domain "undefined" and reuses the AdError
    * overload.
    */
   @Override
   public final void onFailure(String message) {
      this.onFailure(new AdError(0, message, "undefined"));
   }

   /**
    * A null ad is handled as a failure: it is logged, reported to listener as "Adapter returned
    * null.", and null is returned. Otherwise the ad is stored in the zzbrh in adObject before
    * listener is told through zzg. A q6_2 wrapping the zzbpd in context is then returned, even if
    * zzg threw a RemoteException.
    */
   @Override
   public final Object onSuccess(Object result) {
      MediationRewardedAd ad = (MediationRewardedAd)result;
      q6_2 callback;
      if (ad == null) {
         zzcat.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
         callback = null;

         try {
            ((zzbqs)this.listener).zze("Adapter returned null.");
         } catch (RemoteException e) {
            zzcat.zzh("", e);
         }
      } else {
         try {
            ((zzbrh)this.adObject).c = ad;
            ((zzbqs)this.listener).zzg();
         } catch (RemoteException e) {
            zzcat.zzh("", e);
         }

         zzbpd adapter = (zzbpd)this.context;
         callback = new q6_2(adapter);
      }

      return callback;
   }

   /**
    * Installs listener as the current engine h of the zzbnm in adObject while holding its lock a,
    * so the reset of i and the swap of h happen together. A different previous engine gets zzb()
    * before h is overwritten, because afterwards nothing here refers to it; installing the same
    * engine again skips that call.
    */
   @Override
   public final void zza(Object result) {
      zzbmh engine = (zzbmh)result;
      synchronized(((zzbnm)this.adObject).a) {
         zzbnm owner = (zzbnm)this.adObject;
         owner.i = 0;
         zzbnl previous = owner.h;
         if (previous != null && (zzbnl)this.listener != previous) {
            zze.zza("New JS engine is loaded, marking previous one as destroyable.");
            ((zzbnm)this.adObject).h.zzb();
         }

         ((zzbnm)this.adObject).h = (zzbnl)this.listener;
         // Only when the zzbdu.zzd flag is on and adObject has a reporter e is the zzfit in
         // context marked with zzf(true), and its zzl() result is sent to the reporter.
         if ((Boolean)zzbdu.zzd.zze()) {
            zzfjh reporter = ((zzbnm)this.adObject).e;
            if (reporter != null) {
               zzfit trace = (zzfit)this.context;
               trace.zzf(true);
               reporter.zzb(trace.zzl());
            }
         }
      }
   }

   /**
    * Builder role from the (ca, int) constructor. zza(String) and zzb(Context) must run first,
    * each returning this for chaining; context goes through zzhbk.zzc with Context.class before a
    * ga is built from the graph, the context and the string.
    */
   @Override
   public final zzfcl zzc() {
      zzhbk.zzc((Context)this.context, Context.class);
      return new ga((ca)this.listener, (Context)this.context, (String)this.adObject);
   }

   /**
    * Fills all three slots exactly as given; nothing here checks that they match the role the kind
    * implies.
    */
   public CustomEventAdapterListener(int kind, Object adObject, Object listener, Object context) {
      this.kind = kind;
      this.adObject = adObject;
      this.listener = listener;
      this.context = context;
   }

   /**
    * Leaves context and adObject null for the setters to fill.
    */
   public CustomEventAdapterListener(ca graph, int kind) {
      this.kind = kind;
      this.listener = graph;
   }

   @Override
   public final zzfck zza(String value) {
      this.adObject = value;
      return this;
   }

   @Override
   public final zzfck zzb(Context value) {
      // getClass() throws NullPointerException on a null Context, so a missing value fails at this
      // setter instead of later.
      value.getClass();
      this.context = value;
      return this;
   }

   /**
    * Second builder role: zza(zzcwv) and zzb(zzae) fill context and adObject for zzc_3.
    */
   @Override
   public final zzg zza(zzcwv value) {
      this.context = value;
      return this;
   }

   @Override
   public final zzg zzb(zzae value) {
      this.adObject = value;
      return this;
   }

   /**
    * Both setter values go through zzhbk.zzc with their classes. An ra is then built from the
    * graph in listener, the zzae, a new zzdtc and the zzcwv.
    */
   @Override
   public final zzh zzc_3() {
      zzhbk.zzc((zzcwv)this.context, zzcwv.class);
      zzhbk.zzc((zzae)this.adObject, zzae.class);
      zzae signals = (zzae)this.adObject;
      new zzcug();
      zzdtc signalModule = new zzdtc();
      zzcwv requestModule = (zzcwv)this.context;
      ca graph = (ca)this.listener;
      return new ra(graph, signals, signalModule, requestModule);
   }
}
