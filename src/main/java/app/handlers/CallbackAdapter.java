/*
 * Lets one class serve as many unrelated callback and adapter interfaces, each method forwarding
 * to the single `target` object cast to the type that method expects. `target` is set by a
 * constructor or by `bind`, and every instance must be built around a target of the right type for
 * the callbacks it will receive, or the casts throw ClassCastException. `mode` matters only in
 * `bind`, `zzb(Object)` and `zza(Throwable)`, where it picks both the target's type and what is
 * done. Paired success and failure methods, such as `zzb(Object)` and `zza(Throwable)`, are meant
 * to be driven on the same instance.
 */
package app.handlers;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.zzu;
import com.google.android.gms.ads.internal.overlay.zzw;
import com.google.android.gms.ads.internal.util.zzbb;
import com.google.android.gms.ads.internal.util.zzca;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzf;
import com.google.android.gms.ads.internal.zzl;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.drive.events.OpenFileCallback;
import com.google.android.gms.internal.ads.bi;
import com.google.android.gms.internal.ads.kf;
import com.google.android.gms.internal.ads.t2_2;
import com.google.android.gms.internal.ads.xh;
import com.google.android.gms.internal.ads.yh;
import com.google.android.gms.internal.ads.yo;
import com.google.android.gms.internal.ads.zzaae;
import com.google.android.gms.internal.ads.zzamk;
import com.google.android.gms.internal.ads.zzamp;
import com.google.android.gms.internal.ads.zzbca;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzblk;
import com.google.android.gms.internal.ads.zzbmh;
import com.google.android.gms.internal.ads.zzbng;
import com.google.android.gms.internal.ads.zzbno;
import com.google.android.gms.internal.ads.zzbqy;
import com.google.android.gms.internal.ads.zzbvc;
import com.google.android.gms.internal.ads.zzcat;
import com.google.android.gms.internal.ads.zzcbg;
import com.google.android.gms.internal.ads.zzcbl;
import com.google.android.gms.internal.ads.zzcbp;
import com.google.android.gms.internal.ads.zzcbs;
import com.google.android.gms.internal.ads.zzcgb;
import com.google.android.gms.internal.ads.zzcsx;
import com.google.android.gms.internal.ads.zzdfx;
import com.google.android.gms.internal.ads.zzdlg;
import com.google.android.gms.internal.ads.zzdli;
import com.google.android.gms.internal.ads.zzdpt;
import com.google.android.gms.internal.ads.zzdyl;
import com.google.android.gms.internal.ads.zzemv;
import com.google.android.gms.internal.ads.zzemz;
import com.google.android.gms.internal.ads.zzezj;
import com.google.android.gms.internal.ads.zzfai;
import com.google.android.gms.internal.ads.zzfaj;
import com.google.android.gms.internal.ads.zzfde;
import com.google.android.gms.internal.ads.zzffj;
import com.google.android.gms.internal.ads.zzffu;
import com.google.android.gms.internal.ads.zzffv;
import com.google.android.gms.internal.ads.zzfml;
import com.google.android.gms.internal.ads.zzfol;
import com.google.android.gms.internal.ads.zzfqp;
import com.google.android.gms.internal.ads.zzfqq;
import com.google.android.gms.internal.ads.zzfra;
import com.google.android.gms.internal.ads.zzfrb;
import com.google.android.gms.internal.ads.zzfrc;
import com.google.android.gms.internal.ads.zzfrd;
import com.google.android.gms.internal.ads.zzfrf;
import com.google.android.gms.internal.ads.zzfrl;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzfzp;
import com.google.android.gms.internal.ads.zzgrf;
import com.google.android.gms.internal.ads.zzgrn;
import com.google.android.gms.internal.drive.n1_2;
import com.google.android.gms.internal.drive.zzfl;
import com.google.android.gms.measurement.internal.j2_2;
import com.google.android.gms.measurement.internal.zzei;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzid;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.actors.SpineActor;

