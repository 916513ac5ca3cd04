/*
 * Acts as one of several helper objects, chosen by the integer kind and by what each constructor
 * puts in the two untyped slots, primary and secondary. Every interface method casts those slots
 * to the types its own case expects. Its jobs are: forwarding native custom-event callbacks to a
 * mediation listener, reporting mediation load results, running completion handlers that branch on
 * kind, and building a context component from two providers. It also creates extractors by
 * reflection behind a one-way flag, binds scene actors by name, and copies dotted parameters
 * through a tree of action definitions. A method called on an instance whose slots hold other
 * types fails with ClassCastException.
 */
package ads.adapter;

import android.content.Context;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.lorrolix.common.uiediter.entry.ActionDefine;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterscrollerAd;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.drive.events.OpenFileCallback;
import com.google.android.gms.internal.ads.q6_2;
import com.google.android.gms.internal.ads.zzabf;
import com.google.android.gms.internal.ads.zzabm;
import com.google.android.gms.internal.ads.zzamp;
import com.google.android.gms.internal.ads.zzbfb;
import com.google.android.gms.internal.ads.zzbjj;
import com.google.android.gms.internal.ads.zzbpd;
import com.google.android.gms.internal.ads.zzbpz;
import com.google.android.gms.internal.ads.zzbqj;
import com.google.android.gms.internal.ads.zzcat;
import com.google.android.gms.internal.ads.zzcbg;
import com.google.android.gms.internal.ads.zzcgb;
import com.google.android.gms.internal.ads.zzcsx;
import com.google.android.gms.internal.ads.zzctf;
import com.google.android.gms.internal.ads.zzctl;
import com.google.android.gms.internal.ads.zzdkf;
import com.google.android.gms.internal.ads.zzdlf;
import com.google.android.gms.internal.ads.zzdnq;
import com.google.android.gms.internal.ads.zzffv;
import com.google.android.gms.internal.ads.zzffw;
import com.google.android.gms.internal.ads.zzfzp;
import com.google.android.gms.internal.drive.n1_2;
import com.google.android.gms.internal.drive.q1_2;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core2.StringUtils;

import provider.InstanceProvider;

import org.json.JSONObject;

import component.ComponentDependency;
import component.ContextComponent;

public final class ActionRegistry implements factory.InstanceFactory, CustomEventNativeListener, MediationAdLoadCallback, zzfzp, zzbfb, n1_2, com.google.android.gms.internal.measurement.g_2 {

    /**
     * Fixed by the constructor and never reassigned. It picks the branch in the switch-based
     * methods: 12, 15 or any other value in the completion handlers, 13 in the zzbfb methods, and
     * 2, 3 or any other value in bindActors.
     */
    public final int kind;
    /**
     * Untyped slot whose meaning depends on the constructor used, or on bindActors, which
     * overwrites it.
     */
    public Object primary;
    public Object secondary;

    /**
     * Created lazily by getInstance through the no-argument constructor.
     */
    public static ActionRegistry sharedInstance;

    // implement for n1_2
    @Override
    public final void a(Object callback) {
        // Needs primary to hold a q1_2, whose fields c and a are used to cancel the open-file
        // callback, and secondary to hold the Status that becomes the reported exception.
        q1_2 cls = (q1_2)primary;
        Status status = (Status)secondary;
        final OpenFileCallback openFileCallback = (OpenFileCallback) callback;
        // The error is delivered to the callback before the callback is cancelled.
        openFileCallback.onError(ApiExceptionUtil.fromStatus(status));
        cls.c.cancelOpenFileCallback(cls.a);
    }

    // implement for g_2
    @Override
    public final zzg b(zzap value) {
        // The value goes into the object returned by zza under the string key held in secondary,
        // and that object is returned; the zzg in primary is not passed to zze itself.
        zzg copy = ((zzg)primary).zza();
        copy.zze((String)secondary, value);
        return copy;
    }

