/*
 * One class that plays many callback and helper roles, chosen by the final kind field that each
 * constructor sets. Each role keeps its state in the two untyped slots first and second, and each
 * interface method casts them to the types its role expects. A method called on an instance built
 * for another kind therefore fails with ClassCastException. Some methods switch on kind, such as
 * 10 versus the rest for ad loading and 12 to 20 for future results. Others assume one layout,
 * such as the lock pair of kind 26 or the billing logger of kind 3.
 */
package app.core2;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.zzl;
import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.drive.events.OpenFileCallback;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.ca;
import com.google.android.gms.internal.ads.q6_2;
import com.google.android.gms.internal.ads.y1_2;
import com.google.android.gms.internal.ads.y9;
import com.google.android.gms.internal.ads.zzabp;
import com.google.android.gms.internal.ads.zzakd;
import com.google.android.gms.internal.ads.zzake;
import com.google.android.gms.internal.ads.zzakm;
import com.google.android.gms.internal.ads.zzakq;
import com.google.android.gms.internal.ads.zzbjj;
import com.google.android.gms.internal.ads.zzbpd;
import com.google.android.gms.internal.ads.zzbqd;
import com.google.android.gms.internal.ads.zzbqj;
import com.google.android.gms.internal.ads.zzbqp;
import com.google.android.gms.internal.ads.zzcat;
import com.google.android.gms.internal.ads.zzcbg;
import com.google.android.gms.internal.ads.zzcbn;
import com.google.android.gms.internal.ads.zzcbp;
import com.google.android.gms.internal.ads.zzcgb;
import com.google.android.gms.internal.ads.zzcte;
import com.google.android.gms.internal.ads.zzctf;
import com.google.android.gms.internal.ads.zzctg;
import com.google.android.gms.internal.ads.zzcth;
import com.google.android.gms.internal.ads.zzcti;
import com.google.android.gms.internal.ads.zzctl;
import com.google.android.gms.internal.ads.zzdje;
import com.google.android.gms.internal.ads.zzdva;
import com.google.android.gms.internal.ads.zzdwg;
import com.google.android.gms.internal.ads.zzehy;
import com.google.android.gms.internal.ads.zzevi;
import com.google.android.gms.internal.ads.zzevj;
import com.google.android.gms.internal.ads.zzewp;
import com.google.android.gms.internal.ads.zzfa;
import com.google.android.gms.internal.ads.zzfcr;
import com.google.android.gms.internal.ads.zzfcv;
import com.google.android.gms.internal.ads.zzfgw;
import com.google.android.gms.internal.ads.zzfhi;
import com.google.android.gms.internal.ads.zzfi;
import com.google.android.gms.internal.ads.zzfit;
import com.google.android.gms.internal.ads.zzfje;
import com.google.android.gms.internal.ads.zzfkc;
import com.google.android.gms.internal.ads.zzfvs;
import com.google.android.gms.internal.ads.zzfzp;
import com.google.android.gms.internal.ads.zzfzt;
import com.google.android.gms.internal.ads.zzhbk;
import com.google.android.gms.internal.auth.zze;
import com.google.android.gms.internal.consent_sdk.zzay;
import com.google.android.gms.internal.consent_sdk.zzaz;
import com.google.android.gms.internal.consent_sdk.zzbs;
import com.google.android.gms.internal.consent_sdk.zzdq;
import com.google.android.gms.internal.drive.n1_2;
import com.google.android.gms.internal.drive.q1_2;
import com.google.android.gms.internal.drive.zzbi;
import com.google.android.gms.internal.drive.zzfh;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzfm;
import com.google.android.gms.internal.play_billing.zzfy;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

import ads.adapter.ActionRegistry;
import app.cache.CacheSource;
import app.concurrent.TaskCallable;
import app.handlers.InfoPanelBinder;
import app.listeners.ListenerNotifier;
import app.sdk.BackgroundTask;
import app.sdk.ExecutorProvider;

public final class MultiCallback implements ListenerNotifier, OnCompleteListener, zzakd, MediationAdLoadCallback, zzfzp, zzevi, zzay, n1_2, com.google.android.gms.internal.measurement.g_2 {
    public static MultiCallback instance;
    /**
     * Sets only the role; both slots stay null until a caller fills them.
     */
    public MultiCallback(int kind){
        this.kind=kind;
    }


