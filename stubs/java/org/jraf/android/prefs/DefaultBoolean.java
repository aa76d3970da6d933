// Stands in for the org.jraf prefs library (org.jraf.android.prefs), which isn't served here.
package org.jraf.android.prefs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface DefaultBoolean {
    boolean value();
}