    // builds the component from the provided context and dependency
    @Override
    public final Object get() {
        // Both slots must hold InstanceProviders: primary supplies the Context and secondary the
        // dependency. Each call builds a new ContextComponent.
        InstanceProvider cls = (InstanceProvider)primary;
        Context context = (Context)cls.get();
        InstanceProvider cls2 = (InstanceProvider)secondary;
        Object dependency = cls2.get();
        return new ContextComponent(context, (ComponentDependency)dependency);
    }

    // for CustomEventAdapter
    @Override
    public final void onAdClicked() {
        // Each custom-event callback logs a fixed message, then forwards to the
        // MediationNativeListener in secondary, passing the CustomEventAdapter in primary as the
        // source.
        zzcat.zze("Custom event adapter called onAdClicked.");
        MediationNativeListener mediationNativeListener = (MediationNativeListener)secondary;
        mediationNativeListener.onAdClicked((CustomEventAdapter)primary);
    }

    @Override
    public final void onAdClosed() {
        zzcat.zze("Custom event adapter called onAdClosed.");
        MediationNativeListener mediationNativeListener = (MediationNativeListener)secondary;
        mediationNativeListener.onAdClosed((CustomEventAdapter)primary);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // Legacy overload taking a bare error code; the AdError overload below forwards the same
        // way.
        zzcat.zze("Custom event adapter called onAdFailedToLoad.");
        ((MediationNativeListener)secondary).onAdFailedToLoad((CustomEventAdapter)primary, errorCode);
    }

    @Override
    public final void onAdImpression() {
        zzcat.zze("Custom event adapter called onAdImpression.");
        MediationNativeListener mediationNativeListener = (MediationNativeListener)secondary;
        mediationNativeListener.onAdImpression((CustomEventAdapter)primary);
    }

    @Override
    public final void onAdLeftApplication() {
        zzcat.zze("Custom event adapter called onAdLeftApplication.");
        MediationNativeListener mediationNativeListener = (MediationNativeListener)secondary;
        mediationNativeListener.onAdLeftApplication((CustomEventAdapter)primary);
    }

    @Override
    public final void onAdLoaded(UnifiedNativeAdMapper mapper) {
        zzcat.zze("Custom event adapter called onAdLoaded.");
        MediationNativeListener mediationNativeListener = (MediationNativeListener)secondary;
        mediationNativeListener.onAdLoaded((CustomEventAdapter)primary, mapper);
    }

    @Override
    public final void onAdOpened() {
        zzcat.zze("Custom event adapter called onAdOpened.");
        ((MediationNativeListener)secondary).onAdOpened((CustomEventAdapter)primary);
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        zzcat.zze("Custom event adapter called onAdFailedToLoad.");
        MediationNativeListener mediationNativeListener = (MediationNativeListener)secondary;
        mediationNativeListener.onAdFailedToLoad((CustomEventAdapter)primary, adError);
    }

    // implement for MediationAdLoadCallback
    @Override
    public final void onFailure(AdError adError) {
        // A RemoteException from the zzbqj in primary is logged and swallowed, so a failed report
        // never reaches the caller.
        try { ((zzbqj)primary).zzf(adError.zza()); } catch (RemoteException ex) { zzcat.zzh("", ex); }
    }

    @Override
    public final void onFailure(String err) {
        // Wraps a plain message as an AdError with code 0 and domain "undefined" so both failure
        // paths share one report.
        this.onFailure(new AdError(0, err, "undefined"));
    }

    @Override
    public final Object onSuccess(Object p1) {
        Object wrapper;
        MediationInterscrollerAd mediationInterscrollerAd = (MediationInterscrollerAd)p1;
        // A non-null ad is wrapped in zzbpz and passed to zzh, and the q6_2 built around the zzbpd
        // in secondary is returned. A null ad logs a warning, is reported through zze, and returns
        // null.
        if (mediationInterscrollerAd != null) {
            try {
                ((zzbqj)primary).zzh(new zzbpz(mediationInterscrollerAd));
            } catch (RemoteException ex) {
                zzcat.zzh("", ex);
            }
            wrapper = new q6_2((zzbpd)secondary);
        } else {
            zzcat.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            wrapper = null;
            try {
                ((zzbqj)primary).zze("Adapter returned null.");
            } catch (RemoteException ex) {
                zzcat.zzh("", ex);
            }
        }
        return wrapper;
    }

