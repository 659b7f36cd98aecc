/*
 * Stand-in for the Sprinkles ORM (se.emilsjolander.sprinkles, not served): marks the field whose
 * column identifies a row, so Model.save updates that row instead of adding one.
 */
package se.emilsjolander.sprinkles.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Key {
}
