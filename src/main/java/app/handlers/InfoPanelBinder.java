/*
 * Plays three roles chosen by constructor, all sharing seven untyped slots. bindActors finds seven
 * actors by name. The (ca) constructor starts a builder whose setters fill six slots before zzh
 * assembles a w9_2. The (e_2, zzbs) constructor wires a chain of consent_sdk objects that zza()
 * reads from. The slot names fit only the actor role; in the other roles the slots carry unrelated
 * objects, and each reading method casts them to the type it needs.
 */
package app.handlers;

import app.actors.ButtonActor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.internal.ads.ca;
import com.google.android.gms.internal.ads.w9_2;
import com.google.android.gms.internal.ads.zzcqs;
import com.google.android.gms.internal.ads.zzcug;
import com.google.android.gms.internal.ads.zzcwb;
import com.google.android.gms.internal.ads.zzcwr;
import com.google.android.gms.internal.ads.zzcwv;
import com.google.android.gms.internal.ads.zzddc;
import com.google.android.gms.internal.ads.zzdho;
import com.google.android.gms.internal.ads.zzdhs;
import com.google.android.gms.internal.ads.zzdht;
import com.google.android.gms.internal.ads.zzdtc;
import com.google.android.gms.internal.ads.zzeiw;
import com.google.android.gms.internal.ads.zzeiy;
import com.google.android.gms.internal.ads.zzezp;
import com.google.android.gms.internal.ads.zzfam;
import com.google.android.gms.internal.ads.zzfes;
import com.google.android.gms.internal.ads.zzhbk;
import com.google.android.gms.internal.consent_sdk.e_2;
import com.google.android.gms.internal.consent_sdk.f_2;
import com.google.android.gms.internal.consent_sdk.g_2;
import com.google.android.gms.internal.consent_sdk.zzar;
import com.google.android.gms.internal.consent_sdk.zzav;
import com.google.android.gms.internal.consent_sdk.zzax;
import com.google.android.gms.internal.consent_sdk.zzaz;
import com.google.android.gms.internal.consent_sdk.zzbe;
import com.google.android.gms.internal.consent_sdk.zzbf;
import com.google.android.gms.internal.consent_sdk.zzbs;
import com.google.android.gms.internal.consent_sdk.zzbx;
import com.google.android.gms.internal.consent_sdk.zzbz;
import com.google.android.gms.internal.consent_sdk.zzcd;
import com.google.android.gms.internal.consent_sdk.zzdm;
import com.google.android.gms.internal.consent_sdk.zzdn;
import com.google.android.gms.internal.consent_sdk.zzdo;
import com.google.android.gms.internal.consent_sdk.zzdp;
import com.google.android.gms.internal.consent_sdk.zzdr;

public final class InfoPanelBinder implements zzdhs, zzaz {
   /**
    * 0 and any other value pick the two bindActors branches; the other constructors set 2 and 3.
    */
   public final int kind;
   public Object infoLabel;
   public Object numLabel;
   public Object circleGroup;
   public Object infoGroup;
   public Object selectBg;
   public Object progressBg;
   public Object starImage;

   public InfoPanelBinder(int kind) {
      this.kind = kind;
   }

   /**
    * Kind 0 fills all seven slots from the progress-panel names. Any other kind maps different
    * names onto the same slots: for example, starImage gets the "origPriceLabel" Label and
    * infoGroup gets the "buy" button.
    */
   public final void bindActors(Group group) {
      switch(this.kind) {
      case 0:
         this.infoLabel = (Label)group.findActor("infoLabel");
         this.numLabel = (Label)group.findActor("numLabel");
         this.circleGroup = (Group)group.findActor("circleProgressGroup");
         this.infoGroup = (Group)group.findActor("infoGroup");
         this.selectBg = (Image)group.findActor("currSelectBg");
         this.progressBg = (Image)group.findActor("progressBg");
         this.starImage = (Image)group.findActor("star");
         return;
      default:
         this.infoGroup = (ButtonActor)group.findActor("buy");
         this.infoLabel = (Label)group.findActor("infoLabel");
         this.numLabel = (Label)group.findActor("numLabel");
         this.starImage = (Label)group.findActor("origPriceLabel");
         this.circleGroup = (Group)group.findActor("tagGroup");
         this.selectBg = (Image)group.findActor("close");
         this.progressBg = (Image)group.findActor("loading");
      }
   }