    // implement for zzfzp
    @Override
    public final void zza(Throwable result) {
        // Kind 12 posts a zzctf built from the zzctl in secondary to the zzcbg.zze executor, then
        // passes the failure to the zzfzp in primary. Kind 15 ignores failures. Any other kind
        // only clears field d of the zzffw in secondary while holding its lock.
        switch (kind) {
            case 12: { zzctl cls = (zzctl) secondary; zzcbg.zze.execute(new zzctf(cls)); zzfzp callback = (zzfzp) primary; callback.zza(result); } break;
            case 15: {

            } break;
            default: { synchronized (this.secondary) { ((zzffw)this.secondary).d = null; } } break;
        }
    }
    @Override
    public final void zzb(Object result) {
        // Kind 12 matches the failure path but requires result to be a zzcsx. Kind 15 calls zzau
        // on the result with the string in primary and the zzbjj in secondary.
        switch (kind) {
            case 12: { zzctl cls = (zzctl)secondary; zzcsx value = (zzcsx)result; zzcbg.zze.execute(new zzctf(cls)); zzfzp callback = (zzfzp)primary; callback.zzb(value); } break;
            case 15:
                ((zzcgb)result).zzau((String)primary, (zzbjj)secondary);
                break;
            default: {
                Void voidReuslt = (Void)result;
                // While holding the zzffw's lock, this clears d, puts the zzffv from primary back
                // at the front of queue c, and calls a() only when e equals 1, so the three steps
                // appear as one to other holders of that lock.
                synchronized (this.secondary) {
                    ((zzffw)this.secondary).d = null;
                    ((zzffw)this.secondary).c.addFirst((zzffv)primary);
                    zzffw cls = (zzffw)secondary;
                    if (cls.e == 1) { cls.a(); }
                }
            } break;
        }
    }

    /**
     * Overwrites both slots with actors looked up by name in the given group. Kind 2 takes "p1"
     * and "p2", kind 3 takes "contentGroup" and the "close" button, and any other kind takes
     * "contentGroup" and the "loading" image. A name that is not found leaves a null slot.
     */
    public final void bindActors(Group contentGroup) {
        switch (kind) {
            default:
                primary = (Group)contentGroup.findActor("contentGroup");
                secondary = (Image)contentGroup.findActor("loading");
                break;
            case 2:
                primary = (Group)contentGroup.findActor("p1");
                secondary = (Group)contentGroup.findActor("p2");
                break;
            case 3:
                primary = (Group)contentGroup.findActor("contentGroup");
                secondary = (ImageButton)contentGroup.findActor("close");
                break;
        }
    }
    /**
     * Keys are split at their first dot. With define.name "fade", the key "fade.duration" stores
     * "duration" in define.params, and "fade.a.b" stores "a.b". Keys without a dot, or with
     * nothing before it, are skipped. The map must actually be a HashMap because of the cast.
     */
    public final void distributeParams(ActionDefine define, Map<String, Object> map) {
        if (StringUtils.isNotEmpty(define.name)) {
            HashMap<String, Object> params = (HashMap<String, Object>) map;
            for (String key : params.keySet()) {
                int dotIndex = key.indexOf(".");
                if (dotIndex>=0) {
                    String name = key.substring(0, dotIndex);
                    String param = key.substring(dotIndex+1);
                    Object value = params.get(key);
                    if (StringUtils.isNotEmpty(name)) {
                        if (name.equals(define.name)) {
                            define.params.put(param, value);
                        }
                    }
                }
            }
        }
        // Recursion passes the same map to every child, so each node in the tree picks up only the
        // keys prefixed with its own name. A node with an empty name takes nothing but its
        // children are still visited.
        ArrayList<ActionDefine> children = define.children;
        if (children != null) {
            for (ActionDefine child : children) {
                this.distributeParams(child, map);
            }
        }
    }