public final class CallbackAdapter implements zzfrd, zzamk, zabz, t2_2, zzfol, zzfzp, zzcbp, InitializationCompleteCallback,
		SignalCallbacks, zzl, zzf, zzemz, zzffu, zzfqq, yo, zzaae, n1_2, zzei, j2_2, Continuation {

	// Selects which of the shared callbacks this instance acts as.
	public final int mode;
	/**
	 * Object every callback forwards to; it is not final, so `bind` can replace it after
	 * construction, and each method casts it to its own expected type at call time.
	 */
	public Object target;

	@Override
	public final void onFailure( String message ) {
		// A RemoteException from the forwarded call goes to zzcat.zzh with an empty message, so
		// this callback does not throw it back to its caller.
		try {
			( ( zzbqy ) this.target ).zzf( message );
		} catch ( RemoteException e ) {
			zzcat.zzh( "", e );
		}
	}

	@Override
	public final void onSuccess( String signals ) {
		try {
			( ( zzbqy ) this.target ).zze( signals );
		} catch ( RemoteException e ) {
			zzcat.zzh( "", e );
		}
	}

	@Override
	public final com.google.common.util.concurrent.ListenableFuture zza( zzffv params ) {
		// The cast fails with ClassCastException for any zzffv that is not a kf; fields b and a
		// are passed on with a null third argument, and the returned future is handed back
		// unchanged.
		kf request = ( kf ) params;
		zzfaj epId = request.b;
		return ( (zzezj) ( zzfai ) ( this.target ) ).zzb( epId, request.a, null );
	}

	@Override
	public final Object zza( String name ) throws GeneralSecurityException {
		Exception exception = null;
		// Tries each entry of the list built from the three provider names in order and returns
		// the first result that does not throw, so a later entry is used only when every earlier
		// one fails.
		for ( Provider target : (List<Provider>) zzgrf.zzb( "GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt" ) ) {
			try {
				return ( (zzgrn) this.target ).zza( name, target );
			} catch ( Exception exception2 ) {
				// Only the first failure is kept as the cause. For example, if all three attempts
				// throw, the GeneralSecurityException carries the first exception, and an empty
				// list throws with a null cause.
				if ( exception == null ) {
					exception = exception2;
				}
			}
		}
		throw new GeneralSecurityException( "No good Provider found.", exception );
	}

	@Override
	public final void zzb( zzfqp request, zzfrd callback ) {
		bi client = ( bi ) target;
		zzfrw service = client.a;
		// With no service, the failure is only logged through bi.c and `callback` is never
		// invoked.
		if ( service == null ) {
			bi.c.zza( "error: %s", "Play Store not found." );
		} else {
			TaskCompletionSource source = new TaskCompletionSource();
			// The same TaskCompletionSource goes into the yh task and is also passed to zzs, so
			// both refer to one task.
			service.zzs( new yh( client, source, request, callback, source ), source );
		}
	}

	@Override
	public final void zzb_3() {
		( ( zzdfx ) this.target ).zzb().onAdClicked();
	}

	public final void bind( Group group ) {
		// Mode 0 binds the group's "bg" actor as an Image; every other mode binds the "spine"
		// actor as a SpineActor. If the group has no actor of that name, `findActor` returns null
		// and `target` becomes null; an actor of another type throws ClassCastException.
		switch ( mode ) {
			case 0:
				target = (Image) group.findActor( "bg" );
				return;
			default:
				target = (SpineActor) group.findActor( "spine" );
				return;
		}
	}

	@Override
	public final void zzb( zzffj builder ) {
		builder.zza = ( (zzezj) ( zzfai ) this.target ).zza();
	}

	@Override
	public final void zzbj() {
		( ( zzdpt ) this.target ).g.zzb();
	}

	@Override
	public final void zzc( zzfrf request, zzfrd callback ) {
		( ( bi ) this.target ).a( request, callback, 1 );
	}

	@Override
	public final void zza( zzfrc result ) {
		zzw overlay = ( zzw ) target;
		// A non-empty zzb() is copied to overlay.a only while flag zzkv is false; a null or empty
		// value leaves overlay.a as it was.
		if ( !TextUtils.isEmpty( result.zzb() ) ) {
			zzbca flag = zzbci.zzkv;
			if ( !( (Boolean) zzba.zzc().zzb( flag ) ).booleanValue() ) {
				overlay.a = result.zzb();
			}
		}
		// Codes not listed below are ignored. For example, code 8161 falls through to 8160 and
		// posts "onLMDOverlayFailedToOpen" with the map {"error": "8161"}.
		switch ( result.zza() ) {
		case 8161: // fall through
		case 8162: // fall through
		case 8160:
			HashMap<String, String> map4 = new HashMap<String, String>();
			map4.put( "error", String.valueOf( result.zza() ) );
			// The event is handed to the executor zzcbg.zze instead of being run inline in this
			// callback.
			zzcbg.zze.execute( new zzu( overlay, "onLMDOverlayFailedToOpen", map4 ) );
			return;
		case 8157:
			// Code 8157 only resets overlay fields a, b and e and posts no event.
			overlay.a = null;
			overlay.b = null;
			overlay.e = false;
			return;
		case 8152:
			HashMap<String, String> map1 = new HashMap<String, String>();
			// Codes 8152, 8153 and 8155 each post their own event name with an empty map.
			zzcbg.zze.execute( new zzu( overlay, "onLMDOverlayOpened", map1 ) );
			return;
		case 8153:
			HashMap<String, String> map2 = new HashMap<String, String>();
			zzcbg.zze.execute( new zzu( overlay, "onLMDOverlayClicked", map2 ) );
			return;
		case 8155:
			HashMap<String, String> map3 = new HashMap<String, String>();
			zzcbg.zze.execute( new zzu( overlay, "onLMDOverlayClose", map3 ) );
			return;
		}
	}

	@Override
	public final void zzd( zzfra request, zzfrd callback ) {
		bi client = (bi) this.target;
		zzfrl logger = bi.c;
		zzfrw service = client.a;
		// Three outcomes: no service, where the failure is logged and the callback is never
		// called; a null app id, where the callback gets a result built with code 8160; otherwise
		// an xh task is queued on the service.
		if ( service == null ) {
			logger.zza( "error: %s", "Play Store not found." );
		} else if ( request.zzg() == null ) {
			logger.zza( "Failed to convert OverlayDisplayShowRequest when to create a new session: appId cannot be null." );
			zzfrb builder = zzfrc.zzc();
			builder.zzb( 8160 );
			callback.zza( builder.zzc() );
		} else {
			TaskCompletionSource source = new TaskCompletionSource();
			service.zzs( new xh( client, source, request, callback, source ), source );
		}
	}

	@Override
	public final void onFailure( AdError error ) {
		try {
			( ( zzbqy ) this.target ).zzg( error.zza() );
		} catch ( RemoteException e ) {
			zzcat.zzh( "", e );
		}
	}

	@Override
	public final void zza_4() {
		synchronized ( ( (zzemv) target ) ) {

		}
	}

	/**
	 * Mode-dispatched success path, paired with `zza(Throwable)` on the same instance. Each mode
	 * expects a different target type and result type.
	 */
	@Override
	public final void zzb( Object result ) {
		switch ( mode ) {
			case 12:
				( (zzcbs) target ).b.set( 1 );
				return;
			case 13:
				List list = (List) result;
				try {
					// `result` must be a List whose first element is a zzcgb. An empty list or an
					// element of another type is reported through zzt.zzo().zzu, and a null first
					// element is skipped.
					zzcgb adView = (zzcgb) list.get( 0 );
					if ( adView != null ) {
						zzdli displayHandler = (zzdli) target;
						zzdlg runnable = new zzdlg( adView );
						// The zzdlg runnable runs on displayHandler.c rather than in this
						// callback.
						displayHandler.c.execute( runnable );
					}
				} catch ( IndexOutOfBoundsException e ) {
					zzt.zzo().zzu( e, "omid native display exp" );
				} catch ( ClassCastException e2 ) {
					zzt.zzo().zzu( e2, "omid native display exp" );
				}
				return;
			case 15:
				( (zzdyl) target ).c.zzbs( (zzfde) result );
				return;
			case 8:
				String value = (String) result;
				// Mode 8 expects a String result and builds a zzca from the target's context,
				// zzn().zza and that string, then calls zzb on it.
				new zzca( ( (zzcgb) target ).getContext(), ( (zzcgb) target ).zzn().zza, value ).zzb();
				return;
			case 16:
				try {
					( (zzbvc) target ).zzf( (ParcelFileDescriptor) result );
				} catch ( RemoteException e2 ) {
					zze.zzb( "Service can't call client", e2 );
				}
				return;
			default:
				// Any mode not listed above expects a zzemv target and a zzcsx result. Holding the
				// target's monitor makes the write of c and the call to zzj one step with respect
				// to other code synchronized on that target.
				synchronized ( ( (zzemv) target ) ) {
					( (zzemv) target ).c = ( (zzcsx) result ).zzl();
					( (zzcsx) result ).zzj();
				}
		}
	}

	@Override
	public final void zza( zzamp response ) {
		( ( zzcbl ) target ).zzd( response );
	}

	@Override
	public final void onInitializationSucceeded() {
		try {
			( ( zzblk ) this.target ).zzf();
		} catch ( RemoteException e ) {
			zzcat.zzh( "", e );
		}
	}

	@Override
	public final void onInitializationFailed( String message ) {
		try {
			( ( zzblk ) this.target ).zze( message );
		} catch ( RemoteException e ) {
			zzcat.zzh( "", e );
		}
	}

	@Override
	public final boolean zza() {
		// Short-circuits: `isLoggable` is consulted only when zzL() is true, and level 3 is
		// Log.DEBUG for the tag from zzay().zzq().
		return ( ( zzfy ) this.target ).zzL() && Log.isLoggable( ( (zzfy) target ).zzay().zzq(), 3 );
	}

	@Override
	public final void b( Bundle bundle, String message ) {
		// TextUtils.isEmpty treats null like "", so in both cases the event is sent through zzD
		// without a message.
		if ( !TextUtils.isEmpty( message ) ) {
			( ( zzid ) this.target ).zzF( "auto", "_err", bundle, message );
		} else {
			( ( zzid ) this.target ).zzD( "auto", "_err", bundle );
		}
	}

	@Override
	public final Object then( Task task ) {
		ArrayList items = new ArrayList();
		// The task is ignored; the new list copies the target collection's current elements, so
		// later changes to that collection do not alter the returned result.
		items.addAll( (Collection) this.target );
		return Tasks.forResult( items );
	}

	@Override
	public final void zaa( ConnectionResult result ) {
		( (com.google.android.gms.common.api.internal.b_2) this.target ).p.lock();
		try {
			( ( com.google.android.gms.common.api.internal.b_2 ) this.target ).n = result;
			com.google.android.gms.common.api.internal.b_2.d( (com.google.android.gms.common.api.internal.b_2) this.target );
		} finally {
			( (com.google.android.gms.common.api.internal.b_2) this.target ).p.unlock();
		}
	}

	@Override
	public final void zab( Bundle bundle ) {
		( (com.google.android.gms.common.api.internal.b_2) this.target ).p.lock();
		try {
			( ( com.google.android.gms.common.api.internal.b_2 ) this.target ).n = ConnectionResult.RESULT_SUCCESS;
			com.google.android.gms.common.api.internal.b_2.d( (com.google.android.gms.common.api.internal.b_2) this.target );
		} finally {
			( (com.google.android.gms.common.api.internal.b_2) this.target ).p.unlock();
		}
	}

	@Override
	public final void zza( Throwable error ) {
		// Failure path for the same modes as `zzb(Object)`. Mode 12 sets b to -1, modes 13 and 8
		// report the error under their own tags, and mode 15 drops it. Every other mode casts the
		// target to zzbvc and sends it the error converted by zzbb.zzb.
		switch ( mode ) {
			case 12:
				( (zzcbs) target ).b.set( -1 );
				return;
			case 13:
				zzt.zzo().zzu( error, "omid native display exp" );
				return;
			case 8:
				zzt.zzo().zzu( error, "DefaultGmsgHandlers.attributionReportingManager" );
				return;
			case 15:
				return;
			default:
				try {
					( (zzbvc) target ).zze( zzbb.zzb( error ) );
				} catch ( RemoteException e ) {
					zze.zzb( "Service can't call client", e );
				}
				return;
		}
	}

	@Override
	public final boolean zza( File file ) {
		try {
			// Only GeneralSecurityException turns into false; any other exception propagates to
			// the caller.
			return ( (zzfml) target ).zza( file );
		} catch ( GeneralSecurityException e ) {
			return false;
		}
	}

	@Override
	public final void zac( int cause, boolean flag ) {
		( (com.google.android.gms.common.api.internal.b_2) target ).p.lock();
		try {
			// Flag o alternates between calls. The first call with o false sets it and notifies d.
			// The next call clears it, forwards cause and flag to b.zac and resets n and m to
			// null. All of this happens under lock p.
			if ( ( (com.google.android.gms.common.api.internal.b_2) target ).o ) {
				( (com.google.android.gms.common.api.internal.b_2) target ).o = false;
				( (com.google.android.gms.common.api.internal.b_2) target ).b.zac( cause, flag );
				( (com.google.android.gms.common.api.internal.b_2) target ).n = null;
				( (com.google.android.gms.common.api.internal.b_2) target ).m = null;
			} else {
				( (com.google.android.gms.common.api.internal.b_2) target ).o = true;
				( (com.google.android.gms.common.api.internal.b_2) target ).d.onConnectionSuspended( cause );
			}
		} finally {
			( (com.google.android.gms.common.api.internal.b_2) target ).p.unlock();
		}
	}

	@Override
	public final void a( Object listener ) {
		// `listener` must be an OpenFileCallback; it receives progress fields a and b in that
		// order.
		zzfl progress = (zzfl) this.target;
		( (OpenFileCallback) listener ).onProgress( progress.a, progress.b );
	}

	@Override
	public final void zza( Object result ) {
		// `result` must be a zzbmh; a new session is taken from it with zzj and passed to the
		// target's zzh.
		zzbmh engine = (zzbmh) result;
		zze.zza( "Getting a new session for JS Engine." );
		zzbno session = engine.zzj();
		( ( zzbng ) target ).zzh( session );
	}

	@Override
	public final void zzbk() {
		( ( zzdpt ) this.target ).g.zzc();
	}

	@Override
	public final void zzc() {
		( ( zzdfx ) this.target ).zzc().zza();
		( ( zzdfx ) this.target ).zzf().zza();
	}

	@Override
	public final void zza( View view ) {
	}

	/**
	 * Leaves target null, so `bind` or a direct assignment must set it before any callback
	 * arrives.
	 */
	public CallbackAdapter( int mode ) {
		this.mode = mode;
	}

	public CallbackAdapter( int mode, Object target ) {
		this.mode = mode;
		this.target = target;
	}

	public CallbackAdapter( int mode, Object target, int tag ) {
		this.mode = mode;
		this.target = target;
	}

	/**
	 * Same fields as the (int, Object) form with the arguments in reverse order.
	 */
	public CallbackAdapter( Object mTarget, int mode ) {
		this.mode = mode;
		this.target = mTarget;
	}

	public CallbackAdapter( ByteBuffer buffer ) {
		this.mode = 6;
		// `slice()` shares the buffer's bytes but starts at its current position, so capacity
		// equals the bytes remaining at construction. For example, a 100-byte buffer at position
		// 20 gives capacity 80.
		this.target = buffer.slice();
	}

	public CallbackAdapter() {
		this.mode = 2;
		// Mode 2 starts with an empty ConcurrentHashMap as target.
		this.target = new ConcurrentHashMap<>();
	}

	@Override
	public final void zza( zzfrf request, zzfrd callback ) {
		( ( bi ) this.target ).a( request, callback, 2 );
	}

	@Override
	public final long zza_3() {
		// With the ByteBuffer constructor, this is the size of the region sliced there, whatever
		// the buffer's current position or limit.
		return ( (ByteBuffer) this.target ).capacity();
	}

	@Override
	public final void c( MessageDigest[] digests, long offset, int length ) {
		ByteBuffer slice;
		// Locking the buffer keeps concurrent callers from interleaving their limit and position
		// changes. Those changes stay on the shared buffer after the call.
		synchronized ( this.target ) {
			( (Buffer) ( ByteBuffer ) this.target ).limit( (int) offset + length );
			( (Buffer) ( ByteBuffer ) this.target ).position( (int) offset );
			slice = ( (ByteBuffer) this.target ).slice();
		}
		for ( MessageDigest digest : digests ) {
			( (Buffer) slice ).position( 0 );
			digest.update( slice );
		}
	}

}