    /**
     * Opens or creates generatefid.lock in the app files directory and blocks in channel.lock()
     * until this process holds an exclusive lock on it. The result is a kind 26 instance with the
     * channel in first and the lock in second, the layout releaseFileLock expects. An IOException,
     * Error or OverlappingFileLockException is logged, whatever was acquired is undone, and null
     * is returned, so callers must check for null.
     */
    public static MultiCallback acquireFileLock(Context context) {
        FileChannel channel=null;
        FileLock lock=null;
        try {
            File lockedFile=new File(context.getFilesDir(), "generatefid.lock");
            channel=new RandomAccessFile(lockedFile, "rw").getChannel();
            lock=channel.lock();
            return new MultiCallback(26,  channel, lock);
        }catch (IOException | Error | OverlappingFileLockException th) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", th);
            // The lock is released before its channel is closed, and each step swallows its own
            // IOException so the other still runs.
            if (lock!=null) {
                try {
                    lock.release();
                } catch (IOException unused) {
                }
            }
            if (channel!=null) {
                try {
                    channel.close();
                } catch (IOException unused2) {
                }
            }
            return null;
        }
    }

    /**
     * Expects the q1_2 notifier in first and the zzfh contents in second. The OpenFileCallback
     * receives the contents wrapped in zzbi before the notifier's callback entry is cancelled.
     */
    @Override
    public void a(Object obj) {
        q1_2 notifier = (q1_2) this.first;
        zzfh contents = (zzfh) this.second;
        ((OpenFileCallback) obj).onContents(new zzbi(contents.a));
        notifier.c.cancelOpenFileCallback(notifier.a);
    }

    /**
     * Takes zza() of the zzg in first and stores zzap on it under the String held in second. It
     * returns that result rather than first itself.
     */
    @Override
    public zzg b(zzap zzap) {
        zzg zza=((zzg) first).zza();
        zza.zzf((String) second, zzap);
        return zza;
    }

    /**
     * Undoes acquireFileLock, so it needs the FileChannel in first and the FileLock in second; an
     * IOException is only logged.
     */
    public void releaseFileLock() {
        try {
            ((FileLock) second).release();
            ((FileChannel) first).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }
    /**
     * Uses the kind 3 layout: an optional zzfm header in first, added only when non-null, and the
     * v_2 sink in second. Any Throwable, including a bad cast, is caught and reduced to a log
     * line, so this method never throws.
     */
    public void logBillingEvent(zzfb zzfb) {
        try {
            zzfy zzv=zzfz.zzv();
            zzfm zzfm = (zzfm) first;
            if (zzfm != null) {
                zzv.zzk(zzfm);
            }
            zzv.zzi(zzfb);
            ((com.android.billingclient.api.v_2) second).a((zzfz) zzv.zzc());
        } catch (Throwable unused) {
            zzb.zzj("BillingLogger", "Unable to log.");
        }
    }
    /**
     * Same as logBillingEvent, but the payload is set with zzj from a zzff.
     */
    public void logBillingEventFromFlag(zzff zzff) {
        try {
            zzfy zzv=zzfz.zzv();
            zzfm zzfm=(zzfm) first;
            if (zzfm!=null) {
                zzv.zzk(zzfm);
            }
            zzv.zzj(zzff);
            ((com.android.billingclient.api.v_2) this.second).a((zzfz) zzv.zzc());
        } catch (Throwable unused) {
            zzb.zzj("BillingLogger", "Unable to log.");
        }
    }
    /**
     * Kind 4 layout: the Context goes in first, and in second an x_2 receiver built around this
     * instance, the listener and the callback.
     */
    public MultiCallback(final Context context, com.android.billingclient.api.n_2 listener, final MultiCallback callback) {
        this.kind=4;
        this.first=context;
        this.second=new com.android.billingclient.api.x_2(this,listener, callback);
    }
    /**
     * Removes the TaskCompletionSource in first from the b collection of the zaad in second,
     * whatever the task's outcome.
     */
    @Override
    public void onComplete(Task task) {
        ((zaad) second).b.remove((TaskCompletionSource) first);
    }
    /**
     * Kind 9 layout for zza(zzfb): second is the zzakm whose e map and k counter change, and first
     * reads from a 4-byte scratch buffer.
     */
    public MultiCallback(zzakm t) {
        this.kind=9;
        this.second=t;
        this.first=new zzfa(new byte[4], 4);
    }

    /**
     * The receiver's c flag tracks registration. Unregistering clears it, so a second call only
     * logs instead of reaching Context.unregisterReceiver, which throws IllegalArgumentException
     * for an unregistered receiver.
     */
    public void unregisterBillingReceiver() {
        com.android.billingclient.api.x_2 receiver = (com.android.billingclient.api.x_2) this.second;
        Context context=(Context) this.first;
        if (receiver.c) {
            context.unregisterReceiver(receiver);
            receiver.c=false;
            return;
        }
        zzb.zzj("BillingBroadcastManager", "Receiver is not registered.");
    }

    /**
     * Stores the zzewp in second and returns this for chaining; zzb_3 reads that value later.
     */
    @Override
    public zzevi zza(zzewp zzewp) {
        this.second=zzewp;
        return this;
    }
    @Override
    public void zzb(zzfi zzfi, zzabp zzabp, zzakq zzakq) {
    }
    public MultiCallback(Context context, zzfm zzfm) {
        this.kind=3;
        this.second=new com.android.billingclient.api.v_2(context);
        this.first=zzfm;
    }
    /**
     * Same chaining setter for the zzbs that zzb() passes to InfoPanelBinder.
     */
    @Override
    public zzay zza(zzbs zzbs) {
        this.second=zzbs;
        return this;
    }
    @Override
    public zzaz zzb() {
        zzdq.zzb((zzbs) this.second, zzbs.class);
        return new InfoPanelBinder((com.google.android.gms.internal.consent_sdk.e_2) this.first, (zzbs) this.second);
    }
    @Override
    public zzevj zzb_3() {
        zzhbk.zzc((zzewp) this.second, zzewp.class);
        return new y9((ca) this.first, (zzewp) this.second);
    }

    /**
     * Both branches are the same: the message becomes an AdError with code 0 and domain
     * "undefined" and goes to onFailure(AdError).
     */
    @Override
    public void onFailure(String str) {
        switch (this.kind) {
            case 10:
                onFailure(new AdError(0, str, "undefined"));
                return;
            default:
                onFailure(new AdError(0, str, "undefined"));
                return;
        }
    }

    /**
     * Kind 10 treats the result as a banner and first as zzbqj; every other kind treats it as a
     * native ad and first as zzbqp. A null ad is reported through zze and yields null. Otherwise
     * the ad goes to zzg, and a q6_2 over the zzbpd in second is returned even if zzg threw
     * RemoteException.
     */
    @Override
    public Object onSuccess(Object obj) {
        switch ((this.kind)) {
            case 10:
                MediationBannerAd mediationBannerAd = (MediationBannerAd) obj;
                if (mediationBannerAd == null) {
                    zzcat.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        ((zzbqj) this.first).zze("Adapter returned null.");
                    } catch (RemoteException e) {
                        zzcat.zzh("", e);
                    }
                    return null;
                }
                try {
                    ((zzbqj) this.first).zzg(ObjectWrapper.wrap(mediationBannerAd.getView()));
                } catch (RemoteException e2) {
                    zzcat.zzh("", e2);
                }
                return new q6_2((zzbpd) this.second);
            default:
                UnifiedNativeAdMapper unifiedNativeAdMapper = (UnifiedNativeAdMapper) obj;
                if (unifiedNativeAdMapper == null) {
                    zzcat.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        ((zzbqp) this.first).zze("Adapter returned null.");
                    } catch (RemoteException e3) {
                        zzcat.zzh("", e3);
                    }
                    return null;
                }
                try {
                    ((zzbqp) this.first).zzg(new zzbqd(unifiedNativeAdMapper));

                } catch (RemoteException e4) {
                    zzcat.zzh("", e4);
                }
                return new q6_2((zzbpd) this.second);
        }
    }
    /**
     * Kind 8 layout: the UUID goes in first and the byte array in second.
     */
    public MultiCallback(UUID uuid, byte[] bArr) {
        this.kind=8;
        this.first=uuid;
        this.second=bArr;
    }
    /**
     * Kind 10 sends the error's zza() value to the zzbqj in first, and other kinds send it to the
     * zzbqp in first; a RemoteException is only logged.
     */
    @Override
    public void onFailure(AdError adError) {
        switch (this.kind) {
            case 10:
                try {
                    ((zzbqj) this.first).zzf(adError.zza());
                    return;
                } catch (RemoteException e) {
                    zzcat.zzh("", e);
                    return;
                }
            default:
                try {
                    ((zzbqp) this.first).zzf(adError.zza());
                    return;
                } catch (RemoteException e2) {
                    zzcat.zzh("", e2);
                    return;
                }
        }
    }

    /**
     * Fixed at construction; it selects which casts of first and second the methods apply.
     */
    public final int kind;
    /**
     * Public, mutable slots; some setters replace second after construction.
     */
    public Object first;
    public Object second;
    /**
     * Kind 5: the latch with count 1 is stored before the task that receives this instance is
     * submitted, so it is there when the task runs. The constructor does not wait.
     */
    public MultiCallback(final BackgroundTask m) {
        this.kind=5;
        this.second=new CountDownLatch(1);
        ExecutorProvider.getExecutor().execute(new FutureTask<>(new TaskCallable(0, this, m)));
    }

    /**
     * Calls zzd with the String in first and the Bundle in second. A true "booleanResult" yields
     * null; otherwise a GoogleAuthException carries the reply's "Error" text, which is null if
     * that key is absent.
     */
    public Object zza(IBinder iBinder) throws RemoteException, GoogleAuthException, IOException {
        Bundle zzd = zze.zzb(iBinder).zzd((String) this.first, (Bundle) this.second);
        zzl.d(zzd);
        String string = zzd.getString("Error");
        if (zzd.getBoolean("booleanResult")) {
            return null;
        }
        throw new GoogleAuthException(string);
    }
    public MultiCallback(int kind, Object first, Object second) {
        this.kind=kind;
        this.first=first;
        this.second=second;
    }
    public MultiCallback(CacheSource source) {
        this.kind=27;
        this.second=Collections.synchronizedMap(new HashMap());
        this.first=source;
    }
    /**
     * Kind 22; the argument is ignored and both slots stay null.
     */
    public MultiCallback(Object obj) {
        this.kind=22;
    }
    /**
     * The trailing int is ignored.
     */
    public MultiCallback(int kind, Object first, Object second, int open3) {
        this.kind=kind;
        this.first=first;
        this.second=second;
    }
    /**
     * The argument order is second, first, kind, unlike the general constructor.
     */
    public MultiCallback(Object second, Object first, int i) {
        this.kind=i;
        this.second=second;
        this.first=first;
    }
    public MultiCallback(final Object obj, final int open5) {
        this.kind=open5;
        this.first=obj;
    }
    /**
     * Kind 0 with a fresh empty ArrayList in each slot.
     */
    public MultiCallback() {
        this.kind=0;
        this.first=new ArrayList();
        this.second=new ArrayList();
    }
    /**
     * Kind 9 only. zzl() is called twice: the first result must be 0 and the second must have bit
     * 0x80 set, or nothing happens. After zzH(6), zza()/4 entries are copied 4 bytes at a time, so
     * a zza() of 12 gives 3 entries. Each 32-bit entry is a 16-bit field, 3 skipped bits and 13
     * bits. The 13 bits are read as an id when the 16-bit field is non-zero and skipped otherwise.
     */
    @Override
    public void zza(com.google.android.gms.internal.ads.zzfb zzfb) {
        if ((zzfb.zzl() == 0) && (zzfb.zzl() & 128) != 0) {
            zzfb.zzH(6);
            int zza = zzfb.zza() / 4;
            for (int i = 0; i < zza; i++) {
                zzfb.zzB((zzfa) this.first, 4);
                boolean z = ((zzfa) this.first).zzd(16) != 0;
                ((zzfa) this.first).zzl(3);
                if (!z) {
                    ((zzfa) this.first).zzl(13);
                } else {
                    int zzd = ((zzfa) this.first).zzd(13);
                    // A new id adds one zzake and raises k once; an id already present is left
                    // alone, so duplicates are not counted twice.
                    if (((zzakm) this.second).e.get(zzd) == null) {
                        zzakm zzakm = (zzakm) this.second;
                        zzakm.e.put(zzd, new zzake(new y1_2(zzakm, zzd)));
                        ((zzakm) this.second).k++;
                    }
                }
            }
            ((zzakm) this.second).e.remove(0);
        }
    }
    /**
     * Handles a result for kinds 12 and 14 to 20; any other kind ignores it.
     */
    @Override
    public void zzb(Object obj) {
        switch (this.kind) {
            case 12:
                ((zzcbp) this.first).zza(obj);
                return;
            case 14:
                List list = ((zzcte) obj).zza;
                zzfzp zzfzp = (zzfzp) this.first;
                zzctl zzctl = (zzctl) this.second;
                // For a non-empty list, the futures are chained in list order on the executor
                // zzctl.a. Each step wraps the previous one with a Throwable handler (zzcth) and
                // then continues with zzcti for the next future. The final future gets an
                // ActionRegistry callback. A null or empty list runs zzctg directly instead.
                if (list!=null&&!list.isEmpty()) {
                    com.google.common.util.concurrent.ListenableFuture future = zzfzt.zzh(null);
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        future = zzfzt.zzn(zzfzt.zzf(future, Throwable.class, new zzcth(zzfzp), zzctl.a), new zzcti(zzctl, zzfzp, (com.google.common.util.concurrent.ListenableFuture) it.next()), zzctl.a);
                    }
                    zzfzt.zzr(future, new ActionRegistry(12, zzctl, zzfzp), zzctl.a);
                } else {
                    zzctl.a.execute(new zzctg(zzfzp));
                }
                return;
            case 15:
                zzdje zzdje = (zzdje) this.second;
                View view = (View) this.first;
                zzfkc zzfkc = (zzfkc) obj;
                zzfvs zzfvs = zzdje.zzc;
                zzcgb zzr = zzdje.h.zzr();
                // The view is registered only when zzdje.k.zzd() is true and the zzfkc, zzr and
                // view are all non-null.
                if (zzdje.k.zzd() && zzfkc != null && zzr != null && view != null) {
                    zzt.zzA().zzh(zzfkc, view);
                    return;
                }
                return;
            case 16:
                ((zzcgb) obj).zzad((String) this.first, (zzbjj) this.second);
                return;
            case 17:
                ((zzcgb) obj).zzT((zzfcr) this.first, (zzfcv) this.second);
                return;
            case 18:
                ((zzdva) obj).zzf();
                ((zzdwg) this.second).d.zzk((String) this.first);
                return;
            case 19:
                // Locks on the zzehy in second, the same lock the kind 19 failure path takes, so
                // recording a result and checking h.e() happen together. When h.e() is true, h.a()
                // goes to zzehy.a.
                synchronized (this.second) {
                    ((zzehy) this.second).h.c(obj, (zzfcr) this.first);
                    if (((zzehy) this.second).h.e()) {
                        zzehy zzehy = (zzehy) this.second;
                        zzehy.a(zzehy.h.a());
                    }
                }
                return;
            case 20:
                ((zzfhi) this.second).f.c.zzd((zzfgw) this.first);
                return;
            default:
                return;
        }
    }
    /**
     * Kinds 16 to 18 ignore the error. Any kind without its own case falls to the default branch,
     * which needs a zzfit in second and a zzfje in first.
     */
    @Override
    public void zza(Throwable th) {
        switch (this.kind) {
            case 12:
                ((zzcbn) this.second).zza_4();
                return;
            case 14:
                ((zzfzp) this.first).zza(th);
                zzctl zzctl = (zzctl) this.second;
                zzcbg.zze.execute(new zzctf(zzctl));
                return;
            case 15:
                zzt.zzo().zzu(th, "omid native display exp");
                return;
            case 16:
                return;
            case 17:
                return;
            case 18:
                return;
            case 19:
                synchronized (this.second) {
                    ((zzehy) this.second).h.b((zzfcr) this.first);
                    if (((zzehy) this.second).h.e()) {
                        zzehy zzehy = (zzehy) this.second;
                        zzehy.a(zzehy.h.a());
                    }
                }
                return;
            case 20:
                ((zzfhi) this.second).f.c.zzb((zzfgw) this.first, th);
                return;
            default:
                // The zzfit records the throwable and gets zzf(false) before being handed on.
                zzfit zzfit = (zzfit) this.second;
                zzfit.zzg(th);
                zzfit.zzf(false);
                ((zzfje) this.first).zza(zzfit);
                return;
        }
    }

}
