/*
 * Holds unrelated static helpers plus a stateless singleton whose e_2 method hands its container
 * to TransportRegistrar. The helpers do not share state: they join strings, register a provider
 * algorithm, wrap a composition value, compare a coordinate with a curve generator, and map fixed
 * codes to names.
 */
package app.util.compat;

import androidx.compose.ui.platform.h2_2;

import com.google.firebase.datatransport.TransportRegistrar;

import fm.p_2;

import ie.e_2;

import java.math.BigInteger;
import java.security.spec.ECParameterSpec;
import java.util.Objects;

import m0.g_2;
import m0.w1_2;

import o1.c_2;
import o1.m_2;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import wl.d_2;

public final class Registrar implements e_2 {
    /**
     * The class has no fields, so this shared instance carries no state.
     */
    public static final Registrar INSTANCE = new Registrar();

    // Bit 0 of the mask selects the default Main mode instead of the passed one.
    public static Object invokeWithDefaults(c_2 target, m_2 mode, d_2 continuation, int mask, Object marker) {
        // Other mask bits and marker are never read, so mask 2 passes mode through while mask 3
        // forces Main.
        boolean useDefault = true;
        if ((mask & 1) == 0) {
            useDefault = false;
        }
        return target.D(useDefault ? m_2.Main : mode, continuation);
    }

    public static int[] flattenGeneratorPath$flattenPaths() {
        return w.e_2.f(6);
    }

    public static String nextSealedId(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static StringBuilder obfuscatedResponseId(StringBuilder builder, String suffix, ConfigurableProvider provider, String key, String nextPrefix) {
        builder.append(suffix);
        // The key is registered with everything the builder holds after the append, and a fresh
        // builder seeded with nextPrefix is returned for the next chained call.
        provider.addAlgorithm(key, builder.toString());
        return new StringBuilder().append(nextPrefix);
    }

    public static w1_2 staticCompositionLocalOf(g_2 composer, h2_2 owner, p_2 action, g_2 value) {
        // Both composer calls run before the new w1_2 wraps value; owner and action go only to
        // ck.a_2.j.
        ck.a_2.j(composer, owner, action);
        composer.i();
        return new w1_2<>(value);
    }

    public static boolean verifyPresponse$verifyStatementBinding(ECParameterSpec spec, BigInteger x) {
        // Only the generator's affine x is compared; BigInteger.equals compares value, and a null
        // x throws.
        return x.equals(spec.getGenerator().getAffineX());
    }

    public static String work$lambda$0$workRequestName(int policy) {
        if (policy == 1) {
            return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
        }
        // Any code other than 1 or 2, such as 0, returns the text "null", not a null reference.
        if (policy != 2) {
            return "null";
        }
        return "DROP_WORK_REQUEST";
    }

    public static int work$lambda$2$workRequestName(String name) {
        Objects.requireNonNull(name, "Name is null");
        // Matching is case-sensitive, so "auto" falls through to the exception.
        if (name.equals("AUTO")) {
            return 1;
        }
        if (name.equals("TEXT")) {
            return 2;
        }
        if (name.equals("BYTE")) {
            return 3;
        }
        if (name.equals("NUMERIC")) {
            return 4;
        }
        throw new IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.".concat(name));
    }

    @Override
    public Object a(ie.c_2 container) {
        return TransportRegistrar.a(container);
    }
}
