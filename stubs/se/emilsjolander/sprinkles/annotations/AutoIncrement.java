/*
 * Stand-in for the Sprinkles ORM (se.emilsjolander.sprinkles, not served): marks a key that the
 * database gives on insert; until then the field holds 0.
 */
package se.emilsjolander.sprinkles.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AutoIncrement {
}
