/*
 * Stand-in for the Sprinkles ORM (se.emilsjolander.sprinkles, not served): a query for many rows,
 * run by get.
 */
package se.emilsjolander.sprinkles;

public final class ManyQuery<T extends Model> {

    private final Class<T> type;
    private final String sql;
    private final String[] args;

    ManyQuery(Class<T> type, String sql, Object... args) {
        this.type = type;
        this.sql = sql;
        this.args = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            this.args[i] = String.valueOf(args[i]);
        }
    }

    public CursorList<T> get() {
        return new CursorList<T>(type, Sprinkles.getDatabase().rawQuery(sql, args));
    }
}
