/*
 * Stand-in for the Sprinkles ORM (se.emilsjolander.sprinkles, not served): reads models with the
 * app's own SQL.
 */
package se.emilsjolander.sprinkles;

/**
 * Only many is offered here; Sprinkles also has one and all.
 */
public final class Query {

    private Query() {
    }

    /**
     * Every row of sql as a new instance of type; each ? in sql takes the next of args.
     */
    public static <T extends Model> ManyQuery<T> many(Class<T> type, String sql, Object... args) {
        return new ManyQuery<T>(type, sql, args);
    }
}