   /**
    * Builder role: the graph sits in infoLabel, and the other six slots stay null until their
    * setters run.
    */
   public InfoPanelBinder(ca graph) {
      this.kind = 2;
      this.infoLabel = graph;
   }

   /**
    * Dependencies fix the build order. manager needs circle and formDelegate, loader needs circle
    * and manager, and the zzbf given to zzdm.zza needs loader. So formDelegate is created without
    * arguments, handed to manager, and only linked to its zzbf at the end. numLabel holds this
    * instance itself, and infoLabel holds the component whose c, d, e, g and h fields feed the
    * chain.
    */
   public InfoPanelBinder(e_2 component, zzbs source) {
      this.kind = 3;
      this.numLabel = this;
      this.infoLabel = component;
      zzdo context = component.c;
      this.circleGroup = zzdn.zza(new zzbz(context));
      this.infoGroup = zzdp.zza(source);
      zzdm formDelegate = new zzdm();
      this.selectBg = formDelegate;
      e_2 owner = (e_2)this.infoLabel;
      zzdo ownerContext = owner.c;
      zzdr circle = (zzdr)this.circleGroup;
      zzav sharedModule = f_2.a;
      zzax sharedHelper = g_2.a;
      zzdr settings = owner.g;
      zzar handler = owner.h;
      zzdr cache = owner.d;
      zzcd manager = new zzcd(ownerContext, circle, sharedModule, sharedHelper, settings, handler, formDelegate, cache);
      this.progressBg = manager;
      zzbx loader = new zzbx(circle, sharedModule, manager);
      this.starImage = loader;
      zzdo laterContext = owner.c;
      zzdr store = owner.e;
      zzdr laterCache = owner.d;
      zzdr sourceProvider = (zzdr)this.infoGroup;
      zzdm.zza(formDelegate, zzdn.zza(new zzbf(laterContext, store, circle, laterCache, sourceProvider, loader)));
   }

   /**
    * Returns whatever selectBg's zzb_3() yields, cast to zzbe; in the (e_2, zzbs) role, selectBg
    * is the zzdm set up by the constructor.
    */
   @Override
   public final zzbe zza() {
      return (zzbe)((zzdr)this.selectBg).zzb_3();
   }

   /**
    * Each builder setter stores one value in a slot and returns this for chaining; zzh reads those
    * same slots.
    */
   @Override
   public final zzcwr zza(zzezp value) {
      this.circleGroup = value;
      return this;
   }

   @Override
   public final zzcwr zzb(zzfam value) {
      this.numLabel = value;
      return this;
   }

   @Override
   public final zzdhs zzc(zzcqs value) {
      this.starImage = value;
      return this;
   }

   @Override
   public final zzdhs zzd(zzdho value) {
      this.progressBg = value;
      return this;
   }

   @Override
   public final zzdhs zze(zzddc value) {
      this.infoGroup = value;
      return this;
   }

   @Override
   public final zzdhs zzf(zzcwv value) {
      this.selectBg = value;
      return this;
   }

   /**
    * infoGroup, selectBg, progressBg and starImage go through zzhbk.zzc with their classes.
    * numLabel and circleGroup do not, and reach w9_2 as set, which is null if zzb or zza was never
    * called. Fresh zzcug, zzfes, zzcwb and zzdtc instances and a new zzeiy.zza() result are
    * created on each call.
    */
   @Override
   public final zzdht zzh() {
      zzhbk.zzc((zzddc)this.infoGroup, zzddc.class);
      zzhbk.zzc((zzcwv)this.selectBg, zzcwv.class);
      zzhbk.zzc((zzdho)this.progressBg, zzdho.class);
      zzhbk.zzc((zzcqs)this.starImage, zzcqs.class);
      zzcqs starImage = (zzcqs)this.starImage;
      zzdho progressBg = (zzdho)this.progressBg;
      zzcug eventModule = new zzcug();
      zzfes taskModule = new zzfes();
      zzcwb adModule = new zzcwb();
      zzdtc signalModule = new zzdtc();
      zzddc infoGroup = (zzddc)this.infoGroup;
      zzcwv selectBg = (zzcwv)this.selectBg;
      zzeiw builder = zzeiy.zza();
      zzfam numLabel = (zzfam)this.numLabel;
      zzezp circleGroup = (zzezp)this.circleGroup;
      ca infoLabel = (ca)this.infoLabel;
      return new w9_2(infoLabel, starImage, progressBg, eventModule, taskModule, adModule, signalModule, infoGroup, selectBg, builder, numLabel, circleGroup);
   }
}
