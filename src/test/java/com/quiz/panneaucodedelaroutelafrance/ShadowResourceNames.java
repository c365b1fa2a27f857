package com.quiz.panneaucodedelaroutelafrance;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host fix, not app code: Android reads a resource name with a leading '@' ("@drawable/name", as
 * the screens ask for their images), but Robolectric's copy of the resource table code predates
 * that and finds nothing. This drops the '@' before the real lookup, as Android does.
 */
@Implements(Resources.class)
public class ShadowResourceNames extends ShadowResources {

    /**
     * The Resources instance this shadow stands in for.
     */
    @RealObject
    private Resources resources;

    @Implementation
    protected int getIdentifier(String name, String defType, String defPackage) {
        // "@drawable/name" becomes "drawable/name", a form in which the lookup takes the type from
        // the name.
        String plain = name.startsWith("@") ? name.substring(1) : name;
        // @Direct calls the real method rather than this shadow, which would otherwise call itself
        // without end.
        return reflector(ResourcesReflector.class, resources).getIdentifier(plain, defType, defPackage);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        int getIdentifier(String name, String defType, String defPackage);
    }
}
