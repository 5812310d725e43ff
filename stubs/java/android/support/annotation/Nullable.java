// Stand-in for the support annotations' @Nullable: a plain marker annotation, not the library's code.
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Nullable {
}
