/*
 * Holds four untyped slots whose meaning depends on mode, which each constructor fixes. Mode 3
 * keeps config, adapter and format for zza(boolean, Context, zzcxy), which asks the adapter to
 * show according to the format's ordinal. Mode 4 keeps the four objects zzb(Object) uses to
 * forward a URL or record an event. Mode 5 keeps source, flags and two fresh boolean arrays.
 * bindActors instead fills the slots with actors found by name. Each method casts the slots to the
 * types it expects, so calling one that does not match the mode throws ClassCastException.
 */
package ads.adapter;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbca;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzbqv;
import com.google.android.gms.internal.ads.zzcgb;
import com.google.android.gms.internal.ads.zzcou;
import com.google.android.gms.internal.ads.zzcxy;
import com.google.android.gms.internal.ads.zzcyd;
import com.google.android.gms.internal.ads.zzdhe;
import com.google.android.gms.internal.ads.zzdhf;
import com.google.android.gms.internal.ads.zzedo;
import com.google.android.gms.internal.ads.zzedq;
import com.google.android.gms.internal.ads.zzfcr;
import com.google.android.gms.internal.ads.zzfjx;
import com.google.android.gms.internal.ads.zzfzp;
import com.google.android.gms.internal.ads.zzvx;

import app.actors.SpineActor;
import app.actors.ButtonActor;

public final class AdCallbackHolder implements zzdhf,zzfzp{
    /**
     * The mode decides how every slot is read. Modes 3, 4 and 5 come from the typed constructors,
     * and mode 1 is tested only by bindActors.
     */
    public final int mode;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    /**
     * The slots start null here and are meant to be filled by bindActors.
     */
    public AdCallbackHolder(int mode){
        this.mode=mode;
    }

    public AdCallbackHolder(zzcgb owner, zzcou client, zzfjx tracker, zzedo store){
        this.mode=4;
        first =owner;
        second =client;
        third =tracker;
        fourth =store;
    }

    public AdCallbackHolder(zzfcr config, zzbqv adapter, AdFormat format){
        this.mode=3;
        // A null fourth slot makes zza skip the follow-up call after a successful show.
        fourth =null;
        first =config;
        second =adapter;
        third =format;
    }

    public AdCallbackHolder(zzvx source, boolean[] flags){
        this.mode=5;
        first =source;
        second =flags;
        // Both new arrays take their length from source.zzc and start all false.
        int size = source.zzc;
        third =new boolean[size];
        fourth =new boolean[size];
    }

    /**
     * Mode 1 looks up contentGroup, ok, close and confirm, and every other mode looks up numLabel,
     * numGroup, eleImg and spine. findActor returns null for a missing name, so a slot can end up
     * null. An actor of the wrong class throws ClassCastException.
     */
    public final void bindActors(Group ui) {
        switch(mode){
            case 1:
                first =(Group) ui.findActor("contentGroup");
                second =(Image) ui.findActor("ok");
                third =(ImageButton) ui.findActor("close");
                fourth =(ButtonActor) ui.findActor("confirm");
                break;
            default:
                first =(Label) ui.findActor("numLabel");
                second =(Group) ui.findActor("numGroup");
                third =(Image) ui.findActor("eleImg");
                fourth =(SpineActor) ui.findActor("spine");
                break;
        }
    }

    @Override
    public final void zza(boolean z, Context context, zzcxy listener) throws zzdhe {
        // shown stays false for any ordinal other than 1, 2 and 6, which leads to the failure
        // exception below.
        boolean shown = false;
        try {
            // compares the ad format's ordinal
            switch (((AdFormat) third).ordinal()) {
                case 1:
                    shown = ((zzbqv) second).zzs(ObjectWrapper.wrap(context));
                    break;
                case 2:
                    shown = ((zzbqv) second).zzt(ObjectWrapper.wrap(context));
                    break;
                case 6:
                    shown = ((zzbqv) second).zzr(ObjectWrapper.wrap(context));
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            // Any error from the adapter calls, including a failed cast of the slots, is rethrown
            // wrapped in zzdhe.
            throw new zzdhe(e);
        }
        if (!shown) {
            throw new zzdhe("Adapter failed to show.");
        } else if (fourth != null) {
            zzbca flag = zzbci.zzbu;
            // The follow-up on the fourth slot runs only when the zzbu flag reads false and the
            // config's zzaa equals 2.
            if (!((Boolean)zzba.zzc().zzb(flag)) && ((zzfcr)first).zzaa == 2) {
                ((zzcyd)fourth).zza();
            }
        }
    }

    @Override
    public final void zzb(Object result) {
        String url = (String) result;
        // When zzak is false, the URL is forwarded, either through the client with the tracker or
        // straight to the tracker, depending on the zzju flag. When zzak is true, an event is
        // stored instead.
        if (!((zzcgb)first).zzD().zzak) {
            zzbca flag = zzbci.zzju;
            if (((Boolean)zzba.zzc().zzb(flag)).booleanValue()) {
                ((zzcou)second).zzi(url, (zzfjx)third,zzay.zze());
            } else {
                ((zzfjx)third).zzc(url, null);
            }
        } else {
            long currentTimeMillis = zzt.zzB().currentTimeMillis();
            String sourceId = ((zzcgb)first).zzP().zzb;
            // status starts at 2. It becomes 1 only when zzx returns false for the owner's context
            // and the zzgk flag and zzU are not both true.
            int status = 2;
            zzcgb owner = (zzcgb)first;
            if (!zzt.zzo().zzx(owner.getContext())) {
                zzbca flag = zzbci.zzgk;
                if (((Boolean)zzba.zzc().zzb(flag)).booleanValue() && ((zzcgb)first).zzD().zzU) {
                    status = 2;
                } else {
                    status = 1;
                }
            }

            // The event records the current time, the owner's source id, the URL and the chosen
            // status, and is passed to the store held in the fourth slot.
            zzedq event = new zzedq(currentTimeMillis, sourceId, url, status);
            ((zzedo)fourth).zzd(event);
        }
    }

    @Override
    public final void zza(Throwable e) {
    }
}