    /**
     * Synchronized so that concurrent first calls share a single instance, which has kind 0 and a
     * HashMap and HashSet in its slots.
     */
    public static synchronized ActionRegistry getInstance() {
        if (sharedInstance == null) sharedInstance = new ActionRegistry();
        return sharedInstance;
    }

    /**
     * Needs a zzabf in primary and an AtomicBoolean in secondary. Unless the flag is set, the
     * constructor is looked up anew on every call.
     */
    public final zzabm createExtractor(Object... objs) {
        zzabf factory = (zzabf)primary;
        AtomicBoolean flag = (AtomicBoolean) secondary;
        zzabm extractor;
        Constructor constructor = null;
        synchronized (flag) {
            if (!((AtomicBoolean)secondary).get()) {
                // ClassNotFoundException sets the flag for good, so every later call skips the
                // lookup and returns null. Any other lookup failure is rethrown wrapped in a
                // RuntimeException.
                try { constructor = factory.zza(); } catch (ClassNotFoundException e) { ((AtomicBoolean)secondary).set(true); } catch (Exception e) { throw new RuntimeException("Error instantiating extension", e); }
            }
        }
        // Null here means the flag was already set or was just set by a missing class.
        if (constructor == null) return null;
        try {
            extractor = (zzabm) constructor.newInstance(objs);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
        return extractor;
    }

    // implement for zzbfb
    @Override
    public final JSONObject zza() { switch (kind) { case 13: return ((zzdlf) primary).zzo(); default: break; } return null; }

    @Override
    public final JSONObject zzb() { switch (kind) { case 13: return ((zzdlf) primary).zzp(); default: break; } return null; }

    @Override
    public final void zzc() { switch (kind) { case 13: {
        // Tries the keys of zzdkf.zza in order against the map from zzm. The first key with a
        // non-null entry triggers a single onClick with the ViewGroup in secondary, then the loop
        // stops. A null map does nothing.
        List<String> keys = zzdkf.zza;
        Map<String, ?> view = ((zzdlf) primary).zzm();
        if (view != null) {
            for (String key : keys) {
                Object weak = view.get(key);
                if (weak != null) {
                    ViewGroup v = (ViewGroup) secondary;
                    ((zzdlf) primary).onClick(v);
                    break;
                }
            }
        }
    } break; default:
        if (((zzdnq) secondary).d != null) ((zzdnq) secondary).d.zzD((String) primary); } }

    @Override
    public final void zzd(MotionEvent motionEvent) { switch (kind) {
        // Kind 13 forwards the touch with a null view; every other kind ignores it.
        case 13: ((zzdlf) primary).onTouch(null, motionEvent); break; default: break; } }


    /**
     * Leaves both slots null; bindActors is the method that fills them for this form.
     */
    public ActionRegistry(int kind) {
        this.kind = kind;
    }
    public ActionRegistry() {
        this.kind = 0;
        this.primary = new HashMap<Object, Object>();
        this.secondary = new HashSet<Object>(2);
    }
    /**
     * Takes secondary before primary, the reverse of the (primary, secondary, kind) constructor
     * below.
     */
    public ActionRegistry(int kind, Object secondary, Object primary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }
    /**
     * Kind 14 instances use the default branch of zzc.
     */
    public ActionRegistry(zzdnq zzdnq) { this.kind = 14; this.secondary = zzdnq; this.primary = "_videoMediaView";}
    public ActionRegistry(String arg1, zzamp arg2) {
        this.kind = 10;
        this.primary = arg1;
        this.secondary = arg2;
    }
    /**
     * Kind 9 starts with an unset flag, so the first createExtractor call performs the constructor
     * lookup.
     */
    public ActionRegistry(zzabf primary) {
        this.kind = 9;
        this.primary = primary;
        this.secondary = new AtomicBoolean(false);
    }
    public ActionRegistry(Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }
    public ActionRegistry(int kind, Object primary, Object secondary, int ncalls) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }
}
