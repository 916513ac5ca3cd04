/*
 * Works in two roles. In one, it collects four modules through chained setters, each returning
 * `this`, and `zzh` assembles them with the stored ca into an ea. In the other, it holds five
 * providers, and `get` builds a TransportRuntime from their current values. Because every field is
 * typed Object, each path casts to what it needs, and the constructor used decides which role can
 * succeed. The ca constructor suits the builder role; the three-argument constructor fills all
 * five fields for `get`.
 */
package app.handlers;

import com.google.android.gms.internal.ads.ca;
import com.google.android.gms.internal.ads.ea;
import com.google.android.gms.internal.ads.zzcqi;
import com.google.android.gms.internal.ads.zzcqj;
import com.google.android.gms.internal.ads.zzcug;
import com.google.android.gms.internal.ads.zzcwb;
import com.google.android.gms.internal.ads.zzcwr;
import com.google.android.gms.internal.ads.zzcwv;
import com.google.android.gms.internal.ads.zzddc;
import com.google.android.gms.internal.ads.zzdtc;
import com.google.android.gms.internal.ads.zzeiw;
import com.google.android.gms.internal.ads.zzeiy;
import com.google.android.gms.internal.ads.zzezp;
import com.google.android.gms.internal.ads.zzfam;
import com.google.android.gms.internal.ads.zzfes;
import com.google.android.gms.internal.ads.zzhbk;

public final class ProviderFactory implements factories.Factory, zzcqi {

	public Object caProvider;
	public Object cwvProvider;
	public Object ddcProvider;
	public Object ezpProvider;
	public Object famProvider;

	@Override
	public final zzcwr zza( zzezp ezp ) {
		this.ezpProvider = ezp;
		return this;
	}

	// Builds the runtime from the values of the five stored providers.
	@Override
	public final Object get() {
		// Each call asks every provider for a fresh value and builds a new runtime. caProvider and
		// famProvider supply the two clocks, in that order.
		return new runtime.TransportRuntime( ( (clocks.Clock) ( (providers.Provider) caProvider ).get() ),
				( (clocks.Clock) ( (providers.Provider) this.famProvider ).get() ),
				( (scheduling.Scheduler) ( (providers.Provider) ezpProvider ).get() ),
				( (uploading.Uploader) ( (providers.Provider) ddcProvider ).get() ),
				( (uploading.WorkInitializer) ( (providers.Provider) cwvProvider ).get() ) );
	}

	public ProviderFactory( ca target ) {
		// Only caProvider is set; the other fields stay null until their setters are called.
		this.caProvider = target;
	}

	@Override
	public final zzcwr zzb( zzfam fam ) {
		this.famProvider = fam;
		return this;
	}

	@Override
	public final zzcqi zzc( zzddc ddc ) {
		this.ddcProvider = ddc;
		return this;
	}

	public ProviderFactory( ViewBinder vb, uploading.UploaderFactory factory0, scheduling.WorkInitializerFactory factory1 ) {
		// Fixes the two clocks to the event and uptime factory singletons. vb becomes the
		// scheduler provider, so `get` requires it to implement providers.Provider.
		clocks.EventClockFactory eventClockFactory = clocks.EventClockFactory.InstanceHolder.INSTANCE;
		clocks.UptimeClockFactory uptimeClockFactory = clocks.UptimeClockFactory.InstanceHolder.INSTANCE;
		this.caProvider = eventClockFactory;
		this.famProvider = uptimeClockFactory;
		this.ezpProvider = vb;
		this.ddcProvider = factory0;
		this.cwvProvider = factory1;
	}

	public ProviderFactory() {
	}

	@Override
	public final zzcqi zzd( zzcwv cwv ) {
		this.cwvProvider = cwv;
		return this;
	}

	@Override
	public final zzcqj zzh() {
		// ddc and cwv are checked through zzhbk.zzc with their classes before use. fam and ezp get
		// no such check and may still be null.
		zzhbk.zzc( ( zzddc ) this.ddcProvider, zzddc.class );
		zzhbk.zzc( ( zzcwv ) this.cwvProvider, zzcwv.class );
		// The cug, fes, cwb and dtc modules are created fresh on every call, while the stored ones
		// are reused.
		zzcug cugModule = new zzcug();
		zzfes fesModule = new zzfes();
		zzcwb cwbModule = new zzcwb();
		zzdtc dtcModule = new zzdtc();
		zzddc ddcModule = (zzddc) this.ddcProvider;
		zzcwv cwvModule = (zzcwv) this.cwvProvider;
		zzeiw eiwInstance = zzeiy.zza();
		zzfam famModule = (zzfam) this.famProvider;
		zzezp ezpModule = (zzezp) this.ezpProvider;
		return new ea( (ca) this.caProvider, cugModule, fesModule, cwbModule, dtcModule, ddcModule, cwvModule, eiwInstance, famModule, ezpModule );
	}
}
