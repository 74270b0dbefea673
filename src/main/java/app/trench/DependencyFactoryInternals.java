/*
 * A zero-argument provider whose int, fixed at construction, picks the value that invoke returns,
 * so one class serves many factory slots. Most indices return the result of one static library
 * call or one static field. Index 13 builds a disk cache object sized from the volume that holds
 * its directory. Nothing is kept between calls, so each invoke of index 13 creates the directory,
 * reads the volume and builds a new cache again.
 */
package app.trench;

import G5.N;

import U.U0_2;

import W3.Unit;

import app.theme.AppTheme;

import android.os.StatFs;

import io.github.jan.supabase.auth.providers.builtin.DefaultAuthProvider;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.engine.okhttp.OkHttpEngine;
import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.client.plugins.api.ClientPluginInstance;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;
import io.ktor.client.plugins.cache.HttpCacheEntryKt;
import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage;
import io.ktor.client.request.ClientUpgradeContent;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.request.forms.FormDslKt;
import io.ktor.http.CookieDateParser;

import java.io.File;

import l4.Function0;

/**
 * The indices of DependencyFactory other than 0, 1, 2 and 5: library code (Ktor, supabase-kt, Coil,
 * kotlinx.serialization) that R8 merged into it. The real libraries are in the build.
 */
public final class DependencyFactoryInternals implements Function0 {
    /**
     * Set once in the constructor; it alone decides which branch invoke takes.
     */
    public final int index;

    public DependencyFactoryInternals(int n) {
        this.index = n;
    }

    @Override
    public final Object invoke() {
        // An index outside 0 to 28, negative ones included, reaches default and returns
        // CookieDateParser.i(). Index 28 has no body of its own, so it leaves the switch and
        // reaches the final return of CookieDateParser.a() instead.
        switch (this.index) {
            default: {
                return CookieDateParser.i();
            }
            case 0: {
                // Indices 0 and 5 return a boxed Integer and a boxed Boolean, so callers get an
                // Object and must unbox it themselves.
                return 3;
            }
            case 1: {
                return Unit.INSTANCE;
            }
            case 2: {
                return AppTheme.darkColors;
            }
            case 3: {
                return ClientUpgradeContent.a();
            }
            case 4: {
                return HttpRequestBuilder.a();
            }
            case 5: {
                return false;
            }
            case 6: {
                U0_2 compositionLocal = d2.w_2.a;
                return d2.d_2.a;
            }
            case 7: {
                return d2.q_2.a;
            }
            case 8: {
                return f6.x_2.b;
            }
            case 9: {
                return f6.t_2.b;
            }
            case 10: {
                return f6.r_2.b;
            }
            case 11: {
                return f6.w_2.b;
            }
            case 12: {
                return f6.g_2.b;
            }
            case 13: {
                B6.w_2 fileSystem = B6.q_2.a;
                N5.e_2 dispatcher = N.a;
                N5.d_2 policy = N5.d_2.b;
                B6.A_2 shadowCacheDir1 = B6.q_2.b.e("coil3_disk_cache");
                // 10,485,760 bytes is 10 MiB. This is the size the cache gets when creating the
                // directory or reading StatFs throws, because the catch leaves maxSize as it was.
                long maxSize = 10485760L;
                try {
                    File file = shadowCacheDir1.f();
                    // The directory is created before StatFs reads its path. The result of mkdir
                    // is ignored, so a directory that already exists does not stop the sizing.
                    file.mkdir();
                    String shadowCacheDirPath = file.getAbsolutePath();
                    StatFs info = new StatFs(shadowCacheDirPath);
                    // Block count times block size is the volume's total size, not its free space.
                    // For example, 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes, and 2
                    // % of that is 81,920,000.
                    long blocks = info.getBlockCountLong();
                    long blockSize = info.getBlockSizeLong();
                    // The 2 % figure goes to m0.c_2.l together with the 10 MiB and
                    // 262,144,000-byte (250 MiB) bounds. The long cast drops any fraction of the
                    // double product.
                    maxSize = m0.c_2.l((long)(0.02 * (blocks * blockSize)), 10485760L, 262144000L);
                }
                catch (Exception ignored) {
                    // keep the minimum size
                }
                // The new cache object takes the size, the file system, the directory and the
                // policy, in that order.
                return new g2.h_2(maxSize, fileSystem, shadowCacheDir1, policy);
            }
            case 14: {
                return DefaultAuthProvider.Config.a();
            }
            case 15: {
                return HttpClientConfig.d();
            }
            case 16: {
                return OkHttpEngine.f();
            }
            case 17: {
                return ClientPluginBuilder.a();
            }
            case 18: {
                return ClientPluginInstance.a();
            }
            case 19: {
                return CreatePluginUtilsKt.a();
            }
            case 20: {
                return HttpCacheEntryKt.a();
            }
            case 21: {
                return AcceptAllCookiesStorage.c();
            }
            case 22: {
                return FormDslKt.b();
            }
            case 23: {
                return FormDslKt.c();
            }
            case 24: {
                return FormDslKt.d();
            }
            case 25: {
                return FormDslKt.f();
            }
            case 26: {
                return FormDslKt.e();
            }
            case 27: {
                return CookieDateParser.g();
            }
            case 28: 
        }
        return CookieDateParser.a();
    }
}
