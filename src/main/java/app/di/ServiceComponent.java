package app.di;

import app.component.RetainedHolder;
import app.component.RetainedMarker;
import app.marker.GeneratedComponent;
import app.provider.CachingProvider;
import app.provider.InstanceProvider;

public final class ServiceComponent implements RetainedHolder, RetainedMarker, GeneratedComponent {
    public final SupabaseComponent dependency;
    public final InstanceProvider provider;
    public final ServiceComponent self = this;

    public ServiceComponent(SupabaseComponent supabaseComponent) {
        this.dependency = supabaseComponent;
        // Each ServiceComponent gets its own provider, wrapping a fresh ObjectProvider.
        this.provider = CachingProvider.of(new ObjectProvider());
    }
}
